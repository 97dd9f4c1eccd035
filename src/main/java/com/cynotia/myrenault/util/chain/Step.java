/*
 * One link of a chain: it gets the previous value and the shared params and returns the next
 * value.
 */
package com.cynotia.myrenault.util.chain;

import android.content.Context;

import com.cynotia.myrenault.util.chain.exception.StepException;

public interface Step<T> {
    T process(Context context, T source, Object params) throws StepException;
}
