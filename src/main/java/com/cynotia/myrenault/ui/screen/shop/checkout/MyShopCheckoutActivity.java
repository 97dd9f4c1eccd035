/*
 * Shows the shop cart checkout screen, where the user reviews cart items, applies or removes a
 * promo code, accepts the rules and places the order. The activity only renders and forwards
 * input: CheckoutPresenterImpl is built in onCreate, started and stopped with onStart and onStop,
 * and calls back through the MyShopCheckoutView methods with cart data, errors and progress. The
 * place-order button is enabled only once the rules switch is checked and a cart load has
 * succeeded. The CrossFadeAnimation state field is shared by the two promo-code progress methods,
 * so the hide call depends on what the show call recorded.
 */
package com.cynotia.myrenault.ui.screen.shop.checkout;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.buttons.RenaultButton;
import com.cynotia.myrenault.databinding.ActivityMyShopCheckoutBinding;
import com.cynotia.myrenault.model.database.domain.ShopCart;
import com.cynotia.myrenault.model.ui.CheckoutModel;
import com.cynotia.myrenault.mvp.cotract.shop.chekout.CheckoutPresenter;
import com.cynotia.myrenault.mvp.cotract.shop.chekout.MyShopCheckoutView;
import com.cynotia.myrenault.mvp.presenter.CheckoutPresenterImpl;
import com.cynotia.myrenault.ui.adapters.CheckoutAdapter;
import com.cynotia.myrenault.ui.animations.CrossFadeAnimation;
import com.cynotia.myrenault.ui.animations.ExpandCollapseAnimation;
import com.cynotia.myrenault.ui.base.GenericActivity;
import com.cynotia.myrenault.ui.screen.shop.thank_you.MyShopThankYouActivity;
import com.cynotia.myrenault.util.ComponentUtil;
import com.cynotia.myrenault.util.ParserUtil;
import com.cynotia.myrenault.util.SnackbarFactory;

import java.math.BigDecimal;
import java.text.NumberFormat;

public class MyShopCheckoutActivity extends GenericActivity implements MyShopCheckoutView, CompoundButton.OnCheckedChangeListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = MyShopCheckoutActivity.class.getSimpleName();

    /**
     * Duration in milliseconds (4 * 1000 = 4000) passed to SnackbarFactory for promo-code errors.
     */
    private static final int SNACKBAR_DURATION_4_SEC = 4 * 1000;
    private ActivityMyShopCheckoutBinding binding;
    private CheckoutPresenter presenter;
    private CheckoutAdapter adapter;

    private Toast toast;
    /**
     * Result of the last CrossFadeAnimation.start call, fed into the next call and read by
     * hidePromoCodeProgress to tell which promo button was faded out.
     */
    private CrossFadeAnimation.AnimationState state;


    /**
     * Shared by every price label; initView fixes it to exactly two fraction digits, so 12.5 is
     * shown as 12.50, with the device locale's separators.
     */
    private final NumberFormat formatter = NumberFormat.getNumberInstance();

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_shop_checkout);
        // The presenter gets this activity as its view and reports back through the callbacks
        // below.
        presenter = new CheckoutPresenterImpl(this);

        initView();
        initToolbar();

        // Done after the views are set up so the keyboard starts hidden.
        hideKeyboard();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Listeners are attached here and removed in onStop, so switch and swipe callbacks reach
        // the presenter only while the screen is started.
        registerListeners();
        presenter.onStart(getViewContext());
    }

    private void registerListeners() {
        binding.checkoutActivitySwitch.setOnCheckedChangeListener(this);
        binding.checkoutActivitySwipe.setOnRefreshListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterListeners();
        presenter.onStop(getViewContext());
    }

    private void unregisterListeners() {
        binding.checkoutActivitySwitch.setOnCheckedChangeListener(null);
        binding.checkoutActivitySwipe.setOnRefreshListener(null);
    }

    private void initToolbar() {
        setSupportActionBar(binding.activityMyShopCheckoutToolbar);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initView() {
        // The checkout screen turns off the basket counter that GenericActivity loads.
        setLoadBasketCount(false);
        adapter = new CheckoutAdapter(getApplicationContext());
        binding.checkoutActivityRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is turned off and fixed size left off, so the list sizes to its items
        // inside the outer scroll container.
        binding.checkoutActivityRecyclerview.setHasFixedSize(false);
        binding.checkoutActivityRecyclerview.setNestedScrollingEnabled(false);
        binding.checkoutActivityRecyclerview.setAdapter(adapter);

        // Promo codes are upper-cased as typed and capped at 15 characters, so "summer" is entered
        // as "SUMMER".
        binding.prices.checkoutActivityPromoCodeHolder.setFilters(
                new InputFilter[]{
                        new InputFilter.AllCaps(),
                        new InputFilter.LengthFilter(15)
                }
        );

        formatter.setMinimumFractionDigits(2);
        formatter.setMaximumFractionDigits(2);

        initRegulationsLink();
    }

    /**
     * Turns the HTML rules string into clickable text; LinkMovementMethod is what lets its links
     * respond to taps.
     */
    public void initRegulationsLink() {
        final String rulesLink = getString(R.string.my_shop_checkout_rules_legal_terms_link);
        binding.checkoutActivityPlaceOrderRegulations.setMovementMethod(LinkMovementMethod.getInstance());
        // From Android N Html.fromHtml needs a mode flag; older releases only have the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.checkoutActivityPlaceOrderRegulations.setText(Html.fromHtml(rulesLink, Html.FROM_HTML_MODE_LEGACY));
        } else {
            binding.checkoutActivityPlaceOrderRegulations.setText(Html.fromHtml(rulesLink));
        }
    }

    @Override
    protected void onDestroy() {
        // Null check guards a second destroy; after this the field is null, so later callbacks
        // that touch the presenter must not run.
        if (presenter != null) {
            presenter.onDestroy(getViewContext());
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_my_shop_checkout);
    }

    private void showErrorSnackbar(final String message) {
        SnackbarFactory.Builder builder = new SnackbarFactory.Builder();
        // The retry action reads the presenter field when tapped and reloads the screen data.
        builder
                .createSnackbar(getApplicationContext(), binding.checkoutActivityPlaceOrderBtn, message, -2)
                .addAction(R.string.common_retry, v -> presenter.loadViewData())
                .setDismissible()
                .build().show();
    }

    @Override
    public void onLoadShopCartSuccess(final ShopCart items) {
        // A null or empty cart closes the screen with a toast instead of showing an empty
        // checkout.
        if (items != null && items.getCount() > 0) {

            // Loading data alone does not enable ordering; the rules switch must also be checked.
            if (binding.checkoutActivitySwitch.isChecked()) {
                binding.checkoutActivityPlaceOrderBtn.setEnabled(true);
            }
            binding.checkoutActivityAdditionalCommentEdittext.setEnabled(true);

            if (binding != null) {
                binding.prices.checkoutActivityPromoCodeHolder.setText(items.getPromoCode());
                updatePrices(items);
                // A non-empty stored promo code puts the price panel in applied-code mode.
                final boolean promoCodeExists = !TextUtils.isEmpty(items.getPromoCode());
                promoCodeView(items, promoCodeExists);
            }

            adapter.setViewModel(items.getAccessories());
        } else {
            closeCheckout();
        }
    }

    /**
     * Fills the total and shows the savings row only when the cart reports a positive saving.
     */
    private void updatePrices(@NonNull final ShopCart shopCart) {
        binding.prices.checkoutActivityTotalPrice.setText(getString(R.string.lbl_accessory_details_price_without_label, formatter.format(shopCart.getFinalValue()), shopCart.getCurrency()));

        if (isPromotionExists(shopCart)) {
            binding.prices.checkoutActivitySavingsLabel.setVisibility(View.VISIBLE);
            binding.prices.checkoutActivitySavingsValue.setVisibility(View.VISIBLE);
            binding.prices.checkoutActivitySavingsValue.setText(getString(R.string.lbl_accessory_details_price_without_label, ParserUtil.toString(shopCart.getSaving()), shopCart.getCurrency()));
        } else {
            binding.prices.checkoutActivitySavingsLabel.setVisibility(View.GONE);
            binding.prices.checkoutActivitySavingsValue.setVisibility(View.GONE);
        }
    }

    private boolean isPromotionExists(@NonNull final ShopCart shopCart) {
        // compareTo ignores scale, so a saving of 0.00 counts as no promotion and hides the
        // savings row.
        return shopCart.getSaving().compareTo(BigDecimal.valueOf(0)) > 0;
    }

    /**
     * The flag drives both layouts: true expands the subtotal and discount rows, shows the delete
     * button and locks the code field; false collapses them and shows the apply button.
     */
    private void promoCodeView(final ShopCart data, boolean visibility) {
        if (visibility) {
            ExpandCollapseAnimation.expand(binding.prices.subtotalAndDiscountLayoutsContainer);
            binding.prices.deletePromoCode.setVisibility(View.VISIBLE);
            binding.prices.applyPromoCode.setVisibility(View.GONE);
        } else {
            ExpandCollapseAnimation.collapse(binding.prices.subtotalAndDiscountLayoutsContainer);
            binding.prices.deletePromoCode.setVisibility(View.GONE);
            binding.prices.applyPromoCode.setVisibility(View.VISIBLE);
        }

        // The field is re-enabled first and disabled again only in applied mode, so clearing a
        // code always unlocks it.
        binding.prices.checkoutActivityPromoCodeHolder.setEnabled(true);
        if (visibility) {
            binding.prices.checkoutActivityPromoCodeHolder.setEnabled(false);
            binding.prices.checkoutActivityDiscountName.setText(data.getPromoCodeName());
            // The discount is shown with a leading minus, for example 5 in PLN becomes "-5.00
            // PLN".
            binding.prices.checkoutActivityDiscout.setText(String.format("-%s %s", formatter.format(data.getDiscountValue()), data.getCurrency()));
            binding.prices.checkoutActivitySubtotal.setText(String.format("%s %s", formatter.format(data.getOrderValue()), data.getCurrency()));
        }
    }

    private void closeCheckout() {
        showToast(getText(R.string.error_no_data).toString(), Toast.LENGTH_LONG);
        finish();
    }

    /**
     * Before the first toast the field is null, so the call on it throws and the catch creates the
     * toast; otherwise the old toast is cancelled first, so messages replace each other rather
     * than queue.
     */
    public void showToast(final String message, int duration) {
        try {
            toast.getView().isShown();     // true if visible
            toast.cancel();
            toast = Toast.makeText(getViewContext(), message, duration);
        } catch (Exception ex) {
            toast = Toast.makeText(getViewContext(), message, duration);
        }
        toast.setText(message);
        toast.show();
    }

    @Override
    public void onLoadShopCartError(final String message) {
        showToast(message, Toast.LENGTH_LONG);

        // The toast is shown first; the binding check only guards the widget updates after it.
        if (binding == null) return;

        // Ordering and notes stay locked after a failed load until a later load succeeds.
        binding.checkoutActivityPlaceOrderBtn.setEnabled(false);
        binding.checkoutActivityAdditionalCommentEdittext.setEnabled(false);
    }

    private void showToastMessage(String message) {
        Toast.makeText(getViewContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public CheckoutModel getCheckoutData() {
        final CheckoutModel checkoutModel = new CheckoutModel();
        checkoutModel.setNotes(ComponentUtil.getText(binding.checkoutActivityAdditionalCommentEdittext));
        return checkoutModel;
    }

    @Override
    public void onPlaceOrderSuccess() {
        // The checkout is finished so back navigation from the thank-you screen does not return to
        // an ordered cart.
        finish();
        startActivity(MyShopThankYouActivity.class);
    }

    @Override
    public void onPlaceOrderError(final String msg) {
        if (binding == null) return;

        // Re-enables ordering after a failure so the user can try again, but only if the rules are
        // still accepted.
        if (binding.checkoutActivitySwitch.isChecked()) {
            binding.checkoutActivityPlaceOrderBtn.setEnabled(true);
        }

        SnackbarFactory.Builder builder = new SnackbarFactory.Builder();
        builder.createSnackbar(getApplicationContext(), binding.checkoutActivityPlaceOrderBtn, msg, 0)
                .setDismissible()
                .build().show();
    }

    @Override
    public void onPromoCodeError(final String msg) {
        new SnackbarFactory.Builder()
                .createSnackbar(getApplicationContext(), binding.checkoutActivityPlaceOrderBtn, msg, 0)
                .setDuration(SNACKBAR_DURATION_4_SEC)
                .build()
                .show();
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // Unchecking does not disable the button; onPlaceOrderClicked checks the switch again
        // instead.
        if (isChecked && presenter.isDataLoadedSuccess()) {
            binding.checkoutActivityPlaceOrderBtn.setEnabled(true);
        }
    }

    @Override
    public void showProgress() {
        binding.checkoutActivitySwipe.setRefreshing(true);
        // Notes are locked while loading; onLoadShopCartSuccess unlocks them.
        binding.checkoutActivityAdditionalCommentEdittext.setEnabled(false);
    }

    @Override
    public void hideProgress() {
        if (binding == null) return;
        binding.checkoutActivitySwipe.setRefreshing(false);
    }

    @Override
    public void showPromoCodeProgress() {
        // Whichever of the apply or delete buttons is showing is cross-faded into the spinner, and
        // the result is kept in state.
        if (binding.prices.applyPromoCode.getVisibility() == View.VISIBLE) {
            state = CrossFadeAnimation.start(binding.prices.applyPromoCode, binding.prices.promoCodeProgress, state);
        }

        if (binding.prices.deletePromoCode.getVisibility() == View.VISIBLE) {
            state = CrossFadeAnimation.start(binding.prices.deletePromoCode, binding.prices.promoCodeProgress, state);
        }
    }

    @Override
    public void hidePromoCodeProgress(boolean isCodeVisible) {
        // Chooses which button fades back in from the spinner, based on whether the spinner is
        // already gone, whether a code is now applied, and which button state records as faded
        // out.
        RenaultButton incomeView;
        if (binding.prices.promoCodeProgress.getVisibility() == View.GONE) {
            if (!isCodeVisible) {
                incomeView = state.viewOut == binding.prices.applyPromoCode ? binding.prices.deletePromoCode : binding.prices.applyPromoCode;
            } else {
                incomeView = state.viewOut == binding.prices.applyPromoCode ? binding.prices.applyPromoCode : binding.prices.deletePromoCode;
            }
        } else {
            // With the spinner showing, isCodeVisible true and applyPromoCode recorded as faded
            // out, the delete button comes back because the code was just applied; with
            // isCodeVisible false the same button returns.
            if (isCodeVisible) {
                incomeView = state.viewOut == binding.prices.applyPromoCode ? binding.prices.deletePromoCode : binding.prices.applyPromoCode;
            } else {
                incomeView = state.viewOut == binding.prices.applyPromoCode ? binding.prices.applyPromoCode : binding.prices.deletePromoCode;
            }
        }
        state = CrossFadeAnimation.start(binding.prices.promoCodeProgress, incomeView, state);
    }

    @Override
    public void updateTotalPrice(String totalPrice) {
        if(binding != null) {
            binding.prices.checkoutActivityTotalPrice.setText(totalPrice);
        }
    }

    public void onPlaceOrderClicked(View view) {
        // Taps during a refresh are ignored so an order is not placed from data still loading.
        if (binding.checkoutActivitySwipe.isRefreshing()) return;

        // The switch is checked before the cart size, so an empty cart with unaccepted rules
        // reports the rules error.
        if (!binding.checkoutActivitySwitch.isChecked()) {
            showErrorSnackbar(getString(R.string.rules_no_accepted));
        } else if (adapter.getItemCount() > 0) {
            presenter.startPlaceOrderProcedure();
        } else {
            showErrorSnackbar(getString(R.string.error_empty_basket));
        }
    }

    public void onApplyPromoCodeClicked(View view) {
        hideKeyboard();
        // The code is passed as shown, already upper-cased and capped by the input filters.
        presenter.onApplyPromoCode(binding.prices.checkoutActivityPromoCodeHolder.getText().toString());
    }

    public void onDeletePromoCodeClicked(View view) {
        hideKeyboard();
        presenter.onDeletePromoCode();
    }

    @Override
    public void onRefresh() {
        presenter.loadViewData();
    }

    /**
     * Builds the launch Intent with no extras; the screen loads its cart through the presenter.
     */
    public static final void start(final Context context) {
        final Intent intent = new Intent(context, MyShopCheckoutActivity.class);
        context.startActivity(intent);
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
