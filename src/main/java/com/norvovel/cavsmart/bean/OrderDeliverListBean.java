/*
 * Lists the deliveries made for one order: carrier, tracking number, creator and time, an invoice
 * flag and the time receipt was confirmed. The state lives in attachInvoice, an int, and
 * confirmReceiptTime, a text.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * Reply of order/deliver/agent/list: the deliveries of an order.
 */
public class OrderDeliverListBean extends NewResponse {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    /**
     * attachInvoice 0 means no invoice; a non-empty confirmReceiptTime means receipt is confirmed.
     */
    public static class DataDTO {
        private String id;
        private String logisticsCompany;
        private String trackingNumber;
        private String createUserName;
        private String createTime;
        /**
         * A primitive int, so a missing value reads as 0, meaning no invoice.
         */
        private int attachInvoice;
        /**
         * Null and empty both mean not confirmed, so a check for != null alone is not enough.
         */
        private String confirmReceiptTime;

        public String getId() {
            return id;
        }

        public String getLogisticsCompany() {
            return logisticsCompany;
        }

        public String getTrackingNumber() {
            return trackingNumber;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getAttachInvoice() {
            return attachInvoice;
        }

        public String getConfirmReceiptTime() {
            return confirmReceiptTime;
        }
    }
}
