/*
 * Holds a list of account entries and a count, on top of whatever BaseResponse holds. count and
 * data are set independently, so count is not worked out from the list. Each DataBean is one
 * account with insert, update and delete audit fields. It implements OnnShowListener, and its show
 * method returns account_name as its display text.
 */
package com.norvovel.cavsmart.bean;

import com.norvovel.cavsmart.interfaces.OnnShowListener;

import java.util.List;

public class BillAccountListBean extends BaseResponse {

    /**
     * data : [{"business_id":"EBA96046F4A302DDF8645636C317D82F","insert_user_id":"357E40D5155D64A952AA5CBBC6239A74","insert_person_id":"BEC1AA523BAE1181BA87190361EA470B","insert_time":1575355850000,"update_user_id":"357E40D5155D64A952AA5CBBC6239A74","update_person_id":"BEC1AA523BAE1181BA87190361EA470B","update_time":1575355850000,"account_capital_id":"B61BDA4DAC8BFD58BACD3B73462F9FD9","initial":"OBPY","using_flag":"1","order_num":50}]
     * count : 1
     */

    private int count;
    /**
     * count is stored separately and is never derived from this list; use data.size() for the
     * number of entries actually held.
     */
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
     * One account row. The insert and update stamps are longs while delete_time is a String, so
     * the three are read in different ways.
     */
    public static class DataBean implements OnnShowListener {
        /**
         * business_id : EBA96046F4A302DDF8645636C317D82F
         * insert_user_id : 357E40D5155D64A952AA5CBBC6239A74
         * insert_person_id : BEC1AA523BAE1181BA87190361EA470B
         * insert_time : 1575355850000
         * update_user_id : 357E40D5155D64A952AA5CBBC6239A74
         * update_person_id : BEC1AA523BAE1181BA87190361EA470B
         * update_time : 1575355850000
         * account_capital_id : B61BDA4DAC8BFD58BACD3B73462F9FD9
         * initial : OBPY
         * using_flag : 1
         * order_num : 50
         */

        private String business_id;
        private String insert_user_id;
        private String insert_person_id;
        /**
         * Held as a primitive long, so it starts at 0 rather than null when never set; update_time
         * behaves the same way.
         */
        private long insert_time;
        private String update_user_id;
        private String update_person_id;
        private long update_time;
        private String account_capital_id;
        private String initial;
        /**
         * The name that show returns.
         */
        private String account_name;
        /**
         * Kept as text. Nothing in this class turns it into a boolean, so callers compare it as a
         * string.
         */
        private String using_flag;
        /**
         * A primitive int that defaults to 0; this class does no sorting by it.
         */
        private int order_num;
        /**
         * Unlike the two long stamps this is a String, so an unset value is null rather than 0.
         */
        private String delete_time;

        public String getAccount_capital_id() {
            return account_capital_id;
        }

        public void setAccount_capital_id(String account_capital_id) {
            this.account_capital_id = account_capital_id;
        }

        public String getAccount_name() {
            return account_name;
        }

        public void setAccount_name(String account_name) {
            this.account_name = account_name;
        }

        public String getInitial() {
            return initial;
        }

        public void setInitial(String initial) {
            this.initial = initial;
        }

        public String getUsing_flag() {
            return using_flag;
        }

        public void setUsing_flag(String using_flag) {
            this.using_flag = using_flag;
        }

        public String getBusiness_id() {
            return business_id;
        }

        public void setBusiness_id(String business_id) {
            this.business_id = business_id;
        }

        public String getInsert_user_id() {
            return insert_user_id;
        }

        public void setInsert_user_id(String insert_user_id) {
            this.insert_user_id = insert_user_id;
        }

        public String getInsert_person_id() {
            return insert_person_id;
        }

        public void setInsert_person_id(String insert_person_id) {
            this.insert_person_id = insert_person_id;
        }

        public long getInsert_time() {
            return insert_time;
        }

        public void setInsert_time(long insert_time) {
            this.insert_time = insert_time;
        }

        public String getUpdate_user_id() {
            return update_user_id;
        }

        public void setUpdate_user_id(String update_user_id) {
            this.update_user_id = update_user_id;
        }

        public String getUpdate_person_id() {
            return update_person_id;
        }

        public void setUpdate_person_id(String update_person_id) {
            this.update_person_id = update_person_id;
        }

        public long getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(long update_time) {
            this.update_time = update_time;
        }

        public int getOrder_num() {
            return order_num;
        }

        public void setOrder_num(int order_num) {
            this.order_num = order_num;
        }

        public String getDelete_time() {
            return delete_time;
        }

        public void setDelete_time(String delete_time) {
            this.delete_time = delete_time;
        }

        /**
         * Returns account_name unchanged, or null if it was never set, as the display text
         * required by OnnShowListener.
         */
        @Override
        public String show() {
            return account_name;
        }
    }
}
