/*
 * Deletes an agenda event by the id given to setAgenda and, on success, emits a finished
 * ResultData with no payload. It has no try/catch, so an exception from building or running the
 * call propagates out of doWork, as its throws clause allows. A non-success status is reported as
 * a RuntimeException with an empty message, whatever the code.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.webservice.dao.AgendaService;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.taskmanager.ResultData;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import retrofit.Response;

public class DeleteEventTask extends Task<ResultData<Void>> {
    /**
     * Package-private event id; it stays 0 until setAgenda is called.
     */
    long id;

    @Override
    protected void doWork(Context context, ProgressManager<ResultData<Void>> manager, CancelationToken token) throws Exception {
        String language = LanguageSelector.mapLanguage();
        Response<?> response = RetrofitRepositoryFactory.createService(AgendaService.class, context.getString(R.string.services_url), InterceptorFactory.create(context))
                .deleteAgendaEventById(language, AppVersion.getAppVersion(context), id)
                .execute();
        if(response.isSuccess()){
            manager.onNext(ResultData.<Void>finishResult(null));
        } else {
            manager.onError(new RuntimeException(""));
        }
    }

    public void setAgenda(long id){
        this.id = id;
    }
}
