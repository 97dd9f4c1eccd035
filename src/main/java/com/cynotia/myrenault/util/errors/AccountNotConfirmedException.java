/*
 * Unchecked marker exception that createMessage maps to the invalid-user-data message.
 */
package com.cynotia.myrenault.util.errors;

public class AccountNotConfirmedException extends RuntimeException {}
