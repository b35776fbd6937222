/*
 * Carries one day's balances as a per-account list plus one totals row. Every amount stays as
 * text, and the totals are taken from the reply rather than summed here.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * Reply of accountDayDetailBalance: per-account balances of one day plus their totals in totalRow.
 */
public class AccountDayBalanceBean extends BaseResponse {
    /**
     * One entry per account, in the order the server sent.
     */
    private List<DataBean> data;
    /**
     * Sent separately; nothing here checks it against the sum of the rows in data.
     */
    private TotalRowBean totalRow;

    public List<DataBean> getData() {
        return data;
    }

    public TotalRowBean getTotalRow() {
        return totalRow;
    }

    public static class TotalRowBean {
        /**
         * Kept as sent; it is not recomputed from initial_balance + income - expenses.
         */
        private String ending_balance;
        private String expenses;
        private String income;
        private String initial_balance;

        public String getEnding_balance() {
            return ending_balance;
        }

        public String getExpenses() {
            return expenses;
        }

        public String getIncome() {
            return income;
        }

        public String getInitial_balance() {
            return initial_balance;
        }
    }

    /**
     * The same four amounts as the totals row, plus the account's name.
     */
    public static class DataBean {
        private String account_name;
        private String ending_balance;
        private String expenses;
        private String income;
        private String initial_balance;

        public String getAccount_name() {
            return account_name;
        }

        public String getEnding_balance() {
            return ending_balance;
        }

        public String getExpenses() {
            return expenses;
        }

        public String getIncome() {
            return income;
        }

        public String getInitial_balance() {
            return initial_balance;
        }
    }
}
