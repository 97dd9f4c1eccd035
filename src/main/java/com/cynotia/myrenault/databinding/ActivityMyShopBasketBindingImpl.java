/*
 * Resolves the basket screen's views into its abstract parent's fields. mapBindings fills a
 * 13-slot array from the view tree using the static ID table, and the constructor casts each slot
 * into position. With no variables or observed fields, the single dirty bit is set by
 * invalidateAll and cleared by executeBindings, and hasPendingBindings reads it in between.
 */
package com.cynotia.myrenault.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cynotia.myrenault.R;

public class ActivityMyShopBasketBindingImpl extends ActivityMyShopBasketBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is not listed because it holds the root CoordinatorLayout, which the constructor
        // reads separately.
        sViewsWithIds.put(R.id.error_layout, 1);
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.activity_my_shop_basket_toolbar, 3);
        sViewsWithIds.put(R.id.shop_basket_swipe, 4);
        sViewsWithIds.put(R.id.nested_scroll, 5);
        sViewsWithIds.put(R.id.my_shop_basket_recyclerview, 6);
        sViewsWithIds.put(R.id.my_shop_basket_price_id, 7);
        sViewsWithIds.put(R.id.my_shop_basket_total_price, 8);
        sViewsWithIds.put(R.id.my_shop_basket_savings_label, 9);
        sViewsWithIds.put(R.id.my_shop_basket_savings_value, 10);
        sViewsWithIds.put(R.id.my_shop_basket_go_to_checkout_layout, 11);
        sViewsWithIds.put(R.id.my_shop_basket_go_to_checkout_btn, 12);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    public ActivityMyShopBasketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 13 is the highest slot, 12 for the checkout button, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityMyShopBasketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. The argument order follows the
        // parent constructor; for example, slot 12, the checkout button, goes fourth.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (com.cynotia.myrenault.component.buttons.RenaultPrimaryButton) bindings[12]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[9]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[10]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            );
        // Slot 0 is the root; its tag is cleared once it has been located.
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        // Registers this binding on the root so bind calls on it can find it. invalidateAll comes
        // last so all fields exist before any rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The single bit 0x1 marks the binding as needing a pass.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This reports true from construction, whose initial flag value is all ones, until
            // executeBindings resets the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so any variableId returns true and the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there are no change notifications to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind; clearing the flag ends the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
