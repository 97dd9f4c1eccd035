package com.cynotia.myrenault.util.errors.accessories;

/**
 * The requested quantity of a product is more than the cart allows. It carries the allowed
 * maximum and the quantity that was asked for.
 */
public class InvalidAccessoryQuantityException extends RuntimeException {
    private int maxValue;
    private int currentValue;

    public InvalidAccessoryQuantityException(int maxValue, int currentValue) {
        this.maxValue = maxValue;
        this.currentValue = currentValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getCurrentValue() {
        return currentValue;
    }
}
