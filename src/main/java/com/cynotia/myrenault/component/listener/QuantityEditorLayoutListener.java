/*
 * Callback receiving a new value of type T and an int position.
 */
package com.cynotia.myrenault.component.listener;

public interface QuantityEditorLayoutListener<T>{
	public void onValueChanged(T value, int position);
}
