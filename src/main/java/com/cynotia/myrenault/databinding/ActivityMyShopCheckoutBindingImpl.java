/*
 * Resolves the checkout screen's views and its included price layout into the parent's fields.
 * Unlike the other screens, it observes one field, the nested prices binding. Two dirty bits are
 * used: 0x2 for a full invalidate and 0x1 for a change reported by prices. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to prices, so the
 * included layout is refreshed, checked and scoped together with this one.
 */
package com.cynotia.myrenault.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cynotia.myrenault.R;

public class ActivityMyShopCheckoutBindingImpl extends ActivityMyShopCheckoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table has the same size, 12, as the bindings array. setIncludes(1, ...) says
        // the view in slot 1 contains the include layout_checkoout_prices. Its binding lands in
        // slot 3 and is built from R.layout.layout_checkoout_prices.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"layout_checkoout_prices"},
            new int[] {3},
            new int[] {R.layout.layout_checkoout_prices});
        sViewsWithIds = new SparseIntArray();
        // Slots 0, 1 and 3 are absent: the root, the include's parent LinearLayout, and the
        // included binding.
        sViewsWithIds.put(R.id.error_layout, 2);
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.activity_my_shop_checkout_toolbar, 5);
        sViewsWithIds.put(R.id.checkout_activity_swipe, 6);
        sViewsWithIds.put(R.id.checkout_activity_recyclerview, 7);
        sViewsWithIds.put(R.id.checkout_activity_additional_comment_edittext, 8);
        sViewsWithIds.put(R.id.checkout_activity_switch, 9);
        sViewsWithIds.put(R.id.checkout_activity_place_order_regulations, 10);
        sViewsWithIds.put(R.id.checkout_activity_place_order_btn, 11);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    private final android.widget.LinearLayout pricesContainer;

    public ActivityMyShopCheckoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 12 is the highest slot, 11 for the place-order button, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityMyShopCheckoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers prices, which onFieldChange knows as local field 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.EditText) bindings[8]
            , (com.cynotia.myrenault.component.buttons.RenaultPrimaryButton) bindings[11]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (android.widget.Switch) bindings[9]
            , (android.view.View) bindings[2]
            , (com.cynotia.myrenault.databinding.LayoutCheckooutPricesBinding) bindings[3]
            );
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.pricesContainer = (android.widget.LinearLayout) bindings[1];
        this.pricesContainer.setTag(null);
        // Links prices to this binding as its container. It must follow super, which is where
        // prices is assigned.
        setContainedBinding(this.prices);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit; 0x1 is left for changes from prices.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child too, so the whole tree is rebound, not only this level.
        prices.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding is pending if its own flags are set or if prices still has work.
        if (prices.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same lifecycle owner to the included binding so it follows the same lifecycle
        // as this one.
        super.setLifecycleOwner(lifecycleOwner);
        prices.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is prices; any other ID returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePrices((com.cynotia.myrenault.databinding.LayoutCheckooutPricesBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePrices(com.cynotia.myrenault.databinding.LayoutCheckooutPricesBinding Prices, int fieldId) {
        // field id 0 means all properties changed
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
        // Own flags are cleared first. Then executeBindingsOn runs prices' pending bindings in the
        // same pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(prices);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
