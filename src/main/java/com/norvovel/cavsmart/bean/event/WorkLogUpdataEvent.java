/*
 * Carries no data; the empty constructor means only the type signals.
 */
package com.norvovel.cavsmart.bean.event;

/**
 * 日志更新(日志列表添加一条新的记录)
 *
 */

public class WorkLogUpdataEvent {

    public WorkLogUpdataEvent() {

    }
}
