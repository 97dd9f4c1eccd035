/*
 * Wires the profile photo layout's views into the abstract binding without binding any data. Four
 * views are found by id into slots 1 to 4, and the tagged root goes into slot 0. With no variables
 * and no observed fields, the dirty-flag cycle tracks only the one full-rebind bit, and
 * executeBindings simply clears it.
 */
package com.cynotia.myrenault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class EditProfilePhotoLayoutBindingImpl extends EditProfilePhotoLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These ids fill slots 1 to 4. Slot 0 is the tagged root, which makes five slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cynotia.myrenault.R.id.activity_editMyProfile_layoutAvatar_noPhoto, 1);
        sViewsWithIds.put(com.cynotia.myrenault.R.id.activity_editMyProfile_avatar, 2);
        sViewsWithIds.put(com.cynotia.myrenault.R.id.activity_editMyProfile_takePhoto, 3);
        sViewsWithIds.put(com.cynotia.myrenault.R.id.progressPhoto, 4);
    }
    private long mDirtyFlags = -1L;

    public EditProfilePhotoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EditProfilePhotoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            );
        // Only the root carried a binding tag. The views found by id keep their tags.
        this.activityEditMyProfileLayoutAvatar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the whole flag set, and it means a full rebind.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to push into the views. Clearing the bits is what lets
        // hasPendingBindings report false after the first pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
