/*
 * Wraps a RenaultSwitch so form code can set and read its on/off state through the common holder
 * contract.
 */
package com.cynotia.myrenault.util.uihelper.component.holder;

import com.cynotia.myrenault.component.RenaultSwitch;

public class SwitchHolder implements BaseHolder {

    private RenaultSwitch switchComponent;

    public SwitchHolder(RenaultSwitch switchComponent) {
        this.switchComponent = switchComponent;
    }

    @Override
    public void setValue(Object... values) {
        // values[0] must be a non-null Boolean, because unboxing null throws NullPointerException.
        switchComponent.setChecked((boolean)values[0]);
    }

    @Override
    public Object getValue() {
        return switchComponent.isChecked();
    }

    /**
     * The switch shows no errors, so clearError and setError do nothing.
     */
    @Override
    public void clearError() {
    }

    @Override
    public void setError(Object errorText) {
    }
}
