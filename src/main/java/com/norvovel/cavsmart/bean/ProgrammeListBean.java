/*
 * Holds a list of ProgrammeBean records, each a flat set of nine String fields reached through
 * getters and setters. The classes only store and return values. The list starts null and is kept
 * by reference, so edits made through the list that getProgrammeList() returns show up in this
 * object.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * 方案列表
 */

public class ProgrammeListBean extends BaseResponse {

    private List<ProgrammeBean> programmeList;

    public List<ProgrammeBean> getProgrammeList() {
        return programmeList;
    }

    public void setProgrammeList(List<ProgrammeBean> programmeList) {
        this.programmeList = programmeList;
    }

    /**
     * Every field, ids included, is a String, so ids are compared with equals. A missing value
     * reads as null, not as an empty string.
     */
    public static class ProgrammeBean {
        private String sys_id;
        private String address;
        private String customer_name;
        private String programme_name;
        private String programme_id;
        /**
         * Free text: nothing here restricts which values the state may take.
         */
        private String programme_state;
        private String sys_name;
        private String customer_id;
        /**
         * Held as text, not a number, so adding amounts needs parsing first, for example with new
         * BigDecimal, which throws on null or on text that is not a decimal number.
         */
        private String programme_money;

        public String getSys_id() {
            return sys_id;
        }

        public void setSys_id(String sys_id) {
            this.sys_id = sys_id;
        }

        public String getProgramme_name() {
            return programme_name;
        }

        public void setProgramme_name(String programme_name) {
            this.programme_name = programme_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getProgramme_state() {
            return programme_state;
        }

        public void setProgramme_state(String programme_state) {
            this.programme_state = programme_state;
        }

        public String getSys_name() {
            return sys_name;
        }

        public void setSys_name(String sys_name) {
            this.sys_name = sys_name;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public String getProgramme_id() {
            return programme_id;
        }

        public void setProgramme_id(String programme_id) {
            this.programme_id = programme_id;
        }

        public String getCustomer_id() {
            return customer_id;
        }

        public void setCustomer_id(String customer_id) {
            this.customer_id = customer_id;
        }

        public String getProgramme_money() {
            return programme_money;
        }

        public void setProgramme_money(String programme_money) {
            this.programme_money = programme_money;
        }

    }
}
