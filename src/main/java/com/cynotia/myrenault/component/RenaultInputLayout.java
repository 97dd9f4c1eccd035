/*
 * A text input layout that applies one of three typefaces, chosen by the fontType attribute, to
 * its hint, its edit text and its error text. The typeface is picked once in the constructor and
 * reused in onFinishInflate and setErrorEnabled. The error text is reached by reflection on the
 * parent's private mErrorView field, which is also recoloured to the error colour each time errors
 * are enabled.
 */
package com.cynotia.myrenault.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.util.FontManager;
import com.cynotia.myrenault.util.Logger;

import java.lang.reflect.Field;

public class RenaultInputLayout extends TextInputLayout {
    /**
     * Set only in the constructor and read by every later styling call.
     */
    private Typeface typeface = null;

    public RenaultInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int fontType = getFontType(context, attrs, defStyleAttr, 0);
        initRenaultFont(context, fontType);
    }

    public RenaultInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RenaultInputLayout(final Context context) {
        this(context, null);
    }

    private void initRenaultFont(final Context context, int fontType) {
        // fontType 0 gives bold and 1 gives light; any other value, including the default 2, gives
        // regular.
        switch (fontType) {
            case 0: {
                initBoldFont(context);
                break;
            }

            case 1: {
                initLightFont(context);
                break;
            }

            default:
                initRegularFont(context);
                break;
        }

        setErrorTypeface();
    }

    @Override
    protected void onFinishInflate() {
        // onFinishInflate runs once the child EditText from XML has been added, so getEditText can
        // find it.
        EditText editText = getEditText();
        editText.setTypeface(typeface);
        setTypeface(typeface);
        super.onFinishInflate();
    }

    @Override
    public void setErrorEnabled(boolean enabled) {
        // The super call runs first, so any error view it creates is in place before the font and
        // colour are set.
        super.setErrorEnabled(enabled);

        if (enabled) {
            setErrorTypeface();
        }
    }

    private void setErrorTypeface() {
        try {
            Field f;
            // Looks up mErrorView on the direct superclass. Any exception, such as a missing field
            // or a null view, is only logged and leaves the error text as it was.
            f = getClass().getSuperclass().getDeclaredField("mErrorView");
            f.setAccessible(true);
            TextView errorTextView = (TextView) f.get(this);
            errorTextView.setTypeface(typeface);
            errorTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorError));
        } catch (Exception e) {
            Logger.d(getClass(), "Error:" + e);
        }
    }

    private int getFontType(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RenaultTextView, defStyleAttr, defStyleRes);
        try {
            // fontType is read through the RenaultTextView styleable; when it is absent, 2 selects
            // the regular font.
            return attributes.getInt(R.styleable.RenaultTextView_fontType, 2);
        } finally {
            attributes.recycle();
        }
    }

    private void initBoldFont(Context context) {
        typeface = FontManager.getBold(context);
    }

    private void initLightFont(Context context) {
        typeface = FontManager.getLight(context);
    }

    private void initRegularFont(Context context) {
        typeface = FontManager.getRegular(context);
    }
}
