/*
 * Lists the header columns of a custom table. Each HeadListBean describes one column with its
 * field name, custom name, type, sort key and list-display setting, plus ids that tie it to its
 * table set and business record.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

public class ShareInfoTableHeadBean extends BaseResponse {


    private List<HeadListBean> headList;

    public List<HeadListBean> getHeadList() {
        return headList;
    }

    public void setHeadList(List<HeadListBean> headList) {
        this.headList = headList;
    }

    public static class HeadListBean {

        private String customFieldName;
        private String businessId;
        private String sharedinfoSetId;
        /**
         * A value for the column carried along with its header entry.
         */
        private String thisValue;
        private String customtableSetId;
        private String fieldName;
        /**
         * Kept as text rather than a boolean, so Gson reads a JSON true, false or number in its
         * string form, such as "true" or "1".
         */
        private String tableListShow;
        /**
         * Sort key as an int; Gson leaves it at 0 when the key is missing, so such columns tie
         * with any column sorted at 0, and a fractional value such as 1.5 fails parsing.
         */
        private int fieldSort;
        private String fieldType;

        public int getFieldSort() {
            return fieldSort;
        }

        public void setFieldSort(int fieldSort) {
            this.fieldSort = fieldSort;
        }

        public String getThisValue() {
            return thisValue;
        }

        public void setThisValue(String thisValue) {
            this.thisValue = thisValue;
        }


        public String getFieldName() {
            return fieldName;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public String getSharedinfoSetId() {
            return sharedinfoSetId;
        }

        public void setSharedinfoSetId(String sharedinfoSetId) {
            this.sharedinfoSetId = sharedinfoSetId;
        }

        public String getCustomtableSetId() {
            return customtableSetId;
        }

        public void setCustomtableSetId(String customtableSetId) {
            this.customtableSetId = customtableSetId;
        }

        public String getTableListShow() {
            return tableListShow;
        }

        public void setTableListShow(String tableListShow) {
            this.tableListShow = tableListShow;
        }

        public String getCustomFieldName() {
            return customFieldName;
        }

        public void setCustomFieldName(String customFieldName) {
            this.customFieldName = customFieldName;
        }

        public String getFieldType() {
            return fieldType;
        }

        public void setFieldType(String fieldType) {
            this.fieldType = fieldType;
        }
    }
}
