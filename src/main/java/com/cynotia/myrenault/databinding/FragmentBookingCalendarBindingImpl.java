/*
 * Keeps the booking calendar layout in step with a ViewState and a BookingCalendarPresenter.
 * setState, setListener and property changes of the observed state each OR a bit into mDirtyFlags
 * and ask for a rebind. executeBindings later takes those bits under the lock and updates only the
 * views they cover: the error panel follows isError, the progress panel follows isLoading, and the
 * button in binding slot 3 forwards clicks to the presenter's loadViewData. Bit 0x10 stands for a
 * full refresh and is part of every mask that executeBindings tests.
 */
package com.cynotia.myrenault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.cynotia.myrenault.R;

public class FragmentBookingCalendarBindingImpl extends FragmentBookingCalendarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that carry an id but no binding expression, keyed by id to their slot in the
        // bindings array; slots 0 to 3 hold the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.normalView, 4);
        sViewsWithIds.put(R.id.mcv, 5);
        sViewsWithIds.put(R.id.first_appointment_info, 6);
        sViewsWithIds.put(R.id.holiday_appointment_info, 7);
        sViewsWithIds.put(R.id.unavailable_appointment_info, 8);
        sViewsWithIds.put(R.id.appointment_info_disclaimer, 9);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.cynotia.myrenault.component.buttons.RenaultButton mboundView3;
    private OnClickListenerImpl mListenerLoadViewDataAndroidViewViewOnClickListener;

    public FragmentBookingCalendarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the number of slots, 0 through 9, that mapBindings fills from the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentBookingCalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, the single ViewState that setState
        // registers in slot 0.
        super(bindingComponent, root, 1
            , (AppCompatTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (AppCompatTextView) bindings[7]
            , (com.prolificinteractive.materialcalendarview.MaterialCalendarView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (AppCompatTextView) bindings[8]
            );
        // The tags only serve to locate these views during mapBindings, so they are cleared once
        // the references are held.
        this.errorView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.cynotia.myrenault.component.buttons.RenaultButton) bindings[3];
        this.mboundView3.setTag(null);
        this.progressView.setTag(null);
        setRootTag(root);
        // With no state or listener set yet, this first pass hides both the error and progress
        // panels and leaves the button without a click listener.
        invalidateAll();
    }

    /**
     * Replaces the flags instead of ORing into them, because 0x10 alone is in every mask, so the
     * next pass rewrites all three bound views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True from a setter or field change until the executeBindings pass that clears the flags.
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
     * 30 is the id that setState announces and 22 the one setListener announces; any other id
     * changes nothing and returns false, and a value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (30 == variableId) {
            setState((com.cynotia.myrenault.model.ui.ViewState) variable);
        }
        else if (22 == variableId) {
            setListener((com.cynotia.myrenault.mvp.cotract.booking.common.calendar.BookingCalendarPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.cynotia.myrenault.model.ui.ViewState State) {
        // Moves the watch in local slot 0 to this state, so its later property changes reach
        // onFieldChange; bit 0x1 marks both panels dirty.
        updateRegistration(0, State);
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.cynotia.myrenault.mvp.cotract.booking.common.calendar.BookingCalendarPresenter Listener) {
        // The presenter is not observed, so only this setter raises bit 0x2, and only the
        // click-listener binding tests it.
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
     * Maps a property id from the observed state to a dirty bit: 0 means the whole object changed
     * and dirties both panels, 23 dirties only the progress panel and 10 only the error panel. Any
     * other id returns false and leaves the flags untouched.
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
        // Copying and clearing the flags in one locked step means a change arriving during this
        // pass sets fresh bits for the next pass instead of being lost.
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
        com.cynotia.myrenault.mvp.cotract.booking.common.calendar.BookingCalendarPresenter Listener = mListener;
        OnClickListenerImpl listenerLoadViewDataAndroidViewViewOnClickListener = null;

        // 0x1d joins every bit that affects a panel. Example: a change to field 23 alone leaves
        // 0x4; 0x4 & 0x19 is 0 and 0x4 & 0x15 is 4, so only isLoading is read and only
        // progressView is updated.
        if ((dirtyFlags & 0x1dL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    // A null state leaves stateIsError false, which resolves to GONE.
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
                // With a null presenter the local stays null and the button loses its click
                // listener; the cached handler object is created once and reused for each later
                // presenter.
                if (Listener != null) {
                    // read Listener::loadViewData
                    if (this.mListenerLoadViewDataAndroidViewViewOnClickListener == null) {
                            this.mListenerLoadViewDataAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    listenerLoadViewDataAndroidViewViewOnClickListener = this.mListenerLoadViewDataAndroidViewViewOnClickListener.setValue(Listener);
                }
        }
        // Each view is written only when its own mask matches, so a pass caused by the listener
        // alone leaves both panels as they were.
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
        private com.cynotia.myrenault.mvp.cotract.booking.common.calendar.BookingCalendarPresenter value;
        public OnClickListenerImpl setValue(com.cynotia.myrenault.mvp.cotract.booking.common.calendar.BookingCalendarPresenter value) {
            this.value = value;
            // Returning null for a null presenter lets the result go straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.loadViewData(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
