package com.norvovel.cavsmart.bean;

/**
 * Reply of aftersale/agent/tracking.
 */
public class LogisticsListBean extends NewResponse {
}
