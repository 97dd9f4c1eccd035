/*
 * View states for account activation: loading, success, a generic error, or server-supplied error
 * text.
 */
package com.cynotia.myrenault.mvp.cotract.login.activate_account;

public interface ActivateAccountView {
    void prepareLoadingView();
    void prepareSuccessView();
    void prepareErrorView();
    void showCustomServerView(String customErrorMessage);
}
