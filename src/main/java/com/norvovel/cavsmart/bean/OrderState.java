/*
 * Carries one int state code, set in the constructor.
 */
package com.norvovel.cavsmart.bean;

/**
 * Posted on EventBus when an order's state changes.
 */
public class OrderState {
    private int state;

    public OrderState(int state) {
        this.state = state;
    }
}
