/*
 * Frame layout that, when built from XML, inflates layout_text_view_error and sets its gradient
 * child's height from attribute 0, with a default of 10 px. After XML inflation it starts a
 * slide-right animation after a random delay, so separate instances begin moving at different
 * times.
 */
package com.cynotia.myrenault.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.cynotia.myrenault.R;

import java.util.Random;

public class RenaultTextViewError extends FrameLayout {

    public RenaultTextViewError(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    public RenaultTextViewError(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public RenaultTextViewError(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RenaultTextViewError(Context context) {
        this(context, null);
        init(context, null, 0, 0);
    }

    private void init(final Context c, final AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Without attributes nothing is inflated, and the view stays empty.
        if (attrs != null) {
            LayoutInflater inflater = LayoutInflater.from(c);
            inflater.inflate(R.layout.layout_text_view_error, this, true);

            View gradientView = findViewById(R.id.layout_text_error_gradient);

            final TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.RenaultTextViewError, defStyleAttr, defStyleRes);
            try {
                ViewGroup.LayoutParams params = gradientView.getLayoutParams();
                // getDimension returns pixels and the cast truncates, so 10.7 becomes 10. The
                // params object is changed in place and takes effect at the first layout pass.
                params.height = (int) a.getDimension(0, 10);
            } finally {
                a.recycle();
            }
        }
    }

    public void startAnimation() {
        Animation slideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.slide_right);
        // nextInt(1500) gives a delay from 0 to 1499 ms.
        slideAnim.setStartOffset(new Random().nextInt(1500));
        setAnimation(slideAnim);
        animate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs only for views inflated from XML, so instances created in code
        // start animating only if startAnimation is called.
        startAnimation();
    }
}
