/*
 * Lists the signed manufacturers for a picker: show() returns the name, and the id is the value to
 * keep.
 */
package com.norvovel.cavsmart.bean;

import com.norvovel.cavsmart.interfaces.OnnShowListener;

import java.util.List;

/**
 * Reply of customer/agent/sign/list: the manufacturers the merchant has signed with.
 */
public class ManuListBean extends NewResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements OnnShowListener {
        private String manufacturerId;
        private String manufacturerName;

        @Override
        public String show() {
            return manufacturerName;
        }

        public String getManufacturerId() {
            return manufacturerId;
        }

        /**
         * The only setter on an entry, so its id can be changed on the client while the name stays
         * as it was parsed.
         */
        public void setManufacturerId(String manufacturerId) {
            this.manufacturerId = manufacturerId;
        }

        public String getManufacturerName() {
            return manufacturerName;
        }
    }
}
