/*
 * Carries no data; the no-argument constructor does nothing, so only the type signals.
 */
package com.norvovel.cavsmart.bean.event;

/**
 * 退出主界面
 *
 */

public class QuitEvent {

    public QuitEvent() {
    }

}
