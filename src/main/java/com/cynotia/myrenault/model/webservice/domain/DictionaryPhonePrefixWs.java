package com.cynotia.myrenault.model.webservice.domain;

/**
 * An entry of the "phoneCodes" dictionary. The id is the dial prefix (for example "+48") and the
 * name is the country.
 */
public class DictionaryPhonePrefixWs extends DictionaryWS {
}
