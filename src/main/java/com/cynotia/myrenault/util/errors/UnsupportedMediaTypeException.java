/*
 * Unchecked marker exception that createMessage maps to the invalid-data message.
 */
package com.cynotia.myrenault.util.errors;

public class UnsupportedMediaTypeException extends RuntimeException {}
