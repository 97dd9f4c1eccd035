package com.cynotia.myrenault.util.multistoragesupport;

/**
 * One storage volume found by an ExternalStorageScanner.
 */
public class StorageInfo {

    public final String path;
    public final boolean internal;
    public final boolean readonly;
    /**
     * Position of the volume as given by the scanner; -1 marks the primary storage.
     */
    public final int index;

    public StorageInfo(String path, boolean internal, boolean readonly, int index) {
        this.path = path;
        this.internal = internal;
        this.readonly = readonly;
        this.index = index;
    }
}
