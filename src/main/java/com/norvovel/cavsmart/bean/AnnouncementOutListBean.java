/*
 * Nests a page of notice rows under data.rows. Each row's id leads on to the detail reply.
 */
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
        /**
         * Null when the reply has no rows key; the order is kept as sent.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * One manufacturer notice of the page; its id is the key of the out/get detail call.
         */
        public static class RowsBean {
            private String id;
            private String title;
            private String manufacturerName;
            private String createTime;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getManufacturerName() {
                return manufacturerName;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
