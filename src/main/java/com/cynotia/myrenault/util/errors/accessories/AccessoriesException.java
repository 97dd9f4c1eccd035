/*
 * Unchecked exception whose text is kept in its own field and read by getErrorMsg, since
 * getMessage stays null.
 */
package com.cynotia.myrenault.util.errors.accessories;

public class AccessoriesException extends RuntimeException {
    private String errorMsg;

    public AccessoriesException(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
