/*
 * Holds one page of announcement rows under "list". Each row carries text fields and a read flag.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * Reply of notice/list: one page of company announcements.
 */
public class AnnouncementListBean extends BaseResponse {
    /**
     * Read from the key "list", not "data".
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One announcement row. isread is "N" while the current user has not opened it.
     */
    public static class ListBean {
        private String noticeId;
        private String noticeContent;
        private String insertPersonName;
        private String insertTimeStr;
        /**
         * Compare with "N".equals(isread); every other value, including null, fails that test.
         */
        private String isread;

        public String getNoticeId() {
            return noticeId;
        }

        public String getNoticeContent() {
            return noticeContent;
        }

        public String getInsertPersonName() {
            return insertPersonName;
        }

        public String getInsertTimeStr() {
            return insertTimeStr;
        }

        public String getIsread() {
            return isread;
        }
    }
}
