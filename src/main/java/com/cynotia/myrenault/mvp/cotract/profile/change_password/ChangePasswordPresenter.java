/*
 * Abstract presenter for changing a password. validatePasswords returns a validation result for
 * the entered passwords, and changePassword submits them.
 */
package com.cynotia.myrenault.mvp.cotract.profile.change_password;

import com.cynotia.myrenault.model.ui.Passwords;
import com.cynotia.myrenault.mvp.presenter.base.BasePresenter;

public abstract class ChangePasswordPresenter extends BasePresenter {

    public abstract Passwords.Validation validatePasswords(Passwords passwords);

    public abstract void changePassword(Passwords passwords);

}
