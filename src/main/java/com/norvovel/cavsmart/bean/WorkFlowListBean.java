/*
 * Keeps the flow list as a raw JSON string and turns it into FlowListBean objects only when
 * getList is called.
 */
package com.norvovel.cavsmart.bean;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class WorkFlowListBean extends BaseResponse {
    private int total;// 总条数
    private String yuezhiCount;
    private String flowList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getYuezhiCount() {
        return yuezhiCount;
    }

    public void setYuezhiCount(String yuezhiCount) {
        this.yuezhiCount = yuezhiCount;
    }

    public String getFlowList() {
        return flowList;
    }

    public void setFlowList(String flowList) {
        this.flowList = flowList;
    }

    /**
     * Parses flowList anew with a fresh Gson on every call, so edits to the returned list never
     * reach flowList. Null or "" yields null, and malformed JSON makes Gson throw
     * JsonSyntaxException.
     */
    public List<FlowListBean> getList(){
        if (TextUtils.isEmpty(flowList))
            return null;

       return new Gson().fromJson(flowList,new TypeToken<List<FlowListBean>>(){}.getType());
    }
}
