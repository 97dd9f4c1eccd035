/*
 * Unchecked exception with no message or fields of its own.
 */
package com.cynotia.taskmanager.cancelation;

public class CancelationException extends RuntimeException {
}
