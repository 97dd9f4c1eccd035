/*
 * Contract for mapping a model of type T into a RESULT.
 */
package com.cynotia.myrenault.model.converter;

public interface UiConverter<RESULT, T> {

    RESULT convert(T model);
}
