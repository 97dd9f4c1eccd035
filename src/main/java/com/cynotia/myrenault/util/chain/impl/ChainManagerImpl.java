/*
 * Runs the registered steps in insertion order, passing each step's return value into the next and
 * returning the last one. Instances come only from the nested Builder.
 */
package com.cynotia.myrenault.util.chain.impl;

import android.content.Context;

import com.cynotia.myrenault.util.Logger;
import com.cynotia.myrenault.util.chain.ChainManager;
import com.cynotia.myrenault.util.chain.Step;
import com.cynotia.myrenault.util.chain.exception.StepException;

import java.util.ArrayList;
import java.util.List;

public class ChainManagerImpl<T> implements ChainManager<T>  {
    private static final Class TAG = ChainManagerImpl.class;
    private List<Step<T>> steps = new ArrayList<>();

    private ChainManagerImpl() {}

    @Override
    public T process(Context context, Object params) throws StepException {
        Logger.d(TAG, "Process");
        T result = null;

        if(steps == null || steps.size() == 0) return null;

        for (Step step : steps) {
            result = (T)step.process(context, result, params);
        }

        return result;
    }

    @Override
    public T process(Context context, T dataSource, Object params) throws StepException {
        Logger.d(TAG, "Process");

        // With no steps this returns null, not the dataSource that was passed in.
        if(steps == null || steps.size() == 0) return null;

        for (Step step : steps) {
            dataSource = (T)step.process(context, dataSource, params);
        }

        return dataSource;
    }



    public final static class Builder<T> {
        private ChainManagerImpl<T> manager = null;

        public Builder() {
            manager = new ChainManagerImpl();
        }

        public Builder<T> next(Step<T> step) {
            manager.steps.add(step);
            return this;
        }

        /**
         * Returns the very instance the builder keeps filling, so calling next() after build()
         * still adds steps to the built chain.
         */
        public ChainManagerImpl<T> build() {
            return manager;
        }
    }
}
