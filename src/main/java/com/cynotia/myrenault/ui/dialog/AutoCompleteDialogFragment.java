/*
 * Fragment that displays an AutoCompleteDialog model. It takes the root view from the base class,
 * finds the label, the autocomplete field and the message view, and applies the model's settings:
 * adapter, default text, caps, password type, length filter and hint placement. successfullSubmit
 * runs the optional validator, and getData returns the field's text. A text watcher turns a single
 * typed "0" into "+".
 */
package com.cynotia.myrenault.ui.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;
import com.cynotia.material_ui.dialogs.validation.Validation;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.RenaultInputLayout;

public class AutoCompleteDialogFragment extends BaseDialogFragment<AutoCompleteDialog, AutoCompleteDialogFragment> {

    private AutoCompleteTextView mDialogEditText;
    private TextInputLayout mDialogInputLabel;
    private TextView mDialogMessage;

    /**
     * Fragments are recreated by the framework through a no-argument constructor. Configuration
     * therefore goes into the arguments through newInstance rather than into constructor
     * parameters.
     */
    public AutoCompleteDialogFragment() {
        // Required empty public constructor
    }

    public static AutoCompleteDialogFragment newInstance(AutoCompleteDialog model, int requestCode, Validation<AutoCompleteDialogFragment> validation) {
        AutoCompleteDialogFragment fragment = new AutoCompleteDialogFragment();
        fragment.putConfigToBundle(model, validation, requestCode);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_input_autocomplete_body;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        mDialogInputLabel = (RenaultInputLayout) rootView.findViewById(R.id.dialog_input_label);
        mDialogEditText = (AutoCompleteTextView) rootView.findViewById(R.id.dialog_input_edittext);
        mDialogEditText.addTextChangedListener(new ETWatcher());
        mDialogMessage = (TextView) rootView.findViewById(R.id.message);
        mDialogEditText.setAdapter(getDialogModel().getAdapter());
        // Suggestions start appearing after the first typed character.
        mDialogEditText.setThreshold(1);

        // With no message text the message view is hidden entirely. Otherwise it scrolls, so long
        // messages stay readable.
        if (getDialogModel().getmMessageText() == null) {
            mDialogMessage.setVisibility(View.GONE);
        } else {
            mDialogMessage.setText(getDialogModel().getmMessageText());
            mDialogMessage.setMovementMethod(new ScrollingMovementMethod());
        }

        // Default text is applied only when it is non-empty.
        if (getDialogModel().getDefaultText() != null && !TextUtils.isEmpty(getDialogModel().getDefaultText())) {
            mDialogEditText.setText(getDialogModel().getDefaultText());
        }

        if (getDialogModel().isTextAllCaps()) {
            mDialogEditText.setAllCaps(true);
        }

        if (getDialogModel().isPasswordType()) {
            // Replaces the field's input type with masked text.
            mDialogEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        // For example, a limit of 5 installs LengthFilter(5), and any further typed characters are
        // rejected.
        if (getDialogModel().getTextLimit() > 0) {
            mDialogEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getDialogModel().getTextLimit())});
        }

        // The hint goes either on the floating label or directly on the field, never on both.
        // successfullSubmit places errors by the same rule.
        if (getDialogModel().isUseFloatingLabel()) {
            mDialogInputLabel.setHint(getDialogModel().getHintText());
        } else {
            mDialogEditText.setHint(getDialogModel().getHintText());
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mDialogInputLabel = null;
        mDialogEditText = null;
        mDialogMessage = null;
    }

    @Override
    public Object getData() {
        return mDialogEditText.getText().toString();
    }

    /**
     * With no validator, any text is accepted. When validation fails, the validator's error is
     * shown on the label or on the field, matching where the hint went, and false keeps the dialog
     * open.
     */
    @Override
    public boolean successfullSubmit() {
        if (currentValidator == null) {
            return true;
        }
        boolean success = currentValidator.validateDialog(this);
        if (!success) {
            if (getDialogModel().isUseFloatingLabel()) {
                mDialogInputLabel.setError(currentValidator.getError());
            } else {
                mDialogEditText.setError(currentValidator.getError());
            }

        }
        return success;
    }

    /**
     * Gives a Validation, which receives this fragment, access to the input field.
     */
    public EditText getInput() {
        return mDialogEditText;
    }

    private class ETWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // For example, typing "0" into an empty field gives count 1 and s "0", so the text
            // becomes "+" with the cursor after it. The resulting "+" change fires this method
            // again but does not match, so there is no loop. A "0" typed after other digits, such
            // as "10", is left alone.
            if (count == 1 && "0".equals(s.toString())) {
                mDialogEditText.setText("+");
                mDialogEditText.setSelection(1);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
