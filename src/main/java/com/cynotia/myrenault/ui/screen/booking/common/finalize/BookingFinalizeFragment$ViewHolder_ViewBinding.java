/*
 * Binds the views of BookingFinalizeFragment.ViewHolder from a source view by id and later
 * releases them. The constructor looks up each required view and assigns it straight into the
 * target's fields; the mcv and firstAvailableInfo lookups also check the view's type. A required
 * view that is missing makes Utils throw during construction.
 */
package com.cynotia.myrenault.ui.screen.booking.common.finalize;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotia.myrenault.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class BookingFinalizeFragment$ViewHolder_ViewBinding implements Unbinder {
  private BookingFinalizeFragment.ViewHolder target;

  @UiThread
  public BookingFinalizeFragment$ViewHolder_ViewBinding(BookingFinalizeFragment.ViewHolder target,
      View source) {
    this.target = target;

    target.mcv = Utils.findRequiredViewAsType(source, R.id.mcv, "field 'mcv'", MaterialCalendarView.class);
    target.firstAvailableInfo = Utils.findRequiredViewAsType(source, R.id.first_appointment_info, "field 'firstAvailableInfo'", TextView.class);
    target.errorView = Utils.findRequiredView(source, R.id.errorView, "field 'errorView'");
    target.normalView = Utils.findRequiredView(source, R.id.normalView, "field 'normalView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingFinalizeFragment.ViewHolder target = this.target;
    // unbind can succeed only once: the first call drops the target reference and nulls every
    // bound field, and a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mcv = null;
    target.firstAvailableInfo = null;
    target.errorView = null;
    target.normalView = null;
  }
}
