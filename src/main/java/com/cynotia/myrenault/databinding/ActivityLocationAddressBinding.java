/*
 * Exposes the nine ID-bearing views of the activity_location_address layout as final typed fields,
 * along with the static factory methods that inflate that layout or bind an already inflated view.
 * The fields include RenaultTextView labels, an EditText, a RelativeLayout, a FrameLayout, the app
 * bar and the toolbar. They are filled once in the constructor by a subclass that has located
 * them. All inflation goes through ViewDataBinding.inflateInternal with
 * R.layout.activity_location_address. All binding of existing views goes through
 * ViewDataBinding.bind with the same layout id.
 */
package com.cynotia.myrenault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultTextView;

public abstract class ActivityLocationAddressBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout activityLocationAddressProgress;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RenaultTextView locationAddressHouseNoLbl;

  /**
   * The one input widget in this binding. Callers read or set its text directly, because the
   * layout binds no variables to it.
   */
  @NonNull
  public final EditText locationAddressHouseNoValue;

  @NonNull
  public final RelativeLayout locationAddressTextLayout;

  @NonNull
  public final RenaultTextView locationAddressTextLbl;

  @NonNull
  public final RenaultTextView locationAddressTextValue;

  @NonNull
  public final RenaultTextView serviceLocationTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The parameters are in alphabetical order of field name, not in layout order. A subclass must
   * pass each view in the matching position, or a field will hold the wrong widget of the same
   * type.
   */
  protected ActivityLocationAddressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout activityLocationAddressProgress, AppBarLayout appbar,
      RenaultTextView locationAddressHouseNoLbl, EditText locationAddressHouseNoValue,
      RelativeLayout locationAddressTextLayout, RenaultTextView locationAddressTextLbl,
      RenaultTextView locationAddressTextValue, RenaultTextView serviceLocationTitle,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityLocationAddressProgress = activityLocationAddressProgress;
    this.appbar = appbar;
    this.locationAddressHouseNoLbl = locationAddressHouseNoLbl;
    this.locationAddressHouseNoValue = locationAddressHouseNoValue;
    this.locationAddressTextLayout = locationAddressTextLayout;
    this.locationAddressTextLbl = locationAddressTextLbl;
    this.locationAddressTextValue = locationAddressTextValue;
    this.serviceLocationTitle = serviceLocationTitle;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityLocationAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, filling in the default component. That component
    // may be null if none was ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocationAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal both inflates the layout and builds the binding for it, so the returned
    // object already has all nine fields set.
    return ViewDataBinding.<ActivityLocationAddressBinding>inflateInternal(inflater, R.layout.activity_location_address, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLocationAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToRoot false, so the root is created detached and without parent
    // layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLocationAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLocationAddressBinding>inflateInternal(inflater, R.layout.activity_location_address, null, false, component);
  }

  public static ActivityLocationAddressBinding bind(@NonNull View view) {
    // Use this when the view tree already exists, for example after a plain setContentView with
    // R.layout.activity_location_address.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLocationAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The library chooses the binding class from the layout id, so view must be the root of that
    // layout for the cast to hold.
    return (ActivityLocationAddressBinding)bind(component, view, R.layout.activity_location_address);
  }
}
