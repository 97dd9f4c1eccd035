package com.cynotia.myrenault.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Spinner of the profile form's region. It is filled through SpinnerHolder like the form's other
 * spinners; a selected region makes the screen load that region's cities.
 */
public class RegionSpinner extends AppCompatSpinner {

    public RegionSpinner(Context context) {
        super(context);
    }

    public RegionSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RegionSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
