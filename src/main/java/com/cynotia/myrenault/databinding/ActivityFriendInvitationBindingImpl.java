/*
 * Binds the friend invitation layout to a presenter and a view state. setState registers the state
 * for property changes, and onChangeState turns each change into a dirty bit. executeBindings then
 * reads isLoading and isError to show or hide the progress and error views. The button in slot 3
 * gets a click listener built once in the constructor, and its clicks come back through
 * _internalCallbackOnClick to the presenter's loadScreenData. Setters and change callbacks mark
 * bits in mDirtyFlags under the same lock that executeBindings uses to take and clear them.
 */
package com.cynotia.myrenault.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cynotia.myrenault.R;

public class ActivityFriendInvitationBindingImpl extends ActivityFriendInvitationBinding implements com.cynotia.myrenault.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 3 are absent because mapBindings places the root, the progress view, the
        // error view and the slot 3 button through tags, so the ids here fill slots 4 to 14 of a
        // 15-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.friend_invitation_scroll, 4);
        sViewsWithIds.put(R.id.friend_invitation_content_text, 5);
        sViewsWithIds.put(R.id.friend_invitation_first_name, 6);
        sViewsWithIds.put(R.id.friend_invitation_last_name, 7);
        sViewsWithIds.put(R.id.friend_invitation_email, 8);
        sViewsWithIds.put(R.id.friend_invitation_phone_number, 9);
        sViewsWithIds.put(R.id.friend_invitation_car_model, 10);
        sViewsWithIds.put(R.id.friend_invitation_car_model_error, 11);
        sViewsWithIds.put(R.id.friend_invitation_send, 12);
        sViewsWithIds.put(R.id.progressBar, 13);
        sViewsWithIds.put(R.id.error_layout_text, 14);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final com.cynotia.myrenault.component.buttons.RenaultButton mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback17;

    public ActivityFriendInvitationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityFriendInvitationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for friend data and 1 for state, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[14]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[10]
            , (com.cynotia.myrenault.component.RenaultErrorSeparatorView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (com.cynotia.myrenault.util.uihelper.component.holder.InputHolder) bindings[8]
            , (com.cynotia.myrenault.util.uihelper.component.holder.InputHolder) bindings[6]
            , (com.cynotia.myrenault.util.uihelper.component.holder.InputHolder) bindings[7]
            , (com.cynotia.myrenault.component.MobilePhoneLayout) bindings[9]
            , (android.widget.ScrollView) bindings[4]
            , (com.cynotia.myrenault.component.buttons.RenaultPrimaryButton) bindings[12]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // These four views were found by tag during mapping, so their tags are reset to null now
        // that mapping is done.
        this.errorView.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.cynotia.myrenault.component.buttons.RenaultButton) bindings[3];
        this.mboundView3.setTag(null);
        this.progressView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new com.cynotia.myrenault.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the invalidate-all bit, and it alone makes executeBindings reapply both
                // visibilities and the click listener.
                mDirtyFlags = 0x40L;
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
        // Unknown ids leave the binding untouched and return false, so the caller knows the
        // variable belongs elsewhere.
        boolean variableSet = true;
        if (22 == variableId) {
            setListener((com.cynotia.myrenault.mvp.cotract.friend_invitation.FriendInvitationContract.Presenter) variable);
        }
        else if (12 == variableId) {
            setFriendData((com.cynotia.myrenault.model.ui.FriendInvitationVM) variable);
        }
        else if (30 == variableId) {
            setState((com.cynotia.myrenault.model.ui.ViewState) variable);
        }
        else if (31 == variableId) {
            setView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable com.cynotia.myrenault.mvp.cotract.friend_invitation.FriendInvitationContract.Presenter Listener) {
        // Sets bit 0x4 and notifies id 22 for observers of this binding. No binding step tests
        // 0x4, but the click handler reads mListener on each click, so a new presenter takes
        // effect on the next click.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setFriendData(@Nullable com.cynotia.myrenault.model.ui.FriendInvitationVM FriendData) {
        // Stores the value only, with no registration, dirty bit or rebind.
        this.mFriendData = FriendData;
    }
    public void setState(@Nullable com.cynotia.myrenault.model.ui.ViewState State) {
        // Registers the state in slot 1 and drops any earlier state's registration, so its
        // property changes reach onChangeState. A null state only removes the registration.
        updateRegistration(1, State);
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 is never registered by the setters shown, so only case 1 receives callbacks from
        // them; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeFriendData((com.cynotia.myrenault.model.ui.FriendInvitationVM) object, fieldId);
            case 1 :
                return onChangeState((com.cynotia.myrenault.model.ui.ViewState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFriendData(com.cynotia.myrenault.model.ui.FriendInvitationVM FriendData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeState(com.cynotia.myrenault.model.ui.ViewState State, int fieldId) {
        // Field 0 is a whole-object change, while 23 and 10 are the ids labeled here as
        // state.loading and state.error. Each id maps to its own bit so that only the affected
        // view is updated.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // state.loading
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // state.error
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags in one locked step, so a change that arrives during binding
        // sets new bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cynotia.myrenault.mvp.cotract.friend_invitation.FriendInvitationContract.Presenter listener = mListener;
        com.cynotia.myrenault.model.ui.ViewState state = mState;
        boolean stateLoading = false;
        boolean stateError = false;
        int stateErrorViewVISIBLEViewGONE = 0;
        int stateLoadingProgressViewVISIBLEViewGONE = 0;

        // 0x72 covers state, state.loading, state.error and invalidate all; when none of these is
        // set, both state reads are skipped.
        if ((dirtyFlags & 0x72L) != 0) {


            // 0x52 covers state, state.loading and invalidate all. A null state leaves
            // stateLoading false, so the progress view becomes GONE.
            if ((dirtyFlags & 0x52L) != 0) {
                    if (state != null) {
                        // read state.loading
                        stateLoading = state.isLoading();
                    }
                if((dirtyFlags & 0x52L) != 0) {
                    // These higher bits only record, in the local copy, which branch of the
                    // condition was taken; mDirtyFlags is left unchanged.
                    if(stateLoading) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read state.loading ? View.VISIBLE : View.GONE
                    stateLoadingProgressViewVISIBLEViewGONE = ((stateLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x62 covers state, state.error and invalidate all. For example, an error change sets
            // 0x20; 0x20 & 0x62 is nonzero and 0x20 & 0x52 is zero, so only errorView is updated.
            if ((dirtyFlags & 0x62L) != 0) {


                    if (state != null) {
                        // read state.error
                        stateError = state.isError();
                    }
                if((dirtyFlags & 0x62L) != 0) {
                    if(stateError) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read state.error ? View.VISIBLE : View.GONE
                    stateErrorViewVISIBLEViewGONE = ((stateError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.errorView.setVisibility(stateErrorViewVISIBLEViewGONE);
        }
        // The listener object never changes, so it is attached only on a full invalidation such as
        // the constructor's invalidateAll.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView3.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            this.progressView.setVisibility(stateLoadingProgressViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerLoadScreenDataJavaLangObjectNull = false;
        // listener
        com.cynotia.myrenault.mvp.cotract.friend_invitation.FriendInvitationContract.Presenter listener = mListener;



        listenerLoadScreenDataJavaLangObjectNull = (listener) != (null);
        if (listenerLoadScreenDataJavaLangObjectNull) {



            listener.loadScreenData();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): friendData
        flag 1 (0x2L): state
        flag 2 (0x4L): listener
        flag 4 (0x10L): state.loading
        flag 5 (0x20L): state.error
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
