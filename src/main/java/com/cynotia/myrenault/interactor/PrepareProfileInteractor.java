/*
 * Contract for preparing profile dictionary data. A ProfileDictionaryHolder is delivered to the
 * listener.
 */
package com.cynotia.myrenault.interactor;

import android.content.Context;

import com.cynotia.myrenault.model.ui.ProfileDictionaryHolder;

public interface PrepareProfileInteractor {

    void prepareProfile();

    void cancel();

    void clear();

    void registerListener(Context context, OnServiceListener onServiceListener);

    /**
     * Unlike registerListener, this takes no Context, so removal does not depend on which Context
     * registered.
     */
    void unregisterListener();

    void onResult(ProfileDictionaryHolder holder);

    interface OnServiceListener {

        void onProfilePrepared(ProfileDictionaryHolder result);

        void onPrepareError(Throwable throwable);

    }

}
