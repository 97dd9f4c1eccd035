/*
 * Abstract binding that gives typed, non-null references to the views of the
 * activity_car_maintenance layout. The inflate overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal with that layout id to inflate it and build the concrete
 * binding, and bind does the same for a view tree that is already inflated. Whichever factory is
 * used, the subclass locates the views and passes them to the protected constructor, which stores
 * them in the final fields.
 */
package com.cynotia.myrenault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultTextView;

public abstract class ActivityCarMaintenanceBinding extends ViewDataBinding {
  /**
   * All twelve view fields are final and assigned once in the constructor, so they stay tied to
   * the same views for the binding's lifetime.
   */
  @NonNull
  public final Toolbar activityCarMaintenanceToolbar;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RenaultTextView carMaintenanceDisclaimer;

  @NonNull
  public final EditText carMaintenanceMileageInput;

  @NonNull
  public final RenaultTextView carMaintenanceMileageLabel;

  @NonNull
  public final RenaultTextView carMaintenanceModel;

  @NonNull
  public final RenaultTextView carMaintenanceRegNumber;

  @NonNull
  public final View carMaintenanceSeparator;

  @NonNull
  public final RecyclerView carMaintenanceServices;

  @NonNull
  public final SwipeRefreshLayout carMaintenanceSwipe;

  @NonNull
  public final LinearLayout carMaintenanceTopPanel;

  @NonNull
  public final RenaultTextView carMaintenanceVersion;

  /**
   * Called by the concrete subclass after it has located the views; the first three arguments go
   * unchanged to ViewDataBinding.
   */
  protected ActivityCarMaintenanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar activityCarMaintenanceToolbar, AppBarLayout appbar,
      RenaultTextView carMaintenanceDisclaimer, EditText carMaintenanceMileageInput,
      RenaultTextView carMaintenanceMileageLabel, RenaultTextView carMaintenanceModel,
      RenaultTextView carMaintenanceRegNumber, View carMaintenanceSeparator,
      RecyclerView carMaintenanceServices, SwipeRefreshLayout carMaintenanceSwipe,
      LinearLayout carMaintenanceTopPanel, RenaultTextView carMaintenanceVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityCarMaintenanceToolbar = activityCarMaintenanceToolbar;
    this.appbar = appbar;
    this.carMaintenanceDisclaimer = carMaintenanceDisclaimer;
    this.carMaintenanceMileageInput = carMaintenanceMileageInput;
    this.carMaintenanceMileageLabel = carMaintenanceMileageLabel;
    this.carMaintenanceModel = carMaintenanceModel;
    this.carMaintenanceRegNumber = carMaintenanceRegNumber;
    this.carMaintenanceSeparator = carMaintenanceSeparator;
    this.carMaintenanceServices = carMaintenanceServices;
    this.carMaintenanceSwipe = carMaintenanceSwipe;
    this.carMaintenanceTopPanel = carMaintenanceTopPanel;
    this.carMaintenanceVersion = carMaintenanceVersion;
  }

  @NonNull
  public static ActivityCarMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever component was set with
    // DataBindingUtil.setDefaultComponent, or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityCarMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with a null root nothing is
    // attached and no parent layout parameters are applied.
    return ViewDataBinding.<ActivityCarMaintenanceBinding>inflateInternal(inflater, R.layout.activity_car_maintenance, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCarMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityCarMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must place the binding's root view
    // into a view hierarchy itself.
    return ViewDataBinding.<ActivityCarMaintenanceBinding>inflateInternal(inflater, R.layout.activity_car_maintenance, null, false, component);
  }

  /**
   * Intended for a view that was already inflated from activity_car_maintenance.
   */
  public static ActivityCarMaintenanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityCarMaintenanceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding built for the activity_car_maintenance layout id being this
    // type; the view must be the root of that layout.
    return (ActivityCarMaintenanceBinding)bind(component, view, R.layout.activity_car_maintenance);
  }
}
