/*
 * Button that draws its label in the bold font from FontManager and forces all text to lowercase.
 * The setText override lowercases every label, and initialize applies the font once the view is
 * built outside the layout editor. Subclasses add colours and backgrounds on top of this.
 */
package com.cynotia.myrenault.component.buttons;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.util.FontManager;

public class RenaultButton extends AppCompatButton {

    private Typeface typeface;

    public RenaultButton(Context context) {
        this(context, null);
    }

    public RenaultButton(Context context, AttributeSet attrs) {
        // Without an explicit style, the borderless button style from the app's attrs is used.
        this(context, attrs, R.attr.borderlessButtonStyle);
    }

    public RenaultButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout editor skips the font lookup; only the lowercase override still applies
        // there.
        if (!isInEditMode()) {
            initialize(context);
        }
    }

    public RenaultButton(Context context, AttributeSet attrs, int defStyle, int numberInCircle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            initialize(context);
        }
    }

    private void initialize(Context context) {
        String text = (String) getText();
        typeface = FontManager.getBold(context);
        setTypeface(typeface);
        // Turning off all caps keeps the lowercased label from being displayed in uppercase.
        setAllCaps(false);
        setText(text.toLowerCase());
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        String lowerCase = "";
        if (text != null) {
            lowerCase = text.toString();
        }
        super.setText(lowerCase.toLowerCase(), type);
    }
}
