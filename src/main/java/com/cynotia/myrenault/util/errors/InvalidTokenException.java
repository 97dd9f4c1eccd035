/*
 * Checked exception with a text message; createMessage maps it to the FCM-not-received string.
 */
package com.cynotia.myrenault.util.errors;

public class InvalidTokenException extends Exception {

    public InvalidTokenException(String s) {
        super(s);
    }
}
