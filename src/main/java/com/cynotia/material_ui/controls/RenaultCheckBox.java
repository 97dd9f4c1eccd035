/*
 * Reads an integer font choice from the RenaultTextView styleable and loads the matching font
 * resource as the check box's typeface. Constructors that receive attributes call getFontType
 * first and then initRenaultFont. That method picks one of three loaders, and the loader stores
 * the typeface in mFont before setTypeface applies it, so that order must hold. The one- and
 * two-argument constructors delegate down to the three-argument form, which uses the platform
 * checkbox style as the default.
 */
package com.cynotia.material_ui.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckBox;

import androidx.core.content.res.ResourcesCompat;

import com.cynotia.material_ui.R;

/**
 * Check box whose typeface comes from the font attribute, set once at construction.
 */
public class RenaultCheckBox extends CheckBox {

    /**
     * Holds the typeface chosen at construction; only the setTypeface call in initRenaultFont
     * reads it.
     */
    private Typeface mFont;

    public RenaultCheckBox(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initRenaultFont(context, getFontType(context, attrs, defStyleAttr, defStyleRes));
    }

    public RenaultCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initRenaultFont(context, getFontType(context, attrs, defStyleAttr, 0));
    }

    public RenaultCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkboxStyle);
    }

    public RenaultCheckBox(Context context) {
        this(context, null);
    }

    /**
     * Maps 0 to bold, 1 to light and 2 to regular; any other value, such as 7, falls through the
     * default label into the regular case, so an unknown value still loads a font.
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
        // The value is taken from the XML attributes, then from the default style attribute, then
        // from the default style resource; when none of them sets it, getInt returns the fallback
        // 2, which is regular.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RenaultTextView, defStyleAttr, defStyleRes);
        try {
            return a.getInt(R.styleable.RenaultTextView_renault_text_font, 2);
        } finally {
            // Recycling in finally returns the TypedArray to its pool even if getInt throws; the
            // array must not be used after this.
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
