package com.cynotia.myrenault.ui.screen.profile.change_password;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.Passwords;
import com.cynotia.myrenault.mvp.cotract.profile.change_password.ChangePasswordPresenter;
import com.cynotia.myrenault.mvp.cotract.profile.change_password.ChangePasswordView;
import com.cynotia.myrenault.mvp.presenter.ChangePasswordPresenterImpl;
import com.cynotia.myrenault.ui.base.GenericActivity;
import com.cynotia.myrenault.util.ComponentUtil;
import com.cynotia.myrenault.util.Logger;

/**
 * Password change screen. The presenter does the work and calls back into the show/hide and
 * success/failure methods below.
 */
public class ChangePasswordActivity extends GenericActivity implements ChangePasswordView {

    private static final Class<?> LOG_TAG = ChangePasswordActivity.class;

    private ViewHolder viewHolder = null;
    private ChangePasswordPresenter mPresenter = null;

    public static void start(Activity context){
        final Intent intent = new Intent(context, ChangePasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        viewHolder = new ViewHolder();
        viewHolder.bind(this);

        // The view holder is bound first, because the presenter's callbacks touch the bound views.
        mPresenter = new ChangePasswordPresenterImpl(this);

        initToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.onPause(this);
    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected() {

    }

    @Override
    protected void onDestroy() {
        // Views are released before the presenter is torn down. The presenter must not call back
        // after this point, because viewHolder and mPresenter are null.
        viewHolder.unbind();
        viewHolder = null;

        mPresenter.onDestroy(this);
        mPresenter = null;

        super.onDestroy();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.change_password_toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
        }
    }

    /**
     * This is null until onCreateOptionsMenu runs. changePassword and both failure handlers use it
     * without a null check.
     */
    private MenuItem submitMenuItem;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.change_password, menu);
        submitMenuItem = menu.findItem(R.id.change_password_submit);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;

            case R.id.change_password_submit:
                changePassword();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void changePassword() {
        Logger.d(LOG_TAG, "changePassword: ");
        // Hiding submit blocks a second request while one is pending. Only the failure handlers
        // show it again, and on success the screen closes.
        hideKeyboard();
        submitMenuItem.setVisible(false);
        // Errors from the previous attempt are cleared before the new request. This way only the
        // fields flagged by the new result show a message.
        clearErrors();
        showProgress();
        mPresenter.changePassword(viewHolder.getPasswords());
    }

    @Override
    public String getScreenName() {
        return getString(R.string.screen_change_password);
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void showProgress() {
        viewHolder.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        viewHolder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onChangePassSuccess(String pMessage) {
        Logger.d(LOG_TAG, "onChangePassSuccess: " + pMessage);
        hideProgress();
        Snackbar.make(viewHolder.oldPassInputLayout, pMessage, Snackbar.LENGTH_LONG).show();

        // Handler() binds to the main looper of the calling thread. The 1500 ms delay gives the
        // snackbar time to appear before finish(), but LENGTH_LONG lasts longer, so it is cut off.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1500);
    }

    @Override
    public void onChangePassFailure(String pError) {
        Logger.d(LOG_TAG, "onChangePassFailure: " + pError);
        hideProgress();
        submitMenuItem.setVisible(true);
        Snackbar.make(viewHolder.oldPassEditText, pError, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onChangePassFailure(Passwords pPasswords) {
        Logger.d(LOG_TAG, "onChangePassFailure: " + pPasswords);
        hideProgress();
        submitMenuItem.setVisible(true);

        final Passwords.Validation validation = pPasswords.getValidation();

        // Each field gets an error only if its flag is set. Unflagged fields stay cleared from the
        // earlier clearErrors call.
        if (validation.oldPasswordError) {
            viewHolder.oldPassInputLayout.setError(validation.oldPasswordMsg);
            viewHolder.oldPassInputLayout.setErrorEnabled(true);
        }

        if (validation.newPasswordError) {
            viewHolder.newPassInputLayout.setError(validation.newPasswordMsg);
            viewHolder.newPassInputLayout.setErrorEnabled(true);
        }

        if (validation.repeatPasswordError) {
            viewHolder.repeatPassInputLayout.setError(validation.repeatPasswordMsg);
            viewHolder.repeatPassInputLayout.setErrorEnabled(true);
        }
    }

    private void clearErrors() {
        viewHolder.oldPassInputLayout.setErrorEnabled(false);
        viewHolder.newPassInputLayout.setErrorEnabled(false);
        viewHolder.repeatPassInputLayout.setErrorEnabled(false);
    }

    /**
     * The fields are filled and nulled by the generated binding class in the same package, which
     * is why they are not private.
     */
    public static class ViewHolder {

        private Unbinder unbinder;

        @BindView(R.id.old_password_input_layout)
        protected TextInputLayout oldPassInputLayout = null;

        @BindView(R.id.old_password_edit_text)
        protected EditText oldPassEditText = null;

        @BindView(R.id.new_password_input_layout)
        protected TextInputLayout newPassInputLayout = null;

        @BindView(R.id.new_password_edit_text)
        protected EditText newPassEditText = null;

        @BindView(R.id.repeat_password_input_layout)
        protected TextInputLayout repeatPassInputLayout = null;

        @BindView(R.id.repeat_password_edit_text)
        protected EditText repeatPassEditText = null;

        @BindView(R.id.change_password_progress)
        protected ProgressBar progressBar = null;

        public void bind(GenericActivity activity) {
            unbinder = ButterKnife.bind(this, activity);
        }

        public void unbind() {
            unbinder.unbind();
        }

        /**
         * Reads the text at call time, so it must be called before unbind nulls the edit texts.
         */
        public Passwords getPasswords() {
            return new Passwords()
                    .setOldPassword(ComponentUtil.getText(oldPassEditText))
                    .setNewPassword(ComponentUtil.getText(newPassEditText))
                    .setRepeatPassword(ComponentUtil.getText(repeatPassEditText));
        }
    }
}
