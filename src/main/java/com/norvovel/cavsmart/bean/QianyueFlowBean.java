/*
 * Holds a list of DataBean rows of six String fields. Each row also implements OnnShowListener, so
 * it can be passed to any code that takes that interface and reads show().
 */
package com.norvovel.cavsmart.bean;

import com.norvovel.cavsmart.interfaces.OnnShowListener;

import java.util.List;

/**
 * 签约流向列表
 */

public class QianyueFlowBean extends BaseResponse {


    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements OnnShowListener {
        private String defineId;
        private String introducer;
        private String defineInfo;
        private String introducerExtract;
        /**
         * turnover and introducerExtract are text, so sums or percentages need parsing first, and
         * null reads as no value rather than zero.
         */
        private String turnover;
        private String sysName;

        public String getDefineId() {
            return defineId;
        }

        public void setDefineId(String defineId) {
            this.defineId = defineId;
        }

        public String getDefineInfo() {
            return defineInfo;
        }

        public void setDefineInfo(String defineInfo) {
            this.defineInfo = defineInfo;
        }

        public String getIntroducer() {
            return introducer;
        }

        public void setIntroducer(String introducer) {
            this.introducer = introducer;
        }

        public String getIntroducerExtract() {
            return introducerExtract;
        }

        public void setIntroducerExtract(String introducerExtract) {
            this.introducerExtract = introducerExtract;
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

        /**
         * Answers show() with defineInfo, the same value getDefineInfo returns. It is null until
         * setDefineInfo runs, and changing defineInfo changes what show() reports.
         */
        @Override
        public String show() {
            return defineInfo;
        }
    }
}
