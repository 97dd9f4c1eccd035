/*
 * Connects a booking-hours screen to a BookingHoursPresenter and a ViewState. Setters and observed
 * state changes only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and updates only the views whose inputs changed. The presenter
 * decides whether the previous and next arrows are shown. The state's loading flag drives the
 * progress view and whether the arrows are enabled, and its error flag drives the error view.
 * Clicks on the two arrows and the view at slot 5 pass through id-tagged listeners into
 * _internalCallbackOnClick, which forwards them to whichever presenter is set when the click
 * happens.
 */
package com.cynotia.myrenault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynotia.myrenault.R;

public class FragmentBookingHoursBindingImpl extends FragmentBookingHoursBinding implements com.cynotia.myrenault.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have no binding expressions, so they are placed in slots 6 to 10 of the
        // bindings array. Slots 0 to 5 hold the views this class configures.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.normalView, 6);
        sViewsWithIds.put(R.id.ll, 7);
        sViewsWithIds.put(R.id.textDayHeader, 8);
        sViewsWithIds.put(R.id.hoursList, 9);
        sViewsWithIds.put(R.id.emptyInfo, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.cynotia.myrenault.component.buttons.RenaultButton mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;

    public FragmentBookingHoursBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 11 must be one more than the highest slot used, because the private
        // constructor casts array entries by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentBookingHoursBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the ViewState, at local field 0, is
        // watched. Each cast must match the view type at that slot, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        this.errorView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (com.cynotia.myrenault.component.buttons.RenaultButton) bindings[5];
        this.mboundView5.setTag(null);
        this.nextArrow.setTag(null);
        this.previousArrow.setTag(null);
        this.progressView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.cynotia.myrenault.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.cynotia.myrenault.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.cynotia.myrenault.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bit 0x10 is included in every mask executeBindings tests (0x12, 0x1d, 0x15,
                // 0x19). This single bit therefore makes the next pass recompute every view and
                // reattach the click listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means a setter or an observed change has queued updates that
            // executeBindings has not yet applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 22 and 30 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // returns false, leaving this binding unchanged.
        if (22 == variableId) {
            setListener((com.cynotia.myrenault.mvp.cotract.booking.common.hours.BookingHoursPresenter) variable);
        }
        else if (30 == variableId) {
            setState((com.cynotia.myrenault.model.ui.ViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable com.cynotia.myrenault.mvp.cotract.booking.common.hours.BookingHoursPresenter Listener) {
        // The presenter is not observed. Its nextDayAvailable and previousDayAvailable values are
        // read again only when this setter runs or after invalidateAll, so a change inside the
        // presenter does not move the arrows on its own.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setState(@Nullable com.cynotia.myrenault.model.ui.ViewState State) {
        // Registering local field 0 on the new state, and dropping the old one, routes that
        // object's property changes to onFieldChange. This lets loading and error updates reach
        // the views without another setState call.
        updateRegistration(0, State);
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists here. A false result for any other id means no rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeState((com.cynotia.myrenault.model.ui.ViewState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(com.cynotia.myrenault.model.ui.ViewState State, int fieldId) {
        // Field id 0 means the whole state changed (bit 0x1), 23 means loading (0x4) and 10 means
        // error (0x8). For example, a loading-only change sets 0x4. That bit matches 0x15 but not
        // 0x19, so only the arrows' enabled state and the progress view are refreshed.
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
        long dirtyFlags = 0;
        // Copying and zeroing the flags inside the lock means a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cynotia.myrenault.mvp.cotract.booking.common.hours.BookingHoursPresenter listener = mListener;
        boolean previousDayAvailable = false;
        com.cynotia.myrenault.model.ui.ViewState state = mState;
        int nextArrowVISIBLEnextArrowGONE = 0;
        int stateLoadingViewVISIBLEViewGONE = 0;
        boolean stateError = false;
        int previousArrowVISIBLEPreviousArrowGONE = 0;
        int stateErrorErrorViewVISIBLEViewGONE = 0;
        boolean stateLoading = false;
        boolean arrowsEnabled = false;
        boolean nextDayAvailable = false;

        // 0x12 covers the listener bit 0x2 and the full-invalidate bit 0x10.
        if ((dirtyFlags & 0x12L) != 0) {



                // With no presenter, both availability values stay false, so both arrows end up
                // GONE.
                if (listener != null) {
                    // read listener.nextDayAvailable
                    nextDayAvailable = listener.isNextDayAvailable();
                    // read listener.previousDayAvailable
                    previousDayAvailable = listener.isPreviousDayAvailable();
                }
            if((dirtyFlags & 0x12L) != 0) {
                if(nextDayAvailable) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x12L) != 0) {
                if(previousDayAvailable) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read listener.nextDayAvailable ? View.VISIBLE : View.GONE
                nextArrowVISIBLEnextArrowGONE = ((nextDayAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read listener.previousDayAvailable ? View.VISIBLE : View.GONE
                previousArrowVISIBLEPreviousArrowGONE = ((previousDayAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x1d combines state 0x1, loading 0x4, error 0x8 and invalidate 0x10. The inner checks
        // narrow this to loading (0x15) and error (0x19).
        if ((dirtyFlags & 0x1dL) != 0) {


            if((dirtyFlags & 0x15L) != 0) {
                // A null state counts as neither loading nor in error: the progress and error
                // views are GONE and the arrows are enabled.
                if (state != null) {
                    // read state.loading
                    stateLoading = state.isLoading();
                }
                if(stateLoading) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }

                // read state.loading ? View.VISIBLE : View.GONE
                stateLoadingViewVISIBLEViewGONE = ((stateLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read !state.loading
                arrowsEnabled = !stateLoading;
            }
            if((dirtyFlags & 0x19L) != 0) {
                if (state != null) {
                    // read state.error
                    stateError = state.isError();
                }
                if(stateError) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }

                // read state.error ? View.VISIBLE : View.GONE
                stateErrorErrorViewVISIBLEViewGONE = ((stateError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.errorView.setVisibility(stateErrorErrorViewVISIBLEViewGONE);
        }
        // Listeners are attached only on a full invalidate. They read mListener at click time, so
        // swapping the presenter needs no rewiring.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView5.setOnClickListener(mCallback3);
            this.nextArrow.setOnClickListener(mCallback2);
            this.previousArrow.setOnClickListener(mCallback1);
        }
        // Enabled state comes from loading, while visibility comes from the presenter. An arrow
        // can therefore be visible but disabled during a load.
        if ((dirtyFlags & 0x15L) != 0) {

            this.nextArrow.setEnabled(arrowsEnabled);
            this.previousArrow.setEnabled(arrowsEnabled);
            this.progressView.setVisibility(stateLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.nextArrow.setVisibility(nextArrowVISIBLEnextArrowGONE);
            this.previousArrow.setVisibility(previousArrowVISIBLEPreviousArrowGONE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mListener when the click happens. With no presenter set, the click does
        // nothing.
        switch(sourceId) {
            case 1: {
                com.cynotia.myrenault.mvp.cotract.booking.common.hours.BookingHoursPresenter listener = mListener;
                boolean listenerJavaLangObjectNull = false;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.loadViewPreviousDayData();
                }
                break;
            }
            case 2: {
                com.cynotia.myrenault.mvp.cotract.booking.common.hours.BookingHoursPresenter listener = mListener;
                boolean listenerJavaLangObjectNull = false;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.loadViewNextDayData();
                }
                break;
            }
            case 3: {
                com.cynotia.myrenault.mvp.cotract.booking.common.hours.BookingHoursPresenter listener = mListener;
                boolean listenerJavaLangObjectNull = false;
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.loadViewData();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): state
        flag 1 (0x2L): listener
        flag 2 (0x4L): state.loading
        flag 3 (0x8L): state.error
        flag 4 (0x10L): null
    flag mapping end*/
}
