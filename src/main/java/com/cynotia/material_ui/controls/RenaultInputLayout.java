/*
 * Carries the shared font choice into a Material text input layout, where the typeface must reach
 * child views as well as the layout itself. Construction only reads the renault_text_font value
 * and loads the font into mFont. Applying it waits until onFinishInflate, when the child edit text
 * exists. Whenever error display is turned on, the typeface is also pushed into the superclass's
 * private error view through reflection, so all three paths depend on mFont having been loaded
 * first.
 */
package com.cynotia.material_ui.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.cynotia.material_ui.R;

import java.lang.reflect.Field;

public class RenaultInputLayout extends TextInputLayout {

    /**
     * Loaded in the constructor and read later by onFinishInflate and setErrorTypeface, so it
     * outlives construction, unlike in the sibling controls.
     */
    private Typeface mFont;

    public RenaultInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initRenaultFont(context, getFontType(context, attrs, defStyleAttr, 0));
    }

    public RenaultInputLayout(Context context, AttributeSet attrs) {
        // Passes 0 as the default style, so only the XML attributes and the theme can supply the
        // font value.
        this(context, attrs, 0);
    }

    public RenaultInputLayout(Context context) {
        this(context, null);
    }

    /**
     * Unlike the sibling controls, this only loads the typeface; nothing is applied here. 0 is
     * bold, 1 light, and 2 or any other value regular.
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
    }

    /**
     * Runs after XML inflation has added the children, so getEditText can find the child edit
     * text; a layout built in code gets no typeface from here.
     */
    @Override
    protected void onFinishInflate() {
        // The edit text is null when the layout has no edit text child, so it is only styled when
        // present.
        if(getEditText() != null)
            getEditText().setTypeface(mFont);
        setTypeface(mFont);


        super.onFinishInflate();
    }

    @Override
    public void setErrorEnabled(boolean enabled) {
        // The superclass call comes first so the error view exists before its typeface is set;
        // disabling errors leaves it untouched.
        super.setErrorEnabled(enabled);
        if (enabled) {
            setErrorTypeface();
        }
    }

    private void setErrorTypeface() {
        try {
            // Looks up the private field on the direct superclass of the runtime class and opens
            // it with setAccessible, since it has no public accessor.
            Field errorViewField = this.getClass().getSuperclass().getDeclaredField("mErrorView");
            errorViewField.setAccessible(true);
            Object errorViewObject = errorViewField.get(this);
            // Null while no error view has been created; a wrong type would throw
            // ClassCastException, which the catch also absorbs.
            if (errorViewObject != null) {
                ((TextView) errorViewObject).setTypeface(mFont);
            }
        } catch (Exception e) {
            // Field may be missing; the error view keeps its default typeface
        }
    }

    private int getFontType(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // When no source sets the value, getInt falls back to 2, the regular font.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RenaultTextView, defStyleAttr, defStyleRes);
        try {
            return a.getInt(R.styleable.RenaultTextView_renault_text_font, 2);
        } finally {
            // Recycled in finally so the TypedArray is released even on failure.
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
