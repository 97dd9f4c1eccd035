package com.cynotia.material_ui.dialogs.validation;

import java.io.Serializable;

/**
 * Base of every dialog validation. It travels in the dialog arguments (putSerializable), so it
 * must be Serializable. The error text set by validateDialog is read back by the dialog and
 * shown next to its input.
 *
 * @param <T> the dialog fragment whose input is checked
 */
public abstract class Validation<T> implements Serializable {

    private String mError;

    /**
     * Checks the input of the given dialog.
     *
     * @return true if the input is accepted, false otherwise
     */
    public abstract boolean validateDialog(T dialogFragment);

    public void setError(String error) {
        mError = error;
    }

    public String getError() {
        return mError;
    }
}
