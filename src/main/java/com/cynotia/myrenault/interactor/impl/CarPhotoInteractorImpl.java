/*
 * Handles car photo upload and delete by handing each request to a child interactor and rewrapping
 * the child callbacks as CarPhoto objects for one outer listener, tagged UPLOAD or DELETE. Upload
 * can report two kinds of success: one carrying a path with local set to false, and one for a
 * local file with local set to true, both delivered as UPLOAD. registerListener attaches this
 * object to both children and must come before a request for its result to be seen. cancel only
 * detaches listeners, while clear also discards the children, after which requests fail.
 */
package com.cynotia.myrenault.interactor.impl;

import android.content.Context;
import android.net.Uri;

import com.cynotia.myrenault.interactor.CarDeletePhotoInteractor;
import com.cynotia.myrenault.interactor.CarPhotoInteractor;
import com.cynotia.myrenault.interactor.CarUploadPhotoInteractor;
import com.cynotia.myrenault.model.ui.CarPhoto;
import com.cynotia.myrenault.util.Logger;

import java.lang.ref.WeakReference;

public class CarPhotoInteractorImpl implements CarPhotoInteractor, CarUploadPhotoInteractor.OnServiceListener, CarDeletePhotoInteractor.OnServiceListener {

    private static final Class<?> TAG = CarPhotoInteractorImpl.class;

    private WeakReference<Context> contextWeak;
    private OnServiceListener listener;

    private CarUploadPhotoInteractor mCarUploadPhotoInteractor;
    private CarDeletePhotoInteractor mCarDeletePhotoInteractor;

    public CarPhotoInteractorImpl(Context context) {
        this.contextWeak = new WeakReference<Context>(context);
        this.mCarUploadPhotoInteractor = new CarUploadPhotoInteractorImpl(context);
        this.mCarDeletePhotoInteractor = new CarDeletePhotoInteractorImpl(context);
    }

    @Override
    public void uploadCarPhoto(long carId, Uri pathToSendFile, boolean isGallery) {
        Logger.d(TAG, "uploadCarPhoto");
        // Parameters are written to the child before the call, so the upload runs with this car
        // id, URI and gallery flag.
        mCarUploadPhotoInteractor.addUploadPhotoParams(carId, pathToSendFile, isGallery);
        mCarUploadPhotoInteractor.callCarUploadPhotoService();
    }

    @Override
    public void deleteCarPhoto(long carId) {
        Logger.d(TAG, "deleteCarPhoto");
        // Only the car id is needed for deletion; again parameters precede the service call.
        mCarDeletePhotoInteractor.addDeletePhotoParams(carId);
        mCarDeletePhotoInteractor.callCarDeletePhotoService();
    }


    @Override
    public void registerListener(OnServiceListener listener) {
        // Same listener shared by both children's results; each result is told apart by the
        // CallbackType passed on.
        this.listener = listener;
        mCarUploadPhotoInteractor.registerListener(this);
        mCarDeletePhotoInteractor.registerListener(this);
    }

    @Override
    public void unregisterListener() {
        this.listener = null;
        mCarUploadPhotoInteractor.unregisterListener();
        mCarDeletePhotoInteractor.unregisterListener();
    }

    @Override
    public void cancel() {
        // Only detaches listeners here; the child requests are not cancelled, so a running upload
        // may still finish without anyone being told.
        unregisterListener();
    }

    /**
     * After this, uploadCarPhoto, deleteCarPhoto and registerListener throw NullPointerException
     * because both children are gone. The children's listeners are unregistered first.
     */
    @Override
    public void clear() {
        this.listener = null;
        // The null checks let clear run a second time without a NullPointerException, since the
        // first call nulls both children.
        if (mCarUploadPhotoInteractor != null) {
            mCarUploadPhotoInteractor.unregisterListener();
        }
        if (mCarDeletePhotoInteractor != null) {
            mCarDeletePhotoInteractor.unregisterListener();
        }
        mCarUploadPhotoInteractor = null;
        mCarDeletePhotoInteractor = null;
    }

    /**
     * Delete CarPhoto listener
     */

    @Override
    public void onCarDeletePhotoSuccess(String success) {
        Logger.d(TAG, "onCarDeletePhotoSuccess");
        if (listener != null) {
            // The string from the delete child becomes the photo path; the local flag is not set
            // here and stays at the CarPhoto default.
            listener.onCarPhotoSuccess(CallbackType.DELETE, new CarPhoto().setPath(success));
        }
    }

    @Override
    public void onCarDeletePhotoError(Throwable throwable) {
        Logger.d(TAG, "onCarDeletePhotoError");
        if (listener != null) {
            listener.onCarPhotoError(CallbackType.DELETE, throwable);
        }
    }

    /**
     * Upload CarPhoto listener
     */

    @Override
    public void onCarUploadPhotoSuccess(String success) {
        Logger.d(TAG, "onCarUploadPhotoSuccess");
        if (listener != null) {
            // local false marks the path from the remote upload success.
            CarPhoto carPhoto = new CarPhoto().setLocal(false).setPath(success);
            listener.onCarPhotoSuccess(CallbackType.UPLOAD, carPhoto);
        }
    }

    @Override
    public void onCarUploadPhotoError(Throwable throwable) {
        Logger.d(TAG, "onCarUploadPhotoError");
        if (listener != null) {
            listener.onCarPhotoError(CallbackType.UPLOAD, throwable);
        }
    }

    @Override
    public void onCarUploadLocalPhotoSuccess(String success) {
        Logger.d(TAG, "onCarUploadLocalPhotoSuccess");
        if (listener != null) {
            // local true marks a local-file path; it arrives through the same UPLOAD tag as the
            // remote success, so receivers must check the flag.
            CarPhoto carPhoto = new CarPhoto().setLocal(true).setPath(success);
            listener.onCarPhotoSuccess(CallbackType.UPLOAD, carPhoto);
        }
    }

}
