/*
 * Reports a VIN duplication for an account and passes the server's text reply on as a
 * VinDuplicationWs. Call addAccountData before the task runs, because account starts as null and
 * doWork reads it directly. doWork builds the account service, clears a placeholder gender, posts
 * the account and wraps the reply body. It then calls onNext and onSuccess on the progress
 * manager. Any exception goes to onError and is rethrown.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.webservice.dao.AccountService;
import com.cynotia.myrenault.model.webservice.domain.AccountData;
import com.cynotia.myrenault.model.webservice.domain.VinDuplicationWs;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.errors.ServerProblemException;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import retrofit.GsonConverterFactory;
import retrofit.Response;

public class VinDuplicationTask extends Task<VinDuplicationWs>{

    /**
     * Placeholder gender ID meaning the user made no choice; it is replaced with null before the
     * request is sent.
     */
    public static final String GENDER_NO_SELECTED = "-1";
    private static final Class<?> TAG = VinDuplicationTask.class;
    private AccountData account = null;

    public VinDuplicationTask(Context context){

    }

    public void addAccountData(AccountData data){
        this.account = data;
    }

    @Override
    protected void doWork(Context context, ProgressManager<VinDuplicationWs> progressManager, CancelationToken cancelationToken) throws Exception {

        try {
            AccountService accountService = RetrofitRepositoryFactory.createRetrofitService(AccountService.class, context.getString(R.string.services_url),
                    GsonConverterFactory.create());

            // Sends no gender instead of the placeholder; this changes the caller's AccountData
            // object in place.
            if(account.getGenderID().equalsIgnoreCase(GENDER_NO_SELECTED)){
                account.setGenderID(null);
            }
            
            // The registration flag goes to the service as 1 or 0, together with the mapped
            // language and app version; execute blocks the calling thread.
            Response<String> response = accountService.vinDuplicateInfo(LanguageSelector.mapLanguage(), AppVersion.getAppVersion(context),account.isVinRegisteredByUser() ? 1 : 0 , account).execute();

            // Only a 500 status becomes ServerProblemException; other failures fall through and
            // produce a result whose message is the body of the unsuccessful response.
            if (!response.isSuccess() && response.code() == 500){
                throw new ServerProblemException();
            }
            VinDuplicationWs vinDuplicationWs = new VinDuplicationWs();

            vinDuplicationWs.setMessage(response.body());

            progressManager.onNext(vinDuplicationWs);
            progressManager.onSuccess();

        } catch (Exception ex) {
            // The progress manager learns of the failure first, and the rethrow lets the task
            // framework see it too.
            progressManager.onError(ex);
            throw ex;
        }

    }

}
