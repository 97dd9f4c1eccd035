/*
 * Loads the refer-a-friend configuration for the menu screen and shows or hides its button from
 * the result. onStart registers the listener and starts the load, onStop removes the listener, and
 * onDestroy drops the view and interactor. A failure, a null configuration, or one reporting the
 * feature unavailable all leave the button off.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import com.cynotia.myrenault.interactor.friend_invitation.ReferFriendConfigurationInteractor;
import com.cynotia.myrenault.interactor.friend_invitation.impl.ReferFriendConfigurationInteractorImpl;
import com.cynotia.myrenault.model.ui.ReferAFriendConfig;
import com.cynotia.myrenault.mvp.cotract.bottom_bar.menu.MenuPresenter;
import com.cynotia.myrenault.mvp.cotract.dashboard_menu.MenuView;

public class MenuPresenterImpl extends MenuPresenter implements ReferFriendConfigurationInteractor.OnServiceListener {

    private static final Class<?> TAG = MenuPresenterImpl.class;

    private MenuView view = null;
    private ReferFriendConfigurationInteractor interactor;
    private ReferAFriendConfig config;

    public MenuPresenterImpl(MenuView view) {
        this.view = view;
        interactor = new ReferFriendConfigurationInteractorImpl(view.getViewContext());
    }

    /**
     * Takes the interactor from the caller instead of building one from the view's context.
     */
    public MenuPresenterImpl(MenuView view, ReferFriendConfigurationInteractor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    @Override
    public void onStart(Context context) {
        super.onStart(context);
        // Registering before loadScreenData lets the result of that load reach this presenter.
        interactor.registerListener(this);
        loadScreenData();
    }

    @Override
    public void loadScreenData() {
        interactor.loadConfiguration();
    }

    @Override
    public void onStop(Context context) {
        super.onStop(context);
        interactor.unregisterListener();
    }

    @Override
    public void onDestroy(Context context) {
        view = null;
        interactor = null;
    }


    // REFER A FRIEND CALLBACK
    @Override
    public void onReferFriendDataSuccess(ReferAFriendConfig config) {
        // Results arriving after onDestroy are ignored.
        if (view == null) return;
        if (config != null) {
            this.config = config;
            view.updateReferFriendButton(config.isReferAFriendAvailable());
        } else {
            view.updateReferFriendButton(false);
        }
    }

    @Override
    public void onReferFriendError(Throwable error) {
        if (view != null)
            view.updateReferFriendButton(false);
    }
}
