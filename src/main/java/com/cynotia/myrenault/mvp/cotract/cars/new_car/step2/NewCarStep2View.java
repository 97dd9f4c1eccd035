/*
 * Second add-a-car step view; beyond the shared step callbacks it can only mark a form field,
 * identified by an int id, with an error.
 */
package com.cynotia.myrenault.mvp.cotract.cars.new_car.step2;

import com.cynotia.myrenault.mvp.cotract.cars.new_car.steps.NewCarStepsView;

public interface NewCarStep2View extends NewCarStepsView {

    void setFieldError(int componentId, Object error);
}
