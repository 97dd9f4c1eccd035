/*
 * Model for a password dialog and its builder. The builder registers its model with the base
 * builder, and type stores one of the mode values. build hands the model, a dialog id and a
 * validation typed to the password fragment to that fragment. The validation goes to the fragment
 * factory, not into this model.
 */
package com.cynotia.material_ui.dialogs.model;

import android.content.Context;

import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;
import com.cynotia.material_ui.dialogs.fragments.PasswordDialogFragment;
import com.cynotia.material_ui.dialogs.validation.Validation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PasswordDialog extends StandardDialog {

    /**
     * Mode values for type(int); the builder stores the int as given, without checking it against
     * these.
     */
    public static final int VERIFY_PASSWORD = 1;
    public static final int NEW_PASSWORD = 2;
    public static final int CHANGE_PASSWORD = 4;

    private boolean mUseFloatingLabel = false;


    private int mDialogMode;
    private Validation mValidation = null;

    public int getmDialogMode() {
        return mDialogMode;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PasswordModes {
    }

    public static class Builder extends AbstractDialogBuilder<PasswordDialog.Builder> {

        private PasswordDialog dialog;

        public Builder(Context context) {
            super(context);
            this.dialog = new PasswordDialog();
            super.setModel(dialog);
        }

        public Builder floatingLabelEditText(boolean useFloatingLabel) {
            dialog.mUseFloatingLabel = useFloatingLabel;
            return this;
        }


        /**
         * The last call wins. A builder that never calls this leaves the mode at 0, which matches
         * none of the constants.
         */
        public Builder type(int mode) {
            dialog.mDialogMode = mode;
            return this;
        }

        public BaseDialogFragment build(int dialogId, Validation<PasswordDialogFragment> validation) {
            return PasswordDialogFragment.newInstance(dialog,dialogId,validation);
        }
    }

    public boolean isUseFloatingLabel() {
        return mUseFloatingLabel;
    }

    public Validation getValidation() {
        return mValidation;
    }
}
