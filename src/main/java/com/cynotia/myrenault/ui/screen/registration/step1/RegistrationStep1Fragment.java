/*
 * Shows the first registration form and hands the work to a step-1 presenter. onCreate creates the
 * presenter and gives it any data received earlier; onCreateView binds the views and asks the
 * presenter to display its data. Submitting goes to the presenter. The validation callbacks show
 * errors on the matching field, or a Snackbar, or on success read the fields back and pass them to
 * the host activity. The presenter and viewHolder are shared by all callbacks, so methods that
 * touch views need onCreateView, and those that call the presenter need onCreate and must come
 * before onDetach.
 */
package com.cynotia.myrenault.ui.screen.registration.step1;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.cynotia.material_ui.dialogs.model.MessageDialog;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.RegisterKeyValuePair;
import com.cynotia.myrenault.model.ui.RegisterValidationData;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;
import com.cynotia.myrenault.mvp.cotract.registration.RegistrationFragmentPresenter;
import com.cynotia.myrenault.mvp.cotract.registration.main.RegistrationView;
import com.cynotia.myrenault.mvp.cotract.registration.step1.RegistrationStep1View;
import com.cynotia.myrenault.mvp.presenter.RegistrationFragmentPresenterStep1Impl;
import com.cynotia.myrenault.ui.base.RegistrationGenericFragment;
import com.cynotia.myrenault.ui.listener.OnFragmentInteractionListener;
import com.cynotia.myrenault.ui.screen.registration.main.RegistrationActivity;
import com.cynotia.myrenault.util.BugFixer;
import com.cynotia.myrenault.util.ComponentUtil;
import com.cynotia.myrenault.util.Logger;

import java.util.Map;

/**
 * First registration step: email, password twice, the email agreement and the legal terms. The
 * fields are numbered as in {@link RegistrationStep1View}.
 */
public class RegistrationStep1Fragment extends RegistrationGenericFragment implements RegistrationStep1View {
    /**
     * Class object used as the tag for Logger.d.
     */
    private static final Class<?> TAG = RegistrationStep1Fragment.class;

    /**
     * Sent with the collected data in onValidationSuccess so the host can tell which step
     * finished.
     */
    public static final String FRAGMENT_TAG = "RegistrationStep1Fragment";

    /**
     * Created in onCreate and dropped in onDetach; most lifecycle methods between those points use
     * it without a null check.
     */
    private RegistrationFragmentPresenter presenter = null;
    /**
     * The host activity, set in onAttach; it is null after onDetach, and onValidationSuccess then
     * skips the callback.
     */
    private OnFragmentInteractionListener listener;
    /**
     * Exists only from onCreateView to onDestroyView; setFieldValue, setFieldError and
     * onValidationError use it without checking.
     */
    private ViewHolder viewHolder = null;
    /**
     * Data handed over before onCreate, kept until the presenter exists.
     */
    private ViewDataHolder viewDataHolder = null;

    public RegistrationStep1Fragment() {
    }

    public static RegistrationStep1Fragment newInstance() {
        return new RegistrationStep1Fragment();
    }

    /**
     * Replaces any existing presenter with a new one bound to this view.
     */
    public void initPresenter() {
        this.presenter = new RegistrationFragmentPresenterStep1Impl(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
        // setViewData may have run before onCreate, while there was no presenter; the data it kept
        // is handed over here.
        if (viewDataHolder != null) {
            presenter.setViewData(viewDataHolder);
        }
    }

    @Override
    public void setViewData(ViewDataHolder viewData) {
        // Kept even when a presenter exists, so a presenter created later in onCreate receives it
        // too.
        viewDataHolder = viewData;
        if (presenter != null) {
            presenter.setViewData(viewData);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_registration_step1, container, false);

        viewHolder = new ViewHolder();
        viewHolder.bind(view);
        // Each editable field gets the same BugFixer call; setFieldValue repeats it after changing
        // a field's text.
        BugFixer.changeColorOnMarshmallow(getContext(), viewHolder.emailEditText);
        BugFixer.changeColorOnMarshmallow(getContext(), viewHolder.passwordEditText);
        BugFixer.changeColorOnMarshmallow(getContext(), viewHolder.repeatPasswordEditText);
        // The fields exist only from this point, so the data is displayed here.
        // onDictionariesLoadedSuccess displays it again if dictionaries arrive later.
        presenter.displayViewData();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at once with a RuntimeException when the host cannot receive the step's result.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is told first, then the screen is reported through sendGtmScreens.
        presenter.onResume(getContext());
        sendGtmScreens();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause(getContext());
    }

    @Override
    public void onDestroyView() {
        // Releases the ButterKnife bindings; setting viewHolder to null stops
        // onDictionariesLoadedSuccess from redisplaying into views that are gone.
        viewHolder.unbind();
        viewHolder = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        listener = null;
        // The presenter is told before it is dropped; afterwards onSubmitClick and
        // onDictionariesLoadedSuccess do nothing.
        presenter.onDetach(getContext());
        presenter = null;
        super.onDetach();
    }

    /**
     * Puts the current field contents into the presenter's data: the texts as Strings and both
     * agreements as Booleans.
     */
    @Override
    public ViewDataHolder getViewData() {
        // Values are written into the holder obtained from the presenter, and that same holder is
        // returned.
        ViewDataHolder viewData = presenter.getViewData();
        // ComponentUtil.getText reads each text field. Checkbox states are boxed with
        // Boolean.valueOf so that each Field holds an object.
        viewData.putField(ViewDataHolder.FieldKey.EMAIL, new ViewDataHolder.Field(ComponentUtil.getText(viewHolder.emailEditText)))
                .putField(ViewDataHolder.FieldKey.PASSWORD, new ViewDataHolder.Field(ComponentUtil.getText(viewHolder.passwordEditText)))
                .putField(ViewDataHolder.FieldKey.REPEAT_PASSWORD, new ViewDataHolder.Field(ComponentUtil.getText(viewHolder.repeatPasswordEditText)))
                .putField(ViewDataHolder.FieldKey.CHECK_EMAIL, new ViewDataHolder.Field(Boolean.valueOf(viewHolder.emailAgreementCheckBox.isChecked())))
                .putField(ViewDataHolder.FieldKey.LEGAL_TERMS, new ViewDataHolder.Field(Boolean.valueOf(viewHolder.legalTermsCheckBox.isChecked())));
        return viewData;
    }

    @Override
    public void setFieldValue(int fieldId, Object value) {
        // Each text case sets the value and clears that field's error, so loading data also
        // removes a stale error message.
        switch (fieldId) {
            case EMAIL_FIELD:
                // value is cast to String; a value of another non-null type throws
                // ClassCastException.
                viewHolder.emailEditText.setText((String) value);
                viewHolder.emailInputLayout.setError(null);
                viewHolder.emailInputLayout.setErrorEnabled(false);
                // New email text hides the reset-password link, which only the "already exists"
                // error shows.
                viewHolder.resetPasswordTextView.setVisibility(View.GONE);
                BugFixer.changeColorOnMarshmallow(getContext(), viewHolder.emailEditText);
                break;
            case PASSWORD_FIELD:
                viewHolder.passwordEditText.setText((String) value);
                viewHolder.passwordInputLayout.setError(null);
                viewHolder.passwordInputLayout.setErrorEnabled(false);
                BugFixer.changeColorOnMarshmallow(getContext(), viewHolder.passwordEditText);
                break;
            case REPEAT_PASSWORD_FIELD:
                viewHolder.repeatPasswordEditText.setText((String) value);
                viewHolder.repeatPasswordInputLayout.setError(null);
                viewHolder.repeatPasswordInputLayout.setErrorEnabled(false);
                BugFixer.changeColorOnMarshmallow(getContext(), viewHolder.repeatPasswordEditText);
                break;
            case CHECK_EMAIL_FIELD:
                // Boolean.TRUE.equals leaves the box unchecked for null or any value that is not
                // Boolean.TRUE.
                viewHolder.emailAgreementCheckBox.setChecked(Boolean.TRUE.equals(value));
                break;
            case LEGAL_TERMS_FIELD:
                viewHolder.legalTermsCheckBox.setChecked(Boolean.TRUE.equals(value));
                viewHolder.legalTermsErrorTextView.setVisibility(View.GONE);
                break;
            // Unknown ids are ignored.
            default:
                break;
        }
    }

    @Override
    public void setFieldError(int fieldId, Object error) {
        // error is cast to CharSequence. The text fields show it through their TextInputLayout;
        // the legal terms use a separate TextView that is made visible.
        switch (fieldId) {
            case EMAIL_FIELD:
                viewHolder.emailInputLayout.setError((CharSequence) error);
                break;
            case PASSWORD_FIELD:
                viewHolder.passwordInputLayout.setError((CharSequence) error);
                break;
            case REPEAT_PASSWORD_FIELD:
                viewHolder.repeatPasswordInputLayout.setError((CharSequence) error);
                break;
            case LEGAL_TERMS_FIELD:
                viewHolder.legalTermsErrorTextView.setText((CharSequence) error);
                viewHolder.legalTermsErrorTextView.setVisibility(View.VISIBLE);
                break;
            // CHECK_EMAIL_FIELD has no error display, so it lands here and nothing changes.
            default:
                break;
        }
    }

    /**
     * The email error carries the server's code and message. The "already exists" code also offers
     * a password reset.
     */
    @Override
    public void setFieldError(int fieldId, Object error, Object errorData) {
        if (fieldId == EMAIL_FIELD) {
            viewHolder.emailInputLayout.setError((CharSequence) error);
            // errorData must be a RegisterKeyValuePair or null; with null, only the error text is
            // set.
            RegisterKeyValuePair errorInfo = (RegisterKeyValuePair) errorData;
            if (errorInfo != null && isEmailExistsCode(errorInfo.getKey())) {
                viewHolder.resetPasswordTextView.setVisibility(View.VISIBLE);
            }
        } else {
            // Other fields ignore errorData and go through the two-argument form.
            setFieldError(fieldId, error);
        }
    }

    /**
     * Compares the key by its text, whatever its type: Integer 12 and String "12" both parse to
     * 12. A null key becomes "null", and like any other non-numeric text it gives false instead of
     * throwing.
     */
    private boolean isEmailExistsCode(Object key) {
        try {
            return RegisterValidationData.EmailCodes.EXISTS == Integer.parseInt(String.valueOf(key));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public void onSubmitClick() {
        Logger.d(TAG, "onSubmitClick");
        // The presenter is null before onCreate and after onDetach; the click is then dropped.
        if (presenter != null) {
            presenter.onSubmitClick();
        }
    }

    @Override
    public void onValidationSuccess() {
        if (listener != null) {
            // getViewData reads the fields again, so the views must still be bound when validation
            // succeeds.
            listener.onFragmentInteraction(getViewData(), FRAGMENT_TAG);
        }
    }

    @Override
    public void onValidationError(int messageId) {
        // Anchored on the scroll view, so it needs the view to exist.
        Snackbar.make(viewHolder.scrollView, messageId, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onDictionariesLoadedSuccess(Map<String, DictionaryWS[]> dictionaries) {
        if (presenter != null) {
            presenter.setDictionaries(dictionaries);
            // Before onCreateView there are no fields yet; onCreateView displays the data then.
            if (viewHolder != null) {
                presenter.displayViewData();
            }
        }
    }

    /**
     * The host activity must implement RegistrationView; otherwise the cast throws
     * ClassCastException.
     */
    @Override
    public void showRegistrationProgress() {
        ((RegistrationView) getActivity()).showRegistrationProgress();
    }

    /**
     * Same cast as in showRegistrationProgress.
     */
    @Override
    public void hideRegistrationProgress() {
        ((RegistrationView) getActivity()).hideRegistrationProgress();
    }

    @Override
    public Context getViewContext() {
        // Null while the fragment is not attached to an activity.
        return getActivity();
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screens_register_step_1);
    }

    /**
     * An inner, non-static class, so onResetPasswordClick can use the fragment's getActivity,
     * getString and getChildFragmentManager.
     */
    public class ViewHolder {
        @BindView(R.id.fragment_reg_step1_scroll_layout)
        protected ScrollView scrollView = null;
        @BindView(R.id.fragment_reg_step1_edit_text_email)
        protected EditText emailEditText = null;
        @BindView(R.id.fragment_reg_step1_input_email)
        protected TextInputLayout emailInputLayout = null;
        @BindView(R.id.fragment_reg_step1_edit_text_password)
        protected EditText passwordEditText = null;
        @BindView(R.id.fragment_reg_step1_input_password)
        protected TextInputLayout passwordInputLayout = null;
        @BindView(R.id.fragment_reg_step1_edit_text_repeat_password)
        protected EditText repeatPasswordEditText = null;
        @BindView(R.id.fragment_reg_step1_input_repeat_password)
        protected TextInputLayout repeatPasswordInputLayout = null;
        @BindView(R.id.fragment_reg_step1_check_email)
        protected CheckBox emailAgreementCheckBox = null;
        @BindView(R.id.fragment_reg_step1_check_legal_terms)
        protected CheckBox legalTermsCheckBox = null;
        @BindView(R.id.fragment_reg_step1_legal_terms_error)
        protected TextView legalTermsErrorTextView = null;
        @BindView(R.id.fragment_reg_step1_password_reset_tv)
        protected TextView resetPasswordTextView = null;

        /**
         * Stays null until bind runs, so bind must come before unbind.
         */
        private Unbinder unbinder;

        public void bind(View view) {
            // ButterKnife.bind builds the generated
            // RegistrationStep1Fragment$ViewHolder_ViewBinding for this holder and returns it as
            // the Unbinder.
            unbinder = ButterKnife.bind(this, view);
        }

        public void unbind() {
            unbinder.unbind();
        }

        /**
         * Offers a reset link for the email that is already registered. The host activity handles
         * the dialog under DIALOG_RESET_PASSWORD_TAG.
         */
        @OnClick(R.id.fragment_reg_step1_password_reset_tv)
        public void onResetPasswordClick(View view) {
            Logger.d(TAG, "onResetPasswordClick");
            // The dialog can be dismissed with back or a touch outside it, so the user can leave
            // without choosing. It is shown through the child fragment manager.
            new MessageDialog.Builder(getActivity())
                    .message(getString(R.string.dialog_info_reset_password_msg2))
                    .submitMode(4L)
                    .positiveButton(R.string.dialog_info_send)
                    .negativeButton(R.string.dialog_info_cancel)
                    .buttonStyleType(0L)
                    .buttonStyle(R.style.AppCompat_Button_Flat)
                    .cancelable(true)
                    .cancelableOnTouchOutside(true)
                    .build(RegistrationActivity.DIALOG_RESET_PASSWORD_TAG)
                    .show(getChildFragmentManager(), "");
        }
    }
}
