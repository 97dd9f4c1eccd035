/*
 * Generic contract for validating one object of type T with a Context.
 */
package com.cynotia.myrenault.util.validator;

import android.content.Context;

public interface CustomValidator<T> {

    boolean validate(Context context, T object);

}
