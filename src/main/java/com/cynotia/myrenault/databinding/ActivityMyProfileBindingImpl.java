/*
 * Binds the profile screen layout to three variables: a `UserPreview` profile, a
 * `MyProfilePresenter` listener and a `ViewState`. It also drives the included loading and error
 * layouts. Setters and change callbacks set bits in `mDirtyFlags` and request a rebind.
 * `executeBindings` later takes and clears those bits under the lock and reads only the values
 * whose bits are set. It then pushes profile text, section visibility and click listeners into the
 * views. Afterwards it runs the include bindings, so they pick up the visibility flags it has just
 * handed them.
 */
package com.cynotia.myrenault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynotia.myrenault.model.ui.UserPreview;
import com.cynotia.myrenault.model.ui.ViewState;

/**
 * Implements the callback `Listener` so the click listeners created in the constructor route back
 * into `_internalCallbackOnClick` with their source id.
 */
public class ActivityMyProfileBindingImpl extends ActivityMyProfileBinding implements com.cynotia.myrenault.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has 23 binding slots in total. The first argument of `setIncludes` is the
        // slot of the parent view: the error include goes into slot 17 under the root (slot 0),
        // and the loading include into slot 16 under the `LinearLayout` in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, 
            new String[] {"activity_my_profile_error"},
            new int[] {17},
            new int[] {com.cynotia.myrenault.R.layout.activity_my_profile_error});
        sIncludes.setIncludes(1, 
            new String[] {"activity_my_profile_loading"},
            new int[] {16},
            new int[] {com.cynotia.myrenault.R.layout.activity_my_profile_loading});
        // Views that carry an id but no binding expression are mapped to slots 18–22, so
        // `mapBindings` can put them in the array beside the tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cynotia.myrenault.R.id.toolbarAppBar, 18);
        sViewsWithIds.put(com.cynotia.myrenault.R.id.activity_my_profile_toolbar, 19);
        sViewsWithIds.put(com.cynotia.myrenault.R.id.nestedScrollView, 20);
        sViewsWithIds.put(com.cynotia.myrenault.R.id.activity_myProfile_photoDuplicate, 21);
        sViewsWithIds.put(com.cynotia.myrenault.R.id.activity_mainProfile_photo, 22);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Each `mboundView` field holds a view that has binding expressions but no id; the number in
     * its name is its slot in the bindings array.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.cynotia.myrenault.component.RenaultInfoView mboundView10;
    @NonNull
    private final com.cynotia.myrenault.component.RenaultInfoView mboundView11;
    @NonNull
    private final com.cynotia.myrenault.component.RenaultInfoView mboundView12;
    @NonNull
    private final com.cynotia.myrenault.component.RenaultInfoView mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final com.cynotia.myrenault.component.RenaultInfoView mboundView5;
    @NonNull
    private final com.cynotia.myrenault.component.RenaultInfoView mboundView6;
    @NonNull
    private final com.cynotia.myrenault.component.RenaultInfoView mboundView7;
    @NonNull
    private final com.cynotia.myrenault.component.RenaultInfoView mboundView8;
    @NonNull
    private final com.cynotia.myrenault.component.RenaultInfoView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Source id 1 is wired to the edit button and id 2 to the privacy policy view;
     * `_internalCallbackOnClick` switches on these ids.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityMyProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // `mapBindings` walks the inflated tree and fills a 23-element array indexed by slot; the
        // private constructor then picks views out of it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityMyProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 4 is the number of observed local fields, matching the four cases in
        // `onFieldChange`: `errorLayout` 0, profile 1, `loadingLayout` 2, state 3.
        super(bindingComponent, root, 4
            , (com.cynotia.myrenault.component.buttons.RenaultPrimaryButton) bindings[14]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[3]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[21]
            , (com.cynotia.myrenault.component.buttons.RenaultSecondaryButton) bindings[15]
            , (androidx.appcompat.widget.Toolbar) bindings[19]
            , (com.cynotia.myrenault.databinding.ActivityMyProfileErrorBinding) bindings[17]
            , (com.cynotia.myrenault.databinding.ActivityMyProfileLoadingBinding) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[20]
            , (android.widget.LinearLayout) bindings[4]
            , (com.google.android.material.appbar.AppBarLayout) bindings[18]
            );
        // Clearing the tags undoes the markers the layout used to locate bound views, once the
        // views have been captured.
        this.activityMainProfileEditBtn.setTag(null);
        this.activityMainProfileMyName.setTag(null);
        this.activityMyProfilePrivacyPolicy.setTag(null);
        // Registers the include bindings as children of this binding, so they are handled as part
        // of it.
        setContainedBinding(this.errorLayout);
        setContainedBinding(this.loadingLayout);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.cynotia.myrenault.component.RenaultInfoView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.cynotia.myrenault.component.RenaultInfoView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.cynotia.myrenault.component.RenaultInfoView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.cynotia.myrenault.component.RenaultInfoView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (com.cynotia.myrenault.component.RenaultInfoView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.cynotia.myrenault.component.RenaultInfoView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.cynotia.myrenault.component.RenaultInfoView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.cynotia.myrenault.component.RenaultInfoView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.cynotia.myrenault.component.RenaultInfoView) bindings[9];
        this.mboundView9.setTag(null);
        this.normalLayout.setTag(null);
        // Links the root view to this binding.
        setRootTag(root);
        // listeners
        mCallback2 = new com.cynotia.myrenault.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.cynotia.myrenault.generated.callback.OnClickListener(this, 1);
        // Called last, after every field is assigned, because the first bind reads all views and
        // both callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR'd: `0x100` is the all-bindings bit, and every mask
                // tested in `executeBindings` contains it. A full pass therefore refreshes every
                // view, including the click listeners that are set only once.
                mDirtyFlags = 0x100L;
        }
        // The includes keep their own dirty flags, so a full refresh has to be pushed into each of
        // them separately.
        loadingLayout.invalidateAll();
        errorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work can sit in this binding or in either include; any one of them makes the
        // answer true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        if (errorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Maps variable id 28 to profile, 22 to listener and 30 to state. Any other id returns
        // false, telling the caller that this layout has no such variable.
        if (28 == variableId) {
            setProfile((UserPreview) variable);
        }
        else if (22 == variableId) {
            setListener((com.cynotia.myrenault.mvp.cotract.profile.preview.MyProfilePresenter) variable);
        }
        else if (30 == variableId) {
            setState((ViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProfile(@Nullable UserPreview Profile) {
        // Starts observing the new profile as local field 1 and stops observing the previous one.
        // Its later change notifications then reach `onChangeProfile` and set bit `0x2` again.
        updateRegistration(1, Profile);
        this.mProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    /**
     * The listener is not observed, and no mask in `executeBindings` tests bit `0x10`. The click
     * handlers read `mListener` at click time, so a new listener takes effect without touching any
     * view.
     */
    public void setListener(@Nullable com.cynotia.myrenault.mvp.cotract.profile.preview.MyProfilePresenter Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setState(@Nullable ViewState State) {
        // Observes the state as local field 3, so its property changes arrive in `onChangeState`.
        updateRegistration(3, State);
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingLayout.setLifecycleOwner(lifecycleOwner);
        errorLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // `localFieldId` is the index given to `updateRegistration`. Returning true means the
        // change set a dirty bit and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeErrorLayout((com.cynotia.myrenault.databinding.ActivityMyProfileErrorBinding) object, fieldId);
            case 1 :
                return onChangeProfile((UserPreview) object, fieldId);
            case 2 :
                return onChangeLoadingLayout((com.cynotia.myrenault.databinding.ActivityMyProfileLoadingBinding) object, fieldId);
            case 3 :
                return onChangeState((ViewState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeErrorLayout(com.cynotia.myrenault.databinding.ActivityMyProfileErrorBinding ErrorLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfile(UserPreview Profile, int fieldId) {
        // Only `fieldId` 0 is handled here; notifications for any other property id of the profile
        // are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingLayout(com.cynotia.myrenault.databinding.ActivityMyProfileLoadingBinding LoadingLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Property ids map to separate bits so that only the affected views are recomputed. For
     * example, `fieldId` 25 sets `0x40`; `0x40 & 0x148` is non-zero, so the normal layout is
     * refreshed, but `0x40 & 0x128` is zero, so the error views are left alone.
     */
    private boolean onChangeState(ViewState State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means any change that arrives during
        // binding sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserPreview profile = mProfile;
        java.lang.String profileName = null;
        java.lang.String profileBirthDate = null;
        java.lang.String profilePrefferedLanguage = null;
        com.cynotia.myrenault.mvp.cotract.profile.preview.MyProfilePresenter listener = mListener;
        java.lang.String profileEmail = null;
        ViewState state = mState;
        java.lang.String profileRegion = null;
        int stateNormalViewVISIBLEViewGONE = 0;
        java.lang.String profilePrefferedMethodOfContact = null;
        boolean stateError = false;
        boolean stateNormal = false;
        int stateErrorViewGONEViewVISIBLE = 0;
        boolean stateLoading = false;
        java.lang.String profileAddress = null;
        java.lang.String profileMobilePhone = null;
        java.lang.String profileGender = null;
        java.lang.String profileNationality = null;

        // `0x102` is the profile bit plus the all-bindings bit. With a null profile every string
        // stays null, and the views are given null text.
        if ((dirtyFlags & 0x102L) != 0) {



                if (profile != null) {
                    // read profile.name
                    profileName = profile.getName();
                    // read profile.birthDate
                    profileBirthDate = profile.getBirthDate();
                    // read profile.prefferedLanguage
                    profilePrefferedLanguage = profile.getPrefferedLanguage();
                    // read profile.email
                    profileEmail = profile.getEmail();
                    // read profile.region
                    profileRegion = profile.getRegion();
                    // read profile.prefferedMethodOfContact
                    profilePrefferedMethodOfContact = profile.getPrefferedMethodOfContact();
                    // read profile.address
                    profileAddress = profile.getAddress();
                    // read profile.mobilePhone
                    profileMobilePhone = profile.getMobilePhone();
                    // read profile.gender
                    profileGender = profile.getGender();
                    // read profile.nationality
                    profileNationality = profile.getNationality();
                }
        }
        // `0x1e8` is the sum of state `0x8`, `state.error` `0x20`, `state.normal` `0x40`,
        // `state.loading` `0x80` and all-bindings `0x100`; the three masks below each pick one of
        // those state properties.
        if ((dirtyFlags & 0x1e8L) != 0) {


                // `0x148` is all-bindings, `state.normal` and state.
                if ((dirtyFlags & 0x148L) != 0) {

                        // With a null state, `stateNormal` stays false and the normal layout is
                        // set to GONE.
                        if (state != null) {
                            // read state.normal()
                            stateNormal = state.isNormal();
                        }
                    if((dirtyFlags & 0x148L) != 0) {
                        // These bits record the chosen branch in the local copy only;
                        // `mDirtyFlags` itself is not changed.
                        if(stateNormal) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                    // read state.normal() ? View.VISIBLE : View.GONE
                    stateNormalViewVISIBLEViewGONE = ((stateNormal) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // `0x188` is all-bindings, `state.loading` and state; a null state leaves
                // `stateLoading` false.
                if ((dirtyFlags & 0x188L) != 0) {

                        if (state != null) {
                            // read state.loading()
                            stateLoading = state.isLoading();
                        }
                }
                // `0x128` is all-bindings, `state.error` and state. The mapping here is inverted:
                // true error gives GONE, so the content section hides while the error include
                // shows.
                if ((dirtyFlags & 0x128L) != 0) {

                        if (state != null) {
                            // read state.error()
                            stateError = state.isError();
                        }
                    if((dirtyFlags & 0x128L) != 0) {
                        if(stateError) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }


                    // read state.error() ? View.GONE : View.VISIBLE
                    stateErrorViewGONEViewVISIBLE = ((stateError) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
        }
        // Click listeners are set only on a full refresh, because their callbacks read the current
        // listener at click time rather than capturing it.
        if ((dirtyFlags & 0x100L) != 0) {

            this.activityMainProfileEditBtn.setOnClickListener(mCallback1);
            this.activityMyProfilePrivacyPolicy.setOnClickListener(mCallback2);
        }
        // The name goes through the standard text adapter; the other fields go through
        // `setInfoText` on `RenaultInfoView`.
        if ((dirtyFlags & 0x102L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.activityMainProfileMyName, profileName);
            com.cynotia.myrenault.util.binding.BindingAdpaters.setInfoText(this.mboundView10, profileNationality);
            com.cynotia.myrenault.util.binding.BindingAdpaters.setInfoText(this.mboundView11, profileMobilePhone);
            com.cynotia.myrenault.util.binding.BindingAdpaters.setInfoText(this.mboundView12, profilePrefferedLanguage);
            com.cynotia.myrenault.util.binding.BindingAdpaters.setInfoText(this.mboundView13, profilePrefferedMethodOfContact);
            com.cynotia.myrenault.util.binding.BindingAdpaters.setInfoText(this.mboundView5, profileGender);
            com.cynotia.myrenault.util.binding.BindingAdpaters.setInfoText(this.mboundView6, profileBirthDate);
            com.cynotia.myrenault.util.binding.BindingAdpaters.setInfoText(this.mboundView7, profileEmail);
            com.cynotia.myrenault.util.binding.BindingAdpaters.setInfoText(this.mboundView8, profileAddress);
            com.cynotia.myrenault.util.binding.BindingAdpaters.setInfoText(this.mboundView9, profileRegion);
        }
        if ((dirtyFlags & 0x128L) != 0) {

            // When the state reports an error, the error include receives true and `mboundView2`
            // is set to GONE; otherwise the include gets false and `mboundView2` is VISIBLE.
            this.errorLayout.setIsVisible(stateError);
            this.mboundView2.setVisibility(stateErrorViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // The loading include gets only a boolean; turning it into a visibility is left to
            // that include's own binding.
            this.loadingLayout.setIsVisible(stateLoading);
        }
        if ((dirtyFlags & 0x148L) != 0) {

            this.normalLayout.setVisibility(stateNormalViewVISIBLEViewGONE);
        }
        // Runs after the `setIsVisible` calls above, so the includes apply the new visibility in
        // this same pass.
        executeBindingsOn(loadingLayout);
        executeBindingsOn(errorLayout);
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids match the callbacks built in the constructor: 1 is the edit button, 2 is the
        // privacy policy view.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.cynotia.myrenault.mvp.cotract.profile.preview.MyProfilePresenter listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                // `mListener` is copied to a local before the check, so a concurrent
                // `setListener(null)` cannot cause the call to land on null; with no listener the
                // click is dropped.
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onEditClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.cynotia.myrenault.mvp.cotract.profile.preview.MyProfilePresenter listener = mListener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;



                // Same pattern as case 1, but it forwards to `onPrivacyPolicyClicked`.
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onPrivacyPolicyClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): errorLayout
        flag 1 (0x2L): profile
        flag 2 (0x4L): loadingLayout
        flag 3 (0x8L): state
        flag 4 (0x10L): listener
        flag 5 (0x20L): state.error
        flag 6 (0x40L): state.normal
        flag 7 (0x80L): state.loading
        flag 8 (0x100L): all bindings
        flag 9 (0x200L): state.normal() ? View.VISIBLE : View.GONE (false)
        flag 10 (0x400L): state.normal() ? View.VISIBLE : View.GONE (true)
        flag 11 (0x800L): state.error() ? View.GONE : View.VISIBLE (false)
        flag 12 (0x1000L): state.error() ? View.GONE : View.VISIBLE (true)
    flag mapping end*/
}
