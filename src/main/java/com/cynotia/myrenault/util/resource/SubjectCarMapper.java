/*
 * Maps contact subject keys to booleans read from a typed array resource whose entries alternate
 * between key and value. By default it reads the dealer contact car subjects array, and unknown
 * keys give false.
 */
package com.cynotia.myrenault.util.resource;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.cynotia.myrenault.R;

import java.util.HashMap;
import java.util.Map;

public class SubjectCarMapper implements ResourceMapper {
    /**
     * Filled only while constructing; a key listed twice keeps its later value.
     */
    private Map<String, Boolean> mMap = null;

    /**
     * Constructor for {@link SubjectCarMapper} using the default subjects array
     *
     * @param context         context used to read resources
     */
    public SubjectCarMapper(Context context) {
        mMap = new HashMap<>();
        loadMap(context);
    }

    /**
     * Constructor for {@link SubjectCarMapper}
     *
     * @param context         context used to read resources
     * @param mapIconResId    Resource id of mapping array
     */
    public SubjectCarMapper(Context context, int mapIconResId) {
        mMap = new HashMap<>();
        loadMap(context, mapIconResId);
    }

    @Override
    public Boolean getValue(String key) {
        if (mMap == null) {
            return null;
        }
        // Keys absent from the array answer false rather than null.
        if(mMap.containsKey(key)) {
            return mMap.get(key);
        } else{
            return false;
        }

    }

    private void loadMap(Context context) {
        loadMap(context, R.array.dealer_contact_subjects_cars);
    }

    private void loadMap(Context context, int mapResId) {
        TypedArray typedArray = null;
        try {
            Resources resources = context.getResources();
            // Without resources the map stays empty, so every lookup answers false.
            if (resources == null) {
                return;
            }

            typedArray = resources.obtainTypedArray(mapResId);
            // Steps by two, with entry i as the key and i + 1 as its flag, so [subjA, true, subjB,
            // false] maps subjA to true and subjB to false.
            for (int i = 0; i < typedArray.length(); i += 2) {
                mMap.put(typedArray.getString(i), typedArray.getBoolean(i + 1,false));
            }
        } finally {
            // Recycling in finally returns the array to the framework even when reading throws.
            if(typedArray != null){
                typedArray.recycle();
            }
        }
    }
}
