/*
 * Holds one workflow id string with no constructor argument, so it stays null until setWorkflowsId
 * is called.
 */
package com.norvovel.cavsmart.bean.event;

/**
 * 告知刷新流程列表
 */
public class RefreshFlowListEvent {
    /**
     * 流程id
     */
    private String workflowsId;

    public String getWorkflowsId() {
        return workflowsId;
    }

    public void setWorkflowsId(String workflowsId) {
        this.workflowsId = workflowsId;
    }
}
