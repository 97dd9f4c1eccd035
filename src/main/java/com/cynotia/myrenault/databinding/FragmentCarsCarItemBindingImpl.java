/*
 * Binds one car list item: it fills the model, version, registration, mileage and photo views from
 * a CarDetails, and sends clicks on the card and six buttons to a CarsAdapter.OnItemClickListener
 * together with the current car. Neither input is observed: there are zero local fields and
 * onFieldChange always returns false. Views therefore change only after setCar or invalidateAll,
 * never when the same CarDetails object is modified. Dirty bit 0x1 marks the listener, 0x2 the car
 * and 0x4 a full invalidate. executeBindings tests only 0x6 (car texts and photo) and 0x4 (click
 * wiring).
 */
package com.cynotia.myrenault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.util.ComponentUtil;

public class FragmentCarsCarItemBindingImpl extends FragmentCarsCarItemBinding implements com.cynotia.myrenault.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These views have no binding expressions and take slots 12 to 15. Slots 0 to 11 hold the
        // card and the views it updates or wires.
        sViewsWithIds.put(R.id.cars_photo_top, 12);
        sViewsWithIds.put(R.id.cars_photo_contener, 13);
        sViewsWithIds.put(R.id.cars_photo_placeholder, 14);
        sViewsWithIds.put(R.id.gridLayout, 15);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;

    public FragmentCarsCarItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is one more than the highest slot, 15. The private constructor indexes the array up
        // to that slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentCarsCarItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no object is observed, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (com.cynotia.myrenault.component.SquareButton) bindings[8]
            , (com.cynotia.myrenault.component.SquareButton) bindings[10]
            , (com.cynotia.myrenault.component.SquareButton) bindings[7]
            , (com.cynotia.myrenault.component.SquareButton) bindings[11]
            , (com.cynotia.myrenault.component.SquareButton) bindings[6]
            , (com.cynotia.myrenault.component.SquareButton) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[3]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.FrameLayout) bindings[12]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[4]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[5]
            , (android.widget.GridLayout) bindings[15]
            );
        this.carsButtonBookService.setTag(null);
        this.carsButtonCarAccessories.setTag(null);
        this.carsButtonCheckMaintenance.setTag(null);
        this.carsButtonHandbooks.setTag(null);
        this.carsButtonMoreDetails1.setTag(null);
        this.carsButtonServiceVisits.setTag(null);
        this.carsCardView.setTag(null);
        this.carsMileage.setTag(null);
        this.carsModel.setTag(null);
        this.carsPhoto.setTag(null);
        this.carsRegNumber.setTag(null);
        this.carsVersion.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.cynotia.myrenault.generated.callback.OnClickListener(this, 6);
        mCallback4 = new com.cynotia.myrenault.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.cynotia.myrenault.generated.callback.OnClickListener(this, 2);
        mCallback7 = new com.cynotia.myrenault.generated.callback.OnClickListener(this, 7);
        mCallback5 = new com.cynotia.myrenault.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.cynotia.myrenault.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.cynotia.myrenault.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both the 0x6 and 0x4 masks. The first pass therefore fills
                // every text and the photo, and also attaches all seven click listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setListener((com.cynotia.myrenault.ui.adapters.CarsAdapter.OnItemClickListener) variable);
        }
        else if (3 == variableId) {
            setCar((com.cynotia.myrenault.model.ui.CarDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable com.cynotia.myrenault.ui.adapters.CarsAdapter.OnItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // 0x1 is in neither mask that executeBindings tests, so setting the listener changes
            // no view. A new listener still takes effect because each click reads mListener when
            // it happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setCar(@Nullable com.cynotia.myrenault.model.ui.CarDetails Car) {
        this.mCar = Car;
        synchronized(this) {
            // 0x2 matches the 0x6 mask, so the next pass rereads every car property and rewrites
            // all four texts and the photo.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No object is observed, so there is never a field change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cynotia.myrenault.ui.adapters.CarsAdapter.OnItemClickListener listener = mListener;
        java.lang.String carsMileageText = null;
        java.lang.String carMileageString = null;
        java.lang.String mileageUnit = null;
        java.lang.String carName = null;
        com.cynotia.myrenault.model.ui.CarDetails car = mCar;
        java.lang.String carPhoto = null;
        java.lang.String carVersionNameCarsVersionLanguageTextCar = null;
        java.lang.String carRegNumber = null;
        java.lang.String carsVersionLanguageTextCar = null;
        java.lang.String carsModelLanguageTextCar = null;
        java.lang.String carsRegNumberLanguageTextCar = null;
        java.lang.Long carMileage = null;

        // Runs for a new car (0x2) or a full invalidate (0x4). All display strings are derived
        // together in this block.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null car, every read value stays null. The name, version and registration
                // texts are then whatever getTextOrDefault returns for null.
                if (car != null) {
                    // read car.photo
                    carPhoto = car.getPhoto();
                    // read car.versionName
                    carVersionNameCarsVersionLanguageTextCar = car.getVersionName();
                    // read car.name
                    carName = car.getName();
                    // read car.regNumber
                    carRegNumber = car.getRegNumber();
                    // read car.mileage
                    carMileage = car.getMileage();
                }


                // read getTextOrDefault(car.versionName)
                carsVersionLanguageTextCar = ComponentUtil.getTextOrDefault(carVersionNameCarsVersionLanguageTextCar);
                // read getTextOrDefault(car.name)
                carsModelLanguageTextCar = ComponentUtil.getTextOrDefault(carName);
                // read getTextOrDefault(car.regNumber)
                carsRegNumberLanguageTextCar = ComponentUtil.getTextOrDefault(carRegNumber);
                // read "" + car.mileage
                carMileageString = "" + carMileage;
                // read getTextOrDefault("" + car.mileage)
                carsMileageText = ComponentUtil.getTextOrDefault(carMileageString);
                // read getTextOrDefault("" + car.mileage) + " "
                carsMileageText = carsMileageText + " ";
                // read R.string.activity_cars_mileage_km
                mileageUnit = carsMileage.getResources().getString(com.cynotia.myrenault.R.string.activity_cars_mileage_km);
                // read getTextOrDefault("" + car.mileage) + " " + R.string.activity_cars_mileage_km
                carsMileageText = carsMileageText + mileageUnit;
        }
        // Listeners are wired only on a full invalidate. They capture no car value and read mCar
        // when a click happens.
        if ((dirtyFlags & 0x4L) != 0) {

            this.carsButtonBookService.setOnClickListener(mCallback4);
            this.carsButtonCarAccessories.setOnClickListener(mCallback6);
            this.carsButtonCheckMaintenance.setOnClickListener(mCallback3);
            this.carsButtonHandbooks.setOnClickListener(mCallback7);
            this.carsButtonMoreDetails1.setOnClickListener(mCallback2);
            this.carsButtonServiceVisits.setOnClickListener(mCallback5);
            this.carsCardView.setOnClickListener(mCallback1);
        }
        // Shares the 0x6 mask with the block that computed these values, so a view is never set
        // from a value this pass left at its null default.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carsMileage, carsMileageText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carsModel, carsModelLanguageTextCar);
            // The photo string is passed as is, including null when the car or its photo is
            // missing. Handling that case is up to loadCarImage.
            com.cynotia.myrenault.util.binding.BindingAdpaters.loadCarImage(this.carsPhoto, carPhoto);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carsRegNumber, carsRegNumberLanguageTextCar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carsVersion, carsVersionLanguageTextCar);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mListener and mCar at click time, so the car passed is the one most
        // recently set, even if the views have not been rebound yet. A null listener ignores the
        // click.
        switch(sourceId) {
            // The card (id 1) and the more-details button (id 2) both lead to onDetailsClick.
            case 1: {
                com.cynotia.myrenault.ui.adapters.CarsAdapter.OnItemClickListener listener = mListener;
                com.cynotia.myrenault.model.ui.CarDetails car = mCar;
                boolean listenerJavaLangObjectNull = false;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onDetailsClick(car);
                }
                break;
            }
            case 2: {
                com.cynotia.myrenault.ui.adapters.CarsAdapter.OnItemClickListener listener = mListener;
                com.cynotia.myrenault.model.ui.CarDetails car = mCar;
                boolean listenerJavaLangObjectNull = false;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onDetailsClick(car);
                }
                break;
            }
            case 3: {
                com.cynotia.myrenault.ui.adapters.CarsAdapter.OnItemClickListener listener = mListener;
                com.cynotia.myrenault.model.ui.CarDetails car = mCar;
                boolean listenerJavaLangObjectNull = false;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onMaintenanceProgramClick(car);
                }
                break;
            }
            case 4: {
                com.cynotia.myrenault.ui.adapters.CarsAdapter.OnItemClickListener listener = mListener;
                com.cynotia.myrenault.model.ui.CarDetails car = mCar;
                boolean listenerJavaLangObjectNull = false;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onBookServiceClick(car);
                }
                break;
            }
            case 5: {
                com.cynotia.myrenault.ui.adapters.CarsAdapter.OnItemClickListener listener = mListener;
                com.cynotia.myrenault.model.ui.CarDetails car = mCar;
                boolean listenerJavaLangObjectNull = false;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onServiceVisitsClick(car);
                }
                break;
            }
            case 6: {
                com.cynotia.myrenault.ui.adapters.CarsAdapter.OnItemClickListener listener = mListener;
                com.cynotia.myrenault.model.ui.CarDetails car = mCar;
                boolean listenerJavaLangObjectNull = false;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onCarAccessoriesClick(car);
                }
                break;
            }
            case 7: {
                com.cynotia.myrenault.ui.adapters.CarsAdapter.OnItemClickListener listener = mListener;
                com.cynotia.myrenault.model.ui.CarDetails car = mCar;
                boolean listenerJavaLangObjectNull = false;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onViewHandbooksClick(car);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): car
        flag 2 (0x4L): null
    flag mapping end*/
}
