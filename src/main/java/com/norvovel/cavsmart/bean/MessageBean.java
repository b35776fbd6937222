/*
 * Lists the user's messages under the key list. Ids, titles, content and createtime are all text;
 * message_type is the only int and tells message kinds apart.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * Reply of searchMessageByUser: the user's messages.
 */
public class MessageBean extends BaseResponse {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * message_type 6 is a system notice.
     */
    public static class ListBean {
        private String createtime;
        private String message_content;
        private String message_id;
        private String message_title;
        /**
         * Compare as an int, so message_type == 6 picks system notices; a missing value reads as
         * 0.
         */
        private int message_type;

        public String getCreatetime() {
            return createtime;
        }

        public String getMessage_content() {
            return message_content;
        }

        public String getMessage_id() {
            return message_id;
        }

        public String getMessage_title() {
            return message_title;
        }

        public int getMessage_type() {
            return message_type;
        }
    }
}
