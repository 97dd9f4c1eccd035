/*
 * Supplies a NotificationManager through its single provide method.
 */
package com.cynotia.myrenault.model.database.repository;

public interface NotificationManagerProvider {

    NotificationManager provide();
}
