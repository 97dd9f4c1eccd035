/*
 * Scanner chosen on API 21 and later; getStorageList throws UnsupportedOperationException on every
 * call, so a caller gets that exception instead of a storage list.
 */
package com.cynotia.myrenault.util.multistoragesupport.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import com.cynotia.myrenault.util.multistoragesupport.ExternalStorageScanner;
import com.cynotia.myrenault.util.multistoragesupport.StorageInfo;

import java.util.List;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ExternalStorageScannerLollipop implements ExternalStorageScanner {

    @Override
    public List<StorageInfo> getStorageList(Context context) {
        throw new UnsupportedOperationException();
    }
}
