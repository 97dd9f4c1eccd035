/*
 * Copies into a new list, in their original order, the elements the filter accepts, leaving the
 * input unchanged.
 */
package com.cynotia.myrenault.util.filter;

import com.cynotia.myrenault.util.Collections;

import java.util.ArrayList;
import java.util.List;

public class  FilterListUtil<T> implements FilterUtil<T> {

    @Override
    public List<T> filterList(List<T> originalList, Filter<T> filter) {
        List<T> filteredList = new ArrayList<>();

        // If the input counts as empty, the filter is never called.
        if (Collections.isEmpty(originalList)) {
            return filteredList;
        }

        for (T originalElement : originalList) {
            if (filter.shouldStay(originalElement)) {
                filteredList.add(originalElement);
            }
        }
        return filteredList;
    }
}
