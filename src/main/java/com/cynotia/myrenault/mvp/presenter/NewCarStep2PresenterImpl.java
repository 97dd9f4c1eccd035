/*
 * Handles the second step of adding a car. It does no processing of its own. On failure it maps
 * the server's field errors onto the view's input fields through ErrorFieldConverter.
 */
package com.cynotia.myrenault.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.cynotia.myrenault.model.ui.CarDetails;
import com.cynotia.myrenault.model.webservice.domain.errors.ErrorCodeMesssageItem;
import com.cynotia.myrenault.model.webservice.domain.errors.ErrorItem;
import com.cynotia.myrenault.model.webservice.domain.errors.FieldError;
import com.cynotia.myrenault.mvp.cotract.cars.new_car.step2.NewCarStep2View;
import com.cynotia.myrenault.mvp.cotract.cars.new_car.steps.NewCarStepsPresenter;
import com.cynotia.myrenault.util.ErrorFieldConverter;
import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.errors.NewCarException;

public class NewCarStep2PresenterImpl extends NewCarStepsPresenter {

    private static final Class<?> LOG_TAG = NewCarStep2PresenterImpl.class;

    public NewCarStep2PresenterImpl(NewCarStep2View view) {
        super(view);
    }

    @Override
    public void startProcessing(CarDetails carDetails) {
        // Only logs; this step starts no request.
        Logger.d(LOG_TAG, "startProcessing");
    }

    @Override
    public void setProcessingFailure(NewCarException exception) {
        Logger.d(LOG_TAG, "setProcessingFailure");
        // exception.getErrors() must return non-null, since its list is read directly.
        showErrorsOnFields(exception.getErrors());
    }

    /**
     * Keys that ErrorFieldConverter cannot map are skipped. For mapped keys, the message comes
     * from the values in order, stopping at the first value with an empty code after taking its
     * message. Example: values (code "1","A"), (code "","B"), (code "3","C") give "B". If there
     * are no values, the field receives a null message. A non-numeric code makes Integer.parseInt
     * throw NumberFormatException.
     */
    private void showErrorsOnFields(FieldError fieldError) {
        for (int i = 0; i < fieldError.getErrors().size(); i++) {
            ErrorItem item = fieldError.getErrors().get(i);
            Integer field = ErrorFieldConverter.getField(item.getKey());
            if (field != null) {
                String message = null;
                Integer errorCode = -1;
                for (int j = 0; j < item.getValues().size(); j++) {
                    ErrorCodeMesssageItem item1 = item.getValues().get(j);
                    message = item1.getMessage();
                    if (TextUtils.isEmpty(item1.getCode()) == false) {
                        errorCode = Integer.parseInt(item1.getCode());
                    } else {
                        break;
                    }
                }
                if (view != null) {
                    ((NewCarStep2View) view).setFieldError(field, message);
                }
            }
        }
    }

    /**
     * The lifecycle hooks do nothing, since this step has no interactor to register.
     */
    @Override
    public void onResume(Context context) {

    }

    @Override
    public void onPause(Context context) {

    }
}
