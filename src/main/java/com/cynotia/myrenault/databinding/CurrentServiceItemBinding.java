/*
 * Declares the typed view binding for the current service row layout: one final field per view
 * with an id, covering the alert and car images, the booking text views, four SquareButton actions
 * and a text view named showDialogBtn. It also holds two bindable variables, a CurrentServiceUi
 * and a CurrentServiceAdapter listener. The static inflate and bind overloads resolve to
 * ViewDataBinding calls with R.layout.current_service_item and return the concrete binding for
 * that layout. The setters are abstract and left to the concrete binding, while the getters return
 * the last stored value, or null before any set.
 */
package com.cynotia.myrenault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.SquareButton;
import com.cynotia.myrenault.model.ui.booking.CurrentServiceUi;
import com.cynotia.myrenault.ui.adapters.CurrentServiceAdapter;

public abstract class CurrentServiceItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final SquareButton cancelBookingBtn;

  @NonNull
  public final TextView carBookingId;

  @NonNull
  public final TextView carDealer;

  @NonNull
  public final TextView carDetails;

  @NonNull
  public final ImageView carImage;

  @NonNull
  public final TextView carName;

  @NonNull
  public final TextView carSate;

  @NonNull
  public final TextView carTypeOfJob;

  @NonNull
  public final TextView carVisitDate;

  @NonNull
  public final SquareButton contactYourDealerBtn;

  @NonNull
  public final SquareButton editVisitDetailsBtn;

  @NonNull
  public final SquareButton setTheRouteBtn;

  @NonNull
  public final TextView showDialogBtn;

  /**
   * Service shown in the row; the concrete setCarService stores it and getCarService returns the
   * same reference.
   */
  @Bindable
  protected CurrentServiceUi mCarService;

  /**
   * Action listener stored by the concrete setListener; null until set.
   */
  @Bindable
  protected CurrentServiceAdapter.OnActionListener mListener;

  /**
   * _localFieldCount tells the base class how many observable objects this binding watches. The
   * fourteen views arrive already found in the inflated row and are stored unchanged.
   */
  protected CurrentServiceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageView alertIcon, @NonNull SquareButton cancelBookingBtn,
      @NonNull TextView carBookingId, @NonNull TextView carDealer, @NonNull TextView carDetails,
      @NonNull ImageView carImage, @NonNull TextView carName, @NonNull TextView carSate,
      @NonNull TextView carTypeOfJob, @NonNull TextView carVisitDate,
      @NonNull SquareButton contactYourDealerBtn, @NonNull SquareButton editVisitDetailsBtn,
      @NonNull SquareButton setTheRouteBtn, @NonNull TextView showDialogBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertIcon = alertIcon;
    this.cancelBookingBtn = cancelBookingBtn;
    this.carBookingId = carBookingId;
    this.carDealer = carDealer;
    this.carDetails = carDetails;
    this.carImage = carImage;
    this.carName = carName;
    this.carSate = carSate;
    this.carTypeOfJob = carTypeOfJob;
    this.carVisitDate = carVisitDate;
    this.contactYourDealerBtn = contactYourDealerBtn;
    this.editVisitDetailsBtn = editVisitDetailsBtn;
    this.setTheRouteBtn = setTheRouteBtn;
    this.showDialogBtn = showDialogBtn;
  }

  public abstract void setCarService(@Nullable CurrentServiceUi carService);

  /**
   * Returns the stored reference, not a copy; null until setCarService runs, or after it is given
   * null.
   */
  @Nullable
  public CurrentServiceUi getCarService() {
    return mCarService;
  }

  public abstract void setListener(
      @Nullable CurrentServiceAdapter.OnActionListener listener);

  @Nullable
  public CurrentServiceAdapter.OnActionListener getListener() {
    return mListener;
  }

  /**
   * attachToRoot true adds the row to root; false uses root only for layout parameters, which is
   * what a list adapter needs because the list attaches the row itself.
   */
  @NonNull
  public static CurrentServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CurrentServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CurrentServiceItemBinding>inflateInternal(inflater, R.layout.current_service_item, root, attachToRoot, component);
  }

  /**
   * With no parent, the row gets no parent layout parameters and is not attached.
   */
  @NonNull
  public static CurrentServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CurrentServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CurrentServiceItemBinding>inflateInternal(inflater, R.layout.current_service_item, null, false, component);
  }

  /**
   * view must be the root of a view tree inflated from R.layout.current_service_item.
   */
  @NonNull
  public static CurrentServiceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static CurrentServiceItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CurrentServiceItemBinding)bind(component, view, R.layout.current_service_item);
  }
}
