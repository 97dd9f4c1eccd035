/*
 * Runtime exception that carries its text in its own field and not in the standard message.
 */
package com.cynotia.myrenault.util;

public class CategoriesException extends RuntimeException {

    private String errorMsg;

    public CategoriesException(String errorMsg) {
        // super() sets no message, so getMessage() gives null; callers must use getErrorMsg().
        super();
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg(){
        return this.errorMsg;
    }
}
