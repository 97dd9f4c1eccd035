/*
 * Builds an Authorization header value by putting "bearer " in front of a token.
 */
package com.cynotia.myrenault.util.auth;

public class BearerAuthHealper {
    public static String header(String token) {
        return "bearer " + token;
    }
}
