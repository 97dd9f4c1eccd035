package com.cynotia.myrenault.ui.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cynotia.myrenault.component.TabLayoutMenuItem;
import com.cynotia.myrenault.model.preference.repository.SettingsProvider;
import com.cynotia.myrenault.mvp.presenter.GenericActivityPresenterImpl;
import com.cynotia.myrenault.mvp.presenter.base.GenericActivityPresenter;
import com.cynotia.myrenault.mvp.view.BaseView;
import com.cynotia.myrenault.ui.screen.login.LoginActivity;
import com.cynotia.myrenault.ui.screen.shop.basket.MyShopBasketActivity;
import com.cynotia.myrenault.util.Constants;
import com.cynotia.myrenault.util.Permissions;
import com.cynotia.myrenault.util.account.AccountManagerWrapper;
import com.cynotia.myrenault.util.analytics.GtmUtil;
import com.cynotia.myrenault.util.receiver.BasketReceiver;
import com.cynotia.myrenault.util.receiver.InternetReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's screens.
 * <ul>
 * <li>While started it listens for connection changes and for the basket-changed broadcast, and
 * passes both to itself and to every added {@link GenericFragment}.</li>
 * <li>With {@link #setLoadBasketCount(boolean)} on, it loads the basket size on start and after
 * each basket change, and shows it on {@link #basketItem}.</li>
 * <li>On resume it sends a user who is not (or no longer) authorized to the login screen.</li>
 * <li>Runtime permissions asked through {@link #checkPermissions(int, String...)} end in
 * onRuntimePermissionGranted / onRuntimePermissionDenied, here and in the fragments.</li>
 * </ul>
 */
public abstract class GenericActivity extends AppCompatActivity implements BaseView {

    /**
     * Action sent by ShopCartUtil whenever the basket content changes.
     */
    private static final String ACTION_BASKET_CHANGED = "com.cynotia.myrenault.BASKET_CHANGED";

    /**
     * Basket badge in the toolbar. A screen with a basket icon points it at that view; without
     * one it stays null and the basket size is not shown.
     */
    protected TabLayoutMenuItem basketItem = null;

    /**
     * True from the moment checkPermissions asks the system until the answer arrives. While it is
     * set, no further request is started.
     */
    protected boolean permissionRequestInProgress = false;

    private GenericActivityPresenter genericActivityPresenter = null;
    private BasketReceiver<GenericActivity> basketReceiver = null;
    private InternetReceiver<GenericActivity> internetReceiver = null;

    private boolean loadBasketCount = false;
    private boolean isDisconnected = false;

    /**
     * True when the device's location setting is on.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager);
    }

    //region LIFECYCLE
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        genericActivityPresenter = new GenericActivityPresenterImpl(this);
        basketReceiver = new BasketReceiver<>(this);
        internetReceiver = new InternetReceiver<>(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerReceiver(internetReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // The basket broadcast comes from this app only.
        IntentFilter basketFilter = new IntentFilter(ACTION_BASKET_CHANGED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(basketReceiver, basketFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(basketReceiver, basketFilter);
        }
        genericActivityPresenter.onStart(this);
        if (loadBasketCount) {
            genericActivityPresenter.loadBasketSum();
        }
        sendGtmScreens();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isUserNotAuthorized()) {
            performUserLogout();
        }
    }

    @Override
    protected void onStop() {
        unregisterReceiver(internetReceiver);
        unregisterReceiver(basketReceiver);
        genericActivityPresenter.onStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        genericActivityPresenter.onDestroy(this);
        basketReceiver.destroy();
        internetReceiver.destroy();
        super.onDestroy();
    }
    //endregion

    //region AUTHORIZATION
    /**
     * A user is not authorized when there is no logged-in account, or when a token refresh has
     * failed since the last login (logout_flag). Screens reachable without a login return false.
     */
    protected boolean isUserNotAuthorized() {
        return !AccountManagerWrapper.isUserLoggedIn(this)
                || SettingsProvider.from(this).loadBooleanValue(Constants.Settings.LOGOUT_FLAG, false);
    }

    /**
     * Removes the account from this device and opens the login screen in place of every screen of
     * the app.
     */
    public void performUserLogout() {
        AccountManagerWrapper.logoutUser(this);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
    //endregion

    //region ANALYTICS
    /**
     * Sends the open-screen event with {@link #getScreenName()}; called on every start.
     */
    public void sendGtmScreens() {
        GtmUtil.sendGtmScreens(this, getScreenName());
    }
    //endregion

    //region CONNECTION
    @Override
    public void onConnected() {
        boolean wasDisconnected = isDisconnected;
        isDisconnected = false;
        for (GenericFragment fragment : getGenericFragments()) {
            fragment.onConnected();
        }
        if (wasDisconnected) {
            onGoToOnline();
        }
    }

    @Override
    public void onDisconnected() {
        isDisconnected = true;
        for (GenericFragment fragment : getGenericFragments()) {
            fragment.onDisconnected();
        }
    }

    /**
     * Called when the connection comes back after it was lost.
     */
    @Override
    public void onGoToOnline() {
        for (GenericFragment fragment : getGenericFragments()) {
            fragment.onGoToOnline();
        }
    }
    //endregion

    //region BASKET
    /**
     * Whether this screen loads the basket size, on start and after every basket change.
     */
    public void setLoadBasketCount(boolean loadBasketCount) {
        this.loadBasketCount = loadBasketCount;
    }

    @Override
    public void updateBasketSum(int basketSum) {
        if (basketItem != null) {
            basketItem.setNumberInCircle(basketSum);
        }
        for (GenericFragment fragment : getGenericFragments()) {
            fragment.updateBasketSum(basketSum);
        }
    }

    @Override
    public void onBasketItemsNumberChanged() {
        if (loadBasketCount) {
            genericActivityPresenter.loadBasketSum();
        }
        for (GenericFragment fragment : getGenericFragments()) {
            fragment.onBasketItemsNumberChanged();
        }
    }

    /**
     * The basket size is unknown, so the badge is hidden.
     */
    @Override
    public void onErrorWhileReadBasket() {
        if (basketItem != null) {
            basketItem.setNewsNumberInvisible();
        }
        for (GenericFragment fragment : getGenericFragments()) {
            fragment.onErrorWhileReadBasket();
        }
    }

    /**
     * Opens the basket; the toolbar's basket icon calls it.
     */
    public void onToolbarBasketClickedProcedure() {
        startActivity(MyShopBasketActivity.class);
    }
    //endregion

    //region UI
    public void updateToolbarTitle(CharSequence title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        } else {
            setTitle(title);
        }
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view == null) {
            view = getWindow().getDecorView();
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void startActivity(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }
    //endregion

    //region PERMISSIONS
    /**
     * @return true when every permission is already granted. Otherwise the missing ones are asked
     * for, false is returned, and the answer comes to onRuntimePermissionGranted or
     * onRuntimePermissionDenied with this request code.
     */
    public boolean checkPermissions(int requestCode, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        if (!permissionRequestInProgress) {
            permissionRequestInProgress = true;
            ActivityCompat.requestPermissions(this, missing.toArray(new String[missing.size()]), requestCode);
        }
        return false;
    }

    /**
     * @return true when there is at least one result and every result is a grant
     */
    public boolean allPermissionsGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * A full grant goes to this activity and to every added GenericFragment. A refusal goes to
     * this activity, then to the fragments until one reports it handled.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionRequestInProgress = false;
        if (allPermissionsGranted(grantResults)) {
            onRuntimePermissionGranted(requestCode, permissions);
            for (GenericFragment fragment : getGenericFragments()) {
                fragment.onRuntimePermissionGranted(requestCode, permissions);
            }
        } else {
            String[] denied = Permissions.filterPermission(permissions, grantResults, Permissions.DENIED);
            // An interrupted request has no results: all of its permissions count as refused.
            if (denied.length == 0) {
                denied = permissions;
            }
            if (onRuntimePermissionDenied(requestCode, denied)) {
                return;
            }
            for (GenericFragment fragment : getGenericFragments()) {
                if (fragment.onRuntimePermissionDenied(requestCode, denied)) {
                    return;
                }
            }
        }
    }

    /**
     * Called when every permission asked with this request code was granted.
     */
    public void onRuntimePermissionGranted(int requestCode, String[] permissions) {

    }

    /**
     * Called when a permission asked with this request code was refused.
     *
     * @return true when the refusal was handled here, so the fragments are not told
     */
    public boolean onRuntimePermissionDenied(int requestCode, String[] permissions) {
        return false;
    }
    //endregion

    /**
     * Every added GenericFragment of this screen, nested ones included.
     */
    private List<GenericFragment> getGenericFragments() {
        List<GenericFragment> fragments = new ArrayList<>();
        collectGenericFragments(getSupportFragmentManager(), fragments);
        return fragments;
    }

    private static void collectGenericFragments(FragmentManager fragmentManager, List<GenericFragment> fragments) {
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment == null || !fragment.isAdded()) {
                continue;
            }
            if (fragment instanceof GenericFragment) {
                fragments.add((GenericFragment) fragment);
            }
            collectGenericFragments(fragment.getChildFragmentManager(), fragments);
        }
    }
}
