/*
 * Checks a password-change form on the device before any request is sent. changePassword runs
 * validatePasswords: a null result means the form is valid and goes to the interactor, and any
 * other result goes back to the view with fields flagged. Interactor results arrive only while the
 * listener is registered, which happens in onResume and is undone in onPause. Server-side
 * validation errors are mapped back onto the same three fields. Other failures become one generic
 * message.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.ChangePasswordInteractor;
import com.cynotia.myrenault.interactor.impl.ChangePasswordInteractorImpl;
import com.cynotia.myrenault.model.ui.Passwords;
import com.cynotia.myrenault.model.webservice.domain.ChangePasswordResponse;
import com.cynotia.myrenault.model.webservice.domain.ValidationError;
import com.cynotia.myrenault.model.webservice.domain.ValidationErrors;
import com.cynotia.myrenault.model.webservice.domain.ValidationValueError;
import com.cynotia.myrenault.mvp.cotract.profile.change_password.ChangePasswordPresenter;
import com.cynotia.myrenault.mvp.cotract.profile.change_password.ChangePasswordView;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.errors.ChangePasswordException;
import com.cynotia.myrenault.util.errors.ErrorMessageFactory;

import java.util.List;

public class ChangePasswordPresenterImpl
        extends ChangePasswordPresenter
        implements ChangePasswordInteractor.OnChangePassListener {

    private static final Class<?> LOG_TAG = ChangePasswordPresenterImpl.class;
    private ChangePasswordView mView = null;
    /**
     * The accepted new-password length is 8 to 50 characters inclusive.
     */
    private static final int MIN_PASS_LENGTH = 8;
    private static final int MAX_PASS_LENGTH = 50;
    private ChangePasswordInteractor mChangePasswordInteractor = null;

    public ChangePasswordPresenterImpl(ChangePasswordView view) {
        this(view, new ChangePasswordInteractorImpl(view.getViewContext()));
    }

    /**
     * This constructor lets any ChangePasswordInteractor be supplied. The single-argument form
     * builds the default one from the view's context.
     */
    public ChangePasswordPresenterImpl(ChangePasswordView view, ChangePasswordInteractor changePasswordInteractor) {
        mView = view;
        mChangePasswordInteractor = changePasswordInteractor;
    }

    @Override
    public void onPause(Context context) {
        super.onPause(context);
        mChangePasswordInteractor.unregisterListener();
    }

    @Override
    public void onResume(Context context) {
        super.onResume(context);
        mChangePasswordInteractor.registerListener(this);
    }

    @Override
    public void onDestroy(Context context) {
        // mView is nulled first, and every callback checks it before use.
        mView = null;
        mChangePasswordInteractor.clear();
        mChangePasswordInteractor = null;
    }

    @Override
    public void changePassword(Passwords passwords) {
        Logger.d(LOG_TAG, "changePassword: " + passwords);
        Passwords.Validation validationResult = validatePasswords(passwords);
        // A null result is the only "valid" signal. Even an unflagged Validation, as returned for
        // a null Passwords, is treated as failure.
        if (validationResult == null) {
            mChangePasswordInteractor.changePassword(passwords);
        } else {
            passwords.setValidation(validationResult);
            if (mView != null) {
                mView.onChangePassFailure(passwords);
            }
        }

    }

    @Override
    public Passwords.Validation validatePasswords(Passwords passwords) {
        // The context is taken from mView without a null check, so this must run before onDestroy.
        Context context = mView.getViewContext();
        Passwords.Validation validationInfo = new Passwords.Validation();

        if (passwords == null) {
            // A null input returns a Validation with no field flagged. It is still non-null, so
            // changePassword reports it as a failure.
            return validationInfo;
        }

        boolean errorExist = false;

        if (TextUtils.isEmpty(passwords.getOldPassword())) {
            validationInfo.oldPasswordError = true;
            validationInfo.oldPasswordMsg = context.getString(R.string.activity_registration_error_field_empty);
            errorExist = true;

        }

        if (TextUtils.isEmpty(passwords.getNewPassword())) {
            validationInfo.newPasswordError = true;
            validationInfo.newPasswordMsg = context.getString(R.string.activity_registration_error_field_empty);
            errorExist = true;
        } else {
            // For example, a 7- or 51-character password fails here, while 8 or 50 characters
            // pass.
            if (passwords.getNewPassword().length() < MIN_PASS_LENGTH
                    || passwords.getNewPassword().length() > MAX_PASS_LENGTH) {
                validationInfo.newPasswordError = true;
                validationInfo.newPasswordMsg = context.getString(R.string.activity_registration_error_password_too_short);
                errorExist = true;
            }
        }

        if (TextUtils.isEmpty(passwords.getRepeatPassword())) {
            validationInfo.repeatPasswordError = true;
            validationInfo.repeatPasswordMsg = context.getString(R.string.activity_registration_error_field_empty);
            errorExist = true;
        }

        // Empty or bad-length fields return early, so the match check below runs only when all
        // three fields are filled and the new one has a valid length.
        if (errorExist) {
            return validationInfo;
        }

        // For example, a new password of "password12" with a repeat of "password13" passes the
        // checks above and fails here, flagging only the repeat field.
        if (!passwords.getNewPassword().equals(passwords.getRepeatPassword())) {
            validationInfo.repeatPasswordError = true;
            validationInfo.repeatPasswordMsg = context.getString(R.string.activity_registration_error_password_different);

            return validationInfo;
        }

        return null;
    }

    @Override
    public void onChangePassSuccess(ChangePasswordResponse passResp) {
        Logger.d(LOG_TAG, "onChangePassSuccess: " + passResp);
        if (mView != null) {
            mView.onChangePassSuccess(passResp.getMsg());
        }
    }

    @Override
    public void onChangePassError(Throwable throwable) {
        Logger.d(LOG_TAG, "onChangePassError: " + throwable);
        if (mView != null) {
            // Only a ChangePasswordException carries a server response that can be mapped to
            // fields. Any other throwable, or a response with no validation block, falls back to
            // ErrorMessageFactory's text.
            if (throwable instanceof ChangePasswordException) {
                Passwords passwords = new Passwords();
                ChangePasswordResponse rawValidation = ((ChangePasswordException) throwable).getResponse();
                Passwords.Validation validation = convertToUiResponse(rawValidation);
                if (validation != null) {
                    passwords.setValidation(validation);
                    mView.onChangePassFailure(passwords);
                } else {
                    mView.onChangePassFailure(ErrorMessageFactory.createMessageString(mView.getViewContext(), throwable));
                }
            } else {
                mView.onChangePassFailure(ErrorMessageFactory.createMessageString(mView.getViewContext(), throwable));
            }
        }
    }

    /**
     * Returns null for a null response or when there are no validation errors, which makes the
     * caller fall back to a generic message.
     */
    private Passwords.Validation convertToUiResponse(ChangePasswordResponse validationResp) {
        Passwords.Validation validation = new Passwords.Validation();

        // Null is returned only when the response or its validation block is missing. An empty or
        // null error list still yields a non-null Validation with no field flagged.
        if (validationResp == null) {
            return null;
        }

        ValidationErrors validationErrors = validationResp.getValidationErrors();
        if (validationErrors == null) {
            return null;
        }

        List<ValidationError> errors = validationErrors.getErrors();
        if (Collections.isNotEmpty(errors)) {
            String message;
            for (ValidationError error : errors) {
                message = getErrorMsg(error);
                // Keys are matched ignoring case: OldPassword maps to the old field, password to
                // the new field, and confirmPassword to the repeat field. Unknown keys are
                // skipped, and a later error for the same key overwrites the earlier message.
                if ("OldPassword".equalsIgnoreCase(error.getKey())) {
                    validation.oldPasswordError = true;
                    validation.oldPasswordMsg = message;
                } else if ("password".equalsIgnoreCase(error.getKey())) {
                    validation.newPasswordError = true;
                    validation.newPasswordMsg = message;
                } else if ("confirmPassword".equalsIgnoreCase(error.getKey())) {
                    validation.repeatPasswordError = true;
                    validation.repeatPasswordMsg = message;
                }
            }
        }

        return validation;
    }

    /**
     * Returns the first value's message, or an empty string when the error or its value list is
     * null or empty.
     */
    private String getErrorMsg(ValidationError error) {
        if (error == null) {
            return "";
        }

        List<ValidationValueError> values = error.getValues();
        if (Collections.isEmpty(values)) {
            return "";
        }

        return values.get(0).getMessage();
    }
}
