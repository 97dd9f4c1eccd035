/*
 * Converts a list of region dictionary entries into Region objects, copying id and name and
 * handing each region's city list to a separate city converter. The city converter starts as a
 * DictionaryCitiesConverter and can be replaced through the setter. An empty source list returns
 * null rather than an empty list.
 */
package com.cynotia.myrenault.model.converter;

import com.cynotia.myrenault.model.ui.City;
import com.cynotia.myrenault.model.ui.Region;
import com.cynotia.myrenault.model.webservice.domain.DictionaryCityWS;
import com.cynotia.myrenault.model.webservice.domain.DictionaryRegionWS;
import com.cynotia.myrenault.util.Collections;

import java.util.ArrayList;
import java.util.List;

public class RegionsCitiesConverter implements UiConverter<List<Region>, List<DictionaryRegionWS>>{
	private UiConverter<List<City>, List<DictionaryCityWS>> citiesConverter = new DictionaryCitiesConverter();

	@Override
	public List<Region> convert(List<DictionaryRegionWS> source) {
		if(Collections.isEmpty(source)){
			return null;
		}
		List<Region> regions = new ArrayList<>();
		for (DictionaryRegionWS regionWs : source) {
			Region region = new Region();
			region.setRegionId(regionWs.getId());
			region.setRegionName(regionWs.getName());
			// Each region's cities go through whatever converter is set at call time, so a
			// replacement set beforehand takes effect here.
			region.setCities(citiesConverter.convert(regionWs.getCities()));
			regions.add(region);
		}
		return regions;
	}
	public UiConverter<List<City>, List<DictionaryCityWS>> getCitiesConverter() {
		return citiesConverter;
	}
	public void setCitiesConverter(UiConverter<List<City>, List<DictionaryCityWS>> citiesConverter) {
		this.citiesConverter = citiesConverter;
	}

}
