/*
 * A nested record for one feedback item plus its list of replies. Dates and picture paths are
 * plain strings taken from the reply.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * Reply of searchDetail (feedback detail): the feedback under data with its replies, oldest first.
 * image is a comma-separated list of server-relative picture paths.
 */
public class AdviceInfoBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String description;
        /**
         * Split on commas to get the pictures: "a.jpg,b.jpg" gives two paths. Note that
         * "".split(",") yields one empty element, not none.
         */
        private String image;
        private String mobile;
        /**
         * Date as text from the server; nothing here parses it.
         */
        private String create_time;
        /**
         * Null when the reply carries no replyList key; the order is kept as sent.
         */
        private List<ReplyBean> replyList;

        public String getId() {
            return id;
        }

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCreate_time() {
            return create_time;
        }

        public List<ReplyBean> getReplyList() {
            return replyList;
        }
    }

    public static class ReplyBean {
        private String content;
        private String person_name;
        private String create_time;

        public String getContent() {
            return content;
        }

        public String getPerson_name() {
            return person_name;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
