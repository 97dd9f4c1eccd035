/*
 * Concrete binding for activity_location_address. It lists nine view IDs with slot numbers 1 to 9
 * and lets mapBindings collect the matching views into a ten-element array whose slot 0 is the
 * root CoordinatorLayout. It then hands the slots to the parent constructor in field order. The
 * layout has no bound expressions, so the rebind cycle is just a single dirty flag that
 * invalidateAll sets, executeBindings clears, and hasPendingBindings tests.
 */
package com.cynotia.myrenault.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynotia.myrenault.R;

public class ActivityLocationAddressBindingImpl extends ActivityLocationAddressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // This table drives the slot layout. For example, R.id.location_address_house_no_value
        // maps to 8, and that is why bindings[8] is cast to EditText below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.service_location_title, 3);
        sViewsWithIds.put(R.id.location_address_text_layout, 4);
        sViewsWithIds.put(R.id.location_address_text_lbl, 5);
        sViewsWithIds.put(R.id.location_address_text_value, 6);
        sViewsWithIds.put(R.id.location_address_house_no_lbl, 7);
        sViewsWithIds.put(R.id.location_address_house_no_value, 8);
        sViewsWithIds.put(R.id.activity_location_address_progress, 9);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityLocationAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is one slot for the root plus the nine IDs. Adding an ID to the table requires
        // raising this count, or that view's slot would lie past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityLocationAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the parameter order. For example, bindings[9], the progress
        // FrameLayout, comes first because the parent's parameters are sorted by name.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[9]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[5]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[6]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Removes the layout marker tag from the root view. setRootTag then stores this binding on
        // root so it can be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first, empty rebind. hasPendingBindings stays true until executeBindings
        // has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Guarded by this object's lock because requestRebind may lead to executeBindings
                // running on the main thread later.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The layout declares no variables, so any variable ID is reported as set and nothing
            // changes.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the parent is 0, so no observed field can raise a change
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, because there are no expressions or listeners
            // to update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
