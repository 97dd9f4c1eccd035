/*
 * Presenter for the confirmation step: it keeps the view and the registration data handed over
 * through setViewData, reads the entered email from that data, and drops both in onDestroy.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.mvp.cotract.registration.step5.RegistrationConfirmPresenter;
import com.cynotia.myrenault.mvp.cotract.registration.step5.RegistrationConfirmView;

public class RegistrationConfirmPresenterImpl extends RegistrationConfirmPresenter {

    private static final Class<?> TAG = RegistrationConfirmPresenterImpl.class;

    //Views:
    private RegistrationConfirmView mView = null;

    //Data:
    private ViewDataHolder mViewDataHolder = null;

    public RegistrationConfirmPresenterImpl(RegistrationConfirmView view) {
        mView = view;
    }

    @Override
    public void onDestroy(Context context) {
        mView = null;
        mViewDataHolder = null;
    }

    @Override
    public void setViewData(ViewDataHolder viewData) {
        mViewDataHolder = viewData;
    }

    @Override
    public String getEmail() {
        // With no data set the email is empty; once data is set, the EMAIL field must be present
        // and hold a String.
        if (mViewDataHolder != null) {
            ViewDataHolder.Field field = mViewDataHolder.getField(ViewDataHolder.FieldKey.EMAIL);
            return (String) field.value;
        } else
            return "";
    }
}
