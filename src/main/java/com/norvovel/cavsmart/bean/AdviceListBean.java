/*
 * A flat list of the user's feedback entries with id, text and creation time.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * Reply of selOpinionFeedbackByUserId: the user's feedback entries.
 */
public class AdviceListBean extends BaseResponse {
    /**
     * Read from the key "list", not "data" as in most other replies.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String create_time;
        private String description;
        private String id;

        public String getCreate_time() {
            return create_time;
        }

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }
    }
}
