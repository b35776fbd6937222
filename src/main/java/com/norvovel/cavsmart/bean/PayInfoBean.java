/*
 * Extends NewResponse with a nested DataBean for one payment record: id, payer, amount,
 * explanation and attached image paths.
 */
package com.norvovel.cavsmart.bean;

/**
 * Reply of order/pay/list; the element is also passed between screens as JSON.
 */
public class PayInfoBean extends NewResponse {
    /**
     * imageUrl is a comma-separated list of paths without scheme.
     */
    public static class DataBean {
        private String explain;
        private String id;
        private String imageUrl;
        private String payer;
        /**
         * The amount is kept as text, so any arithmetic or comparison must parse it first, for
         * example into a BigDecimal.
         */
        private String paymentAmount;

        public String getExplain() {
            return explain;
        }

        public String getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getPayer() {
            return payer;
        }

        public String getPaymentAmount() {
            return paymentAmount;
        }
    }
}
