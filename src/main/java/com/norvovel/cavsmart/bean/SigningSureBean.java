/*
 * Holds one signing record: customer, registration and signing dates and times, amounts,
 * first-receivable and appointed payment details, and extract settings, with a nested list of
 * per-staff extract entries. It does not extend BaseResponse as the other beans here do, so it
 * carries only the fields declared in it. Every value but sysId is a String, so the class does no
 * date or number parsing.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

public class SigningSureBean {

    /**
     * Dates and times are separate strings, as in signingDate and signingTime,
     * appointmentPaymentDate and appointmentPaymentTime, and firstReceivablesDate and
     * firstReceivablesTime; nothing here combines or checks them.
     */
    private String registrationTime;
    /**
     * Both saleExtractJson and saleExtractList exist, and nothing in this class keeps the JSON
     * text and the typed list in step, so setting one leaves the other as it was.
     */
    private String saleExtractJson;
    private String customerAdd;
    private String introducer;
    /**
     * Typed as Object, so with Gson a JSON string becomes a String, a number becomes a Double (12
     * reads as 12.0), and an object becomes a map; check the type before casting.
     */
    private Object sysId;
    private String signingDate;
    private String workflowDefineId;
    private String firstReceivablesMode;
    private String appointmentPaymentDate;
    private String extractId;
    private String introducerExtract;
    private String appointmentPaymentTime;
    private String customerId;
    private String registrationDate;
    private String sysName;
    /**
     * turnover, totalMoney, saleDiscount and firstReceivablesMoney are kept as text, so the exact
     * digits sent survive, and any arithmetic on them is done outside this class.
     */
    private String turnover;
    private String firstReceivablesDate;
    private String totalMoney;
    private String customerName;
    private String signingTime;
    private String firstReceivablesTime;
    private String companyId;
    private String saleDiscount;
    private String extractType;
    private String firstReceivablesMoney;
    /**
     * Typed per-staff extract entries, parsed from a JSON array of objects whose keys match
     * SaleExtractListBean's field names.
     */
    private List<SaleExtractListBean> saleExtractList;

    public String getRegistrationTime() {
        return registrationTime;
    }

    public void setRegistrationTime(String registrationTime) {
        this.registrationTime = registrationTime;
    }

    public String getSaleExtractJson() {
        return saleExtractJson;
    }

    public void setSaleExtractJson(String saleExtractJson) {
        this.saleExtractJson = saleExtractJson;
    }

    public String getCustomerAdd() {
        return customerAdd;
    }

    public void setCustomerAdd(String customerAdd) {
        this.customerAdd = customerAdd;
    }

    public String getIntroducer() {
        return introducer;
    }

    public void setIntroducer(String introducer) {
        this.introducer = introducer;
    }

    /**
     * Returns the raw Object as parsed, with no conversion to a string or number.
     */
    public Object getSysId() {
        return sysId;
    }

    public void setSysId(Object sysId) {
        this.sysId = sysId;
    }

    public String getSigningDate() {
        return signingDate;
    }

    public void setSigningDate(String signingDate) {
        this.signingDate = signingDate;
    }

    public String getWorkflowDefineId() {
        return workflowDefineId;
    }

    public void setWorkflowDefineId(String workflowDefineId) {
        this.workflowDefineId = workflowDefineId;
    }

    public String getFirstReceivablesMode() {
        return firstReceivablesMode;
    }

    public void setFirstReceivablesMode(String firstReceivablesMode) {
        this.firstReceivablesMode = firstReceivablesMode;
    }

    public String getAppointmentPaymentDate() {
        return appointmentPaymentDate;
    }

    public void setAppointmentPaymentDate(String appointmentPaymentDate) {
        this.appointmentPaymentDate = appointmentPaymentDate;
    }

    public String getExtractId() {
        return extractId;
    }

    public void setExtractId(String extractId) {
        this.extractId = extractId;
    }

    public String getIntroducerExtract() {
        return introducerExtract;
    }

    public void setIntroducerExtract(String introducerExtract) {
        this.introducerExtract = introducerExtract;
    }

    public String getAppointmentPaymentTime() {
        return appointmentPaymentTime;
    }

    public void setAppointmentPaymentTime(String appointmentPaymentTime) {
        this.appointmentPaymentTime = appointmentPaymentTime;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    public void setRegistrationDate(String registrationDate) {
        this.registrationDate = registrationDate;
    }

    public String getSysName() {
        return sysName;
    }

    public void setSysName(String sysName) {
        this.sysName = sysName;
    }

    public String getTurnover() {
        return turnover;
    }

    public void setTurnover(String turnover) {
        this.turnover = turnover;
    }

    public String getFirstReceivablesDate() {
        return firstReceivablesDate;
    }

    public void setFirstReceivablesDate(String firstReceivablesDate) {
        this.firstReceivablesDate = firstReceivablesDate;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getSigningTime() {
        return signingTime;
    }

    public void setSigningTime(String signingTime) {
        this.signingTime = signingTime;
    }

    public String getFirstReceivablesTime() {
        return firstReceivablesTime;
    }

    public void setFirstReceivablesTime(String firstReceivablesTime) {
        this.firstReceivablesTime = firstReceivablesTime;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getSaleDiscount() {
        return saleDiscount;
    }

    public void setSaleDiscount(String saleDiscount) {
        this.saleDiscount = saleDiscount;
    }

    public String getExtractType() {
        return extractType;
    }

    public void setExtractType(String extractType) {
        this.extractType = extractType;
    }

    public String getFirstReceivablesMoney() {
        return firstReceivablesMoney;
    }

    public void setFirstReceivablesMoney(String firstReceivablesMoney) {
        this.firstReceivablesMoney = firstReceivablesMoney;
    }

    public List<SaleExtractListBean> getSaleExtractList() {
        return saleExtractList;
    }

    public void setSaleExtractList(List<SaleExtractListBean> saleExtractList) {
        this.saleExtractList = saleExtractList;
    }

    /**
     * One staff member's extract entry. It shares the names companyId, extractId,
     * introducerExtract, workflowDefineId and the registration date and time with the outer bean,
     * but nothing here copies values between the two, so each object holds only what was set on
     * it.
     */
    public static class SaleExtractListBean {

        private String companyId;
        /**
         * Kept as text; the class puts no check on which values it may hold.
         */
        private String staffExtractType;
        private String staffName;
        private String extractId;
        private String introducerExtract;
        private String registrationTime;
        /**
         * Separate from extractId, so one entry carries both ids.
         */
        private String saleExtractId;
        private String workflowDefineId;
        private String registrationDate;
        private String staffId;

        public String getRegistrationTime() {
            return registrationTime;
        }

        public void setRegistrationTime(String registrationTime) {
            this.registrationTime = registrationTime;
        }

        public String getExtractId() {
            return extractId;
        }

        public void setExtractId(String extractId) {
            this.extractId = extractId;
        }

        public String getCompanyId() {
            return companyId;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public String getStaffExtractType() {
            return staffExtractType;
        }

        public void setStaffExtractType(String staffExtractType) {
            this.staffExtractType = staffExtractType;
        }

        public String getIntroducerExtract() {
            return introducerExtract;
        }

        public void setIntroducerExtract(String introducerExtract) {
            this.introducerExtract = introducerExtract;
        }

        public String getSaleExtractId() {
            return saleExtractId;
        }

        public void setSaleExtractId(String saleExtractId) {
            this.saleExtractId = saleExtractId;
        }

        public String getWorkflowDefineId() {
            return workflowDefineId;
        }

        public void setWorkflowDefineId(String workflowDefineId) {
            this.workflowDefineId = workflowDefineId;
        }

        public String getRegistrationDate() {
            return registrationDate;
        }

        public void setRegistrationDate(String registrationDate) {
            this.registrationDate = registrationDate;
        }

        public String getStaffName() {
            return staffName;
        }

        public void setStaffName(String staffName) {
            this.staffName = staffName;
        }

        public String getStaffId() {
            return staffId;
        }

        public void setStaffId(String staffId) {
            this.staffId = staffId;
        }
    }
}
