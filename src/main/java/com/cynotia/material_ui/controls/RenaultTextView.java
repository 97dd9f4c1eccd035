/*
 * Gives an app-compat text view one of three font resources, picked by the integer
 * renault_text_font attribute of the RenaultTextView styleable. The one- and two-argument
 * constructors delegate to the three-argument one with null attributes or style 0. That
 * constructor reads the value with getFontType, then initRenaultFont loads the typeface into mFont
 * and applies it.
 */
package com.cynotia.material_ui.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.cynotia.material_ui.R;

public class RenaultTextView extends AppCompatTextView {

    private Typeface mFont;

    public RenaultTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initRenaultFont(context, getFontType(context, attrs, defStyleAttr, 0));
    }

    public RenaultTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RenaultTextView(Context context) {
        this(context, null);
    }

    /**
     * 0 selects bold, 1 light and 2 regular; an unlisted value, such as 4, falls through the
     * default label to regular.
     */
    private void initRenaultFont(Context context, int fontType) {
        switch (fontType) {
            case 0:
                initBoldFont(context);
                break;
            case 1:
                initLightFont(context);
                break;
            default:
            case 2:
                initRegularFont(context);
                break;
        }

        setTypeface(mFont);
    }

    private int getFontType(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // When the XML, a style and the theme give no value, getInt returns 2, so a view created
        // in code gets the regular font.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RenaultTextView, defStyleAttr, defStyleRes);
        try {
            return a.getInt(R.styleable.RenaultTextView_renault_text_font, 2);
        } finally {
            // Recycling in finally releases the TypedArray even if reading throws.
            a.recycle();
        }
    }

    private void initBoldFont(Context context) {
        mFont = ResourcesCompat.getFont(context, R.font.renault_bold);
    }

    private void initLightFont(Context context) {
        mFont = ResourcesCompat.getFont(context, R.font.renault_light);
    }

    private void initRegularFont(Context context) {
        mFont = ResourcesCompat.getFont(context, R.font.renault_regular);
    }
}
