/*
 * Model for a plain message dialog with title, text and up to two button labels, plus a builder
 * that fills it. The inherited setters and the message setters write into the one final model the
 * builder holds. build passes that model with a dialog id to the message fragment. The is* checks
 * tell a reader which parts carry text.
 */
package com.cynotia.material_ui.dialogs.model;

import android.content.Context;
import android.text.TextUtils;

import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;
import com.cynotia.material_ui.dialogs.fragments.MessageDialogFragment;

public class MessageDialog extends StandardDialog {

    private String mDialogMessage;

    @Override
    public void setDialogButtonCancel(String mDialogButtonCancel) {
        this.mDialogButtonCancel = mDialogButtonCancel;
    }


    @Override
    public void setDialogButtonOk(String mDialogButtonOk) {
        this.mDialogButtonOk = mDialogButtonOk;
    }

    public void setDialogTitle(String mDialogTitle) {
        this.mDialogTitle = mDialogTitle;
    }

    @Override
    public String getDialogButtonCancel() {
        return mDialogButtonCancel;
    }

    @Override
    public String getDialogButtonOk() {
        return mDialogButtonOk;
    }

    public String getDialogText() {
        return mDialogMessage;
    }

    @Override
    public String getDialogTitle() {
        return mDialogTitle;
    }

    /**
     * TextUtils.isEmpty is true for null and for "", so a message never set, or set to "", gives
     * false.
     */
    public boolean isContent() {
        return !TextUtils.isEmpty(getDialogText());
    }

    public boolean isTitle() {
        return !TextUtils.isEmpty(getDialogTitle());
    }

    /**
     * False until negativeButton is given a non-empty label.
     */
    public boolean isCancelButton() {
        return !TextUtils.isEmpty(getDialogButtonCancel());
    }

    public int getDialogStyle() {
        return mDialogStyle;
    }

    public static class Builder extends AbstractDialogBuilder<Builder> {

        /**
         * Created with the builder and handed to setModel in the constructor, so it is non-null
         * before any setter runs.
         */
        final MessageDialog dialogModel = new MessageDialog();

        public Builder(Context context) {
            super(context);
            super.setModel(dialogModel);
        }


        public Builder message(String message) {
            dialogModel.mDialogMessage = message;
            return this;
        }

        public Builder message(int message) {
            dialogModel.mDialogMessage = ctx.getString(message);
            return this;
        }

        public BaseDialogFragment build(int dialogId) {
            return MessageDialogFragment.newInstance(dialogModel, dialogId);
        }
    }
}
