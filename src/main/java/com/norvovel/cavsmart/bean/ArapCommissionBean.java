/*
 * Holds one payable commission with its total, paid, unpaid and payment records, all amounts as
 * decimal strings. The paid and unpaid getters substitute or compute values when a field is empty.
 * countPaid rewrites both from the payment records, so it must be called after the records are set
 * or changed for the getters to reflect them.
 */
package com.norvovel.cavsmart.bean;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * One payable commission row, element of ArapInfoBean's payableCommissionList. Like
 * ArapReferralBean, amounts are decimal strings worked with BigDecimal, and paid / unpaid follow
 * the payment records.
 */
public class ArapCommissionBean {
    private String recordId;
    private String payableCommissionId;
    private String payableCommissionPersonName;
    private String payableCommissionTotal;
    private String payableCommissionTotalPaid;
    private String payableCommissionTotalUnpaid;
    private String remarks;
    private List<ArapPayRecordBean> paymentRecordList;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getPayableCommissionId() {
        return payableCommissionId;
    }

    public void setPayableCommissionId(String payableCommissionId) {
        this.payableCommissionId = payableCommissionId;
    }

    public String getPayableCommissionPersonName() {
        return payableCommissionPersonName;
    }

    public void setPayableCommissionPersonName(String payableCommissionPersonName) {
        this.payableCommissionPersonName = payableCommissionPersonName;
    }

    public String getPayableCommissionTotal() {
        return payableCommissionTotal;
    }

    public void setPayableCommissionTotal(String payableCommissionTotal) {
        // Changing the total does not touch a stored unpaid value; that value is recomputed only
        // by countPaid or when it is empty.
        this.payableCommissionTotal = payableCommissionTotal;
    }

    /**
     * Empty or null paid amount reads as "0".
     */
    public String getPayableCommissionTotalPaid() {
        // For example, a null or "" value returns "0", while "12.5" comes back unchanged.
        return TextUtils.isEmpty(payableCommissionTotalPaid) ? "0" : payableCommissionTotalPaid;
    }

    public void setPayableCommissionTotalPaid(String payableCommissionTotalPaid) {
        this.payableCommissionTotalPaid = payableCommissionTotalPaid;
    }

    /**
     * A stored unpaid value wins; when it is empty it is total minus paid, two places half-up.
     */
    public String getPayableCommissionTotalUnpaid() {
        // A stored unpaid value is not checked against total minus paid. When it is empty, total
        // "100" with paid "30.5" gives "69.50".
        if (TextUtils.isEmpty(payableCommissionTotalUnpaid)) {
            // new BigDecimal throws NumberFormatException if the total or paid text is not a
            // decimal number.
            BigDecimal total = new BigDecimal(TextUtils.isEmpty(payableCommissionTotal) ? "0" : payableCommissionTotal);
            BigDecimal paid = new BigDecimal(TextUtils.isEmpty(payableCommissionTotalPaid) ? "0" : payableCommissionTotalPaid);
            // toPlainString keeps the result free of exponent notation, so a value like 1E+3
            // prints as "1000.00".
            return total.subtract(paid).setScale(2, RoundingMode.HALF_UP).toPlainString();
        }
        return payableCommissionTotalUnpaid;
    }

    public void setPayableCommissionTotalUnpaid(String payableCommissionTotalUnpaid) {
        this.payableCommissionTotalUnpaid = payableCommissionTotalUnpaid;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public List<ArapPayRecordBean> getPaymentRecordList() {
        return paymentRecordList;
    }

    public void setPaymentRecordList(List<ArapPayRecordBean> paymentRecordList) {
        // Setting the records does not recompute paid or unpaid; call countPaid afterwards.
        this.paymentRecordList = paymentRecordList;
    }

    /**
     * Recomputes paid and unpaid from the payment records; with no records both keep their
     * earlier values.
     */
    public void countPaid() {
        // With a null or empty list, both stored amounts stay as they were.
        if (paymentRecordList != null && paymentRecordList.size() > 0) {
            BigDecimal sum = new BigDecimal(0);
            for (int i = 0; i < paymentRecordList.size(); i++) {
                // Each record's paymentAmount must be a decimal string; null or non-numeric text
                // makes the BigDecimal constructor throw.
                sum = sum.add(new BigDecimal(paymentRecordList.get(i).getPaymentAmount()));
            }
            // Paid is rounded, but unpaid is computed from the unrounded sum. Records "50" and
            // "20.005" against total "100" give paid "70.01" and unpaid "30.00".
            payableCommissionTotalPaid = sum.setScale(2, RoundingMode.HALF_UP).toPlainString();
            payableCommissionTotalUnpaid = new BigDecimal(TextUtils.isEmpty(payableCommissionTotal) ? "0" : payableCommissionTotal)
                    .subtract(sum)
                    .setScale(2, RoundingMode.HALF_UP).toPlainString();
        }
    }
}
