/*
 * Marker type with no members; ModelImpl is the implementation shown here.
 */
package com.cynotia.myrenault.model.database.repository;

public interface Model {
}
