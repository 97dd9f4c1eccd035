/*
 * Unchecked marker exception that createMessage maps to the unauthorized message.
 */
package com.cynotia.myrenault.util.errors;

public class UnauthorizedException extends RuntimeException {}
