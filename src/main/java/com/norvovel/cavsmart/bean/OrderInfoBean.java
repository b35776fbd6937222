/*
 * Filled through setters on the client and then serialized as the request body. When editing, an
 * existing order's JSON is read into it, so only the fields whose names match OrderBean's are
 * filled that way: note1, manufacturerId, the customerReceiving fields and orderProductList. The
 * product rows then take ProductBean's field names rather than OrderProductBean's.
 */
package com.norvovel.cavsmart.bean;

import java.util.List;

/**
 * JSON body of order create/update; also read back from an OrderBean's JSON when editing.
 */
public class OrderInfoBean {
    /**
     * OrderBean names its id field id, so this one is not filled on read-back and stays null
     * unless setOrderId is called.
     */
    private String orderId;
    /**
     * businessId and businessName have setters only, so within this class they are written for the
     * request and never read.
     */
    private String businessId;
    private String businessName;
    private String manufacturerId;
    private String note1;
    private String createUserName;
    private String customerReceivingId;
    private String customerReceivingName;
    private String customerReceivingMobile;
    private String customerReceivingAddress;
    /**
     * Stays null until setInvoiceAgentAddForm runs. OrderBean carries only invoiceId, so an
     * order's JSON does not restore this form.
     */
    private OrderInvoiceBean invoiceAgentAddForm;
    private List<ProductBean> orderProductList;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getManufacturerId() {
        return manufacturerId;
    }

    public void setManufacturerId(String manufacturerId) {
        this.manufacturerId = manufacturerId;
    }

    public String getNote1() {
        return note1;
    }

    public void setNote1(String note1) {
        this.note1 = note1;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public String getCustomerReceivingId() {
        return customerReceivingId;
    }

    public void setCustomerReceivingId(String customerReceivingId) {
        this.customerReceivingId = customerReceivingId;
    }

    public String getCustomerReceivingName() {
        return customerReceivingName;
    }

    public void setCustomerReceivingName(String customerReceivingName) {
        this.customerReceivingName = customerReceivingName;
    }

    public String getCustomerReceivingMobile() {
        return customerReceivingMobile;
    }

    public void setCustomerReceivingMobile(String customerReceivingMobile) {
        this.customerReceivingMobile = customerReceivingMobile;
    }

    public String getCustomerReceivingAddress() {
        return customerReceivingAddress;
    }

    public void setCustomerReceivingAddress(String customerReceivingAddress) {
        this.customerReceivingAddress = customerReceivingAddress;
    }

    public void setInvoiceAgentAddForm(OrderInvoiceBean invoiceAgentAddForm) {
        this.invoiceAgentAddForm = invoiceAgentAddForm;
    }

    public List<ProductBean> getOrderProductList() {
        return orderProductList;
    }

    public void setOrderProductList(List<ProductBean> orderProductList) {
        this.orderProductList = orderProductList;
    }
}
