package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * Reply of the external (manufacturer) announcement page.
 */
public class AnnouncementOutListBean extends NewResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
        }
    }
}
