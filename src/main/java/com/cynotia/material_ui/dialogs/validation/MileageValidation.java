/*
 * Checks a mileage entry against a reference mileage set through setOldMileage, which also resets
 * mRepeatCounter to 2. Empty, non-numeric or zero input returns false with an error. A value below
 * the reference shows a warning but still returns true, and the counter goes down. Any other value
 * clears the error and passes.
 */
package com.cynotia.material_ui.dialogs.validation;

import android.content.Context;
import android.text.TextUtils;

import com.cynotia.material_ui.R;
import com.cynotia.material_ui.dialogs.fragments.InputYellowErrorDialogFragment;

/**
 * Mileage dialog fragment validation
 */
public class MileageValidation extends Validation<InputYellowErrorDialogFragment> {

    private static final int MIN_LENGTH = 3;
    private static final int MAX_LENGTH = 10;

    private long mOldMileage;
    /**
     * Starts at 0 until setOldMileage or an empty entry sets it to 2; callers read it through
     * getRepeatCounter.
     */
    private int mRepeatCounter;

    public void setOldMileage(long milage) {
        mOldMileage = milage;
        resetRepeat();
    }

    public int getRepeatCounter() {
        return mRepeatCounter;
    }

    private void resetRepeat() {
        mRepeatCounter = 2;
    }

    @Override
    public boolean validateDialog(InputYellowErrorDialogFragment dialogFragment) {
        String inputText = dialogFragment.getInput().getText().toString();
        Context context = dialogFragment.getContext();

        if (TextUtils.isEmpty(inputText)) {
            // Empty input restores the counter to 2.
            resetRepeat();

            if (context != null)
                setError(context.getString(R.string.fragment_dialog_error_code_empty_field));
            return false;
        } else {
            // With no context, parsing and the comparisons are skipped entirely, and the method
            // clears the error and returns true.
            if (context != null) {
                long number = 0;
                try {
                    // Input such as "12a", or digits beyond the range of a long, throws and is
                    // reported as an invalid format.
                    number = Long.valueOf(inputText);
                } catch (NumberFormatException e) {
                    setError(context.getString(R.string.fragment_dialog_error_code_invalid_format));
                    return false;
                }

                ///Zero mileage is treated as empty
                if (number == 0) {
                    if (context != null) {
                        setError(context.getString(R.string.fragment_dialog_error_code_empty_field));
                    }
                    return false;
                }

                ///Current mileage is less than the old one
                if (mOldMileage > number) {
                    setError(context.getString(R.string.fragment_dialog_error_code_current_mileage_less));
                    // For example, with a reference of 1000 and an entry of 900, the warning is
                    // set, the counter goes from 2 to 1, and the entry is still accepted.
                    if (mOldMileage != 0) mRepeatCounter--; ///Special case, first time input
                    return true;
                }
            }
        }

        // Reaching this point means the entry passed, so any earlier warning is cleared.
        setError(null);
        return true;
    }
}
