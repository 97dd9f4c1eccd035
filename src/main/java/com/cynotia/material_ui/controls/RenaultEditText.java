/*
 * Sets an app-compat edit text's typeface to the bold, light or regular font resource named by the
 * renault_text_font value of the RenaultTextView styleable. All constructors funnel into the
 * three-argument one. That constructor reads the value through getFontType, lets initRenaultFont
 * store the loaded typeface in mFont, and then applies it.
 */
package com.cynotia.material_ui.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.res.ResourcesCompat;

import com.cynotia.material_ui.R;

/**
 * Edit text whose typeface comes from the font attribute, set once at construction.
 */
public class RenaultEditText extends AppCompatEditText {

    /**
     * Set by one of the three loaders during construction and read right afterward by setTypeface.
     */
    private Typeface mFont;

    public RenaultEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initRenaultFont(context, getFontType(context, attrs, defStyleAttr, 0));
    }

    public RenaultEditText(Context context, AttributeSet attrs) {
        // Delegates with the edit text's default style; the one-argument form passes null attrs,
        // which yields the regular default.
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public RenaultEditText(Context context) {
        this(context, null);
    }

    /**
     * For example, a value of 1 calls initLightFont; 0 gives bold, 2 regular, and any other value,
     * such as 9, reaches the regular case through the default label.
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
        // The value is taken from the XML attributes, then from the editTextStyle default passed
        // by the shorter constructors; defStyleRes 0 adds nothing. When no value is found, getInt
        // returns 2.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RenaultTextView, defStyleAttr, defStyleRes);
        try {
            return a.getInt(R.styleable.RenaultTextView_renault_text_font, 2);
        } finally {
            // Recycling in finally frees the TypedArray whether or not getInt succeeds; it must
            // not be read afterward.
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
