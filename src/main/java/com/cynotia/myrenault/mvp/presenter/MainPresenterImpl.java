/*
 * Backs the main bottom-bar screen by building the pager adapter and three interactors, loading
 * the user profile, logging out, and saving or clearing a cached photo. init must run first, since
 * every other method uses objects it creates. Profile and logout listeners are added in onResume
 * and removed in onPause, and their results reach the view only while it is still set. After
 * onDestroy the presenter holds no view, adapter or interactors.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.cynotia.myrenault.interactor.CachePhotoInteractor;
import com.cynotia.myrenault.interactor.LogoutInteractor;
import com.cynotia.myrenault.interactor.MyProfileInteractor;
import com.cynotia.myrenault.interactor.impl.CachePhotoInteractorImpl;
import com.cynotia.myrenault.interactor.impl.LogoutInteractorImpl;
import com.cynotia.myrenault.interactor.impl.MyProfileInteractorImpl;
import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.mvp.cotract.bottom_bar.main.MainPresenter;
import com.cynotia.myrenault.mvp.cotract.bottom_bar.main.MainView;
import com.cynotia.myrenault.ui.adapters.MainPagerAdapter;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.errors.ErrorMessageFactory;

public class MainPresenterImpl extends MainPresenter implements MyProfileInteractor.OnServiceListener, LogoutInteractor.OnServiceListener {

    public static final Class<?> TAG = MainPresenterImpl.class;
    private MainView mainView;
    private MainPagerAdapter pageAdapter;

    private MyProfileInteractor profileInteractor;
    private LogoutInteractor logoutInteractor;
    private CachePhotoInteractor cachePhotoInteractor;

    public MainPresenterImpl(MainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void init(final AppCompatActivity activity) {
        // The interactors receive the application context, so none of them keeps a reference to
        // the activity itself.
        this.pageAdapter = new MainPagerAdapter(activity, activity.getSupportFragmentManager());
        this.profileInteractor = new MyProfileInteractorImpl(activity.getApplicationContext());
        this.logoutInteractor  = new LogoutInteractorImpl(activity.getApplicationContext());
        this.cachePhotoInteractor = new CachePhotoInteractorImpl(activity.getApplicationContext());
        mainView.setAdapter(pageAdapter);
    }

    @Override
    public Fragment getFragment(int position) {
        // Delegates to the adapter, so it works only between init and onDestroy.
        return pageAdapter.getItem(position);
    }

    @Override
    public void loadProfile() {
        if (mainView != null) {
            // The view is told loading has started before the request is sent; the result arrives
            // in onUserProfileSuccess or onUserProfileError.
            mainView.onAccountLoadStart();
        }
        profileInteractor.callUserProfileService();
    }

    @Override
    public void performLogout() {
        logoutInteractor.callLogoutService();
    }

    @Override
    public void deleteCachedBitmap() {
        // Uses the same savePhoto call as saveBitmapToFile, with null in place of a URL.
        cachePhotoInteractor.savePhoto(null);
    }

    @Override
    public void saveBitmapToFile(String url) {
        cachePhotoInteractor.savePhoto(url);
    }

    @Override
    public void onDestroy(Context context) {
        // mainView is cleared first so later callbacks skip the view, and each interactor's clear
        // runs before its reference is dropped.
        this.mainView = null;
        this.pageAdapter = null;
        profileInteractor.clear();
        profileInteractor = null;
        logoutInteractor.clear();
        logoutInteractor = null;
        cachePhotoInteractor = null;
    }

    @Override
    public void onPause(Context context) {
        super.onPause(context);
        profileInteractor.unregisterListener();
        logoutInteractor.unregisterListener();
    }

    @Override
    public void onResume(Context context) {
        super.onResume(context);
        profileInteractor.registerListener(this);
        logoutInteractor.registerListener(this);
    }

    @Override
    public void onUserProfileSuccess(AccountWS accountWS) {
        Logger.d(TAG, "onUserProfileSuccess");
        if (mainView != null) {
            mainView.onAccountLoadSuccess(accountWS);
        }
    }

    @Override
    public void onUserProfileError(Throwable error) {
        Logger.d(TAG, "onUserProfileError");
        if (mainView != null) {
            // ErrorMessageFactory maps the throwable to a message resource id; the view receives
            // the id, not text.
            mainView.onAccountLoadError(ErrorMessageFactory.createMessage(error));
        }
    }

    @Override
    public void onLogoutSuccess(String message) {
        if(mainView != null){
            // A successful logout closes the screen; the server message is not shown.
            mainView.cleanAndClose();
        }
    }

    @Override
    public void onLogoutError(Throwable error) {
        if(mainView != null){
            mainView.onLogoutError();
        }

    }
}
