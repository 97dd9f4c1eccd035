/*
 * Linear layout that inflates car_card_item and fills its icon and label from XML attributes.
 * Child views are found by position, not by id. This layout's first child must be a RelativeLayout
 * whose children 0 and 1 are the ImageView and the TextView. The attributes give the icon
 * resource, the text and a font code, which prepareFont maps to a FontManager typeface.
 */
package com.cynotia.myrenault.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.util.FontManager;

public class SquareButton extends LinearLayout {

    /**
     * Shown when no attributes are given. With attributes, a missing text attribute replaces it
     * with null.
     */
    private String text = "DEFAULT";
    private int mIconDrawableId;
    private TextView textView;

    private Typeface typeface = null;

    public SquareButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle, 0);
    }

    public SquareButton(Context context) {
        super(context);
    }

    public SquareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public SquareButton(final Context c, final AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(c, attrs, defStyleAttr, defStyleRes);
        init(c, attrs, defStyleAttr, defStyleRes);
    }

    private void init(final Context c, final AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.car_card_item, this, true);
        // getChild returns null for a missing index, so these casts depend on the child order in
        // car_card_item.
        RelativeLayout view = (RelativeLayout) getChildAt(0);
        ImageView imageView = (ImageView) getChild(view, 0);
        textView = (TextView) getChild(view, 1);
        if (attrs != null) {
            TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.SquareBtnStyle, defStyleAttr, defStyleRes);
            int fontType;
            try {
                // -1 means no icon and is checked before setImageResource below.
                mIconDrawableId = a.getResourceId(0, -1);
                text = a.getString(1);
                // The default of 2 maps to the regular typeface in prepareFont.
                fontType = a.getInt(2, 2);
            } finally {
                a.recycle();
            }
            // prepareFont sets the typeface field, so it must run before setTypeface reads that
            // field.
            prepareFont(c, fontType);
            textView.setTypeface(typeface);
            if (mIconDrawableId != -1) {
                imageView.setImageResource(mIconDrawableId);
            }
        }
        // Runs even when attributes are null; the layout is inflated in both cases.
        textView.setText(text);
    }

    // Font type: 0 bold, 1 light, anything else regular
    private void prepareFont(Context context, int fontType) {
        switch (fontType) {
            case 0:
                initBoldFont(context);
                break;
            case 1:
                initLightFont(context);
                break;
            case 2:
                initRegularFont(context);
                break;
            default:
                initRegularFont(context);
        }
    }

    /**
     * Returns null when view is not a ViewGroup or has no child at that index.
     */
    public View getChild(View view, int index) {
        if (view instanceof ViewGroup) {
            View ret = ((ViewGroup) view).getChildAt(index);
            if (null != ret) {
                return ret;
            }
        }
        return null;
    }

    private void initBoldFont(final Context c) {
        typeface = FontManager.getBold(c);
    }

    private void initLightFont(final Context c) {
        typeface = FontManager.getLight(c);
    }

    private void initRegularFont(final Context c) {
        typeface = FontManager.getRegular(c);
    }

}
