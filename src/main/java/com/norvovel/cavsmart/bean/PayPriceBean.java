/*
 * Holds a single price quote: a data record with user counts and payment amounts, nested under a
 * response that extends BaseResponse. There is no logic, only storage.
 */
package com.norvovel.cavsmart.bean;

public class PayPriceBean extends BaseResponse {

    /**
     * Null until setData is called, so callers must check it before reading the amounts.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every value, counts included, is a String, so any arithmetic or comparison must first parse
     * the text outside this class.
     */
    public static class DataBean {
        private String maximumUserNumber;
        private String workingUserNumber;
        private String paymoney;
        private String payOrderFeeMoney;
        private String payOrderDeductionMoney;

        public String getMaximumUserNumber() {
            return maximumUserNumber;
        }

        public void setMaximumUserNumber(String maximumUserNumber) {
            this.maximumUserNumber = maximumUserNumber;
        }

        public String getWorkingUserNumber() {
            return workingUserNumber;
        }

        public void setWorkingUserNumber(String workingUserNumber) {
            this.workingUserNumber = workingUserNumber;
        }

        public String getPaymoney() {
            return paymoney;
        }

        public void setPaymoney(String paymoney) {
            this.paymoney = paymoney;
        }

        public String getPayOrderFeeMoney() {
            return payOrderFeeMoney;
        }

        public void setPayOrderFeeMoney(String payOrderFeeMoney) {
            this.payOrderFeeMoney = payOrderFeeMoney;
        }

        public String getPayOrderDeductionMoney() {
            return payOrderDeductionMoney;
        }

        public void setPayOrderDeductionMoney(String payOrderDeductionMoney) {
            this.payOrderDeductionMoney = payOrderDeductionMoney;
        }
    }
}
