/*
 * Concrete binding for fragment_update_mileage. It maps four views in one pass and hands three of
 * them to the parent. The root RelativeLayout in slot 0 is kept privately. With no variables or
 * observed fields, a rebind only clears a dirty flag.
 */
package com.cynotia.myrenault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cynotia.myrenault.R;

public class FragmentUpdateMileageBindingImpl extends FragmentUpdateMileageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three ids take slots 1 to 3. Slot 0 is the root, so mapBindings gets size 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_update_mileage_car_details, 1);
        sViewsWithIds.put(R.id.fragment_update_mileage_input_layout, 2);
        sViewsWithIds.put(R.id.fragment_update_mileage_input, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentUpdateMileageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentUpdateMileageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3, the input, is passed before slot 2, its input layout, because the parent
        // constructor follows field order, not slot order.
        super(bindingComponent, root, 0
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (com.cynotia.myrenault.component.RenaultInputLayout) bindings[2]
            );
        // Clears the marker tag mapBindings used to find the root, then records this binding on
        // the root view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock and asks the library to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Resets the flag without writing to any view, so hasPendingBindings turns false after the
     * first pass.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
