/*
 * Stand-in for RadialPickerLayout of the com.cynotia.lib.datetimepicker library, which no registry
 * serves. Written from the app's callers: android's own TimePicker (a clock face) does the picking.
 */
package com.cynotia.lib.datetimepicker.time;

import android.content.Context;
import android.text.format.DateFormat;
import android.widget.TimePicker;

/**
 * The clock face of a {@link TimePickerDialog}; it is handed to
 * {@link TimePickerDialog.OnTimeSetListener#onTimeSet}.
 */
public class RadialPickerLayout extends TimePicker {

    public RadialPickerLayout(Context context) {
        super(context);
        setIs24HourView(DateFormat.is24HourFormat(context));
    }
}
