/*
 * Common contract that lets form code set, read, and show or clear errors on different input
 * widgets.
 */
package com.cynotia.myrenault.util.uihelper.component.holder;

public interface BaseHolder {
    void setValue(Object... values);

    Object getValue();

    void clearError();

    void setError(Object errorText);
}
