/*
 * A common envelope whose subclasses add their own payload fields. It implements Serializable, so
 * a reply object can be passed whole where a Serializable is accepted.
 */
package com.norvovel.cavsmart.bean;

import java.io.Serializable;

/**
 * Reply envelope of the app's business server. The payload keys stand beside these fields at the
 * top level and are declared by the subclasses; success, code and msg are the only fields here.
 * code is a whole number sent as text: 4 means the session signature is no longer valid.
 */
public class BaseResponse implements Serializable {
    /**
     * A primitive, so it reads false when the key is missing.
     */
    private boolean success;
    /**
     * Text even though it holds a number; compare it with "4".equals(code) rather than ==.
     */
    private String code;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
