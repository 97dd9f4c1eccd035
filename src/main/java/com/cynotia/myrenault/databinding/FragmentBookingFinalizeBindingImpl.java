/*
 * Applies a ViewState and a BookingFinalizePresenter to the finalize layout. setState, setListener
 * and property changes of the observed state each OR a bit into mDirtyFlags and request a rebind.
 * executeBindings then snapshots and clears those bits and updates only what they cover: errorView
 * visibility from isError, progressView visibility from isLoading, and the click listener of the
 * button in slot 3, which calls loadViewData on the presenter. The summary text views, photo and
 * checkbox are mapped for direct access only and get no bound values here.
 */
package com.cynotia.myrenault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cynotia.myrenault.R;

public class FragmentBookingFinalizeBindingImpl extends FragmentBookingFinalizeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 13 hold the views found by id only; slots 0 to 3 are the tagged views that
        // the constructor handles.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.normalView, 4);
        sViewsWithIds.put(R.id.item_car_img_layout, 5);
        sViewsWithIds.put(R.id.booking_service_finalize_car_photo, 6);
        sViewsWithIds.put(R.id.booking_service_finalize_vehicle, 7);
        sViewsWithIds.put(R.id.booking_service_finalize_mileage, 8);
        sViewsWithIds.put(R.id.booking_service_finalize_dealer, 9);
        sViewsWithIds.put(R.id.booking_service_finalize_date, 10);
        sViewsWithIds.put(R.id.booking_service_finalize_type_of_job, 11);
        sViewsWithIds.put(R.id.booking_service_finalize_estimated_price, 12);
        sViewsWithIds.put(R.id.checkbox_waiting, 13);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.cynotia.myrenault.component.buttons.RenaultButton mboundView3;
    private OnClickListenerImpl mListenerLoadViewDataAndroidViewViewOnClickListener;

    public FragmentBookingFinalizeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count, 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentBookingFinalizeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the ViewState, is observed. The cast order must match the base
        // constructor's parameters, so slot 2 becomes errorView, slot 1 progressView and slot 4
        // normalView.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // These tags only locate the views during mapping, so they are cleared once the references
        // are held.
        this.errorView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.cynotia.myrenault.component.buttons.RenaultButton) bindings[3];
        this.mboundView3.setTag(null);
        this.progressView.setTag(null);
        setRootTag(root);
        // First full pass: with no state and no presenter, errorView and progressView become GONE
        // and the button gets no click listener.
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 0x10, the bit found in every mask, so the next pass recomputes all
     * three bound values.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Pending from any setter or observed change until executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by the ids that the setters announce, 30 for the state and 22 for the presenter;
     * any other id returns false without side effects.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            setState((com.cynotia.myrenault.model.ui.ViewState) variable);
        }
        else if (22 == variableId) {
            setListener((com.cynotia.myrenault.mvp.cotract.booking.common.finalize.BookingFinalizePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration moves the watch in slot 0 from any earlier state to this one, so its
     * property changes now arrive in onFieldChange.
     */
    @Override
    public void setState(@Nullable com.cynotia.myrenault.model.ui.ViewState State) {
        updateRegistration(0, State);
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    /**
     * Only bit 0x2 is raised, which the 0x12 mask alone contains, so changing the presenter never
     * recomputes the panels.
     */
    @Override
    public void setListener(@Nullable com.cynotia.myrenault.mvp.cotract.booking.common.finalize.BookingFinalizePresenter Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((com.cynotia.myrenault.model.ui.ViewState) object, fieldId);
        }
        return false;
    }
    /**
     * Property 0 means the whole state changed and sets 0x1, 23 sets 0x4 for the loading panel and
     * 10 sets 0x8 for the error panel; unknown ids return false and schedule nothing.
     */
    private boolean onChangeState(com.cynotia.myrenault.model.ui.ViewState State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and zeroed under the same lock the setters use, so a bit set mid-pass
        // waits for the next pass instead of being dropped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean stateIsError = false;
        boolean stateIsLoading = false;
        int stateIsErrorViewVISIBLEViewGONE = 0;
        int stateIsLoadingViewVISIBLEViewGONE = 0;
        com.cynotia.myrenault.model.ui.ViewState State = mState;
        com.cynotia.myrenault.mvp.cotract.booking.common.finalize.BookingFinalizePresenter Listener = mListener;
        OnClickListenerImpl listenerLoadViewDataAndroidViewViewOnClickListener = null;

        // Example: after setState the flags hold 0x1, which matches 0x19 and 0x15 but not 0x12, so
        // both panels are recomputed and the click listener is left alone.
        if ((dirtyFlags & 0x1dL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    // With no state, isError counts as false and the error panel is hidden.
                    if (State != null) {
                        // read State.isError
                        stateIsError = State.isError();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(stateIsError) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read State.isError ? View.VISIBLE : View.GONE
                    stateIsErrorViewVISIBLEViewGONE = ((stateIsError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x15L) != 0) {
                    // With no state, isLoading counts as false and the progress panel is hidden.
                    if (State != null) {
                        // read State.isLoading
                        stateIsLoading = State.isLoading();
                    }
                if((dirtyFlags & 0x15L) != 0) {
                    if(stateIsLoading) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read State.isLoading ? View.VISIBLE : View.GONE
                    stateIsLoadingViewVISIBLEViewGONE = ((stateIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
                // The handler object is created on first need and reused; only its presenter
                // reference changes. A null presenter leaves the local null, which clears the
                // button's listener.
                if (Listener != null) {
                    // read Listener::loadViewData
                    if (this.mListenerLoadViewDataAndroidViewViewOnClickListener == null) {
                            this.mListenerLoadViewDataAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    listenerLoadViewDataAndroidViewViewOnClickListener = this.mListenerLoadViewDataAndroidViewViewOnClickListener.setValue(Listener);
                }
        }
        // Each write is guarded by its own mask, so views whose inputs did not change are not
        // touched.
        if ((dirtyFlags & 0x19L) != 0) {

            this.errorView.setVisibility(stateIsErrorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.mboundView3.setOnClickListener(listenerLoadViewDataAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.progressView.setVisibility(stateIsLoadingViewVISIBLEViewGONE);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.cynotia.myrenault.mvp.cotract.booking.common.finalize.BookingFinalizePresenter value;
        public OnClickListenerImpl setValue(com.cynotia.myrenault.mvp.cotract.booking.common.finalize.BookingFinalizePresenter value) {
            this.value = value;
            // Null in, null out, so a missing presenter detaches the click handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to the presenter stored by the latest rebind.
            this.value.loadViewData(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
