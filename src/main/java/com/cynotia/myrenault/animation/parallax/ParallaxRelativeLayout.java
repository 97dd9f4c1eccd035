package com.cynotia.myrenault.animation.parallax;

import android.animation.ValueAnimator;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout whose children shift with the tilt of the device, as planes at different depths. It is
 * registered for accelerometer readings by ParallaxFragment. The first child is the back plane and
 * moves against the tilt; every later child moves with it, the further the higher it is drawn.
 */
public class ParallaxRelativeLayout extends RelativeLayout implements SensorEventListener {

    /**
     * Largest shift of a plane with ratio 1, in dp, reached at a tilt of one g.
     */
    private static final float MAX_TRANSLATION_DP = 16f;
    private static final long ANIMATION_DURATION_MS = 100;

    private final List<ParallaxPlane> planes = new ArrayList<>();
    private final FloatArrayEvaluator evaluator = new FloatArrayEvaluator(2);
    private float maxTranslation;
    /**
     * Current x/y shift of a plane with ratio 1 and direction 1.
     */
    private float[] offset = new float[]{0f, 0f};
    private ValueAnimator animator = null;

    public ParallaxRelativeLayout(Context context) {
        super(context);
        init();
    }

    public ParallaxRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ParallaxRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        maxTranslation = MAX_TRANSLATION_DP * getResources().getDisplayMetrics().density;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        // x grows when the device tilts left, y when its top tilts towards the user.
        float[] target = new float[]{
                -clamp(event.values[0] / SensorManager.GRAVITY_EARTH) * maxTranslation,
                clamp(event.values[1] / SensorManager.GRAVITY_EARTH) * maxTranslation
        };
        animateTo(target);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    private void animateTo(float[] target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofObject(evaluator, offset.clone(), target);
        animator.setDuration(ANIMATION_DURATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float[] value = (float[]) animation.getAnimatedValue();
                if (value != null) {
                    applyOffset(value);
                }
            }
        });
        animator.start();
    }

    private void applyOffset(float[] value) {
        offset = value;
        preparePlanes();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ParallaxPlane plane = planes.get(i);
            float factor = plane.getTranslationRatio() * plane.getTranslationDirection();
            child.setTranslationX(value[0] * factor);
            child.setTranslationY(value[1] * factor);
        }
    }

    /**
     * One plane per child: ratio (i + 1) / count, direction -1 for the first child and 1 for the
     * others. Rebuilt whenever the number of children changes.
     */
    private void preparePlanes() {
        int count = getChildCount();
        if (planes.size() == count) {
            return;
        }
        planes.clear();
        for (int i = 0; i < count; i++) {
            planes.add(new ParallaxPlane((i + 1) / (float) count, i == 0 ? -1 : 1));
        }
    }

    private static float clamp(float value) {
        return Math.max(-1f, Math.min(1f, value));
    }
}
