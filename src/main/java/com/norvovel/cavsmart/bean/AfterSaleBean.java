/*
 * A flat record with no setters; its values come only from parsing JSON.
 */
package com.norvovel.cavsmart.bean;

/**
 * One after-sales record, element of AfterSaleListBean's rows; also passed between screens as JSON.
 */
public class AfterSaleBean {
    /**
     * The numeric status and its label agentStatusStr both come from the server and are not
     * derived from each other here.
     */
    private int agentStatus;
    private String agentStatusStr;
    private String createTime;
    private String createUserName;
    /**
     * Text, not a number, so compare it with equals.
     */
    private String id;
    private String manufacturerName;

    public int getAgentStatus() {
        return agentStatus;
    }

    public String getAgentStatusStr() {
        return agentStatusStr;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getId() {
        return id;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }
}
