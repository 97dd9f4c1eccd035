/*
 * Settings model for a single-field text dialog with autocomplete suggestions. It holds message,
 * hint, default text, input options, a length limit and a suggestion adapter. Builder calls change
 * one shared instance, and build passes it with a result code and a Validation to
 * AutoCompleteDialogFragment.newInstance.
 */
package com.cynotia.myrenault.ui.dialog;

import android.content.Context;

import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;
import com.cynotia.material_ui.dialogs.model.AbstractDialogBuilder;
import com.cynotia.material_ui.dialogs.model.StandardDialog;
import com.cynotia.material_ui.dialogs.validation.Validation;
import com.cynotia.myrenault.ui.adapters.LoginPagePhonePrefixAdapter;

public class AutoCompleteDialog extends StandardDialog {

    private String mDefaultText;
    private String mHintText;
    private String mMessageText;
    /**
     * -1 means no limit. The fragment adds a LengthFilter only when this value is above zero, so
     * zero and negative values also mean unlimited.
     */
    private int mTextLimit;

    private boolean mTextAllCaps;
    private boolean mPasswordType;
    private boolean mIntegerValues;
    /**
     * When true, the hint goes on the TextInputLayout as a floating label, and validation errors
     * are shown there too.
     */
    private boolean mUseFloatingLabel = false;

    private LoginPagePhonePrefixAdapter mAdapter;

    {
        mTextLimit = -1;
    }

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

    public String getmMessageText() {
        return mMessageText;
    }

    /**
     * Passed unchanged to the AutoCompleteTextView as its suggestion source.
     */
    public LoginPagePhonePrefixAdapter getAdapter() {
        return mAdapter;
    }

    public static class Builder extends AbstractDialogBuilder<Builder> {

        AutoCompleteDialog dialogModel;

        public Builder(Context context) {
            super(context);
            this.dialogModel = new AutoCompleteDialog();
            setModel(dialogModel);
        }

        public Builder message(String message) {
            dialogModel.mMessageText = message;
            return this;
        }

        public Builder message(int messageRes) {
            dialogModel.mMessageText = ctx.getString(messageRes);
            return this;
        }

        /**
         * Also resets the text limit to -1, so call order matters. For example, setTextLimit(10)
         * followed by floatingLabelEditText(true) ends up with no limit.
         */
        public Builder floatingLabelEditText(boolean value) {
            dialogModel.mUseFloatingLabel = value;
            dialogModel.mTextLimit = -1;
            return this;
        }

        /**
         * Sets both the label mode and the length limit in one call; maxLength of 0 or less means
         * no limit.
         */
        public Builder floatingLabelEditText(boolean value, int maxLength) {
            dialogModel.mUseFloatingLabel = value;
            dialogModel.mTextLimit = maxLength;
            return this;
        }

        public Builder defaultText(String defaultText) {
            dialogModel.mDefaultText = defaultText;
            return this;
        }

        public Builder placeholder(String hint) {
            dialogModel.mHintText = hint;
            return this;
        }

        public Builder isPassword(boolean password) {
            dialogModel.mPasswordType = password;
            return this;
        }

        public Builder isNumeric(boolean numeric) {
            dialogModel.mIntegerValues = numeric;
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

        public Builder adapter(LoginPagePhonePrefixAdapter adapter){
            dialogModel.mAdapter = adapter;
            return this;
        }

        /**
         * Every fragment built from this Builder shares the same model, so later Builder calls
         * affect all of them.
         */
        public BaseDialogFragment build(int resultCode, Validation<AutoCompleteDialogFragment> validation) {
            return AutoCompleteDialogFragment.newInstance(dialogModel, resultCode, validation);
        }
    }
}
