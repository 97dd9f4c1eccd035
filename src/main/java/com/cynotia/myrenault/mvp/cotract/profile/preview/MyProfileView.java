/*
 * Callbacks for the profile preview screen. They switch between loading, error and normal layouts,
 * block and unblock input, navigate to editing or the privacy policy, show the photo and profile
 * data, and log out.
 */
package com.cynotia.myrenault.mvp.cotract.profile.preview;

import com.cynotia.myrenault.model.ui.UserPreview;
import com.cynotia.myrenault.mvp.view.BaseView;

public interface MyProfileView extends BaseView {

    void showLoadingLayout();

    void showErrorLayout();

    void showNormalLayout();

    void showSnackbarErrorLoading(int error);

    void blockFunctions();

    void unblockFunctions();

    void navigateToEditActivity();

    void openPrivacyPolicy();

    void setProfilePhoto(String url);

    void setProfileInformation(UserPreview data);

    void logoutWithApp();

}
