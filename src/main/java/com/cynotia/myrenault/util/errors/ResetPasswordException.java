/*
 * Unchecked exception whose text is kept in its own field and read by getErrorMsg, since
 * getMessage stays null.
 */
package com.cynotia.myrenault.util.errors;

public class ResetPasswordException extends RuntimeException {
    private String errorMsg;


    public ResetPasswordException(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

}
