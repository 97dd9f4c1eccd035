/*
 * Declares the typed view handles and bindable variables for the fragment_current_services layout,
 * along with the static factories that create a binding for it. The inflate overloads inflate the
 * layout through ViewDataBinding.inflateInternal, and the bind overloads wrap a view tree that is
 * already inflated. In both cases the result is the subclass picked for this layout id, such as
 * FragmentCurrentServicesBindingImpl. The ViewState and presenter live in protected fields. Their
 * setters are abstract so the subclass can record what changed and schedule a rebind, while the
 * getters just return the stored field.
 */
package com.cynotia.myrenault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.ViewState;
import com.cynotia.myrenault.mvp.cotract.service.current.ServiceVisitsCurrentContract;

public abstract class FragmentCurrentServicesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView currentServicesList;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final RelativeLayout progressView;

  /**
   * Holds the state last passed to setState. The subclass reads it on each rebind to set the
   * visibility of the empty, error and progress views.
   */
  @Bindable
  protected ViewState mState;

  /**
   * Presenter last passed to setListener. While it is null, clicks handled by the subclass do
   * nothing.
   */
  @Bindable
  protected ServiceVisitsCurrentContract.Presenter mListener;

  protected FragmentCurrentServicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView currentServicesList, ImageView emptyIcon, RelativeLayout emptyView,
      LinearLayout errorView, RelativeLayout progressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentServicesList = currentServicesList;
    this.emptyIcon = emptyIcon;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.progressView = progressView;
  }

  /**
   * Implementations must write mState before the rebind runs, because both getState and the
   * binding pass read that field.
   */
  public abstract void setState(@Nullable ViewState state);

  @Nullable
  public ViewState getState() {
    return mState;
  }

  public abstract void setListener(@Nullable ServiceVisitsCurrentContract.Presenter listener);

  @Nullable
  public ServiceVisitsCurrentContract.Presenter getListener() {
    return mListener;
  }

  @NonNull
  public static FragmentCurrentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCurrentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root. When it is false, root
    // still supplies layout params for the inflated root view.
    return ViewDataBinding.<FragmentCurrentServicesBinding>inflateInternal(inflater, R.layout.fragment_current_services, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCurrentServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCurrentServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent means the root view is neither attached nor given a container's layout
    // params.
    return ViewDataBinding.<FragmentCurrentServicesBinding>inflateInternal(inflater, R.layout.fragment_current_services, null, false, component);
  }

  public static FragmentCurrentServicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCurrentServicesBinding bind(@NonNull View view, @Nullable Object component) {
    // The fixed layout id selects which binding class the lookup returns, which is what makes the
    // cast hold.
    return (FragmentCurrentServicesBinding)bind(component, view, R.layout.fragment_current_services);
  }
}
