/*
 * Wraps a single CustomersPublicRuleBeanBean under customersPublicRuleBean. That field is null
 * until setCustomersPublicRuleBean runs, so callers must check it before reading the day count.
 * The nested class stores one int and eight Object fields through plain getters and setters.
 */
package com.norvovel.cavsmart.bean;

/**
 * 客户公海规则数据
 */

public class PublicRuleBean extends BaseResponse {


    private CustomersPublicRuleBeanBean customersPublicRuleBean;

    public CustomersPublicRuleBeanBean getCustomersPublicRuleBean() {
        return customersPublicRuleBean;
    }

    public void setCustomersPublicRuleBean(CustomersPublicRuleBeanBean customersPublicRuleBean) {
        this.customersPublicRuleBean = customersPublicRuleBean;
    }

    /**
     * Eight fields are typed Object, so each one's runtime type is whatever was last set into it.
     * A reader must check or cast before use; id, for instance, may hold any object at all.
     */
    public static class CustomersPublicRuleBeanBean {
        private Object id;
        private Object businessId;
        /**
         * The one primitive field. When nothing sets it, it reads 0, which can't be told apart
         * from an explicit 0. The getter and setter carry the same Custmoer spelling, so a rename
         * must change all three names together.
         */
        private int publicCustmoerDays;
        private Object insertUserId;
        private Object insertPersonId;
        private Object insertTime;
        private Object updateUserId;
        private Object updatePersonId;
        private Object updateTime;

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getBusinessId() {
            return businessId;
        }

        public void setBusinessId(Object businessId) {
            this.businessId = businessId;
        }

        public int getPublicCustmoerDays() {
            return publicCustmoerDays;
        }

        public void setPublicCustmoerDays(int publicCustmoerDays) {
            this.publicCustmoerDays = publicCustmoerDays;
        }

        public Object getInsertUserId() {
            return insertUserId;
        }

        public void setInsertUserId(Object insertUserId) {
            this.insertUserId = insertUserId;
        }

        public Object getInsertPersonId() {
            return insertPersonId;
        }

        public void setInsertPersonId(Object insertPersonId) {
            this.insertPersonId = insertPersonId;
        }

        public Object getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(Object insertTime) {
            this.insertTime = insertTime;
        }

        public Object getUpdateUserId() {
            return updateUserId;
        }

        public void setUpdateUserId(Object updateUserId) {
            this.updateUserId = updateUserId;
        }

        public Object getUpdatePersonId() {
            return updatePersonId;
        }

        public void setUpdatePersonId(Object updatePersonId) {
            this.updatePersonId = updatePersonId;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }
    }
}
