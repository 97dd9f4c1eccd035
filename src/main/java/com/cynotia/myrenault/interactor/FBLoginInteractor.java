/*
 * Contract for a login that takes an FB token in place of an email and password. Listeners are
 * tied to a Context on both registration and removal.
 */
package com.cynotia.myrenault.interactor;

import android.content.Context;

import com.cynotia.myrenault.interactor.request.LoginTask;

public interface FBLoginInteractor {

    void registerListener(Context context, FFBLoginInteractorCallback callback);

    void unregisterListener(Context context, FFBLoginInteractorCallback callback);

    void performLoginFB(String fbToken);

    /**
     * Takes a Context, like the listener methods, so the progress check is made against that same
     * Context.
     */
    boolean inProgress(Context context);

    interface FFBLoginInteractorCallback {

        void loginFBSuccessfull(LoginTask.LoginResult result);

        void loginFBError(Throwable throwable);

    }

}
