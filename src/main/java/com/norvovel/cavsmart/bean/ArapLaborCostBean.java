/*
 * Holds one labor-cost entry whose money amounts are decimal Strings, together with a list of
 * payment records. countPaid sums the records' payment amounts through BigDecimal and overwrites
 * both the paid and the unpaid totals, so it must run after paymentRecordList and laborCostTotal
 * are set. Otherwise the paid and unpaid getters fall back on defaults for empty fields.
 */
package com.norvovel.cavsmart.bean;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class ArapLaborCostBean {

    private String recordId;

    private String laborCostId;
    private String laborCostTotalPaid;
    private String laborCostTotalUnpaid;
    private String laborCostTotal;
    private String remarks;
    private List<ArapPayRecordBean> paymentRecordList;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getLaborCostId() {
        return laborCostId;
    }

    public void setLaborCostId(String laborCostId) {
        this.laborCostId = laborCostId;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either reads as "0"; the stored field
     * itself is left unchanged.
     */
    public String getLaborCostTotalPaid() {
        return TextUtils.isEmpty(laborCostTotalPaid) ? "0" : laborCostTotalPaid;
    }

    public void setLaborCostTotalPaid(String laborCostTotalPaid) {
        this.laborCostTotalPaid = laborCostTotalPaid;
    }

    /**
     * When no unpaid value is stored, it is derived as total minus paid, with empty parts taken as
     * 0, rounded half-up to two places; for example, total "100.5" with no paid amount gives
     * "100.50". A non-numeric total or paid value makes BigDecimal throw NumberFormatException.
     */
    public String getLaborCostTotalUnpaid() {
        if (TextUtils.isEmpty(laborCostTotalUnpaid)) {
            return new BigDecimal(TextUtils.isEmpty(laborCostTotal) ? "0" : laborCostTotal).subtract(new BigDecimal(TextUtils.isEmpty(laborCostTotalPaid) ? "0" : laborCostTotalPaid)).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } else {
            return laborCostTotalUnpaid;
        }
    }

    public void setLaborCostTotalUnpaid(String laborCostTotalUnpaid) {
        this.laborCostTotalUnpaid = laborCostTotalUnpaid;
    }


    private String constructorName;


    public String getConstructorName() {
        return constructorName;
    }

    public void setConstructorName(String constructorName) {
        this.constructorName = constructorName;
    }

    /**
     * Does nothing for a null or empty list, leaving earlier totals in place. Otherwise, for
     * example, payments of 30 and 20.25 with total "100" set paid to "50.25" and unpaid to
     * "49.75", the latter computed from the unrounded sum.
     */
    public void countPaid() {
        if (paymentRecordList != null && paymentRecordList.size() > 0) {
            BigDecimal countPaid = new BigDecimal(0);
            for (int i = 0; i < paymentRecordList.size(); i++) {
                countPaid = countPaid.add(new BigDecimal(paymentRecordList.get(i).getPaymentAmount()));
            }
            laborCostTotalPaid = countPaid.setScale(2, RoundingMode.HALF_UP).toPlainString();

            laborCostTotalUnpaid = new BigDecimal(TextUtils.isEmpty(laborCostTotal) ? "0" : laborCostTotal).subtract(countPaid).setScale(2, RoundingMode.HALF_UP).toPlainString();
        }
    }

    public String getLaborCostTotal() {
        return laborCostTotal;
    }

    public void setLaborCostTotal(String laborCostTotal) {
        this.laborCostTotal = laborCostTotal;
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
        this.paymentRecordList = paymentRecordList;
    }
}
