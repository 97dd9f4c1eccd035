/*
 * Requests dealers from the dealer web service, shapes the result and emits it through the
 * progress manager. The builder-style setters and sortBy must be called before the task runs,
 * because doWork reads their fields. The steps run in a fixed order: an optional sort of the raw
 * web-service objects, conversion, filtering by service (which also flags the current dealer),
 * moving the flagged dealer to the front, and icon mapping. The move step reads the flag that
 * filtering sets, so those two steps cannot be swapped. Any exception, including one from the sort
 * or conversion, is reported through onError.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.converter.DealerConverter;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.MyDealer;
import com.cynotia.myrenault.model.webservice.dao.DealerService;
import com.cynotia.myrenault.model.webservice.domain.Dealer;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.DateTimeUtil;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.NoDataException;
import com.cynotia.myrenault.util.errors.UnauthorizedException;
import com.cynotia.myrenault.util.resource.ResourceMapperImpl;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit.GsonConverterFactory;
import retrofit.Response;

/**
 * Fetches all dealers, or those of the region set with setRegion, optionally sorts them, filters
 * them by the selected services, puts the current dealer first and maps service icons. The list is
 * emitted once.
 */
public class DealersTask extends Task<List<MyDealer>> {
    private static final Class<?> TAG = DealersTask.class;

    /**
     * This is the only sort type the comparator acts on. Any other value except -1 makes the
     * comparator return 0 for every pair, so the stable sort leaves the order unchanged.
     */
    public static final int SORT_BY_LONGITUDE = 1;

    /**
     * Source-retained marker for sortBy's parameter; it has no effect at run time and lists no
     * allowed values itself.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SortType {
    }

    /**
     * Compared with each converted dealer through equals; the dealer that matches gets its
     * current-dealer flag.
     */
    private MyDealer currentDealer;
    /**
     * Null and empty mean different things in filterDealers. Null together with a null
     * currentDealer skips filtering. An empty list keeps every dealer and only flags the current
     * one.
     */
    private List<String> selectedServices;

    private UiConverter<List<MyDealer>, List<Dealer>> converter = null;
    private ResourceMapperImpl mapper = null;
    /**
     * -1 means no sorting.
     */
    private int sortType = -1;
    private String region = null;

    public DealersTask(Context context) {
        converter = new DealerConverter();
        mapper = new ResourceMapperImpl(
                context,
                R.array.dealer_services_local_icons,
                R.drawable.ic_service_placeholder);
    }

    public DealersTask setRegion(String region) {
        this.region = region;
        return this;
    }

    public DealersTask setCurrentDealer(MyDealer dealer) {
        this.currentDealer = dealer;
        return this;
    }

    public DealersTask setSelectedServices(List<String> selectedServices) {
        this.selectedServices = selectedServices;
        return this;
    }

    @Override
    protected void doWork(Context context, ProgressManager<List<MyDealer>> manager, CancelationToken token) throws Exception {

        try {
            DealerService service = RetrofitRepositoryFactory.createRetrofitService(
                    DealerService.class,
                    context.getString(R.string.services_url),
                    GsonConverterFactory.create(),
                    InterceptorFactory.create(context));
            // Both branches call the same endpoint; with no region set, the third argument is
            // DateTimeUtil.getOffset(2) instead of a region string.
            Response<List<Dealer>> respose = (region == null
                    ? service.getDealersByRegionSync(LanguageSelector.mapLanguage(), AppVersion.getAppVersion(context), DateTimeUtil.getOffset(2))
                    : service.getDealersByRegionSync(LanguageSelector.mapLanguage(), AppVersion.getAppVersion(context), region)).execute();

            if (!respose.isSuccess()) {
                manager.onError(getException(respose.code()));
                return;
            }

            List<Dealer> dealers = respose.body();
            // Sorts the web-service objects before conversion, in ascending longitude order
            // through compareTo; a null longitude would throw and end in onError.
            if(sortType != -1){
                Collections.sort(dealers, new Comparator<Dealer>() {
                    @Override
                    public int compare(Dealer d1, Dealer d2) {
                        if(sortType == SORT_BY_LONGITUDE){
                            return d1.getLongitude().compareTo(d2.getLongitude());
                        }else {
                            return 0;
                        }
                    }
                });
            }
            List<MyDealer> myDealers = converter.convert(dealers);
            List<MyDealer> filteredList = filterDealers(myDealers);
            moveCurrentDealerOnTop(filteredList);
            mapIcons(filteredList);
            manager.onNext(filteredList);

            manager.onSuccess();
        } catch (Exception e) {
            manager.onError(e);
        }
    }

    private void moveCurrentDealerOnTop(List<MyDealer> dealers) {
        // A single dealer is already on top; an empty list falls through the loop unchanged.
        if(dealers.size() == 1)
            return;
        int position = 0;
        // Only the first flagged dealer moves; for example [A, B, C] with C flagged reaches
        // position 2 and becomes [C, A, B]. The break right after the remove-and-insert is
        // required, because going on with the for-each over the changed list would throw
        // ConcurrentModificationException.
        for (MyDealer myDealer: dealers){
            if(myDealer.isCurrentDealer()) {
                dealers.add(0, dealers.remove(position));
                break;
            }
            position++;
        }
    }

    /**
     * Gives every service of every dealer an icon resource looked up by service id; null or empty
     * lists and dealers without services are skipped.
     */
    private void mapIcons(List<MyDealer> dealers) {
        if (com.cynotia.myrenault.util.Collections.isEmpty(dealers))
            return;

        for (MyDealer dealer : dealers) {
            List<com.cynotia.myrenault.model.ui.DealerService> services = dealer.getServices();

            if (services == null)
                continue;

            for (com.cynotia.myrenault.model.ui.DealerService service : services) {
                service.setResIconId(mapper.getValue(service.getId()));
            }
        }
    }

    /**
     * Returns void, unlike the other setters, so it cannot be chained; it must be called before
     * the task runs.
     */
    public void sortBy(@SortType int sortType) {
        this.sortType = sortType;
    }

    private List<MyDealer> filterDealers(List<MyDealer> myDealers) {
        // With nothing to filter or flag, the converted list is returned as it is.
        if (currentDealer == null && selectedServices == null) return myDealers;

        // Emptiness is decided by the app's own Collections.isEmpty, not java.util; this branch
        // stops after flagging the first dealer equal to currentDealer.
        if (com.cynotia.myrenault.util.Collections.isEmpty(selectedServices)) {
            // no services selected: only mark the current dealer
            for (MyDealer dealer : myDealers) {
                if (isCurrentDealer(dealer)) {
                    dealer.setCurrentDealer(true);
                    break;
                }
            }
            return myDealers;
        }

        List<MyDealer> result = new ArrayList<>();
        // Keeps each dealer that offers at least one selected service, in the incoming order; the
        // break stops after the first match, so a dealer is never added twice. For example, with
        // selected [s1, s2], a dealer offering only s2 misses on s1 and is added once on s2. The
        // current dealer is flagged even when it offers none of the services, but it is then left
        // out of the result.
        for (MyDealer dealer : myDealers) {
            for (String serviceId : selectedServices) {
                if (isCurrentDealer(dealer))
                    dealer.setCurrentDealer(true);
                if (isServiceExists(dealer.getServices(), serviceId)) {
                    result.add(dealer);
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Matches by building a DealerService from the id alone and calling contains, so the result
     * depends on that class's equals; a null service list never matches.
     */
    private boolean isServiceExists(List<com.cynotia.myrenault.model.ui.DealerService> services, String serviceId) {
        if (services == null) return false;
        if (services.contains(new com.cynotia.myrenault.model.ui.DealerService(serviceId))) return true;
        return false;
    }

    private boolean isCurrentDealer(MyDealer dealer) {
        // Null on either side gives false, so with no current dealer set nothing is flagged.
        return dealer != null && currentDealer != null && dealer.equals(currentDealer);
    }

    /**
     * Maps 401 to UnauthorizedException and 400 to NoDataException; any other status becomes a
     * plain Exception.
     */
    private Exception getException(int code) {
        if (code == 401) return new UnauthorizedException();
        if (code == 400) return new NoDataException();
        return new Exception();
    }
}
