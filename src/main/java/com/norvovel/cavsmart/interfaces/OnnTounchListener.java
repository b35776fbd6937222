/*
 * Single-method callback taking a position, a float offset and a count.
 */
package com.norvovel.cavsmart.interfaces;

public interface OnnTounchListener {
    public void choose(int position, float offset, int count);
}
