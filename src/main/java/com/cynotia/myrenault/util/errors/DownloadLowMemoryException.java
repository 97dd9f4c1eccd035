/*
 * Unchecked marker exception; createMessage tests for it first and returns the low-memory message.
 */
package com.cynotia.myrenault.util.errors;

public class DownloadLowMemoryException extends RuntimeException {

}
