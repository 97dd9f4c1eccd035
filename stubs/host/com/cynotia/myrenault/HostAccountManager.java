/*
 * Host part: Android's AccountManager takes user data with null values (the app passes some), while
 * Robolectric's shadow throws on them. Null values are simply not stored, as on a device.
 */
package com.cynotia.myrenault;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;

@Implements(AccountManager.class)
public class HostAccountManager extends ShadowAccountManager {

	@Implementation
	@Override
	protected boolean addAccountExplicitly(Account account, String password, Bundle userdata) {
		Bundle stored = new Bundle();
		if (userdata != null) {
			for (String key : userdata.keySet()) {
				if (userdata.get(key) != null) {
					stored.putString(key, String.valueOf(userdata.get(key)));
				}
			}
		}
		return super.addAccountExplicitly(account, password, stored);
	}
}
