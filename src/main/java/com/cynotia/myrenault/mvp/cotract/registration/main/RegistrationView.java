/*
 * Declares what the registration screen offers its presenter: step numbers, outcome callbacks for
 * registration, dictionary download and password reset, progress display, button control and
 * fragment switching by position.
 */
package com.cynotia.myrenault.mvp.cotract.registration.main;

import androidx.fragment.app.FragmentManager;

import com.cynotia.myrenault.model.ui.ResetPassword;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.mvp.view.BaseView;
import com.cynotia.myrenault.ui.adapters.RegistrationStepperAdapter;

public interface RegistrationView extends BaseView {

	/**
	 * Step numbers are 1-based and run from 1 to 4.
	 */
	int REGISTRATION_STEP_1 = 1;
	int REGISTRATION_STEP_2 = 2;
	int REGISTRATION_STEP_3 = 3;
	int REGISTRATION_STEP_4 = 4;

	void onRegistrationSuccess(ViewDataHolder viewDataHolder);

	void onDictionaryDownloadSuccess();

	void onDictionaryDownloadError(int button);

	FragmentManager getSupportFragmentManager();

	void setAdapter(RegistrationStepperAdapter adapter);

	void setButtonVisibility(int visibility);

	void setButtonText(int message);

	void showFragment(int position);

	void showRegistrationProgress();

	void hideRegistrationProgress();

	void showResetPasswordSuccess(ResetPassword resetPassword);

	void showResetPasswordFailure(String error);

	/**
	 * Overload of the failure callback taking an int id instead of ready message text.
	 */
	void showResetPasswordFailure(int errorResId);
}
