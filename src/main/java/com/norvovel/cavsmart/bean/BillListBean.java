/*
 * Holds the daily cash-book list: one entry per day, its date as epoch milliseconds and its
 * income, expenses and total as text from the server. Nothing here computes; callers only read the
 * getters.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * Reply of accountday/getList: the daily cash-book summaries.
 */
public class BillListBean extends BaseResponse {
    /**
     * Has no setter, so it stays null unless the reply fills it; check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * account_date is in milliseconds.
     */
    public static class DataBean {
        private long account_date;
        private String expenses;
        private String id;
        private String income;
        private String totalStr;

        public long getAccount_date() {
            return account_date;
        }

        public String getExpenses() {
            return expenses;
        }

        public String getId() {
            return id;
        }

        public String getIncome() {
            return income;
        }

        public String getTotalStr() {
            return totalStr;
        }
    }
}
