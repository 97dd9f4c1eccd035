/*
 * Checked failure raised by a chain step. It carries an integer code that stays NOT_SET (-1)
 * unless the constructor is given one, such as DATA_LOAD_FAILURE.
 */
package com.cynotia.myrenault.util.chain.exception;

public class StepException extends Exception {
    public static final int NOT_SET = -1;
    public static final int DATA_LOAD_FAILURE = 1;
    protected int errorCode = NOT_SET;

    public StepException(){}

    public StepException(int errorCode) {
        this.errorCode = errorCode;
    }
}
