package com.cynotia.myrenault.mvp.cotract.booking.common.user_details;

import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.mvp.view.BaseView;

/**
 * A profile load ends in onUserProfileSuccess with the AccountWS body or onUserProfileFailure with
 * an int status code. Validation ends in publishValidationSuccess or onUserValidationError.
 */
public interface UserDataFlowView extends BaseView {

    /**
     * Sets account to view
     *
     * @param accountWS - account
     */
    void setAccount(AccountWS accountWS);

    /**
     * Shows progress
     */
    void showProgress();

    /**
     * Opens error view
     */
    void showErrorView();

    /**
     * Opens normal view
     */
    void showNormalView();

    /**
     * Shows validation error dialog
     *
     * @param errorRes - error message
     */
    void onUserValidationError(String errorRes);

    /**
     * Shows dialog
     *
     * @param error - message dialog
     */
    void showDialog(String error);

    /**
     * Publish user data after validation success
     *
     * @param accountWS - user data
     */
    void publishValidationSuccess(AccountWS accountWS);

    /**
     * Handle user profile failure response
     *
     * @param statusCode - response status code
     */
    void onUserProfileFailure(int statusCode);

    /**
     * Handle user profile success response
     *
     * @param body - response body
     */
    void onUserProfileSuccess(AccountWS body);
}
