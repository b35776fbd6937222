/*
 * Carries a contract's payment records as read-only rows. The amount and the time arrive as
 * preformatted text, so nothing here does arithmetic or date parsing. The list sits under the key
 * extractPaymentList, not data.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * Reply of selExtractPaymentList: the payment records of a contract.
 */
public class ExtractPaymentListBean extends BaseResponse {
    private List<ExtractPaymentList> extractPaymentList;

    public List<ExtractPaymentList> getExtractPaymentList() {
        return extractPaymentList;
    }

    public static class ExtractPaymentList {
        private String extractPaymentId;
        private String insertPersonName;
        /**
         * Text, not a number: parse it before adding amounts together, and guard against null or
         * empty.
         */
        private String paymentMoney;
        private String paymentName;
        private String paymentRemarks;
        private String paymentTimeStr;

        public String getExtractPaymentId() {
            return extractPaymentId;
        }

        public String getInsertPersonName() {
            return insertPersonName;
        }

        public String getPaymentMoney() {
            return paymentMoney;
        }

        public String getPaymentName() {
            return paymentName;
        }

        public String getPaymentRemarks() {
            return paymentRemarks;
        }

        public String getPaymentTimeStr() {
            return paymentTimeStr;
        }
    }
}
