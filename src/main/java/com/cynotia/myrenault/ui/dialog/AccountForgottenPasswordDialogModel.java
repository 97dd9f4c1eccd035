/*
 * Adds a message text to StandardDialog's common dialog settings. The nested Builder fills that
 * model and wraps it in a new AccountForgottenPasswordDialog.
 */
package com.cynotia.myrenault.ui.dialog;

import android.content.Context;

import com.cynotia.material_ui.dialogs.fragments.CustomDialogFragment;
import com.cynotia.material_ui.dialogs.model.AbstractDialogBuilder;
import com.cynotia.material_ui.dialogs.model.StandardDialog;

public class AccountForgottenPasswordDialogModel extends StandardDialog {

    /**
     * Read directly by AccountForgottenPasswordDialog for its msg view, through package access.
     */
    String text;

    public static class Builder extends AbstractDialogBuilder<Builder> {

        AccountForgottenPasswordDialogModel model;

        public Builder(Context context) {
            super(context);
            this.model = new AccountForgottenPasswordDialogModel();
            setModel(model);
        }

        /**
         * Sets the message text.
         */
        public Builder text(String str) {
            model.text = str;
            return this;
        }

        /**
         * Puts the model and resultCode into the fragment's arguments. Repeated calls each create
         * a new fragment, but all of them share this one model instance.
         */
        public CustomDialogFragment build(int resultCode) {
            CustomDialogFragment<AccountForgottenPasswordDialogModel, AccountForgottenPasswordDialog> dialogFragment = new AccountForgottenPasswordDialog();
            dialogFragment.putConfigToBundle(model, resultCode);
            return dialogFragment;
        }
    }
}
