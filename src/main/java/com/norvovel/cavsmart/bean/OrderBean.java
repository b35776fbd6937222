/*
 * One order as the order host returns it, used both in list pages and in the single-order reply.
 * Status and freight are ints compared against the codes given, while statusCHN holds the status
 * as ready display text and the prices are strings. Products nest as OrderProductBean rows, and
 * the receiving contact comes as id, name, mobile and address.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * One order. status: 1 to confirm, 2 cancelled, 3 to pay, 4 payment to confirm, 5 to deliver,
 * 6 delivered, 7 received. freightCharge 0 means prepaid.
 */
public class OrderBean {
    private String id;
    private int orderType;
    /**
     * Compare with == against 1 to 7. A missing value reads as 0, which is none of the listed
     * states.
     */
    private int status;
    private String statusCHN;
    private String createUserId;
    private String createUserName;
    private String createTime;
    private String customerName;
    private String customerMobile;
    private String customerBusinessName;
    private String note1;
    /**
     * Also a primitive int, so a missing value reads as 0 and so as prepaid.
     */
    private int freightCharge;
    private String customerReceivingName;
    private String customerReceivingMobile;
    private String customerReceivingAddress;
    private List<OrderProductBean> orderProductList;
    private String invoiceId;
    /**
     * totalPrice and payablePrice are text, so parse them, for example with BigDecimal, before
     * comparing or adding.
     */
    private String totalPrice;
    private String payablePrice;
    /** Not shown; carried over when the order's JSON is read back as an OrderInfoBean to edit it. */
    private String manufacturerId;
    private String customerReceivingId;

    public String getId() {
        return id;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusCHN() {
        return statusCHN;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public String getCustomerBusinessName() {
        return customerBusinessName;
    }

    public String getNote1() {
        return note1;
    }

    public int getFreightCharge() {
        return freightCharge;
    }

    public String getCustomerReceivingName() {
        return customerReceivingName;
    }

    public String getCustomerReceivingMobile() {
        return customerReceivingMobile;
    }

    public String getCustomerReceivingAddress() {
        return customerReceivingAddress;
    }

    public List<OrderProductBean> getOrderProductList() {
        return orderProductList;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getPayablePrice() {
        return payablePrice;
    }
}
