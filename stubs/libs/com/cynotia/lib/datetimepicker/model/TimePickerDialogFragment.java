/*
 * Stand-in for TimePickerDialogFragment of the com.cynotia.lib.datetimepicker library, which no
 * registry serves. Written from the app's callers; its Builder follows the app's dialog builders
 * (com.cynotia.material_ui.dialogs.model.AbstractDialogBuilder).
 */
package com.cynotia.lib.datetimepicker.model;

import android.content.Context;
import android.os.Bundle;

import com.cynotia.lib.datetimepicker.time.TimePickerDialog;
import com.cynotia.material_ui.dialogs.model.AbstractDialogBuilder;
import com.cynotia.material_ui.dialogs.model.StandardDialog;

import java.util.Calendar;

/**
 * The time picker dialog as the app builds it: {@code new Builder(context).hour(h).minute(m)
 * .build(id).show(fragmentManager, tag)}.
 */
public class TimePickerDialogFragment extends TimePickerDialog {

    public static class Builder extends AbstractDialogBuilder<Builder> {

        private final Model model = new Model();

        public Builder(Context context) {
            super(context);
            setModel(model);
        }

        /** Hour (0 to 23) the picker opens at; without it, the current hour. */
        public Builder hour(int hour) {
            model.hour = hour;
            return this;
        }

        /** Minute the picker opens at; without it, the current minute. */
        public Builder minute(int minute) {
            model.minute = minute;
            return this;
        }

        public TimePickerDialogFragment build(int dialogId) {
            Calendar now = Calendar.getInstance();
            Bundle args = new Bundle();
            args.putInt(ARG_DIALOG_ID, dialogId);
            args.putInt(ARG_HOUR, model.hour != null ? model.hour : now.get(Calendar.HOUR_OF_DAY));
            args.putInt(ARG_MINUTE, model.minute != null ? model.minute : now.get(Calendar.MINUTE));
            args.putBoolean(ARG_CANCELABLE, model.ismDialogCancelable());
            args.putBoolean(ARG_CANCELABLE_ON_TOUCH_OUTSIDE, model.ismDialogCancelableOnTouchOutside());
            TimePickerDialogFragment fragment = new TimePickerDialogFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    private static class Model extends StandardDialog {
        private Integer hour;
        private Integer minute;
    }
}
