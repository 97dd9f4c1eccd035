/*
 * Checked marker exception with no fields; createMessage maps it to update-failed.
 */
package com.cynotia.myrenault.util.errors;

public class NotFbIntentException extends Exception {}
