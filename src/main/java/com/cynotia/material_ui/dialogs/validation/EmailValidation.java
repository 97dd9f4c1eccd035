/*
 * Checks an email typed in an input dialog, rejecting empty input and input that does not fit
 * EMAIL_PATTERN, with a localized error when a context exists.
 */
package com.cynotia.material_ui.dialogs.validation;

import android.content.Context;
import android.text.TextUtils;

import com.cynotia.material_ui.R;
import com.cynotia.material_ui.dialogs.fragments.InputDialogFragment;

/**
 * Email dialog fragment validation
 */
public class EmailValidation extends Validation<InputDialogFragment> {

    private static final String EMAIL_PATTERN = "^[a-zA-Z0-9\\.+_%-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]+$";

    private static final int MIN_LENGTH = 6;

    @Override
    public boolean validateDialog(InputDialogFragment dialogFragment) {
        String inputText = dialogFragment.getInput().getText().toString();
        Context context = dialogFragment.getContext();

        if (TextUtils.isEmpty(inputText)) {
            if (context != null)
                setError(context.getString(R.string.fragment_dialog_error_code_empty_field));
            return false;
        } else if (!inputText.matches(EMAIL_PATTERN)) {
            if (context != null)
                setError(context.getString(R.string.fragment_dialog_error_code_invalid_format));
            return false;
        }

        return true;

    }
}
