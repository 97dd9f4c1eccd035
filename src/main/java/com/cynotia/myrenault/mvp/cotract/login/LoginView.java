/*
 * Callbacks for the login screen, plus shared constants for slider timing, string keys and dialog
 * tags. The view shows snackbars and field errors, and it toggles the main and login progress
 * indicators separately.
 */
package com.cynotia.myrenault.mvp.cotract.login;

import android.content.Context;

public interface LoginView{
	int LOGIN_SLIDER_TIME = 6000;
	String LOGO_POSITION_FROM_SPLASH = "LOGO_POSITION_FROM_SPLASH";
	String INIT_ANIMATION_REQAUIRED = "INIT_ANIMATION_REQAUIRED";
	/**
	 * The dialog tags are the distinct ints 2, 3 and 4, so any new tag needs a value not already
	 * used here.
	 */
	int RESET_PASS_DIALOG_TAG = 2;
	int ACCOUNT_INACTIVE_DIALOG_TAG = 3;
	int DEEP_LINK_DIALOG_TAG = 4;
	String DEEP_LINK_DIALOG_TEXT_TAG = "activation";
	void showSnackbar (String message);
    void showEmailFieldError(String errorMessage);
	void showAccountActivationDialog(String message, String deepLink);
	void showErrorSnack (String messageKey);
	void openRegistrationActivity();
	void dictionariesReady();
	void showMainProgress();
	void hideMainProgress();
	void showLoginProgress();
	void hideLoginProgress();
	void navigateToMain();
	void onLoginFacebookSuccessPushEvent();
	void onLoginFacebookErrorPushEvent();
	void logoutFacebookButton();
    Context getViewContext();
}
