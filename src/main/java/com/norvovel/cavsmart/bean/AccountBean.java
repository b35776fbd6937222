/*
 * A parsed reply holding two nested records. All values are strings exactly as the server sent
 * them, and there are no setters, so the fields change only when a reply is parsed.
 */
package com.norvovel.cavsmart.bean;

/**
 * Reply of getBusinessInfo: data holds the merchant's own account, data2 the other party shown in the
 * agreement.
 */
public class AccountBean extends BaseResponse {
    private DataBean data;
    /**
     * Null when the reply has no data2 key.
     */
    private Data2Bean data2;

    public DataBean getData() {
        return data;
    }

    public Data2Bean getData2() {
        return data2;
    }

    public static class DataBean {
        /**
         * Balances stay as text here, so they must be parsed before any arithmetic.
         */
        private String accumulatedPointsBalance;
        private String businessName;
        private String registerTel;
        private String unallocatedBalance;
        /**
         * The end date and the day count beside it are both kept as sent. Neither is derived from
         * the other here.
         */
        private String validEndDate;
        private String validEndDateDays;

        public String getAccumulatedPointsBalance() {
            return accumulatedPointsBalance;
        }

        public String getBusinessName() {
            return businessName;
        }

        public String getRegisterTel() {
            return registerTel;
        }

        public String getUnallocatedBalance() {
            return unallocatedBalance;
        }

        public String getValidEndDate() {
            return validEndDate;
        }

        public String getValidEndDateDays() {
            return validEndDateDays;
        }
    }

    public static class Data2Bean {
        private String address;
        private String businessName;
        private String registerTel;

        public String getAddress() {
            return address;
        }

        public String getBusinessName() {
            return businessName;
        }

        public String getRegisterTel() {
            return registerTel;
        }
    }
}
