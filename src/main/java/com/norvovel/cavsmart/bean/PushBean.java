/*
 * Holds a push message's type and two generic string parameters; what the parameters mean depends
 * on pushType.
 */
package com.norvovel.cavsmart.bean;

/**
 * Custom payload of a push message.
 */
public class PushBean {
    private String pushType;
    private String params1;
    private String params2;

    public String getPushType() {
        return pushType;
    }

    public String getParams1() {
        return params1;
    }

    public String getParams2() {
        return params2;
    }
}
