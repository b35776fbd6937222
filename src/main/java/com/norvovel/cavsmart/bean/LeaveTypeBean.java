/*
 * Lists the leave types for a picker. There is no getValue, so show() is the only reader of value,
 * just as getKey is the only reader of key.
 */
package com.norvovel.cavsmart.bean;

import com.norvovel.cavsmart.interfaces.OnnShowListener;

import java.util.List;

/**
 * Reply of selLeaveType1: the leave types.
 */
public class LeaveTypeBean extends BaseResponse {
    private List<LeaveBean> leaveType;

    public List<LeaveBean> getLeaveType() {
        return leaveType;
    }

    /**
     * key is sent back as leaveType; value is the name shown.
     */
    public static class LeaveBean implements OnnShowListener {
        private String key;
        private String value;

        @Override
        public String show() {
            return value;
        }

        public String getKey() {
            return key;
        }
    }
}
