/*
 * Posts an agenda event, converted from AgendaViewData, to the agenda service. It also keeps the
 * outcome so that it can be read through TaskResultProvider. Success stores and emits a finished
 * ResultData with no payload. A non-success status reports BadDataException and returns normally.
 * A thrown exception is stored, reported and rethrown.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.converter.AddEditAgendaConverter;
import com.cynotia.myrenault.model.ui.AgendaViewData;
import com.cynotia.myrenault.model.webservice.dao.AgendaService;
import com.cynotia.myrenault.model.webservice.domain.AddEditAgendaWS;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.BadDataException;
import com.cynotia.taskmanager.ResultData;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.TaskResultProvider;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import retrofit.Response;

/**
 * Task responsible for adding event in calendar on web service
 */
public class AddEventTask extends Task<ResultData<Void>> implements TaskResultProvider<ResultData<Void>> {

    private AddEditAgendaConverter converter;
    /**
     * setAgenda must be called before the task runs, because the converter reads this value.
     */
    private AgendaViewData agenda;
    private ResultData<Void> result;
    private Exception error;

    public AddEventTask(AddEditAgendaConverter converter) {
        super(false, true, 0);
        this.converter = converter;
        clearStatus();
    }

    @Override
    protected void doWork(Context context, ProgressManager<ResultData<Void>> progressManager,
                          CancelationToken cancelationToken) throws Exception {
        try {
            String language = LanguageSelector.mapLanguage();

            AgendaService service = RetrofitRepositoryFactory.createService(AgendaService.class,
                    context.getString(R.string.services_url), InterceptorFactory.create(context));

            AddEditAgendaWS ws = converter.convert(agenda);
            Response response = service.newAgendaEvent(language, AppVersion.getAppVersion(context),
                    ws).execute();

            if (!response.isSuccess()) {
                // This path sets neither result nor error, so getResult and getException keep
                // whatever they held before.
                progressManager.onError(new BadDataException());

                return;
            }

            // The payload is null because the type is Void; only the finished state matters.
            result = ResultData.finishResult(null);
            progressManager.onNext(result);
            progressManager.onSuccess();
        } catch (Exception ex) {
            error = ex;
            progressManager.onError(ex);

            // The exception is reported through onError and also rethrown, so the task framework
            // sees the failure too.
            throw ex;
        }
    }

    public void setAgenda(AgendaViewData agendaViewData) {
        this.agenda = agendaViewData;
    }

    @Override
    public ResultData<Void> getResult() {
        return result;
    }

    @Override
    public Exception getException() {
        return error;
    }
}
