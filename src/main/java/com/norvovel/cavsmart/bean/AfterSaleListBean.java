/*
 * Carries one page of after-sales records under data.rows.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * Reply of aftersale/agent/page: one page of after-sales records.
 */
public class AfterSaleListBean extends NewResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each row is an AfterSaleBean, in server order.
         */
        private List<AfterSaleBean> rows;

        public List<AfterSaleBean> getRows() {
            return rows;
        }
    }
}
