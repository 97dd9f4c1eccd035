/*
 * Applies one of three font resources to an app-compat checked text view, chosen by the integer
 * renault_text_font attribute of the RenaultTextView styleable. Constructors given attributes read
 * the value with getFontType, then initRenaultFont loads the typeface into mFont and applies it.
 * The loader must run before setTypeface, which reads mFont.
 */
package com.cynotia.material_ui.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.core.content.res.ResourcesCompat;

import com.cynotia.material_ui.R;

public class RenaultCheckedText extends AppCompatCheckedTextView {

    private Typeface mFont;

    /**
     * Does no font setup, so the view keeps its inherited typeface and mFont stays null.
     */
    public RenaultCheckedText(Context context) {
        super(context);
    }

    public RenaultCheckedText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Passing 0 for both style arguments means no default style is consulted; if nothing else
        // sets the value, it is 2, regular.
        initRenaultFont(context, getFontType(context, attrs, 0, 0));
    }

    public RenaultCheckedText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initRenaultFont(context, getFontType(context, attrs, defStyleAttr, 0));
    }

    private int getFontType(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RenaultTextView, defStyleAttr, defStyleRes);
        try {
            return a.getInt(R.styleable.RenaultTextView_renault_text_font, 2);
        } finally {
            // Recycled in finally so the TypedArray is released even when getInt throws.
            a.recycle();
        }
    }

    /**
     * 0 gives bold, 1 light and 2 regular; any other number, such as 5, falls through the default
     * label to the regular loader.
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
