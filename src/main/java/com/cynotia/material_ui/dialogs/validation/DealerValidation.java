/*
 * Checks a dealer ID typed in an input dialog. Empty input, or input shorter than MIN_LENGTH
 * characters, returns false and sets a localized error when the fragment has a context; anything
 * else returns true.
 */
package com.cynotia.material_ui.dialogs.validation;

import android.content.Context;
import android.text.TextUtils;

import com.cynotia.material_ui.R;
import com.cynotia.material_ui.dialogs.fragments.InputDialogFragment;

/**
 * Dealer input dialog fragment validation
 */
public class DealerValidation extends Validation<InputDialogFragment> {

    private static final int MIN_LENGTH = 6;

    @Override
    public boolean validateDialog(InputDialogFragment dialogFragment) {
        String inputText = dialogFragment.getInput().getText().toString();
        Context context = dialogFragment.getContext();

        if (TextUtils.isEmpty(inputText)) {
            if (context != null) {
                setError(context.getString(R.string.fragment_dialog_error_code_empty_field));
            }
            return false;
        } else if (inputText.length() < MIN_LENGTH) {
            if (context != null) {
                setError(context.getString(R.string.fragment_dialog_error_code_too_short_dealer_id));
            }

            return false;
        } else {
            return true;
        }
    }
}
