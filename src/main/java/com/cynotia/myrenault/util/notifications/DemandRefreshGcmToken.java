/*
 * A background service that re-sends the push token on demand by running UpdateGcmTokenTask on the
 * IntentService worker thread. Callers start it through startActionRefreshToken instead of
 * building the intent themselves.
 */
package com.cynotia.myrenault.util.notifications;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.cynotia.myrenault.interactor.request.UpdateGcmTokenTask;
import com.cynotia.myrenault.util.Logger;

public class DemandRefreshGcmToken extends IntentService {

    public static final Class<?> TAG=DemandRefreshGcmToken.class;

    public DemandRefreshGcmToken() {
        super(DemandRefreshGcmToken.class.getSimpleName());
    }

    /**
     * Builds an explicit intent to this service, so no extras are needed.
     */
    public static void startActionRefreshToken(Context context) {
        Intent intent = new Intent(context, DemandRefreshGcmToken.class);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.d(TAG, "Token refreshed");
        // Passes null where the Firebase token callbacks pass the new token; run() is invoked
        // directly on the worker thread.
        new UpdateGcmTokenTask(null).run();
    }
}
