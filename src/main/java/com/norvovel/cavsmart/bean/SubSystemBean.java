/*
 * Wraps a response whose data is an untyped JSON array and offers one getter per element type.
 * Each getter re-parses that same array with a fresh Gson. Nothing records which shape the array
 * holds, so the caller must pick the getter that fits the request that produced the response.
 */
package com.norvovel.cavsmart.bean;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 从服务器获取所有子系统数据的集合
 */


public class SubSystemBean extends BaseResponse {
    /**
     * Kept as a raw JsonArray so one class can serve every list shape; turning it into typed
     * objects is left to the getters below.
     */
    JsonArray data;

    public JsonArray getData() {
        return data;
    }

    public void setData(JsonArray data) {
        this.data = data;
    }

    /**
     * The anonymous TypeToken subclass keeps List<LoginLogBean> at runtime, since erasure would
     * otherwise leave Gson with untyped maps. Each call builds a new list, so edits to a returned
     * list are not seen by later calls. Null data yields null, and a JSON value that does not fit
     * a field's type raises JsonSyntaxException.
     */
    public List<LoginLogBean> getLoginLog() {
        return new Gson().fromJson(getData(), new TypeToken<List<LoginLogBean>>() {
        }.getType());
    }

    public List<DepartmentBean> getDepartment() {
        return new Gson().fromJson(getData(), new TypeToken<List<DepartmentBean>>() {
        }.getType());
    }

    public List<CustomerTypeBean.TypeBean> getCustomerType() {
        return new Gson().fromJson(getData(), new TypeToken<List<CustomerTypeBean.TypeBean>>() {
        }.getType());
    }

    public List<CustomerFromBean.LyBean> getCustomerFrom() {
        return new Gson().fromJson(getData(), new TypeToken<List<CustomerFromBean.LyBean>>() {
        }.getType());
    }

    public List<CustomerRequestBean.NeedBean> getCustomerNeed() {
        return new Gson().fromJson(getData(), new TypeToken<List<CustomerRequestBean.NeedBean>>() {
        }.getType());
    }

    public List<CustomerLevelBean.LevelListBean> getCustomerLevel() {
        return new Gson().fromJson(getData(), new TypeToken<List<CustomerLevelBean.LevelListBean>>() {
        }.getType());
    }

    public List<SystemListBean.DataBean> getProductSys() {
        return new Gson().fromJson(getData(), new TypeToken<List<SystemListBean.DataBean>>() {
        }.getType());
    }

    public List<ProductListBean.ListBean> getProductBrand() {
        return new Gson().fromJson(getData(), new TypeToken<List<ProductListBean.ListBean>>() {
        }.getType());
    }

    public List<PostBean> getPost() {
        return new Gson().fromJson(getData(), new TypeToken<List<PostBean>>() {
        }.getType());
    }

    public List<FlowSysBean> getFlow() {
        return new Gson().fromJson(getData(), new TypeToken<List<FlowSysBean>>() {
        }.getType());
    }
}
