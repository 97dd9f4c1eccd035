/*
 * Keeps a booking card in sync with a CurrentServiceUi value and routes clicks on its six
 * clickable views to a CurrentServiceAdapter.OnActionListener. The setters store their value, set
 * a bit in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object lock and pushes only the affected values into the views. Clicks take a separate
 * path: each clickable view holds a fixed OnClickListener carrying a source id, and
 * _internalCallbackOnClick reads the current listener and service at the moment of the click. The
 * constructor creates those listeners before calling invalidateAll, so the first pass has them to
 * install.
 */
package com.cynotia.myrenault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the callback Listener interface so the six OnClickListener objects can call back into
 * _internalCallbackOnClick with their source id.
 */
public class CurrentServiceItemBindingImpl extends CurrentServiceItemBinding implements com.cynotia.myrenault.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have layout ids but no binding expressions. Each number is the view's slot
        // in the bindings array, 12 to 15, placed after the tagged views in slots 0 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cynotia.myrenault.R.id.carBookingId, 12);
        sViewsWithIds.put(com.cynotia.myrenault.R.id.carDealer, 13);
        sViewsWithIds.put(com.cynotia.myrenault.R.id.carVisitDate, 14);
        sViewsWithIds.put(com.cynotia.myrenault.R.id.carTypeOfJob, 15);
    }
    /**
     * Bit set of pending work: 0x1 means the listener changed, 0x2 means carService changed and
     * 0x4 means a full rebind. The 0x8 and 0x10 bits are added only inside executeBindings. The
     * field starts at -1, with every bit set, until the constructor's invalidateAll narrows it to
     * 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Row that is shown only when the service can be edited, and is GONE otherwise.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    // listeners
    private final android.view.View.OnClickListener mCallback8;
    /**
     * The number in each field name differs from the source id it is built with (mCallback8
     * carries id 5, for example), so match them through the constructor rather than by name.
     */
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback5;

    public CurrentServiceItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy into a 16-slot array, which the private
        // constructor then casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private CurrentServiceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The index order here must match the superclass constructor's parameter order. A swapped
        // index can throw ClassCastException or bind the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (com.cynotia.myrenault.component.SquareButton) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (com.cynotia.myrenault.component.SquareButton) bindings[10]
            , (com.cynotia.myrenault.component.SquareButton) bindings[8]
            , (com.cynotia.myrenault.component.SquareButton) bindings[11]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tag each mapped view carried so that mapBindings could find it. Views in
        // slots 12 to 15 are found by id and are not touched.
        this.alertIcon.setTag(null);
        this.cancelBookingBtn.setTag(null);
        this.carDetails.setTag(null);
        this.carImage.setTag(null);
        this.carName.setTag(null);
        this.carSate.setTag(null);
        this.contactYourDealerBtn.setTag(null);
        this.editVisitDetailsBtn.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.setTheRouteBtn.setTag(null);
        this.showDialogBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.cynotia.myrenault.generated.callback.OnClickListener(this, 5);
        // Source ids: 1 is the alert icon, 2 showDialogBtn, 3 editVisitDetailsBtn, 4
        // cancelBookingBtn, 5 contactYourDealerBtn and 6 setTheRouteBtn, matching the wiring in
        // executeBindings.
        mCallback6 = new com.cynotia.myrenault.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.cynotia.myrenault.generated.callback.OnClickListener(this, 1);
        mCallback9 = new com.cynotia.myrenault.generated.callback.OnClickListener(this, 6);
        mCallback7 = new com.cynotia.myrenault.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.cynotia.myrenault.generated.callback.OnClickListener(this, 2);
        // Sets only bit 0x4, so the first executeBindings both installs the click listeners and
        // binds whatever service has been set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the bits rather than ORing them in. 0x4 on its own satisfies both the
                // 0x4 and 0x6 tests, so every view is refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true for the initial -1, before the constructor has run invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by binding-variable id: 22 goes to setListener and 4 to setCarService. Any other
     * id returns false so the caller knows this layout has no such variable. An object of the
     * wrong type for a known id throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setListener((com.cynotia.myrenault.ui.adapters.CurrentServiceAdapter.OnActionListener) variable);
        }
        else if (4 == variableId) {
            setCarService((com.cynotia.myrenault.model.ui.booking.CurrentServiceUi) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable com.cynotia.myrenault.ui.adapters.CurrentServiceAdapter.OnActionListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x1 alone updates no view in executeBindings. The click path reads mListener
            // when each click arrives, so a new listener takes effect without a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setCarService(@Nullable com.cynotia.myrenault.model.ui.booking.CurrentServiceUi CarService) {
        this.mCarService = CarService;
        synchronized(this) {
            // 0x2 falls inside the 0x6 mask, so the texts, the image, the colours and the edit row
            // are all recomputed on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no field change can mark this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means a setter that runs during this pass
        // sets fresh bits and schedules another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cynotia.myrenault.ui.adapters.CurrentServiceAdapter.OnActionListener listener = mListener;
        int carServiceStateColorInt = 0;
        com.cynotia.myrenault.model.ui.booking.CurrentServiceUi carService = mCarService;
        boolean carServiceCanBeEdited = false;
        java.lang.String carServiceStateColor = null;
        java.lang.String carServiceRegNumber = null;
        int mboundView7Visibility = 0;
        java.lang.String carServiceStatus = null;
        java.lang.String carServiceCarName = null;
        java.lang.String carServiceCarImage = null;
        java.lang.String carServiceMileage = null;
        java.lang.String carDetailsText = null;

        // With no carService the defaults stand: not editable, so the row is GONE, and the colour
        // int is 0. Example: reg "AB12", mileage "5000" and unit string U give the details text
        // "AB12●  5000  U".
        if ((dirtyFlags & 0x6L) != 0) {
            if (carService != null) {
                carServiceCanBeEdited = carService.isCanBeEdited();
                carServiceStateColor = carService.getStateColor();
                carServiceRegNumber = carService.getRegNumber();
                carServiceStatus = carService.getStatus();
                carServiceCarName = carService.getCarName();
                carServiceCarImage = carService.getCarImage();
                carServiceMileage = carService.getMileage();
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (carServiceCanBeEdited) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // canBeEdited alone decides whether the action row is VISIBLE or GONE.
            mboundView7Visibility = carServiceCanBeEdited ? android.view.View.VISIBLE : android.view.View.GONE;
            // A null colour leaves the int at 0, and both the tint and the state text colour
            // receive 0. A string that Color.parseColor cannot read throws
            // IllegalArgumentException.
            if (carServiceStateColor != null) {
                carServiceStateColorInt = android.graphics.Color.parseColor(carServiceStateColor);
            }
            // registration number, bullet, mileage and the mileage unit
            carDetailsText = "" + carServiceRegNumber + "\u25cf  " + carServiceMileage
                    + "  ".concat(this.carDetails.getResources().getString(com.cynotia.myrenault.R.string.activity_car_details_mileage_unit));
        }
        // Listeners are installed only on a full rebind. They are fixed objects that look up the
        // listener and the service at click time, so later setter calls do not need to reinstall
        // them.
        if ((dirtyFlags & 0x4L) != 0) {
            this.alertIcon.setOnClickListener(mCallback4);
            this.cancelBookingBtn.setOnClickListener(mCallback7);
            this.contactYourDealerBtn.setOnClickListener(mCallback8);
            this.editVisitDetailsBtn.setOnClickListener(mCallback6);
            this.setTheRouteBtn.setOnClickListener(mCallback9);
            this.showDialogBtn.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // setImageTintList exists from API 21 on, so on older builds the icon keeps its own
            // tint.
            if (getBuildSdkInt() >= 21) {
                this.alertIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(carServiceStateColorInt));
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carDetails, carDetailsText);
            com.cynotia.myrenault.util.binding.BindingAdpaters.loadCarImage(this.carImage, carServiceCarImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carName, carServiceCarName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carSate, carServiceStatus);
            // The state text and the alert icon tint share one parsed colour.
            this.carSate.setTextColor(carServiceStateColorInt);
            this.mboundView7.setVisibility(mboundView7Visibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        com.cynotia.myrenault.ui.adapters.CurrentServiceAdapter.OnActionListener listener = mListener;
        // carService
        com.cynotia.myrenault.model.ui.booking.CurrentServiceUi carService = mCarService;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // sourceId is the number each OnClickListener was built with. Every case passes the
        // current carService, which may be null, to its listener method, and does nothing while no
        // listener is set.
        switch(sourceId) {
            // Alert icon, wired through mCallback4.
            case 1: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                // listener != null
                if (listenerJavaLangObjectNull) {



                    listener.onAlertClicked(carService);
                }
                break;
            }
            // showDialogBtn, wired through mCallback5.
            case 2: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                // listener != null
                if (listenerJavaLangObjectNull) {



                    listener.onCurrentDealerHoursView(carService);
                }
                break;
            }
            // editVisitDetailsBtn, wired through mCallback6.
            case 3: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                // listener != null
                if (listenerJavaLangObjectNull) {



                    listener.onCurrentEditView(carService);
                }
                break;
            }
            // cancelBookingBtn, wired through mCallback7.
            case 4: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                // listener != null
                if (listenerJavaLangObjectNull) {



                    listener.onCurrentCancel(carService);
                }
                break;
            }
            // contactYourDealerBtn, wired through mCallback8.
            case 5: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                // listener != null
                if (listenerJavaLangObjectNull) {



                    listener.onCurrentContactDealer(carService);
                }
                break;
            }
            // setTheRouteBtn, wired through mCallback9.
            case 6: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                // listener != null
                if (listenerJavaLangObjectNull) {



                    listener.onCurrentSetTheRoute(carService);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): carService
        flag 2 (0x4L): null
        flag 3 (0x8L): carService.canBeEdited
        flag 4 (0x10L): carService.canBeEdited
    flag mapping end*/
}
