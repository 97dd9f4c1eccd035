/*
 * Compound view that inflates a text input layout with an edit text, then configures it from XML
 * attributes such as hint, length limit, line count, input type and focus flags. Form code sets
 * and reads text through the holder contract. Errors are shown on the surrounding input layout.
 * Clicks on either the container or the edit text are forwarded to one optional custom listener.
 */
package com.cynotia.myrenault.util.uihelper.component.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultInputLayout;
import com.cynotia.myrenault.util.ComponentUtil;
import com.cynotia.myrenault.util.FontManager;

public class InputHolder extends RelativeLayout implements BaseHolder, View.OnClickListener {

    /**
     * The edit text and the layout around it are assigned only when the view is built with
     * attributes, and every holder method dereferences them.
     */
    private RenaultInputLayout inputLayout;
    private TextInputEditText editText;

    /**
     * Filled by getAttributes. A value of -1 for maxLength or maxLines means the attribute was
     * absent, and init then skips that setting.
     */
    private String hinTtext;
    private int maxLength;
    private int maxLines;
    private String inputType;
    private boolean clickable;
    private boolean focusable;
    private boolean focusableInTouch;
    private boolean enabled;

    /**
     * Callback for taps on the field, for example to open a picker when the field is not
     * focusable.
     */
    public interface OnClickListener {
        void onEdittextClicked();
    }

    OnClickListener customListener = null;

    public InputHolder(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public InputHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public InputHolder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public InputHolder(Context context, AttributeSet attrs,
                       int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }




    /**
     * The listener is set before the attrs check, but layout inflation, child lookup and
     * configuration all happen only when attrs is non-null (the XML constructors). The
     * one-argument constructor leaves the children null.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        setOnClickListener(this);
        if (attrs != null) {
            getAttributes(context, attrs, defStyleAttr, defStyleRes);
            LayoutInflater.from(context).inflate(R.layout.layout_input_group, this, true);
            inputLayout = findViewById(R.id.inputLayout);
            editText = findViewById(R.id.editText);

            if (hinTtext != null) {
                inputLayout.setHint(hinTtext);
            }
            if (maxLines != -1) {
                editText.setMaxLines(maxLines);
            }
            if (maxLength != -1) {
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            }
            // The empty string falls to the default branch and gives email-address text, so a
            // field with no inputType attribute accepts email-style text.
            editText.setInputType(getNumericInputType("")); //set default
            if (inputType != null) {
                editText.setInputType(getNumericInputType(inputType));
            }
            editText.setTypeface(FontManager.getRegular(context));
            editText.setClickable(clickable);
            editText.setFocusable(focusable);
            editText.setFocusableInTouchMode(focusableInTouch);
            editText.setOnClickListener(this);
            setOnClickListener(this);

            setClickable(true);
            setFocusable(true);

        }
    }

    /**
     * Maps the XML inputType string to InputType flags, and any unknown or empty string yields the
     * email variation. For example, "numeric" gives TYPE_CLASS_NUMBER. The argument must not be
     * null, because switching on a null String throws NullPointerException.
     */
    @SuppressLint("WrongConstant")
    public static int getNumericInputType(String inputType) {
        switch (inputType) {
            case "numeric":
                return InputType.TYPE_CLASS_NUMBER;
            case "none":
                return InputType.TYPE_NULL;
            case "textVisiblePassword":
                return InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT;
            case "textPostalAddress":
                return InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS | InputType.TYPE_CLASS_TEXT;
            default:
                return InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT;
        }
    }

    /**
     * Reads the InputLayoutStyle values by their index in the styleable array. The three flags
     * default to true and the two counts default to -1. The finally block recycles the TypedArray
     * even if a read throws.
     */
    private void getAttributes(Context context, AttributeSet attrs,
                               int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.InputLayoutStyle, defStyleAttr, defStyleRes);
        try {
            hinTtext = typedArray.getString(3);
            maxLength = typedArray.getInteger(4, -1);
            maxLines = typedArray.getInteger(5, -1);
            inputType = typedArray.getString(6);
            clickable = typedArray.getBoolean(0, true);
            focusable = typedArray.getBoolean(1, true);
            focusableInTouch = typedArray.getBoolean(2, true);
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Besides re-setting the current text, this removes the message and disables the error area,
     * so the layout drops the space that area reserves.
     */
    @Override
    public void clearError() {
        editText.setText(editText.getText());
        inputLayout.setError(null);
        inputLayout.setErrorEnabled(false);
    }

    @Override
    public void setError(Object errorText) {
        // errorText must be a String or null; another type throws ClassCastException.
        inputLayout.setError((String) errorText);
    }

    /**
     * Setting a value also clears any shown error, so the form can refill a field without leaving
     * a stale message.
     */
    @Override
    public void setValue(Object... values) {
        editText.setText((String) values[0]);
        inputLayout.setError(null);
        inputLayout.setErrorEnabled(false);
    }

    @Override
    public Object getValue() {
        return ComponentUtil.getText(editText);
    }

    /**
     * The container and the edit text both route here, and nothing happens until setCustomListener
     * has been called.
     */
    public void onClick(View v) {
        if (customListener != null) {
            customListener.onEdittextClicked();
        }
    }

    public void setCustomListener(OnClickListener listener) {
        this.customListener = listener;
    }

    /**
     * The child views must exist here, and the flag is cached in the enabled field.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.enabled = enabled;
        editText.setEnabled(enabled);
        inputLayout.setEnabled(enabled);
    }
}
