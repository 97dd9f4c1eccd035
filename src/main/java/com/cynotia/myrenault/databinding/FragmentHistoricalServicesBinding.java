/*
 * Declares typed handles to seven views of fragment_historical_services and four bindable
 * variables: a ViewState, two ints and a presenter. The setters are abstract so a subclass can
 * record which variable changed and schedule a rebind, while each getter returns its protected
 * field as last stored. The static inflate overloads inflate the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an already inflated tree. Each
 * returns the subclass picked for this layout id.
 */
package com.cynotia.myrenault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.ViewState;
import com.cynotia.myrenault.mvp.cotract.service.historical.ServiceVisitsHistoricalContract;

public abstract class FragmentHistoricalServicesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final LinearLayout errorView;

  @NonNull
  public final RecyclerView historicalServicesList;

  @NonNull
  public final RecyclerView historicalServicesListCars;

  @NonNull
  public final TextView lastServiceVisits;

  @NonNull
  public final RelativeLayout progressView;

  /**
   * Null until setState stores a value.
   */
  @Bindable
  protected ViewState mState;

  /**
   * A primitive, so it reads 0 until setListSize is called.
   */
  @Bindable
  protected int mListSize;

  /**
   * Also 0 until setCategorySize is called.
   */
  @Bindable
  protected int mCategorySize;

  /**
   * Presenter for this screen. It is null until setListener stores one.
   */
  @Bindable
  protected ServiceVisitsHistoricalContract.Presenter mListener;

  /**
   * Two recycler views arrive in sequence, historicalServicesList and then
   * historicalServicesListCars. Since both have the same type, swapping these arguments would
   * silently swap the handles.
   */
  protected FragmentHistoricalServicesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView emptyIcon, RelativeLayout emptyView, LinearLayout errorView,
      RecyclerView historicalServicesList, RecyclerView historicalServicesListCars,
      TextView lastServiceVisits, RelativeLayout progressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyIcon = emptyIcon;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.historicalServicesList = historicalServicesList;
    this.historicalServicesListCars = historicalServicesListCars;
    this.lastServiceVisits = lastServiceVisits;
    this.progressView = progressView;
  }

  /**
   * Implementations store the value in mState, which is the field getState returns.
   */
  public abstract void setState(@Nullable ViewState state);

  @Nullable
  public ViewState getState() {
    return mState;
  }

  /**
   * The getter below reflects only values passed through this setter.
   */
  public abstract void setListSize(int listSize);

  public int getListSize() {
    return mListSize;
  }

  public abstract void setCategorySize(int categorySize);

  public int getCategorySize() {
    return mCategorySize;
  }

  public abstract void setListener(@Nullable ServiceVisitsHistoricalContract.Presenter listener);

  @Nullable
  public ServiceVisitsHistoricalContract.Presenter getListener() {
    return mListener;
  }

  @NonNull
  public static FragmentHistoricalServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null when none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHistoricalServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the result is added to root. root still supplies layout params
    // when it is false.
    return ViewDataBinding.<FragmentHistoricalServicesBinding>inflateInternal(inflater, R.layout.fragment_historical_services, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHistoricalServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHistoricalServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is not attached and gets no container layout
    // params.
    return ViewDataBinding.<FragmentHistoricalServicesBinding>inflateInternal(inflater, R.layout.fragment_historical_services, null, false, component);
  }

  public static FragmentHistoricalServicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHistoricalServicesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id decides which binding class the lookup returns, which is what makes this cast
    // match.
    return (FragmentHistoricalServicesBinding)bind(component, view, R.layout.fragment_historical_services);
  }
}
