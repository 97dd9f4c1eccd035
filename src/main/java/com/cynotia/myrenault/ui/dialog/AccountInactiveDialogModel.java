/*
 * Adds a message text and an email address to StandardDialog's settings for AccountInactiveDialog.
 * The Builder fills these fields and creates the fragment with the model and a result code.
 */
package com.cynotia.myrenault.ui.dialog;

import android.content.Context;

import com.cynotia.material_ui.dialogs.fragments.CustomDialogFragment;
import com.cynotia.material_ui.dialogs.model.AbstractDialogBuilder;
import com.cynotia.material_ui.dialogs.model.StandardDialog;

public class AccountInactiveDialogModel extends StandardDialog {

    String text;
    /**
     * Shown underlined by the dialog; tapping it produces result code 2.
     */
    String email;

    public static class Builder extends AbstractDialogBuilder<Builder> {

        AccountInactiveDialogModel model;

        public Builder(Context context) {
            super(context);
            this.model = new AccountInactiveDialogModel();
            setModel(model);
        }

        /**
         * Sets the message text.
         */
        public Builder text(String str) {
            model.text = str;
            return this;
        }

        public Builder email(String email) {
            model.email = email;
            return this;
        }

        /**
         * Each call creates a new AccountInactiveDialog carrying the same shared model and the
         * given resultCode.
         */
        public CustomDialogFragment build(int resultCode) {
            CustomDialogFragment<AccountInactiveDialogModel, AccountInactiveDialog> dialogFragment = new AccountInactiveDialog();
            dialogFragment.putConfigToBundle(model, resultCode);
            return dialogFragment;
        }
    }
}
