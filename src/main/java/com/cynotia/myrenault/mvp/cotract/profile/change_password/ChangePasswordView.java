/*
 * Outcome callbacks for the change-password screen, with progress toggling. A failure arrives
 * either as the Passwords object or as an error string.
 */
package com.cynotia.myrenault.mvp.cotract.profile.change_password;

import com.cynotia.myrenault.model.ui.Passwords;
import com.cynotia.myrenault.mvp.view.BaseView;

public interface ChangePasswordView extends BaseView {

    void onChangePassSuccess(String login);

    void onChangePassFailure(Passwords view);

    void hideProgress();

    void showProgress();

    void onChangePassFailure(String error);

}
