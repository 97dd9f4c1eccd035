/*
 * Lowercase bold RenaultButton with the primary text colour on a black selector background.
 */
package com.cynotia.myrenault.component.buttons;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.cynotia.myrenault.R;

public class RenaultPrimaryButton extends RenaultButton {

    public RenaultPrimaryButton(Context context) {
        this(context, null);
    }

    public RenaultPrimaryButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.borderlessButtonStyle);
    }

    public RenaultPrimaryButton(Context context, AttributeSet attrs, int defStyle) {
        // The parent constructor applies the font first; colour and background are set afterwards,
        // on top of the parent's styling, and both steps are skipped in the layout editor.
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            init(context);
        }
    }

    public RenaultPrimaryButton(Context context, AttributeSet attrs, int defStyle, int numberInCircle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            init(context);
        }
    }

    private void init(Context context) {
        setTextColor(ContextCompat.getColor(context, R.color.textPrimary));
        // The selector drawable supplies the state-dependent background, replacing the one from
        // the default style.
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.btn_selector_black));
    }
}
