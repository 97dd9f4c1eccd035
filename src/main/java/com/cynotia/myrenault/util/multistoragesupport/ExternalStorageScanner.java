/*
 * Contract for listing storage volumes; implementations log under the shared TAG class.
 */
package com.cynotia.myrenault.util.multistoragesupport;

import android.content.Context;

import java.util.List;

public interface ExternalStorageScanner {

    public final Class<?> TAG = ExternalStorageScanner.class;

    List<StorageInfo> getStorageList(Context context);
}
