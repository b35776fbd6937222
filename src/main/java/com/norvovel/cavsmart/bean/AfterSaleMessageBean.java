/*
 * A list of message records for one request. What each message holds depends on its messageType.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * Reply of aftersale/agent/message/get: the messages of one after-sales request.
 */
public class AfterSaleMessageBean extends NewResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * messageType 1 is text, 2 a tracking number, anything else an image path without scheme. An
     * empty agentId marks a message from the other side.
     */
    public static class DataBean {
        private String agentId;
        private String createTime;
        private String createUserName;
        private String message;
        /**
         * With type 2, message holds the tracking number text itself. Any type other than 1 or 2
         * puts an image path in message.
         */
        private int messageType;

        public String getAgentId() {
            return agentId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public String getMessage() {
            return message;
        }

        public int getMessageType() {
            return messageType;
        }
    }
}
