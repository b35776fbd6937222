/*
 * A list of one day's booked entries, each with its account, amount, remarks and a millisecond
 * timestamp.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * Reply of accountDayDetailByDay: the entries booked on one day.
 */
public class AccountDayDetailBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * income 0 means an expense entry; account_date is in milliseconds.
     */
    public static class DataBean {
        /**
         * Milliseconds since the epoch, so it can be passed straight to new Date(account_date).
         */
        private long account_date;
        private String account_name;
        private String customerDes;
        private int income;
        /**
         * The amount as text; whether it counts as income or expense comes from the income flag,
         * not from a sign here.
         */
        private String money_number;
        private String remarks;

        public long getAccount_date() {
            return account_date;
        }

        public String getAccount_name() {
            return account_name;
        }

        public String getCustomerDes() {
            return customerDes;
        }

        public int getIncome() {
            return income;
        }

        public String getMoney_number() {
            return money_number;
        }

        public String getRemarks() {
            return remarks;
        }
    }
}
