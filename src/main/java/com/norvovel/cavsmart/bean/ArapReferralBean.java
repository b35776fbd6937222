/*
 * Holds one referral-commission line with its payment records and keeps the paid and unpaid
 * amounts as decimal strings. Amounts are parsed with BigDecimal, so sums and differences are
 * exact until they are rounded to two places with HALF_UP. countPaid works out paid and unpaid
 * from paymentRecordList and overwrites both fields, so it has to run after setPaymentRecordList
 * for the figures to match the records. When unpaid was never set,
 * getReferralCommissionTotalUnpaid works it out again on each call as total minus paid.
 */
package com.norvovel.cavsmart.bean;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class ArapReferralBean {
    private String recordId;//记录id
    private String referralCommissionName;//推荐佣金名称
    private String referralCommissionTotal;//推荐佣金总额
    private String referralCommissionTotalPaid;//推荐佣金总额已付金额
    private String referralCommissionTotalUnpaid;//推荐佣金总额未付金额
    private String referralCommissionId;//推荐佣金选项id
    private String remarks;//备注

    public String getReferralCommissionId() {
        return referralCommissionId;
    }

    public void setReferralCommissionId(String referralCommissionId) {
        this.referralCommissionId = referralCommissionId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getReferralCommissionTotalPaid() {
        // An empty or null paid amount reads as "0", so callers can parse the result without a
        // check.
        return TextUtils.isEmpty(referralCommissionTotalPaid) ? "0" : referralCommissionTotalPaid;
    }

    public void setReferralCommissionTotalPaid(String referralCommissionTotalPaid) {
        this.referralCommissionTotalPaid = referralCommissionTotalPaid;
    }

    public String getReferralCommissionName() {
        return referralCommissionName;
    }

    public void setReferralCommissionName(String referralCommissionName) {
        this.referralCommissionName = referralCommissionName;
    }

    public String getReferralCommissionTotal() {
        return referralCommissionTotal;
    }

    public void setReferralCommissionTotal(String referralCommissionTotal) {
        this.referralCommissionTotal = referralCommissionTotal;
    }

    public String getReferralCommissionTotalUnpaid() {
        // Unpaid is derived only when no unpaid figure is stored; a stored value is returned as
        // is, even if it no longer agrees with total and paid. Example: total "100" and paid
        // "30.456" give 69.544, which rounds to "69.54". A non-numeric total or paid makes the
        // BigDecimal constructor throw NumberFormatException.
        if (TextUtils.isEmpty(referralCommissionTotalUnpaid)){
            BigDecimal total = new BigDecimal(TextUtils.isEmpty(referralCommissionTotal) ? "0" : referralCommissionTotal);
            BigDecimal paid = new BigDecimal(TextUtils.isEmpty(referralCommissionTotalPaid) ? "0" : referralCommissionTotalPaid);
            BigDecimal unpaid = total.subtract(paid);
            unpaid = unpaid.setScale(2, RoundingMode.HALF_UP);
            return unpaid.toPlainString();
        }
        return referralCommissionTotalUnpaid;
    }

    public void setReferralCommissionTotalUnpaid(String referralCommissionTotalUnpaid) {
        this.referralCommissionTotalUnpaid = referralCommissionTotalUnpaid;
    }

    public void countPaid() {
        // A null or empty list leaves paid and unpaid untouched. Example: total 50 with payments
        // 10.005 and 20 sums to 30.005, so paid becomes "30.01". Unpaid is 50 minus the unrounded
        // sum, 19.995, which rounds to "20.00".
        if (paymentRecordList != null && paymentRecordList.size() > 0){
            BigDecimal bigDecimal = new BigDecimal(0);
            for (int i = 0; i < paymentRecordList.size(); i++) {
                bigDecimal = bigDecimal.add(new BigDecimal(paymentRecordList.get(i).getPaymentAmount()));
            }
            referralCommissionTotalPaid = bigDecimal.setScale(2, RoundingMode.HALF_UP).toPlainString();
            referralCommissionTotalUnpaid = new BigDecimal(TextUtils.isEmpty(referralCommissionTotal) ? "0" : referralCommissionTotal)
                    .subtract(bigDecimal)
                    .setScale(2, RoundingMode.HALF_UP).toPlainString();
        }
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    private List<ArapPayRecordBean> paymentRecordList;

    public List<ArapPayRecordBean> getPaymentRecordList() {
        return paymentRecordList;
    }

    public void setPaymentRecordList(List<ArapPayRecordBean> paymentRecordList) {
        this.paymentRecordList = paymentRecordList;
    }
}
