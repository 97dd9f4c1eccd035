package com.cynotia.myrenault.util.errors;

/**
 * A VIN lookup failed. The code is the server's error code (1201: VIN already registered, 1202:
 * VIN unknown) or 1 for a VIN rejected before the call; the message is shown to the user.
 */
public class VinDetailsException extends Exception {

    private int errorCode;

    private String errorMsg;

    public VinDetailsException(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
