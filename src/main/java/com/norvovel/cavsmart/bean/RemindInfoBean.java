/*
 * Holds one reminder record in a response that extends BaseResponse, with all values kept in a
 * nested DataBean reached through getData. The outer class adds only that one object. Nothing here
 * validates, copies or derives a value: each setter stores what it is given, and each getter
 * returns it unchanged. Times are held as long numbers and parent_id as a bare Object. That sets
 * this record apart from the list form of the same reminder fields in RemindListBean, where every
 * time and parent_id are Strings.
 */
package com.norvovel.cavsmart.bean;

public class RemindInfoBean extends BaseResponse {

    /**
     * Stays null until setData runs or a mapper fills it, so callers should check it before
     * reading any field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it can be built on its own without an enclosing RemindInfoBean instance. No
     * annotation renames its fields, so a name-based mapper such as Gson would match keys spelled
     * exactly as these fields, underscores included.
     */
    public static class DataBean {

        private String customer_id;
        private String inser_person_id;
        /**
         * remind_time, insert_time, remind_next_time and update_time are primitive longs, so a
         * missing value reads as 0 rather than null, and a caller cannot tell an absent time from
         * a zero one.
         */
        private long remind_time;
        private long insert_time;
        private String remind_person_id;
        private String update_person_id;
        private String id;
        private String business_id;
        private long remind_next_time;
        private long update_time;
        private String remind_content;
        /**
         * state and stateStr are stored independently, and setting one never updates the other.
         * Code that changes state must also set stateStr itself wherever both are shown.
         */
        private int state;
        private String next_id;
        private String using_flag;
        private int notice;
        /**
         * notice and frequency are plain ints that default to 0 when unset; nothing here limits
         * their range.
         */
        private int frequency;
        private String insert_user_id;
        /**
         * Declared as Object, so it can hold any value type. Callers must check its runtime type
         * before casting, unlike the String parent_id in the list form.
         */
        private Object parent_id;
        private String remind_person_name;
        private String insert_person_name;
        private String update_user_id;
        /**
         * Primitive boolean, so it reads as false when never set.
         */
        private boolean owner;
        private String stateStr;

        public String getCustomer_id() {
            return customer_id;
        }

        public void setCustomer_id(String customer_id) {
            this.customer_id = customer_id;
        }

        public String getInser_person_id() {
            return inser_person_id;
        }

        public void setInser_person_id(String inser_person_id) {
            this.inser_person_id = inser_person_id;
        }

        public long getRemind_time() {
            return remind_time;
        }

        public void setRemind_time(long remind_time) {
            this.remind_time = remind_time;
        }

        public long getInsert_time() {
            return insert_time;
        }

        public void setInsert_time(long insert_time) {
            this.insert_time = insert_time;
        }

        public String getRemind_person_id() {
            return remind_person_id;
        }

        public void setRemind_person_id(String remind_person_id) {
            this.remind_person_id = remind_person_id;
        }

        public String getUpdate_person_id() {
            return update_person_id;
        }

        public void setUpdate_person_id(String update_person_id) {
            this.update_person_id = update_person_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBusiness_id() {
            return business_id;
        }

        public void setBusiness_id(String business_id) {
            this.business_id = business_id;
        }

        public long getRemind_next_time() {
            return remind_next_time;
        }

        public void setRemind_next_time(long remind_next_time) {
            this.remind_next_time = remind_next_time;
        }

        public long getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(long update_time) {
            this.update_time = update_time;
        }

        public String getRemind_content() {
            return remind_content;
        }

        public void setRemind_content(String remind_content) {
            this.remind_content = remind_content;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getNext_id() {
            return next_id;
        }

        public void setNext_id(String next_id) {
            this.next_id = next_id;
        }

        public String getUsing_flag() {
            return using_flag;
        }

        public void setUsing_flag(String using_flag) {
            this.using_flag = using_flag;
        }

        public int getNotice() {
            return notice;
        }

        public void setNotice(int notice) {
            this.notice = notice;
        }

        public int getFrequency() {
            return frequency;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }

        public String getInsert_user_id() {
            return insert_user_id;
        }

        public void setInsert_user_id(String insert_user_id) {
            this.insert_user_id = insert_user_id;
        }

        /**
         * Returns the stored reference as is; the declared type gives no guarantee that it is a
         * String.
         */
        public Object getParent_id() {
            return parent_id;
        }

        public void setParent_id(Object parent_id) {
            this.parent_id = parent_id;
        }

        public String getRemind_person_name() {
            return remind_person_name;
        }

        public void setRemind_person_name(String remind_person_name) {
            this.remind_person_name = remind_person_name;
        }

        public String getInsert_person_name() {
            return insert_person_name;
        }

        public void setInsert_person_name(String insert_person_name) {
            this.insert_person_name = insert_person_name;
        }

        public String getUpdate_user_id() {
            return update_user_id;
        }

        public void setUpdate_user_id(String update_user_id) {
            this.update_user_id = update_user_id;
        }

        public boolean isOwner() {
            return owner;
        }

        public void setOwner(boolean owner) {
            this.owner = owner;
        }

        public String getStateStr() {
            return stateStr;
        }

        public void setStateStr(String stateStr) {
            this.stateStr = stateStr;
        }
    }
}
