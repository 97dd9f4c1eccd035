/*
 * Shows the details of one shop accessory, whose long id comes from the launching intent, and lets
 * the user add a quantity of it to the basket. onCreate builds the presenter and hands it the id
 * before setting up the toolbar and views; a missing id shows a toast and finishes instead. Click,
 * refresh and adapter listeners are attached in onStart and detached in onStop, alongside the
 * presenter's own onStart and onStop. Through the view callbacks the activity switches between the
 * loading, error and main layouts, renders the loaded model in updateView and reacts to basket add
 * results. Both Up and Back finish with RESULT_OK.
 */
package com.cynotia.myrenault.ui.screen.shop.accessory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;
import com.cynotia.material_ui.dialogs.model.MessageDialog;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.databinding.ActivityMyShopAccessoryDetailsBinding;
import com.cynotia.myrenault.model.ui.shop.Accessory;
import com.cynotia.myrenault.model.ui.shop.AccessoryDetailsModel;
import com.cynotia.myrenault.mvp.cotract.shop.accessory.MyShopAccessoryDetailsPresenter;
import com.cynotia.myrenault.mvp.cotract.shop.accessory.MyShopAccessoryDetailsView;
import com.cynotia.myrenault.mvp.cotract.shop.search.main.SearchAccessoryView;
import com.cynotia.myrenault.mvp.presenter.MyShopAccessoryDetailsPresenterImpl;
import com.cynotia.myrenault.ui.adapters.AccessoryAdapter;
import com.cynotia.myrenault.ui.base.GenericActivity;
import com.cynotia.myrenault.ui.screen.shop.accessory_preview.AccessoryPhotoActivity;
import com.cynotia.myrenault.ui.screen.shop.basket.MyShopBasketActivity;
import com.cynotia.myrenault.ui.screen.shop.search.main.SearchAccessoryActivity;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.MyShopPhotoUtil;
import com.cynotia.myrenault.util.ParserUtil;
import com.cynotia.myrenault.util.SnackbarFactory;
import com.cynotia.myrenault.util.ViewMesureHelper;

public class MyShopAccessoryDetailsActivity extends GenericActivity implements MyShopAccessoryDetailsView, AccessoryAdapter.OnItemClickListener<Accessory>, BaseDialogFragment.OnFragmentInteractionListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

	private static final String TAG = "MyShopAccessoryDetailsA";
	/**
	 * Start offset in pixels for the slide-up animation of the bottom panel; the panel moves from
	 * this far below its place back to its laid-out position.
	 */
	private static final int BOTTOM_PANEL_HEIGHT = 203;
	/**
	 * Id passed to the exceeded-quantity dialog; onFragmentInteraction ignores every dialog
	 * action, so nothing reacts to it.
	 */
	private static final int DIALOG_BASKET_SIZE_EXCEEDED = 1;
	private static final String DIALOG_BASKET_SIZE_EXCEEDED_TAG = "DIALOG_BASKET_SIZE_EXCEEDED_TAG";
	private static final String BUNDLE_KEY_ID = "bundle_key_id";
	private MyShopAccessoryDetailsPresenter presenter;
	private AccessoryAdapter accessoryAdapter;
	private ActivityMyShopAccessoryDetailsBinding binding;
	/**
	 * Makes showBottomLayout slide the panel in only once per activity instance, so later
	 * successful adds do not replay the animation.
	 */
	private boolean isBottomLayoutVisible = false;
	/**
	 * Kept between calls so showToast can replace the text of the toast already on screen instead
	 * of queueing a new one.
	 */
	private Toast toast;

	/**
	 * The new-task flag lets a non-activity context start this screen; onItemClick also uses this
	 * method to open a related accessory.
	 */
	public static void startActivity(Context context, long id) {
		Intent intent = new Intent(context, MyShopAccessoryDetailsActivity.class);
		intent.putExtra(MyShopAccessoryDetailsActivity.BUNDLE_KEY_ID, id);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * The caller's result is RESULT_OK when the screen is left through Up or Back, via
	 * finishWithResult.
	 */
	public static void startActivityForResult(Activity activity, long id, int requestCode) {
		Intent intent = new Intent(activity, MyShopAccessoryDetailsActivity.class);
		intent.putExtra(MyShopAccessoryDetailsActivity.BUNDLE_KEY_ID, id);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_my_shop_accessory_details);
		presenter = new MyShopAccessoryDetailsPresenterImpl(this);
		// loadBundle needs the presenter that was just created, because it passes the id to it.
		if (loadBundle()) {
			initToolbar();
			initViews();
		} else {
			Toast.makeText(this, R.string.error_no_accessory_id, Toast.LENGTH_LONG).show();
			finish();
		}
	}

	private boolean loadBundle() {
		// -1 marks a missing id; an id of -1 sent on purpose is therefore also rejected and the
		// screen closes.
		long accessoryId = -1;
		final Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			accessoryId = bundle.getLong(BUNDLE_KEY_ID, -1);
		}

		if (accessoryId == -1) {
			return false;
		}

		presenter.setAccessoryId(accessoryId);
		return true;
	}

	private void initViews() {
		// The adapter is only attached to the recycler view in updateView, and only when there are
		// related accessories.
		accessoryAdapter = new AccessoryAdapter(getViewContext());

		binding.accessoryDetailsInterestedRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		binding.accessoryDetailsInterestedRecyclerView.setHasFixedSize(false);
		// The horizontal list of related accessories does not take part in nested scrolling with
		// its parent.
		binding.accessoryDetailsInterestedRecyclerView.setNestedScrollingEnabled(false);

		binding.accessoryDetailsQuantityItem.updateDefaultValue();
	}

	private void initToolbar() {
		setSupportActionBar(binding.activityMyShopDeatilsToolbar);

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			// The title starts empty.
			updateToolbarTitle("");
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.accessory_details, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int id = item.getItemId();

		if (id == android.R.id.home) {
			finishWithResult();
			return true;
		} else if (id == R.id.zoom) {
			// Nothing opens until the presenter holds loaded details; a null model makes the zoom
			// item do nothing.
			startImageView();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void startImageView() {
		final AccessoryDetailsModel accessoryDetailsModel = presenter.getAccessoryDetails();
		if (accessoryDetailsModel != null) {
			AccessoryPhotoActivity.startActivity(this, accessoryDetailsModel);
		}
	}

	@Override
	public String getScreenName() {
		return getString(R.string.screen_my_shop_accessory_details);
	}

	/**
	 * Called from onStart; unregisterListeners in onStop clears the same five listeners, so clicks
	 * are only handled while the activity is started.
	 */
	private void registerListeners() {
		accessoryAdapter.setOnItemClickListener(this);
		binding.accessoryDetailsSwipe.setOnRefreshListener(this);
		findViewById(R.id.accessory_back_to_list).setOnClickListener(this);
		findViewById(R.id.accessory_go_to_basket).setOnClickListener(this);
		findViewById(R.id.accessory_details_quantity_btn).setOnClickListener(this);
	}

	private void unregisterListeners() {
		accessoryAdapter.setOnItemClickListener(null);
		binding.accessoryDetailsSwipe.setOnRefreshListener(null);
		findViewById(R.id.accessory_back_to_list).setOnClickListener(null);
		findViewById(R.id.accessory_go_to_basket).setOnClickListener(null);
		findViewById(R.id.accessory_details_quantity_btn).setOnClickListener(null);
	}

	@Override
	protected void onStart() {
		super.onStart();
		registerListeners();
		presenter.onStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		unregisterListeners();
		presenter.onStop(this);
	}

	@Override
	protected void onDestroy() {
		// Both fields are checked for null because when the id is missing, finish() is called
		// before initViews runs and the adapter is never created.
		if (presenter != null) {
			presenter.onDestroy(this);
			presenter = null;
		}
		if (accessoryAdapter != null) {
			accessoryAdapter = null;
		}
		super.onDestroy();
	}

	@Override
	public void updateView(AccessoryDetailsModel accessoryDetailsModel) {
		binding.accessoryDetailsRefText.setText(getString(R.string.lbl_accessory_details_reference_number, accessoryDetailsModel.getReferenceNumber()));
		binding.accessoryDetailsDescText.setText(accessoryDetailsModel.getDescription());
		binding.accessoryDetailsModelText.setText(accessoryDetailsModel.getModels());
		updatePrices(accessoryDetailsModel);
		binding.accessoryDetailsTitle.setText(accessoryDetailsModel.getTitle());
		binding.accessoryDetailsCategory.setText(accessoryDetailsModel.getCategory());
		// Example: delivery not available but free shows the delivery layout with only the bold
		// text; if both flags are false the whole layout is hidden.
		binding.accessoryDetailsDeliveryLayout.setVisibility(accessoryDetailsModel.isDeliveryAvailable() || accessoryDetailsModel.isDeliveryFree() ? View.VISIBLE : View.GONE);
		binding.accessoryDetailsDeliveryText.setVisibility(accessoryDetailsModel.isDeliveryAvailable() ? View.VISIBLE : View.GONE);
		binding.accessoryDetailsDeliveryBoldText.setVisibility(accessoryDetailsModel.isDeliveryFree() ? View.VISIBLE : View.GONE);
		binding.accessoryPromotion.setVisibility(accessoryDetailsModel.isDiscount() ? View.VISIBLE : View.GONE);

		// A null or empty models value hides the models row entirely.
		if (accessoryDetailsModel.getModels() == null || accessoryDetailsModel.getModels().isEmpty()) {
			binding.accessoryDetailsModelLayout.setVisibility(View.GONE);
		} else {
			binding.accessoryDetailsModelLayout.setVisibility(View.VISIBLE);
		}
		
		/* VIEW RELATED */
		if (accessoryDetailsModel.getConnectedAccessoryList() == null || accessoryDetailsModel.getConnectedAccessoryList().isEmpty()) {
			// With no related accessories the not-found message is shown and both the list and its
			// section are hidden.
			binding.accessoryDetailsInterestedNotFound.setVisibility(View.VISIBLE);
			binding.accessoryDetailsInterestedRecyclerView.setVisibility(View.GONE);
			binding.interestLayout.setVisibility(View.GONE);
		} else {
			// Otherwise the list gets the related items and the adapter is set on each update.
			binding.accessoryDetailsInterestedNotFound.setVisibility(View.GONE);
			binding.accessoryDetailsInterestedRecyclerView.setVisibility(View.VISIBLE);
			binding.interestLayout.setVisibility(View.VISIBLE);
			accessoryAdapter.setViewModel(accessoryDetailsModel.getConnectedAccessoryList());
			binding.accessoryDetailsInterestedRecyclerView.setAdapter(accessoryAdapter);
		}

		// The photo URL is built for the screen width and the toolbar image height dimension, then
		// loaded by Glide into the header image.
		final DisplayMetrics metrics = ViewMesureHelper.getMetrics(this);
		Glide.with(this)
				.load(MyShopPhotoUtil.prepareUrl(getViewContext(),
						accessoryDetailsModel.getId(),
						metrics.widthPixels,
						getResources().getDimensionPixelSize(R.dimen.my_shop_toolbar_image_height),
						accessoryDetailsModel.getPhotoUrl()))
				.into(binding.accessoryDetailsPhoto);
	}

	/**
	 * With a promotion, the base price is struck through and the current price and savings are
	 * shown, all formatted with the same currency string; without one, the base price text shows
	 * the current price unstruck and the other two views are hidden.
	 */
	private void updatePrices(AccessoryDetailsModel accessoryDetailsModel) {
		binding.accessoryDetailsPromotionPriceText.setVisibility(isPromotionExists(accessoryDetailsModel) ? View.VISIBLE : View.GONE);
		binding.accessoryDetailsSavingsLabel.setVisibility(isPromotionExists(accessoryDetailsModel) ? View.VISIBLE : View.GONE);
		binding.accessoryDetailsSavingsValue.setVisibility(isPromotionExists(accessoryDetailsModel) ? View.VISIBLE : View.GONE);

		if (isPromotionExists(accessoryDetailsModel)) {
			binding.accessoryDetailsBasePriceText.setText(getString(R.string.lbl_accessory_details_price_without_label,
					ParserUtil.toString(accessoryDetailsModel.getBasePrice()),
					accessoryDetailsModel.getCurrency()));
			binding.accessoryDetailsBasePriceText.setStrikeEnabled();

			binding.accessoryDetailsPromotionPriceText.setText(getString(R.string.lbl_accessory_details_price_without_label,
					ParserUtil.toString(accessoryDetailsModel.getCurrentPrice()),
					accessoryDetailsModel.getCurrency()));

			binding.accessoryDetailsSavingsValue.setText(getString(R.string.lbl_accessory_details_price_without_label,
					ParserUtil.toString(accessoryDetailsModel.getSavingAmount()),
					accessoryDetailsModel.getCurrency()));

		} else {
			binding.accessoryDetailsBasePriceText.setText(getString(R.string.lbl_accessory_details_price_without_label,
					ParserUtil.toString(accessoryDetailsModel.getCurrentPrice()),
					accessoryDetailsModel.getCurrency()));
			binding.accessoryDetailsBasePriceText.setStrikeDisabled();
		}
	}

	private boolean isPromotionExists(AccessoryDetailsModel accessoryDetailsModel) {
		// Only a non-null base price counts as a promotion; its value is never compared with the
		// current price.
		return accessoryDetailsModel.getBasePrice() != null;
	}

	@Override
	public void onLoadAccessoryError() {
		showSnackbar(getString(R.string.error_while_loading));
	}

	/**
	 * The snackbar stays until dismissed, is anchored on the interest layout, and its retry action
	 * asks the presenter to reload the details.
	 */
	private void showSnackbar(String message) {
		new SnackbarFactory
				.Builder()
				.createSnackbar(getApplicationContext(), binding.interestLayout, message, Snackbar.LENGTH_INDEFINITE)
				.addAction(R.string.common_retry, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						presenter.refreshAccessoryDetails();
					}
				})
				.setDismissible()
				.build()
				.show();
	}

	@Override
	public void showErrorLayout() {
		// The three layout methods each show exactly one of the error, loading and main layouts
		// and hide the other two.
		binding.errorLayout.setVisibility(View.VISIBLE);
		binding.mainLayout.setVisibility(View.GONE);
		binding.loadingLayout.setVisibility(View.GONE);
	}

	@Override
	public void showLoadingLayout() {
		binding.loadingLayout.setVisibility(View.VISIBLE);
		binding.errorLayout.setVisibility(View.GONE);
		binding.mainLayout.setVisibility(View.GONE);
	}

	@Override
	public void showNormalLayout() {
		binding.mainLayout.setVisibility(View.VISIBLE);
		binding.errorLayout.setVisibility(View.GONE);
		binding.loadingLayout.setVisibility(View.GONE);
	}

	@Override
	public void onAddedToBasketSuccess() {
		showBottomLayout();
		showToast(getString(R.string.toast_info_add_to_basket_success));
	}

	private void showToast(String text) {
		// reuses the existing toast; a new one is created when there is none yet
		try {
			// If no toast exists yet, or its view is null, this call throws and the catch creates
			// a fresh toast; otherwise the existing toast is given the new text.
			toast.getView().isShown();
			toast.setText(text);
		} catch (Exception e) {
			toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
		}

		toast.show();
	}

	@Override
	public void onAddedToBasketError() {
		showSnackbar(getString(R.string.lbl_accessory_details_error_adding_to_basket));
	}

	@Override
	public void shoDialogInvalidQuantity(int maxArrivalQuantity, int quantityInBasket) {
		// Example: a maximum of 10 with 7 already in the basket caps the editor at 3 and sets it
		// to 3 before the dialog explains the limit.
		final int maxQuantityToAdd = maxArrivalQuantity - quantityInBasket;
		binding.accessoryDetailsQuantityItem.setMaxValue(maxQuantityToAdd);
		binding.accessoryDetailsQuantityItem.updateCurrentValue(maxQuantityToAdd);

		new MessageDialog.Builder(this)
				.title(R.string.lbl_value_exceeded)
				.message(getString(R.string.dialog_max_basket_value_exceeded, maxArrivalQuantity))
				.submitMode(1L)
				.buttonStyleType(0L)
				.build(DIALOG_BASKET_SIZE_EXCEEDED)
				.show(getSupportFragmentManager(), DIALOG_BASKET_SIZE_EXCEEDED_TAG);
	}

	@Override
	public void clearQuantityEditor() {
		binding.accessoryDetailsQuantityItem.updateDefaultValue();
	}

	@Override
	public void setViewEnabled(boolean enabled) {
		// Disables both the add button and the quantity editor together.
		binding.accessoryDetailsQuantityBtn.setEnabled(enabled);
		binding.accessoryDetailsQuantityItem.setEnabled(enabled);
	}

	@Override
	public void onFragmentInteraction(BaseDialogFragment dialogFragment, int action, Object dataObject) {
	}

	/**
	 * Slides the bottom panel up on the first call only; isBottomLayoutVisible is never reset, so
	 * it stays shown afterwards.
	 */
	public void showBottomLayout() {
		if (!isBottomLayoutVisible) {
			moveViewToUp(binding.bottomLayout);
			binding.bottomLayout.setVisibility(View.VISIBLE);
			isBottomLayoutVisible = true;
		}
	}

	private void moveViewToUp(View view) {
		// Moves from the panel height below to zero offset over 400 ms; fill-after keeps the view
		// at its final position once the animation ends.
		TranslateAnimation animation = new TranslateAnimation(0, 0, BOTTOM_PANEL_HEIGHT, 0);
		animation.setDuration(400);
		animation.setFillAfter(true);
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		view.startAnimation(animation);
	}

	@Override
	public void onItemClick(Accessory accessory) {
		// Opens the related accessory's details and finishes this screen, so Back does not return
		// to the previous accessory.
		startActivity(this, accessory.getId());
		finish();
	}

	public void onAddToBasketClicked(View view) {
		binding.accessoryDetailsQuantityItem.clearFocus();
		// The quantity is read only after the editor loses focus.
		final int quantity = binding.accessoryDetailsQuantityItem.getNewActualValue();

		// A quantity of zero or less adds nothing and instead shows the basket-full toast, whose
		// text is formatted with 100.
		if (quantity > 0) {
			presenter.increaseAccessoryAmount(quantity);
		} else {
			showToast(getString(R.string.lbl_basket_full, 100));
		}

	}

	public void onBackToListClicked(View view) {
		// Opens the search screen listing all products and closes this one.
		SearchAccessoryActivity.startActivity(getViewContext(),
				new SearchAccessoryView.ViewState()
						.setSearchMode(SearchAccessoryView.ViewState.SearchMode.ALL_PRODUCTS));
		finish();
	}

	public void onGoToBasketClicked(View view) {
		// The basket opens on top of this screen without finishing it.
		startActivity(MyShopBasketActivity.class);
	}

	private void finishWithResult() {
		// Up and Back both pass through here, so a caller using startActivityForResult always
		// receives RESULT_OK.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onBackPressed() {
		finishWithResult();
	}

	@Override
	public void onRefresh() {
		Logger.d(TAG, "onRefresh");
		// The swipe spinner is stopped at once; loading progress is shown through the layout
		// callbacks, not the spinner.
		binding.accessoryDetailsSwipe.setRefreshing(false);
		presenter.refreshAccessoryDetails();
	}

	@Override
	public void onClick(View view) {
		Logger.d(TAG, "onClick");
		// Only these three view ids are handled; any other clicked view is ignored.
		switch (view.getId()) {

			case R.id.accessory_go_to_basket:
				onGoToBasketClicked(view);
				break;

			case R.id.accessory_details_quantity_btn:
				onAddToBasketClicked(view);
				break;

			case R.id.accessory_back_to_list:
				onBackToListClicked(view);
				break;
		}
	}

	@Override
	public Context getViewContext() {
		// The activity itself is the context given to the adapter, the search screen and the photo
		// URL builder.
		return this;
	}
}
