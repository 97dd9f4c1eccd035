/*
 * Text view that applies one of three app typefaces from FontManager and can add a strike-through,
 * both chosen by XML attributes at construction. The shorter constructors chain into the
 * three-argument form. The three- and four-argument constructors read the font code and the text
 * style from the RenaultTextView styleable and apply them. Both steps are skipped in the layout
 * editor.
 */
package com.cynotia.myrenault.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.util.FontManager;

public class RenaultTextView extends AppCompatTextView {

    private Typeface typeface;
    private int mFontType = 2;

    public RenaultTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            initRenaultFont(context, getFontType(context, attrs, defStyleAttr, 0));
            initTextStyle(context, getRenaultTextStyle(context, attrs, defStyleAttr, 0));
        }
    }

    public RenaultTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            initRenaultFont(context, getFontType(context, attrs, defStyleAttr, defStyleRes));
            initTextStyle(context, getRenaultTextStyle(context, attrs, defStyleAttr, 0));
        }
    }

    public RenaultTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RenaultTextView(Context context) {
        this(context, null);
    }

    // Text style 0 means strike-through
    private void initTextStyle(final Context c, int textStyle) {
        // getRenaultTextStyle returns -1 when the attribute is absent, so strike-through applies
        // only when the attribute is explicitly 0.
        if (textStyle == 0) {
            setStrikeEnabled();
        }
    }

    // Font code: 0 bold, 1 light, anything else regular
    private void initRenaultFont(final Context c, int fontCode) {
        switch (fontCode) {
            case 0:
                initBoldFont(c);
                break;
            case 1:
                initLightFont(c);
                break;
            default:
                initRegularFont(c);
                break;
        }
        // The default branch also covers the missing-attribute default of 2 from getFontType, so
        // regular is used unless bold or light is asked for.
        setTypeface(typeface);
    }

    private int getFontType(final Context c, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Each call gets its own TypedArray. The finally block recycles it after the return value
        // has been computed.
        final TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.RenaultTextView, defStyleAttr, defStyleRes);
        try {
            return a.getInt(0, 2);
        } finally {
            a.recycle();
        }
    }

    private int getRenaultTextStyle(final Context c, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.RenaultTextView, defStyleAttr, defStyleRes);
        try {
            return a.getInt(1, -1);
        } finally {
            a.recycle();
        }
    }

    public void setStrikeEnabled() {
        // The bitwise OR keeps all other paint flags; setStrikeDisabled clears only this bit with
        // AND NOT.
        setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public void setStrikeDisabled() {
        setPaintFlags(getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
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
