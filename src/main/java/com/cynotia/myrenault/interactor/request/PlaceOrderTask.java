/*
 * Places a shop order: the checkout model set by the caller is converted to an OrderWS, tagged
 * with the "mobile" source and posted through a shop service created with a timeout. The result is
 * delivered only through the progress manager. Failures from conversion, the network or a
 * non-success status are all passed to onError and not rethrown, so doWork returns normally.
 * setDataToSend must be called before the task runs.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.converter.CheckoutConverter;
import com.cynotia.myrenault.model.ui.CheckoutModel;
import com.cynotia.myrenault.model.webservice.dao.ShopService;
import com.cynotia.myrenault.model.webservice.domain.OrderWS;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.UnauthorizedException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import retrofit.GsonConverterFactory;
import retrofit.Response;

public class PlaceOrderTask extends Task<OrderWS> {
    private static final String TAG = "PlaceOrderTask";
    /**
     * Value written into the source field of every order before sending.
     */
    private static final String SOURCE = "mobile";
    private CheckoutConverter converter;
    private CheckoutModel dataToSend;

    public PlaceOrderTask() {
        // One converter instance is created per task and reused on each run.
        converter = new CheckoutConverter();
    }

    public void setDataToSend(CheckoutModel dataToSend) {
        this.dataToSend = dataToSend;
    }


    @Override
    protected void doWork(Context context, ProgressManager<OrderWS> progressManager, CancelationToken cancelationToken) throws Exception {
        try {
            ShopService placeOrderService = RetrofitRepositoryFactory.createRetrofitServiceWithTimeout(ShopService.class, context.getString(R.string.services_url),
                    GsonConverterFactory.create(),
                    InterceptorFactory.create(context));

            OrderWS orderWS = converter.convert(dataToSend);
            orderWS.setSource(SOURCE);


            // The response body is not read, so success carries no order data to the progress
            // manager.
            Response response = placeOrderService.placeOrder(LanguageSelector.mapLanguage(), AppVersion.getAppVersion(context), orderWS).execute();

            // A non-success status is logged with its message and code, mapped by getException and
            // reported; the return skips onSuccess.
            if (!response.isSuccess()) {

                Logger.e(TAG, response.message() + " " + response.code());
                progressManager.onError(getException(response.code()));
                return;
            }

            progressManager.onSuccess();
        } catch (Exception ex) {
            // Any exception from building the service, converting the model or executing the call
            // is reported here and not rethrown.
            progressManager.onError(ex);

        }
    }

    /**
     * A 401 maps to UnauthorizedException so callers can single it out; every other code maps to a
     * bare RuntimeException.
     */
    private RuntimeException getException(int code) {

        if (code == 401)
            return new UnauthorizedException();
        else
            return new RuntimeException();
    }
}
