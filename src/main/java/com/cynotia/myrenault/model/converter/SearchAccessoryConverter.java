/*
 * Converts an accessory search response into SearchAccessories, passing each accessory through an
 * injected item converter. The item converter must be set before convert is called; without it
 * convert throws IllegalStateException even for a null source. A missing accessory list leaves the
 * result's list unset, and an empty one sets it to null.
 */
package com.cynotia.myrenault.model.converter;

import android.content.Context;

import com.cynotia.myrenault.model.ui.shop.Accessory;
import com.cynotia.myrenault.model.ui.shop.SearchAccessories;
import com.cynotia.myrenault.model.webservice.domain.shop.AccessoryWs;
import com.cynotia.myrenault.model.webservice.domain.shop.SearchAccessoriesWs;
import com.cynotia.myrenault.util.Collections;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SearchAccessoryConverter implements UiConverter<SearchAccessories, SearchAccessoriesWs> {

	/**
	 * Held through a WeakReference so this converter does not keep the context reachable.
	 */
	private WeakReference<Context> contextWeak;
	private UiConverter<Accessory, AccessoryWs> accessoryConverter;

	public SearchAccessoryConverter(Context context, UiConverter<Accessory, AccessoryWs> accessoryConverter) {
		this.contextWeak = new WeakReference<>(context);
		this.accessoryConverter = accessoryConverter;
	}

	@Override
	public SearchAccessories convert(SearchAccessoriesWs source) {
		if (accessoryConverter == null) {
			throw new IllegalStateException();
		}

		if (source == null) {
			return null;
		}

		SearchAccessories accessories = new SearchAccessories();

		List<AccessoryWs> accessoryWsList = source.getAccessories();
		if (accessoryWsList != null) {
			// This call resolves to the private overload because its argument is a
			// List<AccessoryWs>.
			accessories.setAcccessories(convert(accessoryWsList));
		}
		return accessories;
	}

	private List<Accessory> convert(List<AccessoryWs> accessories) {
		if (Collections.isEmpty(accessories)) {
			return null;
		}
		List<Accessory> accessoriesList = new ArrayList<>();
		for (AccessoryWs accessoryWs : accessories) {
			// Results are added in source order, one per source item, with no filtering of what
			// the item converter returns.
			accessoriesList.add(accessoryConverter.convert(accessoryWs));
		}
		return accessoriesList;
	}
}
