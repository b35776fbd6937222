/*
 * Wraps one UserInfoBean, set in the constructor, so that subscribers receive the loaded profile
 * as the event payload.
 */
package com.norvovel.cavsmart.bean.event;

import com.norvovel.cavsmart.bean.UserInfoBean;

/**
 * Posted when the user's information has been loaded.
 */
public class UserInfoEvent {
    private UserInfoBean userInfoBean;

    public UserInfoEvent(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }
}
