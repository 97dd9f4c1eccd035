/*
 * Connects UserDetailsCarStepFragment.ViewHolder to its layout with ButterKnife. The constructor
 * finds each required view in the source view and stores it in the holder, then gives the refresh
 * and edit buttons debounced click listeners that call onRefreshClicked and onEditClicked. Both
 * buttons are kept in fields so unbind can remove their listeners. unbind clears every reference
 * and can run only once.
 */
package com.cynotia.myrenault.ui.screen.booking.common.user_car;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.ui.controls.CustomPullToRefresh;

public class UserDetailsCarStepFragment$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private UserDetailsCarStepFragment.ViewHolder target;

    /**
     * Refresh button, kept only so unbind can remove its click listener.
     */
    private View view2131363077;

    /**
     * Edit-details button, kept for the same reason.
     */
    private View view2131362318;

    public UserDetailsCarStepFragment$ViewHolder_ViewBinding(final UserDetailsCarStepFragment.ViewHolder target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an exception that names the field when the id is missing from the
        // layout or the view has the wrong type.
        target.carPhotoView = Utils.findRequiredViewAsType(source, R.id.contact_details_car_photo, "field 'carPhotoView'", ImageView.class);
        target.carName = Utils.findRequiredViewAsType(source, R.id.contact_details_car_name, "field 'carName'", TextView.class);
        target.carMileage = Utils.findRequiredViewAsType(source, R.id.contact_details_car_mileage, "field 'carMileage'", TextView.class);
        target.userPhotoView = Utils.findRequiredViewAsType(source, R.id.contact_details_preview_photo, "field 'userPhotoView'", ImageView.class);
        target.userNameView = Utils.findRequiredViewAsType(source, R.id.contact_details_names, "field 'userNameView'", TextView.class);
        target.userEmail = Utils.findRequiredViewAsType(source, R.id.contact_details_email, "field 'userEmail'", TextView.class);
        target.userPhone = Utils.findRequiredViewAsType(source, R.id.contact_details_phone, "field 'userPhone'", TextView.class);
        target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'pullToRefresh'", CustomPullToRefresh.class);
        target.errorView = Utils.findRequiredView(source, R.id.errorView, "field 'errorView'");
        target.normalView = Utils.findRequiredView(source, R.id.scroll, "field 'normalView'");
        view = Utils.findRequiredView(source, R.id.refresh_button, "method 'onRefreshClicked'");
        view2131363077 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // starts only one refresh.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onRefreshClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.contact_details_edit_btn, "method 'onEditClicked'");
        view2131362318 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onEditClicked();
            }
        });
    }

    /**
     * Calling this a second time throws IllegalStateException instead of clearing the fields
     * again.
     */
    @Override
    public void unbind() {
        UserDetailsCarStepFragment.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.carPhotoView = null;
        target.carName = null;
        target.carMileage = null;
        target.userPhotoView = null;
        target.userNameView = null;
        target.userEmail = null;
        target.userPhone = null;
        target.pullToRefresh = null;
        target.errorView = null;
        target.normalView = null;

        // The listeners capture target, so removing them stops the buttons from keeping the holder
        // reachable.
        view2131363077.setOnClickListener(null);
        view2131363077 = null;
        view2131362318.setOnClickListener(null);
        view2131362318 = null;
    }
}
