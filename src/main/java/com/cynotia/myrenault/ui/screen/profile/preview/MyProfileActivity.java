/*
 * Shows the user's profile screen, fed either by an account passed in the launching intent or by
 * the presenter's account service call. The presenter drives the screen through view callbacks
 * that switch one shared ViewState between loading, error and normal, fill the binding with a
 * UserPreview and load the photos, while the layout itself uses the presenter as its click
 * listener. Connectivity callbacks keep an isDisconnected flag that blocks editing and picks which
 * snackbar appears. Editing opens EditProfileActivity for a result, and a saved result replaces
 * the held account and converts it again for display. Back and Up both go through customFinish,
 * which returns to the main screen when a deep link is pending.
 */
package com.cynotia.myrenault.ui.screen.profile.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.databinding.ActivityMyProfileBinding;
import com.cynotia.myrenault.model.ui.UserPreview;
import com.cynotia.myrenault.model.ui.ViewState;
import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.mvp.cotract.profile.preview.MyProfilePresenter;
import com.cynotia.myrenault.mvp.cotract.profile.preview.MyProfileView;
import com.cynotia.myrenault.mvp.presenter.MyProfilePresenterImpl;
import com.cynotia.myrenault.ui.base.DeepLinkingBaseActivity;
import com.cynotia.myrenault.ui.screen.bottom_bar.main.MainActivity;
import com.cynotia.myrenault.ui.screen.profile.edit.EditProfileActivity;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.SnackbarFactory;
import com.cynotia.myrenault.util.deeplinking.DeepLinkingSettings;
import com.cynotia.myrenault.util.photo.PhotoUtil;

public class MyProfileActivity extends DeepLinkingBaseActivity implements MyProfileView {

    private static final String TAG = "MyProfileActivity";

    /**
     * The request code starts the edit screen; the two result codes are the values
     * onActivityResult expects back from it, and only 1 counts as saved.
     */
    public static final int ACTIVITY_EDIT_REQUEST_CODE = 1;
    public static final int ACTIVITY_EDIT_RESULT_CODE_SAVED = 1;
    public static final int ACTIVITY_EDIT_RESULT_CODE_NOT_SAVED = 2;

    private ActivityMyProfileBinding binding;
    private MyProfilePresenter profilePresenter;
    /**
     * Set from the intent or from a saved edit result; it may stay null until startEditActivity
     * asks the presenter for one.
     */
    private AccountWS account = null;
    /**
     * Created in the constructor so it exists before onCreate binds it. The show*Layout methods
     * clear all three flags before setting one, so at most one is true after each call.
     */
    private ViewState state;
    private boolean isDisconnected = false;

    public MyProfileActivity() {
        binding = null;
        state = new ViewState();
    }

    /**
     * Both starters store the model under "my.profile.model", the key that loadBundleAccountWS
     * reads back.
     */
    public static void start(Activity activity, AccountWS model) {
        Intent intent = new Intent(activity, MyProfileActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("my.profile.model", model);

        intent.putExtras(bundle);

        activity.startActivity(intent);
    }

    public static void startForResult(Activity activity, AccountWS model, int requestCode) {
        Intent intent = new Intent(activity, MyProfileActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("my.profile.model", model);

        intent.putExtras(bundle);

        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter must exist before the binding gets it as listener and before
        // loadBundleAccountWS hands it the account.
        profilePresenter = new MyProfilePresenterImpl(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_profile);
        binding.setState(state);
        binding.setListener(profilePresenter);

        initToolbar();

        loadBundleAccountWS();
        // Shows the cached photo file at once, before any profile data arrives.
        setLocalFile(binding.activityMyProfilePhotoDuplicate);

        // handleIntent and pendingUri come from DeepLinkingBaseActivity; customFinish checks
        // pendingUri.
        handleIntent(getIntent());
    }

    /**
     * Any extras bundle counts as a passed account, even if the key is absent and the cast yields
     * null. Only when the intent carries no extras at all does the presenter fetch the account
     * from the service.
     */
    private void loadBundleAccountWS() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            account = (AccountWS) bundle.getSerializable("my.profile.model");
            profilePresenter.setAccount(account);
        }
        else
            profilePresenter.callAccountService();
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_profile_preview);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.activity_my_profile_toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            customFinish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * With no pending deep link it simply finishes. Otherwise it opens MainActivity, clears the
     * stored pending URI and finishes with RESULT_OK, so the deep-linked screen does not close
     * into nothing.
     */
    private void customFinish() {
        if (pendingUri == null) {
            this.finish();
        } else {
            Intent mainIntent = new Intent(this, MainActivity.class);
            startActivity(mainIntent);
            DeepLinkingSettings.cleanPendingUri(getViewContext());
            finishWithState();
        }
    }

    private void finishWithState() {
        setResult(RESULT_OK);
        finish();
    }


    @Override
    public void onBackPressed() {
        customFinish();
    }


    /**
     * Anchored to the edit button, it stays until dismissed and has no retry action.
     */
    public void showSnackbarErrorData(int errorResource) {

        SnackbarFactory.Builder factory = new SnackbarFactory.Builder();

        factory.createSnackbar(this, binding.activityMainProfileEditBtn, errorResource, Snackbar.LENGTH_INDEFINITE)
                .setDismissible()
                .build().show();
    }

    @Override
    protected void onDestroy() {

        // The presenter is told first so it can release this view, then dropped.
        profilePresenter.onDestroy(this);
        profilePresenter = null;

        account = null;
        super.onDestroy();
    }

    @Override
    public Context getViewContext() {
        // The application context is returned, so callers never hold this activity through it.
        return getApplicationContext();
    }

    @Override
    public void navigateToEditActivity() {
        // Taps are ignored while offline or while the account is still loading.
        if (isDisconnected || state.isLoading()) {
            return;
        }

        startEditActivity();
    }

    @Override
    public void setProfileInformation(UserPreview userPreview) {

        // A null preview leaves the bound profile unchanged.
        if (userPreview == null) {
            return;
        }

        binding.setProfile(userPreview);
        setProfilePhoto(userPreview.getPhoto());
    }

    @Override
    public void logoutWithApp() {
        Toast.makeText(this, getString(R.string.toast_info_logout_success), Toast.LENGTH_SHORT).show();
        performUserLogout();
    }

    private void setLocalFile(ImageView imageView) {
        PhotoUtil.loadCirclePhotoFile(this, imageView, getCacheDir());
    }

    @Override
    public void setProfilePhoto(String url) {

        // The duplicate image always comes from the cache file. The main image comes from the URL,
        // or from the same file when url is null; onActivityResult passes null to reload the
        // cached photo after editing.
        setLocalFile(binding.activityMyProfilePhotoDuplicate);
        if (url == null) {
            setLocalFile(binding.activityMainProfilePhoto);
        } else {
            PhotoUtil.loadCirclePhotoUrl(this, binding.activityMainProfilePhoto, url);
        }
    }

    @Override
    protected void onResume() {
        // The presenter resumes before super.onResume and pauses after super.onPause.
        profilePresenter.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        profilePresenter.onPause(this);
    }

    @Override
    public void showErrorLayout() {
        cleanViews();
        state.setError(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Without data nothing happens, even for a saved result.
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case ACTIVITY_EDIT_REQUEST_CODE:
                // Example: the edit screen returns code 1 with an account. The photo reloads from
                // cache, the account replaces the held one, the presenter converts it for the UI,
                // and a success toast shows. Code 2 only reloads the photo.
                AccountWS tmp = (AccountWS) data.getSerializableExtra("my.profile.model");
                setProfilePhoto(null);
                if (resultCode == ACTIVITY_EDIT_RESULT_CODE_SAVED) {
                    if (tmp != null) {
                        this.account = tmp;
                        profilePresenter.convertAccountToUi(tmp);
                    }
                    Toast.makeText(this, getString(R.string.toast_info_profile_success), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void showNormalLayout() {
        cleanViews();
        state.setNormal(true);
    }

    @Override
    public void showLoadingLayout() {
        cleanViews();
        state.setLoading(true);
    }

    @Override
    public void showSnackbarErrorLoading(int errorResource) {
        // Offline, the no-internet notice replaces the retry snackbar, since a retry could not
        // succeed.
        if (isDisconnected) {
            showSnackbarNoInternet();
        } else {
            showSnackbar(errorResource, Snackbar.LENGTH_LONG, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    profilePresenter.callAccountService();
                }
            });
        }
    }

    @Override
    public void openPrivacyPolicy() {
        Logger.d(TAG, "openPrivacyPolicy");

        // The policy URL is opened with ACTION_VIEW, so a browser or any other app that handles it
        // shows the page.
        final String url = getString(R.string.privacy_policy_url);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    @Override
    public void blockFunctions() {
        Logger.d(TAG, "blockFunctions");
        binding.activityMainProfileEditBtn.setEnabled(false);
    }

    @Override
    public void unblockFunctions() {
        Logger.d(TAG, "unblockFunctions");
        binding.activityMainProfileEditBtn.setEnabled(true);
    }

    /**
     * Shown when the connection comes back; its retry action reloads the account.
     */
    private void showSnackbarInternet() {
        showSnackbar(R.string.error_internet_on, Snackbar.LENGTH_INDEFINITE, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                profilePresenter.callAccountService();
            }
        });
    }

    private void showSnackbarNoInternet() {
        showSnackbar(R.string.error_internet_off, Snackbar.LENGTH_INDEFINITE, null);
    }

    /**
     * Every snackbar built here is anchored to the edit button and carries a retry action with the
     * given listener.
     */
    private void showSnackbar(int textResourceId, int duration, View.OnClickListener onClickListener) {
        SnackbarFactory.Builder builder = new SnackbarFactory.Builder();

        builder.createSnackbar(getApplicationContext(), binding.activityMainProfileEditBtn, textResourceId, duration)
                .addAction(R.string.common_retry, onClickListener)
                .setDismissible()
                .build()
                .show();
    }

    @Override
    public void onConnected() {
        super.onConnected();
        Logger.d(TAG, "onConnected");

        // Editing is re-enabled on every connect, but the "back online" snackbar shows only after
        // a recorded disconnect.
        unblockFunctions();

        if (isDisconnected) {
            isDisconnected = false;
            showSnackbarInternet();
        }
    }

    @Override
    public void onDisconnected() {
        Logger.d(TAG, "onDisconnected");

        super.onDisconnected();

        // The flag is set before the snackbar and the blocking, so any edit tap in between is
        // already refused.
        isDisconnected = true;

        showSnackbarNoInternet();
        blockFunctions();
    }

    /**
     * All three flags are cleared so the next setter leaves exactly one state active.
     */
    private void cleanViews() {
        state.setLoading(false);
        state.setError(false);
        state.setNormal(false);
    }

    private void startEditActivity() {

        Intent intent = new Intent(this, EditProfileActivity.class);
        Bundle bundle = new Bundle();

        // When neither the intent nor an edit result supplied an account, the presenter's current
        // account is used instead.
        if (account == null) {
            this.account = profilePresenter.getAccount();
        }

        if (this.account != null) {
            bundle.putSerializable("my.profile.model", this.account);
            // The presenter's current dictionaries go along under a second key for the edit
            // screen.
            bundle.putSerializable("my.dictionaries.model", profilePresenter.getCurrentDictionaries());
            intent.putExtras(bundle);

            startActivityForResult(intent, ACTIVITY_EDIT_REQUEST_CODE);
        } else {
            showSnackbarErrorData(R.string.error_no_data);
        }
    }

}
