/*
 * Carries no data; the empty constructor means only the type signals.
 */
package com.norvovel.cavsmart.bean.event;

/**
 * 关闭微信相关
 *
 */

public class WxCloseEvent {

    public WxCloseEvent() {

    }
}
