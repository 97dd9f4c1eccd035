/*
 * Gets the Firebase Instance ID push token in one of two ways: blocking, with logging to
 * Crashlytics, or through a completion listener.
 */
package com.cynotia.myrenault.util.notifications;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.cynotia.myrenault.util.Logger;

public class GcmRegistrator {

    public static final Class<?> TAG=GcmRegistrator.class;

    /**
     * Returns the token FirebaseInstanceId currently holds, which can be null if none has been
     * generated yet. Any exception is logged to Crashlytics and rethrown to the caller.
     */
    public String register(Context context) throws Exception {
        try {
            String token = FirebaseInstanceId.getInstance().getToken();
            Crashlytics.log("GcmRegistrator token="+token);
            Logger.d(TAG, token);
            return token;
        } catch (Exception e) {
            Crashlytics.log("GcmRegistrator tokenError"+ e.getMessage());
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Returns at once. The listener receives the InstanceIdResult or the failure when the task
     * completes, on the main thread by default.
     */
    public void register(Context context,OnCompleteListener<InstanceIdResult> completeListener){
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(completeListener);

    }
}
