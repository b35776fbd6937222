/*
 * Lists the payments recorded against one order. paymentAmount arrives as a BigDecimal, so sums
 * stay exact, while the time and the ids are text. Each row names the payer, the paying user, the
 * card and the sequence number, and refers to its images.
 */
package com.norvovel.cavsmart.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * Reply of order/pay/agent/list: the payments of an order.
 */
public class OrderPayListBean extends NewResponse {
    private List<PaymentBean> data;

    public List<PaymentBean> getData() {
        return data;
    }

    /**
     * imageUrl is a comma-separated list of server paths.
     */
    public static class PaymentBean {
        private String id;
        private String paymentId;
        /**
         * Add with BigDecimal.add, not double, so cents stay exact: 0.10 plus 0.20 gives 0.30.
         * Null if the reply leaves it out.
         */
        private BigDecimal paymentAmount;
        private String paymentTime;
        private String paymentName;
        private String paymentSequenceNumber;
        private String paymentUserName;
        private String paymentCardId;
        private String payer;
        /**
         * Split on "," to get each path; an empty string still gives one empty element.
         */
        private String imageUrl;

        public String getId() {
            return id;
        }

        public String getPaymentId() {
            return paymentId;
        }

        public BigDecimal getPaymentAmount() {
            return paymentAmount;
        }

        public String getPaymentTime() {
            return paymentTime;
        }

        public String getPaymentName() {
            return paymentName;
        }

        public String getPaymentSequenceNumber() {
            return paymentSequenceNumber;
        }

        public String getPaymentUserName() {
            return paymentUserName;
        }

        public String getPaymentCardId() {
            return paymentCardId;
        }

        public String getPayer() {
            return payer;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
