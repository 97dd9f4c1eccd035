/*
 * Indexes dictionary nodes by name, mapping each node's name to its dictionary array.
 */
package com.cynotia.myrenault.model.converter;

import com.cynotia.myrenault.model.webservice.domain.DictionaryNodeWS;
import com.cynotia.myrenault.model.webservice.domain.DictionaryWS;

import java.util.HashMap;
import java.util.Map;

public class DictionaryConverter implements UiConverter<Map<String, DictionaryWS[]>, DictionaryNodeWS[]>
{
    @Override
    public  Map<String, DictionaryWS[]> convert(DictionaryNodeWS[] source)
    {
        Map<String, DictionaryWS[]> dictionarySet = new HashMap<>();
        // Nodes are put in array order, so if two share a name the later one replaces the earlier.
        for(int i=0; i<source.length; i++)
        {
            dictionarySet.put(source[i].getName(), source[i].getDictionaries());
        }
        return dictionarySet;
    }
}
