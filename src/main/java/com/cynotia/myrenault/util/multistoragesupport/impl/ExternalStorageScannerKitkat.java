package com.cynotia.myrenault.util.multistoragesupport.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import com.cynotia.myrenault.util.multistoragesupport.ExternalStorageScanner;
import com.cynotia.myrenault.util.multistoragesupport.StorageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class ExternalStorageScannerKitkat implements ExternalStorageScanner {

    @Override
    public List<StorageInfo> getStorageList(Context context) {
        List<StorageInfo> storageList = new ArrayList<>();
        // One directory per storage volume; the array position becomes the StorageInfo index.
        File[] storages = context.getExternalFilesDirs(null);
        // Index i counts skipped entries too, so with [emulated, card] the card gets index 1.
        for (int i = 0; i < storages.length; i++) {
            File storage = storages[i];
            String absoluteStoragePath = storage.getAbsolutePath();
            // The path is lowercased first, so the match ignores case.
            if (absoluteStoragePath.toLowerCase().contains("emulated")) { // ignore emulated storage
                continue;
            }

            boolean readOnly = !storage.canWrite();

            StorageInfo storageInfo = new StorageInfo(storage.getAbsolutePath(), false, readOnly, i);
            storageList.add(storageInfo);
        }
        return storageList;
    }
}
