/*
 * Exposes the layout_service_hour_list_footer layout as a binding with no view references and no
 * variables. It offers only inflate and bind factories, which pass
 * R.layout.layout_service_hour_list_footer to ViewDataBinding and use
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.cynotia.myrenault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynotia.myrenault.R;

public abstract class LayoutServiceHourListFooterBinding extends ViewDataBinding {
  /**
   * Only the root and the tracked field count reach ViewDataBinding, since no child views are
   * kept.
   */
  protected LayoutServiceHourListFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutServiceHourListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutServiceHourListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutServiceHourListFooterBinding>inflateInternal(inflater, R.layout.layout_service_hour_list_footer, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutServiceHourListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutServiceHourListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation: the footer root is returned detached, without parent layout params.
    return ViewDataBinding.<LayoutServiceHourListFooterBinding>inflateInternal(inflater, R.layout.layout_service_hour_list_footer, null, false, component);
  }

  public static LayoutServiceHourListFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutServiceHourListFooterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for view against the footer layout and casts it to this type.
    return (LayoutServiceHourListFooterBinding)bind(component, view, R.layout.layout_service_hour_list_footer);
  }
}
