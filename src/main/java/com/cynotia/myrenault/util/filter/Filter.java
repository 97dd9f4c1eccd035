/*
 * Predicate deciding whether an element is kept by FilterUtil implementations.
 */
package com.cynotia.myrenault.util.filter;

public interface Filter<T> {
	boolean shouldStay(T obj);
}
