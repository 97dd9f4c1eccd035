/*
 * Stand-in for VerificationError of the stepstone material-stepper library (not served by any
 * registry in a usable version). Written from the app's callers.
 */
package com.stepstone.stepper;

/**
 * Why a {@link Step} cannot be left yet.
 */
public class VerificationError {

    private final String errorMessage;

    public VerificationError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
