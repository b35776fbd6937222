/*
 * Holds a list of reminder records in a response that extends BaseResponse; the list is reached
 * through getData, and each entry is a nested DataBean. The entry fields share names with the
 * single-record DataBean in RemindInfoBean, but here every time value and parent_id are Strings.
 * So the two nested types are distinct, and an entry cannot be passed where the other is expected
 * without converting each time field. Setters store and getters return values unchanged; no
 * ordering, filtering or deduplication happens here.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

public class RemindListBean extends BaseResponse {


    /**
     * Null until set, and an empty list is a different state from a missing one, so loops should
     * guard against null.
     */
    private List<DataBean> data;

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by every other
     * holder of this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so entries are built without an outer RemindListBean. With no renaming annotations,
     * a name-based mapper such as Gson would match keys spelled exactly as these fields,
     * underscores included.
     */
    public static class DataBean {
        /**
         * Primitive boolean, so an entry that never sets it reads as false.
         */
        private boolean owner;

        private String id;
        private String customer_id;
        private String business_id;
        /**
         * Times here stay as raw Strings, with no parsing or format check. The same keys in
         * RemindInfoBean are longs, so converting between the two needs an explicit parse, which
         * throws on text that is not a number.
         */
        private String remind_time;
        private String remind_person_name;
        private String remind_person_id;
        private String remind_next_time;
        private String remind_content;
        /**
         * state and stateStr are kept independently, and neither setter touches the other, so both
         * must be set to keep them in step.
         */
        private int state;
        private String stateStr;
        private String insert_person_name;
        private String inser_person_id;
        private String update_person_id;
        private String next_id;
        private String using_flag;
        private int notice;
        /**
         * notice and frequency default to 0 when unset, and no range is enforced.
         */
        private int frequency;
        private String update_user_id;
        private String insert_user_id;
        private String insert_time;
        private String update_time;
        /**
         * A String here but an Object in RemindInfoBean, so code that handles both types must
         * treat parent_id differently.
         */
        private String parent_id;


        public boolean isOwner() {
            return owner;
        }

        public void setOwner(boolean owner) {
            this.owner = owner;
        }

        public String getUsing_flag() {
            return using_flag;
        }

        public void setUsing_flag(String using_flag) {
            this.using_flag = using_flag;
        }

        public String getInsert_user_id() {
            return insert_user_id;
        }

        public void setInsert_user_id(String insert_user_id) {
            this.insert_user_id = insert_user_id;
        }

        public String getRemind_person_name() {
            return remind_person_name;
        }

        public void setRemind_person_name(String remind_person_name) {
            this.remind_person_name = remind_person_name;
        }

        public String getInsert_time() {
            return insert_time;
        }

        public void setInsert_time(String insert_time) {
            this.insert_time = insert_time;
        }

        public String getRemind_content() {
            return remind_content;
        }

        public void setRemind_content(String remind_content) {
            this.remind_content = remind_content;
        }

        public String getUpdate_person_id() {
            return update_person_id;
        }

        public void setUpdate_person_id(String update_person_id) {
            this.update_person_id = update_person_id;
        }

        public int getFrequency() {
            return frequency;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }

        public String getInser_person_id() {
            return inser_person_id;
        }

        public void setInser_person_id(String inser_person_id) {
            this.inser_person_id = inser_person_id;
        }

        public String getStateStr() {
            return stateStr;
        }

        public void setStateStr(String stateStr) {
            this.stateStr = stateStr;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getRemind_person_id() {
            return remind_person_id;
        }

        public void setRemind_person_id(String remind_person_id) {
            this.remind_person_id = remind_person_id;
        }

        public String getRemind_next_time() {
            return remind_next_time;
        }

        public void setRemind_next_time(String remind_next_time) {
            this.remind_next_time = remind_next_time;
        }

        public String getRemind_time() {
            return remind_time;
        }

        public void setRemind_time(String remind_time) {
            this.remind_time = remind_time;
        }

        public String getUpdate_user_id() {
            return update_user_id;
        }

        public void setUpdate_user_id(String update_user_id) {
            this.update_user_id = update_user_id;
        }

        public String getInsert_person_name() {
            return insert_person_name;
        }

        public void setInsert_person_name(String insert_person_name) {
            this.insert_person_name = insert_person_name;
        }

        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getCustomer_id() {
            return customer_id;
        }

        public void setCustomer_id(String customer_id) {
            this.customer_id = customer_id;
        }

        public String getBusiness_id() {
            return business_id;
        }

        public void setBusiness_id(String business_id) {
            this.business_id = business_id;
        }

        public String getNext_id() {
            return next_id;
        }

        public void setNext_id(String next_id) {
            this.next_id = next_id;
        }

        public int getNotice() {
            return notice;
        }

        public void setNotice(int notice) {
            this.notice = notice;
        }
    }
}
