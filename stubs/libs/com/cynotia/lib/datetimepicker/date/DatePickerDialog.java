/*
 * Stand-in for DatePickerDialog of the com.cynotia.lib.datetimepicker library, which no registry
 * serves. Written from the app's callers; built on android.app.DatePickerDialog.
 */
package com.cynotia.lib.datetimepicker.date;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * A dialog that lets the user pick a day. The picked day goes to the host activity when it is an
 * {@link OnDateSetListener}, together with this dialog, whose {@link #getTag()} is the tag it was
 * shown under. Made by {@code model.DatePickerDialogFragment.Builder}.
 */
public class DatePickerDialog extends DialogFragment implements android.app.DatePickerDialog.OnDateSetListener {

    /** Receives the picked day. */
    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog dialog, Calendar calendar);
    }

    protected static final String ARG_DIALOG_ID = "date_picker_dialog_id";
    protected static final String ARG_DATE = "date_picker_date";
    protected static final String ARG_MIN_DATE = "date_picker_min_date";
    protected static final String ARG_CANCELABLE = "date_picker_cancelable";
    protected static final String ARG_CANCELABLE_ON_TOUCH_OUTSIDE = "date_picker_cancelable_outside";

    /** The day the picker opens at; its time of day is kept in the picked day. */
    private Calendar date;
    private Calendar minDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        date = (Calendar) args.getSerializable(ARG_DATE);
        if (date == null) {
            date = Calendar.getInstance();
        }
        minDate = (Calendar) args.getSerializable(ARG_MIN_DATE);
        setCancelable(args.getBoolean(ARG_CANCELABLE, true));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(requireContext(), this,
                date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        if (minDate != null) {
            dialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
        }
        Bundle args = getArguments();
        dialog.setCanceledOnTouchOutside(args == null || args.getBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, true));
        return dialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar picked = (Calendar) date.clone();
        picked.set(year, month, dayOfMonth);
        if (getActivity() instanceof OnDateSetListener) {
            ((OnDateSetListener) getActivity()).onDateSet(this, picked);
        }
    }
}
