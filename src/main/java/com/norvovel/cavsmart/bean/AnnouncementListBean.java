package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * Reply of notice/list: one page of company announcements.
 */
public class AnnouncementListBean extends BaseResponse {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String noticeId;

        public String getNoticeId() {
            return noticeId;
        }
    }
}
