/*
 * Hosts a multi-step registration flow in a StepperLayout whose adapter, step position and toolbar
 * titles come from the presenter. Intent data, meaning a serialized ViewDataHolder and an optional
 * Facebook token, seeds the presenter before its onCreate, and each lifecycle callback is
 * forwarded to it. Fragments report each finished step through onFragmentInteraction, which moves
 * the presenter and a ViewAnimator forward together; back moves the animator back while the
 * presenter reports an earlier step. Dialog results are routed by numeric tag to password reset,
 * VIN duplication and VIN-not-found handling. A global layout listener hides the animator's parent
 * while the soft keyboard covers more than 15% of the screen.
 */
package com.cynotia.myrenault.ui.screen.registration.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.cynotia.lib.datetimepicker.date.DatePickerDialog;
import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.ResetPassword;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.model.ui.VinDetails;
import com.cynotia.myrenault.mvp.cotract.registration.main.RegistrationPresenter;
import com.cynotia.myrenault.mvp.cotract.registration.main.RegistrationView;
import com.cynotia.myrenault.mvp.presenter.RegistrationPresenterImpl;
import com.cynotia.myrenault.ui.adapters.RegistrationStepperAdapter;
import com.cynotia.myrenault.ui.base.GenericActivity;
import com.cynotia.myrenault.ui.listener.OnFragmentInteractionListener;
import com.cynotia.myrenault.util.Connectivity;
import com.cynotia.myrenault.util.FontManager;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.SnackbarFactory;
import com.stepstone.stepper.StepperLayout;

import java.util.Calendar;

public class RegistrationActivity extends GenericActivity implements RegistrationView, OnFragmentInteractionListener,
        DatePickerDialog.OnDateSetListener, BaseDialogFragment.OnFragmentInteractionListener, ViewTreeObserver.OnGlobalLayoutListener {

	/**
	 * These values are compared with dialogFragment.currentTag in the dialog onFragmentInteraction
	 * to pick a branch.
	 */
	public static final int DIALOG_RESET_PASSWORD_TAG = 2;
	public static final int DIALOG_VIN_INCORRECT_TAG = 3;
	public static final int DIALOG_CONFIRMATION_TAG = 4;
	public static final int DIALOG_RESET_PASSWORD_PHONE_TAG = 5;
	public static final int DIALOG_VIN_NOT_EXISTS_TAG = 6;

	private static final Class<?> TAG = RegistrationActivity.class;
	@BindView(R.id.activity_registration_button_layout)
	protected RelativeLayout buttonLayout = null;
	@BindView(R.id.activity_registration_container)
	protected StepperLayout activityRegistrationContainer = null;
	@BindView(R.id.activity_registration_button)
	protected Button submitButton = null;
	@BindView(R.id.activity_registration_progress)
	protected FrameLayout registrationProgress = null;
	@BindView(R.id.viewAnimator_parent)
	protected LinearLayout viewAnimatorParent = null;
	@BindView(R.id.viewAnimator)
	protected ViewAnimator viewAnimator = null;
	private RegistrationPresenter presenter = null;
	private VinDetails vinDetails;
	/**
	 * Set on disconnect so onConnected shows the reconnection snackbar only after a loss, and only
	 * once.
	 */
	private boolean isSnackbarToDisplay = false;
	/**
	 * Intent extra keys for the seed ViewDataHolder and the Facebook token read in onCreate.
	 */
	private static final String VIEW_DATA = "viewDataKey";
	private static final String FACEBOOK_TOKEN = "facebookTokenKey";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registration);

		ButterKnife.bind(this);

		initToolbar();

		// A missing extra gives an empty holder, so the presenter always receives a non-null one.
		ViewDataHolder viewDataHolder = (ViewDataHolder) getIntent().getSerializableExtra(VIEW_DATA);

		if (viewDataHolder == null) {
			viewDataHolder = new ViewDataHolder();
		}
		String facebookToken = getIntent().getStringExtra(FACEBOOK_TOKEN);
		// TextUtils.isEmpty skips both a null and an empty token.
		if(!TextUtils.isEmpty(facebookToken)){
			viewDataHolder.putField(ViewDataHolder.FieldKey.FACEBOOK_TOKEN, new ViewDataHolder.Field(facebookToken));
		}
		// The presenter is created before it receives view data and onCreate; initPresenter is
		// protected and can be overridden.
		initPresenter();
		presenter.setViewData(viewDataHolder);

		presenter.onCreate(this);

		// Registers the keyboard detection in onGlobalLayout; it is removed again in onDestroy.
		viewAnimatorParent.getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@Override
	public void setAdapter(RegistrationStepperAdapter adapter) {
		// Tab and bottom navigation are turned off, so steps change only through showFragment as
		// the presenter drives it.
		activityRegistrationContainer.setTabNavigationEnabled(false);
		activityRegistrationContainer.setShowBottomNavigation(false);
		activityRegistrationContainer.setAdapter(adapter);
	}

	private void initToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

		setSupportActionBar(toolbar);
		updateToolbarTitle(getString(R.string.activity_registration_title_step_1));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	protected boolean isUserNotAuthorized() {
		return false;
	}

	@Override
	public String getScreenName() {
		return null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// Up takes the same path as the system back button.
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onStart() {
		super.onStart();

		presenter.onStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		presenter.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		presenter.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		presenter.onStop(this);
	}

	@Override
	protected void onDestroy() {
		// The layout listener is removed only while the observer is alive, because
		// ViewTreeObserver throws IllegalStateException when a dead one is used.
		presenter.onDestroy(this);
		presenter = null;

		submitButton = null;
		buttonLayout = null;
		if (viewAnimatorParent != null) {
			if (viewAnimatorParent.getViewTreeObserver().isAlive()) {
				viewAnimatorParent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		}

		super.onDestroy();
	}

	@Override
	public Context getViewContext() {
		return this;
	}

	protected void initPresenter() {
		presenter = new RegistrationPresenterImpl(this);
	}

	@OnClick(R.id.activity_registration_button)
	public void onButtonClick() {
		Logger.d(TAG, "onButtonClick");

		// The keyboard is hidden first. When offline, a dismissible snackbar shows and the
		// presenter never receives the click.
		hideKeyboard();

		final Context context = getApplicationContext();
		if (Connectivity.isDisconnected(context)) {
			SnackbarFactory.Builder builder = new SnackbarFactory.Builder();

			builder.createSnackbar(context, submitButton, R.string.error_internet_off, Snackbar.LENGTH_INDEFINITE)
					.setDismissible()
					.build()
					.show();

			return;
		}

		presenter.onButtonClick();
	}

	@Override
	public void setButtonText(int resourceStringID) {
		submitButton.setText(resourceStringID);
	}

	@Override
	public void onRegistrationSuccess(ViewDataHolder viewDataHolder) {
		Logger.d(TAG, "onRegistrationSuccess");

		finish();
	}

	@Override
	public void onDictionaryDownloadError(int detailsId) {
		// Disabling clicks stops the user from continuing without dictionaries; onConnected makes
		// the button clickable again after a reconnect.
		submitButton.setClickable(false);
		Toast.makeText(getViewContext(), detailsId, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onDictionaryDownloadSuccess() {
		setButtonVisibility(View.VISIBLE);
	}

	@Override
	public void setButtonVisibility(int visibility) {
		buttonLayout.setVisibility(visibility);
	}

	@Override
	public void onBackPressed() {
		// A false result means there is no earlier step, so the activity closes; true means the
		// presenter stepped back, and the animator follows.
		if (!presenter.onBackPressed()) {
			finish();
		} else {
			if (viewAnimator != null) {
				viewAnimator.showPrevious();
			}
		}
	}

	@Override
	public void onFragmentInteraction(ViewDataHolder viewDataHolder, String tag) {
		// The presenter gets the step data first, then the animator shows the next view.
		presenter.onNextStep(viewDataHolder, tag);
		if (viewAnimator != null) {
			viewAnimator.showNext();
		}
	}

	@Override
	public void onFragmentInteraction(BaseDialogFragment dialogFragment, int buttonType, Object payload) {
		Logger.d(TAG, "onFragmentInteraction");
		// In both reset dialogs, button 0 sends the payload, cast to String, to the presenter and
		// shows progress; any button dismisses the dialog.
		if (dialogFragment.currentTag == DIALOG_RESET_PASSWORD_TAG) {
			if (buttonType == 0) {
				presenter.remindPassword((String) payload);
				showRegistrationProgress();
			}
			dialogFragment.dismiss();
		} else if (dialogFragment.currentTag == DIALOG_RESET_PASSWORD_PHONE_TAG) {
			if (buttonType == 0) {
				presenter.remindPasswordUsingPhone((String) payload);
				showRegistrationProgress();
			}
			dialogFragment.dismiss();
		} else if (dialogFragment.currentTag == DIALOG_VIN_INCORRECT_TAG) {
			Logger.d(TAG, "onButtonClick: " + buttonType);
			// Button 1 cancels. Button 0 calls vinDuplicationClick(true), and any other value such
			// as 2 falls through the switch to vinDuplicationClick(false). This branch does not
			// dismiss the dialog.
			if (buttonType == 1) {
				Logger.d(TAG, "Cancelling: " + buttonType);
			} else {
				boolean isImported = false;
				switch (buttonType) {
					case 0:
						isImported = true;
						break;
				}
				presenter.vinDuplicationClick(isImported);
			}
		} else if (dialogFragment.currentTag == DIALOG_CONFIRMATION_TAG) {
			Logger.d(TAG, "onButtonClick: " + buttonType);
			// Any button on the confirmation dialog closes registration.
			finish();
		} else if (dialogFragment.currentTag == DIALOG_VIN_NOT_EXISTS_TAG) {
			Logger.d(TAG, "onButtonClick: " + buttonType);
			//Cancel button
			if (buttonType == 1) {
				Logger.d(TAG, "Cancelling: " + buttonType);
			} else {
				//OK button
				presenter.vinNotExistsClick();
			}
		}
	}

	/**
	 * Keeps a local copy and hands the details to the presenter.
	 */
	public void setVinDetails(VinDetails details) {
		vinDetails = details;
		presenter.setVinDetails(details);
	}

	@Override
	public void onDateSet(DatePickerDialog datePickerDialog, Calendar calendar) {
		presenter.onDateSet(calendar);
	}

	@Override
	public void showRegistrationProgress() {
		// The overlay fades in over 1000 ms while the button fades out after a 200 ms delay.
		registrationProgress.setVisibility(View.VISIBLE);
		registrationProgress.animate().alpha(1).setDuration(1000);
		submitButton.animate().alpha(0).setStartDelay(200).setDuration(1000);
	}

	@Override
	public void hideRegistrationProgress() {
		// The overlay is hidden at once and the button fades back to full opacity over 1000 ms.
		registrationProgress.setVisibility(View.GONE);
		registrationProgress.animate().alpha(0).setStartDelay(200).setDuration(1000);
		submitButton.animate().alpha(1).setDuration(1000);
	}

	@Override
	public void onConnected() {
		if (isSnackbarToDisplay) {

			submitButton.setClickable(true);
			// The snackbar stays until acted on; its refresh action asks the presenter for the
			// dictionaries again.
			final Snackbar snackbar = Snackbar.make(submitButton, R.string.error_internet_on, Snackbar.LENGTH_INDEFINITE);
			snackbar.setActionTextColor(ContextCompat.getColor(getViewContext(), R.color.colorPrimary));
			View sView = snackbar.getView();
			TextView tv = (TextView) sView.findViewById(R.id.snackbar_text);
			snackbar.setAction(R.string.activity_registration_snackbar_refresh, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//Retry dictionaries order
					presenter.callDictionariesService();
				}
			});
			// At the first draw the listener removes itself and clears the snackbar's
			// CoordinatorLayout behavior, which removes swipe-to-dismiss. The cast needs the
			// snackbar's parent to be a CoordinatorLayout.
			snackbar.getView().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					snackbar.getView().getViewTreeObserver().removeOnPreDrawListener(this);
					((CoordinatorLayout.LayoutParams) snackbar.getView().getLayoutParams()).setBehavior(null);
					return true;
				}
			});
			snackbar.show();

			// Cleared so later connect events do not show the snackbar again.
			isSnackbarToDisplay = false;
		}
	}

	@Override
	public void onDisconnected() {
		// Shows the offline notice and arms the reconnection snackbar for onConnected.
		showSnackbaResourcesText(R.string.error_internet_off, Snackbar.LENGTH_INDEFINITE);
		isSnackbarToDisplay = true;
	}

	public void showSnackbaResourcesText(int stringId, int duration) {
		showSnackbarCustomText(getString(stringId), duration);
	}

	public void showSnackbarCustomText(String text, int duration) {
		final Snackbar snackbar = Snackbar.make(submitButton, text, duration);
		View sView = snackbar.getView();
		TextView tv = (TextView) sView.findViewById(R.id.snackbar_text);
		// The message text uses the app's regular font.
		tv.setTypeface(FontManager.getRegular(this));

		snackbar.show();

		// The listener is added after show() but runs before the first draw, with the same
		// behavior removal as in onConnected.
		snackbar.getView().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				snackbar.getView().getViewTreeObserver().removeOnPreDrawListener(this);
				((CoordinatorLayout.LayoutParams) snackbar.getView().getLayoutParams()).setBehavior(null);
				return true;
			}
		});
	}

	@Override
	public void showResetPasswordFailure(int resourceId) {
		showSnackbaResourcesText(resourceId, Snackbar.LENGTH_LONG);
		hideRegistrationProgress();
	}

	@Override
	public void showFragment(int position) {
		// The title is updated only while the presenter exists, since onDestroy sets it to null.
		activityRegistrationContainer.setCurrentStepPosition(position);
		if (presenter != null) {
			updateToolbarTitle(presenter.getTitle(position));
		}
	}

	@Override
	public void showResetPasswordFailure(String message) {
		showSnackbarCustomText(message, Snackbar.LENGTH_LONG);
		hideRegistrationProgress();
	}

	@Override
	public void showResetPasswordSuccess(ResetPassword resetPassword) {
		String message = resetPassword.getMessage();
		// The message "Done<br>Check mail</br>" is shown as "DoneCheck mail". The activity then
		// finishes 4000 ms later on the thread that created the Handler.
		showSnackbarCustomText(message.replace("<br>", "").replace("</br>", ""), Snackbar.LENGTH_INDEFINITE);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				RegistrationActivity.this.finish();
			}
		}, 4000);
	}

	/**
	 * Starts registration with no seed data, so onCreate builds an empty holder.
	 */
	public static void startActivity(Context context) {
		Intent intent = new Intent(context, RegistrationActivity.class);
		context.startActivity(intent);
	}

	public static void startActivity(Context context, ViewDataHolder viewDataHolder) {
		Intent intent = new Intent(context, RegistrationActivity.class);
		intent.putExtra(VIEW_DATA, viewDataHolder);
		context.startActivity(intent);
	}

	@Override
	public void onGlobalLayout() {
		// Example: root height 2000 px and visible bottom 1400 give a keyboard height of 600,
		// which is above 300 (15%), so the parent is hidden. A visible bottom of 1900 gives 100,
		// so the parent stays visible.
		Rect r = new Rect();
		boolean isKeyboardShowing = false;
		if (viewAnimatorParent != null) {
			viewAnimatorParent.getWindowVisibleDisplayFrame(r);
			int screenHeight = viewAnimatorParent.getRootView().getHeight();

			// r.bottom is the position above soft keypad or device button.
			// if keypad is shown, the r.bottom is smaller than that before.
			int keypadHeight = screenHeight - r.bottom;
			isKeyboardShowing = keypadHeight > screenHeight * 0.15;
			viewAnimatorParent.setVisibility(isKeyboardShowing ? View.GONE : View.VISIBLE);
		}
	}

	@Override
	public void sendGtmScreens() {

	}
}
