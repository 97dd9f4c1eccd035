/*
 * Builds a SaveAccountWs request from form values held in a ViewDataHolder, reading each field by
 * key and casting its value to the expected type. Placeholder selections become null: a title of
 * -1, a gender of 0 or -1, and spinner ids that are -1 or not numeric. A birth date that fails to
 * parse is logged and left unset while the rest continues. The city value, unlike the spinner
 * fields, is parsed with no fallback, so a non-numeric city throws.
 */
package com.cynotia.myrenault.model.converter;

import com.cynotia.myrenault.model.ui.ViewDataHolder;
import com.cynotia.myrenault.model.ui.ViewDataHolder.FieldKey;
import com.cynotia.myrenault.model.webservice.domain.SaveAccountWs;
import com.cynotia.myrenault.util.conversion.DateConvertHelper;

import java.text.ParseException;

public class SaveProfileConverter implements UiConverter<SaveAccountWs, ViewDataHolder>{

	private static final String TAG = "SaveProfileConverter";
	@Override
	public SaveAccountWs convert(ViewDataHolder source) {
		if (source == null) {
			return null;
		}
		SaveAccountWs saveProfileWS = new SaveAccountWs();

		saveProfileWS.setFirstName((String) source.getField(FieldKey.FIRST_NAME).value);
		saveProfileWS.setLastName((String) source.getField(FieldKey.LAST_NAME).value);
		// Each cast must match the stored value's type; a mismatch throws ClassCastException and
		// ends the conversion.
		saveProfileWS.setCivilityCodeID((Long) source.getField(FieldKey.TITLE).value);
		if (saveProfileWS.getCivilityCodeID() == -1) {
			saveProfileWS.setCivilityCodeID(null);
		}
		saveProfileWS.setGenderId((Long) source.getField(FieldKey.GENDER).value);
		// A gender of 0 or -1 becomes null; any other id, such as 2, is sent unchanged.
		if (saveProfileWS.getGenderId() == 0 || saveProfileWS.getGenderId() == -1) {
			saveProfileWS.setGenderId(null);
		}
		try {
			saveProfileWS.setBirthDateDateTime(DateConvertHelper.prepareDateWeb((String) source.getField(FieldKey.BIRTH_DATE).value));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		saveProfileWS.setEmail((String) source.getField(FieldKey.EMAIL).value);
		saveProfileWS.setCommunicationAgreement((Boolean) source.getField(FieldKey.CHECK_EMAIL).value);
		saveProfileWS.setRegion((String) source.getField(FieldKey.REGION).value);
		// Long.parseLong here has no fallback, so a non-numeric city value throws
		// NumberFormatException out of convert.
		saveProfileWS.setCityId(Long.parseLong((String) source.getField(FieldKey.CITY).value));
		saveProfileWS.setNationalityId(parseSpinnerResult((String) source.getField(FieldKey.NATIONALITY).value));
		saveProfileWS.setStreet((String) source.getField(FieldKey.STREET).value);
		saveProfileWS.setStreetNumber((String) source.getField(FieldKey.STREET_NUMBER).value);
		saveProfileWS.setHouseNumber((String) source.getField(FieldKey.HOUSE_NUMBER).value);
		saveProfileWS.setPostCode((String) source.getField(FieldKey.POSTAL_CODE).value);
		saveProfileWS.setMobile((String) source.getField(FieldKey.MOBILE_PHONE).value);
		saveProfileWS.setWorkPhone((String) source.getField(FieldKey.WORK_PHONE).value);
		saveProfileWS.setContactLang((String) source.getField(FieldKey.PREFERRED_LANG).value);
		saveProfileWS.setPrefferedContactId(parseSpinnerResult((String) source.getField(FieldKey.PREFERRED_METHOD).value));
		return saveProfileWS;
	}

	// returns null for unparsable values and for -1 (nothing selected)
	private Long parseSpinnerResult(String field){
		Long result;
		// A null field also ends up returning null, since Long.parseLong throws
		// NumberFormatException for null.
		try {
			result = Long.parseLong(field);
		} catch (Exception e) {
			return null;
		}
		// Example: "12" gives 12, "-1" gives null and "abc" gives null.
		if (result == -1) {
			return null;
		}
		return result;
	}
}
