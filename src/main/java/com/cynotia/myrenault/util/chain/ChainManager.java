/*
 * Contract for running a chain of steps over a value of type T, starting from no value or from a
 * given source.
 */
package com.cynotia.myrenault.util.chain;

import android.content.Context;

import com.cynotia.myrenault.util.chain.exception.StepException;

public interface ChainManager<T> {
    T process(Context context, Object params) throws StepException;
    T process(Context context, T source, Object params) throws StepException;
}
