/*
 * Lists three states, LOADED, PROGRESS and FAILURE, and defines nothing else.
 */
package com.cynotia.myrenault.model.ui;

public enum CuckooStatus {
    LOADED,
    PROGRESS,
    FAILURE
}
