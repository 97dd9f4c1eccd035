/*
 * Model for a dialog with one text field, plus its builder. The builder creates the model and
 * registers it with the base builder. The shared setters (title, buttons, style) and the input
 * setters here therefore fill the same object. build or buildYellow then hand that object to one
 * of two fragment types, together with a dialog id and a validation typed to that fragment. The
 * getters are what the fragment reads back.
 */
package com.cynotia.material_ui.dialogs.model;

import android.content.Context;

import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;
import com.cynotia.material_ui.dialogs.fragments.InputDialogFragment;
import com.cynotia.material_ui.dialogs.fragments.InputYellowErrorDialogFragment;
import com.cynotia.material_ui.dialogs.validation.Validation;

public class InputDialog extends StandardDialog {

    public void setIntegerValues(boolean integerValues) {
        this.mIntegerValues = integerValues;
    }

    public boolean isIntegerValues() {
        return mIntegerValues;
    }

    public String getHintText() {
        return mHintText;
    }

    public boolean isPasswordType() {
        return mPasswordType;
    }

    public String getDefaultText() {
        return mDefaultText;
    }



    public boolean isTextAllCaps() {
        return mTextAllCaps;
    }

    public int getTextLimit() {
        return mTextLimit;
    }


    public boolean isUseFloatingLabel() {
        return mUseFloatingLabel;
    }

    private String mHintText;
    private String mMessageText;
    private String mDefaultText;
    private boolean mUseFloatingLabel = false;
    private boolean mTextAllCaps;
    private boolean mIntegerValues;
    /**
     * Starts at -1. floatingLabelEditText(boolean) puts it back to -1, while the two-argument form
     * or setTextLimit overwrite it.
     */
    private int mTextLimit = -1;

    private boolean mPasswordType;


    public String getmMessageText() {
        return mMessageText;
    }


    public static class Builder extends AbstractDialogBuilder<InputDialog.Builder> {

        InputDialog dialogModel;

        /**
         * The model must exist before setModel, since every inherited setter writes through it.
         */
        public Builder(Context context) {
            super(context);
            dialogModel = new InputDialog();
            super.setModel(dialogModel);
        }


        public Builder message(String message) {
            dialogModel.mMessageText = message;
            return this;
        }

        public Builder message(int message) {
            dialogModel.mMessageText = ctx.getString(message);
            return this;
        }

        public Builder floatingLabelEditText(boolean useFloatingLabel) {
            dialogModel.mUseFloatingLabel = useFloatingLabel;
            // Resets any limit set earlier, so order matters: setTextLimit(20) followed by
            // floatingLabelEditText(true) leaves the limit at -1, while the reverse order keeps
            // 20.
            dialogModel.mTextLimit=-1;
            return this;
        }


        public Builder floatingLabelEditText(boolean useFloatingLabel, int limit) {
            dialogModel.mUseFloatingLabel = useFloatingLabel;
            dialogModel.mTextLimit=limit;
            return this;
        }


        public Builder defaultText(String text) {
            dialogModel.mDefaultText = text;
            return this;
        }

        public Builder placeholder(String placeholder) {
            dialogModel.mHintText = placeholder;
            return this;
        }

        public Builder isPassword(boolean passwordType) {
            dialogModel.mPasswordType = passwordType;
            return this;
        }

        public Builder isNumeric(boolean type) {
            dialogModel.mIntegerValues = type;
            return this;
        }

        public Builder isAllCaps(boolean allCaps) {
            dialogModel.mTextAllCaps = allCaps;
            return this;
        }
        public Builder setTextLimit(int textLimit) {
            dialogModel.mTextLimit = textLimit;
            return this;
        }

        /**
         * Passes this builder's own model object, so the fragment gets everything set before this
         * call.
         */
        public BaseDialogFragment build(int dialogId, Validation<InputDialogFragment> validation) {
            return InputDialogFragment.newInstance(dialogModel, dialogId, validation);

        }


        /**
         * Same model and id as build, but a different fragment type, which is why the validation
         * is typed to that fragment.
         */
        public BaseDialogFragment buildYellow(int dialogId, Validation<InputYellowErrorDialogFragment> validation) {
            return InputYellowErrorDialogFragment.newInstance(dialogModel, dialogId, validation);

        }


    }
}
