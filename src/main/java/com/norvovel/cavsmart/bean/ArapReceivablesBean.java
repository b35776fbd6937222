/*
 * Holds one receipt entry as eight String fields with plain accessors. No getter supplies a
 * default and nothing is parsed, so money, time and image values come back exactly as set, null
 * included.
 */
package com.norvovel.cavsmart.bean;

public class ArapReceivablesBean {

    private String receivablesId;
    /**
     * Same field name as in ArapListBean.DataBean and ArapInfoBean.ReceivablePayableInfoBean; this
     * class only stores it and does no matching.
     */
    private String receivablePayableId;
    private String receivablesMoney;
    private String receivablesTime;
    private String receivablesTimeStr;
    private String receivablesMethod;
    /**
     * One String holds all images; its format is not split or checked here.
     */
    private String receivablesImgs;
    private String remarks;

    public String getReceivablesId() {
        return receivablesId;
    }

    public void setReceivablesId(String receivablesId) {
        this.receivablesId = receivablesId;
    }

    public String getReceivablePayableId() {
        return receivablePayableId;
    }

    public void setReceivablePayableId(String receivablePayableId) {
        this.receivablePayableId = receivablePayableId;
    }

    /**
     * Unlike ArapListBean.DataBean.getReceivablesMoney, this returns null or "" as is rather than
     * "0", so sums over ArapInfoBean's receivablesList need their own empty check.
     */
    public String getReceivablesMoney() {
        return receivablesMoney;
    }

    public void setReceivablesMoney(String receivablesMoney) {
        this.receivablesMoney = receivablesMoney;
    }

    public String getReceivablesTime() {
        return receivablesTime;
    }

    public void setReceivablesTime(String receivablesTime) {
        this.receivablesTime = receivablesTime;
    }

    public String getReceivablesTimeStr() {
        return receivablesTimeStr;
    }

    public void setReceivablesTimeStr(String receivablesTimeStr) {
        this.receivablesTimeStr = receivablesTimeStr;
    }

    public String getReceivablesMethod() {
        return receivablesMethod;
    }

    public void setReceivablesMethod(String receivablesMethod) {
        this.receivablesMethod = receivablesMethod;
    }

    public String getReceivablesImgs() {
        return receivablesImgs;
    }

    public void setReceivablesImgs(String receivablesImgs) {
        this.receivablesImgs = receivablesImgs;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
