/*
 * Bound service that hands the system a new MyRenaultAuthenticator's binder on each bind.
 */
package com.cynotia.myrenault.util.account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MyRenaultAuthenticatorService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new MyRenaultAuthenticator(this).getIBinder();
    }

}
