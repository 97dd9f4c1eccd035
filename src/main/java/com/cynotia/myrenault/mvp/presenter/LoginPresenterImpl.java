/*
 * Drives the login screen by checking that the identifier is an email address or a mobile number,
 * requesting an instance-ID token, and then asking the login interactor to sign in, while
 * performFacebookAuthentication starts a separate FB sign-in from a token. Results come back
 * through the interactor callbacks this class implements. On success the login is stored as an
 * account through AccountManagerWrapper and logout_flag is cleared. On failure an inactive account
 * opens an activation dialog and other errors become snackbars. Listeners for the five interactors
 * are added in onResume and removed in onPause, and dictionaries are downloaded on each resume for
 * getPhonePrefixes.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;
import android.util.Patterns;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.FBLoginInteractor;
import com.cynotia.myrenault.interactor.LoginInteractor;
import com.cynotia.myrenault.interactor.ResendActivationEmailInteractor;
import com.cynotia.myrenault.interactor.ResetPasswordInteractor;
import com.cynotia.myrenault.interactor.impl.DictionariesInteractor;
import com.cynotia.myrenault.interactor.impl.FBLoginInteractorImpl;
import com.cynotia.myrenault.interactor.impl.LoginInteractorImpl;
import com.cynotia.myrenault.interactor.impl.ResendActivationEmailInteractorImpl;
import com.cynotia.myrenault.interactor.impl.ResetPasswordInteractorImpl;
import com.cynotia.myrenault.interactor.request.LoginTask;
import com.cynotia.myrenault.interactor.request.ResendActivationEmailTask;
import com.cynotia.myrenault.model.preference.repository.SettingsProvider;
import com.cynotia.myrenault.model.ui.ResetPassword;
import com.cynotia.myrenault.model.webservice.domain.DictionaryPhonePrefixWs;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;
import com.cynotia.myrenault.mvp.cotract.login.LoginPresenter;
import com.cynotia.myrenault.mvp.cotract.login.LoginView;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.account.AccountManagerWrapper;
import com.cynotia.myrenault.util.email.EmailSender;
import com.cynotia.myrenault.util.email.impl.EmailSenderImpl;
import com.cynotia.myrenault.util.errors.ErrorMessageFactory;
import com.cynotia.myrenault.util.errors.InvalidAccountDataException;
import com.cynotia.myrenault.util.errors.InvalidLoginFbDataException;
import com.cynotia.myrenault.util.errors.ResetPasswordException;
import com.cynotia.myrenault.util.notifications.GcmRegistrator;

import java.util.Map;

public class LoginPresenterImpl extends LoginPresenter implements LoginInteractor.LoginInteractorCallback
        , FBLoginInteractor.FFBLoginInteractorCallback
        , ResetPasswordInteractor.OnServiceListener
        , ResendActivationEmailInteractor.ResendActivationEmailListener
        , DictionariesInteractor.GetDictionaryCallback
        , OnCompleteListener<InstanceIdResult> {

    private static final Class<?> TAG = LoginPresenterImpl.class;

    LoginView view = null;
    LoginInteractor interactor = new LoginInteractorImpl();
    /**
     * Last identifier passed to performAuthentication, which may be an email address or a mobile
     * number; onComplete, authenticationSuccess and sendActivationEmail read it again later.
     */
    String email;
    /**
     * Kept with email so the asynchronous token callback can log in and authenticationSuccess can
     * store it in the account.
     */
    String password;

    ResetPasswordInteractor mResetPasswordInteractor = null;
    ResendActivationEmailInteractor mResendActivationEmailInteractor = null;
    private FBLoginInteractor mFbLoginInteractor = new FBLoginInteractorImpl();

    EmailSender emailSender = new EmailSenderImpl();

    DictionariesInteractor dictionariesInteractor = null;
    /**
     * Dictionaries from the last successful download, keyed by dictionary name; while this is
     * null, getPhonePrefixes returns an empty array.
     */
    Map<String, DictionaryWS[]> map = null;

    public LoginPresenterImpl(LoginView view) {
        this.view = view;
        // The reset interactor takes view.getViewContext() right away, so the view must already
        // supply a context when the presenter is constructed.
        mResetPasswordInteractor = new ResetPasswordInteractorImpl(view.getViewContext());
        mResendActivationEmailInteractor = new ResendActivationEmailInteractorImpl();
        dictionariesInteractor = new DictionariesInteractor();
    }

    @Override
    public void onResume(Context context) {
        super.onResume(context);
        // A login started before the view paused may still be running, so the progress indicator
        // is restored from the interactor's state.
        if(interactor.inProgress(context)){
            view.showLoginProgress();
        } else {
            view.hideLoginProgress();
        }
        interactor.registerListener(context, this);
        mFbLoginInteractor.registerListener(context, this);
        mResetPasswordInteractor.registerListener(this);
        mResendActivationEmailInteractor.registerListener(this.view.getViewContext(), this);
        // Registering before invoke lets the download result reach onDictionaryDownloadComplete;
        // the download is repeated on every resume.
        dictionariesInteractor.register(view.getViewContext(), this);
        dictionariesInteractor.invoke();
    }

    @Override
    public void onPause(Context context) {
        super.onPause(context);
        // Mirrors onResume one for one, so each listener added there is removed here.
        interactor.unregisterListener(context, this);
        mFbLoginInteractor.unregisterListener(context, this);
        mResetPasswordInteractor.unregisterListener();
        mResendActivationEmailInteractor.unregisterListener(this.view.getViewContext(), this);
        dictionariesInteractor.unregister(view.getViewContext());
    }

    @Override
    public void performAuthentication(String email, String password) {
        this.email = email;
        this.password = password;
        // The identifier is rejected only when it is neither a valid email address nor a valid
        // mobile number, so phone logins use the same field.
        if (!isValidEmail(email) && !isValidMobilePhone(email)) {
            String emailMessage = this.view.getViewContext().getString(R.string.login_invalid_email);
            this.view.showEmailFieldError(emailMessage);
        } else {
            this.view.showLoginProgress();
            // Login is not started here; it starts in onComplete once the token request finishes.
            loadToken();
        }
    }

    @Override
    public void onComplete(Task<InstanceIdResult> task) {
        // A failed token request does not block login: the interactor is called without a token
        // instead.
        if(!task.isSuccessful()) {
            if(interactor != null)
                interactor.performLogin(email, password);
            return;
        }

        // getResult is read only after the success check, because a Task throws from getResult
        // when it failed.
        String token = task.getResult().getToken();

        if(interactor != null)
            interactor.performLogin(email, password, token);
    }

    private void loadToken() {
        // Passes this presenter as the completion listener, which is how onComplete is reached.
        GcmRegistrator gcmRegistrator = new GcmRegistrator();
        gcmRegistrator.register(view.getViewContext(), this);
    }

    @Override
    public void performFacebookAuthentication(String facebookToken) {
        mFbLoginInteractor.performLoginFB(facebookToken);
    }

    public static boolean isValidEmail(CharSequence target) {
        // Null counts as invalid; otherwise the whole text must match Android's EMAIL_ADDRESS
        // pattern, not just contain a match.
        return target != null && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static boolean isValidMobilePhone(String mobile) {
        if (mobile == null) return false;

        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber phoneNumber = null;
        try {
            // Text that libphonenumber cannot parse throws NumberParseException, which is caught
            // below and gives false.
            phoneNumber = phoneUtil.parse(mobile, "");
            // Both checks must pass, so a valid fixed-line number is rejected, and so is one typed
            // FIXED_LINE_OR_MOBILE, since only MOBILE is accepted.
            return phoneUtil.isValidNumber(phoneNumber) && phoneUtil.getNumberType(phoneNumber) == PhoneNumberUtil.PhoneNumberType.MOBILE;
        } catch (NumberParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void remindPassword(String email) {
        Logger.d(getClass(), "remindPassword");
        // Parameters must be set before callResetPassword sends the request; the outcome arrives
        // in onResetPasswordSuccess or onResetPasswordError.
        mResetPasswordInteractor.addParameters(view.getViewContext(), email);
        mResetPasswordInteractor.callResetPassword();
    }

    @Override
    public void authenticationSuccess(LoginTask.LoginResult result) {
        Logger.d(getClass(), "Token Access NEW received");
        Logger.d(getClass(), "Token Refresh NEW received");
        Logger.d(getClass(), "Client ID NEW: " + result.getToken().getClientId());
        SettingsProvider.from(view.getViewContext())
                .putValue("logout_flag", false)
                .commitChanges();
        // The account is stored under the identifier and password captured in
        // performAuthentication, together with the token from the result.
        AccountManagerWrapper.createAccount(view.getViewContext(),
                email,
                password,
                view.getViewContext().getString(R.string.authenticator_account_type),
                result.getToken());
    }

    @Override
    public void authenticationSuccessFB(LoginTask.LoginResult result) {
        Logger.d(getClass(), "Token Access NEW received");
        Logger.d(getClass(), "Token Refresh NEW received");
        Logger.d(getClass(), "Client ID NEW: " + result.getToken().getClientId());
        SettingsProvider.from(view.getViewContext())
                .putValue("logout_flag", false)
                .commitChanges();
        // No user credentials exist on this path, only a token, so the literal "FB" is stored as
        // both account name and password.
        AccountManagerWrapper.createAccount(view.getViewContext(),
                "FB",
                "FB",
                view.getViewContext().getString(R.string.authenticator_account_type),
                result.getToken());
        view.hideMainProgress();
    }

    @Override
    public void authenticationFailed(Map<String, String> params) {

    }

    @Override
    public void loginSuccessfull(LoginTask.LoginResult result) {
        // The account is requested before navigateToMain is called.
        authenticationSuccess(result);
        view.navigateToMain();
    }

    @Override
    public void loginError(Throwable t) {
        // Every view call is guarded against a null view.
        if (view != null) {
            view.hideLoginProgress();
            // Only an InvalidAccountDataException whose error code is inactive opens the
            // activation dialog; every other failure is turned into text by ErrorMessageFactory.
            if (t instanceof InvalidAccountDataException
                    && isAccountInactive(((InvalidAccountDataException) t).getError())) {
                String inactiveErrorTitle = view.getViewContext().getString(R.string.dialog_account_inactive);
                view.showAccountActivationDialog(inactiveErrorTitle, view.getViewContext().getString(R.string.account_inactive_email));
            } else {
                String msg = ErrorMessageFactory.createMessageString(view.getViewContext(), t);
                view.showErrorSnack(msg);
            }
        }
    }

    @Override
    public void sendActivationEmail() {
        Logger.d(TAG, "sendActivationEmail");
        // Resends for whatever identifier the last performAuthentication stored.
        mResendActivationEmailInteractor.resendEmail(email);
    }

    @Override
    public void sendUserEmail() {
        Logger.d(TAG, "sendUserEmail");
        EmailSender.EmailData emailData = new EmailSender.EmailData();
        // The single recipient is the account_inactive_email string, the same one shown in the
        // activation dialog; message/rfc822 is the MIME type of an email message.
        emailData.recipients = new String[]{view.getViewContext().getString(R.string.account_inactive_email)};
        emailData.type = "message/rfc822";
        emailSender.sendEmail(view.getViewContext(), emailData);
    }

    private boolean isAccountInactive(com.cynotia.myrenault.model.webservice.domain.errors.Error error) {
        if (error != null) {
            // The comparison ignores case, so INACTIVE also matches; a null error counts as not
            // inactive.
            return "inactive".equalsIgnoreCase(error.getError());
        } else {
            return false;
        }
    }

    @Override
    public void loginFBSuccessfull(LoginTask.LoginResult result) {
        // Progress is hidden and the success event sent before the account is stored and the main
        // screen opened.
        this.view.hideMainProgress();
        view.onLoginFacebookSuccessPushEvent();
        authenticationSuccessFB(result);
        view.navigateToMain();
    }

    @Override
    public void loginFBError(Throwable t) {
        if (view != null) {
            view.hideMainProgress();
            // For InvalidLoginFbDataException the server error decides: inactive opens the
            // activation dialog, a code equal to error_fb_invalid_login opens registration, and
            // anything else shows the server description and resets the FB button.
            if(t instanceof InvalidLoginFbDataException){
                InvalidLoginFbDataException exception = (InvalidLoginFbDataException)t;
                if (isAccountInactive(exception.getError())) {
                    String inactiveErrorTitle = view.getViewContext().getString(R.string.dialog_account_inactive);
                    view.showAccountActivationDialog(inactiveErrorTitle, view.getViewContext().getString(R.string.account_inactive_email));
                } else {
                    // The code is compared case-insensitively with a string resource, and the null
                    // check keeps getError().getError() from running on a missing error.
                    if (exception.getError() != null && view.getViewContext().getString(R.string.error_fb_invalid_login).equalsIgnoreCase(exception.getError().getError())) {
                        view.openRegistrationActivity();
                    } else {
                        // Falls back to the generic FB login message when the exception carries no
                        // error.
                        view.showSnackbar(exception.getError() != null ? exception.getError().getErrorDescription()
                                : view.getViewContext().getString(R.string.toast_info_login_facebook_error));
                        fbLoginErrorProcedure();
                    }
                }
            } else {
                // Any other throwable is sent as an FB login error event before the button is
                // reset and the generic message shown.
                view.onLoginFacebookErrorPushEvent();
                fbLoginErrorProcedure();
                view.showSnackbar(this.view.getViewContext().getString(R.string.toast_info_login_facebook_error));
            }
        }
    }

    private void fbLoginErrorProcedure() {
        view.logoutFacebookButton();
        view.hideLoginProgress();
    }

    @Override
    public void onResetPasswordSuccess(ResetPassword resetPassword) {
        Logger.d(TAG, "onResetPasswordSuccess");
        view.showSnackbar(resetPassword.getMessage());
    }

    @Override
    public void onResetPasswordError(Exception error) {
        Logger.d(TAG, "onResetPasswordError: " + error);
        if (view != null) {
            // ResetPasswordException carries its own message text; other errors are mapped by
            // ErrorMessageFactory to a string resource id that is resolved here.
            if(error instanceof ResetPasswordException)
                view.showSnackbar(((ResetPasswordException)error).getErrorMsg());
            else
                view.showSnackbar(this.view.getViewContext().getString(ErrorMessageFactory.createMessage(error)));
        }
    }

    @Override
    public void onResendEmailSuccess(ResendActivationEmailTask.Result params) {
        Logger.d(TAG, "onResendEmailSuccess: " + params);
        if (view != null) {
            view.showSnackbar(params.getMsg());
        }
    }

    @Override
    public void onResendEmailFailure(Throwable error) {
        Logger.d(TAG, "onResendEmailFailure: " + error);
        if (view != null) {
            String msg = ErrorMessageFactory.createMessageString(view.getViewContext(), error);
            view.showErrorSnack(msg);
        }
    }


    // GetDictionaryCallback
    @Override
    public void onDictionaryDownloadComplete(Map<String, DictionaryWS[]> dictionaries) {
        // Replaces any earlier dictionaries, and only then tells the view that getPhonePrefixes
        // has data.
        map = dictionaries;
        view.dictionariesReady();
    }

    @Override
    public void onDictionaryDownloadError(Exception ex) {

    }

    @Override
    public DictionaryPhonePrefixWs[] getPhonePrefixes() {
        if (Collections.isEmpty(map)) {
            return new DictionaryPhonePrefixWs[0];
        }
        // A missing or empty phoneCodes entry gives an array of length 0, so list is indexed only
        // when it holds elements.
        DictionaryWS[] list = map.get("phoneCodes");
        DictionaryPhonePrefixWs[] rs = new DictionaryPhonePrefixWs[Collections.isNotEmpty(list) ? list.length : 0];
        for (int i = 0, c = rs.length; i < c; i++) {
            // Each entry is cast, so phoneCodes must hold DictionaryPhonePrefixWs objects or a
            // ClassCastException is thrown; a list of 3 entries gives a new array of those same 3
            // objects in order.
            rs[i] = (DictionaryPhonePrefixWs) list[i];
        }
        return rs;
    }
}
