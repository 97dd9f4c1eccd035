/*
 * Fetches the signed-in user's account from the account web service and copies some of its
 * settings into account storage. It then hands the raw response object to the progress manager.
 * doWork builds an authenticated Retrofit service, runs the call synchronously and, on success,
 * writes region, booking, dealer and home-pickup values under fixed keys. A non-success status is
 * mapped from its HTTP code to an exception. Every failure, thrown or returned, ends in dp.onError
 * instead of leaving doWork.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.converter.UserProfileConverter;
import com.cynotia.myrenault.model.webservice.dao.AccountService;
import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.account.AccountManagerWrapper;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.UnauthorizedException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import retrofit.Call;
import retrofit.GsonConverterFactory;
import retrofit.Response;

public class GetCurrentUserTask extends Task<AccountWS> {

    private static final Class<?> TAG = GetCurrentUserTask.class;
    private UserProfileConverter mConverter;


    public GetCurrentUserTask(UserProfileConverter converter) {
        this.mConverter = converter;
    }

    @Override
    protected void doWork(Context context, ProgressManager<AccountWS> dp, CancelationToken token) throws Exception {
        try {
            // The service is rebuilt on every run, with its base URL from a string resource and
            // its interceptor built from the context.
            AccountService service = RetrofitRepositoryFactory.createRetrofitService(AccountService.class, context.getString(R.string.services_url), GsonConverterFactory.create(), InterceptorFactory.create(context));
            Call<AccountWS> call = service.getCurrentUser(LanguageSelector.mapLanguage(), AppVersion.getAppVersion(context));

            Response<AccountWS> response = call.execute();
            if(response.isSuccess()) {

                AccountWS accountWS = response.body();

                // Pickup starts as the string "false", so it is never stored as null.
                String region = null, newBooking = null, dealer = null, pickup = "false";

                if (accountWS != null) {
                    region = accountWS.getRegion();
                    // The booking flag is stored as the string "true" when set and as null
                    // otherwise, so false is never written as "false". Pickup, below, is stored as
                    // "true" or "false".
                    newBooking = accountWS.isNewBookingAvailable() ? "" + accountWS.isNewBookingAvailable() : null;
                    dealer = accountWS.getPrefferedDealer();
                    pickup = accountWS.isHomePickupBooking() ? "" + accountWS.isHomePickupBooking() : "false";
                    AccountManagerWrapper.setValue(context, "region_id", region);
                    AccountManagerWrapper.setValue(context, "user_new_booking", newBooking);
                    AccountManagerWrapper.setValue(context, "local_dealer_id", dealer);
                    AccountManagerWrapper.setValue(context, "service_booking_location", pickup);
                } else {
                    dealer = null;
                    newBooking = null;
                    pickup = "false";
                    AccountManagerWrapper.setValue(context, "local_dealer_id", dealer);
                    AccountManagerWrapper.setValue(context, "user_new_booking", newBooking);
                    AccountManagerWrapper.setValue(context, "service_booking_location", pickup);

                }

                // onNext receives the body even when it is null, and onSuccess always follows it.
                dp.onNext(accountWS);

                dp.onSuccess();
            } else {
                dp.onError(getException(response.code()));
            }
        }catch (Exception e) {
            dp.onError(e);
        }

    }

    /**
     * Only 401 becomes UnauthorizedException; any other code, for example 404 or 500, yields a
     * RuntimeException with no message.
     */
    private RuntimeException getException(int code) {

        switch (code) {
            case 401:
                return new UnauthorizedException();
        }

        return new RuntimeException();
    }

}
