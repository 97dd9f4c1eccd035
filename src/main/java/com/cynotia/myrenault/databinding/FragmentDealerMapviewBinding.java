/*
 * Declares the typed handle to the coordinator layout of fragment_dealer_mapview, along with the
 * static factories that produce a binding for it. The inflate overloads inflate the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to a view tree that is already
 * inflated. Both return the subclass picked for this layout id. The layout declares no variables,
 * so apart from the factories the class only holds the view reference.
 */
package com.cynotia.myrenault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynotia.myrenault.R;

public abstract class FragmentDealerMapviewBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout fragmentDealersMapView;

  protected FragmentDealerMapviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout fragmentDealersMapView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentDealersMapView = fragmentDealersMapView;
  }

  @NonNull
  public static FragmentDealerMapviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component from DataBindingUtil, which is null when none was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDealerMapviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root. root still supplies
    // layout params when it is false.
    return ViewDataBinding.<FragmentDealerMapviewBinding>inflateInternal(inflater, R.layout.fragment_dealer_mapview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDealerMapviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDealerMapviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent means the root is neither attached nor given a container's layout params.
    return ViewDataBinding.<FragmentDealerMapviewBinding>inflateInternal(inflater, R.layout.fragment_dealer_mapview, null, false, component);
  }

  public static FragmentDealerMapviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDealerMapviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The fixed layout id selects which binding class the lookup returns.
    return (FragmentDealerMapviewBinding)bind(component, view, R.layout.fragment_dealer_mapview);
  }
}
