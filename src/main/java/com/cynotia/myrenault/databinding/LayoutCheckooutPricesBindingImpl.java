/*
 * Binds the layout_checkoout_prices tree, which has no expressions. The constructor maps the views
 * into sixteen slots, passes fifteen of them to the base class and keeps the root LinearLayout.
 * The dirty-flag cycle still runs: invalidateAll sets 0x1 and requests a rebind, and
 * executeBindings only clears the flags. hasPendingBindings therefore reports true only until that
 * first pass.
 */
package com.cynotia.myrenault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cynotia.myrenault.R;

public class LayoutCheckooutPricesBindingImpl extends LayoutCheckooutPricesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 1–15 and slot 0 is the root, so every named view is found by id rather
        // than by a binding tag.
        sViewsWithIds.put(R.id.checkout_activity_promo_code_holderLayout, 1);
        sViewsWithIds.put(R.id.checkout_activity_promo_code_holder, 2);
        sViewsWithIds.put(R.id.promoBtnLayout, 3);
        sViewsWithIds.put(R.id.applyPromoCode, 4);
        sViewsWithIds.put(R.id.deletePromoCode, 5);
        sViewsWithIds.put(R.id.promoCodeProgress, 6);
        sViewsWithIds.put(R.id.subtotalAndDiscountLayoutsContainer, 7);
        sViewsWithIds.put(R.id.layoutSubtotal, 8);
        sViewsWithIds.put(R.id.checkout_activity_subtotal, 9);
        sViewsWithIds.put(R.id.layoutDiscount, 10);
        sViewsWithIds.put(R.id.checkout_activity_discount_name, 11);
        sViewsWithIds.put(R.id.checkout_activity_discout, 12);
        sViewsWithIds.put(R.id.checkout_activity_total_price, 13);
        sViewsWithIds.put(R.id.checkout_activity_savings_label, 14);
        sViewsWithIds.put(R.id.checkout_activity_savings_value, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutCheckooutPricesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root plus the fifteen ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LayoutCheckooutPricesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the base constructor's parameter order. For example, applyPromoCode is
        // slot 4 and the promo-code holder layout is slot 1, matching the id table.
        super(bindingComponent, root, 0
            , (com.cynotia.myrenault.component.buttons.RenaultPrimaryButton) bindings[4]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[11]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.cynotia.myrenault.component.RenaultInputLayout) bindings[1]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[14]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[15]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[9]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[13]
            , (com.cynotia.myrenault.component.buttons.RenaultButton) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root carries a mapping tag to clear, because every other view was located by
        // id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets 0x1 so the binding counts as pending until the first, empty, pass runs.
        invalidateAll();
    }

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
        // Nothing is stored, and true is returned for any id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view depends on a variable, so clearing the flags is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
