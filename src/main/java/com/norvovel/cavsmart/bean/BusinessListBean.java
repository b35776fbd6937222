/*
 * Carries the industry choices as trade id and name pairs. Through OnnShowListener the name is the
 * text a picker shows, while getTradeId gives the value to keep once a choice is made.
 */
package com.norvovel.cavsmart.bean;

import com.norvovel.cavsmart.interfaces.OnnShowListener;

import java.util.List;

/**
 * Reply of getBusinessTradeList: the industries offered at registration.
 */
public class BusinessListBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements OnnShowListener {
        private String tradeId;
        private String tradeName;

        @Override
        public String show() {
            return tradeName;
        }

        public String getTradeId() {
            return tradeId;
        }

        public String getTradeName() {
            return tradeName;
        }
    }
}
