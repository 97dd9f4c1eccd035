/*
 * Configures VinInfoDialog, which needs no data of its own. The builder creates a bare model and
 * registers it with setModel, and build() places it with the request code into a new
 * VinInfoDialog.
 */
package com.cynotia.myrenault.ui.dialog;

import android.content.Context;

import com.cynotia.material_ui.dialogs.fragments.CustomDialogFragment;
import com.cynotia.material_ui.dialogs.model.AbstractDialogBuilder;
import com.cynotia.material_ui.dialogs.model.StandardDialog;

public class VinInfoDialogModel extends StandardDialog
{
    public static class Builder extends AbstractDialogBuilder<Builder> {

        VinInfoDialogModel model;
        public Builder(Context context) {
            super(context);
            model = new VinInfoDialogModel();
            setModel(model);
        }

        public CustomDialogFragment build(int requestCode) {
            CustomDialogFragment dialogInstance = new VinInfoDialog();
            dialogInstance.putConfigToBundle(model, requestCode);
            return dialogInstance;
        }
    }
}
