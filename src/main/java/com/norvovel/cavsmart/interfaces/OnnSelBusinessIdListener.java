/*
 * Single-method callback receiving one business id string when it changes.
 */
package com.norvovel.cavsmart.interfaces;

/**
 * 选择业务id的监听器
 */
public interface OnnSelBusinessIdListener {
    void selBidChanged(String bid);
}
