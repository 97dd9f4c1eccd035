/*
 * Holds typed references to the thirteen views of the historical_service_item layout, plus the
 * HistoricalServiceUi model they show. Static factories either inflate that layout or bind a view
 * that is already inflated. Every factory ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.historical_service_item, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). A model is written through the abstract setCarService,
 * whose subclass marks the binding dirty and schedules the views to be refreshed. getCarService
 * only reads the stored field.
 */
package com.cynotia.myrenault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.buttons.RenaultPrimaryButton;
import com.cynotia.myrenault.model.ui.booking.HistoricalServiceUi;

public abstract class HistoricalServiceItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView carBookingId;

  @NonNull
  public final TextView carDealer;

  @NonNull
  public final TextView carDetails;

  @NonNull
  public final ImageView carImage;

  @NonNull
  public final TextView carMileage;

  @NonNull
  public final TextView carName;

  @NonNull
  public final TextView carSate;

  @NonNull
  public final TextView carTypeOfJob;

  @NonNull
  public final TextView carVisitDate;

  @NonNull
  public final TextView carVisitYourRating;

  @NonNull
  public final RatingBar carserviceRate;

  @NonNull
  public final RenaultPrimaryButton rateVisit;

  @NonNull
  public final LinearLayout ratingLayout;

  /**
   * Model last passed to setCarService and returned by getCarService; it stays null until one is
   * set.
   */
  @Bindable
  protected HistoricalServiceUi mCarService;

  /**
   * Stores views that the subclass has already located and cast from its mapped slots.
   * _localFieldCount goes straight to ViewDataBinding as the number of observable fields to track;
   * the subclass passes 0.
   */
  protected HistoricalServiceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView carBookingId, TextView carDealer, TextView carDetails, ImageView carImage,
      TextView carMileage, TextView carName, TextView carSate, TextView carTypeOfJob,
      TextView carVisitDate, TextView carVisitYourRating, RatingBar carserviceRate,
      RenaultPrimaryButton rateVisit, LinearLayout ratingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carBookingId = carBookingId;
    this.carDealer = carDealer;
    this.carDetails = carDetails;
    this.carImage = carImage;
    this.carMileage = carMileage;
    this.carName = carName;
    this.carSate = carSate;
    this.carTypeOfJob = carTypeOfJob;
    this.carVisitDate = carVisitDate;
    this.carVisitYourRating = carVisitYourRating;
    this.carserviceRate = carserviceRate;
    this.rateVisit = rateVisit;
    this.ratingLayout = ratingLayout;
  }

  /**
   * The implementation stores the model, sets a dirty bit and requests a rebind. Null is accepted,
   * and the views then fall back to empty texts, rating 0 and the not-rateable layout.
   */
  public abstract void setCarService(@Nullable HistoricalServiceUi carService);

  @Nullable
  public HistoricalServiceUi getCarService() {
    return mCarService;
  }

  @NonNull
  public static HistoricalServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true the inflated root is added to root, when
    // false root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HistoricalServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HistoricalServiceItemBinding>inflateInternal(inflater, R.layout.historical_service_item, root, attachToRoot, component);
  }

  @NonNull
  public static HistoricalServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and receives no parent layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HistoricalServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HistoricalServiceItemBinding>inflateInternal(inflater, R.layout.historical_service_item, null, false, component);
  }

  public static HistoricalServiceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HistoricalServiceItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view against this layout and casts it to this type.
    return (HistoricalServiceItemBinding)bind(component, view, R.layout.historical_service_item);
  }
}
