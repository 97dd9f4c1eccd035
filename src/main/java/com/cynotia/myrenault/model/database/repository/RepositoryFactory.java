/*
 * Repository lookup by class; T only types the argument, and the result stays plain Repository.
 */
package com.cynotia.myrenault.model.database.repository;

public interface RepositoryFactory {

    <T> Repository getRepository(Class<T> repositoryClass);
}
