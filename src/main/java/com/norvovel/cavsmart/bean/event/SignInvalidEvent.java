/*
 * Holds an int state; MyNewObserver posts one with state 0 when a response code is 4.
 */
package com.norvovel.cavsmart.bean.event;

/**
 * 未登录 签名失效
 *
 */

public class SignInvalidEvent {

    public int state = 0;

    public SignInvalidEvent(int state) {
        this.state = state;
    }
}
