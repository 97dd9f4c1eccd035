/*
 * Contract for loading car services as categories. Listener registration and removal are bound to
 * a Context, and success delivers an ArrayList of CategoryCarService.
 */
package com.cynotia.myrenault.interactor;

import android.content.Context;

import com.cynotia.myrenault.model.webservice.domain.CategoryCarService;

import java.util.ArrayList;
import java.util.Map;

public interface LoadCarServicesInteractor {

    /**
     * Query parameters are passed as a String-to-String map, which leaves their keys to the
     * caller.
     */
    void loadCarServices(Map<String, String> params);

    void cancel();

    void clear();

    void registerListener(Context context, OnServiceListener onServiceListener);

    void unregisterListener(Context context);

    interface OnServiceListener {

        void onCarsServicesLoadedSuccess(ArrayList<CategoryCarService> result);

        void onCarsServicesLoadedError(Throwable throwable);

    }
}
