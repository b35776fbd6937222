/*
 * Keeps a response's data as a raw JSON array and reads it on demand as customer, flow or product
 * lists. Each getter re-parses the same array; the caller chooses the one that fits.
 */
package com.norvovel.cavsmart.bean;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 进入主界面时获取需要跟进的客户和流程等所有列表
 */

public class TraceListBean extends BaseResponse {

    JsonArray data;

    public JsonArray getData() {
        return data;
    }

    public void setData(JsonArray data) {
        this.data = data;
    }

    /**
     * A TypeToken keeps the element type at runtime. Each call creates a new list, and null data
     * yields null.
     */
    public List<CustomerListBean.CustomerDraftList> getCustomer() {
        return new Gson().fromJson(getData(), new TypeToken<List<CustomerListBean.CustomerDraftList>>() {
        }.getType());
    }

    public List<FlowListBean> getFlow() {
        return new Gson().fromJson(getData(), new TypeToken<List<FlowListBean>>() {
        }.getType());
    }

    public List<ProductInfoBean> getProduct() {
        return new Gson().fromJson(getData(), new TypeToken<List<ProductInfoBean>>() {
        }.getType());
    }
}
