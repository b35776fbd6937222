/*
 * Gives one shipment's tracking inside the NewResponse envelope: carrier, number, a state text
 * ready for display, and trace points that each pair a time with a description. The times are
 * text, so the order comes from the server's list and nothing here sorts it.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * Reply of aftersale/agent/tracking: the carrier, the state and the trace of one tracking number,
 * newest trace first.
 */
public class LogisticsListBean extends NewResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String trackingNumber;
        private String logisticsCompany;
        private String stateStr;
        /**
         * Null if the reply leaves it out; check the size before treating entry 0 as the latest.
         */
        private List<TraceBean> list;

        public String getTrackingNumber() {
            return trackingNumber;
        }

        public String getLogisticsCompany() {
            return logisticsCompany;
        }

        public String getStateStr() {
            return stateStr;
        }

        public List<TraceBean> getList() {
            return list;
        }
    }

    public static class TraceBean {
        private String time;
        private String context;

        public String getTime() {
            return time;
        }

        public String getContext() {
            return context;
        }
    }
}
