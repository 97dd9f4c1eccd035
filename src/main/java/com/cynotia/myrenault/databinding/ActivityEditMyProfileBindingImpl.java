/*
 * Connects the edit-profile screen's view tree to a binding object. The static tables tell
 * mapBindings which of 54 slots each view fills, and the constructor passes those views to the
 * base class and registers the included photo layout as a child binding. setVariable routes
 * profile, listener and state to setters that only store them. Change tracking uses one dirty-flag
 * word guarded by synchronized(this). invalidateAll and requestRebind schedule executeBindings,
 * which clears the flags and forwards pending work to the photo layout binding, binding no
 * expressions of its own.
 */
package com.cynotia.myrenault.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cynotia.myrenault.R;

public class ActivityEditMyProfileBindingImpl extends ActivityEditMyProfileBinding {

    /**
     * Describes the layout's single include and is sized to the same 54 slots that mapBindings
     * receives.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(54);
        // The view in slot 1 hosts the include of edit_profile_photo_layout, and that include's
        // binding object goes into slot 2 of the bindings array, which is the slot the constructor
        // casts to the photo layout binding.
        sIncludes.setIncludes(1, 
            new String[] {"edit_profile_photo_layout"},
            new int[] {2},
            new int[] {com.cynotia.myrenault.R.layout.edit_profile_photo_layout});
        // Maps each view id to its slot in the bindings array. Slots 0 to 2 are absent because
        // mapBindings places the root, the include host and the included binding itself, so the
        // ids here fill slots 3 to 53.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_my_profile_toolbar, 3);
        sViewsWithIds.put(R.id.progressCenter, 4);
        sViewsWithIds.put(R.id.activity_editMyProfile_scrollView, 5);
        sViewsWithIds.put(R.id.activity_editMyProfile_button_changePassword, 6);
        sViewsWithIds.put(R.id.input_holder_name, 7);
        sViewsWithIds.put(R.id.input_holder_secondName, 8);
        sViewsWithIds.put(R.id.activity_editMyProfile_radio_group_gender, 9);
        sViewsWithIds.put(R.id.radioGroup_gender, 10);
        sViewsWithIds.put(R.id.radio_option_gender1, 11);
        sViewsWithIds.put(R.id.radio_option_gender2, 12);
        sViewsWithIds.put(R.id.radio_option_gender3, 13);
        sViewsWithIds.put(R.id.activity_editMyProfile_gender_error, 14);
        sViewsWithIds.put(R.id.activity_editMyProfile_radio_group_title, 15);
        sViewsWithIds.put(R.id.radioGroup_title, 16);
        sViewsWithIds.put(R.id.radio_option_1, 17);
        sViewsWithIds.put(R.id.radio_option_2, 18);
        sViewsWithIds.put(R.id.radio_option_3, 19);
        sViewsWithIds.put(R.id.activity_editMyProfile_title_error, 20);
        sViewsWithIds.put(R.id.input_holder_birthDate, 21);
        sViewsWithIds.put(R.id.input_holder_email, 22);
        sViewsWithIds.put(R.id.activity_MyProfile_checkbox_send_me_future_layout, 23);
        sViewsWithIds.put(R.id.activity_MyProfile_checkbox_send_me_future, 24);
        sViewsWithIds.put(R.id.input_holder_street, 25);
        sViewsWithIds.put(R.id.activity_editMyProfile_RelativeLayout_street_number, 26);
        sViewsWithIds.put(R.id.input_holder_street_nr, 27);
        sViewsWithIds.put(R.id.input_holder_house_nr, 28);
        sViewsWithIds.put(R.id.input_holder_postal_code, 29);
        sViewsWithIds.put(R.id.activity_editMyProfile_RelativeLayout_region, 30);
        sViewsWithIds.put(R.id.activity_editMyProfile_textView_region, 31);
        sViewsWithIds.put(R.id.activity_editMyProfile_spinner_region, 32);
        sViewsWithIds.put(R.id.activity_editMyProfile_region_error, 33);
        sViewsWithIds.put(R.id.activity_editMyProfile_RelativeLayout_city, 34);
        sViewsWithIds.put(R.id.activity_editMyProfile_textView_city, 35);
        sViewsWithIds.put(R.id.activity_editMyProfile_spinner_city, 36);
        sViewsWithIds.put(R.id.activity_editMyProfile_city_error, 37);
        sViewsWithIds.put(R.id.activity_editMyProfile_RelativeLayout_nationality, 38);
        sViewsWithIds.put(R.id.activity_editMyProfile_textView_nationality, 39);
        sViewsWithIds.put(R.id.activity_editMyProfile_spinner_nationality, 40);
        sViewsWithIds.put(R.id.activity_editMyProfile_nationality_error, 41);
        sViewsWithIds.put(R.id.mobile_phone_1, 42);
        sViewsWithIds.put(R.id.input_holder_phone, 43);
        sViewsWithIds.put(R.id.activity_editMyProfile_inputLayout_preferred_lang, 44);
        sViewsWithIds.put(R.id.activity_editMyProfile_textView_preferred_lang, 45);
        sViewsWithIds.put(R.id.activity_editMyProfile_spinner_preferred_lang, 46);
        sViewsWithIds.put(R.id.activity_editMyProfile_language_error, 47);
        sViewsWithIds.put(R.id.activity_editMyProfile_inputLayout_preferred_contact, 48);
        sViewsWithIds.put(R.id.activity_editMyProfile_textView_preferred_contact, 49);
        sViewsWithIds.put(R.id.activity_editMyProfile_spinner_preferred_contact, 50);
        sViewsWithIds.put(R.id.activity_editMyProfile_contact_error, 51);
        sViewsWithIds.put(R.id.activity_editMyProfile_button_saveMyProfile, 52);
        // Slot 53 is the highest index, one below the array size of 54, so a new view needs a new
        // slot and a larger size both here and in the constructor's mapBindings call.
        sViewsWithIds.put(R.id.activity_editMyProfile_button_deleteMyProfile, 53);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    /**
     * Walks the inflated tree once with mapBindings, which returns a 54-element array holding each
     * view at its slot, and hands that array to the private constructor.
     */
    public ActivityEditMyProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    /**
     * Passes the mapped views to the base class by slot. The 3 is the number of observable local
     * fields, matching onFieldChange ids 0 to 2 for profile, state and photo layout. Each cast
     * must match the view's type in the layout, or construction fails with ClassCastException.
     */
    private ActivityEditMyProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.cynotia.myrenault.component.buttons.RenaultPrimaryButton) bindings[6]
            , (com.cynotia.myrenault.component.buttons.RenaultButton) bindings[53]
            , (com.cynotia.myrenault.component.buttons.RenaultPrimaryButton) bindings[52]
            , (com.cynotia.myrenault.component.RenaultErrorSeparatorView) bindings[37]
            , (com.cynotia.myrenault.component.RenaultErrorSeparatorView) bindings[51]
            , (com.cynotia.myrenault.component.RenaultErrorSeparatorView) bindings[14]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.RelativeLayout) bindings[44]
            , (com.cynotia.myrenault.component.RenaultErrorSeparatorView) bindings[47]
            , (com.cynotia.myrenault.component.RenaultErrorSeparatorView) bindings[41]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (com.cynotia.myrenault.component.RenaultErrorSeparatorView) bindings[33]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.ScrollView) bindings[5]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[36]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[40]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[50]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[46]
            , (com.cynotia.myrenault.component.RegionSpinner) bindings[32]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[35]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[39]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[49]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[45]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[31]
            , (com.cynotia.myrenault.component.RenaultErrorSeparatorView) bindings[20]
            , (com.cynotia.myrenault.component.RenaultSwitch) bindings[24]
            , (android.widget.RelativeLayout) bindings[23]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (com.cynotia.myrenault.util.uihelper.component.holder.InputHolder) bindings[21]
            , (com.cynotia.myrenault.util.uihelper.component.holder.InputHolder) bindings[22]
            , (com.cynotia.myrenault.util.uihelper.component.holder.InputHolder) bindings[28]
            , (com.cynotia.myrenault.util.uihelper.component.holder.InputHolder) bindings[7]
            , (com.cynotia.myrenault.util.uihelper.component.holder.InputHolder) bindings[43]
            , (com.cynotia.myrenault.util.uihelper.component.holder.InputHolder) bindings[29]
            , (com.cynotia.myrenault.util.uihelper.component.holder.InputHolder) bindings[8]
            , (com.cynotia.myrenault.util.uihelper.component.holder.InputHolder) bindings[25]
            , (com.cynotia.myrenault.util.uihelper.component.holder.InputHolder) bindings[27]
            , (com.cynotia.myrenault.component.MobilePhoneLayout) bindings[42]
            , (com.cynotia.myrenault.databinding.EditProfilePhotoLayoutBinding) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.RadioGroup) bindings[10]
            , (android.widget.RadioGroup) bindings[16]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[17]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[18]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[19]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[11]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[12]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[13]
            );
        // The main container and the root were located by tag during mapBindings, so their tags
        // are reset to null once mapping is done.
        this.activityEditMyProfileRelativeLayoutMain.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes the photo layout a child of this binding, so executeBindingsOn in executeBindings
        // runs its pending work.
        setContainedBinding(this.photoLayout);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs after the field initializer set mDirtyFlags to all ones. It replaces that value
        // with the invalidate-all bit and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit. It is assigned rather than OR-ed because a full
                // rebind covers every other pending bit.
                mDirtyFlags = 0x10L;
        }
        // The included binding keeps its own flags, so it must be invalidated separately.
        photoLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this object's flags under the lock the change handlers use, then asks the
        // included binding, so pending work on either side reports true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (photoLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable id to its setter. An unknown id changes nothing and returns false,
        // which tells the caller the variable does not belong to this layout.
        boolean variableSet = true;
        if (28 == variableId) {
            setProfile((com.cynotia.myrenault.model.ui.UserPreview) variable);
        }
        else if (22 == variableId) {
            setListener((com.cynotia.myrenault.mvp.cotract.profile.preview.MyProfilePresenter) variable);
        }
        else if (30 == variableId) {
            setState((com.cynotia.myrenault.model.ui.ViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the profile only, without setting a dirty bit or requesting a rebind.
     */
    public void setProfile(@Nullable com.cynotia.myrenault.model.ui.UserPreview Profile) {
        this.mProfile = Profile;
    }
    public void setListener(@Nullable com.cynotia.myrenault.mvp.cotract.profile.preview.MyProfilePresenter Listener) {
        this.mListener = Listener;
    }
    public void setState(@Nullable com.cynotia.myrenault.model.ui.ViewState State) {
        this.mState = State;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the lifecycle owner on to the included binding as well, so both use the same
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        photoLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 is profile, 1 is state and 2 is the photo
        // layout, matching the count of 3 given to the base constructor. Any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeProfile((com.cynotia.myrenault.model.ui.UserPreview) object, fieldId);
            case 1 :
                return onChangeState((com.cynotia.myrenault.model.ui.ViewState) object, fieldId);
            case 2 :
                return onChangePhotoLayout((com.cynotia.myrenault.databinding.EditProfilePhotoLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfile(com.cynotia.myrenault.model.ui.UserPreview Profile, int fieldId) {
        // Field id 0 stands for a change of the whole object and is the only case mapped to a
        // dirty bit. Changes to single properties return false and schedule nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeState(com.cynotia.myrenault.model.ui.ViewState State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhotoLayout(com.cynotia.myrenault.databinding.EditProfilePhotoLayoutBinding PhotoLayout, int fieldId) {
        // Sets bit 0x4 when the included binding reports a whole-object change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags before forwarding, so a change that arrives while the child binds
            // sets a fresh bit and triggers another pass.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work; profile, listener and state update no view of
        // this layout here.
        executeBindingsOn(photoLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profile
        flag 1 (0x2L): state
        flag 2 (0x4L): photoLayout
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
