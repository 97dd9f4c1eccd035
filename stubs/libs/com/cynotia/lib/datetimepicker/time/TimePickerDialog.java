/*
 * Stand-in for TimePickerDialog of the com.cynotia.lib.datetimepicker library, which no registry
 * serves. Written from the app's callers; a plain dialog around a RadialPickerLayout.
 */
package com.cynotia.lib.datetimepicker.time;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * A dialog that lets the user pick an hour and minute. The pick goes to the host activity when it
 * is an {@link OnTimeSetListener}. Made by {@code model.TimePickerDialogFragment.Builder}.
 */
public class TimePickerDialog extends DialogFragment {

    /** Receives the picked time; hourOfDay runs from 0 to 23. */
    public interface OnTimeSetListener {
        void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute);
    }

    protected static final String ARG_DIALOG_ID = "time_picker_dialog_id";
    protected static final String ARG_HOUR = "time_picker_hour";
    protected static final String ARG_MINUTE = "time_picker_minute";
    protected static final String ARG_CANCELABLE = "time_picker_cancelable";
    protected static final String ARG_CANCELABLE_ON_TOUCH_OUTSIDE = "time_picker_cancelable_outside";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        setCancelable(args == null || args.getBoolean(ARG_CANCELABLE, true));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        Calendar now = Calendar.getInstance();
        final RadialPickerLayout picker = new RadialPickerLayout(requireContext());
        picker.setCurrentHour(args.getInt(ARG_HOUR, now.get(Calendar.HOUR_OF_DAY)));
        picker.setCurrentMinute(args.getInt(ARG_MINUTE, now.get(Calendar.MINUTE)));

        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setView(picker)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (getActivity() instanceof OnTimeSetListener) {
                            ((OnTimeSetListener) getActivity()).onTimeSet(picker,
                                    picker.getCurrentHour(), picker.getCurrentMinute());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setCanceledOnTouchOutside(args.getBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, true));
        return dialog;
    }
}
