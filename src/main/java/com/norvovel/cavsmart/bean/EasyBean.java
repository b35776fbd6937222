/*
 * Adds a set of independent reply fields to BaseResponse, mixing strings with int tallies; each is
 * stored and returned as is, with no validation and no field derived from another.
 */
package com.norvovel.cavsmart.bean;

public class EasyBean extends BaseResponse {
    private String managerNames;
    private String managerIds;
    private String out_trade_no;
    private String pdfUrl;

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    /**
     * data is kept as a raw string, so anything structured inside it must be parsed by the reader.
     */
    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    private String data;

    /**
     * residualAmount is text, not a number, so arithmetic on it needs parsing, and that parse can
     * fail on a non-numeric value.
     */
    public String getResidualAmount() {
        return residualAmount;
    }

    /**
     * status is an int, so an unset status reads as 0.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private int status;

    public void setResidualAmount(String residualAmount) {
        this.residualAmount = residualAmount;
    }

    private String residualAmount;
    /**
     * The count fields (count, examcount, customercount, worklogcount, notreadcount, carcount) are
     * ints that default to 0, so a tally never filled in looks the same as a real zero.
     */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * managerIds and managerNames are separate strings; nothing here splits them or keeps their
     * entries aligned.
     */
    public String getManagerIds() {
        return managerIds;
    }

    public void setManagerIds(String managerIds) {
        this.managerIds = managerIds;
    }

    public String getManagerNames() {
        return managerNames;
    }

    public void setManagerNames(String managerNames) {
        this.managerNames = managerNames;
    }

    public String getSubmit() {
        return submit;
    }

    public void setSubmit(String submit) {
        this.submit = submit;
    }

    private String submit;


    public int getExamcount() {
        return examcount;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public void setExamcount(int examcount) {
        this.examcount = examcount;
    }

    private int examcount;

    public int getCustomercount() {
        return customercount;
    }

    public void setCustomercount(int customercount) {
        this.customercount = customercount;
    }

    private int customercount;

    public int getWorklogcount() {
        return worklogcount;
    }

    public void setWorklogcount(int worklogcount) {
        this.worklogcount = worklogcount;
    }

    private int worklogcount;

    public int getNotreadcount() {
        return notreadcount;
    }

    public void setNotreadcount(int notreadcount) {
        this.notreadcount = notreadcount;
    }

    private int notreadcount;

    public int getCarcount() {
        return carcount;
    }

    public void setCarcount(int carcount) {
        this.carcount = carcount;
    }

    private int carcount;
}
