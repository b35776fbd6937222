/*
 * Holds replies to a work log: a count and a list of DataBean entries. Each entry names three
 * parties (the author, the replyer and a mentioned person), each by user id, person id and name.
 * It also carries the reply text, a read flag and a long insertTime. Accessors store and return
 * fields unchanged, so every value reaches callers exactly as it was set.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

public class WorkLogReplayBean  extends BaseResponse{

    /**
     * Set independently of data, and nothing here keeps it equal to data.size().
     */
    private int count;
    private List<DataBean> data;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One reply. Fields that come in threes (UserId, PersonId, PersonName) belong to the same
     * party but are set one by one, so this class does not keep them consistent with each other.
     */
    public static class DataBean {

        /**
         * Stored as a String; this class assigns no meaning to its values.
         */
        private String readFlag;
        private String atUserId;
        /**
         * Links the reply to its work log, while replyId identifies the reply itself.
         */
        private String worklogId;
        private String replyerUserId;
        private String authorUserId;
        private String authorPersonId;
        private String authorPersonName;
        /**
         * A string kept beside the numeric insertTime; nothing here derives one from the other.
         */
        private String normalDatetimeFormat;
        private String replyContent;
        /**
         * The at-prefixed fields describe the mentioned party and stay null when nothing was set
         * for them.
         */
        private String atPersonId;
        private String atPersonName;
        /**
         * A primitive long rather than a nullable string, so it reads as 0 when never set.
         */
        private long insertTime;
        private String replyerPersonId;
        private String replyerPersonName;
        private String replyId;

        public String getReplyId() {
            return replyId;
        }

        public void setReplyId(String replyId) {
            this.replyId = replyId;
        }

        public String getWorklogId() {
            return worklogId;
        }

        public void setWorklogId(String worklogId) {
            this.worklogId = worklogId;
        }

        public String getAuthorUserId() {
            return authorUserId;
        }

        public void setAuthorUserId(String authorUserId) {
            this.authorUserId = authorUserId;
        }

        public String getAuthorPersonId() {
            return authorPersonId;
        }

        public void setAuthorPersonId(String authorPersonId) {
            this.authorPersonId = authorPersonId;
        }

        public String getAuthorPersonName() {
            return authorPersonName;
        }

        public void setAuthorPersonName(String authorPersonName) {
            this.authorPersonName = authorPersonName;
        }

        public String getAtUserId() {
            return atUserId;
        }

        public void setAtUserId(String atUserId) {
            this.atUserId = atUserId;
        }

        public String getAtPersonId() {
            return atPersonId;
        }

        public void setAtPersonId(String atPersonId) {
            this.atPersonId = atPersonId;
        }

        public String getAtPersonName() {
            return atPersonName;
        }

        public void setAtPersonName(String atPersonName) {
            this.atPersonName = atPersonName;
        }

        public long getInsertTime() {
            return insertTime;
        }

        public void setInsertTime(long insertTime) {
            this.insertTime = insertTime;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }

        public String getReadFlag() {
            return readFlag;
        }

        public void setReadFlag(String readFlag) {
            this.readFlag = readFlag;
        }

        public String getReplyerUserId() {
            return replyerUserId;
        }

        public void setReplyerUserId(String replyerUserId) {
            this.replyerUserId = replyerUserId;
        }


        public String getReplyerPersonId() {
            return replyerPersonId;
        }

        public void setReplyerPersonId(String replyerPersonId) {
            this.replyerPersonId = replyerPersonId;
        }


        public String getReplyerPersonName() {
            return replyerPersonName;
        }

        public void setReplyerPersonName(String replyerPersonName) {
            this.replyerPersonName = replyerPersonName;
        }


        public String getNormalDatetimeFormat() {
            return normalDatetimeFormat;
        }

        public void setNormalDatetimeFormat(String normalDatetimeFormat) {
            this.normalDatetimeFormat = normalDatetimeFormat;
        }
    }
}
