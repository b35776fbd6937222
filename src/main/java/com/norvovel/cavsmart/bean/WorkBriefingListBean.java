/*
 * Parses the work briefing list into DataBean rows, each holding a name, time text and a type
 * code.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * Reply of the work briefing list.
 */
public class WorkBriefingListBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * workBriefingType "1" is a monthly briefing, anything else a yearly one.
     */
    public static class DataBean {
        private String workBriefingName;
        /**
         * Time kept as text exactly as the server formatted it; nothing here parses it.
         */
        private String workBriefingTime;
        private String workBriefingType;

        public String getWorkBriefingName() {
            return workBriefingName;
        }

        public String getWorkBriefingTime() {
            return workBriefingTime;
        }

        public String getWorkBriefingType() {
            return workBriefingType;
        }
    }
}
