/*
 * Lists the trace entries of one work log as DataBean rows. Each row holds three string type codes
 * (type, subType, worktraceType), the acting user's id, a time string and a description.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * Reply of getWorkTraceList: the traces of a work log.
 */
public class WorkTraceListBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The type codes are raw strings, and this class gives them no meaning.
         */
        private String type;
        private String subType;
        private String worktraceType;
        private String userId;
        private String time;
        private String description;

        public String getType() {
            return type;
        }

        public String getSubType() {
            return subType;
        }

        public String getWorktraceType() {
            return worktraceType;
        }

        public String getUserId() {
            return userId;
        }

        public String getTime() {
            return time;
        }

        public String getDescription() {
            return description;
        }
    }
}
