/*
 * Shows one text field with an optional message inside the standard frame and reports the typed
 * text as the OK result. The model chooses the body layout (with or without a floating label), the
 * default text, all-caps, password input, a length limit and where the hint goes. On OK, the
 * optional validator from the bundle checks this fragment. When the check fails, its error is
 * shown on the label or on the field and the dialog stays open.
 */
package com.cynotia.material_ui.dialogs.fragments;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.cynotia.material_ui.R;
import com.cynotia.material_ui.dialogs.model.InputDialog;
import com.cynotia.material_ui.dialogs.validation.Validation;

public class InputDialogFragment extends BaseDialogFragment<InputDialog, InputDialogFragment> {

    private TextInputLayout mDialogInputLabel;
    private EditText mDialogEditText;
    private TextView mDialogMessage;

    /**
     * The validator is stored in the arguments and may be null, in which case OK always succeeds.
     */
    public static InputDialogFragment newInstance(InputDialog model, int tag, Validation<InputDialogFragment> validator)
    {
        InputDialogFragment dialog = new InputDialogFragment();
        dialog.putConfigToBundle(model, validator, tag);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        mDialogEditText = (EditText) v.findViewById(R.id.dialog_input_edittext);
        mDialogMessage = (TextView) v.findViewById(R.id.message);

        if(getDialogModel().getmMessageText() == null) {
            mDialogMessage.setVisibility(View.GONE);
        } else {
            mDialogMessage.setText(getDialogModel().getmMessageText());
            mDialogMessage.setMovementMethod(new ScrollingMovementMethod());
        }

        // A null or empty default is skipped, which leaves the field blank.
        if(getDialogModel().getDefaultText() != null)
            if(!TextUtils.isEmpty(getDialogModel().getDefaultText()))
                mDialogEditText.setText(getDialogModel().getDefaultText());

        if(getDialogModel().isTextAllCaps())
            mDialogEditText.setAllCaps(true);
        // TYPE_CLASS_TEXT is combined with the variation because a variation alone is not a
        // complete input type.
        if(getDialogModel().isPasswordType())
            mDialogEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        // A limit of 0 or below adds no filter. A positive limit replaces any filters from the
        // layout, so a limit of 20 caps input at 20 characters.
        if(getDialogModel().getTextLimit() > 0)
            mDialogEditText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(getDialogModel().getTextLimit())});
        mDialogEditText.setMovementMethod(new ScrollingMovementMethod());

        if(getDialogModel().isUseFloatingLabel())
        {
            // The label view exists only in dialog_input_body, which getLayout picks when the
            // floating label is on.
            mDialogInputLabel = (TextInputLayout) v.findViewById(R.id.dialog_input_label);
            mDialogInputLabel.setHint(getDialogModel().getHintText());
        }
        else
        {
            mDialogEditText.setHint(getDialogModel().getHintText());
        }

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mDialogInputLabel = null;
        mDialogEditText = null;
    }

    @Override
    public Object getData() {
        // Works only while the view exists, because mDialogEditText is cleared in onDestroyView.
        return mDialogEditText.getText().toString();
    }

    @Override
    public boolean successfullSubmit() {
        boolean isValid = true;
        if (currentValidator == null) return true;
        // The validator receives this fragment and can read the field through getInput.
        isValid = currentValidator.validateDialog(this);
        if (!isValid) {
            // The error goes where the hint went, matching the layout that getLayout chose.
            if(getDialogModel().isUseFloatingLabel()) mDialogInputLabel.setError(currentValidator.getError());
            else mDialogEditText.setError(currentValidator.getError());
        }
        return isValid;
    }

    public EditText getInput(){
        return mDialogEditText;
    }

    @Override
    public int getLayout() {
        if(!getDialogModel().isUseFloatingLabel()){
            return R.layout.dialog_input_body_without_floating_label;
        } else {
            return R.layout.dialog_input_body;
        }
    }
}
