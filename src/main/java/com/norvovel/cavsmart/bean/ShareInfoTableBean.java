/*
 * Carries a list of custom-table rows in which each row keeps its cells as a list of key, value
 * and id entries rather than as named fields. DataListBean and its nested ThisValListBean both
 * implement Serializable, so a row can be written with Java serialization as long as the list
 * object held in thisValList is serializable too.
 */
package com.norvovel.cavsmart.bean;

import java.io.Serializable;
import java.util.List;

public class ShareInfoTableBean extends BaseResponse {


    private List<DataListBean> dataList;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * One row: the set and row ids, the last updater, the update time as preformatted text, and
     * its cells in thisValList.
     */
    public static class DataListBean implements Serializable {

        /**
         * The accessors are named isShowAll and setShowAll, while Gson reads the field itself, so
         * the JSON key is isShowAll.
         */
        private boolean isShowAll;
        private String thisSharedinfoSetId;
        private String updatePersonName;
        private String thisSharedinfoCustomtableDataId;
        private String updateTimeStr;
        private List<ThisValListBean> thisValList;

        public boolean isShowAll() {
            return isShowAll;
        }

        public void setShowAll(boolean showAll) {
            isShowAll = showAll;
        }

        public String getThisSharedinfoSetId() {
            return thisSharedinfoSetId;
        }

        public void setThisSharedinfoSetId(String thisSharedinfoSetId) {
            this.thisSharedinfoSetId = thisSharedinfoSetId;
        }

        public String getUpdatePersonName() {
            return updatePersonName;
        }

        public void setUpdatePersonName(String updatePersonName) {
            this.updatePersonName = updatePersonName;
        }

        public String getThisSharedinfoCustomtableDataId() {
            return thisSharedinfoCustomtableDataId;
        }

        public void setThisSharedinfoCustomtableDataId(String thisSharedinfoCustomtableDataId) {
            this.thisSharedinfoCustomtableDataId = thisSharedinfoCustomtableDataId;
        }

        public String getUpdateTimeStr() {
            return updateTimeStr;
        }

        public void setUpdateTimeStr(String updateTimeStr) {
            this.updateTimeStr = updateTimeStr;
        }

        public List<ThisValListBean> getThisValList() {
            return thisValList;
        }

        public void setThisValList(List<ThisValListBean> thisValList) {
            this.thisValList = thisValList;
        }

        /**
         * One cell as a key, a value and an id, all strings; being static, it is serialized
         * without any reference to an enclosing row.
         */
        public static class ThisValListBean implements Serializable {

            private String thisValue;
            private String thisId;
            private String thisKey;

            public String getThisValue() {
                return thisValue;
            }

            public void setThisValue(String thisValue) {
                this.thisValue = thisValue;
            }

            public String getThisId() {
                return thisId;
            }

            public void setThisId(String thisId) {
                this.thisId = thisId;
            }

            public String getThisKey() {
                return thisKey;
            }

            public void setThisKey(String thisKey) {
                this.thisKey = thisKey;
            }
        }
    }
}
