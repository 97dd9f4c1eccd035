/*
 * Concrete binding for fragment_dealer_search that only locates views: the root plus four views
 * found by id, with no variables, observed fields or expressions. Construction maps the tree,
 * clears the root's tag, records the binding on the root and schedules one pass. That pass only
 * clears the dirty flags.
 */
package com.cynotia.myrenault.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultTextView;

public class FragmentDealerSearchBindingImpl extends FragmentDealerSearchBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The id-only views take slots 1 to 4 and the root takes slot 0, which is why a 5-slot array
    // is passed to mapBindings.
    sViewsWithIds.put(R.id.fragment_search_dealer_swipe, 1);
    sViewsWithIds.put(R.id.fragment_search_dealer_recycler_view, 2);
    sViewsWithIds.put(R.id.fragment_search_dealer_error_layout, 3);
    sViewsWithIds.put(R.id.fragment_search_dealer_error_text_view, 4);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  // dirty flag
  private  long mDirtyFlags = -1L;

  public FragmentDealerSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentDealerSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order differs from slot order: the error layout is slot 3, the text view slot 4,
    // the list slot 2 and the swipe container slot 1.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[3]
        , (RenaultTextView) bindings[4]
        , (RecyclerView) bindings[2]
        , (SwipeRefreshLayout) bindings[1]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Only the root carries a tag to clear here. The other views were found by their ids.
    this.mboundView0.setTag(null);
    setRootTag(root);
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
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }


  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // With nothing bound, the pass only resets the flags under the lock.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
