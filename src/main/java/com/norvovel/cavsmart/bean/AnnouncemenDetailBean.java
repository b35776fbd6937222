/*
 * Holds one notice's content, image paths and read/unread person strings, all as text.
 */
package com.norvovel.cavsmart.bean;

/**
 * Reply of notice/detail.
 */
public class AnnouncemenDetailBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * imageUrl is a comma-separated list of image paths.
     */
    public static class DataBean {
        private String imageUrl;
        private String noticeContent;
        /**
         * Kept as one string as sent, like readperson; this bean does not split either of them.
         */
        private String notreadperson;
        private String readperson;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getNoticeContent() {
            return noticeContent;
        }

        public String getNotreadperson() {
            return notreadperson;
        }

        public String getReadperson() {
            return readperson;
        }
    }
}
