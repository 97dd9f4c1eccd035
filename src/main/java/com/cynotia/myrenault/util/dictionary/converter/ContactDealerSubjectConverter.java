/*
 * Converts a DictionaryWS into a ContactDealerSubject that carries its id, its name and an icon
 * value looked up by id. A null input yields null.
 */
package com.cynotia.myrenault.util.dictionary.converter;

import android.content.Context;

import com.cynotia.myrenault.R;
import com.cynotia.myrenault.model.converter.UiConverter;
import com.cynotia.myrenault.model.ui.ContactDealerSubject;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;
import com.cynotia.myrenault.util.resource.ResourceMapper;
import com.cynotia.myrenault.util.resource.ResourceMapperImpl;

public class ContactDealerSubjectConverter implements UiConverter <ContactDealerSubject, DictionaryWS> {

	protected ResourceMapper<Integer> resourceMapper = null;

	public ContactDealerSubjectConverter(Context context) {
		// Builds the mapper from the dealer_contact_subject_icons array resource; getIcon passes
		// the raw id string to it as the lookup key.
		resourceMapper = new ResourceMapperImpl(context, R.array.dealer_contact_subject_icons);
	}

	@Override
	public ContactDealerSubject convert(DictionaryWS input) {
		if (input == null) {
			return null;
		}
		return new ContactDealerSubject(input.getId(), input.getName(),  getIcon(input.getId()));
	}

	private Integer getIcon(String id){
		return resourceMapper.getValue(id);
	}

}
