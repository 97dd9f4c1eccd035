/*
 * Turns a car's PDF list into handbook list items with the injected converter, without any network
 * call. setCarDetails must be called before the task runs. Without it, doWork reports an error
 * through the progress manager instead of a result.
 */
package com.cynotia.myrenault.interactor.request;

import android.content.Context;

import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.ui.adapters.model.HandbookItem;
import com.cynotia.taskmanager.Task;
import com.cynotia.taskmanager.cancelation.CancelationToken;
import com.cynotia.taskmanager.progress.ProgressManager;

import java.util.List;

public class HandbooksTask extends Task<List<HandbookItem>> {

    private static final Class<?> TAG = HandbooksTask.class;
    private CarDetails carDetails;
    private UiConverter<List<HandbookItem>, List<String>> converter;

    public HandbooksTask(UiConverter<List<HandbookItem>, List<String>> converter) {
        this.converter = converter;
    }

    public void setCarDetails(CarDetails carDetails) {
        this.carDetails = carDetails;
    }

    @Override
    protected void doWork(Context context, ProgressManager<List<HandbookItem>> dp, CancelationToken token) throws Exception {

        try {
            // Missing car details raise a plain Exception with no message. That exception, like
            // one from the converter, is passed to onError.
            if(carDetails != null) {
                dp.onNext(converter.convert(carDetails.getPdfList()));
                dp.onSuccess();
            } else {
                throw new Exception();
            }

        } catch (Exception e) {
            dp.onError(e);
        }
    }

    /**
     * Replaces the converter given to the constructor; later runs use the new one.
     */
    public void setConverter(UiConverter<List<HandbookItem>, List<String>> converter) {
        this.converter = converter;
    }
}
