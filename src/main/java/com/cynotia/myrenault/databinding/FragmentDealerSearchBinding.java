/*
 * Declares typed handles to the four named views of fragment_dealer_search: a swipe-to-refresh
 * container, a recycler list, and an error layout with its text view. The inflate overloads
 * inflate the layout through ViewDataBinding.inflateInternal, and the bind overloads attach to a
 * tree that is already inflated. Each returns the binding subclass picked for this layout id.
 * There are no bindable variables, so callers work these views directly through the public fields.
 */
package com.cynotia.myrenault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultTextView;

public abstract class FragmentDealerSearchBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout fragmentSearchDealerErrorLayout;

  @NonNull
  public final RenaultTextView fragmentSearchDealerErrorTextView;

  @NonNull
  public final RecyclerView fragmentSearchDealerRecyclerView;

  @NonNull
  public final SwipeRefreshLayout fragmentSearchDealerSwipe;

  protected FragmentDealerSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout fragmentSearchDealerErrorLayout,
      RenaultTextView fragmentSearchDealerErrorTextView, RecyclerView fragmentSearchDealerRecyclerView,
      SwipeRefreshLayout fragmentSearchDealerSwipe) {
    // The handles are final and assigned only here, so each one stays tied to the view found when
    // the binding was created.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentSearchDealerErrorLayout = fragmentSearchDealerErrorLayout;
    this.fragmentSearchDealerErrorTextView = fragmentSearchDealerErrorTextView;
    this.fragmentSearchDealerRecyclerView = fragmentSearchDealerRecyclerView;
    this.fragmentSearchDealerSwipe = fragmentSearchDealerSwipe;
  }

  @NonNull
  public static FragmentDealerSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDealerSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot controls whether the layout is added to root. root still provides layout params
    // when it is false.
    return ViewDataBinding.<FragmentDealerSearchBinding>inflateInternal(inflater, R.layout.fragment_dealer_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDealerSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDealerSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view has no container layout params and stays
    // detached.
    return ViewDataBinding.<FragmentDealerSearchBinding>inflateInternal(inflater, R.layout.fragment_dealer_search, null, false, component);
  }

  public static FragmentDealerSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDealerSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class the lookup returns, which is what makes this cast
    // match.
    return (FragmentDealerSearchBinding)bind(component, view, R.layout.fragment_dealer_search);
  }
}
