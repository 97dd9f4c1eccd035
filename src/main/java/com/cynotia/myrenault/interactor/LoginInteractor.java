/*
 * Contract for logging in with email and password. Callbacks are registered and removed together
 * with a Context, and a LoginTask.LoginResult is delivered on success.
 */
package com.cynotia.myrenault.interactor;

import android.content.Context;

import com.cynotia.myrenault.interactor.request.LoginTask;

public interface LoginInteractor {

    void registerListener(Context context, LoginInteractorCallback callback);

    void unregisterListener(Context context, LoginInteractorCallback callback);

    void performLogin(String email, String password);

    /**
     * Overload that also carries a notification token alongside the credentials; the two-argument
     * form sends none.
     */
    void performLogin(String email, String password, String notificationToken);

    boolean inProgress(Context context);

    interface LoginInteractorCallback {

        void loginSuccessfull(LoginTask.LoginResult result);

        void loginError(Throwable throwable);

    }

}
