/*
 * Downloads the dictionaries as a map from a string key to an array of DictionaryWS entries, using
 * GetDictionariesTask through the TaskInteractor base. It reports the map, or the error, to a
 * GetDictionaryCallback. The constructor keeps its own typed reference to the task and also hands
 * it to the base class with setTask. Because of that, setUpdateCache can reach the task without a
 * cast.
 */
package com.cynotia.myrenault.interactor.impl;

import com.cynotia.myrenault.interactor.base.TaskInteractor;
import com.cynotia.myrenault.interactor.base.TaskInteractorCallback;
import com.cynotia.myrenault.interactor.request.GetDictionariesTask;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;
import com.cynotia.taskmanager.ResultData;

import java.util.Map;

public class DictionariesInteractor extends TaskInteractor<Map<String, DictionaryWS[]>,
        DictionariesInteractor.GetDictionaryCallback> {

    private GetDictionariesTask task;

    public DictionariesInteractor() {
        // The task is kept in this field as well as passed to setTask, so setUpdateCache can call
        // it without downcasting the base class's reference.
        task = new GetDictionariesTask();
        setTask(task);
    }

    @Override
    public void onResultTask(ResultData<Map<String, DictionaryWS[]>> resultData) {
        // Only the map inside the ResultData is passed on, unwrapped, to the callback.
        callback.onDictionaryDownloadComplete(resultData.getResultData());
    }

    public void setUpdateCache(boolean updateCache) {
        task.setUpdateCache(updateCache);
    }

    @Override
    public void onErrorTask(Throwable error) {
        // An error that is not an Exception would fail this cast with a ClassCastException.
        callback.onDictionaryDownloadError((Exception) error);
    }

    @Override
    public void onSuccessTask() {

    }

    public interface GetDictionaryCallback extends TaskInteractorCallback {
        void onDictionaryDownloadComplete(Map<String, DictionaryWS[]> dictionaryWS);
        void onDictionaryDownloadError(Exception e);
    }
}
