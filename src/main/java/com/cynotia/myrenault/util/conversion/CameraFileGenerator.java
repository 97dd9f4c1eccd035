/*
 * Creates an empty .jpg file in a myRenault subfolder of a camera directory and returns a Uri to
 * it. getOutputMediaFileUri drives the work. createImageFile names the file,
 * prepareProfileLocation supplies the base directory and prepareProfileImageLocation supplies the
 * subfolder. Each directory is created if it is absent.
 */
package com.cynotia.myrenault.util.conversion;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.cynotia.myrenault.util.Logger;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CameraFileGenerator {
    private static final String TAG = "CameraFileGenerator";

    private static final String PROFILE_IMAGE_LOCATION = "Camera";
    private static final String PROFILE_IMAGE_EXTENSION = ".jpg";
    private static final String DIRECTORY_MY_RENAULT = "myRenault";

    private CameraFileGenerator() { }

    public static Uri getOutputMediaFileUri(Context context){
        try {
            File file = createImageFile(context);
            // From API 23 a content Uri from FileProvider is returned. The authority string must
            // match a provider declared in the manifest, or getUriForFile throws and the catch
            // turns that into null.
            if(Build.VERSION_CODES.M <= Build.VERSION.SDK_INT) {
                return FileProvider.getUriForFile(context, "com.cynotia.myrenault.provider", file);
            } else {
                return Uri.fromFile(file);
            }
        } catch (Exception e) {
            Logger.d(TAG, e.getMessage());
            return null;
        }
    }

    private static File createImageFile(Context context) throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp;

        File storageDir = prepareProfileImageLocation(prepareProfileLocation(context));

        // createTempFile puts random characters between the JPEG_yyyyMMdd_HHmmss prefix and .jpg,
        // so two calls in the same second still get distinct files.
        return File.createTempFile(imageFileName, PROFILE_IMAGE_EXTENSION, storageDir);
    }

    private static File prepareProfileLocation(Context context) {
        File storageDir;

        // From API 28 the app-specific external Camera folder is used; older versions use
        // DCIM/Camera in shared storage. getExternalFilesDir returns null when storage is
        // unavailable. The exists() call below then throws, and getOutputMediaFileUri returns
        // null.
        if(Build.VERSION_CODES.P <= Build.VERSION.SDK_INT) {
            storageDir = context.getExternalFilesDir(PROFILE_IMAGE_LOCATION);
        } else {
            storageDir = new File (
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM
                ),
                "Camera"
            );
        }

        if (!storageDir.exists()){
            // mkdir creates only the last level, and a failure is only logged. The mkdirs in
            // prepareProfileImageLocation still creates any missing parents.
            if (storageDir.mkdir()) {
                Logger.d(TAG, "storageDir dictionary created");
            }else{
                Logger.d(TAG, "storageDir dictionary cant be created");
            }
        }

        return storageDir;
    }

    private static File prepareProfileImageLocation(File logFile) {
        String path = logFile.getAbsolutePath();
        File myRenaultDir = new File(path + File.separator + DIRECTORY_MY_RENAULT);

        if (!myRenaultDir.exists()){
            if (myRenaultDir.mkdirs()) {
                Logger.d(TAG, "myRenaultDir dictionary created");
            }else{
                Logger.d(TAG, "myRenaultDir dictionary cant be created");
            }
        }

        return  myRenaultDir;
    }
}
