/*
 * Describes one approver slot placed at a row and column, carrying approver and workflow
 * identifiers; SearchRulesBean decodes its clock_approver JSON into these objects. getId falls
 * back to stepDefineId when id is empty. compareTo orders slots by row alone, so sorting a list
 * puts lower rows first.
 */
package com.norvovel.cavsmart.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class SHMan implements Serializable, Comparable<SHMan> {

    private String stepDefineId;
    private int row;
    private int column;
    private String approverId;
    private String id;
    private String parentId;
    private String approverName;

    private String approverBid;
    private String workflowDefineId;
    private String state;

    public SHMan(String id) {
        this.id = id;
    }

    /**
     * Sets only the grid position, leaving every String field null, so getId returns null until id
     * or stepDefineId is set.
     */
    public SHMan(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public SHMan() {

    }

    /**
     * TextUtils.isEmpty is true for both null and "", so an unset or empty id yields stepDefineId.
     * For example, with id "" and stepDefineId "s1", this returns "s1".
     */
    public String getId() {
        if(TextUtils.isEmpty(id)){
            return stepDefineId;
        }
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApproverBid() {
        return approverBid;
    }

    public void setApproverBid(String approverBid) {
        this.approverBid = approverBid;
    }

    public String getWorkflowDefineId() {
        return workflowDefineId;
    }

    public void setWorkflowDefineId(String workflowDefineId) {
        this.workflowDefineId = workflowDefineId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStepDefineId() {
        return stepDefineId;
    }

    public void setStepDefineId(String stepDefineId) {
        this.stepDefineId = stepDefineId;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public String getApproverId() {
        return approverId;
    }

    public void setApproverId(String approverId) {
        this.approverId = approverId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getApproverName() {
        return approverName;
    }

    public void setApproverName(String approverName) {
        this.approverName = approverName;
    }

    /**
     * Prints the raw id field rather than the getId fallback, so an empty id shows as null or
     * empty even when stepDefineId is set.
     */
    @Override
    public String toString() {
        return "SHMan{" +
                "id='" + id + '\'' +
                ", row=" + row +
                ", column=" + column +
                ", parentId='" + parentId + '\'' +
                ", approverName='" + approverName + '\'' +
                '}';
    }

    /**
     * Orders by row only: rows 2 and 5 give 2 - 5 = -3, so row 2 sorts first. Equal rows give 0
     * whatever their columns.
     */
    @Override
    public int compareTo(SHMan o) {
        return this.row - o.getRow();
    }
}
