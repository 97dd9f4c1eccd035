/*
 * Declares the binding for the fragment_cars_car_item layout. It holds final references to the
 * item's views, plus the listener and car values that subclass setters store. The static inflate
 * and bind methods either inflate that layout or attach to an already inflated view, returning the
 * concrete binding. The getters return whatever the last setter call stored, even before the views
 * have been rebound.
 */
package com.cynotia.myrenault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.ui.adapters.CarsAdapter;

public abstract class FragmentCarsCarItemBinding extends ViewDataBinding {

    @NonNull
    public final com.cynotia.myrenault.component.SquareButton carsButtonBookService;
    @NonNull
    public final com.cynotia.myrenault.component.SquareButton carsButtonCarAccessories;
    @NonNull
    public final com.cynotia.myrenault.component.SquareButton carsButtonCheckMaintenance;
    @NonNull
    public final com.cynotia.myrenault.component.SquareButton carsButtonHandbooks;
    @NonNull
    public final com.cynotia.myrenault.component.SquareButton carsButtonMoreDetails1;
    @NonNull
    public final com.cynotia.myrenault.component.SquareButton carsButtonServiceVisits;
    @NonNull
    public final androidx.cardview.widget.CardView carsCardView;
    @NonNull
    public final com.cynotia.myrenault.component.RenaultTextView carsMileage;
    @NonNull
    public final com.cynotia.myrenault.component.RenaultTextView carsModel;
    @NonNull
    public final android.widget.ImageView carsPhoto;
    @NonNull
    public final android.widget.RelativeLayout carsPhotoContener;
    @NonNull
    public final android.widget.ImageView carsPhotoPlaceholder;
    @NonNull
    public final android.widget.FrameLayout carsPhotoTop;
    @NonNull
    public final com.cynotia.myrenault.component.RenaultTextView carsRegNumber;
    @NonNull
    public final com.cynotia.myrenault.component.RenaultTextView carsVersion;
    @NonNull
    public final android.widget.GridLayout gridLayout;
    @Bindable
    protected CarsAdapter.OnItemClickListener mListener;
    @Bindable
    protected CarDetails mCar;

    /**
     * _localFieldCount tells ViewDataBinding how many objects the subclass observes. The views are
     * passed in this exact order, already cast from the subclass's bindings array.
     */
    protected FragmentCarsCarItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, com.cynotia.myrenault.component.SquareButton carsButtonBookService,
        com.cynotia.myrenault.component.SquareButton carsButtonCarAccessories,
        com.cynotia.myrenault.component.SquareButton carsButtonCheckMaintenance,
        com.cynotia.myrenault.component.SquareButton carsButtonHandbooks,
        com.cynotia.myrenault.component.SquareButton carsButtonMoreDetails1,
        com.cynotia.myrenault.component.SquareButton carsButtonServiceVisits,
        androidx.cardview.widget.CardView carsCardView,
        com.cynotia.myrenault.component.RenaultTextView carsMileage,
        com.cynotia.myrenault.component.RenaultTextView carsModel,
        android.widget.ImageView carsPhoto,
        android.widget.RelativeLayout carsPhotoContener,
        android.widget.ImageView carsPhotoPlaceholder,
        android.widget.FrameLayout carsPhotoTop,
        com.cynotia.myrenault.component.RenaultTextView carsRegNumber,
        com.cynotia.myrenault.component.RenaultTextView carsVersion,
        android.widget.GridLayout gridLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.carsButtonBookService = carsButtonBookService;
        this.carsButtonCarAccessories = carsButtonCarAccessories;
        this.carsButtonCheckMaintenance = carsButtonCheckMaintenance;
        this.carsButtonHandbooks = carsButtonHandbooks;
        this.carsButtonMoreDetails1 = carsButtonMoreDetails1;
        this.carsButtonServiceVisits = carsButtonServiceVisits;
        this.carsCardView = carsCardView;
        this.carsMileage = carsMileage;
        this.carsModel = carsModel;
        this.carsPhoto = carsPhoto;
        this.carsPhotoContener = carsPhotoContener;
        this.carsPhotoPlaceholder = carsPhotoPlaceholder;
        this.carsPhotoTop = carsPhotoTop;
        this.carsRegNumber = carsRegNumber;
        this.carsVersion = carsVersion;
        this.gridLayout = gridLayout;
    }
    /**
     * An implementation is expected to store the value, mark the matching dirty bit and request a
     * rebind. getListener then returns the new value at once, before any view changes.
     */
    public abstract void setListener(@Nullable CarsAdapter.OnItemClickListener Listener);
    @Nullable
    public CarsAdapter.OnItemClickListener getListener() {
        return mListener;
    }
    public abstract void setCar(@Nullable CarDetails Car);
    @Nullable
    public CarDetails getCar() {
        return mCar;
    }

    @NonNull
    public static FragmentCarsCarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the library's default DataBindingComponent, so bindings created this way
        // share whatever component was set globally.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCarsCarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot behave as in LayoutInflater.inflate: root can supply layout params
        // even when the view is not attached to it.
        return androidx.databinding.ViewDataBinding.<FragmentCarsCarItemBinding>inflateInternal(inflater, R.layout.fragment_cars_car_item, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentCarsCarItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCarsCarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // hierarchy itself.
        return androidx.databinding.ViewDataBinding.<FragmentCarsCarItemBinding>inflateInternal(inflater, R.layout.fragment_cars_car_item, null, false, component);
    }
    @NonNull
    public static FragmentCarsCarItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCarsCarItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of a fragment_cars_car_item layout. A view from
        // another layout yields a different binding type or none.
        return (FragmentCarsCarItemBinding) bind(component, view, R.layout.fragment_cars_car_item);
    }
}
