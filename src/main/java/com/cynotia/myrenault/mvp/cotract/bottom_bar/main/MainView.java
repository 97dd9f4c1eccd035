/*
 * View contract and shared constants for the main bottom-bar screen: menu ids, activity request
 * codes, a preferences key and the bottom bar icons, plus callbacks for menu clicks, dealer
 * actions, account loading and logout.
 */
package com.cynotia.myrenault.mvp.cotract.bottom_bar.main;

import androidx.fragment.app.FragmentPagerAdapter;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.mvp.view.BaseView;

public interface MainView extends BaseView
{
	/**
	 * Menu ids run from 0x1 to 0xd, that is 1 to 13, each distinct.
	 */
	int MENU_NEWS = 0x1;
	int MENU_BOOKSERVICE = 0x2;
	int MENU_REWARDS = 0x3;
	int MENU_CARS = 0x4;
	int MENU_SHOP = 0x5;
	int MENU_NOTIFICATIONS = 0x6;
	int MENU_ORDERS = 0x7;
	int MENU_ASSISTANCE = 0x8;
	int MENU_MY_PROFILE = 0x9;
	int MENU_LOGOUT = 0xa;
	int MENU_DEALER = 0xb;
	int MENU_MY_SERVICE_VISITS = 0xc;
	int MENU_REFER_FRIEND = 0xd;

	/**
	 * The six request codes are pairwise distinct; a new code should avoid these values so that
	 * results from different launches stay distinguishable.
	 */
	int ACTIVITY_PROFILE_RESULT = 0x7c;
	int AGENDA_REQUEST_CODE = 0x3;
	int PROFILE_PHOTO_REQUEST_CODE = 0x2;
	int CONTACT_DEALER_REQUEST_CODE = 0x6;
	int SEARCH_DEALER_REQUEST_CODE = 0xc;
	int LOCATION_ADDRESS_REQUEST_CODE = 0xd;

	public String PREFERENCES_KEY_NOTES = "pref.key.notes";


	/**
	 * Five drawable ids in bar order: home, car, shop, dealer, more.
	 */
	int[] BOTTOM_MENU_IDS =
			{
					R.drawable.ic_toolbar_home,
					R.drawable.ic_toolbar_car,
					R.drawable.ic_toolbar_shop,
					R.drawable.ic_toolbar_dealer,
					R.drawable.ic_toolbar_more
			};

	void onPerformMenuClick(int index);

	void setAdapter(FragmentPagerAdapter adapter);

	void onChangeDealer(MyDealer dealer);

	void onContactDealer(MyDealer dealer);

	void onAccountLoadStart();

	void onAccountLoadError(int message);

	void onAccountLoadSuccess(AccountWS account);

	void onLogoutError();

	void cleanAndClose();
}
