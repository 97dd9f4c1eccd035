/*
 * Loads invitation screen data by running a PrepareInvitationScreenDataTask and relays the outcome
 * to one listener. The task manager calls back into this object: onResult stores the data, and
 * onSuccess then hands the stored data to the listener, so a result has to arrive before success
 * for the listener to see it. Errors go straight to the listener. All notifications are dropped
 * while no listener is registered.
 */
package com.cynotia.myrenault.interactor.friend_invitation.impl;

import android.content.Context;

import com.cynotia.myrenault.interactor.friend_invitation.InvitationPreparingInteractor;
import com.cynotia.myrenault.interactor.request.GetDictionariesTask;
import com.cynotia.myrenault.interactor.request.PrepareInvitationScreenDataTask;
import com.cynotia.myrenault.model.converter.RecommendedCarConverter;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.InvitationScreenData;
import com.cynotia.myrenault.model.ui.RecommendedCar;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;
import com.cynotia.myrenault.ui.base.GenericApplication;
import com.cynotia.myrenault.util.dictionary.DictionaryConverterFactoryImpl;
import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.listener.TaskCallback;

import java.util.List;

public class InvitationPreparingInteractorImpl implements InvitationPreparingInteractor, TaskCallback<InvitationScreenData> {
    private TaskManager taskManager = null;
    private InvitationPreparingInteractor.OnServiceListener listener;
    private InvitationScreenData screenData;
    private PrepareInvitationScreenDataTask task;
    private UiConverter<List<RecommendedCar>,List<DictionaryWS>> converter;

    public InvitationPreparingInteractorImpl(Context context) {
        // The application object must be a GenericApplication, otherwise this cast throws
        // ClassCastException.
        taskManager = ((GenericApplication) context.getApplicationContext()).provideServiceManager();
        converter = new RecommendedCarConverter();

        // The task is built once here with its converters and a GetDictionariesTask, so every
        // loadScreenData call reruns this same task object.
        task = new PrepareInvitationScreenDataTask(converter, new DictionaryConverterFactoryImpl(), new GetDictionariesTask());
    }

    @Override
    public void loadScreenData() {
        if (task != null) {
            task.run();
        }
    }

    @Override
    public void registerListener(InvitationPreparingInteractor.OnServiceListener listener) {
        this.listener = listener;

        // Without a task manager, only the listener is stored and no callbacks are wired up.
        if (taskManager != null) {
            taskManager.registerCallback(task, this);
        }
    }

    @Override
    public void unregisterListener() {
        listener = null;

        if (taskManager != null) {
            taskManager.unregisterCallback(task, this);
        }
    }

    @Override
    public void onResult(InvitationScreenData data) {
        // Kept until onSuccess; if onSuccess arrives without a prior result, the listener receives
        // null or the data from an earlier run.
        screenData = data;
    }

    private void notifyListenerSuccess() {
        if (this.listener != null) {
            this.listener.onScreenDataSuccess(screenData);
        }
    }

    private void notifyListenerError(Throwable throwable) {
        if (this.listener != null) {
            this.listener.onScreenDataError(throwable);
        }
    }

    @Override
    public void onSuccess() {
        notifyListenerSuccess();
    }

    @Override
    public void onError(Throwable throwable) {
        notifyListenerError(throwable);
    }
}
