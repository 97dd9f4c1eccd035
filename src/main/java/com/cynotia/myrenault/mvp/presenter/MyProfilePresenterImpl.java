/*
 * Presenter for the profile preview: it joins the account loaded by the profile interactor with
 * dictionaries downloaded by `DictionariesInteractor`, and the converter uses those dictionaries
 * to turn the account into view data. In `onResume` the view's functions are blocked and both
 * listeners are registered. If no dictionaries are cached, a download starts; otherwise the
 * profile renders at once. Account data arrives through `onUserProfileSuccess` or `setAccount`,
 * and dictionaries through `onDictionaryDownloadComplete`. Both paths end in `updateProfile`, the
 * only place that unblocks the view. `onPause` unregisters both listeners.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.MyProfileInteractor;
import com.cynotia.myrenault.interactor.impl.DictionariesInteractor;
import com.cynotia.myrenault.interactor.impl.MyProfileInteractorImpl;
import com.cynotia.myrenault.model.converter.AccountMyProfileConverter;
import com.cynotia.myrenault.model.ui.Dictionary;
import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;
import com.cynotia.myrenault.mvp.cotract.profile.preview.MyProfilePresenter;
import com.cynotia.myrenault.mvp.cotract.profile.preview.MyProfileView;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.Logger;

import java.util.Map;

public class MyProfilePresenterImpl extends MyProfilePresenter
        implements MyProfileInteractor.OnServiceListener, DictionariesInteractor.GetDictionaryCallback {

    private static final Class<?> TAG = MyProfilePresenterImpl.class;

    private MyProfileView profileView;
    private MyProfileInteractor profileInteractor;
    /**
     * Built eagerly; its listener is attached and detached with the view's context on each resume
     * and pause.
     */
    private DictionariesInteractor getDictionariesInteractor = new DictionariesInteractor();

    private AccountWS account;
    /**
     * Starts empty, so the first `onResume` sees no dictionaries and starts a download.
     */
    private Dictionary currentDictionaries = new Dictionary();

    /**
     * Receives the downloaded dictionaries before any conversion that needs them.
     */
    private AccountMyProfileConverter converter = new AccountMyProfileConverter();

    public MyProfilePresenterImpl(MyProfileView view) {
        this.profileView = view;
        this.profileInteractor = new MyProfileInteractorImpl(profileView.getViewContext());
    }

    @Override
    public AccountWS getAccount() {
        return this.account;
    }

    @Override
    public void onEditClicked() {
        profileView.navigateToEditActivity();
    }

    @Override
    public void onPrivacyPolicyClicked() {
        profileView.openPrivacyPolicy();
    }

    @Override
    public void callAccountService() {
        this.profileInteractor.callUserProfileService();
    }

    @Override
    public void onRefreshClicked() {
        // The view is null after `onDestroy`, so a refresh then does nothing.
        if (this.profileView != null) {
            this.profileView.showLoadingLayout();
            this.callAccountService();
        }
    }

    @Override
    public void onPause(Context context) {
        super.onPause(context);
        this.profileInteractor.unregisterListener();
        this.getDictionariesInteractor.unregister(this.profileView.getViewContext());
    }

    @Override
    public void onResume(Context context) {
        super.onResume(context);
        // Stays blocked until `updateProfile` runs; the two error callbacks show an error layout
        // but do not unblock.
        this.profileView.blockFunctions();
        this.profileInteractor.registerListener(this);
        this.getDictionariesInteractor.register(this.profileView.getViewContext(), this);
        // Cached dictionaries let the screen re-render on resume without a download; the account
        // used is whatever `account` currently holds.
        if (Collections.isEmpty(currentDictionaries.getCurrentDictionaries())) {
            this.profileView.showLoadingLayout();
            this.getDictionariesInteractor.invoke();
        } else {
            this.updateProfile();
        }
    }

    @Override
    public void onDestroy(Context context) {
        this.profileInteractor = null;
        this.getDictionariesInteractor = null;
        this.profileView = null;
        this.account = null;
        // The dictionary map is emptied in place before the reference is dropped.
        this.currentDictionaries.getCurrentDictionaries().clear();
        this.currentDictionaries = null;
        this.converter = null;
    }

    @Override
    public void onUserProfileSuccess(AccountWS result) {
        convertAccountToUi(result);
    }

    @Override
    public void convertAccountToUi(AccountWS result) {
        Logger.d(TAG, "convertAccountToUi");


        // The account is stored first, so whichever path renders next uses it.
        this.account = result;
        // update view
        if (this.currentDictionaries != null && Collections.isNotEmpty(currentDictionaries.getCurrentDictionaries())) {
            updateProfile();
        } else {
            this.getDictionariesInteractor.invoke();
        }
    }

    @Override
    public void onUserProfileError(Throwable e) {
        if (this.profileView != null) {
            this.profileView.showSnackbarErrorLoading(R.string.toast_info_profile_loading_error);
            this.profileView.showErrorLayout();
        }
    }

    @Override
    public void onDictionaryDownloadComplete(Map<String, DictionaryWS[]> dictionary) {

        this.currentDictionaries.setCurrentDictionaries(dictionary);

        this.currentDictionaries.setCurrentDictionaries(dictionary);
        // The converter needs the dictionaries before `updateProfile` converts the account.
        this.converter.setDictionary(dictionary);
        this.updateProfile();
    }

    /**
     * Converts the current account, shows the normal layout and re-enables functions blocked in
     * `onResume`. It does nothing once the view is gone.
     */
    private void updateProfile() {
        if (this.profileView != null) {
            this.profileView.setProfileInformation(converter.convert(this.account));
            this.profileView.showNormalLayout();
            this.profileView.unblockFunctions();
        }
    }

    @Override
    public void onDictionaryDownloadError(Exception e) {
        Logger.d(TAG, "onDictionaryDownloadError");
        if (this.profileView != null) {
            this.profileView.showSnackbarErrorLoading(R.string.toast_info_dictionaries_error);
            profileView.showErrorLayout();
        }
    }

    @Override
    public Dictionary getCurrentDictionaries() {
        return this.currentDictionaries;
    }

    @Override
    public void setAccount(AccountWS account) {
        // A non-null account is only stored, not rendered. A null account triggers a fresh service
        // call whose success callback stores and renders it.
        if (account != null) {
            this.account = account;
        } else {
            this.callAccountService();
        }
    }
}
