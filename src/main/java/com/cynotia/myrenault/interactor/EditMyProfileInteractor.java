/*
 * Contract for editing the user profile. Input arrives as a ViewDataHolder, the raw task result is
 * an EditMyProfileTask.AccountInfo, and the listener is given an AccountWS.
 */
package com.cynotia.myrenault.interactor;

import com.cynotia.myrenault.interactor.request.EditMyProfileTask;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.model.webservice.domain.errors.FieldError;

public interface EditMyProfileInteractor {

    void setUserData(ViewDataHolder dataHolder);

    void clear();

    void cancel();

    void callUpdateAccountService();

    /**
     * The result type here differs from what onUpdateAccountSuccess receives, so an implementation
     * has to produce the AccountWS from this AccountInfo before notifying the listener.
     */
    void onResult(EditMyProfileTask.AccountInfo accountInfo);

    void registerListener(OnServiceListener listener);

    void unregisterListener();

    interface OnServiceListener {

        void onUpdateAccountSuccess(AccountWS userData);

        void onUpdateAccountError(Throwable throwable);

        void showErrorsOnFields(FieldError errors);

    }

}
