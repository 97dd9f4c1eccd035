/*
 * Contract for requesting a password reset by email. The email and a Context go in through
 * addParameters, then callResetPassword sends the request.
 */
package com.cynotia.myrenault.interactor;

import android.content.Context;

import com.cynotia.myrenault.model.ui.ResetPassword;

public interface ResetPasswordInteractor {

    void addParameters(Context context, String email);

    void callResetPassword();

    void clear();

    void onResult(ResetPassword result);

    void registerListener(OnServiceListener listener);

    void unregisterListener();

    /**
     * Its error callback takes an Exception, not the Throwable that the other interactors here
     * use.
     */
    interface OnServiceListener {

        void onResetPasswordSuccess(ResetPassword result);

        void onResetPasswordError(Exception exception);

    }

}
