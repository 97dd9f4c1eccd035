/*
 * Concrete binding for activity_car_maintenance, a layout with no variables or observed fields.
 * The public constructor calls mapBindings, which walks the view tree and fills a 13-slot array,
 * using sViewsWithIds to place each view by id. The private constructor casts the slots to the
 * parent's fields and keeps slot 0, the root CoordinatorLayout. The dirty-flag methods follow the
 * ViewDataBinding rebind cycle, but executeBindings only clears the flag because nothing is bound.
 */
package com.cynotia.myrenault.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cynotia.myrenault.R;

public class ActivityCarMaintenanceBindingImpl extends ActivityCarMaintenanceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the array indices cast in the private constructor; changing
        // one without the other assigns the wrong view or fails the cast.
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.activity_car_maintenance_toolbar, 2);
        sViewsWithIds.put(R.id.car_maintenance_swipe, 3);
        sViewsWithIds.put(R.id.car_maintenance_top_panel, 4);
        sViewsWithIds.put(R.id.car_maintenance_model, 5);
        sViewsWithIds.put(R.id.car_maintenance_version, 6);
        sViewsWithIds.put(R.id.car_maintenance_mileage_label, 7);
        sViewsWithIds.put(R.id.car_maintenance_mileage_input, 8);
        sViewsWithIds.put(R.id.car_maintenance_reg_number, 9);
        sViewsWithIds.put(R.id.car_maintenance_separator, 10);
        sViewsWithIds.put(R.id.car_maintenance_services, 11);
        sViewsWithIds.put(R.id.car_maintenance_disclaimer, 12);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityCarMaintenanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array length: the root at index 0 plus the twelve ids above at 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityCarMaintenanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[12]
            , (android.widget.EditText) bindings[8]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[7]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[5]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[9]
            , (android.view.View) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[6]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view so it can later be looked up from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough since there are no variables to track separately;
                // requestRebind then schedules executeBindings.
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
        // Accepts any variableId, ignores the value and returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
