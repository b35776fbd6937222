/*
 * Groups two nested holders with no logic beyond storing values. QYOtherParams is a set of
 * thirteen String fields that has setters but no getters. AddSelPeople is a staff entry whose
 * three String fields are all filled by its only constructor and can later be read and changed
 * through accessors.
 */
package com.norvovel.cavsmart.bean;

public class JsonTempBean
{
    /**
     * Only setters are declared, so values put in cannot be read back through this class's own
     * methods, and each field stays null until its setter runs.
     */
    public static class QYOtherParams
    {
        public void setSigningTime(String signingTime)
        {
            this.signingTime = signingTime;
        }

        public void setSaleDiscount(String saleDiscount)
        {
            this.saleDiscount = saleDiscount;
        }

        public void setFirstReceivablesMode(String firstReceivablesMode)
        {
            this.firstReceivablesMode = firstReceivablesMode;
        }

        public void setFirstReceivablesTime(String firstReceivablesTime)
        {
            this.firstReceivablesTime = firstReceivablesTime;
        }

        public void setIntroducer(String introducer)
        {
            this.introducer = introducer;
        }

        public void setIntroducerExtract(String introducerExtract)
        {
            this.introducerExtract = introducerExtract;
        }

        public void setRegistrationTime(String registrationTime)
        {
            this.registrationTime = registrationTime;
        }

        public void setAppointmentPaymentTime(String appointmentPaymentTime)
        {
            this.appointmentPaymentTime = appointmentPaymentTime;
        }

        public void setTotalMoney(String totalMoney)
        {
            this.totalMoney = totalMoney;
        }

        public void setTurnover(String turnover)
        {
            this.turnover = turnover;
        }

        public void setFirstReceivablesMoney(String firstReceivablesMoney)
        {
            this.firstReceivablesMoney = firstReceivablesMoney;
        }

        public void setCustomerId(String customerId)
        {
            this.customerId = customerId;
        }

        public void setSysId(String sysId)
        {
            this.sysId = sysId;
        }

        private String signingTime;
        private String sysId;
        private String saleDiscount;
        private String firstReceivablesMode;
        private String firstReceivablesTime;
        private String introducer;
        private String introducerExtract;
        private String registrationTime;
        private String appointmentPaymentTime;
        /**
         * Money, discount and time values are all kept as text, and no format or range is checked
         * when they are set.
         */
        private String totalMoney;
        private String turnover;
        private String firstReceivablesMoney;
        private String customerId;
    }


    /**
     * Its only constructor takes all three values, so every instance starts with each field set
     * from the arguments, which may themselves be null.
     */
    public static class AddSelPeople
    {
        public AddSelPeople(String staffId, String staffName, String introducerExtractStaff)
        {
            this.staffId = staffId;
            this.staffName = staffName;
            this.introducerExtractStaff = introducerExtractStaff;
        }

        public String getStaffId() {
            return staffId;
        }

        public void setStaffId(String staffId) {
            this.staffId = staffId;
        }

        public String getStaffName() {
            return staffName;
        }

        public void setStaffName(String staffName) {
            this.staffName = staffName;
        }

        /**
         * The accessor pair for introducerExtractStaff is named getNtroducerExtractStaff and
         * setNtroducerExtractStaff, so code must call these exact names.
         */
        public String getNtroducerExtractStaff() {
            return introducerExtractStaff;
        }

        public void setNtroducerExtractStaff(String introducerExtractStaff) {
            this.introducerExtractStaff = introducerExtractStaff;
        }

        //员工id
        private String staffId;
        //员工名
        private String staffName;
        //被介绍人提成
        private String introducerExtractStaff;
    }
}
