package com.norvovel.cavsmart.bean;

/**
 * One payable commission row, element of ArapInfoBean's payableCommissionList.
 */
public class ArapCommissionBean {
    private String payableCommissionPersonName;
    private String payableCommissionTotal;
    private String payableCommissionTotalPaid;
    private String payableCommissionTotalUnpaid;
    private String remarks;

    public String getPayableCommissionPersonName() {
        return payableCommissionPersonName;
    }

    public String getPayableCommissionTotal() {
        return payableCommissionTotal;
    }

    public String getPayableCommissionTotalPaid() {
        return payableCommissionTotalPaid;
    }

    public String getPayableCommissionTotalUnpaid() {
        return payableCommissionTotalUnpaid;
    }

    public String getRemarks() {
        return remarks;
    }
}
