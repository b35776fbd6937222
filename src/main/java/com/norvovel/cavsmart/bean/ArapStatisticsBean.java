package com.norvovel.cavsmart.bean;

/**
 * Reply of receivablePayableStatistics.
 */
public class ArapStatisticsBean extends BaseResponse {
}
