/*
 * Presenter for the dealer screen: it asks the interactor for the user's dealer, caches the result
 * and hands it to the view, and builds a map image URL from the dealer's coordinates. The cached
 * dealer is shared state: it is filled by `onMyDealerSuccess` or `setDefaultDealer`, and read by
 * `loadData`, `refresh` and `getMyDealer`. The presenter registers as the interactor's listener in
 * `onResume` and unregisters in `onPause`. `onDestroy` drops every reference, so no other method
 * may be called after it.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.MyDealerInteractor;
import com.cynotia.myrenault.interactor.impl.MyDealerInteractorImpl;
import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.mvp.cotract.bottom_bar.dealer.MyDealerPresenter;
import com.cynotia.myrenault.mvp.cotract.bottom_bar.dealer.MyDealerView;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.errors.ErrorMessageFactory;

public class MyDealerPresenterImpl extends MyDealerPresenter implements MyDealerInteractor.OnServiceListener {
    /**
     * Class object used as the log tag for `Logger.d`.
     */
    private static final Class<?> TAG = MyDealerPresenterImpl.class;

    private MyDealerView view;
    private MyDealerInteractor dealerInteractor;

    /**
     * Null means nothing is loaded yet, so `loadData(false)` still goes to the interactor.
     */
    private MyDealer dealer = null;
    /**
     * Passed as the third format argument of the map URL.
     */
    private static final String MAP_SIZE = "600x300";

    public MyDealerPresenterImpl(MyDealerView view) {
        this.view = view;
        this.dealerInteractor = new MyDealerInteractorImpl(view.getViewContext());
    }

    @Override
    public void onResume(Context context) {
        super.onResume(context);
        dealerInteractor.registerListener(this);
    }

    @Override
    public void onPause(Context context) {
        super.onPause(context);
        dealerInteractor.unregisterListener();
    }

    @Override
    public void onDestroy(Context context) {
        this.view = null;
        this.dealer = null;
        // The interactor is cleared before its reference is dropped. Later calls to `loadData` or
        // `getMapUrl` would throw NullPointerException.
        dealerInteractor.clear();
        this.dealerInteractor = null;
    }

    @Override
    public void loadData(boolean refresh) {
        // Example: the first `loadData(false)` finds `dealer` null, shows progress and calls the
        // service. A second `loadData(false)` after success skips the request and redisplays the
        // cached dealer. `loadData(true)` always calls the service.
        if (dealer == null || refresh) {
            view.showProgress();
            dealerInteractor.callDealer();
        } else {
            view.onLoadingSuccess(dealer);
        }
    }

    @Override
    public void onMyDealerSuccess(MyDealer result) {
        Logger.d(TAG, "onMyDealerSuccess");
        this.dealer = result;

        // The view may already be null if the result arrives after `onDestroy`, but the result is
        // still cached.
        if(this.view != null) {
            this.view.showNormal();
            this.view.onLoadingSuccess(dealer);
        }
    }

    @Override
    public void onMyDealerError(Throwable e) {
        Logger.d(TAG, "onMyDealerError");
        if(this.view != null) {
            // The raw throwable is turned into a user-facing message; the cached dealer is left as
            // it was.
            this.view.onLoadingFailure(ErrorMessageFactory.createMessage(e));
        }
    }

    @Override
    public MyDealer getMyDealer() {
        return dealer;
    }

    @Override
    public void setDefaultDealer(MyDealer favoriteDealer) {
        // Replacing the cache means the next `loadData(false)` shows this dealer without a
        // request.
        this.dealer = favoriteDealer;
    }

    @Override
    public void refresh() {
        // Redisplays whatever is cached, which may be null if nothing has loaded yet.
        view.onLoadingSuccess(dealer);
    }

    @Override
    public String getMapUrl(MyDealer myDealer) {
        // A null dealer yields a null URL instead of a formatted one.
        if(myDealer == null) return null;

        Context context = view.getViewContext();

        String url = context.getString(R.string.maps_url);
        String label = context.getString(R.string.maps_label);
        String marker = context.getString(R.string.maps_marker);
        String zoom = context.getString(R.string.maps_zoom);
        String key = context.getString(R.string.maps_api_key);


        // `maps_url` is a format string with nine placeholders, filled in this order: latitude,
        // longitude, size, marker, label, latitude and longitude again, zoom, key. A resource
        // whose placeholder count or order differs would produce a wrong URL or a format
        // exception.
        return String.format(url,
                myDealer.getLatitude(),
                myDealer.getLongitude(),
                MAP_SIZE,
                marker,
                label,
                myDealer.getLatitude(),
                myDealer.getLongitude(),
                zoom,
                key);
    }
}
