/*
 * Concrete binding for fragment_shop. It collects 18 views in one pass of mapBindings and passes
 * them to the abstract parent in field order. Sixteen are found through the id map and two through
 * their tags. The layout binds no variables, so the rebind cycle only raises and clears a single
 * dirty flag and never writes to a view.
 */
package com.cynotia.myrenault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cynotia.myrenault.R;

public class FragmentShopBindingImpl extends FragmentShopBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only slots 2 to 17 are listed. Slots 0 and 1 hold the swipe view and the main layout,
        // which have no id entry. The array size 18 therefore covers slots 0 to 17.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_accessories_for_renault_list, 2);
        sViewsWithIds.put(R.id.fragment_accessories_featured_list, 3);
        sViewsWithIds.put(R.id.fragment_accessories_layout_scroll, 4);
        sViewsWithIds.put(R.id.fragment_accessories_banner_and_search_layout, 5);
        sViewsWithIds.put(R.id.fragment_accessories_banner, 6);
        sViewsWithIds.put(R.id.fragment_accessories_search, 7);
        sViewsWithIds.put(R.id.fragment_accessories_for_renault_view, 8);
        sViewsWithIds.put(R.id.fragment_accessories_for_renault_lbl, 9);
        sViewsWithIds.put(R.id.fragment_accessories_for_renault_btn, 10);
        sViewsWithIds.put(R.id.fragment_accessories_featured_view, 11);
        sViewsWithIds.put(R.id.fragment_accessories_featured_lbl, 12);
        sViewsWithIds.put(R.id.fragment_accessories_all_products, 13);
        sViewsWithIds.put(R.id.fragment_accessories_stub_error, 14);
        sViewsWithIds.put(R.id.fragment_accessories_stub_error_icon, 15);
        sViewsWithIds.put(R.id.fragment_accessories_stub_error_text, 16);
        sViewsWithIds.put(R.id.fragment_accessories_stub_error_button, 17);
    }

    public FragmentShopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the array before delegating, because every parent argument is read from it. For
        // example, bindings[7] becomes fragmentAccessoriesSearch.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentShopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.cynotia.myrenault.component.buttons.RenaultPrimaryButton) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[12]
            , (android.view.View) bindings[3]
            , (android.widget.RelativeLayout) bindings[11]
            , (com.cynotia.myrenault.component.buttons.RenaultButton) bindings[10]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[9]
            , (android.view.View) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (com.cynotia.myrenault.component.RenaultSearchView) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            , (com.cynotia.myrenault.component.buttons.RenaultButton) bindings[17]
            , (android.widget.ImageView) bindings[15]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[16]
            , (com.cynotia.myrenault.ui.controls.CustomPullToRefresh) bindings[0]
            );
        // Clears the binding markers on the two views found by tag. No separate root field is
        // kept, because the swipe view from slot 0 is already a public field.
        this.fragmentAccessoriesLayoutMain.setTag(null);
        this.fragmentAccessoriesSwipeView.setTag(null);
        setRootTag(root);
        // Raises the dirty flag so the first executeBindings pass is scheduled.
        invalidateAll();
    }

    /**
     * Sets the single flag this binding uses, under the same lock executeBindings takes, then asks
     * the library to schedule a rebind.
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

    /**
     * No observable fields exist, since the local field count is zero, so this never asks for a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the dirty flag. After the first pass, hasPendingBindings returns false until
     * invalidateAll runs again.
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
