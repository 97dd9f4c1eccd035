/*
 * Lowercase bold RenaultButton with the secondary text colour on a white selector background; its
 * init also resets the current label.
 */
package com.cynotia.myrenault.component.buttons;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.cynotia.myrenault.R;

public class RenaultSecondaryButton extends RenaultButton {

    public RenaultSecondaryButton(Context context) {
        this(context, null);
    }

    public RenaultSecondaryButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.borderlessButtonStyle);
    }

    public RenaultSecondaryButton(Context context, AttributeSet attrs, int defStyle) {
        // The parent constructor applies the font first; colour, background and label reset
        // follow, and all are skipped in the layout editor.
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            init(context);
        }
    }

    public RenaultSecondaryButton(Context context, AttributeSet attrs, int defStyle, int numberInCircle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            init(context);
        }
    }

    private void init(Context context) {
        setTextColor(ContextCompat.getColor(context, R.color.textSecondary));
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.btn_selector_white));
        // The label is read and reset after the parent's setup; setText lowercases it on its way
        // through the override.
        String text = (String) getText();
        setAllCaps(false);
        setText(text.toLowerCase());
    }
}
