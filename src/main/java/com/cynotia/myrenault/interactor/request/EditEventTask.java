/*
 * Updates an existing agenda event. setAgenda stores the view data. doWork converts it and sends a
 * blocking editAgendaEvent request that also carries the event's id. On success it emits a
 * finished ResultData with no value, then onSuccess. A non-success response is reported as
 * RuntimeException("Invalid event") without reading its body. Exceptions are reported through
 * onError and then rethrown to the task framework.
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
import com.cynotia.taskmanager.ResultData;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import retrofit.Response;

public class EditEventTask extends Task<ResultData<Void>> {

    private AddEditAgendaConverter convert = new AddEditAgendaConverter();
    private AgendaViewData agenda;

    public EditEventTask() {
        super(false, true, 0);
    }

    @Override
    protected void doWork(Context context, ProgressManager<ResultData<Void>> progressManager, CancelationToken cancelationToken) throws Exception {
        try {
            String language = LanguageSelector.mapLanguage();
            AgendaService service = RetrofitRepositoryFactory.createService(AgendaService.class,
                    context.getString(R.string.services_url),
                    InterceptorFactory.create(context));

            AddEditAgendaWS agendaWs = convert.convert(agenda);
            // The raw Response type is enough because only isSuccess is checked; the id comes from
            // the same agenda object that was converted.
            Response status = service.editAgendaEvent(language, AppVersion.getAppVersion(context), agendaWs, agenda.getId()).execute();
            if (status.isSuccess()) {
                progressManager.onNext(ResultData.<Void>finishResult(null));
                progressManager.onSuccess();
            } else {
                progressManager.onError(new RuntimeException("Invalid event"));
            }

        } catch (Exception ex) {
            progressManager.onError(ex);
            // Rethrown after reporting, so the task framework also sees the failure, not just the
            // listeners.
            throw ex;
        }
    }

    /**
     * Must be called before the task runs, since doWork converts this object and reads its id.
     */
    public void setAgenda(AgendaViewData agendaViewData) {
        agenda = agendaViewData;
    }
}
