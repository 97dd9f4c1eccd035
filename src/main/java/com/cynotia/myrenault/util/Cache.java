/*
 * Stores objects with Java serialization as files in the app's private files directory, optionally
 * inside a subfolder, and reads them back. A file's last-modified time counts as its save time,
 * and checkCacheValidity compares that time against a ten-hour window. The overloads without a
 * folder pass an empty string, which resolves to the files directory itself. Errors are logged and
 * returned as false, null or FAILURE instead of being thrown.
 */
package com.cynotia.myrenault.util;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Cache {
    /**
     * Returned by getUpdateDate when the file does not exist; checkCacheValidity checks for it
     * before doing any time arithmetic.
     */
    public static final int FAILURE = -1;
    private static final Class<?> TAG = Cache.class;
    /**
     * 1000 * 3600 * 10 = 36,000,000 ms, which is ten hours and still fits in an int.
     */
    public static final long DEFAULT_CACHE_VALIDITY = 1000 * 3600 * 10;

    public static <T> boolean save(Context context, T object, String path) {
        return save(context, object, "", path);
    }

    public static void clear(Context context, String folder, String path) {
        try {
            File filesDir = context.getFilesDir();
            File file = new File(filesDir.getAbsolutePath() + File.separator + folder, path);
            // The boolean result is ignored, so a missing file is silent; only an exception
            // reaches the log.
            file.delete();
        } catch (Exception e) {
            Logger.d(TAG, "No saved notes");
        }
    }

    /**
     * Overwrites any existing file. The object must be Serializable and the folder must already
     * exist, because FileOutputStream does not create directories; either failure is caught and
     * returns false.
     */
    public static <T> boolean save(Context context, T object, String folder, String path) {
        if (object == null) {
            return false;
        }

        FileOutputStream fileOut = null;
        ObjectOutputStream out = null;
        try {
            File filesDir = context.getFilesDir();
            File file = new File(filesDir.getAbsolutePath() + File.separator + folder, path);
            fileOut = new FileOutputStream(file);
            out = new ObjectOutputStream(fileOut);
            out.writeObject(object);
            return true;
        } catch (Exception ex) {
            Logger.e(TAG, ex);
            return false;
        } finally {
            closeStream(fileOut);
            closeStream(out);
        }
    }

    public static <T> T load(Context context, String path) {
        return load(context, "", path);
    }

    /**
     * T is chosen by the caller and the cast is unchecked, so a wrong type fails with
     * ClassCastException where the caller assigns the result, not inside this method.
     */
    @SuppressWarnings("unchecked")
    public static <T> T load(Context context, String folder, String path) {
        FileInputStream fileIn = null;
        ObjectInputStream in = null;
        try {
            File filesDir = context.getFilesDir();
            File file = new File(filesDir.getAbsolutePath() + File.separator + folder, path);
            fileIn = new FileInputStream(file);
            in = new ObjectInputStream(fileIn);
            return (T) in.readObject();
        } catch (Exception ex) {
            Logger.e(TAG, ex);
            return null;
        } finally {
            // If opening failed, one or both streams are still null; closeStream catches the
            // resulting exception and only logs a warning.
            closeStream(fileIn);
            closeStream(in);
        }
    }

    public static long getUpdateDate(Context context, String path) {
        return getUpdateDate(context, "", path);
    }

    public static long getUpdateDate(Context context, String folder, String path) {
        File filesDir = context.getFilesDir();
        File file = new File(filesDir.getAbsolutePath() + File.separator + folder, path);
        if (file.exists()) {
            return file.lastModified();
        } else {
            return FAILURE;
        }
    }

    public static boolean checkCacheValidity(Context context, String path) {
        return checkCacheValidity(context, "", path);
    }

    public static boolean checkCacheValidity(Context context, String folder, String path) {
        long date = getUpdateDate(context, folder, path);
        if (date == FAILURE) {
            return false;
        }
        // Example: saved at 1,000,000 and checked at 36,500,000 gives a difference of 35,500,000,
        // which is below 36,000,000, so the cache is valid; at 37,000,001 it is stale.
        return System.currentTimeMillis() - date < DEFAULT_CACHE_VALIDITY;
    }

    private static void closeStream(Closeable stream) {
        try {
            stream.close();
        } catch (Exception e) {
            Logger.w(TAG, "Problem with closing stream");
        }
    }
}
