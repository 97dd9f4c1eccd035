/*
 * Wraps a CheckBox so form code can set and read its checked state through the common holder
 * contract.
 */
package com.cynotia.myrenault.util.uihelper.component.holder;

import android.widget.CheckBox;

public class CheckboxHolder implements BaseHolder {

    private CheckBox checkBox;

    public CheckboxHolder(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void setValue(Object... values) {
        // values[0] must be a Boolean, because the cast unboxes it: null throws
        // NullPointerException and any other type throws ClassCastException.
        checkBox.setChecked((boolean) values[0]);
    }

    @Override
    public Object getValue() {
        return checkBox.isChecked();
    }

    /**
     * Both error methods are no-ops, so errors set on a checkbox are silently dropped.
     */
    @Override
    public void clearError() {
    }

    @Override
    public void setError(Object errorText) {
    }
}
