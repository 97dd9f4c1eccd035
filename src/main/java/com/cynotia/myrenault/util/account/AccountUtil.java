/*
 * Holds the "inactive" account status constant.
 */
package com.cynotia.myrenault.util.account;

public class AccountUtil {
    public static class Status {
        public static final String INACTIVE = "inactive";
    }

}
