/*
 * Returns the elements of a list that a Filter accepts.
 */
package com.cynotia.myrenault.util.filter;

import java.util.List;

public interface FilterUtil<T> {
	List<T> filterList(List<T> originalList, Filter<T> filter);
}
