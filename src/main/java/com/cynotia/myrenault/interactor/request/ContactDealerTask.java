/*
 * Sends a contact-dealer form to one of several endpoints chosen by its subject. Each run follows
 * a fixed order. First it loads the dictionaries synchronously through
 * GetDictionariesTask.loadFromSource and picks the node named "language". Next it builds a
 * ContactDealerConverter from that list and converts the view data into the request. Then it
 * chooses the endpoint by subject id and executes the call. A success wraps the plain-string body
 * in a ContactDealerResponse. A non-success status parses the error body as FieldError, with 400
 * mapped to NoDataException and 401 to UnauthorizedException. A failure at any step ends in one
 * onError.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.google.gson.Gson;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.converter.ContactDealerConverter;
import com.cynotia.myrenault.model.ui.ContactDealerData;
import com.cynotia.myrenault.model.ui.ContactDealerResponse;
import com.cynotia.myrenault.model.webservice.dao.ContactDealerService;
import com.cynotia.myrenault.model.webservice.domain.ContactDealer;
import com.cynotia.myrenault.model.webservice.domain.DictionaryNodeWS;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;
import com.cynotia.myrenault.model.webservice.domain.errors.FieldError;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.Collections;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.NoDataException;
import com.cynotia.myrenault.util.errors.UnauthorizedException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import retrofit.Call;
import retrofit.Converter;
import retrofit.GsonConverterFactory;
import retrofit.Response;

public class ContactDealerTask extends Task<ContactDealerResponse> {

    private static final Class<?> TAG = ContactDealerTask.class;
    /**
     * Rebuilt on every run from contactDealerViewData; getCallService reads it, so the conversion
     * must happen first.
     */
    private ContactDealer toSend = null;
    /**
     * Form data set by setContactDealer and converted afresh on each run.
     */
    private ContactDealerData contactDealerViewData = null;
    /**
     * Recreated per run because it depends on the language dictionary loaded in that run.
     */
    private Converter<ContactDealerData, ContactDealer> converter = null;
    /**
     * Used only for its loadFromSource method; it is not scheduled as a task of its own.
     */
    private GetDictionariesTask dictionariesTask = null;

    public ContactDealerTask(Context context) {
        dictionariesTask = new GetDictionariesTask();
    }

    public void setContactDealer(ContactDealerData toSend) {
        this.contactDealerViewData = toSend;
    }

    @Override
    protected void doWork(Context context, ProgressManager<ContactDealerResponse> progressManager, CancelationToken cancelationToken) throws Exception {
        try {
            ContactDealerService service = RetrofitRepositoryFactory.createRetrofitService(
                    ContactDealerService.class,
                    context.getString(R.string.services_url),
                    GsonConverterFactory.create(),
                    InterceptorFactory.create(context));

            // The dictionaries must load before the converter, which needs the language list.
            DictionaryNodeWS[] dictWS = loadDictionaries(context);
            DictionaryWS[] languages = findLanguageDictionary(dictWS);
            converter = new ContactDealerConverter(languages);
            // This must come before getCallService, whose null check on toSend would otherwise
            // reject the request.
            toSend = converter.convert(contactDealerViewData);


            Call<String> call = getCallService(context, service);
            Response<String> response = call.execute();

            if (!response.isSuccess()) {

                FieldError errors;

                // If the error body is not valid JSON, Gson throws, and the catch below reports
                // that instead of the status-based exception.
                String errorMsg = new String(response.errorBody().string());
                Gson gson = new Gson();
                errors = gson.fromJson(errorMsg, FieldError.class);

                progressManager.onError(getException(response.code(), errors));
                return;
            }

            // On success the body string is stored unchanged as the response value.
            String responseLink = response.body().toString();
            ContactDealerResponse mResponse = new ContactDealerResponse();
            mResponse.setResponse(responseLink);

            progressManager.onNext(mResponse);
            progressManager.onSuccess();

        } catch (Exception e) {
            progressManager.onError(e);
        }
    }

    /**
     * An empty result, as judged by Collections.isEmpty, is turned into an exception so the run
     * fails before any request is sent.
     */
    private DictionaryNodeWS[] loadDictionaries(Context context) throws Exception {
        DictionaryNodeWS[] dictionaries = dictionariesTask.loadFromSource(context);
        if (Collections.isEmpty(dictionaries)) {
            throw new Exception("Cannot load dictionaries");
        }

        return dictionaries;
    }

    /**
     * The first node whose name matches "language" ignoring case ("Language", "LANGUAGE") wins. If
     * none matches, an exception ends the run.
     */
    private DictionaryWS[] findLanguageDictionary(DictionaryNodeWS[] dictionaries) throws Exception {
        for (DictionaryNodeWS dict : dictionaries) {
            if (dict.getName().equalsIgnoreCase("language")) {
                return dict.getDictionaries();
            }
        }

        throw new Exception("Cannot find car in dictionaries");
    }

    /**
     * The switch runs on the subject id string: "7", "8", "6" and "5" each have their own
     * endpoint, while "17" and "19" share the radio-code one. Any other id, such as "9", throws. A
     * null id makes the String switch throw NullPointerException.
     */
    private Call<String> getCallService(Context context, ContactDealerService service) throws Exception {
        if (toSend == null) {
            throw new Exception("Missing parameters");
        }

        String languageCode = LanguageSelector.mapLanguage();
        String appVersion = AppVersion.getAppVersion(context);
        switch (toSend.getSubjectId()) {
            case "7":
                return service.getAccessories(languageCode, appVersion, toSend);
            case "8":
                return service.getTechnicalSupport(languageCode, appVersion, toSend);
            case "6":
                return service.getContactForm(languageCode, appVersion, toSend);
            case "5":
                return service.getCustomerFeedback(languageCode, appVersion, toSend);
            case "17":
            case "19":
                return service.getRadioCode(languageCode, appVersion, toSend);
        }

        throw new Exception("Unknown subject id");
    }

    /**
     * 401 gives UnauthorizedException. 400 gives NoDataException carrying the parsed field errors.
     * Any other code, such as 500, gives a plain Exception.
     */
    private Exception getException(int code, FieldError response) {
        switch (code) {
            case 401:
                return new UnauthorizedException();
            case 400:
                return new NoDataException(response);
        }
        return new Exception();
    }
}
