/*
 * Concrete binding for fragment_search_accessory. The public constructor walks the inflated tree
 * once and collects 14 views into an array, and the private constructor hands them to the abstract
 * parent by position. The layout has no variables and observes no fields, so the rebind cycle only
 * tracks one dirty flag: invalidateAll sets it, requestRebind schedules executeBindings, and
 * executeBindings clears it without touching any view.
 */
package com.cynotia.myrenault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cynotia.myrenault.R;

public class FragmentSearchAccessoryBindingImpl extends FragmentSearchAccessoryBinding {

    /**
     * Null means mapBindings builds no nested bindings for included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the
        // ids fill slots 1 to 13, and the size 14 passed to mapBindings must equal the highest
        // slot plus one.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_search_accessory_swipe, 1);
        sViewsWithIds.put(R.id.fragment_search_accessory_main_content, 2);
        sViewsWithIds.put(R.id.fragment_search_accessory_search_view, 3);
        sViewsWithIds.put(R.id.fragment_search_accessory_categories, 4);
        sViewsWithIds.put(R.id.fragment_search_accessory_categories_lbls, 5);
        sViewsWithIds.put(R.id.fragment_search_accessory_category_lbl, 6);
        sViewsWithIds.put(R.id.fragment_search_accessory_category_results_count, 7);
        sViewsWithIds.put(R.id.fragment_search_accessory_sort_img, 8);
        sViewsWithIds.put(R.id.fragment_search_accessory_list, 9);
        sViewsWithIds.put(R.id.activity_search_accessories_stub_error, 10);
        sViewsWithIds.put(R.id.activity_search_accessories_stub_error_icon, 11);
        sViewsWithIds.put(R.id.activity_search_accessories_stub_error_text, 12);
        sViewsWithIds.put(R.id.activity_search_accessories_stub_error_button, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentSearchAccessoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs first because its array supplies every parent constructor argument. For
        // example, the view with id fragment_search_accessory_swipe lands in bindings[1] and
        // becomes fragmentSearchAccessorySwipe.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentSearchAccessoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[10]
            , (com.cynotia.myrenault.component.buttons.RenaultButton) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[6]
            , (com.cynotia.myrenault.component.RenaultTextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.cynotia.myrenault.component.RenaultSearchView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            );
        // The root RelativeLayout has no entry in the id map, so it comes from slot 0. Clearing
        // its tag removes the binding marker that mapBindings used to find it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Sets the dirty flag and schedules the first executeBindings pass.
        invalidateAll();
    }

    /**
     * Replaces the all-ones initial value with the single bit this binding uses. The assignment is
     * done under the lock because executeBindings resets the same field.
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
     * With a local field count of zero, no observable is ever registered. Returning false
     * therefore means no rebind is ever requested from here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the dirty flag under the lock, so hasPendingBindings reports false after the
     * first pass. No view is written, since nothing is bound.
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
