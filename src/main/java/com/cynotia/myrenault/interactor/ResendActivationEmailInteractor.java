package com.cynotia.myrenault.interactor;

import android.content.Context;

import com.cynotia.myrenault.interactor.request.ResendActivationEmailTask;

/**
 * Interactor that is responsible for resending activation email.
 */
public interface ResendActivationEmailInteractor {

    /**
     * Email is passed as given; no format check is declared here.
     */
    void resendEmail(String email);

    /**
     * final on interface parameters binds no implementation; implementers may leave it out.
     */
    void registerListener(final Context context, final ResendActivationEmailListener listener);

    void unregisterListener(final Context context, final ResendActivationEmailListener listener);

    /**
     * Interface that allows communication between interactor and presenter.
     */
    interface ResendActivationEmailListener {

        /**
         * Success carries the Result type of ResendActivationEmailTask.
         */
        void onResendEmailSuccess(ResendActivationEmailTask.Result result);

        void onResendEmailFailure(Throwable throwable);

    }
}
