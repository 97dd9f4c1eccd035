/*
 * Fetches dealer details and converts them into a MyDealer with an icon resource id on each
 * service, caching the result under a per-language key. A non-success response emits the cached
 * copy, which may be null, and then an error. On success, the dealer's unique id is recorded as
 * "local_dealer_id" on the account, the cache is saved, and the model is emitted followed by
 * onSuccess. Exceptions go to onError and are not rethrown.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.converter.DealerDetailsConverter;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.model.webservice.dao.DealerService;
import com.cynotia.myrenault.model.webservice.domain.Dealer;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.Cache;
import com.cynotia.myrenault.util.DateTimeUtil;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.account.AccountManagerWrapper;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.UnauthorizedException;
import com.cynotia.myrenault.util.resource.ResourceMapperImpl;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import java.net.HttpURLConnection;
import java.util.List;

import retrofit.GsonConverterFactory;
import retrofit.Response;

public class MyDealerDetailsTask extends Task<MyDealer> {

    private static final Class<?> TAG = MyDealerDetailsTask.class;
    private UiConverter<MyDealer, Dealer> mConverter = null;
    private ResourceMapperImpl mMapper = null;

    /**
     * The Context is needed here to build the icon mapper from the dealer_services_local_icons
     * array, with ic_service_placeholder as its placeholder drawable.
     */
    public MyDealerDetailsTask(Context context) {
        super();
        mConverter = new DealerDetailsConverter();
        mMapper = new ResourceMapperImpl(context, R.array.dealer_services_local_icons, R.drawable.ic_service_placeholder);
    }

    @Override
    protected void doWork(Context context, ProgressManager<MyDealer> mgr, CancelationToken ct) throws Exception {

        String cacheKey = "_cachedDealer";
        // For language "en" this gives "en_cachedDealer", so each language keeps its own copy.
        cacheKey = LanguageSelector.mapLanguage() + cacheKey;

        try {
            // One synchronous chain: a service with a Gson converter and the InterceptorFactory
            // interceptors, then the request with language, app version and an offset value, then
            // execute.
            Response<Dealer> execute = RetrofitRepositoryFactory.createRetrofitService(
                    DealerService.class,
                    context.getString(R.string.services_url),
                    GsonConverterFactory.create(),
                    InterceptorFactory.create(context)).
                    getDealerDetailsSync(LanguageSelector.mapLanguage(), AppVersion.getAppVersion(context), DateTimeUtil.getOffset(2)).execute();

            if (!execute.isSuccess()) {
                Logger.d(TAG, "Webservice error " + mgr);

                // 1.load data from cache
                mgr.onNext(Cache.<MyDealer>load(context, cacheKey));
                // 2.send error observable
                mgr.onError(getException(execute.code()));
                return;
            }

            Dealer body = execute.body();
            MyDealer convert = mConverter.convert(body);

            // map services icons
            mapIcons(convert);
            // A null conversion clears the stored dealer id rather than leaving an old one in
            // place.
            if (convert != null) {
                String id = convert.getUniqueId();
                AccountManagerWrapper.setValue(context, "local_dealer_id", id);
            } else {
                AccountManagerWrapper.setValue(context, "local_dealer_id", null);
            }

            // Saved after mapIcons, so the cached copy that the error path serves already carries
            // icon ids.
            Cache.save(context, convert, cacheKey);
            mgr.onNext(convert);
            mgr.onSuccess();
        } catch (Exception e) {
            // Includes failures from Cache.load on the error path, in which case nothing is
            // emitted through onNext before the error.
            mgr.onError(e);
        }
    }

    /**
     * Map icon resources to dealer services
     */
    private void mapIcons(MyDealer dealer) {
        if (dealer == null) {
            return;
        }

        List<com.cynotia.myrenault.model.ui.DealerService> services = dealer.getServices();
        if (services == null) {
            return;
        }

        for (com.cynotia.myrenault.model.ui.DealerService service : services) {
            service.setResIconId(mMapper.getValue(service.getId()));
        }
    }

    /**
     * Same mapping as in LogoutTask: 401 gives UnauthorizedException and other codes a bare
     * RuntimeException.
     */
    private RuntimeException getException(int code) {
        if (code == HttpURLConnection.HTTP_UNAUTHORIZED)
            return new UnauthorizedException();
        return new RuntimeException();
    }
}
