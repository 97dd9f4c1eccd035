package com.cynotia.myrenault.util.resource;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import java.util.HashMap;
import java.util.Map;

public class ResourceMapperImpl implements ResourceMapper {

    /**
     * Mapping resource id value to mapping key
     */
    private Map<String, Integer> mMap = null;

    /**
     * Resource value which will be returned as default value of {@link ResourceMapperImpl#getValue(String)}
     */
    private Integer mDefaultResId = null;

    /**
     * Constructor for {@link ResourceMapperImpl}
     *
     * @param context         context used to read resources
     * @param mapResId        Resource id of mapping array
     * @param defaultResId    Resource which will be returned as default value of {@link ResourceMapperImpl#getValue(String)}
     */
    public ResourceMapperImpl(Context context, int mapResId, Integer defaultResId) {
        mMap = new HashMap<>();
        mDefaultResId = defaultResId;

        loadIconsMap(context, mapResId);
    }

    /**
     * Constructor for {@link ResourceMapperImpl} with -1 as default value
     *
     * @param context         context used to read resources
     * @param mapResId        Resource id of mapping array
     */
    public ResourceMapperImpl(Context context, int mapResId) {
        // With -1 as default, unknown keys return -1, never null.
        this(context, mapResId, -1);
    }

    /**
     * Get Resource value by it's mapping key
     *
     * @param key   mapping key
     * @return      Resource value
     */
    @Override
    public Integer getValue(String key) {
        if (mMap == null) {
            return null;
        }
        Integer resId = mMap.get(key);
        // Falls back to the default only when it is set. With a null default, an unknown key
        // returns null.
        if (resId == null && mDefaultResId != null) {
            resId = mDefaultResId;
        }
        return resId;
    }


    /**
     * The array alternates key and resource id: [key0, id0, key1, id1, ...]. An entry with no
     * resource id maps to 0.
     */
    private void loadIconsMap(Context context, int mapResId) {
        TypedArray typedArray = null;
        try {
            Resources resources = context.getResources();
            if (resources == null) {
                // Leaves the map empty, so every lookup returns the default.
                return;
            }

            typedArray = resources.obtainTypedArray(mapResId);
            for (int i = 0; i < typedArray.length(); i += 2) {
                //noinspection ResourceType
                mMap.put(typedArray.getString(i), typedArray.getResourceId(i + 1, 0));
            }
        } finally {
            if (typedArray != null) {
                // TypedArray must be recycled after use, including when reading fails.
                typedArray.recycle();
            }
        }
    }
}
