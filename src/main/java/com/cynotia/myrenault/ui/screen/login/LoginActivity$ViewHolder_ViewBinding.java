/*
 * Connects the login screen's view holder to its layout. The constructor looks up each required
 * view by id, stores it in the holder's fields, and wires five click listeners that forward to the
 * holder's handler methods. The clickable views are also kept in this object's own fields so that
 * unbind can later detach their listeners. The constructor must run with the inflated layout
 * before any holder field is read, and unbind may run only once afterwards.
 */
package com.cynotia.myrenault.ui.screen.login;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ViewAnimator;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.cynotia.myrenault.R;

public class LoginActivity$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind, so a null value marks the binding as already released.
     */
    private LoginActivity.ViewHolder target;
    /**
     * Kept only so unbind can remove the click listeners; apart from the login button, these views
     * have no field in the holder.
     */
    private View loginButtonClickView;
    private View goToLoginButtonView;
    private View forgottenPassView;
    private View registerButtonView;
    private View registerTextView;

    public LoginActivity$ViewHolder_ViewBinding(LoginActivity.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing from source and names the field in the
        // message, so a layout without one of these ids fails here rather than later with a null
        // field.
        target.root = Utils.findRequiredView(source, R.id.background, "field 'root'");
        target.bannerImage1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'bannerImage1'", ImageView.class);
        target.bannerImage2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'bannerImage2'", ImageView.class);
        target.bannerImage3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'bannerImage3'", ImageView.class);
        target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
        target.activity_login_login_flt = Utils.findRequiredViewAsType(source, R.id.activity_login_login_flt, "field 'activity_login_login_flt'", TextInputLayout.class);
        target.activity_login_password_flt = Utils.findRequiredViewAsType(source, R.id.activity_login_password_flt, "field 'activity_login_password_flt'", TextInputLayout.class);
        target.loginFrame = Utils.findRequiredViewAsType(source, R.id.login_progress, "field 'loginFrame'", FrameLayout.class);
        target.dots = Utils.findRequiredViewAsType(source, R.id.dots, "field 'dots'", TabLayout.class);
        View view;
        // The login button is both stored and given a click handler, so it is found once and then
        // cast; the description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onLoginClicked'");
        target.loginButton = Utils.castView(view, R.id.login_button, "field 'loginButton'", Button.class);
        loginButtonClickView = view;
        // The debouncing listener drops a click that arrives before the previous click's reset has
        // run, so a quick double tap calls onLoginClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.onLoginClicked(arg0);
            }
        });
        target.fbLoginButton = Utils.findRequiredViewAsType(source, R.id.login_facebook_button, "field 'fbLoginButton'", LoginButton.class);
        target.progressBarCenter = Utils.findRequiredViewAsType(source, R.id.progress_center, "field 'progressBarCenter'", ProgressBar.class);
        target.constraint = Utils.findRequiredViewAsType(source, R.id.constraint, "field 'constraint'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.go_to_login_button, "method 'showSecondScreen'");
        goToLoginButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.showSecondScreen();
            }
        });
        view = Utils.findRequiredView(source, R.id.forgoten_pass, "method 'onForgottenClicked'");
        forgottenPassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.onForgottenClicked(arg0);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_button, "method 'onRegisterClicked'");
        registerButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.onRegisterClicked(arg0);
            }
        });
        // Second view with the same handler: the register button and this text view both open
        // registration.
        view = Utils.findRequiredView(source, R.id.login_register_textview, "method 'onRegisterClicked'");
        registerTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.onRegisterClicked(arg0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity.ViewHolder target = this.target;
        // Guards against a second unbind, which would otherwise fail later on the already-nulled
        // listener views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the holder's fields lets the views be released even while the holder itself
        // stays reachable.
        target.root = null;
        target.bannerImage1 = null;
        target.bannerImage2 = null;
        target.bannerImage3 = null;
        target.viewAnimator = null;
        target.activity_login_login_flt = null;
        target.activity_login_password_flt = null;
        target.loginFrame = null;
        target.dots = null;
        target.loginButton = null;
        target.fbLoginButton = null;
        target.progressBarCenter = null;
        target.constraint = null;

        // Each anonymous listener holds target, so it is detached before the view reference is
        // dropped; otherwise the views would keep the holder reachable.
        loginButtonClickView.setOnClickListener(null);
        loginButtonClickView = null;
        goToLoginButtonView.setOnClickListener(null);
        goToLoginButtonView = null;
        forgottenPassView.setOnClickListener(null);
        forgottenPassView = null;
        registerButtonView.setOnClickListener(null);
        registerButtonView = null;
        registerTextView.setOnClickListener(null);
        registerTextView = null;
    }
}
