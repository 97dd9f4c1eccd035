/*
 * Stand-in for CuckooViewController of the Cuckoo SDK (com.cuckoo), a third-party service whose
 * library no registry serves. Written from the app's callers; the service's own screens are not
 * rebuilt: presenting the controller shows a plain dialog with the customer data it was given.
 */
package com.cuckoo;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Holds the customer data for the service and presents it over an activity.
 */
public class CuckooViewController {

    private String apiKey;
    private String nineDigitKey;
    private String email;
    private String firstName;
    private String lastName;
    private String country;
    private String splashImage;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setNineDigitKey(String nineDigitKey) {
        this.nineDigitKey = nineDigitKey;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /** Region code of the customer. */
    public void setCountry(String country) {
        this.country = country;
    }

    /** Name of a drawable of the app, shown as the dialog's icon. */
    public void setSplashImage(String splashImage) {
        this.splashImage = splashImage;
    }

    /**
     * Shows the given controller's data over the activity. Nothing is shown without an API key.
     */
    public void presentViewController(Activity activity, CuckooViewController controller) {
        if (activity == null || controller == null || controller.apiKey == null || controller.apiKey.isEmpty()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("Cuckoo")
                .setMessage(controller.firstName + " " + controller.lastName
                        + "\n" + controller.email
                        + "\n" + controller.nineDigitKey
                        + "\n" + controller.country)
                .setPositiveButton(android.R.string.ok, null);
        if (controller.splashImage != null) {
            int icon = activity.getResources().getIdentifier(controller.splashImage, "drawable", activity.getPackageName());
            if (icon != 0) {
                builder.setIcon(icon);
            }
        }
        builder.show();
    }
}
