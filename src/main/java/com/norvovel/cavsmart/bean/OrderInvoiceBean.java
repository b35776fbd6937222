/*
 * Groups invoice, receiving, customer and operator details for orders as public fields with no
 * accessors or checks, so callers read and write them directly.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

public class OrderInvoiceBean {

    public String total;
    public String invoiceContent;
    public String invoiceContentId;
    public String title;
    public String titleType;
    public String taxNumber;
    public String businessAddress;
    public String businessTel;
    public String bank;
    public String bankAccount;
    public String invoiceType;
    public String receivingName;
    public String receivingMobile;
    public String receivingAddress;
    /**
     * orderList and orderIdList are separate fields that this class never keeps in step.
     */
    public List<OrderBean> orderList;
    public String customerId;
    public String customerName;
    public String customerMobile;
    public String email;
    public List<String> orderIdList;
    public String operatorName;
    public String operatorTime;
    public String cancelUserName;
    public String cancelTime;
    /**
     * Defaults to 0 when never assigned.
     */
    public int status;


}
