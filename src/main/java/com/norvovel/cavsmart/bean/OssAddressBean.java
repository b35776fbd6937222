/*
 * Adds a single domain string to the common BaseResponse fields.
 */
package com.norvovel.cavsmart.bean;

/**
 * Reply of getOssaddress: domain is the prefix of every stored file path.
 */
public class OssAddressBean extends BaseResponse {
    private String domain;

    public String getDomain() {
        return domain;
    }
}
