/*
 * Generic class with no members; its type parameter T carries no state.
 */
package com.cynotia.taskmanager.cache;

public class CacheDestination <T>{
}
