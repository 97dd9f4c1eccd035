/*
 * Builds the storage list from /proc/mounts, keeping the primary storage's mount point and
 * vold-backed volumes. Primary path, state and removability come from Environment; the primary
 * entry is placed first with index -1, and other volumes follow in file order numbered from 1. A
 * set of recorded mount points keeps each volume once.
 */
package com.cynotia.myrenault.util.multistoragesupport.impl;

import android.content.Context;
import android.os.Environment;

import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.multistoragesupport.ExternalStorageScanner;
import com.cynotia.myrenault.util.multistoragesupport.StorageInfo;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

public class ExternalStorageScannerPreKitkat implements ExternalStorageScanner {

    @Override
    public List<StorageInfo> getStorageList(Context context) {
        List<StorageInfo> storageList = new ArrayList<>();
        String internalStoragePath = Environment.getExternalStorageDirectory().getPath();
        boolean internalStorageIsRemovable = Environment.isExternalStorageRemovable();
        boolean internalStorageReadOnly;
        boolean externalStorageAvailable = false;
        int storageIndex = 1;

        // Environment reports removability, so the flipped value is true when primary storage is
        // fixed; it becomes the second StorageInfo argument.
        internalStorageIsRemovable = !internalStorageIsRemovable; // reverse condition

        String internalStorageState = Environment.getExternalStorageState();
        // Mounted or mounted read-only both count as available; the read-only state is used only
        // by the fallback entry.
        internalStorageReadOnly = internalStorageState.equals(Environment.MEDIA_MOUNTED_READ_ONLY);
        if (internalStorageState.equals(Environment.MEDIA_MOUNTED) || internalStorageReadOnly) {
            externalStorageAvailable = true;
        }

        BufferedReader br = null;
        try {
            Set<String> devList = new HashSet<>();
            br = new BufferedReader(new FileReader("/proc/mounts"));
            String line;
            Logger.d(TAG, "/proc/mounts");
            while ((line = br.readLine()) != null) {
                Logger.d(TAG, line);
                // Only lines mentioning vfat or /mnt anywhere are parsed.
                if (line.contains("vfat") || line.contains("/mnt")) {
                    StringTokenizer tokens = new StringTokenizer(line, " ");
                    String unused = tokens.nextToken(); // device
                    String device = tokens.nextToken(); // mount point
                    if (devList.contains(device)) {
                        continue;
                    } else {
                        String unused1 = tokens.nextToken(); // file system
                        // Options are comma separated, e.g. rw,nosuid gives rw and nosuid; only an
                        // exact ro entry means read-only.
                        List<String> flags = Arrays.asList(tokens.nextToken().split(",")); // flags
                        boolean readonly = flags.contains("ro");

                        // The primary mount point is inserted at position 0 wherever it appears in
                        // the file.
                        if (device.equals(internalStoragePath)) {
                            devList.add(internalStoragePath);
                            storageList.add(0, new StorageInfo(internalStoragePath, internalStorageIsRemovable, readonly, -1));
                        } else if (line.contains("/dev/block/vold")) {
                            // Secure, asec, obb, device-mapper and tmpfs mounts are excluded; each
                            // kept volume takes the next index, starting at 1.
                            if (!line.contains("/mnt/secure")
                                    && !line.contains("/mnt/asec")
                                    && !line.contains("/mnt/obb")
                                    && !line.contains("/dev/mapper")
                                    && !line.contains("tmpfs")) {
                                devList.add(device);
                                storageList.add(new StorageInfo(device, false, readonly, storageIndex));
                                storageIndex++;
                            }
                        }
                    }
                }
            }

            // If /proc/mounts never listed the primary path but Environment reports it mounted, it
            // is still added first.
            if (!devList.contains(internalStoragePath) && externalStorageAvailable) {
                storageList.add(0, new StorageInfo(internalStoragePath, internalStorageIsRemovable, internalStorageReadOnly, -1));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Logger.e(TAG, "File not found", e);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing here releases the reader on every path.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    Logger.d(TAG, e.getMessage());
                }
            }
        }
        return storageList;
    }
}
