/*
 * Holds typed references to the three views of the fragment_update_mileage layout: a text view, an
 * EditText and the input layout around it. It also provides the static inflate and bind methods
 * that build the concrete subclass through the library. The methods without a component pass the
 * default one on to their deprecated counterparts.
 */
package com.cynotia.myrenault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultInputLayout;
import com.cynotia.myrenault.component.RenaultTextView;

public abstract class FragmentUpdateMileageBinding extends ViewDataBinding {
  @NonNull
  public final RenaultTextView fragmentUpdateMileageCarDetails;

  /**
   * The binding neither reads, validates nor formats this field's text. Callers handle any input
   * themselves.
   */
  @NonNull
  public final EditText fragmentUpdateMileageInput;

  @NonNull
  public final RenaultInputLayout fragmentUpdateMileageInputLayout;

  /**
   * The parent constructor receives a local field count of zero from the subclass. The three views
   * follow field order: car details, input, then input layout.
   */
  protected FragmentUpdateMileageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RenaultTextView fragmentUpdateMileageCarDetails, EditText fragmentUpdateMileageInput,
      RenaultInputLayout fragmentUpdateMileageInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentUpdateMileageCarDetails = fragmentUpdateMileageCarDetails;
    this.fragmentUpdateMileageInput = fragmentUpdateMileageInput;
    this.fragmentUpdateMileageInputLayout = fragmentUpdateMileageInputLayout;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentUpdateMileageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateMileageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUpdateMileageBinding>inflateInternal(inflater, R.layout.fragment_update_mileage, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add the returned root view itself.
   */
  @NonNull
  public static FragmentUpdateMileageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateMileageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUpdateMileageBinding>inflateInternal(inflater, R.layout.fragment_update_mileage, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from fragment_update_mileage.
   */
  public static FragmentUpdateMileageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpdateMileageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUpdateMileageBinding)bind(component, view, R.layout.fragment_update_mileage);
  }
}
