/*
 * Tints an EditText's background with the app's edit_text_line_color on API 23 and later, and
 * leaves it unchanged on older versions.
 */
package com.cynotia.myrenault.util;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.cynotia.myrenault.R;

public class BugFixer {

    public static void changeColorOnMarshmallow(Context context, EditText editText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // SRC_ATOP recolours only the drawn pixels of the background, so the line keeps its
            // shape and takes the new colour.
            editText.getBackground().setColorFilter(ContextCompat.getColor(context, R.color.edit_text_line_color), PorterDuff.Mode.SRC_ATOP);
        }
    }
}
