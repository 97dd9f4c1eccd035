/*
 * Concrete RepositoryFactory that can be handed to the ModelImpl constructor; lookup by class is
 * the interface's only method.
 */
package com.cynotia.myrenault.model.database.repository.impl;

import com.cynotia.myrenault.model.database.repository.Repository;
import com.cynotia.myrenault.model.database.repository.RepositoryFactory;

/**
 * Implementation of {@link RepositoryFactory} interface.
 */
public class RepositoryFactoryImpl implements RepositoryFactory {

    @Override
    public <T> Repository getRepository(Class<T> repositoryClass) {
        return null;
    }
}
