/*
 * Carries a success flag, the payment SDK's status string and, optionally, a pay id. The
 * two-argument constructor leaves payId null.
 */
package com.norvovel.cavsmart.bean.event;

/**
 * Outcome of a payment: the payment SDK's result status and, on success, the order paid.
 */
public class PayStatsEvent {
    private boolean success;
    private String resultStatus;
    private String payId;

    public PayStatsEvent(boolean success, String resultStatus) {
        this.success = success;
        this.resultStatus = resultStatus;
    }

    /**
     * Use this form when the paid order's id is known; otherwise getPayId returns null, and
     * receivers must handle that case.
     */
    public PayStatsEvent(boolean success, String resultStatus, String payId) {
        this.success = success;
        this.resultStatus = resultStatus;
        this.payId = payId;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getPayId() {
        return payId;
    }
}
