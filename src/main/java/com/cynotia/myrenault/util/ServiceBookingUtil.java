/*
 * Chooses between the new and the older service booking screens and launches the chosen one for a
 * result. The choice rests on isNewAvailable, which checks whether the signed-in account holds a
 * USER_NEW_BOOKING value. With no account, or with the key cleared by logout or left null by
 * createAccount, the older flows run. The same check picks the success message, so the
 * confirmation text matches the flow that was launched.
 */
package com.cynotia.myrenault.util;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.ui.booking.ServiceItem;
import com.cynotia.myrenault.ui.screen.booking.check_maintenance.flow.CheckMaintenanceFlowActivity;
import com.cynotia.myrenault.ui.screen.booking.serice_new.NewBookServiceFlowActivity;
import com.cynotia.myrenault.ui.screen.booking.service.BookServiceFlowActivity;
import com.cynotia.myrenault.util.account.AccountManagerWrapper;
import com.cynotia.myrenault.util.account.AuthenticatorConstants;

public class ServiceBookingUtil {

    public static void start(final Activity activity, int requestCode) {
        if (isNewAvailable(activity.getApplicationContext())) {
            NewBookServiceFlowActivity.startForResult(activity, requestCode);
        } else {
            BookServiceFlowActivity.startForResult(activity, requestCode);
        }
    }

    /**
     * Same choice for a fragment, reading the account through the fragment's context.
     */
    public static void start(final Fragment activity, int requestCode) {
        if (isNewAvailable(activity.getContext())) {
            NewBookServiceFlowActivity.startForResult(activity, requestCode);
        } else {
            BookServiceFlowActivity.startForResult(activity, requestCode);
        }
    }

    public static void startWithCar(final Activity activity, CarDetails details, int requestCode) {
        if (isNewAvailable(activity.getApplicationContext())) {
            NewBookServiceFlowActivity.startForResult(activity, details, requestCode);
        } else {
            BookServiceFlowActivity.startForResult(activity, details, requestCode);
        }
    }

    /**
     * With a preselected service item the fallback is the maintenance check flow rather than
     * BookServiceFlowActivity.
     */
    public static void startWithCarServices(final Activity activity, CarDetails details, ServiceItem item, int requestCode) {
        if (isNewAvailable(activity.getApplicationContext())) {
            NewBookServiceFlowActivity.startForResult(activity, details, item, requestCode);
        } else {
            CheckMaintenanceFlowActivity.startForResult(activity, details, item, requestCode);
        }
    }

    public static boolean isNewAvailable(Context context) {
        // Only the presence of a value is tested, not what it holds.
        return AccountManagerWrapper.getValue(context, AuthenticatorConstants.USER_NEW_BOOKING) != null;
    }

    /**
     * Returns a string resource id, not text; the caller resolves it against a context.
     */
    public static int getBookingConfirm(Context context) {
        if (isNewAvailable(context)) {
            return R.string.info_bookingServiceSuccess_new;
        } else {
            return R.string.info_bookingServiceSuccess;
        }
    }

}
