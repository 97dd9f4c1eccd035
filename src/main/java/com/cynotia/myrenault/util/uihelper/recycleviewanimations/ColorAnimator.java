/*
 * Builds an ObjectAnimator that animates a color property, using ArgbEvaluator so each ARGB
 * channel of the packed int values blends separately.
 */
package com.cynotia.myrenault.util.uihelper.recycleviewanimations;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;

public class ColorAnimator {

    public static ObjectAnimator asArgb(Object target, String propertyName, Object... values){
        ObjectAnimator animator = ObjectAnimator.ofObject(target,propertyName,new ArgbEvaluator(),values);
        return animator;
    }
}
