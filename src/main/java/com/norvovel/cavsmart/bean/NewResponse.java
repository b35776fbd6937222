/*
 * Check getCode() against the success value before reading any subclass data. code is a primitive
 * int, so a reply without it reads as 0, never as success.
 */
package com.norvovel.cavsmart.bean;

/**
 * Reply envelope of the order, after-sales and notice hosts. code 911000 means success; the
 * subclasses carry their payload under data.
 */
public class NewResponse {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
