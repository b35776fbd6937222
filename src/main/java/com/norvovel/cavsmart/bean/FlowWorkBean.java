/*
 * Wraps a list of IconInfoBean items in a BaseResponse, storing and returning the caller's list
 * reference unchanged.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

public class FlowWorkBean extends BaseResponse {
    private List<IconInfoBean> flowList;

    public List<IconInfoBean> getFlowList() {
        return flowList;
    }

    public void setFlowList(List<IconInfoBean> flowList) {
        this.flowList = flowList;
    }
}
