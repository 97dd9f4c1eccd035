/*
 * Drives the service rating screen from a ViewState and a rating presenter. The progress and error
 * panels follow the state's loading and error flags, the send button calls the presenter's save
 * handler, and the error panel's button asks the presenter to reload details. Setters and field
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes a
 * snapshot of the bits, clears them and updates only the views whose inputs changed. Bit 0x1 marks
 * a new state, 0x2 a new presenter, 0x4 a loading change, 0x8 an error change and 0x10 a full
 * refresh.
 */
package com.cynotia.myrenault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynotia.myrenault.R;

public class ActivityServiceRateBindingImpl extends ActivityServiceRateBinding implements com.cynotia.myrenault.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // These ids cover the views with no binding expression, at slots 5 to 9. Slots 1 to 4
        // (send button, progress panel, error panel, error button) are located by mapBindings
        // without an entry here.
        sViewsWithIds.put(R.id.serviceInfo, 5);
        sViewsWithIds.put(R.id.carServiceRate, 6);
        sViewsWithIds.put(R.id.et_content, 7);
        sViewsWithIds.put(R.id.contractedCheckbox, 8);
        sViewsWithIds.put(R.id.progressBar, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final com.cynotia.myrenault.component.buttons.RenaultButton errorButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener loadDetailsListener;
    /**
     * Created on the first bind that has a non-null presenter and reused afterwards; only its
     * target presenter is swapped.
     */
    private com.cynotia.myrenault.databinding.ActivityServiceRateBindingImpl.OnClickListenerImpl saveRatingClickListener;
    /**
     * -1 marks everything dirty until the constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public ActivityServiceRateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0, four expression-bound views at 1 to 4, and five id-only views
        // at 5 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityServiceRateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the observed ViewState that setState
        // registers.
        super(bindingComponent, root, 1
            , (android.widget.RatingBar) bindings[6]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.cynotia.myrenault.component.buttons.RenaultPrimaryButton) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that mapBindings used to find these views, once they are held in fields.
        this.errorView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.errorButton = (com.cynotia.myrenault.component.buttons.RenaultButton) bindings[4];
        this.errorButton.setTag(null);
        this.progressView.setTag(null);
        this.sendRating.setTag(null);
        setRootTag(root);
        // listeners
        loadDetailsListener = new com.cynotia.myrenault.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in every mask that executeBindings tests (0x1d, 0x19, 0x15, 0x12 and
                // 0x10), so the next pass rewrites every bound view.
                mDirtyFlags = 0x10L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids leave both fields untouched and make the method return false.
        boolean variableSet = true;
        // 30: state, 22: listener
        if (30 == variableId) {
            setState((com.cynotia.myrenault.model.ui.ViewState) variable);
        }
        else if (22 == variableId) {
            setListener((com.cynotia.myrenault.mvp.cotract.service.rating.ServiceRatingContract.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setState(@Nullable com.cynotia.myrenault.model.ui.ViewState state) {
        // Moves the slot 0 observer from the old state to the new one, so later field changes on
        // this object reach onFieldChange.
        updateRegistration(0, state);
        this.mState = state;
        synchronized(this) {
                // 0x1 alone matches the error and loading masks (0x19, 0x15) but not the listener
                // mask 0x12, so only the two panels are rewritten.
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable com.cynotia.myrenault.mvp.cotract.service.rating.ServiceRatingContract.Presenter listener) {
        // The presenter is not observed, so only a new call here refreshes the send button. The
        // error button reads mListener directly when clicked.
        this.mListener = listener;
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only registered object, the ViewState given to setState.
            case 0 :
                return onChangeState((com.cynotia.myrenault.model.ui.ViewState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(com.cynotia.myrenault.model.ui.ViewState State, int fieldId) {
        // Field id 0 sets the same bit as a whole new state, which refreshes both panels.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 23) {
            // loading changed
            synchronized(this) {
                    // Sets only the loading bit: mask 0x15 matches and 0x19 does not, so only the
                    // progress panel is rewritten.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 10) {
            // error changed
            synchronized(this) {
                    // Sets only the error bit, which mask 0x19 picks up alone, so only the error
                    // panel changes.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the snapshot and reset under the lock. A setter that runs after this sets
            // fresh bits and triggers another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int stateIsErrorViewGoneViewVisible = 0;
        com.cynotia.myrenault.model.ui.ViewState state = mState;
        com.cynotia.myrenault.mvp.cotract.service.rating.ServiceRatingContract.Presenter listener = mListener;
        int stateIsLoadingViewGoneViewVisible = 0;
        com.cynotia.myrenault.databinding.ActivityServiceRateBindingImpl.OnClickListenerImpl listenerOnSaveRatingClicked = null;

        // 0x1d gathers every bit that depends on the state: a new object, loading, error or a full
        // refresh.
        if ((dirtyFlags & 0x1dL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    boolean stateIsError = false;
                // With a null state both flags stay false, so both panels end up GONE. Example:
                // after setState with isError true and isLoading false, the bits are 0x1, so the
                // error panel becomes VISIBLE and the progress panel GONE.
                if (state != null) {
                    // read state.isError
                    stateIsError = state.isError();
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(stateIsError) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read state.isError ? View.VISIBLE : View.GONE
                    stateIsErrorViewGoneViewVisible = stateIsError ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    boolean stateIsLoading = false;
                if (state != null) {
                    // read state.isLoading
                    stateIsLoading = state.isLoading();
                }
                if((dirtyFlags & 0x15L) != 0) {
                    if(stateIsLoading) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read state.isLoading ? View.VISIBLE : View.GONE
                    stateIsLoadingViewGoneViewVisible = stateIsLoading ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }

        // Mask 0x12 means a new presenter or a full refresh.
        if ((dirtyFlags & 0x12L) != 0) {

            // A null presenter leaves the local listener null, so the send button's click listener
            // is cleared below.
            if (listener != null) {
                if (this.saveRatingClickListener == null) {
                        this.saveRatingClickListener = new com.cynotia.myrenault.databinding.ActivityServiceRateBindingImpl.OnClickListenerImpl();
                }
                // For a non-null presenter, setValue returns the shared wrapper, so the same
                // object goes to the button on each rebind.
                listenerOnSaveRatingClicked = this.saveRatingClickListener.setValue(listener);
            }
        }

        if (((dirtyFlags & 0x19L) != 0)) {

            this.errorView.setVisibility(stateIsErrorViewGoneViewVisible);
        }
        // Only a full refresh re-attaches this listener, which never changes after construction.
        if ((dirtyFlags & 0x10L) != 0) {

            this.errorButton.setOnClickListener(loadDetailsListener);
        }
        if (((dirtyFlags & 0x15L) != 0)) {

            this.progressView.setVisibility(stateIsLoadingViewGoneViewVisible);
        }
        if (((dirtyFlags & 0x12L) != 0)) {
            this.sendRating.setOnClickListener(listenerOnSaveRatingClicked);
        }
    }
    /**
     * Handles clicks from the error button. sourceId goes unchecked because 1 is the only callback
     * id created. The presenter is read into a local at click time, and when no presenter is set
     * the click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean listenerJavaLangObjectNull = false;
        com.cynotia.myrenault.mvp.cotract.service.rating.ServiceRatingContract.Presenter listener = mListener;
        // listener != null
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {

            listener.loadDetails();
        }
    }
    /**
     * Click wrapper for the send button that holds the presenter to call. It is attached only when
     * setValue returned it, that is, for a non-null presenter.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.cynotia.myrenault.mvp.cotract.service.rating.ServiceRatingContract.Presenter value;
        public OnClickListenerImpl setValue(com.cynotia.myrenault.mvp.cotract.service.rating.ServiceRatingContract.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to onSaveRatingClicked.
            this.value.onSaveRatingClicked(arg0);
        }
    }
}
