/*
 * Adapts a list of radio buttons and an error view to the holder contract. RadioBtnListHelper
 * fills the buttons from RadioBtnData, marks the one matching the given id and reports the
 * selected id back.
 */
package com.cynotia.myrenault.util.uihelper.component.holder;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.cynotia.myrenault.component.RenaultErrorSeparatorView;
import com.cynotia.myrenault.model.ui.RadioBtnData;
import com.cynotia.myrenault.util.uihelper.component.RadioBtnListHelper;

import java.util.List;

public class RadioGroupHolder implements BaseHolder {

    private List<AppCompatRadioButton> radioBtns;
    private RadioBtnListHelper radioBtnListHelper = null;
    private RenaultErrorSeparatorView errorSeparatorView = null;
    /**
     * Kept between calls, so a later setValue with only an id reuses the last list supplied. It
     * starts as null.
     */
    private List<RadioBtnData> list = null;

    public RadioGroupHolder(List<AppCompatRadioButton> radioBtns, RenaultErrorSeparatorView errorSeparatorView) {
        this.radioBtns = radioBtns;
        this.errorSeparatorView = errorSeparatorView;
        radioBtnListHelper = new RadioBtnListHelper();
    }

    @Override
    public void setValue(Object... values) {
        // values[0] must be a boxed Long, because an Integer throws ClassCastException when cast
        // to long.
        long newValue = (long) values[0];
        if (values.length > 1 && values[1] != null) {
            list = (List<RadioBtnData>) values[1];
        }
        radioBtnListHelper.prepareRadioGroup(radioBtns, list, newValue);
        // Setting a value also hides any error currently shown.
        errorSeparatorView.hideComponentError();
    }

    @Override
    public Object getValue() {
        return radioBtnListHelper.getIdOfSelected(radioBtns);
    }

    @Override
    public void clearError() {
        errorSeparatorView.hideComponentError();
    }

    @Override
    public void setError(Object errorText) {
        errorSeparatorView.setComponentError((String) errorText);
    }
}
