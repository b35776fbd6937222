/*
 * Carries a long time value and a list of PmBean entries, set together in the constructor and
 * changeable by setters.
 */
package com.norvovel.cavsmart.bean.event;

import com.norvovel.cavsmart.bean.SystemListBean;

import java.util.List;

public class SelectSystemEvent {
    private long time;
    private List<SystemListBean.DataBean.PmBean> selectP;

    public SelectSystemEvent(long time, List<SystemListBean.DataBean.PmBean> selectP) {
        this.time = time;
        // Stored by reference, so whoever posts this and whoever reads it share one list object.
        this.selectP = selectP;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public List<SystemListBean.DataBean.PmBean> getSelectP() {
        return selectP;
    }

    public void setSelectP(List<SystemListBean.DataBean.PmBean> selectP) {
        this.selectP = selectP;
    }
}
