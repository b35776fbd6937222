/*
 * Unlike the server fields, phone is written by the client through setPhone, so the number travels
 * together with message_id.
 */
package com.norvovel.cavsmart.bean;

/**
 * Reply of sendSMSCodeInterface. message_id goes back with the code; phone is set by the client.
 */
public class GetVcodeBean extends BaseResponse {
    private String message_id;
    private String phone;

    public String getMessage_id() {
        return message_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
