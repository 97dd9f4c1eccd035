/*
 * A bottom message bar with a title and an action text, both inflated from layout_snackbar and
 * filled from styled attributes when those are given. Visibility changes play a slide-up or
 * slide-down animation. The action text is shown when an attribute supplies it, when setActionText
 * is called, or through setActionVisibility.
 */
package com.cynotia.myrenault.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynotia.myrenault.R;

public class RenaultSnackbar extends LinearLayout {
    private TextView mTitleTextView = null;
    private TextView mActionTextView = null;

    /**
     * Passes null attrs, so init inflates the layout and skips the attribute texts.
     */
    public RenaultSnackbar(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public RenaultSnackbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public RenaultSnackbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public RenaultSnackbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Both text views are inflated and looked up before the attrs check, so they exist even for
     * the context-only constructor.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_snackbar, this, true);

        mTitleTextView = (TextView) findViewById(R.id.layout_snackbar_title);
        mActionTextView = (TextView) findViewById(R.id.layout_snackbar_action);

        if (attrs == null) {
            return;
        }

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RenaultSnackbar, defStyleAttr, defStyleRes);
        try {
            // Index 1 of the RenaultSnackbar styleable holds the title and index 0 holds the
            // action. An empty or missing action leaves the action view at its layout visibility.
            mTitleTextView.setText(typedArray.getString(1));

            String action = typedArray.getString(0);
            if (!TextUtils.isEmpty(action)) {
                mActionTextView.setText(action);
                mActionTextView.setVisibility(View.VISIBLE);
            }
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Does nothing if the action view was not found in the layout.
     */
    public void setOnActionClickListener(View.OnClickListener listener) {
        if (mActionTextView != null) {
            mActionTextView.setOnClickListener(listener);
        }
    }

    /**
     * Every call starts an animation before applying the value, even when the visibility does not
     * change. Any value other than VISIBLE, INVISIBLE included, plays the slide-out.
     */
    @Override
    public void setVisibility(int visibility) {
        if (visibility == VISIBLE) {
            this.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_up));
        } else {
            this.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_down));
        }
        super.setVisibility(visibility);
    }

    public void setText(int textId) {
        mTitleTextView.setText(textId);
    }

    /**
     * Makes the action view visible before setting its text, so callers need no separate
     * visibility call.
     */
    public void setActionText(int actionTextId) {
        setActionVisibility(VISIBLE);
        mActionTextView.setText(actionTextId);
    }

    public void setActionVisibility(int visibility) {
        mActionTextView.setVisibility(visibility);
    }
}
