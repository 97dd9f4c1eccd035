/*
 * Password dialog with three fields: old, new and confirm. The model's mode decides which of them
 * show. Validators read the fields through the getter methods and mark problems through the
 * set*Error methods, which write to the label or to the field depending on the floating-label
 * setting. successfullSubmit returns the validator's result, and getData returns the text of the
 * field that matters for the mode.
 */
package com.cynotia.material_ui.dialogs.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.cynotia.material_ui.R;
import com.cynotia.material_ui.dialogs.model.PasswordDialog;
import com.cynotia.material_ui.dialogs.validation.Validation;

public class PasswordDialogFragment extends BaseDialogFragment<PasswordDialog,PasswordDialogFragment> {

    /**
     * Each label reference is used only under an isUseFloatingLabel check; the EditTexts are used
     * in both layouts.
     */
    TextInputLayout mDialogInputLabelOld;
    EditText mDialogEditTextOld;
    TextInputLayout mDialogInputLabelNew;
    EditText mDialogEditTextNew;
    TextInputLayout mDialogInputLabelNewConfirm;
    EditText mDialogEditTextNewConfirm;

    public static PasswordDialogFragment  newInstance(PasswordDialog passwordDialog, int requestCode, Validation<PasswordDialogFragment> validator) {
        PasswordDialogFragment iddf = new PasswordDialogFragment();
        iddf.putConfigToBundle(passwordDialog,validator,requestCode);
        return iddf;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater,container,savedInstanceState);

        mDialogEditTextOld = (EditText) v.findViewById(R.id.dialog_input_edittext_password_old);
        mDialogEditTextNew = (EditText) v.findViewById(R.id.dialog_input_edittext_password_new);
        mDialogEditTextNewConfirm = (EditText) v.findViewById(R.id.dialog_input_edittext_password_confirmnew);

        mDialogInputLabelOld = (TextInputLayout) v.findViewById(R.id.dialog_input_label_password_old);
        mDialogInputLabelNew = (TextInputLayout) v.findViewById(R.id.dialog_input_label_password_new);
        mDialogInputLabelNewConfirm = (TextInputLayout) v.findViewById(R.id.dialog_input_label_password_confirmnew);

        // With floating labels the hint belongs on the TextInputLayout; without them it goes on
        // the EditText.
        if (getDialogModel().isUseFloatingLabel()) {
            mDialogInputLabelOld.setHint("Old Password");
            mDialogInputLabelNew.setHint("New Password");
            mDialogInputLabelNewConfirm.setHint("Confirm Password");
        } else {
            mDialogEditTextOld.setHint("Old Password");
            mDialogEditTextNew.setHint("New Password");
            mDialogEditTextNewConfirm.setHint("Confirm Password");
        }

        // mode 1: enter password only, mode 2: new password without the old one
        if (getDialogModel().getmDialogMode() == 1) {
            // Mode 1 keeps only the first field, renamed to Password, and hides the new and
            // confirm fields with GONE so they take no space; with floating labels their wrappers
            // are hidden too. Any mode other than 1 or 2 shows all three fields.
            mDialogEditTextOld.setHint("Password");
            mDialogEditTextNew.setVisibility(View.GONE);
            mDialogEditTextNewConfirm.setVisibility(View.GONE);
            if (getDialogModel().isUseFloatingLabel()) {
                mDialogInputLabelOld.setHint("Password");
                mDialogInputLabelNew.setVisibility(View.GONE);
                mDialogInputLabelNewConfirm.setVisibility(View.GONE);
            }
        } else if (getDialogModel().getmDialogMode() == 2) {
            // Mode 2 hides only the old-password field and its label.
            mDialogEditTextOld.setVisibility(View.GONE);
            if (getDialogModel().isUseFloatingLabel()) {
                mDialogInputLabelOld.setVisibility(View.GONE);
            }
        }

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // All six view references are dropped with the view; the getters return null afterwards.
        mDialogInputLabelOld = null;
        mDialogEditTextOld = null;
        mDialogInputLabelNew = null;
        mDialogEditTextNew = null;
        mDialogInputLabelNewConfirm = null;
        mDialogEditTextNewConfirm = null;
    }

    @Override
    public Object getData() {
        // Mode 1 returns the single visible password field; other modes return the confirmation field.
        if (getDialogModel().getmDialogMode() == 1)
            return this.mDialogEditTextOld.getText().toString();
        return this.mDialogEditTextNewConfirm.getText().toString();
    }

    @Override
    public boolean successfullSubmit() {
        // With no validator any input is accepted; otherwise the validator's boolean is the
        // result, and it can call the error setters below to mark fields.
        if(currentValidator == null)
            return true;

        return currentValidator.validateDialog(this);
    }

    @Override
    public int getLayout() {
        // The label layout must hold the three dialog_input_label ids that onCreateView looks up.
        if (!getDialogModel().isUseFloatingLabel())
            return R.layout.dialog_password_body_without_label;
        else
            return R.layout.dialog_password_body;
    }


    public EditText getOldPasswordField() {
        return mDialogEditTextOld;
    }

    public EditText getNewPasswordField() {
        return mDialogEditTextNew;
    }

    public EditText getConfirmedNewPasswordField() {
        return mDialogEditTextNewConfirm;
    }

    /**
     * The error goes on the label when floating labels are on, otherwise on the EditText; passing
     * null clears it.
     */
    public void setOldPasswordError(String error) {
        if(getDialogModel().isUseFloatingLabel()){
            mDialogInputLabelOld.setError(error);
        }else{
            mDialogEditTextOld.setError(error);
        }
    }
    public void setNewPasswordError(String error) {
        if(getDialogModel().isUseFloatingLabel()){
            mDialogInputLabelNew.setError(error);
        }else{
            mDialogEditTextNew.setError(error);
        }
    }
    public void setConfirmedNewPasswordError(String error) {
        if(getDialogModel().isUseFloatingLabel()){
            mDialogInputLabelNewConfirm.setError(error);
        }else{
            mDialogEditTextNewConfirm.setError(error);
        }
    }
}
