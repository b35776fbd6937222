/*
 * Holds one public int count, set at construction, with no range check.
 */
package com.norvovel.cavsmart.bean.event;

/**
 * 客服消息
 *
 */

public class CustomerMessageEvent {
    public int count;

    public CustomerMessageEvent(int count) {
        this.count = count;
    }
}
