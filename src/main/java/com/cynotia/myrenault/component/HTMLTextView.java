/*
 * Parses the text a view holds when it is built, such as the XML text attribute, as HTML into
 * styled text. Each constructor calls init after the superclass has applied attributes, so only
 * that first text is parsed and text set later is shown as given.
 */
package com.cynotia.myrenault.component;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Custom TextView supporting html parsing
 *
 */
public class HTMLTextView extends AppCompatTextView {

    public HTMLTextView(Context context) {
        super(context);
        init();
    }

    public HTMLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public HTMLTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        // From API 24 a mode flag is required and legacy mode is used; earlier releases only have
        // the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setText(Html.fromHtml(getText().toString(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            setText(Html.fromHtml(getText().toString()));
        }
    }
}
