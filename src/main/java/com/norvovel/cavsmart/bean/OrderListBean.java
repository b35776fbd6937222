/*
 * The page lies one level deeper than the other lists, under data.rows, so check getData() for
 * null before calling getRows().
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * Reply of order/agent/list: one page of orders.
 */
public class OrderListBean extends NewResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<OrderBean> rows;

        public List<OrderBean> getRows() {
            return rows;
        }
    }
}
