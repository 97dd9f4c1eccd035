/*
 * Implements the menu binding: it fills the user email, full name and photo from a MenuUserInfo
 * and watches that object, so a whole-object change refreshes them. setAccount registers the
 * object, marks bit 0x1 and requests a rebind, while invalidateAll marks bit 0x4. executeBindings
 * runs its updates when either bit is set and writes all three views together. The previous photo
 * value is kept between passes, so the image loader receives both the old value and the new one.
 */
package com.cynotia.myrenault.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultTextView;
import com.cynotia.myrenault.model.ui.MenuUserInfo;
import com.cynotia.myrenault.ui.controls.MenuPanelListItem;
import com.cynotia.myrenault.util.binding.BindingAdpaters;

public class FragmentMenuBindingImpl extends FragmentMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    // old variable values
    private String mOldAccountGetPhoto;
    /**
     * Starts with all bits set, so the binding is pending until invalidateAll narrows the flags to
     * 0x4.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 16 come from view ids; slots 0 to 3 (the root, photo, full name and email)
        // come from binding tags, matching the casts in the constructor.
        sViewsWithIds.put(R.id.profile_header, 4);
        sViewsWithIds.put(R.id.menuTheNewsBtn, 5);
        sViewsWithIds.put(R.id.menuBookServiceBtn, 6);
        sViewsWithIds.put(R.id.menuRewardsBtn, 7);
        sViewsWithIds.put(R.id.menuMyCarBtn, 8);
        sViewsWithIds.put(R.id.menuMyShopBtn, 9);
        sViewsWithIds.put(R.id.menuNotificationsBtn, 10);
        sViewsWithIds.put(R.id.menuOrdersBtn, 11);
        sViewsWithIds.put(R.id.menuMyDealerBtn, 12);
        sViewsWithIds.put(R.id.menuAssistanceBtn, 13);
        sViewsWithIds.put(R.id.menuProfileBtn, 14);
        sViewsWithIds.put(R.id.menuReferFriendBtn, 15);
        sViewsWithIds.put(R.id.menuLogoutBtn, 16);
    }

    public FragmentMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots, one for each bindings index from 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field: the account, at id 0.
        super(bindingComponent, root, 1
                , (MenuPanelListItem) bindings[13]
                , (MenuPanelListItem) bindings[6]
                , (MenuPanelListItem) bindings[16]
                , (MenuPanelListItem) bindings[8]
                , (MenuPanelListItem) bindings[12]
                , (MenuPanelListItem) bindings[9]
                , (MenuPanelListItem) bindings[10]
                , (MenuPanelListItem) bindings[11]
                , (MenuPanelListItem) bindings[14]
                , (MenuPanelListItem) bindings[15]
                , (MenuPanelListItem) bindings[7]
                , (MenuPanelListItem) bindings[5]
                , (RenaultTextView) bindings[3]
                , (RenaultTextView) bindings[2]
                , (ImageView) bindings[1]
                , (RelativeLayout) bindings[4]
                );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.menuUserEmail.setTag(null);
        this.menuUserFullName.setTag(null);
        this.menuUserPhoto.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings fill the header even if setAccount is never called, in
        // which case all three views receive null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 16 and 1 are the generated variable ids; anything else returns false.
        if (16 == variableId) {
            setIsNewServiceBooking((boolean) variable);
        }
        else if (1 == variableId) {
            setAccount((MenuUserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value only: no dirty bit, notification or rebind follows, and executeBindings
     * never reads it.
     */
    @Override
    public void setIsNewServiceBooking(boolean IsNewServiceBooking) {
        this.mIsNewServiceBooking = IsNewServiceBooking;
    }
    @Override
    public void setAccount(@Nullable MenuUserInfo Account) {
        // Moves the observer from any previous account to this one, so later notifications arrive
        // at onFieldChange as local field 0.
        updateRegistration(0, Account);
        this.mAccount = Account;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAccount((MenuUserInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAccount(MenuUserInfo Account, int fieldId) {
        // Only fieldId 0, a change notified for the whole object, triggers a refresh; a
        // notification for a single property returns false and leaves the views as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock leaves a setter called meanwhile to mark
            // its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String accountGetEmail = null;
        MenuUserInfo account = mAccount;
        String accountGetPhoto = null;
        String accountGetFullName = null;

        // 0x5 is the account bit or the full-refresh bit; a null account leaves all three strings
        // null.
        if ((dirtyFlags & 0x5L) != 0) {
                if (account != null) {
                    // read account.email
                    accountGetEmail = account.getEmail();
                    // read account.photo
                    accountGetPhoto = account.getPhoto();
                    // read account.fullName
                    accountGetFullName = account.getFullName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.menuUserEmail, accountGetEmail);
            TextViewBindingAdapter.setText(this.menuUserFullName, accountGetFullName);
            // The loader gets the photo from the previous pass along with the new one; on the
            // first pass the old value is null.
            BindingAdpaters.loadProfileImage(this.menuUserPhoto, mOldAccountGetPhoto, accountGetPhoto);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Saved only after the loader call, so that call still sees the prior value.
            this.mOldAccountGetPhoto = accountGetPhoto;
        }
    }
}
