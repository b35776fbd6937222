/*
 * Carries a long type and a list of PerListBean entries, both given to the constructor and
 * replaceable by setters.
 */
package com.norvovel.cavsmart.bean.event;

import com.norvovel.cavsmart.bean.NewPersionBean;

import java.util.List;

public class SelectPersionEvent {
    private long type;
    private List<NewPersionBean.PersonListBean.PerListBean> selectP;

    public SelectPersionEvent(long type, List<NewPersionBean.PersonListBean.PerListBean> selectP ) {
        this.type = type;
        // The list reference is kept as passed, not copied, so the receiver sees the same list
        // object the sender built.
        this.selectP=selectP;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public List<NewPersionBean.PersonListBean.PerListBean> getSelectP() {
        return selectP;
    }

    public void setSelectP(List<NewPersionBean.PersonListBean.PerListBean> selectP) {
        this.selectP = selectP;
    }
}
