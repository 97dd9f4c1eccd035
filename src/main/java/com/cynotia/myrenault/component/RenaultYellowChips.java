/*
 * Chip view that inflates layout_chips and shows a line of text, and also looks up its icon and
 * close image views. The text comes from XML attribute 0 or from setChipsText. setSelected
 * switches the text color and the main view's background between a selected look and an unselected
 * look, and records the flag in mSelected.
 */
package com.cynotia.myrenault.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cynotia.myrenault.R;

public class RenaultYellowChips extends LinearLayout {

    //////////////////////////////////////////////////
    //                   constants                  //
    //////////////////////////////////////////////////
    private static final int PLAN_CHIP_PADDING_DP = 12;

    //////////////////////////////////////////////////
    //                   views                      //
    //////////////////////////////////////////////////
    private View mMainView;
    private ImageView mIconImageView = null;
    private TextView mTextView = null;
    private ImageView mCloseImageView = null;

    //////////////////////////////////////////////////
    //                   variables                  //
    //////////////////////////////////////////////////
    private boolean mSelected = false;

    //////////////////////////////////////////////////
    //                   methods                    //
    //////////////////////////////////////////////////

    public RenaultYellowChips(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public RenaultYellowChips(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public RenaultYellowChips(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public RenaultYellowChips(final Context c, final AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(c, attrs, defStyleAttr, defStyleRes);
        init(c, attrs, defStyleAttr, defStyleRes);
    }

    private void init(final Context c, final AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Layout and child views always exist; attributes are read only when given.
        LayoutInflater inflater = LayoutInflater.from(c);
        inflater.inflate(R.layout.layout_chips, this, true);

        mMainView = findViewById(R.id.layout_chips_main_view);
        mIconImageView = (ImageView) findViewById(R.id.layout_chips_icon);
        mTextView = (TextView) findViewById(R.id.layout_chips_text);
        mCloseImageView = (ImageView) findViewById(R.id.layout_chips_close);

        if (attrs != null) {
            final TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.RenaultChips, defStyleAttr, defStyleRes);
            try {
                // A missing attribute yields null, which leaves the chip text empty.
                mTextView.setText(a.getString(0));
            } finally {
                a.recycle();
            }
        }
    }

    public void setChipsText(final String text) {
        mTextView.setText(text);
    }

    /**
     * Does not call super, so the framework's selected state and drawable state stay unchanged;
     * only mSelected and this chip's colors change.
     */
    @Override
    public void setSelected(boolean selected) {
        mSelected = selected;

        // Selected state: grey text on the black ripple background. The early return skips the
        // unselected styling below.
        if (selected) {
            mTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.greyButton));
            mMainView.setBackgroundResource(R.drawable.chips_ripple_black);
            return;
        }

        // Unselected state: black text on the plain chip shape.
        mTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        mMainView.setBackgroundResource(R.drawable.shape_chips);
    }
}
