/*
 * Single-method contract returning the text an object should display.
 */
package com.norvovel.cavsmart.interfaces;

public interface OnnShowListener {
    /**
     * 将泛型变为对象需要显示的字符串
     */
    public String show();
}
