/*
 * Binds a ViewState to the visibility of the empty, error and progress views of the
 * current-services screen, and sends clicks on one button to the presenter's loadData. Setters and
 * observed property changes only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock, reads isEmpty, isError and isLoading, and
 * updates only the views whose bits were set. The state is observed as local field 0, so its
 * notifications arrive through onFieldChange and onChangeState. The presenter is read only at
 * click time.
 */
package com.cynotia.myrenault.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.buttons.RenaultButton;
import com.cynotia.myrenault.generated.callback.OnClickListener;
import com.cynotia.myrenault.model.ui.ViewState;
import com.cynotia.myrenault.mvp.cotract.service.current.ServiceVisitsCurrentContract;

public class FragmentCurrentServicesBindingImpl extends FragmentCurrentServicesBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Views that have an id but no binding expression take the trailing slots 5 and 6 of the
    // bindings array. Slots 0 to 4 hold the root and the bound views.
    sViewsWithIds.put(R.id.currentServicesList, 5);
    sViewsWithIds.put(R.id.emptyIcon, 6);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * Button at slot 3 whose only binding is the click listener.
   */
  @NonNull
  private final RenaultButton mboundView3;

  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback18;

  // dirty flag
  private  long mDirtyFlags = -1L;

  public FragmentCurrentServicesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree and fills a 7-slot array, one slot per index used in the
    // constructor below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentCurrentServicesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the count of observable local fields: only the state is observed, as field 0.
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[5]
        , (ImageView) bindings[6]
        , (RelativeLayout) bindings[4]
        , (LinearLayout) bindings[2]
        , (RelativeLayout) bindings[1]
        );
    // Clears the tags that mapBindings used to locate these views.
    this.emptyView.setTag(null);
    this.errorView.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (RenaultButton) bindings[3];
    this.mboundView3.setTag(null);
    this.progressView.setTag(null);
    // Stores this binding on the root view so that a later bind or lookup on that view returns it.
    setRootTag(root);
    // listeners
    mCallback18 = new OnClickListener(this, 1);
    // Marks everything dirty, so the first pass sets all three visibilities and attaches the click
    // listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x20 is the full-rebind bit. It matches every mask tested in executeBindings, including
      // the 0x20 mask that attaches the listener. Assigning it rather than OR-ing drops other
      // pending bits, which 0x20 already covers.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any bit counts as pending, including the listener bit 0x2, which triggers no view update.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 30: state, 22: listener
    if (30 == variableId) {
      setState((ViewState) variable);
    }
    else if (22 == variableId) {
      setListener((ServiceVisitsCurrentContract.Presenter) variable);
    }
    else {
      // An unknown id is not stored, and the caller sees false.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setState(@Nullable ViewState State) {
    // Moves observation to the new state as local field 0, so its later property changes reach
    // onFieldChange. A null state leaves nothing observed.
    updateRegistration(0, State);
    this.mState = State;
    synchronized(this) {
      // Bit 0x1 is in the empty, error and loading masks, so a new state refreshes all three
      // views.
      mDirtyFlags |= 0x1L;
    }
    // Notifies callbacks registered on this binding itself. This is separate from the rebind
    // request that follows.
    notifyPropertyChanged(30);
    super.requestRebind();
  }
  @Override
  public void setListener(@Nullable ServiceVisitsCurrentContract.Presenter Listener) {
    this.mListener = Listener;
    synchronized(this) {
      // Bit 0x2 is in none of the masks in executeBindings. A new presenter takes effect because
      // the click callback reads mListener when a click happens.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Only local field 0 exists. Any other id returns false, so no rebind is scheduled.
        return onChangeState((ViewState) object, fieldId);
    }
    return false;
  }
  // field ids: 0 = all, 23 = loading, 10 = error, 9 = empty
  private boolean onChangeState(ViewState State, int fieldId) {
    // Each recognised property sets the narrowest bit. For example, a loading change sets 0x4,
    // which only the 0x25 mask contains, so only progressView is updated on the next pass.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 23) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 10) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 9) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    // Other state properties don't affect this layout, so false tells the caller that no rebind is
    // needed.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock keeps any bits set by another thread during the
    // pass for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean stateEmpty = false;
    boolean stateError = false;
    int emptyViewVISIBLEViewGONE = 0;
    int errorViewVISIBLEViewGONE = 0;
    boolean stateLoading = false;
    // Read once, so the whole pass works from one state even if setState runs at the same time.
    ViewState state = mState;
    int progressViewVISIBLEViewGONE = 0;
    ServiceVisitsCurrentContract.Presenter listener = mListener;

    // 0x3d is 0x1 | 0x4 | 0x8 | 0x10 | 0x20. A listener-only change (0x2) skips all state reads.
    if ((dirtyFlags & 0x3dL) != 0) {

      // 0x31 means the state was replaced, empty changed, or a full rebind is due. For example,
      // dirty 0x10 matches 0x31 but not 0x29 or 0x25, so only emptyView is recomputed.
      if ((dirtyFlags & 0x31L) != 0) {
          // read state.empty
          stateEmpty = false;
        // A null state leaves stateEmpty false, so emptyView becomes GONE. Error and loading
        // follow the same rule below.
        if (state != null) {
          // read state.empty
          stateEmpty = state.isEmpty();
        }
        if((dirtyFlags & 0x31L) != 0) {
          if(stateEmpty) {
              dirtyFlags |= 0x80L;
          }
          else {
              dirtyFlags |= 0x40L;
          }
        }
          // read state.empty ? View.VISIBLE : View.GONE
          emptyViewVISIBLEViewGONE = ((stateEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
      if ((dirtyFlags & 0x29L) != 0) {
          // read state.error
          stateError = false;
        if (state != null) {
          // read state.error
          stateError = state.isError();
        }
        if((dirtyFlags & 0x29L) != 0) {
          if(stateError) {
              dirtyFlags |= 0x200L;
          }
          else {
              dirtyFlags |= 0x100L;
          }
        }
          // read state.error ? View.VISIBLE : View.GONE
          errorViewVISIBLEViewGONE = ((stateError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
      if ((dirtyFlags & 0x25L) != 0) {
          // read state.loading
          stateLoading = false;
        if (state != null) {
          // read state.loading
          stateLoading = state.isLoading();
        }
        if((dirtyFlags & 0x25L) != 0) {
          if(stateLoading) {
              dirtyFlags |= 0x800L;
          }
          else {
              dirtyFlags |= 0x400L;
          }
        }
          // read state.loading ? View.VISIBLE : View.GONE
          progressViewVISIBLEViewGONE = ((stateLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
    }
    // The same masks guard the setter calls, so a view is touched only when its value was
    // recomputed above.
    if ((dirtyFlags & 0x31L) != 0) {
        this.emptyView.setVisibility(emptyViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x29L) != 0) {
      this.errorView.setVisibility(errorViewVISIBLEViewGONE);
    }
    // Only a full rebind attaches the listener. The listener object never changes, so setting it
    // once is enough.
    if ((dirtyFlags & 0x20L) != 0) {
      this.mboundView3.setOnClickListener(mCallback18);
    }
    if ((dirtyFlags & 0x25L) != 0) {
      this.progressView.setVisibility(progressViewVISIBLEViewGONE);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    ServiceVisitsCurrentContract.Presenter listener = mListener;
    boolean listenerJavaLangObjectNull = false;

    listenerJavaLangObjectNull = (listener) != (null);
    // With no presenter set, the click is ignored. sourceId is not checked because this binding
    // has a single callback.
    if (listenerJavaLangObjectNull) {
      listener.loadData();
    }
  }
  /* flag mapping
      flag 0 (0x1L): state
      flag 1 (0x2L): listener
      flag 2 (0x4L): state.loading
      flag 3 (0x8L): state.error
      flag 4 (0x10L): state.empty
      flag 5 (0x20L): null
      flag 6 (0x40L): state.empty ? View.VISIBLE : View.GONE
      flag 7 (0x80L): state.empty ? View.VISIBLE : View.GONE
      flag 8 (0x100L): state.error ? View.VISIBLE : View.GONE
      flag 9 (0x200L): state.error ? View.VISIBLE : View.GONE
      flag 10 (0x400L): state.loading ? View.VISIBLE : View.GONE
      flag 11 (0x800L): state.loading ? View.VISIBLE : View.GONE
    flag mapping end*/
}
