/*
 * Carries a list of SHMan items plus an int tyoe, both set in the constructor and replaceable
 * through setters.
 */
package com.norvovel.cavsmart.bean.event;

import com.norvovel.cavsmart.bean.SHMan;

import java.util.List;

/**
 * 改变某个Item的数据
 */

public class ChangeSHManEvent {
    //数据集合
    List<SHMan> shManList;
    // 类型
    int tyoe;

    public ChangeSHManEvent(List<SHMan> shManList, int tyoe) {
        // The list reference is stored as passed, not copied, so later changes the sender makes to
        // that list show through getShManList.
        this.shManList = shManList;
        this.tyoe = tyoe;
    }

    public List<SHMan> getShManList() {
        return shManList;
    }

    public void setShManList(List<SHMan> shManList) {
        this.shManList = shManList;
    }

    public int getTyoe() {
        return tyoe;
    }

    public void setTyoe(int tyoe) {
        this.tyoe = tyoe;
    }
}
