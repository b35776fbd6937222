package com.norvovel.cavsmart.bean;

/**
 * Reply of invoiceManagement/save and the invoice list.
 */
public class InvoiceListBean extends BaseResponse {
}
