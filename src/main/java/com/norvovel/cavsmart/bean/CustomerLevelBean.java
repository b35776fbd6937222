/*
 * Holds a list of level entries, each with ids, a name, an int sort key, a usage flag, and
 * insert/update times and person ids kept as strings. LevelListBean implements OnnShowListener, so
 * its show() gives the level name; everything else is direct field access through getters and
 * setters.
 */
package com.norvovel.cavsmart.bean;

import com.norvovel.cavsmart.interfaces.OnnShowListener;

import java.util.List;

public class CustomerLevelBean extends BaseResponse {

    /**
     * getLevelList returns the stored list itself, not a copy, so sorting or removing through it
     * changes this bean.
     */
    private List<LevelListBean> levelList;

    public List<LevelListBean> getLevelList() {
        return levelList;
    }

    public void setLevelList(List<LevelListBean> levelList) {
        this.levelList = levelList;
    }

    public static class LevelListBean implements OnnShowListener {

        private String businessId;
        /**
         * updateTime and insertTime are plain strings; no parsing or format check happens here, so
         * comparing them compares text.
         */
        private String updateTime;
        private String insertTime;
        private String customerLevelName;
        private String insertPersonId;
        private String updatePersonId;
        /**
         * customerLevelSort is the only numeric field; as an int, a bean built without a value
         * reads 0, the same as an explicit 0.
         */
        private int customerLevelSort;
        private String customerLevelId;
        private String usingFlag;

        public String getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
        }

        public int getCustomerLevelSort() {
            return customerLevelSort;
        }

        public void setCustomerLevelSort(int customerLevelSort) {
            this.customerLevelSort = customerLevelSort;
        }

        public String getCustomerLevelName() {
            return customerLevelName;
        }

        public void setCustomerLevelName(String customerLevelName) {
            this.customerLevelName = customerLevelName;
        }

        public String getCustomerLevelId() {
            return customerLevelId;
        }

        public void setCustomerLevelId(String customerLevelId) {
            this.customerLevelId = customerLevelId;
        }

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getInsertPersonId() {
            return insertPersonId;
        }

        public void setInsertPersonId(String insertPersonId) {
            this.insertPersonId = insertPersonId;
        }

        public String getUpdatePersonId() {
            return updatePersonId;
        }

        public void setUpdatePersonId(String updatePersonId) {
            this.updatePersonId = updatePersonId;
        }


        public String getUsingFlag() {
            return usingFlag;
        }

        public void setUsingFlag(String usingFlag) {
            this.usingFlag = usingFlag;
        }

        /**
         * Returns customerLevelName as is, so a level with no name shows as null.
         */
        @Override
        public String show() {
            return customerLevelName;
        }
    }
}
