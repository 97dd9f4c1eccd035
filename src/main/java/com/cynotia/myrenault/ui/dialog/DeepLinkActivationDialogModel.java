/*
 * Carries the account activation payload to DeepLinkActivationDialog. The builder fills a single
 * model and token() stores the payload in it. build() places the model and the request code into a
 * new dialog through putConfigToBundle.
 */
package com.cynotia.myrenault.ui.dialog;

import android.content.Context;

import com.cynotia.material_ui.dialogs.fragments.CustomDialogFragment;
import com.cynotia.material_ui.dialogs.model.AbstractDialogBuilder;
import com.cynotia.material_ui.dialogs.model.StandardDialog;
import com.cynotia.myrenault.model.webservice.domain.AccountActivationWS;

public class DeepLinkActivationDialogModel extends StandardDialog{


    /**
     * Stays null unless token() is called. The dialog reads it in onCreateView and passes it to
     * the presenter unchanged.
     */
    AccountActivationWS accountActivation;

    public static class Builder extends AbstractDialogBuilder<Builder> {

        DeepLinkActivationDialogModel model;
        public Builder(Context context) {
            super(context);
            model = new DeepLinkActivationDialogModel();
            setModel(model);
        }

        public Builder token(AccountActivationWS accountActivationWS){
            model.accountActivation = accountActivationWS;
            return this;
        }

        public CustomDialogFragment build(int requestCode) {
            CustomDialogFragment dialogInstance = new DeepLinkActivationDialog();
            dialogInstance.putConfigToBundle(model, requestCode);
            return dialogInstance;
        }
    }
}
