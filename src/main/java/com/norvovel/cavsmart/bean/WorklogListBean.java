/*
 * Parses a work log list. Each DataBean is one log, with its id, the author's id, name, department
 * and picture, the date in two string forms, and summary and plan text. Alongside the rows, the
 * reply carries an int unreadCountTotal. Because it is a primitive int, it reads 0 when the reply
 * omits it, never null.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * Reply of the work log lists.
 */
public class WorklogListBean extends BaseResponse {
    private List<DataBean> data;
    private int unreadCountTotal;

    public List<DataBean> getData() {
        return data;
    }

    public int getUnreadCountTotal() {
        return unreadCountTotal;
    }

    /**
     * normalDatetimeFormat reads "yyyy-MM-dd HH:mm".
     */
    public static class DataBean {
        private String worklogId;
        private String userId;
        private String personName;
        private String depName;
        private String pic;
        private String yyyymmdd;
        private String normalDatetimeFormat;
        private String summary;
        private String plan;

        public String getWorklogId() {
            return worklogId;
        }

        public String getUserId() {
            return userId;
        }

        public String getPersonName() {
            return personName;
        }

        public String getDepName() {
            return depName;
        }

        public String getPic() {
            return pic;
        }

        public String getYyyymmdd() {
            return yyyymmdd;
        }

        public String getNormalDatetimeFormat() {
            return normalDatetimeFormat;
        }

        public String getSummary() {
            return summary;
        }

        public String getPlan() {
            return plan;
        }
    }
}
