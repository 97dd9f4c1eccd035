/*
 * Accepts a saved-car name only when its trimmed length is 5 to 20 and the whole input has only
 * word characters and whitespace. No error message is set on any failure.
 */
package com.cynotia.material_ui.dialogs.validation;

import android.content.Context;
import android.text.TextUtils;

import com.cynotia.material_ui.dialogs.fragments.InputDialogFragment;

/**
 * Saved car name dialog fragment validation
 */
public class SavedCarNameValidation extends Validation<InputDialogFragment> {

    private static final int MIN_LENGTH = 5;
    private static final int MAX_LENGTH = 20;

    private String mErrorCode;

    /**
     * The context argument is not kept or used.
     */
    public SavedCarNameValidation(Context context) {
    }

    @Override
    public boolean validateDialog(InputDialogFragment dialogFragment) {
        String inputText = dialogFragment.getInput().getText().toString();
        Context context = dialogFragment.getContext();

        if (TextUtils.isEmpty(inputText)) {
            return false;
        } else {
            // Length is measured after trimming, so "  ab  " counts as 2 and is too short.
            boolean tooShort = inputText.trim().length() < MIN_LENGTH;
            boolean tooLong = inputText.trim().length() > MAX_LENGTH;
            // The regex runs on the untrimmed text, so "My Car 1" passes but "Car-1" fails because
            // of the hyphen.
            boolean doesNotMatch = !inputText.matches("^[\\w\\d\\s]*"); ///Match can be a more wider class

            return !tooShort && !tooLong && !doesNotMatch;
        }
    }
}
