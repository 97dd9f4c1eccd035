/*
 * Hosts a tab pager of accessory search fragments, one per category that the presenter delivers.
 * onCreate sets up the toolbar and an empty adapter, then creates the presenter, then hands it the
 * ViewState read from the launching intent. onCategoriesSuccess later fills the adapter, picks the
 * starting tab and can open the search dialog. Page changes, custom search models and dialog
 * results are all passed from here to the tab fragments, which are cast to
 * SearchAccessoriesFragment. Presenter start, stop and destroy follow the activity lifecycle, and
 * the two static starters are how a ViewState reaches this screen.
 */
package com.cynotia.myrenault.ui.screen.shop.search.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.TabLayoutMenuItem;
import com.cynotia.myrenault.databinding.ActivitySearchAccessoryBinding;
import com.cynotia.myrenault.model.ui.Categories;
import com.cynotia.myrenault.model.ui.Category;
import com.cynotia.myrenault.model.ui.SearchModel;
import com.cynotia.myrenault.mvp.cotract.shop.search.main.SearchAccessoryPresenter;
import com.cynotia.myrenault.mvp.cotract.shop.search.main.SearchAccessoryView;
import com.cynotia.myrenault.mvp.presenter.SearchAccessoryPresenterImpl;
import com.cynotia.myrenault.ui.base.GenericActivity;
import com.cynotia.myrenault.ui.screen.shop.search.SearchAccessoriesFragment;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.SnackbarFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Category search screen with one tab per accessory category. Dialog results go to every tab
 * fragment, a tab's custom search model to that tab. Leaving by back or by the up button returns
 * RESULT_OK.
 */
public class SearchAccessoryActivity extends GenericActivity implements SearchAccessoryView, BaseDialogFragment.OnFragmentInteractionListener, ViewPager.OnPageChangeListener {

	/**
	 * Intent extra key shared by both static starters and loadBundle; the ViewState travels under
	 * it as a Serializable.
	 */
	private static final String BUNDLE_SEARCH_KEY = "bundle_search_key";

	private static final Class<?> LOG_TAG = SearchAccessoryActivity.class;

	/**
	 * Created in onCreate before loadBundle needs it, and set back to null in onDestroy.
	 */
	private SearchAccessoryPresenter presenter = null;
	private ActivitySearchAccessoryBinding binding;

	/**
	 * Holds the tab fragments; it serves an empty list until onCategoriesSuccess calls
	 * setFragments.
	 */
	private CategoryPagerAdapter adapter = null;

	/**
	 * Order matters here. initView must build the adapter and pager before registerListener
	 * attaches to the pager, and initPresenter must run before loadBundle passes the ViewState to
	 * the presenter.
	 */
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		this.binding = DataBindingUtil.setContentView( this, R.layout.activity_search_accessory );
		initToolbar();
		initView();
		initPresenter();
		loadBundle();
		registerListener();
	}


	private void registerListener() {
		binding.activitySearchAccessoriesPager.addOnPageChangeListener( this );
	}


	/**
	 * Each time a tab becomes current, the adapter's stored fragment for that position, not a new
	 * one, is told to notify about its custom search model.
	 */
	@Override
	public void onPageSelected( int position ) {
		Logger.d( LOG_TAG, "onPageSelected" );
		((SearchAccessoriesFragment) adapter.getItem( position )).notifyAboutCustomSearchModel();
	}


	@Override
	public void onPageScrollStateChanged( int state ) {
		Logger.d( LOG_TAG, "onPageScrollStateChanged" );
	}


	@Override
	public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels ) {

	}




	/**
	 * Inflates the basket action and keeps its TabLayoutMenuItem in basketItem; a click anywhere
	 * on the action view runs the toolbar basket procedure.
	 */
	@Override
	public boolean onCreateOptionsMenu( Menu menu ) {
		getMenuInflater().inflate( R.menu.basket_menu, menu );
		MenuItem item = menu.findItem( R.id.basket_action );
		basketItem = (TabLayoutMenuItem) item.getActionView().findViewById( R.id.basket_menu_item );
		item.getActionView().setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				onToolbarBasketClickedProcedure();
			}
		});
		return super.onCreateOptionsMenu( menu );
	}


	private void initPresenter() {
		this.presenter = new SearchAccessoryPresenterImpl( getViewContext(), this );
	}


	/**
	 * The tabs are tied to the pager before the adapter is set, so they take their titles from
	 * getPageTitle and refresh when setFragments notifies a change.
	 */
	private void initView() {
		Logger.d( LOG_TAG, "initView" );
		setLoadBasketCount( true );
		this.adapter = new CategoryPagerAdapter( getSupportFragmentManager(), this );
		binding.activitySearchAccessoriesTabs.setupWithViewPager( binding.activitySearchAccessoriesPager );
		binding.activitySearchAccessoriesPager.setAdapter( this.adapter );
	}


	private void initToolbar() {
		setSupportActionBar( binding.toolbar );
		if ( getSupportActionBar() != null ) {
			getSupportActionBar().setDisplayHomeAsUpEnabled( true );
		}
	}


	@Override
	public void onBackPressed() {
		finishWithResult();
	}


	private void finishWithResult() {
		setResult( RESULT_OK );
		finish();
	}


	@Override
	public boolean onOptionsItemSelected( MenuItem item ) {
		// android.R.id.home is the up arrow enabled in initToolbar.
		if ( item.getItemId() == android.R.id.home ) {
			finishWithResult();
			return true;
		} else {
			return super.onOptionsItemSelected( item );
		}
	}


	/**
	 * Reads the ViewState put in by startActivity or startActivityForResult; if the extra is
	 * missing, the presenter receives null.
	 */
	private void loadBundle() {
		Logger.d( LOG_TAG, "loadBundle" );
		ViewState viewState = (ViewState) getIntent().getSerializableExtra( BUNDLE_SEARCH_KEY );
		this.presenter.setViewState( viewState );
	}


	@Override
	public String getScreenName() {
		return getString( R.string.screen_my_shop_accessory_list );
	}


	/**
	 * The presenter is started and stopped with the activity's visible lifetime, each time after
	 * the super call.
	 */
	@Override
	public void onStart() {
		super.onStart();
		presenter.onStart( this );
	}


	@Override
	protected void onStop() {
		super.onStop();
		presenter.onStop( this );
	}


	/**
	 * Removes the page listener added in registerListener and drops the presenter after telling it
	 * the view is being destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		binding.activitySearchAccessoriesPager.removeOnPageChangeListener( this );
		presenter.onDestroy( this );
		presenter = null;
	}


	@Override
	public void showProgress() {
		binding.activitySearchAccessoriesProgress.setVisibility( View.VISIBLE );
	}


	@Override
	public void hideProgress() {
		binding.activitySearchAccessoriesProgress.setVisibility( View.GONE );
	}


	/**
	 * Categories are compared by reference, so only a fragment holding the same Category instance
	 * gets the model, and fragments not yet added are skipped. With no fragments yet, the call
	 * does nothing.
	 */
	@Override
	public void onCustomSearchModel( Category category, SearchModel searchModel ) {
		Logger.d( LOG_TAG, "onCustomSearchModel" );
		List<Fragment> fragments = adapter.getFragments();
		if ( Collections.isEmpty( fragments ) ) {
			return;
		}
		// The model is the tab's own (the Promotion tab's filter): only that tab takes it.
		for( Fragment f : fragments ) {
			if ( f.isAdded() && ((SearchAccessoriesFragment) f).getCategory() == category ) {
				((SearchAccessoriesFragment) f).setSearchModelAndRefresh( searchModel );
			}
		}
	}


	@Override
	public void onCategoriesSuccess( Categories categories ) {
		Logger.d( LOG_TAG, "onCategoriesSuccess: " + categories );
		List<Category> listOfCategories = categories.getCategories();
		// An empty category list shows a message and closes the screen instead of showing empty
		// tabs.
		if ( Collections.isEmpty( listOfCategories ) ) {
			showToast( getString( R.string.msg_no_categories ), Toast.LENGTH_LONG );
			finish();
		} else {
			List<Fragment> listOfFragments = new ArrayList<>();
			// selected ends as the index of the last category flagged selected, or 0 if none is;
			// for example, categories A, B (selected), C give selected 1, so the pager opens on B.
			int i = 0, selected = 0;
			for( Category c : listOfCategories ) {
				if ( c.isSelected() ) {
					selected = i;
				}
				// After recreation the pager restores its pages by tag, so a restored page is
				// reused instead of a fresh fragment that would never be shown.
				Fragment restored = getSupportFragmentManager().findFragmentByTag( "android:switcher:" + binding.activitySearchAccessoriesPager.getId() + ":" + i );
				listOfFragments.add( restored instanceof SearchAccessoriesFragment ? restored : SearchAccessoriesFragment.newInstance( c ) );
				++i;
			}
			// setFragments replaces the lists and notifies the pager before setCurrentItem, so the
			// selected index falls within the new page count.
			adapter.setFragments( listOfFragments, listOfCategories );
			binding.activitySearchAccessoriesPager.setCurrentItem( selected );
			// In SEARCH mode the search dialog opens on the tab chosen above; other modes only
			// show that tab.
			if(presenter.getViewState().getSearchMode() == ViewState.SearchMode.SEARCH) {
				SearchAccessoriesFragment currentFragment = (SearchAccessoriesFragment) adapter.getFragments().get( selected );
				if(currentFragment != null)
					currentFragment.showSearchDialog();
			}
		}
	}


	/**
	 * A load failure shows the given message and closes the screen without setting a result, so a
	 * caller waiting for one receives RESULT_CANCELED.
	 */
	@Override
	public void onCategoriesFailure( String errorMessage ) {
		Logger.d( LOG_TAG, "onCategoriesFailure: " + errorMessage );
		showToast( errorMessage, Toast.LENGTH_LONG );
		finish();
	}


	public void showToast( String message, int duration ) {
		Logger.d( LOG_TAG, "showToast: " + message );
		Toast.makeText( getViewContext(), message, duration ).show();
	}


	/**
	 * The snackbar is anchored to the pager and made dismissible.
	 */
	public void showSnackbarMessage( String message ) {
		new SnackbarFactory.Builder()
				.createSnackbar( getApplicationContext(), binding.activitySearchAccessoriesPager, message, 0 )
				.setDismissible()
				.build()
				.show();
	}


	/**
	 * Every dialog result goes to every tab fragment in the adapter's list, whether added or not;
	 * with no fragments yet, it is dropped.
	 */
	@Override
	public void onFragmentInteraction( BaseDialogFragment dialogFragment, int tag, Object object ) {
		List<Fragment> listOfFragments = adapter.getFragments();
		if ( Collections.isEmpty( listOfFragments ) ) {
			return;
		}
		for( Fragment f : listOfFragments ) {
			((SearchAccessoriesFragment) f).onFragmentInteraction( dialogFragment, tag, object );
		}
	}


	/**
	 * Both starters put the ViewState under BUNDLE_SEARCH_KEY; the result-returning one lets the
	 * caller receive the RESULT_OK set by finishWithResult.
	 */
	public static final void startActivity( Context context, ViewState viewState ) {
		Intent intent = new Intent( context, SearchAccessoryActivity.class );
		intent.putExtra( BUNDLE_SEARCH_KEY, viewState );
		context.startActivity( intent );
	}


	public static final void startActivityForResult( Activity activity, ViewState viewState, int requestCode ) {
		Intent intent = new Intent( activity, SearchAccessoryActivity.class );
		intent.putExtra( BUNDLE_SEARCH_KEY, viewState );
		activity.startActivityForResult( intent, requestCode );
	}


	@Override
	public Context getViewContext() {
		return this;
	}




	/**
	 * Serves a prebuilt fragment list instead of creating pages: getItem returns the stored
	 * fragment for a position and null outside the list. Pages, count and titles change only
	 * through setFragments.
	 */
	static class CategoryPagerAdapter extends FragmentPagerAdapter {

		private List<Fragment> fragments;
		private List<Category> categories;
		private Context context;

		public CategoryPagerAdapter( FragmentManager fm, Context context ) {
			super( fm );
			this.context = context;
			this.fragments = new ArrayList<>();
		}


		/**
		 * Keeps the given lists themselves, and titles are looked up by the same index as pages,
		 * so both lists must be in the same order.
		 */
		public void setFragments( List<Fragment> fragments, List<Category> categories ) {
			this.fragments = fragments;
			this.categories = categories;
			notifyDataSetChanged();
		}


		@Override
		public Fragment getItem( int position ) {
			if ( position < 0 || position >= fragments.size() ) {
				return null;
			}
			return fragments.get( position );
		}


		@Override
		public int getCount() {
			if ( Collections.isEmpty( fragments ) ) {
				return 0;
			}
			return fragments.size();
		}


		public List<Fragment> getFragments() {
			return fragments;
		}


		/**
		 * Out-of-range positions get a placeholder title instead of an exception.
		 */
		@Override
		public CharSequence getPageTitle( int position ) {
			if ( position < 0 || position >= categories.size() ) {
				return " - ";
			}
			return categories.get( position ).getName();
		}
	}

}
