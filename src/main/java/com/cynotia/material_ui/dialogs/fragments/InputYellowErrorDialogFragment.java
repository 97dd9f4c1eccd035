/*
 * Builds a single-line input dialog from an InputDialog model and gates submission on an optional
 * validator. onCreateView fills the field from the model, and getLayout must pick a layout that
 * has the ids looked up there. successfullSubmit runs the validator against this fragment: it
 * accepts, shows a warning and blocks, or shows an error and blocks. Validators read the text
 * through getInput, and callers read it through getData.
 */
package com.cynotia.material_ui.dialogs.fragments;

import android.graphics.Color;
import android.graphics.PorterDuff;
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
import com.cynotia.material_ui.dialogs.validation.MileageValidation;
import com.cynotia.material_ui.dialogs.validation.Validation;

import java.lang.reflect.Field;

/**
 * Input dialog that shows a grey warning when the validation passes with an error message
 * and a red error when the validation fails.
 */
public class InputYellowErrorDialogFragment extends BaseDialogFragment<InputDialog, InputYellowErrorDialogFragment>{

    /**
     * Assigned only when floating labels are on, so it stays null otherwise; each use below first
     * checks isUseFloatingLabel.
     */
    private TextInputLayout mDialogInputLabel;
    private EditText mDialogEditText;
    private TextView mDialogMessage;


    /**
     * The model, validator and request code are handed to the base class's putConfigToBundle
     * before the fragment is returned.
     */
    public static InputYellowErrorDialogFragment  newInstance(InputDialog inputDialog, int requestCode, Validation<InputYellowErrorDialogFragment> validator) {
        InputYellowErrorDialogFragment iddf = new InputYellowErrorDialogFragment();
        iddf.putConfigToBundle(inputDialog,validator,requestCode);
        return iddf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes from the base class, so the ids looked up below must exist in whichever
        // layout getLayout returns.
        View v = super.onCreateView(inflater,container,savedInstanceState);

        mDialogEditText = (EditText) v.findViewById(R.id.dialog_input_edittext);

        mDialogMessage = (TextView) v.findViewById(R.id.message);

        // A null message hides the TextView so it takes no space; otherwise the text scrolls
        // inside the view rather than growing the dialog.
        if (this.getDialogModel().getmMessageText() == null) {
            mDialogMessage.setVisibility(View.GONE);
        } else {
            mDialogMessage.setText(this.getDialogModel().getmMessageText());
            mDialogMessage.setMovementMethod(new ScrollingMovementMethod());
        }
        //default value
        if (this.getDialogModel().getDefaultText() != null &&  ! TextUtils.isEmpty(this.getDialogModel().getDefaultText()))
            mDialogEditText.setText(this.getDialogModel().getDefaultText());

        //all caps
        if (this.getDialogModel().isTextAllCaps())
            mDialogEditText.setAllCaps(true);

        // when integer
        if (this.getDialogModel().isIntegerValues())
            mDialogEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        //password view
        if (this.getDialogModel().isPasswordType())
            mDialogEditText.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // Lets long input scroll inside the field.
        mDialogEditText.setMovementMethod(new ScrollingMovementMethod());

        // The TextInputLayout exists only in the floating-label layout, so the length filter is
        // applied only here; for example, a text limit of 10 stops typing at 10 characters, while
        // a limit of 0 or less adds no filter.
        if (this.getDialogModel().isUseFloatingLabel()) {
            mDialogInputLabel = (TextInputLayout) v.findViewById(R.id.dialog_input_label);
            mDialogInputLabel.setHint(this.getDialogModel().getHintText());
            if (this.getDialogModel().getTextLimit() > 0)
                mDialogEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.getDialogModel().getTextLimit())});
        } else{
            // Without a floating label the hint goes straight onto the EditText.
            mDialogEditText.setHint(this.getDialogModel().getHintText());
        }
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View references are dropped with the view; getData, getInput and successfullSubmit need
        // the view to exist.
        mDialogInputLabel = null;
        mDialogEditText = null;
    }

    @Override
    public Object getData() {
        // Returns the current text, an empty string if nothing was typed.
        return mDialogEditText.getText().toString();
    }

    @Override
    public boolean successfullSubmit() {
        String value = mDialogEditText.getText().toString();

        boolean validSubmit;
        if (getDialogModel().isUseFloatingLabel()){
        }


        // With no validator, any input is accepted, including empty text.
        if(currentValidator == null)
            return true;

        //run the validation
        validSubmit = currentValidator.validateDialog(this);

        // A pass with no message submits. The warning branch also needs a repeat counter above 0,
        // so a pass with a message and a counter of 0 skips both branches and reaches the final
        // return true.
        if (validSubmit && currentValidator.getError() == null) {
            return true;
        } else if(validSubmit && currentValidator.getError() != null && ((MileageValidation) currentValidator).getRepeatCounter() > 0)
        {
            // This branch uses mDialogInputLabel only when floating labels are on; otherwise the
            // message goes on the edit text. It also casts the validator, so the validator must be
            // a MileageValidation whenever it passes with a message.
            if(getDialogModel().isUseFloatingLabel()) {
                mDialogInputLabel.setError(currentValidator.getError());
                // The error text colour is forced grey, and the field's background is tinted grey
                // with SRC_ATOP, so the warning is shown in grey instead of the usual error
                // colour.
                setErrorTextColor(mDialogInputLabel,Color.GRAY);
                ((EditText) mDialogInputLabel.getChildAt(0)).getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
            }else{
                mDialogEditText.setError(currentValidator.getError());
            }
            // Returning false blocks submission while the warning is shown.
            return false;
        }else if (!validSubmit){
            if(getDialogModel().isUseFloatingLabel()) {
                mDialogInputLabel.setError(currentValidator.getError());
                setErrorTextColor(mDialogInputLabel,Color.RED);
                //set the line color red
                ((EditText) mDialogInputLabel.getChildAt(0)).getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
            }else{
                mDialogEditText.setError(currentValidator.getError());
            }
            return false;
        }
        // Reached when the validator passes with a message but the repeat counter is 0.
        return true;
    }


    /**
     * Uses reflection to reach TextInputLayout's private error TextView and write its private
     * current-colour field directly. Any exception, such as a missing field, is caught and
     * printed, and the colour then stays as it was.
     */
    public static void setErrorTextColor(TextInputLayout textInputLayout, int color){
        try
        {
            Field fErrorView = TextInputLayout.class.getDeclaredField("mErrorView");
            fErrorView.setAccessible(true);
            TextView mErrorView = (TextView) fErrorView.get(textInputLayout);

            Field fCurTextColor = TextView.class.getDeclaredField("mCurTextColor");
            fCurTextColor.setAccessible(true);
            fCurTextColor.set(mErrorView,color);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Exposes the field to validators; it is null before the view is created and after
     * onDestroyView.
     */
    public EditText getInput() {
        return mDialogEditText;
    }

    @Override
    public int getLayout() {
        // The floating-label layout is the one that holds dialog_input_label, which onCreateView
        // looks up in that case.
        if (!getDialogModel().isUseFloatingLabel())
            return R.layout.dialog_input_body_without_floating_label;
        else
            return R.layout.dialog_input_body;
    }

}
