/*
 * Contract for the field validators: decide whether the given view fields pass.
 */
package com.cynotia.myrenault.util.validator;

import android.content.Context;

import com.cynotia.myrenault.model.ui.ViewDataHolder;

public interface Validator {

    boolean validate(Context context, ViewDataHolder.Field... fields);

}
