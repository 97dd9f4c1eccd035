/*
 * Holds one text value on top of the standard dialog settings, with a builder that fills one model
 * instance and hands it, with a tag, to a new CustomDialogTest fragment through its arguments
 * bundle.
 */
package com.cynotia.material_ui.dialogs.customdialog;

import android.content.Context;

import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;
import com.cynotia.material_ui.dialogs.model.AbstractDialogBuilder;
import com.cynotia.material_ui.dialogs.model.StandardDialog;

public class CustomDialogModel extends StandardDialog {


    String text;

    public static class Builder extends AbstractDialogBuilder<Builder>
    {
        CustomDialogModel model;

        public Builder(Context context) {
            super(context);
            model = new CustomDialogModel();
            setModel(model);
        }


        public Builder text(String text) {
            model.text = text;
            return this;
        }

        /**
         * The tag goes into the bundle and is read back as currentTag when the fragment is
         * created.
         */
        public BaseDialogFragment build(int tag) {
            CustomDialogTest tmp = new CustomDialogTest();
            tmp.putConfigToBundle(model, tag);
            return tmp;
        }
    }
}
