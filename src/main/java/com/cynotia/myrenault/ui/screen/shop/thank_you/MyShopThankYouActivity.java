/*
 * Final screen of the shop flow: when it is created it reports a cart change through ShopCartUtil,
 * and it then sends the user onward. Back and the up arrow both open MainActivity and close this
 * screen. backToShopClicked instead reopens the accessory search in ALL_PRODUCTS mode and closes
 * this screen.
 */
package com.cynotia.myrenault.ui.screen.shop.thank_you;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.databinding.ActivityMyShopThankYouBinding;
import com.cynotia.myrenault.mvp.cotract.shop.search.main.SearchAccessoryView;
import com.cynotia.myrenault.mvp.cotract.shop.thank_you.MyShopThankYouView;
import com.cynotia.myrenault.ui.base.GenericActivity;
import com.cynotia.myrenault.ui.screen.bottom_bar.main.MainActivity;
import com.cynotia.myrenault.ui.screen.shop.search.main.SearchAccessoryActivity;
import com.cynotia.myrenault.util.ShopCartUtil;

public class MyShopThankYouActivity extends GenericActivity implements MyShopThankYouView {

	private ActivityMyShopThankYouBinding binding;


	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		binding = DataBindingUtil.setContentView( this, R.layout.activity_my_shop_thank_you );
		initToolbar();
		// Runs on every creation of the activity, including recreation, so the cart change is
		// reported each time.
		ShopCartUtil.shopCartChanged( this.getViewContext() );
	}


	private void initToolbar() {
		setSupportActionBar( binding.activityMyShopThankYouToolbar );
		if ( getSupportActionBar() != null ) {
			getSupportActionBar().setDisplayHomeAsUpEnabled( true );
		}
	}


	@Override
	public boolean onOptionsItemSelected( MenuItem item ) {
		if ( item.getItemId() == android.R.id.home ) {
			startMainActivity();
			return true;
		} else {
			return super.onOptionsItemSelected( item );
		}
	}


	@Override
	public void onBackPressed() {
		startMainActivity();
	}


	/**
	 * Back and up both lead here, so this screen is always closed once MainActivity opens and is
	 * not returned to by back.
	 */
	private void startMainActivity() {
		startActivity( MainActivity.class );
		finish();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	@Override
	public String getScreenName() {
		return getString( R.string.screen_my_shop_thanks );
	}


	@Override
	public Context getViewContext() {
		return this;
	}


	public void backToShopClicked( View view ) {
		// Starts the search with request code 100 and a fresh ViewState in ALL_PRODUCTS mode, then
		// finishes this screen.
		SearchAccessoryActivity.startActivityForResult( this, new SearchAccessoryView.ViewState().setSearchMode( SearchAccessoryView.ViewState.SearchMode.ALL_PRODUCTS ), 100 );
		finish();
	}

}
