/*
 * Declares the typed view binding for the agenda list row layout: one final field per view with an
 * id, plus two bindable variables, an AgendaViewData item and a NotificationAdapter listener. The
 * static inflate and bind overloads all end in ViewDataBinding.inflateInternal or bind with
 * R.layout.agenda_list_item, and they return the concrete binding for that layout. The setters are
 * abstract, so the concrete binding stores the value, marks it dirty and schedules a rebind. The
 * getters here return whatever was last stored, or null before any set.
 */
package com.cynotia.myrenault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultTextView;
import com.cynotia.myrenault.model.ui.AgendaViewData;
import com.cynotia.myrenault.ui.adapters.NotificationAdapter;

public abstract class AgendaListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton agendaActionDelete;

  @NonNull
  public final ImageButton agendaAddReminder;

  @NonNull
  public final RelativeLayout agendaCard;

  @NonNull
  public final TextView agendaDescription;

  @NonNull
  public final ImageButton agendaEdit;

  @NonNull
  public final AppCompatImageView agendaExpandMarker;

  @NonNull
  public final RenaultTextView agendaTarget;

  @NonNull
  public final RenaultTextView agendaTitle;

  @NonNull
  public final ImageButton agendaUpdateCar;

  @NonNull
  public final ImageButton agendaUpdateProfile;

  @NonNull
  public final ImageButton bookingEdit;

  @NonNull
  public final ImageButton bookingOpenList;

  @NonNull
  public final RenaultTextView notificationDate;

  /**
   * Last item handed to setItem; the concrete setter writes it, and getItem and the binding pass
   * read it.
   */
  @Bindable
  protected AgendaViewData mItem;

  /**
   * Listener for row actions, stored by setListener and returned by getListener; null until set.
   */
  @Bindable
  protected NotificationAdapter.OnListInteractionListener mListener;

  /**
   * _localFieldCount tells the base class how many observable objects this binding watches. The
   * view arguments arrive already found in the inflated row and are stored unchanged, so each
   * field refers to the view inside this particular row.
   */
  protected AgendaListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageButton agendaActionDelete, @NonNull ImageButton agendaAddReminder,
      @NonNull RelativeLayout agendaCard, @NonNull TextView agendaDescription,
      @NonNull ImageButton agendaEdit, @NonNull AppCompatImageView agendaExpandMarker,
      @NonNull RenaultTextView agendaTarget, @NonNull RenaultTextView agendaTitle,
      @NonNull ImageButton agendaUpdateCar, @NonNull ImageButton agendaUpdateProfile,
      @NonNull ImageButton bookingEdit, @NonNull ImageButton bookingOpenList,
      @NonNull RenaultTextView notificationDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agendaActionDelete = agendaActionDelete;
    this.agendaAddReminder = agendaAddReminder;
    this.agendaCard = agendaCard;
    this.agendaDescription = agendaDescription;
    this.agendaEdit = agendaEdit;
    this.agendaExpandMarker = agendaExpandMarker;
    this.agendaTarget = agendaTarget;
    this.agendaTitle = agendaTitle;
    this.agendaUpdateCar = agendaUpdateCar;
    this.agendaUpdateProfile = agendaUpdateProfile;
    this.bookingEdit = bookingEdit;
    this.bookingOpenList = bookingOpenList;
    this.notificationDate = notificationDate;
  }

  public abstract void setItem(@Nullable AgendaViewData item);

  /**
   * Returns the stored reference, not a copy; null until setItem runs, or after setItem(null).
   */
  @Nullable
  public AgendaViewData getItem() {
    return mItem;
  }

  public abstract void setListener(@Nullable NotificationAdapter.OnListInteractionListener listener);

  @Nullable
  public NotificationAdapter.OnListInteractionListener getListener() {
    return mListener;
  }

  /**
   * attachToRoot true adds the row to root; false uses root only for layout parameters, which is
   * what a list adapter needs because the list attaches the row itself.
   */
  @NonNull
  public static AgendaListItemBinding inflate(@NonNull LayoutInflater inflater,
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
  public static AgendaListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AgendaListItemBinding>inflateInternal(inflater, R.layout.agenda_list_item, root, attachToRoot, component);
  }

  /**
   * With no parent, the row gets no parent layout parameters and is not attached.
   */
  @NonNull
  public static AgendaListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AgendaListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AgendaListItemBinding>inflateInternal(inflater, R.layout.agenda_list_item, null, false, component);
  }

  /**
   * view must be the root of a view tree inflated from R.layout.agenda_list_item.
   */
  @NonNull
  public static AgendaListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static AgendaListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AgendaListItemBinding)bind(component, view, R.layout.agenda_list_item);
  }
}
