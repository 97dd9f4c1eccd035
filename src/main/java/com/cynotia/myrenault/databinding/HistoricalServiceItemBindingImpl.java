/*
 * Fills the historical_service_item views from a HistoricalServiceUi through a dirty-flag cycle.
 * The constructor maps the inflated tree into a fourteen-slot array, hands the views to the base
 * class and calls invalidateAll. setCarService, or setVariable with id 4, stores a model, sets bit
 * 0x1 and requests a rebind. executeBindings then takes and clears the flags under the object's
 * lock, reads each model getter once and pushes text, image, rating, colour and visibility into
 * the views. Flag access is synchronized on this, while the view writes happen outside the lock.
 */
package com.cynotia.myrenault.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.booking.HistoricalServiceUi;

public class HistoricalServiceItemBindingImpl extends HistoricalServiceItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each entry sends a view id to its slot in the bindings array. These six views appear in
        // no expression in executeBindings and are found by id alone.
        sViewsWithIds.put(R.id.carBookingId, 8);
        sViewsWithIds.put(R.id.carDealer, 9);
        sViewsWithIds.put(R.id.carTypeOfJob, 10);
        sViewsWithIds.put(R.id.carMileage, 11);
        sViewsWithIds.put(R.id.carVisitDate, 12);
        sViewsWithIds.put(R.id.carVisitYourRating, 13);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public HistoricalServiceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills 14 slots. Slot 0 is the root card, slots 1–7 are the
        // tagged views that expressions write to, and slots 8–13 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private HistoricalServiceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, so each slot number must match the id table
        // or tag. For example, carBookingId is slot 8 here and in sViewsWithIds. The 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RatingBar) bindings[7]
            , (com.cynotia.myrenault.component.buttons.RenaultPrimaryButton) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            );
        // Clears the tags used to find these views during mapping, leaving setTag and getTag free
        // for other code.
        this.carDetails.setTag(null);
        this.carImage.setTag(null);
        this.carName.setTag(null);
        this.carSate.setTag(null);
        this.carserviceRate.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.rateVisit.setTag(null);
        this.ratingLayout.setTag(null);
        // Links this binding to root so the bind factories can retrieve it later.
        setRootTag(root);
        // Must run after every field is assigned. It marks the whole binding dirty, so the first
        // pass fills every view even when no model has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit and replaces the all-ones starting value of
                // mDirtyFlags. executeBindings treats it like a model change, since both fall
                // under mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether 0x1 from a new model or 0x2 from invalidateAll, means a pass is
            // still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the same id that setCarService passes to notifyPropertyChanged. Any other id
        // leaves the binding untouched and returns false.
        if (4 == variableId) {
            setCarService((HistoricalServiceUi) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCarService(@Nullable HistoricalServiceUi CarService) {
        this.mCarService = CarService;
        synchronized(this) {
            // The OR keeps an outstanding 0x2, so a pending full refresh is not lost when a model
            // arrives.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that the model property changed before the rebind is
        // scheduled.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing under the lock means a setCarService arriving during the
            // view writes sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one model even if the field is replaced
        // meanwhile.
        HistoricalServiceUi carService = mCarService;
        java.lang.String carServiceRegNumber = null;
        java.lang.String carServiceState = null;
        int carServiceRate = 0;
        int carServiceStateColor = 0;
        int carServiceRateVisitVISIBLEGONE = 0;
        java.lang.String carServiceCarUrl = null;
        boolean carServiceCanBeRated = false;
        java.lang.String carServiceCarName = null;
        int carServiceCanBeRatedVISIBLEGONE = 0;
        java.lang.String carServiceStateColorCarServiceState = null;

        // Mask 0x3 covers both the model bit and the invalidate-all bit. For example, after
        // invalidateAll dirtyFlags is 0x2, 0x2 & 0x3 = 2, and every value is recomputed.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the defaults stand: null texts and image URL, null state
                // colour, rating 0 and canBeRated false.
                if (carService != null) {
                    // read carService.regNumber
                    carServiceRegNumber = carService.getRegNumber();
                    // read carService.state
                    carServiceState = carService.getState();
                    // read carService.rate
                    carServiceRate = carService.getRate();
                    // read carService.stateColor
                    carServiceStateColorCarServiceState = carService.getStateColor();
                    // read carService.canBeRated
                    carServiceCanBeRated = carService.isCanBeRated();
                    // read carService.carUrl
                    carServiceCarUrl = carService.getCarUrl();
                    // read carService.carName
                    carServiceCarName = carService.getCarName();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(carServiceCanBeRated) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read Color.parseColor(carService.stateColor)
                carServiceStateColor = (carServiceStateColorCarServiceState != null) ? android.graphics.Color.parseColor(carServiceStateColorCarServiceState) : this.carSate.getCurrentTextColor();


            // read carService.canBeRated ? View.GONE : View.VISIBLE
            carServiceCanBeRatedVISIBLEGONE = ((carServiceCanBeRated) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read carService.canBeRated ? View.VISIBLE : View.GONE
            carServiceRateVisitVISIBLEGONE = ((carServiceCanBeRated) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carDetails, carServiceRegNumber);
            // The app's loadCarImage adapter receives the URL as is, including null when no model
            // is set.
            com.cynotia.myrenault.util.binding.BindingAdpaters.loadCarImage(this.carImage, carServiceCarUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carName, carServiceCarName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carSate, carServiceState);
            // carServiceStateColor is Color.parseColor of stateColor when that is non-null.
            // Otherwise it is the label's current text colour, so a missing colour leaves the
            // label as it was. A string that parseColor cannot read makes it throw
            // IllegalArgumentException.
            this.carSate.setTextColor(carServiceStateColor);
            // The rating is getRate as an int, or 0 when no model is set.
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.carserviceRate, carServiceRate);
            // canBeRated true gives rateVisit VISIBLE and ratingLayout GONE, and false (including
            // a null model) gives the reverse. Both are written on every pass, so exactly one of
            // the two is shown.
            this.rateVisit.setVisibility(carServiceRateVisitVISIBLEGONE);
            this.ratingLayout.setVisibility(carServiceCanBeRatedVISIBLEGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): carService
        flag 1 (0x2L): null
        flag 2 (0x4L): carService.canBeRated ? View.GONE : View.VISIBLE
        flag 3 (0x8L): carService.canBeRated ? View.GONE : View.VISIBLE
        flag 4 (0x10L): carService.canBeRated ? View.VISIBLE : View.GONE
        flag 5 (0x20L): carService.canBeRated ? View.VISIBLE : View.GONE
    flag mapping end*/
}
