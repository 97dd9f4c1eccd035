/*
 * Runs the login screen: it binds views through the inner ViewHolder, hands authentication to a
 * LoginPresenter that calls back through the LoginView methods, and receives Facebook sign-in
 * results through a CallbackManager created in onStart and released in onDestroy. The screen has
 * two arrangements of one ConstraintLayout, switched by an animated ConstraintSet, and
 * isFirstScreen decides whether Back leaves the activity or returns to the first arrangement. A
 * Timer posts to a main-thread Handler every six seconds to advance a three-image banner whose
 * dots follow the displayed child; swipes advance it by hand and restart the timer. Dialogs carry
 * numeric tags that onFragmentInteraction uses to send their results to the presenter.
 */
package com.cynotia.myrenault.ui.screen.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.ChangeBounds;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.cynotia.material_ui.dialogs.fragments.BaseDialogFragment;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.component.listener.ImageSwipeAction;
import com.cynotia.myrenault.model.ui.FacebookData;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.model.webservice.domain.AccountActivationWS;
import com.cynotia.myrenault.model.webservice.domain.DictionaryPhonePrefixWs;
import com.cynotia.myrenault.mvp.cotract.login.LoginPresenter;
import com.cynotia.myrenault.mvp.cotract.login.LoginView;
import com.cynotia.myrenault.mvp.presenter.LoginPresenterImpl;
import com.cynotia.myrenault.ui.adapters.LoginPagePhonePrefixAdapter;
import com.cynotia.myrenault.ui.adapters.model.PhonePrefixItem;
import com.cynotia.myrenault.ui.animations.OnSwipeListener;
import com.cynotia.myrenault.ui.base.DeepLinkingBaseActivity;
import com.cynotia.myrenault.ui.base.GenericActivity;
import com.cynotia.myrenault.ui.dialog.AccountForgottenPasswordDialogModel;
import com.cynotia.myrenault.ui.dialog.AccountInactiveDialogModel;
import com.cynotia.myrenault.ui.dialog.DeepLinkActivationDialogModel;
import com.cynotia.myrenault.ui.screen.bottom_bar.main.MainActivity;
import com.cynotia.myrenault.ui.screen.registration.main.RegistrationActivity;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.FontManager;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.SnackbarFactory;
import com.cynotia.myrenault.util.analytics.GtmUtil;
import com.cynotia.myrenault.util.deeplinking.DeepLinkingSettings;
import com.cynotia.myrenault.util.uihelper.AsteriskPasswordTransformationMethod;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class LoginActivity extends DeepLinkingBaseActivity implements LoginView, BaseDialogFragment.OnFragmentInteractionListener, FacebookCallback<LoginResult> {

    private static final String TAG = "LoginActivity";
    /**
     * Duration in milliseconds of the bounds transition between the two screen arrangements.
     */
    private static final int ANIMATION_TIME = 500;
    private ViewHolder viewHolder;
    private FacebookData facebookData;
    private ImageSwipeAction imageSwipeAction;
    /**
     * True while the first arrangement is shown; showSecondScreen and showFirstScreen keep it in
     * step for onBackPressed.
     */
    private boolean isFirstScreen = true;
    private LoginPresenter presenter = null;
    private CallbackManager callbackManager;
    private String facebookToken;
    private AccessToken accessToken;
    /**
     * Replaced by repeatAnim on every restart, because a cancelled Timer cannot schedule again.
     */
    private Timer timer = new Timer();
    /**
     * Main-thread handler that the timer thread posts banner updates to; set to null in onDestroy
     * so pending timer runs stop.
     */
    private Handler handler = new Handler();
    private TimerTask timerTask;
    /**
     * False after a manual swipe cancels the timer, which makes an already-posted auto-advance
     * skip its step.
     */
    private boolean isAutomaticallyScrolled = true;

    private final OnSwipeListener onSwipeListener = new OnSwipeListener() {
        @Override
        public boolean onSwipe(Direction direction) {

            // A left swipe shows the next image and a right swipe the previous one; other
            // directions go to the default handling.
            if (direction == Direction.left) {
                performLeftAnimation();
                return true;
            } else if (direction == Direction.right) {

                performRightAnimation();
                return true;
            }

            return super.onSwipe(direction);
        }
    };

    /********************************************************************************************************
     * Activity life cycle
     ********************************************************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound right after setContentView because initFacebook and initViews both read
        // viewHolder fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        viewHolder = new ViewHolder();
        viewHolder.bind(this);

        // Initiate presenter
        presenter = new LoginPresenterImpl(this);

        // Facebook initiate
        initFacebook();

        // Views initiate
        initViews();
        initPhotos();

        // Handle intent
        handleIntent(getIntent());
    }

    private void initViews() {

        // The toolbar becomes the action bar before its title is centred, since the title text
        // view is looked up by the toolbar's current title.
        Toolbar toolbar = findViewById(R.id.activity_login_toolbar);
        setSupportActionBar(toolbar);

        centerToolbarTitle(findViewById(R.id.activity_login_toolbar));

        ((AutoCompleteTextView) viewHolder.activity_login_login_flt.getEditText()).addTextChangedListener(new ETWatcher());

        // Masks the typed password with asterisks instead of the default dots.
        AsteriskPasswordTransformationMethod passwordTransformationMethod = new AsteriskPasswordTransformationMethod();
        viewHolder.activity_login_password_flt.getEditText().setTransformationMethod(passwordTransformationMethod);
    }

    public static void centerToolbarTitle(final Toolbar toolbar) {
        final CharSequence title = toolbar.getTitle();
        final ArrayList<View> outViews = new ArrayList<>(1);
        // Finds the child views whose text matches the title; the first match is taken as the
        // title view and restyled, and nothing happens when there is no match.
        toolbar.findViewsWithText(outViews, title, View.FIND_VIEWS_WITH_TEXT);

        if (!outViews.isEmpty()) {

            TextView titleTextView = (TextView) outViews.get(0);
            titleTextView.setTextColor(Color.WHITE);
            titleTextView.setGravity(Gravity.CENTER_HORIZONTAL);
            titleTextView.setTypeface(FontManager.getBold(toolbar.getContext()));
            Toolbar.LayoutParams params = (Toolbar.LayoutParams) titleTextView.getLayoutParams();
            // Stretching the title view to the full toolbar width is what lets the horizontal
            // gravity centre it.
            params.width = Toolbar.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER_HORIZONTAL;
            toolbar.requestLayout();
        }
    }

    private void initPhotos() {
        imageSwipeAction = new ImageSwipeAction();
        imageSwipeAction.setOnSwipeListener(onSwipeListener);

        viewHolder.viewAnimator.setOnClickListener(null);
        viewHolder.viewAnimator.setOnTouchListener(imageSwipeAction);
        // Three dots, one per banner image, with the first selected to match the initially
        // displayed child.
        viewHolder.dots.removeAllTabs();
        viewHolder.dots.addTab(viewHolder.dots.newTab());
        viewHolder.dots.addTab(viewHolder.dots.newTab());
        viewHolder.dots.addTab(viewHolder.dots.newTab());
        viewHolder.dots.getTabAt(0).select();

        // Each drawable is cropped to fill its image view.
        Glide.with(this).
                load(R.drawable.img_login_main)
                .centerCrop()
                .into(viewHolder.bannerImage1);

        Glide.with(this)
                .load(R.drawable.img_login_birds)
                .centerCrop()
                .into(viewHolder.bannerImage2);

        Glide.with(this)
                .load(R.drawable.img_login_pins)
                .centerCrop()
                .into(viewHolder.bannerImage3);
    }

    /**
     * Initiate facebook.
     */
    private void initFacebook() {
        viewHolder.fbLoginButton.setTypeface(FontManager.getBold(this));
        // Removes the button's built-in icon and asks only for the email permission.
        viewHolder.fbLoginButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        viewHolder.fbLoginButton.setReadPermissions(Arrays.asList("email"));
    }

    private void facebookUnregister() {
        // Detaches this activity from the button's callbacks; called from onDestroy.
        viewHolder.fbLoginButton.unregisterCallback(callbackManager);
        callbackManager = null;
    }

    private void facebookRegister() {
        // A new manager is made on each start and registered with this activity as the
        // FacebookCallback.
        callbackManager = CallbackManager.Factory.create();
        viewHolder.fbLoginButton.registerCallback(callbackManager, this);
    }

    @Override
    public void performAction(int actionCode, Uri uri) {
        // account activation deep links
        if (actionCode == 102 || actionCode == 103) {

            // Switches to the second arrangement before the dialog so it appears over the login
            // form.
            viewHolder.showSecondScreen();
            String token = uri.getLastPathSegment();
            String verificationAccountType = actionCode == 102 ? "M" : "E";
            AccountActivationWS tokenWS = new AccountActivationWS(token, verificationAccountType);
            showAccountDeepLinkDialog(tokenWS);
        }
    }

    /**
     * FACEBOOK LISTENER
     */
    @Override
    public void onSuccess(LoginResult loginResult) {
        Logger.d(TAG, "onSuccess");
        showMainProgress();

        // Kept for openRegistrationActivity, which starts a Graph request with accessToken and
        // passes facebookToken on to registration.
        facebookToken = loginResult.getAccessToken().getToken();
        accessToken = AccessToken.getCurrentAccessToken();

        presenter.performFacebookAuthentication(facebookToken);
    }

    @Override
    public void onCancel() {
        Logger.d(TAG, "onCancel");
        new SnackbarFactory.Builder()
                .createSnackbar(
                        getApplicationContext(),
                        viewHolder.loginButton,
                        R.string.toast_info_login_canceled,
                        Snackbar.LENGTH_LONG)
                .setDismissible()
                .build()
                .show();

        // Logs the Facebook button out so it is back in its signed-out state for the next attempt.
        logoutFacebookButton();
    }

    @Override
    public void onError(FacebookException exception) {
        Logger.d(TAG, "onError");
        showSnackbar(getString(R.string.toast_info_login_facebook_error));
    }

    private void performLeftAnimation() {
        Logger.d(TAG, "left");

        // Stops automatic scrolling first so the timer does not also advance the banner, then
        // restarts it with a full six-second wait.
        stopTimer();
        updateNextAnimation();
        viewHolder.viewAnimator.showNext();
        // ViewAnimator wraps around, so from child 2 showNext returns to child 0 and tab 0 is
        // selected.
        viewHolder.dots.getTabAt(viewHolder.viewAnimator.getDisplayedChild()).select();
        repeatAnim();
    }

    private void performRightAnimation() {
        Logger.d(TAG, "right");

        stopTimer();
        updatePreviousAnimation();
        viewHolder.viewAnimator.showPrevious();
        viewHolder.dots.getTabAt(viewHolder.viewAnimator.getDisplayedChild()).select();
        repeatAnim();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes Facebook's login result to the manager created in onStart, which calls onSuccess,
        // onCancel or onError.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart(getViewContext());
        facebookRegister();
        // onStop cancelled the timer, so a new one is created here on every start.
        repeatAnim();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume(this);
        // Calls the base class's check directly because this class overrides isUserNotAuthorized
        // to return false; an already signed-in user skips login.
        if (!super.isUserNotAuthorized()) {
            navigateToMain();
        }
        // Logged out on every resume so the Facebook button never shows a leftover session.
        logoutFacebookButton();
    }

    @Override
    protected boolean isUserNotAuthorized() {
        // Always false for this screen; the real check is reached only through super, as in
        // onResume.
        return false;
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_login_1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop(getViewContext());
        timer.cancel();
    }

    @Override
    protected void onDestroy() {
        // Timer and handler are cleared so any queued timer run returns early, then the Facebook
        // callback and the bindings are released before super.
        presenter.onDestroy(this);
        timer.cancel();
        timer = null;
        handler = null;
        facebookUnregister();
        viewHolder.unbind();
        viewHolder = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        if (isFirstScreen) {
            super.onBackPressed();
            // Leaving from the first arrangement also drops any pending deep link that was waiting
            // for login.
            DeepLinkingSettings.cleanPendingUri(getViewContext());
        } else {
            showFirstScreen();
        }
    }

    /********************************************************************************************************
     * View interaction
     ********************************************************************************************************/

    private void loginClick() {
        // Both values are trimmed, so leading or trailing spaces in the password are removed too.
        String email = viewHolder.activity_login_login_flt.getEditText().getText().toString().trim();
        String password = viewHolder.activity_login_password_flt.getEditText().getText().toString().trim();

        presenter.performAuthentication(email, password);
    }
    /********************************************************************************************************
     * LoginView
     ********************************************************************************************************/

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void navigateToMain() {
        // Finishes after starting so Back from the main screen does not return to login.
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void showErrorSnack(String text) {
        // Shows the message on a red bar with white text, looking up the library's own snackbar
        // text view by id.
        Snackbar snackbar = Snackbar.make(viewHolder.root, text, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(Color.RED);
        TextView snackbarTextView = sbView.findViewById(R.id.snackbar_text);
        snackbarTextView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    public void clearEmailError() {
        viewHolder.activity_login_login_flt.setError(null);
        // Disabling the error also frees the space the error line took.
        viewHolder.activity_login_login_flt.setErrorEnabled(false);
    }

    @Override
    public void showEmailFieldError(String error) {
        viewHolder.activity_login_login_flt.setErrorEnabled(true);
        viewHolder.activity_login_login_flt.setError(error);
    }

    @Override
    public void showLoginProgress() {
        // Fades the progress frame in over one second while the login button fades out after 200
        // ms.
        viewHolder.loginFrame.setVisibility(View.VISIBLE);
        viewHolder.loginFrame.animate()
                .alpha(1f)
                .setDuration(1000);
        viewHolder.loginButton.animate().alpha(0f).setStartDelay(200).setDuration(1000);
    }

    @Override
    public void hideLoginProgress() {
        // The frame is hidden at once; its alpha animation only returns it to transparent so the
        // next showLoginProgress fades in again.
        viewHolder.loginFrame.setVisibility(View.GONE);
        viewHolder.loginFrame.animate()
                .alpha(0f)
                .setStartDelay(200)
                .setDuration(1000);
        viewHolder.loginButton.animate().alpha(1f).setDuration(1000);
    }

    @Override
    public void showMainProgress() {
        viewHolder.progressBarCenter.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMainProgress() {
        viewHolder.progressBarCenter.setVisibility(View.GONE);
    }

    @Override
    public void onLoginFacebookSuccessPushEvent() {
        GtmUtil.pushFA(
                getApplicationContext(),
                GtmUtil.GtmEvent.FACEBOOK_LOGIN_EVENT,
                GtmUtil.createPair(
                        GtmUtil.GtmKey.USER_INTERACTION_VALUE_KEY,
                        getString(R.string.operation_fb_success)
                )
        );
    }

    @Override
    public void onLoginFacebookErrorPushEvent() {
        GtmUtil.pushFA(
                getApplicationContext(),
                GtmUtil.GtmEvent.FACEBOOK_LOGIN_EVENT,
                GtmUtil.createPair(
                        GtmUtil.GtmKey.USER_INTERACTION_VALUE_KEY,
                        getString(R.string.operation_fb_error)
                )
        );
    }

    @Override
    public void showSnackbar(String failIrregularly) {
        new SnackbarFactory.Builder()
                .createSnackbar(
                        getApplicationContext(),
                        viewHolder.loginButton,
                        failIrregularly,
                        Snackbar.LENGTH_LONG)
                .setDismissible()
                .build()
                .show();
    }

    @Override
    public void openRegistrationActivity() {
        // Asks the Graph API for the signed-in user's email, names and gender with the token from
        // onSuccess, then opens registration prefilled with them.
        GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // Gson returns null for a null raw response; when the response is null,
                        // the data from an earlier request is reused.
                        if (response != null) {
                            Log.d("tag", "" + response.getRawResponse());
                            facebookData = new Gson().fromJson(response.getRawResponse(), FacebookData.class);
                        }
                        ViewDataHolder viewDataHolder = new ViewDataHolder();
                        // Without any Facebook data, registration opens with an empty holder.
                        if (facebookData != null) {
                            viewDataHolder.putField(
                                    ViewDataHolder.FieldKey.EMAIL,
                                    new ViewDataHolder.Field(facebookData.email)
                            );
                            viewDataHolder.putField(
                                    ViewDataHolder.FieldKey.FIRST_NAME,
                                    new ViewDataHolder.Field(facebookData.firstName)
                            );
                            viewDataHolder.putField(
                                    ViewDataHolder.FieldKey.LAST_NAME,
                                    new ViewDataHolder.Field(facebookData.lastName)
                            );
                            viewDataHolder.putField(
                                    ViewDataHolder.FieldKey.FACEBOOK_TOKEN,
                                    new ViewDataHolder.Field(facebookToken)
                            );
                            viewDataHolder.putField(
                                    ViewDataHolder.FieldKey.FACEBOOK_GENDER,
                                    new ViewDataHolder.Field(facebookData.gender)
                            );
                        }
                        RegistrationActivity.startActivity(LoginActivity.this, viewDataHolder);
                    }
                });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "email, first_name, last_name, gender");
        request.setParameters(parameters);
        request.executeAsync();
    }

    private void clearViews() {
        viewHolder.activity_login_login_flt.getEditText().setText("");
        viewHolder.activity_login_password_flt.getEditText().setText("");
        clearEmailError();
    }

    @Override
    public void logoutFacebookButton() {
        // Any exception from the logout is printed and ignored so callers such as onResume carry
        // on.
        try {
            LoginManager.getInstance().logOut();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showAccountActivationDialog(String message, String email) {
        Logger.d(TAG, "showAccountActivationDialog: " + message);
        // Built with tag 3, which onFragmentInteraction uses to route resend and email actions to
        // the presenter.
        new AccountInactiveDialogModel.Builder(this)
                .text(message)
                .submitMode(4L)
                .positiveButton(R.string.btn_resend_activation_email)
                .title(R.string.lbl_account_activation)
                .email(email)
                .cancelable(true)
                .cancelableOnTouchOutside(true)
                .style(R.style.AppThemeDialog)
                .build(3)
                .show(getSupportFragmentManager(), "");
    }

    @Override
    public void dictionariesReady() {
        EditText editText = (EditText) viewHolder.activity_login_login_flt.getEditText();
        LoginPagePhonePrefixAdapter phonePrefixAdapter = getPrefixAdapter();
        AutoCompleteTextView editTextField = (AutoCompleteTextView) editText;
        // Suggestions appear after a single typed character.
        editTextField.setThreshold(1);
        editTextField.setAdapter(phonePrefixAdapter);
    }

    private LoginPagePhonePrefixAdapter getPrefixAdapter() {
        LoginPagePhonePrefixAdapter adapter = new LoginPagePhonePrefixAdapter(getViewContext());
        DictionaryPhonePrefixWs[] prefixes = presenter.getPhonePrefixes();
        // When the presenter has no prefixes, the adapter is returned empty.
        if (Collections.isEmpty(prefixes)) {
            return adapter;
        }

        ArrayList<PhonePrefixItem> allSupportedPrefixes = new ArrayList<>();

        PhonePrefixItem tempPrefixItem;
        DictionaryPhonePrefixWs tempPrefix;

        // Copies each dictionary entry's id, code and name into an adapter item, keeping the
        // presenter's order.
        for (int i = 0; i < prefixes.length; i++) {
            tempPrefix = prefixes[i];
            tempPrefixItem = new PhonePrefixItem();
            tempPrefixItem.setId(tempPrefix.getId());
            tempPrefixItem.setCode(tempPrefix.getCode());
            tempPrefixItem.setName(tempPrefix.getName());
            allSupportedPrefixes.add(tempPrefixItem);
        }
        adapter.setAllItems(allSupportedPrefixes);
        return adapter;
    }

    @Override
    public void onFragmentInteraction(BaseDialogFragment dlg, int resultCode, Object data) {
        // tag 2: forgotten password dialog, tag 3: account inactive dialog
        if (dlg.currentTag == 2 && resultCode == 0) {
            presenter.remindPassword((String) data);
        } else if (dlg.currentTag == 3) {

            // For the account-inactive dialog, 0 resends activation and 2 sends the user email;
            // other codes are ignored.
            if (resultCode == 0) {
                presenter.sendActivationEmail();
            } else if (2 == resultCode) {
                presenter.sendUserEmail();
            }
        }
    }

    /**
     * Starts new {@link LoginActivity}, passing the vertical position of the splash logo.
     *
     * @param activity     starting activity
     * @param logoImageView logo view whose Y position is passed on
     */
    public static void start(Activity activity, View logoImageView) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // Passes the logo's Y position as a float extra under this key.
        intent.putExtra("LOGO_POSITION_FROM_SPLASH", logoImageView.getY());
        activity.startActivity(intent);
    }

    /********************************************************************************************************
     * ViewHolder
     ********************************************************************************************************/

    class ViewHolder {

        @BindView(R.id.background) View root;
        @BindView(R.id.image1) ImageView bannerImage1;
        @BindView(R.id.image2) ImageView bannerImage2;
        @BindView(R.id.image3) ImageView bannerImage3;
        @BindView(R.id.viewAnimator) ViewAnimator viewAnimator;

        @BindView(R.id.activity_login_login_flt) TextInputLayout activity_login_login_flt;
        @BindView(R.id.activity_login_password_flt) TextInputLayout activity_login_password_flt;
        @BindView(R.id.login_progress) FrameLayout loginFrame;
        @BindView(R.id.dots) TabLayout dots;

        @BindView(R.id.login_button) Button loginButton;
        @BindView(R.id.login_facebook_button) LoginButton fbLoginButton;
        @BindView(R.id.progress_center) ProgressBar progressBarCenter;
        @BindView(R.id.constraint) ConstraintLayout constraint;
        private Unbinder unbinder;

        public void bind(GenericActivity activity) {
            // Must run after setContentView; the returned unbinder is needed by unbind, which may
            // be called only once.
            unbinder = ButterKnife.bind(this, activity);
        }

        public void unbind() {
            unbinder.unbind();
        }

        @OnClick(R.id.go_to_login_button)
        public void showSecondScreen() {
            // Clears the fields and error before the move so the second arrangement starts empty.
            clearViews();

            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(getViewContext(), R.layout.activity_login_second_screen);

            isFirstScreen = false;

            ChangeBounds changeBounds = new ChangeBounds();
            changeBounds.setInterpolator(new LinearInterpolator());
            changeBounds.setDuration(ANIMATION_TIME);
            // The delayed transition must begin before applyTo so the constraint change is
            // animated over 500 ms instead of jumping.
            TransitionManager.beginDelayedTransition(viewHolder.constraint, changeBounds);

            constraintSet.applyTo(viewHolder.constraint);

            // Records the second screen under its own analytics name.
            GtmUtil.sendGtmScreens(getApplicationContext(), getString(R.string.screen_login_2));
        }

        @OnClick({R.id.login_button})
        public void onLoginClicked(View view) {
            loginClick();
        }

        @OnClick({R.id.forgoten_pass})
        public void onForgottenClicked(View view) {
            // Built with tag 2 and not cancelable, so it closes only through its buttons; a 0
            // result sends the address to remindPassword.
            new AccountForgottenPasswordDialogModel.Builder(LoginActivity.this)
                    .title(getString(R.string.lbl_forgotenPassword_title))
                    .text(getViewContext().getString(R.string.dialog_info_reset_password_msg2))
                    .submitMode(4L)
                    .positiveButton(R.string.dialog_info_send)
                    .cancelable(false)
                    .cancelableOnTouchOutside(false)
                    .style(R.style.AppThemeDialog)
                    .build(2)
                    .show(getSupportFragmentManager(), "");
        }

        @OnClick({R.id.register_button, R.id.login_register_textview})
        public void onRegisterClicked(View view) {
            RegistrationActivity.startActivity(LoginActivity.this);
        }
    }

    /********************************************************************************************************
     * animation
     ********************************************************************************************************/

    public void repeatAnim() {
        // A fresh Timer is needed on each call because cancel makes the old one unusable.
        timer = new Timer();

        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Read into a local once, so a handler cleared by onDestroy between the check and
                // the post cannot be used.
                Handler currentHandler = handler;
                if (currentHandler == null) {
                    return;
                }
                currentHandler.post(new Runnable() {
                    public void run() {
                        // Runs on the main thread; the null checks skip the step after onDestroy,
                        // and the flag skips it after a manual swipe.
                        if (viewHolder != null && viewHolder.viewAnimator != null && timer != null) {
                            if (isAutomaticallyScrolled) {
                                updateNextAnimation();
                                viewHolder.viewAnimator.showNext();
                                viewHolder.dots.getTabAt(viewHolder.viewAnimator.getDisplayedChild()).select();
                            }
                        }
                    }
                });
            }
        };
        isAutomaticallyScrolled = true;
        // First advance after six seconds, then one every six seconds.
        timer.schedule(timerTask, 6000, 6000);
    }

    private void updateNextAnimation() {
        // Animations are reloaded on each call so forward and backward moves can swap directions.
        viewHolder.viewAnimator.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_left));
        viewHolder.viewAnimator.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_right));
    }

    private void updatePreviousAnimation() {
        viewHolder.viewAnimator.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right));
        viewHolder.viewAnimator.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_left));
    }

    private void stopTimer() {
        if (timer != null) {
            // Cancels only while automatic scrolling is on, and clears the flag so an
            // already-posted step is skipped.
            if (isAutomaticallyScrolled) {
                timer.cancel();
                isAutomaticallyScrolled = false;
            }
        }
    }

    /********************************************************************************************************
     * screens
     ********************************************************************************************************/

    public void showFirstScreen() {
        ConstraintSet constraintSet = new ConstraintSet();
        // Restores the first arrangement's constraints from the original layout, animated the same
        // way as showSecondScreen.
        constraintSet.clone(getViewContext(), R.layout.activity_login);

        isFirstScreen = true;

        ChangeBounds changeBounds = new ChangeBounds();
        changeBounds.setInterpolator(new LinearInterpolator());
        changeBounds.setDuration(ANIMATION_TIME);
        TransitionManager.beginDelayedTransition(viewHolder.constraint, changeBounds);
        constraintSet.applyTo(viewHolder.constraint);

        GtmUtil.sendGtmScreens(getApplicationContext(), getString(R.string.screen_login_1));
        // Centres the title again after the layout change.
        centerToolbarTitle(findViewById(R.id.activity_login_toolbar));
    }

    public class ETWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(final CharSequence cs, final int arg1, final int arg2, final int arg3) {

        }

        @Override
        public void onTextChanged(final CharSequence cs, final int arg1, final int arg2, final int arg3) {
            EditText editTextLogin = viewHolder.activity_login_login_flt.getEditText();
            // arg3 is the number of characters just inserted; typing a single "0" into an empty
            // field turns it into "+" with the cursor after it, and the nested change this causes
            // does not match because the text is then "+".
            if (arg3 == 1 && "0".equals(cs.toString())) {
                editTextLogin.setText("+");
                editTextLogin.setSelection(1);
            }
        }

        @Override
        public void afterTextChanged(final Editable arg0) {
            // Any edit removes the email error shown by the last attempt.
            clearEmailError();
        }
    }

    public void showAccountDeepLinkDialog(final AccountActivationWS token) {

        // Skips the dialog when one tagged "activation" is already showing, so a repeated link
        // does not stack a second copy.
        if (getSupportFragmentManager().findFragmentByTag("activation") == null) {
            new DeepLinkActivationDialogModel.Builder(this)
                    .token(token)
                    .cancelable(false)
                    .cancelableOnTouchOutside(false)
                    .style(R.style.AppThemeDialog)
                    .build(4)
                    .show(getSupportFragmentManager(), "activation");
        }
    }
}
