/*
 * Shows the splash layout and then forwards the user to MainActivity or to login, each after
 * SPLASH_VISIBILITY_TIME. onStart either takes a target stored earlier in navigateTo or asks the
 * presenter for the next view. navigateToMain and navigateToLogin post the move on
 * postDelayHandler, and if the activity has stopped by the time it runs, they only store the
 * target for the next onStart. The ViewHolder is bound in onCreate and unbound in onDestroy.
 */
package com.cynotia.myrenault.ui.screen.splash;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.mvp.cotract.splash.SplashPresenter;
import com.cynotia.myrenault.mvp.cotract.splash.SplashView;
import com.cynotia.myrenault.mvp.presenter.SplashPresenterImpl;
import com.cynotia.myrenault.ui.base.DeepLinkingBaseActivity;
import com.cynotia.myrenault.ui.base.GenericActivity;
import com.cynotia.myrenault.ui.screen.bottom_bar.main.MainActivity;
import com.cynotia.myrenault.ui.screen.login.LoginActivity;
import com.cynotia.myrenault.util.Collections;

public class SplashActivity extends DeepLinkingBaseActivity implements SplashView {


	/**
	 * Values stored in navigateTo; its default 0 means no target is stored, so onStart defers to
	 * the presenter.
	 */
	public static final int LOGIN_VIEW = 1;
	public static final int MAIN_VIEW = 2;

	public static final String TAG = "SplashActivity";
	public static final String RELEASE_BUILD = "release";
	/**
	 * Delay in milliseconds, as postDelayed takes it, between a navigate call and the screen
	 * change.
	 */
	public static final int SPLASH_VISIBILITY_TIME = 1300;



	private boolean isStopped;
	private int navigateTo;
	private Handler postDelayHandler = null;
	private SplashPresenter presenter = null;

	private SplashActivity.ViewHolder viewHolder;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_splash );
		viewHolder = new ViewHolder();
		viewHolder.bind( this );
		// When an account of the app's type already exists, finish() inside onCreate makes the
		// system skip onStart and go on to onDestroy, so no navigation starts; the lines below
		// still run, so onDestroy finds a presenter and ViewHolder.
		if( getIntent().getBooleanExtra( "arg_is_adding_new_account", false ) ) {
			AccountManager accountManager = AccountManager.get( this );
			Account[] accounts = accountManager.getAccountsByType( getString( R.string.authenticator_account_type ) );
			if( Collections.isNotEmpty( accounts ) ) {
				Toast.makeText( this, getString( R.string.error_account_already_exists_in_account_manager ), Toast.LENGTH_LONG ).show();
				finish();
			}
		}
		initVersion();
		postDelayHandler = new Handler();
		presenter = new SplashPresenterImpl( this );
	}


	private void initVersion() {
	}


	@Override
	public Context getViewContext() {
		return this;
	}


	@Override
	protected boolean isUserNotAuthorized() {
		return false;
	}


	@Override
	public String getScreenName() {
		return getString( R.string.screen_splash );
	}

	@Override
	public void onStart() {
		super.onStart();
		presenter.onStart( this );
		// A restart drops the navigation posted by the earlier start, which would otherwise find
		// the activity stopped and only store its target.
		isStopped = false;
		postDelayHandler.removeCallbacksAndMessages( null );
		startNextView();
	}



	/**
	 * A stored target is taken directly, with no further delay, since its delay already passed
	 * while the activity was stopped.
	 */
	private void startNextView() {
		if ( navigateTo == LOGIN_VIEW ) {
			startLoginView();
		} else if ( navigateTo == MAIN_VIEW ) {
			startMainView();
		} else {
			presenter.startNextView();
		}
	}


	private void startMainView() {
		startActivity( new Intent( this, MainActivity.class ) );
		finish();
	}


	/**
	 * The logo view is passed to LoginActivity.start, and the transition override follows the
	 * start call, so it applies to this switch.
	 */
	private void startLoginView() {
		LoginActivity.start( this, viewHolder.logo );
		overridePendingTransition( R.anim.fade_in_long, R.anim.fade_out );
		finish();
	}


	@Override
	protected void onStop() {
		super.onStop();
		isStopped = true;
	}

	/**
	 * Null checks with resets make teardown run once per object; calling the ViewHolder's unbind
	 * twice would throw.
	 */
	@Override
	protected void onDestroy() {
		if ( presenter != null ) {
			presenter.onDestroy( this );
			presenter = null;
		}
		if ( viewHolder != null ) {
			viewHolder.unbind();
			viewHolder = null;
		}
		super.onDestroy();
	}


	@Override
	public void navigateToMain() {
		initPostDelayHandler( new Runnable() {
			@Override
			public void run() {
				// Checked when the delayed task runs, not when it was posted, so stopping during
				// the delay stores MAIN_VIEW instead of starting an activity.
				if ( isStopped ) {
					navigateTo = MAIN_VIEW;
					return;
				}
				startMainView();
			}
		} );
	}


	@Override
	public void navigateToLogin() {
		initPostDelayHandler( new Runnable() {
			@Override
			public void run() {
				if ( isStopped ) {
					navigateTo = LOGIN_VIEW;
					return;
				}
				startLoginView();
			}
		} );
	}


	private void initPostDelayHandler( Runnable runnable ) {
		postDelayHandler.postDelayed( runnable, SPLASH_VISIBILITY_TIME );
	}


	/**
	 * Clears any pending navigation so leaving by back does not open the next screen after the
	 * delay.
	 */
	@Override
	public void onBackPressed() {
		postDelayHandler.removeCallbacksAndMessages( null );
		finish();
	}


	/**
	 * bind must run before logo is read, since startLoginView passes logo to the login screen;
	 * unbind relies on the Unbinder stored by bind.
	 */
	static class ViewHolder {

		@BindView ( R.id.logo_image ) ImageView logo;
		@BindView ( R.id.version_name ) TextView versionName;

		private Unbinder unbinder;

		public void bind( GenericActivity activity ) {
			unbinder = ButterKnife.bind( this, activity );
		}

		public void unbind() {
			unbinder.unbind();
		}
	}

}
