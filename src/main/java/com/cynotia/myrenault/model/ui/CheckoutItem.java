/*
 * Read-only order line: it has no setters or constructor, so id, quantity and price keep 0, 0 and
 * null unless written without a setter.
 */
package com.cynotia.myrenault.model.ui;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One product line of an order.
 */
public class CheckoutItem implements Serializable {
    private int id;
    private int quantity;
    private BigDecimal price;

    public int getId() {
        return id;
    }

    public int getQuantity() {
        return quantity;
    }

    public BigDecimal getPrice() {
        return price;
    }

}
