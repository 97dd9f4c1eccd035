/*
 * View contract for the booking-flow host: it takes a flow adapter, shows a fragment by index,
 * reports success or a dialog message, and toggles progress on the next button.
 */
package com.cynotia.myrenault.mvp.cotract.booking.service;

import androidx.fragment.app.FragmentManager;

import com.cynotia.myrenault.mvp.view.BaseView;
import com.cynotia.myrenault.ui.base.AbstractFlowAdapter;

public interface BookServiceFlowView extends BaseView
{
	void setAdapter(AbstractFlowAdapter adapter);

	void showFragment(int index);

	void showSuccessMessage(String message);

	void showNextBtnProgress();

	void hideNextBtnProgress();

	void onSendWithSuccess();

	void showDialog(String message);

	FragmentManager getSupportFragmentManager();
}
