/*
 * Loads the list of dealer services from the web service in the current language, turns it into
 * dealer list view models with local icon ids, and hands it to the progress manager. A successful
 * result is written to a per-language cache before it is emitted. The catch block reads that cache
 * back when the request, conversion or saving throws. A non-success HTTP response does not look at
 * the cache; it is reported as an error whose exception is chosen from the status code.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.cynotia.material_ui.dialogs.RenaultDealerListAdapter.RenaultDealerListViewModel;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.converter.DealerServicesConverter;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.webservice.domain.DealerService;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.Cache;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.UnauthorizedException;
import com.cynotia.myrenault.util.resource.ResourceMapper;
import com.cynotia.myrenault.util.resource.ResourceMapperImpl;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import java.util.List;

import retrofit.GsonConverterFactory;
import retrofit.Response;

public class DealerServicesTask extends Task<List<RenaultDealerListViewModel>> {
    public static final String CACHE_DEALER_SERVICES_NAME = "DealerServices";
    private static final Class<?> TAG = DealerServicesTask.class;
    private String mRegion = null;
    private UiConverter<List<RenaultDealerListViewModel>, List<DealerService>> mConverter = null;
    private ResourceMapper<Integer> mResourceMapper = null;

    public DealerServicesTask(Context context) {
        this(context, null);
    }

    /**
     * Builds the converter and an icon mapper from the dealer_services_local_icons array with a
     * placeholder drawable; the one-argument constructor delegates here with a null region.
     */
    public DealerServicesTask(Context context, String region) {
        mRegion = region;
        mConverter = new DealerServicesConverter();
        mResourceMapper = new ResourceMapperImpl(
                context,
                R.array.dealer_services_local_icons,
                R.drawable.ic_service_placeholder);
    }

    public void setRegion(String region) {
        mRegion = region;
    }

    @Override
    protected void doWork(Context context, ProgressManager<List<RenaultDealerListViewModel>> manager, CancelationToken token) throws Exception {
        Response<List<DealerService>> response = null;
        // The key joins the mapped language and the base name, so for a language code such as fr
        // the list is cached as fr_DealerServices, and a list fetched in one language is never
        // read back for another.
        String cacheName = LanguageSelector.mapLanguage() + "_" + CACHE_DEALER_SERVICES_NAME;
        List<RenaultDealerListViewModel> serviceList = null;

        try {
            response = RetrofitRepositoryFactory
                    .createRetrofitService(
                            com.cynotia.myrenault.model.webservice.dao.DealerService.class,
                            context.getString(R.string.services_url),
                            GsonConverterFactory.create(),
                            InterceptorFactory.create(context))
                    .getDealersServices(LanguageSelector.mapLanguage(), AppVersion.getAppVersion(context)).execute();

            if (!response.isSuccess()) {
                manager.onError(getException(response.code()));
                return;
            }

            List<DealerService> serviceWSs = response.body();
            serviceList = mConverter.convert(serviceWSs);
            mapIcons(serviceList);
            // Saving before emitting means the fallback in the catch block finds the most recently
            // converted list for this language.
            Cache.save(context, serviceList, cacheName);
            manager.onNext(serviceList);
            manager.onSuccess();
        } catch (Exception e) {
            // fall back to the cached list when the request fails
            serviceList = (List<RenaultDealerListViewModel>) Cache.load(context, cacheName);
            // Only a cache miss passes the original exception on; a cache hit is reported as a
            // normal success, so observers cannot tell cached data from fresh data.
            if (serviceList != null) {
                manager.onNext(serviceList);
                manager.onSuccess();
            } else {
                manager.onError(e);
            }
        }
    }

    /**
     * Sets each view model's local icon id by looking up the model's id in the icon mapper; a null
     * list is left alone.
     */
    private void mapIcons(List<RenaultDealerListViewModel> list) {
        if (list == null)
            return;

        for (RenaultDealerListViewModel vm : list) {
            vm.localIconId = mResourceMapper.getValue(vm.id);
        }
    }

    /**
     * A 401 becomes UnauthorizedException; every other status becomes a plain RuntimeException
     * without a message.
     */
    private RuntimeException getException(int code) {
        if (code == 401) return new UnauthorizedException();
        return new RuntimeException();
    }
}
