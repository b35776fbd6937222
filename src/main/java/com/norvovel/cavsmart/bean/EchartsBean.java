/*
 * Built through setters only and never read back, so it exists only to be serialized. A series
 * holds its data points, a label block and a leaves block.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * ECharts option built on the client and turned into JSON with Gson.
 */
public class EchartsBean {
    private List<SeriesBean> series;

    public void setSeries(List<SeriesBean> series) {
        this.series = series;
    }

    public static class SeriesBean {
        private List<Data> data;
        private LabelBean label;
        private LeavesBean leaves;

        public void setData(List<Data> data) {
            this.data = data;
        }

        public void setLabel(LabelBean label) {
            this.label = label;
        }

        public void setLeaves(LeavesBean leaves) {
            this.leaves = leaves;
        }

        /**
         * LabelBean, LeavesBean and Data declare no fields, so each serializes as an empty object
         * {}. Fields that are never set stay null, and Gson leaves them out by default.
         */
        public static class LabelBean {
        }

        public static class LeavesBean {
        }
    }

    public static class Data {
    }
}
