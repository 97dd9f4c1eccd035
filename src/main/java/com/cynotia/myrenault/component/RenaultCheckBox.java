/*
 * A checkbox with no added behaviour: the one- and two-argument constructors chain to the
 * three-argument one with the AppCompat checkboxStyle attribute.
 */
package com.cynotia.myrenault.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class RenaultCheckBox extends AppCompatCheckBox {

    public RenaultCheckBox(Context context) {
        this(context, null);
    }

    public RenaultCheckBox(Context context, AttributeSet attrs) {
        this(context,attrs, androidx.appcompat.R.attr.checkboxStyle);
    }

    /**
     * defStyleRes is dropped because the parent constructor takes only three arguments.
     */
    public RenaultCheckBox(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
    }

    public RenaultCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
