/*
 * Contract for choosing a storage path by free space; 512 MiB is the internal threshold
 * (536,870,912 bytes).
 */
package com.cynotia.myrenault.util.multistoragesupport;

import android.content.Context;

public interface StorageManager {
    final int INTERNAL = 0;

    final long INTERNAL_STORAGE_SPACE_MARGIN = 512L * 1024L * 1024L;

    final int EXTERNAL = 1;

    String getPathFromAvailableSpace(Context context);

    void clearSelectedStorage();
}
