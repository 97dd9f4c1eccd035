/*
 * Shows a date or a time inside an inflated layout and keeps the Date it displays. The styleable
 * attribute at index 0 chooses time (1) or date (0, also the default) and sets the matching
 * pattern on a locale-aware SimpleDateFormat. The initial value is five minutes from now, and
 * setData replaces it and refreshes the text.
 */
package com.cynotia.myrenault.ui.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cynotia.myrenault.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DatePickerButton extends FrameLayout {
    public static final int DATA_TYPE_DATE = 0;
    public static final int DATA_TYPE_TIME = 1;

    public static final int DEFAULT_DATA_TYPE = DATA_TYPE_DATE;

    /**
     * 1000 × 60 × 5 = 300,000 milliseconds.
     */
    private static final int MINUTES_5 = 1000 * 60 * 5;

    private Date mDate;
    private SimpleDateFormat formater = null;


    public DatePickerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr, 0);
    }

    public DatePickerButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, defStyleAttr, defStyleRes);
    }

    public DatePickerButton(Context context) {
        // One-argument calls chain through the two-argument constructor to the three-argument one
        // with defStyleAttr 0, so init always runs.
        this(context, null);
    }

    public DatePickerButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void init(AttributeSet attrs, int defStyle, int defStyleRes) {
        // The cast exposes applyPattern, which then replaces the medium date-time pattern while
        // keeping the default locale's symbols.
        formater = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.getDefault());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.layout_datepicker_button, this, true);

        TextView timeText = findViewById(R.id.time_text);

        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.DatePickerButton, defStyle, defStyleRes);

        try {

            // Any value other than DATA_TYPE_TIME falls back to the date pattern.
            int dataType = a.getInt(0, DEFAULT_DATA_TYPE);

            if (dataType == DATA_TYPE_TIME) {
                formater.applyPattern("HH:mm");
            } else {
                formater.applyPattern("dd-MM-yyyy");
            }

            // The full instant is kept even when only the date is shown. Example: at 23:57 the
            // stored time is 00:02, so the date pattern shows the next day.
            mDate = new Date(System.currentTimeMillis() + MINUTES_5);
            timeText.setText(formater.format(mDate));
        } finally {
            a.recycle();
        }
    }

    /**
     * The new date is shown with the pattern chosen in init.
     */
    public void setData(Date date) {
        this.mDate = date;
        ((TextView) findViewById(R.id.time_text)).setText(formater.format(mDate));
        invalidate();
    }

    public Date getData() {
        return mDate;
    }
}
