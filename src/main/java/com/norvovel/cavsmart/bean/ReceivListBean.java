/*
 * Parses the payment/agent/list reply into DataBean entries. One DataBean class covers two kinds
 * of record, so the fields a record does not use stay null. Only id, name, mobile and address have
 * setters, which lets screens build or edit address entries locally, while the payment fields are
 * read-only.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * Reply of payment/agent/list: the manufacturer's payment accounts.
 */
public class ReceivListBean extends NewResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A payment account (payment* fields) or a receiving address (name, mobile, address).
     */
    public static class DataBean {
        private String id;
        private String name;
        private String mobile;
        private String address;
        /**
         * The payment account fields have no setters; they only ever hold what the server sent.
         */
        private String paymentName;
        private String paymentUserName;
        private String paymentBank;
        private String paymentCardId;

        /**
         * Leaves every field null until deserialization or the setters fill it.
         */
        public DataBean() {
        }

        /**
         * Builds a minimal entry from just a name and an id. The name comes first in the parameter
         * list, so swapping the two arguments compiles without error but stores the values in the
         * wrong fields.
         */
        public DataBean(String name, String id) {
            this.name = name;
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPaymentName() {
            return paymentName;
        }

        public String getPaymentUserName() {
            return paymentUserName;
        }

        public String getPaymentBank() {
            return paymentBank;
        }

        public String getPaymentCardId() {
            return paymentCardId;
        }
    }
}
