/*
 * Builds a SaveContactDataWs request from an account by copying the names, civility code, email
 * and mobile number, turning the -1 title placeholder into null; a null account gives null.
 */
package com.cynotia.myrenault.model.converter;

import com.cynotia.myrenault.model.webservice.domain.AccountWS;
import com.cynotia.myrenault.model.webservice.domain.SaveContactDataWs;

public class SaveContactDataConverter implements UiConverter<SaveContactDataWs, AccountWS> {

	private static final String TAG = "SaveProfileConverter";

	@Override
	public SaveContactDataWs convert(AccountWS source) {
		if (source == null) {
			return null;
		}
		SaveContactDataWs saveProfileWS = new SaveContactDataWs();

		saveProfileWS.setFirstName(source.getFirstName());
		saveProfileWS.setLastName(source.getLastName());
		saveProfileWS.setCivilityCodeID(source.getCivilityCodeId());
		// -1 means no title selected
		if (saveProfileWS.getCivilityCodeID() == -1) {
			saveProfileWS.setCivilityCodeID(null);
		}

		saveProfileWS.setEmail(source.getEmail());
		saveProfileWS.setMobile(source.getMobile());

		return saveProfileWS;
	}
}
