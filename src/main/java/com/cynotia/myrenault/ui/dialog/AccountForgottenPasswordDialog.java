/*
 * Dialog that asks for either an email address or a mobile phone number to recover a password. The
 * two radio buttons set uiMode and toggle which input is visible. OK clears old errors, validates
 * only the active input through EmailPhoneValidation, and on success reports result code 0 with
 * the entered value to mListener and dismisses. Cancel reports code 1 with null. A
 * LoadPrefixesPresenter, created in onCreate and fed the fragment's pause, resume and destroy
 * events, pushes phone prefix lists back through updatePrefixes.
 */
package com.cynotia.myrenault.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynotia.material_ui.dialogs.fragments.CustomDialogFragment;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.MobilePhoneLayout;
import com.cynotia.myrenault.component.RenaultInputLayout;
import com.cynotia.myrenault.interactor.LoadPrefixesPresenter;
import com.cynotia.myrenault.mvp.cotract.login.forgotten_password.AccountForgottenPasswordView;
import com.cynotia.myrenault.mvp.presenter.LoadPrefixesPresenterImpl;
import com.cynotia.myrenault.ui.adapters.PrefixSpinnerAdapter;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.analytics.GtmUtil;

import java.util.List;

public class AccountForgottenPasswordDialog extends CustomDialogFragment<AccountForgottenPasswordDialogModel, AccountForgottenPasswordDialog>
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, AccountForgottenPasswordView {

    private static final Class<?> LOG_TAG = AccountForgottenPasswordDialog.class;

    private static final int MODE_EMAIL = 1;
    private static final int MODE_PHONE = 2;

    private EditText editTextEmail;
    private MobilePhoneLayout mobilePhoneLayout;

    private RadioButton radioButtonEmail;
    private RadioButton radioButtonPhone;

    private RenaultInputLayout emailInput;

    /**
     * Starts in phone mode. updateMode runs only from onCheckedChanged, so until a radio button is
     * checked the visible inputs are whatever the layout declares.
     */
    private int uiMode = MODE_PHONE;

    private LoadPrefixesPresenter loadPrefixesPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter exists before any view does, which is why updatePrefixes checks
        // mobilePhoneLayout for null.
        loadPrefixesPresenter = new LoadPrefixesPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout rootView;
        rootView = (RelativeLayout) inflater.inflate(R.layout.dialog_forgotten_password, container, false);
        ((TextView) rootView.findViewById(R.id.title)).setText(mDialogModel.getDialogTitle());
        ((TextView) rootView.findViewById(R.id.msg)).setText(((AccountForgottenPasswordDialogModel)mDialogModel).text);

        editTextEmail = (EditText) rootView.findViewById(R.id.forgotten_password_email);
        emailInput = (RenaultInputLayout)rootView.findViewById(R.id.forgotten_password_emailLayout);
        radioButtonEmail = (RadioButton)rootView.findViewById(R.id.radioEmail);
        radioButtonPhone = (RadioButton)rootView.findViewById(R.id.radioPhone);

        mobilePhoneLayout = (MobilePhoneLayout) rootView.findViewById(R.id.forgotten_password_phone);
        radioButtonEmail.setOnCheckedChangeListener(this);
        radioButtonPhone.setOnCheckedChangeListener(this);

        // The third argument true attaches the OK/Cancel panel into the dialog_button_panel frame
        // before the base setup and button configuration that follow.
        inflater.inflate(R.layout.dialog_buttons_panel_normal, (FrameLayout) rootView.findViewById(R.id.dialog_button_panel), true);
        initBaseDialog(rootView);
        setViews();
        prepareButtons();
        mDialogButtonOk.setOnClickListener(this);
        mDialogButtonCancel.setOnClickListener(this);

        setCancelable(mDialogModel.ismDialogCancelable());
        getDialog().setCanceledOnTouchOutside(mDialogModel.ismDialogCancelableOnTouchOutside());
        // ADJUST_RESIZE lets the dialog window shrink when the soft keyboard opens, so the input
        // fields stay reachable.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        Window window = getDialog().getWindow();
        // Full screen width, height sized to the content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.requestFeature(Window.FEATURE_NO_TITLE);

        /* GTM SEND SCREEN VIEW */
        GtmUtil.sendGtmScreens(getContext(), getString(R.string.screen_forgotten_password));

        return rootView;
    }

    /**
     * Fills in default OK/Cancel labels only where the model has none, and writes them back into
     * the model so later reads of the model see the same text.
     */
    public void setViews() {
        if (mDialogModel.getDialogButtonOk() == null) {
            mDialogModel.setDialogButtonOk(getResources().getString(R.string.dialog_button_ok));
        }
        mDialogButtonOk.setText(mDialogModel.getDialogButtonOk());

        if (mDialogModel.getDialogButtonCancel() == null) {
            mDialogModel.setDialogButtonCancel(getResources().getString(R.string.dialog_button_cancel));
        }
        mDialogButtonCancel.setText(mDialogModel.getDialogButtonCancel());
    }

    @Override
    public void onClick(View v) {
        // Cancel always dismisses with code 1. OK dismisses only when successfullSubmit passes;
        // otherwise the dialog stays open showing the field error.
        Logger.d(LOG_TAG, "onClick: " + v);
        switch (v.getId()) {
            case R.id.dialog_cancel:
                if (mListener != null) {
                    mListener.onFragmentInteraction(this, 1, null);
                }
                dismiss();
                break;
            case R.id.dialog_ok:
                // Errors are cleared before validating, so an error from an earlier attempt or the
                // other mode does not linger.
                cleanErrors();
                if (successfullSubmit()) {
                    if (mListener != null) {
                        mListener.onFragmentInteraction(this, 0, getData());
                    }
                    dismiss();
                }
                break;
        }

    }

    private boolean isValidEmail(String email) {
        return EmailPhoneValidation.isValidEmail(email);
    }

    private boolean isValidPhone(String mobilePhone) {
        return EmailPhoneValidation.isValidMobilePhone(mobilePhone);
    }

    /**
     * Returns null when neither input view has been created yet. Otherwise it returns the email
     * text in email mode, and in any other mode the full number from
     * MobilePhoneLayout.getAllPhoneNumber.
     */
    @Override
    public Object getData() {
        if (editTextEmail == null && mobilePhoneLayout == null) {
            return null;
        } else if (uiMode == MODE_EMAIL) {
            return editTextEmail.getText().toString();
        } else {
            return mobilePhoneLayout.getAllPhoneNumber();
        }
    }

    /**
     * Checks only the input belonging to the current mode and ignores whatever is in the hidden
     * one. For example, in MODE_EMAIL with text that isEmailValid rejects, the error goes on the
     * email layout and false keeps the dialog open.
     */
    @Override
    public boolean successfullSubmit() {
        switch (uiMode) {
            case MODE_EMAIL:
                if (!isValidEmail(editTextEmail.getText().toString())) {
                    setError(R.id.forgotten_password_emailLayout, getString(R.string.error_invalid_data));
                    return false;
                }
                break;
            case MODE_PHONE:
                if (!isValidPhone(mobilePhoneLayout.getAllPhoneNumber())) {
                    setError(R.id.forgotten_password_phone, getString(R.string.error_invalid_data));
                    return false;
                }
                break;
        }
        return true;
    }

    /**
     * Maps a view id to the widget that shows the error. The email layout needs
     * setErrorEnabled(true) for its message to appear. An unknown id does nothing.
     */
    private void setError(int viewId, String error) {
        switch (viewId) {
            case R.id.forgotten_password_emailLayout:
                emailInput.setError(error);
                emailInput.setErrorEnabled(true);
                break;
            case R.id.forgotten_password_phone:
                mobilePhoneLayout.setError(error);
                break;

        }
    }

    /**
     * Clears both inputs whatever the current mode, so switching mode after a failed submit leaves
     * no stale error.
     */
    private void cleanErrors() {
        emailInput.setError(null);
        emailInput.setErrorEnabled(false);
        mobilePhoneLayout.setError(null);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking one radio button also fires this callback with false for the one being
        // unchecked; only the true call changes the mode. Any button id other than radioEmail maps
        // to phone mode.
        if (isChecked) {
            // when first is active, second is inactive
            int mode = buttonView.getId() == R.id.radioEmail ? MODE_EMAIL : MODE_PHONE;
            uiMode = mode;
            updateMode(mode);
        }
    }

    private void updateMode(int mode) {
        this.mobilePhoneLayout.setVisibility(mode == MODE_PHONE ? View.VISIBLE : View.GONE);
        this.editTextEmail.setVisibility(mode == MODE_EMAIL ? View.VISIBLE : View.GONE);
        this.emailInput.setVisibility(mode == MODE_EMAIL ? View.VISIBLE : View.GONE);
    }

    /**
     * The presenter is paused before the fragment's own pause and resumed after the fragment's own
     * resume.
     */
    @Override
    public void onPause() {
        loadPrefixesPresenter.onPause(getViewContext());
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadPrefixesPresenter.onResume(getViewContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loadPrefixesPresenter.onDestroy(getViewContext());
        loadPrefixesPresenter = null;
    }

    @Override
    public void updatePrefixes(List<PrefixSpinnerAdapter.SpinnerItem> phonePrefixes, int selectedPosition) {
        if(mobilePhoneLayout != null) {
            mobilePhoneLayout.loadPrefixesList(phonePrefixes, selectedPosition);
        }
    }

    /**
     * Lets the presenter close the dialog through the view contract.
     */
    @Override
    public void closeDialog() {
        dismiss();
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }
}
