/*
 * Holds one manufacturer notice under data, with its title, maker name, time and HTML content.
 */
package com.norvovel.cavsmart.bean;

/**
 * Reply of the external announcement detail: one manufacturer notice under data, its content an
 * HTML fragment.
 */
public class AnnoucementOutInfoBean extends NewResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        /**
         * HTML, so it must be rendered as HTML or the tags show as text.
         */
        private String content;
        private String manufacturerName;
        /**
         * Time as text; it is not parsed here.
         */
        private String createTime;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getManufacturerName() {
            return manufacturerName;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
