/*
 * Sends a reminder's new date and mileage for one car to the agenda service. setParams must be
 * called first, because doWork formats the date with Formatter before building the request. A
 * successful response emits one finished ResultData with no payload. A failed response's body is
 * parsed into a FieldError and wrapped in NoDataException. Every exception inside the try block
 * goes to onError and is also rethrown to the task framework.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.google.gson.Gson;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.webservice.dao.AgendaService;
import com.cynotia.myrenault.model.webservice.domain.UpdateReminder;
import com.cynotia.myrenault.model.webservice.domain.errors.FieldError;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.Formatter;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.auth.InterceptorFactory;
import com.cynotia.myrenault.util.errors.NoDataException;
import com.cynotia.taskmanager.ResultData;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import java.util.Date;

import retrofit.GsonConverterFactory;
import retrofit.Response;

public class UpdateReminderTask extends Task<ResultData<Void>> {

	private String carId;
	private String reminderId;
	/**
	 * Read with getTime in doWork; if setParams was never called, the resulting
	 * NullPointerException is reported and rethrown like any other failure.
	 */
	private Date date;
	private long millage;

	public UpdateReminderTask() {
		super(false, true, 0, 0);
	}

	@Override
	protected void doWork(Context context, ProgressManager<ResultData<Void>> progress, CancelationToken cancelationToken) throws Exception {
		// Computed outside the try block, so a failure here propagates without an onError call.
		String currentLanguageCode = LanguageSelector.mapLanguage();
		String appVersion = AppVersion.getAppVersion(context);
		try {
			String formattedDate = Formatter.formatDate(date.getTime());
			UpdateReminder reminder = new UpdateReminder(millage, formattedDate);

			// Built with InterceptorFactory's interceptor for the context, like the mileage
			// update.
			AgendaService bookingService = RetrofitRepositoryFactory.createRetrofitService(AgendaService.class, context.getString(R.string.services_url),
					GsonConverterFactory.create(), InterceptorFactory.create(context));

			// reminderId and carId are passed as separate arguments next to the body, and execute
			// blocks until the reply arrives.
			Response<Void> response = bookingService.updateReminder(currentLanguageCode, appVersion, reminderId, carId, reminder).execute();
			if (response.isSuccess()) {
				progress.onNext(ResultData.<Void>finishResult(null));
			} else {
				// The server's field errors reach the listener inside NoDataException rather than
				// as a plain status code.
				String json = response.errorBody().string();
				FieldError fieldError = new Gson().fromJson(json, FieldError.class);
				throw new NoDataException(fieldError);
			}
		} catch (Exception ex) {
			progress.onError(ex);
			throw ex;
		}
	}

	public void setParams(String carId, String reminderId, Date date, long millage) {
		this.carId = carId;
		this.reminderId = reminderId;
		this.date = date;
		this.millage = millage;
	}
}
