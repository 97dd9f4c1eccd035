/*
 * Base for background tasks that load raw data and map it to a result. doWork calls the subclass's
 * loadFromSource, checks the cancellation token, runs the converter and hands the result to the
 * callback as a finished result.
 */
package com.cynotia.myrenault.model.converter;

import android.content.Context;

import com.cynotia.taskmanager.ResultData;
import com.cynotia.taskmanager.ResultTask;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

public abstract class MappingTask<SOURCE, RESULT>
        extends ResultTask<RESULT> {

    /**
     * Subclasses must assign this before the task runs; otherwise the convert call throws.
     */
    protected UiConverter<RESULT, SOURCE> converter = null;

    protected MappingTask(boolean cancelable, String tag, int itemWeight, int order) {
        super(cancelable, tag, itemWeight, order);
    }

    @Override
    protected void doWork(Context context, ProgressManager<ResultData<RESULT>> callback, CancelationToken token) throws Exception {
        try {
            SOURCE source = loadFromSource(context);
            token.throwCancelSignal();
            RESULT result = converter.convert(source);
            callback.onNext(ResultData.finishResult(result));
        } catch (Exception e) {
            callback.onError(e);
        }
    }

    public abstract SOURCE loadFromSource(final Context context) throws Exception;
}
