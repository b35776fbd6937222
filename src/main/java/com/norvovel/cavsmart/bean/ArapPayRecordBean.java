/*
 * A plain holder for one payment. Only the amount is used in arithmetic elsewhere, by
 * ArapCommissionBean.countPaid.
 */
package com.norvovel.cavsmart.bean;

/**
 * One payment record of a labour-cost or referral row. paymentAmount is a decimal number in text
 * form; paymentVoucher is a comma-separated list of image paths.
 */
public class ArapPayRecordBean {
    /**
     * Must parse as a BigDecimal, because countPaid adds it to a running sum.
     */
    private String paymentAmount;
    private String paymentMethod;
    /**
     * Time kept as text; it is not parsed here.
     */
    private String paymentTimeStr;
    /**
     * Splitting "a.jpg,b.jpg" on commas gives two voucher paths.
     */
    private String paymentVoucher;
    private String recordId;

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getPaymentTimeStr() {
        return paymentTimeStr;
    }

    public void setPaymentTimeStr(String paymentTimeStr) {
        this.paymentTimeStr = paymentTimeStr;
    }

    public String getPaymentVoucher() {
        return paymentVoucher;
    }

    public void setPaymentVoucher(String paymentVoucher) {
        this.paymentVoucher = paymentVoucher;
    }

    /**
     * No setter, so the id comes only from the parsed reply.
     */
    public String getRecordId() {
        return recordId;
    }
}
