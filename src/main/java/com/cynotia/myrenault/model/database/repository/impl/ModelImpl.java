/*
 * Implements Model by holding the RepositoryFactory passed to its constructor and forwarding
 * repository lookups by interface class to it.
 */
package com.cynotia.myrenault.model.database.repository.impl;

import com.cynotia.myrenault.model.database.repository.Model;
import com.cynotia.myrenault.model.database.repository.Repository;
import com.cynotia.myrenault.model.database.repository.RepositoryFactory;

public class ModelImpl implements Model {

    /**
     * Set once in the constructor; a null factory is stored without a check.
     */
    private RepositoryFactory factory;

    public ModelImpl(RepositoryFactory factory) {
        this.factory = factory;
    }

    private Repository getRepository(Class<?> repositoryInterface) {
        return factory.getRepository(repositoryInterface);
    }
}
