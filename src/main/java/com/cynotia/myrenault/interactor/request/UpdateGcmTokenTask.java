/*
 * Gets a push-messaging token and reports it to the account service as the new client ID, together
 * with the stored client ID and refresh token from the account manager. The token comes from the
 * constructor, or from GcmRegistrator when none was given. doWork builds the request model and
 * keeps a JSON copy of it in the settings repository. sentTokenToServer makes the blocking HTTP
 * call, and its boolean result sets the TOKEN_SENDED_TO_SERVER flag and decides whether the
 * account's client ID is replaced. The finally block commits settings whether the try block ends
 * normally or by exception.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.google.gson.Gson;
import com.cynotia.myrenault.R;
import com.cynotia.myrenault.interactor.RetrofitRepositoryFactory;
import com.cynotia.myrenault.model.preference.repository.SettingsRepository;
import com.cynotia.myrenault.model.webservice.dao.AccountService;
import com.cynotia.myrenault.model.webservice.domain.UpdateClientIdServiceModel;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.AppVersion;
import com.cynotia.myrenault.util.LanguageSelector;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.account.AccountManagerWrapper;
import com.cynotia.myrenault.util.notifications.GcmRegistrator;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import java.io.IOException;

import retrofit.Call;
import retrofit.GsonConverterFactory;
import retrofit.Response;

public class UpdateGcmTokenTask extends Task<Void> {

	public static final Class<?> TAG = UpdateGcmTokenTask.class;

	/**
	 * Null means doWork asks GcmRegistrator for a token. The registered value is stored back here,
	 * so a later doWork on the same instance reuses it instead of registering again.
	 */
	String gcmToken = null;

	public UpdateGcmTokenTask(String gcmToken) {
		super(false, true, 0);
		this.gcmToken = gcmToken;
	}

	@Override
	protected void doWork(Context context, ProgressManager<Void> progress, CancelationToken cancelationToken) throws Exception {
		Logger.d(TAG, "start gcm clientId update");
		// Both values are read before the try block. If reading them throws, the exception
		// propagates without clearing the flag and without the commit in finally.
		String clientID = AccountManagerWrapper.getValue(context, "account_client_id");
		String redreshToken = AccountManagerWrapper.getValue(context, "account_refresh_token");
		GcmRegistrator gcmRegistrator = new GcmRegistrator();
		GenericApplication genericApplication = (GenericApplication) context.getApplicationContext();
		SettingsRepository settingsRepository = genericApplication.getSettingsRepository();

		try {
			Logger.d(TAG, "before_gcm_token_register");
			if (gcmToken == null) {
				gcmToken = gcmRegistrator.register(context);
			}
			UpdateClientIdServiceModel updateClientIdServiceModel = new UpdateClientIdServiceModel();
			updateClientIdServiceModel.setClientID(clientID);
			updateClientIdServiceModel.setNewClientID(gcmToken);
			updateClientIdServiceModel.setRefreshToken(redreshToken);
			Logger.d(TAG, String.format("GCM token - %s", gcmToken != null ? "present" : "none"));
			// The model is stored under GCM_TOKEN only when a token exists; with no token, the
			// sent flag is cleared before the request.
			if (gcmToken != null) {
				settingsRepository.putValue("GCM_TOKEN", new Gson().toJson(updateClientIdServiceModel));
			} else {
				settingsRepository.putValue("TOKEN_SENDED_TO_SERVER", false);
			}
			// False covers both a non-success HTTP status and an IOException swallowed inside
			// sentTokenToServer. Neither case reaches the catch block below.
			boolean send = sentTokenToServer(context, updateClientIdServiceModel);
			if (send) {
				settingsRepository.putValue("TOKEN_SENDED_TO_SERVER", true);
				// The new token becomes the account's client ID only after the server accepts it,
				// so the next update sends it as the current ID.
				AccountManagerWrapper.setValue(context, "account_client_id", updateClientIdServiceModel.getNewClientID());
				Logger.d(TAG, "GCM token sended to server");
			} else {
				settingsRepository.putValue("TOKEN_SENDED_TO_SERVER", false);
			}
		} catch (Exception ex) {
			Logger.e(UpdateGcmTokenTask.TAG, "failed_gcm_register", ex);
			settingsRepository.putValue("TOKEN_SENDED_TO_SERVER", false);
			// The cleared flag is still committed by the finally block before the rethrown
			// exception reaches the task framework.
			throw ex;
		} finally {
			settingsRepository.commitChanges();
		}
		Logger.d(TAG, "finished_gcm_register");
	}

	/**
	 * Builds an AccountService for the services_url resource, attaches the mapped language code
	 * and app version, and executes the call synchronously. Returns true only for a successful
	 * HTTP status. An IOException is printed and yields false.
	 */
	private boolean sentTokenToServer(Context context, UpdateClientIdServiceModel updateClientIdServiceModel) {
		boolean isSuccess = false;
		String currentLanguageCode = LanguageSelector.mapLanguage();
		String appVersion = AppVersion.getAppVersion(context);
		AccountService accountService = RetrofitRepositoryFactory.createRetrofitService(AccountService.class, context.getString(R.string.services_url), GsonConverterFactory.create());
		Call<Void> call = accountService.updateClientID(currentLanguageCode, appVersion, updateClientIdServiceModel);

		try {
			Response<Void> response = call.execute();
			isSuccess = response.isSuccess();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return isSuccess;
	}

}
