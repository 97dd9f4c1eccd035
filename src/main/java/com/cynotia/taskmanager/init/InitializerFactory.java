/*
 * Chooses the queue initializer from the configured mode: 0 gives a ServiceInitializer, 1 gives a
 * ThreadPoolInitializer, and any other value throws InvalidParameterException. Each call builds a
 * new instance.
 */
package com.cynotia.taskmanager.init;

import com.cynotia.taskmanager.TaskManager;
import com.cynotia.taskmanager.init.impl.ServiceInitializer;
import com.cynotia.taskmanager.init.impl.ThreadPoolInitializer;

import java.security.InvalidParameterException;

public class InitializerFactory {
    public Initializer getInstance(TaskManager reqManager, Configuration config) {
        switch (config.getMode()) {
            case 0:
                return new ServiceInitializer(reqManager, config);
            case 1:
                return new ThreadPoolInitializer(config);
        }
        throw new InvalidParameterException("unknown key");
    }
}
