/*
 * Reports whether the device has at least one camera, asking CameraManager on API 21 and later and
 * the legacy Camera class on older releases.
 */
package com.cynotia.myrenault.util.photo;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import com.cynotia.myrenault.util.Logger;

public class CameraUtil {

    private final static String TAG = "CameraUtil";

    public static boolean isCameraConnected(Context context) {
        int numberOfCameras = 0;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            try {
                CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
                String[] cameras = manager.getCameraIdList();
                numberOfCameras = cameras.length;
            } catch (CameraAccessException e) {
                Logger.e(TAG, e.toString());
            }
        } else {
            numberOfCameras = Camera.getNumberOfCameras();
        }
        return numberOfCameras > 0;
    }
}
