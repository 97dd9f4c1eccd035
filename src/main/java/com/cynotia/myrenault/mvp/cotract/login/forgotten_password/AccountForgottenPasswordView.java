/*
 * Callbacks for the forgotten password dialog: supply a Context, fill the phone prefix list and
 * its selected index, and close.
 */
package com.cynotia.myrenault.mvp.cotract.login.forgotten_password;

import android.content.Context;

import com.cynotia.myrenault.ui.adapters.PrefixSpinnerAdapter;

import java.util.List;

public interface AccountForgottenPasswordView{

    Context getViewContext ();
	void updatePrefixes (List<PrefixSpinnerAdapter.SpinnerItem> adapter, int selected);
	void closeDialog ();
}
