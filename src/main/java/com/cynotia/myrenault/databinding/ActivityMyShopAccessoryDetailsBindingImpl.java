/*
 * Wires the accessory details screen's views into the fields of its abstract parent binding. A
 * static table maps view IDs to slots in the array that mapBindings fills from the inflated tree,
 * and the private constructor casts each slot into the parent's fields. The binding declares no
 * variables and observes no fields, so setVariable stores nothing, onFieldChange reports no change
 * and executeBindings only clears the single dirty flag. The constructor ends with invalidateAll,
 * which sets that flag and asks for a rebind. hasPendingBindings stays true until executeBindings
 * has run.
 */
package com.cynotia.myrenault.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cynotia.myrenault.R;

public class ActivityMyShopAccessoryDetailsBindingImpl extends ActivityMyShopAccessoryDetailsBinding {

    /**
     * There are no include tags to resolve, so mapBindings receives null for the include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each key is a view ID and each value is its slot in the bindings array. Slots 0 and 1
        // are not listed; the constructor reads them as the CoordinatorLayout and the FrameLayout
        // and then clears their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_layout, 2);
        sViewsWithIds.put(R.id.loading_layout, 3);
        sViewsWithIds.put(R.id.bottom_layout, 4);
        sViewsWithIds.put(R.id.accessory_details_swipe, 5);
        sViewsWithIds.put(R.id.main_layout, 6);
        sViewsWithIds.put(R.id.accessory_details_title, 7);
        sViewsWithIds.put(R.id.accessory_details_category, 8);
        sViewsWithIds.put(R.id.accessory_details_ref_icon, 9);
        sViewsWithIds.put(R.id.accessory_details_ref_text, 10);
        sViewsWithIds.put(R.id.accessory_details_desc_icon, 11);
        sViewsWithIds.put(R.id.accessory_details_desc_text, 12);
        sViewsWithIds.put(R.id.accessory_details_model_layout, 13);
        sViewsWithIds.put(R.id.accessory_details_model_icon, 14);
        sViewsWithIds.put(R.id.accessory_details_model_text, 15);
        sViewsWithIds.put(R.id.accessory_details_delivery_layout, 16);
        sViewsWithIds.put(R.id.accessory_details_delivery_icon, 17);
        sViewsWithIds.put(R.id.accessory_details_delivery_text, 18);
        sViewsWithIds.put(R.id.accessory_details_delivery_bold_text, 19);
        sViewsWithIds.put(R.id.accessory_details_price_icon, 20);
        sViewsWithIds.put(R.id.accessory_details_base_price_text, 21);
        sViewsWithIds.put(R.id.accessory_details_promotion_price_text, 22);
        sViewsWithIds.put(R.id.accessory_details_savings_label, 23);
        sViewsWithIds.put(R.id.accessory_details_savings_value, 24);
        sViewsWithIds.put(R.id.accessory_details_quantity_item, 25);
        sViewsWithIds.put(R.id.accessory_details_quantity_btn, 26);
        sViewsWithIds.put(R.id.interest_layout, 27);
        sViewsWithIds.put(R.id.accessory_details_interest_icon, 28);
        sViewsWithIds.put(R.id.accessory_details_interest_text, 29);
        sViewsWithIds.put(R.id.accessory_details_interested_recycler_view, 30);
        sViewsWithIds.put(R.id.accessory_details_interested_not_found, 31);
        sViewsWithIds.put(R.id.appbar, 32);
        sViewsWithIds.put(R.id.collapsing_toolbar, 33);
        sViewsWithIds.put(R.id.accessory_details_photo, 34);
        sViewsWithIds.put(R.id.accessory_promotion, 35);
        sViewsWithIds.put(R.id.activity_my_shop_deatils_toolbar, 36);
    }
    /**
     * The root view is held here because none of the parent's constructor arguments carries it.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    public ActivityMyShopAccessoryDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 37 is the highest slot, 36 for the toolbar, plus one. For example,
        // accessory_details_photo maps to 34, so bindings[34] is cast to ImageView and passed in
        // the parent's photo position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ActivityMyShopAccessoryDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. Arguments bind by position to the
        // parent constructor, not by slot number. Swapping two of the same type, such as two
        // RenaultTextView slots, would compile but wire the wrong view.
        super(bindingComponent, root, 0
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[21]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[8]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[19]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[16]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[18]
            , (android.widget.ImageView) bindings[11]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[12]
            , (android.widget.ImageView) bindings[28]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[29]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[15]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[20]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[22]
            , (com.cynotia.myrenault.component.buttons.RenaultPrimaryButton) bindings[26]
            , (com.cynotia.myrenault.component.QuantityEditorLayout) bindings[25]
            , (android.widget.ImageView) bindings[9]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[10]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[23]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[24]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[7]
            , (com.cynotia.myrenault.component.PromotionView) bindings[35]
            , (androidx.appcompat.widget.Toolbar) bindings[36]
            , (com.google.android.material.appbar.AppBarLayout) bindings[32]
            , (android.view.View) bindings[4]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[33]
            , (android.view.View) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            );
        // frameLayout is read from bindings[1] by the parent; its tag was needed only to locate it
        // during mapping.
        this.frameLayout.setTag(null);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        // Stores this binding on the root so that later bind calls on the same view can find it.
        setRootTag(root);
        // This runs after every field is assigned, so a scheduled rebind sees fully wired fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x1 is the only bit this binding uses. The lock pairs with the ones in
        // hasPendingBindings and executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it on this call.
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
        // There are no variables, so any variableId returns true and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there is nothing to observe, so no change ever marks the
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to apply. Resetting the flag to 0 is what makes
        // hasPendingBindings report false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
