/*
 * Unchecked exception with optional text in errorMsg. The no-argument constructor, which
 * EditShopCartException relies on, leaves that text null.
 */
package com.cynotia.myrenault.util.errors.accessories;

public class ShopCartException extends RuntimeException {
    private String errorMsg;

    public ShopCartException() {
    }

    public ShopCartException(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
