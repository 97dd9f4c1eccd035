/*
 * Picks a storage scanner by the running API level, creating a new one on each call.
 */
package com.cynotia.myrenault.util.multistoragesupport;

import android.os.Build;

import com.cynotia.myrenault.util.multistoragesupport.impl.ExternalStorageScannerKitkat;
import com.cynotia.myrenault.util.multistoragesupport.impl.ExternalStorageScannerLollipop;
import com.cynotia.myrenault.util.multistoragesupport.impl.ExternalStorageScannerPreKitkat;

public class StorageScannerFactory {

    public static ExternalStorageScanner getInstance() {
        // Checks run newest first: API 21 and up get the Lollipop scanner, 19 and 20 the Kitkat
        // one, older ones the pre-Kitkat one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new ExternalStorageScannerLollipop();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return new ExternalStorageScannerKitkat();
        } else {
            return new ExternalStorageScannerPreKitkat();
        }
    }
}
