/*
 * Shows the shop basket as a list with its total price, optional savings and a checkout button,
 * and handles removing items, changing quantities, pull-to-refresh and opening an item's details.
 * A MyShopBasketPresenterImpl created in onCreate does the loading and calls back into the
 * MyShopBasketView methods here to show progress, fill the list and update the totals. UI
 * listeners are attached in onStart and detached in onStop, alongside the presenter's own start
 * and stop calls, and the presenter is destroyed in onDestroy. A removal waits in itemToDelete
 * until the confirmation dialog answers. Leaving by back or up always returns RESULT_OK to the
 * caller.
 */
package com.cynotia.myrenault.ui.screen.shop.basket;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;
import com.cynotia.material_ui.dialogs.model.MessageDialog;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.databinding.ActivityMyShopBasketBinding;
import com.cynotia.myrenault.model.database.domain.ShopCart;
import com.cynotia.myrenault.model.ui.shop.AccessoryDetailsModel;
import com.cynotia.myrenault.mvp.cotract.shop.basket.MyShopBasketPresenter;
import com.cynotia.myrenault.mvp.cotract.shop.basket.MyShopBasketView;
import com.cynotia.myrenault.mvp.presenter.MyShopBasketPresenterImpl;
import com.cynotia.myrenault.ui.adapters.BasketAdapter;
import com.cynotia.myrenault.ui.base.GenericActivity;
import com.cynotia.myrenault.ui.screen.shop.accessory.MyShopAccessoryDetailsActivity;
import com.cynotia.myrenault.ui.screen.shop.checkout.MyShopCheckoutActivity;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.ParserUtil;

import java.math.BigDecimal;

public class MyShopBasketActivity extends GenericActivity implements MyShopBasketView,
        BasketAdapter.OnItemClickListener<AccessoryDetailsModel>,
        BaseDialogFragment.OnFragmentInteractionListener,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Class object passed to Logger.d as the log tag.
     */
    private static final Class<?> TAG = MyShopBasketActivity.class;

    /**
     * Id given to the delete confirmation dialog when it is built.
     */
    private static final int DIALOG_DELETE_NOTIFICATION = 1;

    private ActivityMyShopBasketBinding binding;

    private MyShopBasketPresenter presenter;

    private BasketAdapter basketAdapter;

    /**
     * Item whose removal awaits confirmation. It is set by onItemClickRemove and cleared if the
     * dialog answers with anything but action 0.
     */
    private AccessoryDetailsModel itemToDelete;

    // Activity START ---------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_shop_basket);
        // The presenter receives this activity as its view, so its results arrive through the
        // MyShopBasketView methods below.
        presenter = new MyShopBasketPresenterImpl(this);

        initView();
        initToolbar();
    }

    private void initView() {
        setLoadBasketCount(false);
        basketAdapter = new BasketAdapter(getApplicationContext());
        binding.myShopBasketRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Tells RecyclerView that item changes do not resize the list itself, so it can skip some
        // layout passes.
        binding.myShopBasketRecyclerview.setHasFixedSize(true);
        binding.myShopBasketRecyclerview.setAdapter(basketAdapter);
    }

    private void initToolbar() {
        setSupportActionBar(binding.activityMyShopBasketToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up and back both go through finishWithResult, so the caller always sees
                // RESULT_OK.
                finishWithResult();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Listeners are active only between onStart and onStop, so no clicks or refreshes reach
        // the activity or presenter while it is stopped.
        registerListeners();
        presenter.onStart(getViewContext());
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterListeners();
        presenter.onStop(getViewContext());
    }

    @Override
    protected void onDestroy() {
        if (basketAdapter != null) {
            basketAdapter = null;
        }

        // Guarded because the presenter is nulled here after being destroyed.
        if (presenter != null) {
            presenter.onDestroy(getViewContext());
            presenter = null;
        }

        super.onDestroy();
    }

    private void registerListeners() {
        basketAdapter.setOnItemClickListener(this);
        binding.shopBasketSwipe.setOnRefreshListener(this);
        binding.myShopBasketGoToCheckoutBtn.setOnClickListener(this);
    }

    private void unregisterListeners() {
        basketAdapter.setOnItemClickListener(null);
        binding.shopBasketSwipe.setOnRefreshListener(null);
        binding.myShopBasketGoToCheckoutBtn.setOnClickListener(null);
    }

    // MyShopBasketView method IMPLEMENTATION ---------------------------------------

    @Override
    public String getScreenName() {
        return getString(R.string.screen_my_shop_basket);
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void showProgress() {
        binding.shopBasketSwipe.setRefreshing(true);
        // The checkout button is disabled while loading, and hideProgress does not re-enable it.
        // It comes back only through onShopCartSuccess, depending on the active count.
        binding.myShopBasketGoToCheckoutBtn.setEnabled(false);
        basketAdapter.setEnabled(false);
    }

    @Override
    public void hideProgress() {
        binding.shopBasketSwipe.setRefreshing(false);
        basketAdapter.setEnabled(true);
    }

    @Override
    public void onShopCartSuccess(ShopCart shopCart) {
        // A missing cart means the basket is empty.
        if (shopCart == null) {
            // A null cart is treated as an empty basket: a toast is shown and the screen closes.
            showToastMessage(getString(R.string.error_empty_basket));
            finish();
        } else {
            // For example, an active count of 0 leaves checkout disabled, and an active count of 2
            // enables it.
            binding.myShopBasketGoToCheckoutBtn.setEnabled(shopCart.getCountActive() > 0);
            basketAdapter.setViewModel(shopCart.getAccessories());
        }
    }

    @Override
    public void updateTotalPrice(ShopCart shopCart) {
        // Use updated model for update.
        binding.myShopBasketTotalPrice.setText(getString(R.string.lbl_accessory_details_price_without_label,
                ParserUtil.toString(shopCart.getOrderValue()), shopCart.getCurrency()));

        // If Saving exists the SAVINGS field should be visible.
        if (isDiscountExists(shopCart)) {
            binding.myShopBasketSavingsLabel.setVisibility(View.VISIBLE);
            binding.myShopBasketSavingsValue.setVisibility(View.VISIBLE);
            binding.myShopBasketSavingsValue.setText(getString(R.string.lbl_accessory_details_price_without_label,
                    ParserUtil.toString(shopCart.getSaving()), shopCart.getCurrency()));
        } else {
            binding.myShopBasketSavingsLabel.setVisibility(View.GONE);
            binding.myShopBasketSavingsValue.setVisibility(View.GONE);
        }
    }

    private boolean isDiscountExists(final ShopCart shopCart) {
        // compareTo ignores scale, so a saving of 0.00 counts as zero and stays hidden, while 5.50
        // is above zero and shows the savings row.
        return shopCart.getSaving().compareTo(BigDecimal.valueOf(0L)) > 0;
    }

    @Override
    public void showToastMessage(String message) {
        Toast.makeText(getViewContext(), message, Toast.LENGTH_SHORT).show();
    }

    // BasketAdapter.OnItemClickListener<AccessoryDetailsModel> method IMPLEMENTATION ---------------------------------------

    @Override
    public void onItemClickRemove(AccessoryDetailsModel model) {
        // Null models are ignored, so no dialog opens without an item to delete.
        if (model != null) {
            itemToDelete = model;
            showDeleteConfirmationDialog();
        }
    }

    @Override
    public void onItemClickQuantityChanged(AccessoryDetailsModel model, int quantity) {
        if (model != null) {
            presenter.updateItemQuantity(model, quantity);
        }
    }

    /**
     * The casts restore the MessageDialog.Builder type after calls that return a more general
     * builder, so the chain can continue to build.
     */
    private void showDeleteConfirmationDialog() {
        ((MessageDialog.Builder) ((MessageDialog.Builder) ((MessageDialog.Builder) new MessageDialog.Builder(this)
                .message(getString(R.string.delete_basket_item_dialog_message))
                .submitMode(4L)
                .positiveButton(getString(R.string.delete_notification_confiramtion_dialog_delete))
                .negativeButton(getString(R.string.delete_notification_confiramtion_dialog_cancel))
                .cancelable(true))
                .cancelableOnTouchOutside(true))
                .style(R.style.AppThemeDialog))
                .build(DIALOG_DELETE_NOTIFICATION)
                .show(getSupportFragmentManager(), "");
    }

    // BaseDialogFragment.OnFragmentInteractionListener method IMPLEMENTATION ---------------------------------------

    @Override
    public void onFragmentInteraction(BaseDialogFragment fragment, int action, Object result) {
        // Action 0 confirms the deletion.
        if (action == 0) {
            presenter.removeItem(itemToDelete);
        } else {
            itemToDelete = null;
        }
    }

    // OnItemClickListener<AccessoryDetailsModel> method IMPLEMENTATION ---------------------------------------

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    public void onItemClick(AccessoryDetailsModel model) {
        Logger.d(TAG, "onItemClick");

        // Only the accessory id is passed, so the details screen works from the id rather than
        // from this model.
        MyShopAccessoryDetailsActivity.startActivity(getViewContext(), model.getId());
    }

    void onGoToCheckoutClicked(View view) {
        MyShopCheckoutActivity.start(this);
    }

    @Override
    public void onRefresh() {
        Logger.d(TAG, "onRefresh");
        presenter.refreshBasket();
    }

    // View.OnClickListener method IMPLEMENTATION ---------------------------------------

    @Override
    public void onClick(View view) {
        Logger.d(TAG, "onClick");
        // Comparing view ids routes only the checkout button to checkout. Other clicks are only
        // logged.
        if (view.getId() == binding.myShopBasketGoToCheckoutBtn.getId()) {
            onGoToCheckoutClicked(view);
        }
    }

    // private methods ---------------------------------------------------

    /**
     * Prepare result and return.
     */
    private void finishWithResult() {
        // RESULT_OK is set whether or not the basket changed.
        setResult(RESULT_OK);
        finish();
    }

}
