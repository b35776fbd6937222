/*
 * Generic single-method callback that receives one chosen value of type T.
 */
package com.norvovel.cavsmart.interfaces;

public interface OnnSelectListener<T> {
    public void selected(T data);
}
