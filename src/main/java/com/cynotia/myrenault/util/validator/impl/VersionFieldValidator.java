/*
 * Makes the version field required only when the second field's value is the String "0". For any
 * other value, including null, the first field passes whatever its content. Reads field[0] as the
 * version and field[1] as the flag.
 */
package com.cynotia.myrenault.util.validator.impl;

import android.content.Context;
import android.text.TextUtils;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.util.validator.Validator;

public class VersionFieldValidator implements Validator {

	@Override
	public boolean validate(Context context, ViewDataHolder.Field... field) {

		if (field == null || field.length == 0) {
			return true;
		}
		
		String version = (String) field[0].value;
		String vehicleAvailable = (String) field[1].value;
		
		if(vehicleAvailable!= null) {
			if(vehicleAvailable.equals("0")) {
				if (TextUtils.isEmpty(version)) {
					field[0].error = true;
					field[0].errorText = context.getString(R.string.activity_registration_error_field_empty);
					return false;
				}
			}
		}

		// Reached both when the version is filled and when it is not required, so the error is
		// cleared in either case.
		field[0].error = false;
		field[0].errorText = null;

		return true;
	}
}
