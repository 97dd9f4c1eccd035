/*
 * Stand-in for DatePickerDialogFragment of the com.cynotia.lib.datetimepicker library, which no
 * registry serves. Written from the app's callers; its Builder follows the app's dialog builders
 * (com.cynotia.material_ui.dialogs.model.AbstractDialogBuilder).
 */
package com.cynotia.lib.datetimepicker.model;

import android.content.Context;
import android.os.Bundle;

import com.cynotia.lib.datetimepicker.date.DatePickerDialog;
import com.cynotia.material_ui.dialogs.model.AbstractDialogBuilder;
import com.cynotia.material_ui.dialogs.model.StandardDialog;

import java.util.Calendar;

/**
 * The date picker dialog as the app builds it: {@code new Builder(context).setupDate(day)
 * .build(id).show(fragmentManager, tag)}.
 */
public class DatePickerDialogFragment extends DatePickerDialog {

    public static class Builder extends AbstractDialogBuilder<Builder> {

        private final Model model = new Model();

        public Builder(Context context) {
            super(context);
            setModel(model);
        }

        /** The day the picker opens at; without it, today. */
        public Builder setupDate(Calendar date) {
            model.date = date;
            return this;
        }

        /** The first day that can be picked. */
        public Builder minDate(Calendar minDate) {
            model.minDate = minDate;
            return this;
        }

        public DatePickerDialogFragment build(int dialogId) {
            Bundle args = new Bundle();
            args.putInt(ARG_DIALOG_ID, dialogId);
            args.putSerializable(ARG_DATE, model.date);
            args.putSerializable(ARG_MIN_DATE, model.minDate);
            args.putBoolean(ARG_CANCELABLE, model.ismDialogCancelable());
            args.putBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, model.ismDialogCancelableOnTouchOutside());
            DatePickerDialogFragment fragment = new DatePickerDialogFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    private static class Model extends StandardDialog {
        private Calendar date;
        private Calendar minDate;
    }
}
