/*
 * View contract for the dashboard menu, which receives account data and a flag that sets whether
 * the refer-a-friend button is visible.
 */
package com.cynotia.myrenault.mvp.cotract.dashboard_menu;

import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.mvp.view.BaseView;

public interface MenuView extends BaseView {

    /* Dialog tags */
    String DIALOG_LOGOUT_TAG = "LOGOUT";

    void setAccount(AccountWS accountData);
    void updateReferFriendButton(boolean isReferFriendSettingVisible);

}
