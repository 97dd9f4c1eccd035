/*
 * Abstract presenter for login, covering email and password sign-in, Facebook token sign-in,
 * password reminders, activation email and phone prefix lookup. The success and failure results of
 * authentication are also abstract public methods: they take a LoginTask.LoginResult or a map of
 * error strings, and implementations handle them.
 */
package com.cynotia.myrenault.mvp.cotract.login;

import android.content.Context;

import com.cynotia.myrenault.interactor.request.LoginTask;
import com.cynotia.myrenault.model.webservice.domain.DictionaryPhonePrefixWs;
import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

import java.util.Map;

public abstract class LoginPresenter extends BasePresenter {
	public abstract void performAuthentication(String login, String passwordHash);
	public abstract void sendActivationEmail();
    public abstract DictionaryPhonePrefixWs[] getPhonePrefixes();
    public abstract void remindPassword(String email);
    public abstract void authenticationSuccess(LoginTask.LoginResult result);
    public abstract void authenticationSuccessFB(LoginTask.LoginResult result);
    public abstract void authenticationFailed(Map<String,String> errors);
    public abstract void sendUserEmail();
    public abstract void performFacebookAuthentication(String token);

    /**
     * Overrides the base teardown with an empty body, so subclasses inherit a no-op unless they
     * override it again.
     */
    @Override
    public void onDestroy(Context context) {}
}
