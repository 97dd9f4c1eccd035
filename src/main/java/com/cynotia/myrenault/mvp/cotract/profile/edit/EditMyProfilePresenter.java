/*
 * Abstract presenter for the profile edit form. init seeds it with an account, after which it
 * drives saving, account deletion, photo upload and removal, cached-photo cleanup, and city lookup
 * by query text. The nested callback interface carries server-side field errors back so they can
 * be shown on the matching form fields.
 */
package com.cynotia.myrenault.mvp.cotract.profile.edit;

import android.net.Uri;

import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.model.webservice.domain.errors.FieldError;
import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

public abstract class EditMyProfilePresenter extends BasePresenter {

    public abstract void init(AccountWS account);

    public abstract ViewDataHolder getViewData();

    public abstract void saveProfile();

    public abstract void deleteMyProfile();

    public abstract void uploadPhoto(Uri uri);

    public abstract void deletePhoto();

    public abstract void deleteCachedPhoto();

    public abstract AccountWS getActualServerAccount();

    public abstract void loadCities(String query);

    public interface OnServerFiledError {

        void showErrorsOnFields(FieldError fieldError);

    }

}
