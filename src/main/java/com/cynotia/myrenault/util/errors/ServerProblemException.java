/*
 * Unchecked marker exception; createMessage gives it the generic invalid-data string.
 */
package com.cynotia.myrenault.util.errors;

public class ServerProblemException extends RuntimeException {}
