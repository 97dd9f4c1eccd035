/*
 * Checked marker exception, carrying no data, that createMessage maps to the invalid-data string.
 */
package com.cynotia.myrenault.util.errors;

public class BadDataException extends Exception  {}
