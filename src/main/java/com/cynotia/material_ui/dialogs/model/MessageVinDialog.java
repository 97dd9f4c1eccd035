/*
 * Model for a message dialog that carries a third button label on top of title, text, and the
 * positive and negative labels, together with its builder. As in the other builders, the
 * constructor registers the one final model with the base builder. Inherited setters, message and
 * button3 therefore fill the same object. build passes it with a dialog id to
 * MessageVinDialogFragment.
 */
package com.cynotia.material_ui.dialogs.model;

import android.content.Context;
import android.text.TextUtils;

import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;
import com.cynotia.material_ui.dialogs.fragments.MessageVinDialogFragment;

public class MessageVinDialog extends StandardDialog {

    private String mDialogMessage;

    @Override
    public void setDialogButtonCancel(String mDialogButtonCancel) {
        this.mDialogButtonCancel = mDialogButtonCancel;
    }


    @Override
    public void setDialogButtonOk(String mDialogButtonOk) {
        this.mDialogButtonOk = mDialogButtonOk;
    }


    /**
     * Set by the builder only from a string resource id, or directly through setDialogButton3;
     * stays null if neither runs.
     */
    private String mDialogButton3;

    public void setDialogButton3(String mDialogButton3) {
        this.mDialogButton3 = mDialogButton3;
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

    /**
     * No matching is* check is defined here; this returns null when the label was never set.
     */
    public String getmDialogButton3() {
        return mDialogButton3;
    }

    public String getDialogText() {
        return mDialogMessage;
    }

    @Override
    public String getDialogTitle() {
        return mDialogTitle;
    }

    /**
     * Same rule as the title and cancel checks: null or "" gives false.
     */
    public boolean isContent() {
        return !TextUtils.isEmpty(getDialogText());
    }

    public boolean isTitle() {
        return !TextUtils.isEmpty(getDialogTitle());
    }

    public boolean isCancelButton() {
        return !TextUtils.isEmpty(getDialogButtonCancel());
    }

    public int getDialogStyle() {
        return mDialogStyle;
    }

    public static class Builder extends AbstractDialogBuilder<Builder> {

        final MessageVinDialog dialogModel = new MessageVinDialog();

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

        public Builder button3(int button3) {
            // Looked up at once through the Context, so the model keeps the resolved text, not the
            // id.
            dialogModel.mDialogButton3 = ctx.getString(button3);
            return this;
        }

        public BaseDialogFragment build(int dialogId) {
            return MessageVinDialogFragment.newInstance(dialogModel, dialogId);
        }
    }
}
