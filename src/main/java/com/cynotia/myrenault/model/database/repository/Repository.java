/*
 * Member-less marker type that RepositoryFactory lookups return.
 */
package com.cynotia.myrenault.model.database.repository;

public interface Repository {
}
