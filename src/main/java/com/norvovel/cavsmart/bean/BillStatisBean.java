/*
 * Holds one bill statistics response: a single totals row and a list of individual entries, each a
 * plain holder with getters and setters and no logic. Amounts travel as text in both parts, while
 * each entry carries an int income value and long time values. The field names match the keys in
 * the sample comments one for one. Nothing here reconciles the totals with the entries: in the
 * sample the lone entry's money_number of 100.00 equals the totals row's income and ending_balance
 * of 100.00, but only a caller summing the entries can confirm that.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * Adds two members, totalRow and data, to BaseResponse; both stay null until set, so a reader must
 * handle a null list as well as an empty one.
 */
public class BillStatisBean extends BaseResponse {

    /**
     * totalRow : {"account_capital_id":"","account_name":"","initial_balance":"","income":"100.00","expenses":"0.00","ending_balance":"100.00"}
     * data : [{"id":"820180208143455-115","income":1,"money_number":"100.00","account_capital_id":"820180208141734-104","account_date":1517800800000,"customer_id":"","remarks":"支付首月服务费：100元","business_id":"","insert_user_id":"CA20180208143456-136","insert_person_id":"CP20180208143456-611","insert_time":1518071695000,"update_user_id":"NULL","update_person_id":"NULL","update_time":1518071695000,"account_name":"建设银行","customerDes":"","operate_display":"2018/02/08"}]
     */

    private TotalRowBean totalRow;
    /**
     * The getter and setter pass this same list reference through, so edits a caller makes to the
     * returned list also change the bean's state.
     */
    private List<DataBean> data;

    public TotalRowBean getTotalRow() {
        return totalRow;
    }

    public void setTotalRow(TotalRowBean totalRow) {
        this.totalRow = totalRow;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Summary row in which every field is a String: income 100.00 and expenses 0.00 must be parsed
     * before any arithmetic, and blank values such as account_capital_id in the sample need
     * handling before any parse.
     */
    public static class TotalRowBean {
        /**
         * account_capital_id :
         * account_name :
         * initial_balance :
         * income : 100.00
         * expenses : 0.00
         * ending_balance : 100.00
         */

        private String account_capital_id;
        private String account_name;
        private String initial_balance;
        /**
         * Same key as DataBean.income but typed String here, holding an amount rather than an int.
         */
        private String income;
        private String expenses;
        /**
         * Stored exactly as set; no method derives it from initial_balance, income and expenses.
         */
        private String ending_balance;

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

        public String getInitial_balance() {
            return initial_balance;
        }

        public void setInitial_balance(String initial_balance) {
            this.initial_balance = initial_balance;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getExpenses() {
            return expenses;
        }

        public void setExpenses(String expenses) {
            this.expenses = expenses;
        }

        public String getEnding_balance() {
            return ending_balance;
        }

        public void setEnding_balance(String ending_balance) {
            this.ending_balance = ending_balance;
        }
    }

    /**
     * One entry of the list; its fields are set independently, and no method checks them against
     * each other or against totalRow.
     */
    public static class DataBean {
        /**
         * id : 820180208143455-115
         * income : 1
         * money_number : 100.00
         * account_capital_id : 820180208141734-104
         * account_date : 1517800800000
         * customer_id :
         * remarks : 支付首月服务费：100元
         * business_id :
         * insert_user_id : CA20180208143456-136
         * insert_person_id : CP20180208143456-611
         * insert_time : 1518071695000
         * update_user_id : NULL
         * update_person_id : NULL
         * update_time : 1518071695000
         * account_name : 建设银行
         * customerDes :
         * operate_display : 2018/02/08
         */

        private String id;
        /**
         * An int here, unlike the String income of TotalRowBean, so one can't be passed to the
         * other's setter without conversion; the sample value is 1, and an absent value leaves it
         * 0.
         */
        private int income;
        /**
         * The amount as text, keeping the two decimal places exactly as sent; adding entries means
         * converting each one first.
         */
        private String money_number;
        private String account_capital_id;
        /**
         * A long, not an int: 13-digit values like those in the sample exceed Integer.MAX_VALUE of
         * 2147483647 and would not fit an int. Reads 0 when unset.
         */
        private long account_date;
        private String customer_id;
        private String remarks;
        private String business_id;
        private String insert_user_id;
        private String insert_person_id;
        /**
         * Same long type and range reasoning as account_date; update_time follows it too.
         */
        private long insert_time;
        /**
         * The sample shows the literal text NULL here, which is a non-null String, so a plain null
         * check does not catch it; update_person_id is the same.
         */
        private String update_user_id;
        private String update_person_id;
        private long update_time;
        /**
         * Shares its name with TotalRowBean.account_name, but the two are separate fields with no
         * link kept between them.
         */
        private String account_name;
        private String customerDes;
        /**
         * Display text kept apart from account_date; no method formats one from the other, so the
         * two can disagree.
         */
        private String operate_display;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIncome() {
            return income;
        }

        public void setIncome(int income) {
            this.income = income;
        }

        public String getMoney_number() {
            return money_number;
        }

        public void setMoney_number(String money_number) {
            this.money_number = money_number;
        }

        public String getAccount_capital_id() {
            return account_capital_id;
        }

        public void setAccount_capital_id(String account_capital_id) {
            this.account_capital_id = account_capital_id;
        }

        public long getAccount_date() {
            return account_date;
        }

        public void setAccount_date(long account_date) {
            this.account_date = account_date;
        }

        public String getCustomer_id() {
            return customer_id;
        }

        public void setCustomer_id(String customer_id) {
            this.customer_id = customer_id;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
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

        public String getAccount_name() {
            return account_name;
        }

        public void setAccount_name(String account_name) {
            this.account_name = account_name;
        }

        public String getCustomerDes() {
            return customerDes;
        }

        public void setCustomerDes(String customerDes) {
            this.customerDes = customerDes;
        }

        public String getOperate_display() {
            return operate_display;
        }

        public void setOperate_display(String operate_display) {
            this.operate_display = operate_display;
        }

    }
}
