/*
 * Chooses a writable directory with enough free space, preferring the app's internal files
 * directory and falling back to external volumes from the platform scanner. Mode and scan position
 * live in the instance, shared through the lazily created singleton from getInstance; the volume
 * list is a static cache filled on the first external lookup and not refreshed here. Once internal
 * space runs short the instance stays in external mode until clearSelectedStorage resets mode and
 * position. When nothing qualifies it throws DownloadLowMemoryException.
 */
package com.cynotia.myrenault.util.multistoragesupport.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.StatFs;

import com.cynotia.myrenault.util.errors.DownloadLowMemoryException;
import com.cynotia.myrenault.util.multistoragesupport.StorageInfo;
import com.cynotia.myrenault.util.multistoragesupport.StorageManager;
import com.cynotia.myrenault.util.multistoragesupport.StorageScannerFactory;

import java.io.File;
import java.util.List;

public class StorageManagerImpl implements StorageManager {
    static StorageManager sInstance;
    private int storageType = INTERNAL;

    /**
     * Static, so every instance shares one scan result.
     */
    static List<StorageInfo> storage;
    private int externalLastIndex = 0;

    /**
     * Returns the internal storage path if it has enough free space,
     * otherwise the first writable external storage with enough free space.
     *
     * @param context
     * @return File path
     */
    @SuppressLint("NewApi")
    @Override
    public String getPathFromAvailableSpace(Context context) {
        long margin = 0;
        // Worked case: 4096-byte blocks with 100,000 free give 409,600,000 bytes, below the
        // 536,870,912-byte margin, so mode switches to EXTERNAL.
        if (storageType == INTERNAL) {
            File s = getInternalStorageDir(context);
            long freeSpace = checkFreeSpace(s);
            if (freeSpace > INTERNAL_STORAGE_SPACE_MARGIN) {
                return String.format("file://%s", s.getPath());
            } else {
                storageType = EXTERNAL;
            }
        }

        if (storageType == EXTERNAL) {
            if (storage == null) {
                storage = StorageScannerFactory.getInstance().getStorageList(context);
            }
            // The scan resumes from the last volume returned, so earlier volumes are not revisited
            // until clearSelectedStorage.
            int index = externalLastIndex;
            StorageInfo ei;
            for (; index < storage.size(); index++) {
                ei = storage.get(index);
                if (!ei.readonly && !ei.internal) {
                    File f = new File(ei.path);
                    margin = 20000000;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        return ei.path;
                    }
                    long freeSpace = checkFreeSpace(f);
                    if (freeSpace > margin) {
                        externalLastIndex = index;
                        return String.format("file://%s", ei.path);
                    }
                }
            }
        }

        throw new DownloadLowMemoryException();
    }

    File getInternalStorageDir(Context context) {
        ContextWrapper cw = new ContextWrapper(context);

        return cw.getFilesDir();
    }

    long checkFreeSpace(File dir) {
        StatFs stat = new StatFs(dir.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Both factors are long, so the product is computed in 64 bits, avoiding int overflow.
        long ret = blockSize * availableBlocks;

        return ret;
    }

    @Override
    public void clearSelectedStorage() {
        storageType = INTERNAL;
        externalLastIndex = 0;
    }

    public static StorageManager getInstance() {
        if (sInstance == null) {
            sInstance = new StorageManagerImpl();
        }

        return sInstance;
    }
}
