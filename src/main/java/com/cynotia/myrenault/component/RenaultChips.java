/*
 * A chip view that inflates a layout with an icon, a text and a close image, and takes its text
 * from the chipsText attribute. setSelected swaps the text colour and background between a
 * selected and an unselected look. The single-argument constructor skips init, and init skips
 * inflation when attrs is null, so the child views exist only for XML-created chips.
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

public class RenaultChips extends LinearLayout {
    private static final int PLAN_CHIP_PADDING_DP = 12;

    private View           mMainView         = null;
    private ImageView      mIconImageView    = null;
    private TextView       mTextView         = null;
    private ImageView      mCloseImageView   = null;

    /**
     * Holds the value last passed to setSelected.
     */
    private boolean       mSelected = false;

    public RenaultChips(Context context) {
        super(context);
    }

    public RenaultChips(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public RenaultChips(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public RenaultChips(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (attrs != null) {
            LayoutInflater.from(context).inflate(R.layout.layout_chips, this, true);
            
            mMainView = findViewById(R.id.layout_chips_main_view);
            mIconImageView = (ImageView) findViewById(R.id.layout_chips_icon);
            mTextView = (TextView) findViewById(R.id.layout_chips_text);
            mCloseImageView = (ImageView) findViewById(R.id.layout_chips_close);

            // If chipsText is not set, getString returns null and the text view shows nothing.
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RenaultChips, defStyleAttr, defStyleRes);
            try {
                mTextView.setText(attributes.getString(R.styleable.RenaultChips_chipsText));
            } finally {
                attributes.recycle();
            }
        }
    }

    /**
     * Works only after inflation, because mTextView is set only in init.
     */
    public void setChipsText(String chipsText){
        mTextView.setText(chipsText);
    }

    @Override
    public void setSelected(boolean selected){
        mSelected = selected;
        // Selected chips show greyButton text on the black ripple background; unselected chips
        // show black text on the grey chip shape.
        if(mSelected){
            mTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.greyButton));
            mMainView.setBackgroundResource(R.drawable.chips_ripple_black);
        }
        else{
            mTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            mMainView.setBackgroundResource(R.drawable.shape_chips_grey);
        }
    }
}
