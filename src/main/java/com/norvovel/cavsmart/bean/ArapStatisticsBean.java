/*
 * Carries one set of range totals under data as primitive numbers. Absent keys read as 0.
 */
package com.norvovel.cavsmart.bean;

/**
 * Reply of receivablePayableStatistics: the totals of every receivable/payable record in the
 * asked date range, under data (same figures as one record's revenueAndExpenditureAnalysis).
 */
public class ArapStatisticsBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** Number of records counted. */
        private int count;
        /**
         * Money values are doubles, so decimal amounts such as 0.1 are not stored exactly; round
         * them before display.
         */
        private double turnover;
        /**
         * Stored as sent, like every figure here; nothing in this class links it to turnover or
         * uncollectedMoney.
         */
        private double receivablesTotalMoney;
        /** Turnover not yet received. */
        private double uncollectedMoney;
        private double productCost;
        private double payableCommissionMoney;
        private double referralCommissionMoney;
        private double laborCostMoney;
        /**
         * Taken from the reply; it is not derived here from turnover minus the cost fields.
         */
        private double grossProfit;

        public int getCount() {
            return count;
        }

        public double getTurnover() {
            return turnover;
        }

        public double getReceivablesTotalMoney() {
            return receivablesTotalMoney;
        }

        public double getUncollectedMoney() {
            return uncollectedMoney;
        }

        public double getProductCost() {
            return productCost;
        }

        public double getPayableCommissionMoney() {
            return payableCommissionMoney;
        }

        public double getReferralCommissionMoney() {
            return referralCommissionMoney;
        }

        public double getLaborCostMoney() {
            return laborCostMoney;
        }

        public double getGrossProfit() {
            return grossProfit;
        }
    }
}
