/*
 * Request helpers for sign-in and company setup: password and SMS-code login, sending the code,
 * changing the password, address and industry lookups, company registration and updating the
 * device token. Each method posts to a fixed path through formPostWithBaseParams with a
 * MyNewObserver for the result bean, mostly taking a map from the caller. updateDevicetoken
 * instead builds its map from getMap() and adds the token itself.
 */
package com.norvovel.cavsmart.net.Subscribe;

import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.BusinessListBean;
import com.norvovel.cavsmart.bean.ConditionBean;
import com.norvovel.cavsmart.bean.GetVcodeBean;
import com.norvovel.cavsmart.bean.PhoneLoginBean;
import com.norvovel.cavsmart.bean.VcodeLoginBean;
import com.norvovel.cavsmart.net.MyNewObserver;
import com.norvovel.cavsmart.net.OnCallbackListener;

import java.util.HashMap;

public class LoginSubscribe extends BSubscribe {
    /**
     * Posts the caller's login map to the login path; the result is given to the observer as
     * PhoneLoginBean.
     */
    public static void numberLogin(HashMap<String, String> map, OnCallbackListener<PhoneLoginBean> listener) {
        formPostWithBaseParams("/upframe/api/login", map, new MyNewObserver<>(listener, PhoneLoginBean.class));
    }

    /**
     * This path sits under jiguang instead of api, and its result type GetVcodeBean is separate
     * from what vcodeLogin returns.
     */
    public static void getVcode(HashMap<String, String> map, OnCallbackListener<GetVcodeBean> listener) {
        formPostWithBaseParams("/upframe/jiguang/sendSMSCodeInterface", map, new MyNewObserver<>(listener, GetVcodeBean.class));
    }

    /**
     * 验证码登陆
     */
    public static void vcodeLogin(HashMap<String, String> map, OnCallbackListener<VcodeLoginBean> listener) {
        // Returns VcodeLoginBean, a different type from numberLogin's PhoneLoginBean, so each
        // login style needs its own listener.
        formPostWithBaseParams("/upframe/api/smsCodeLogin", map, new MyNewObserver<>(listener, VcodeLoginBean.class));
    }


    /**
     * 修改密码
     */
    public static void changepsd(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener) {
        // Old and new password values must both be set by the caller; only BaseResponse comes
        // back.
        formPostWithBaseParams("/upframe/api/person/updatePasswordNew", map, new MyNewObserver<>(listener, BaseResponse.class));
    }


    /**
     * 条件选择地址
     */
    public static void selectByCondition(HashMap<String, String> map, OnCallbackListener<ConditionBean> listener) {
        // The address level or parent to look up is decided by the caller's map; results arrive as
        // ConditionBean.
        formPostWithBaseParams("/upframe/api/linkageAddress/selectByCondition", map, new MyNewObserver<>(listener, ConditionBean.class));
    }


    /**
     * 获取所有行业
     */
    public static void getBusinessTradeList(HashMap<String, String> map, OnCallbackListener<BusinessListBean> listener) {
        // This path sits outside the api group, under business.
        formPostWithBaseParams("/upframe/business/getBusinessTradeList", map, new MyNewObserver<>(listener, BusinessListBean.class));
    }

    /**
     * 注册
     */
    public static void companyRegister(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener) {
        // Registration returns BaseResponse only, so no login bean is produced by registering.
        formPostWithBaseParams("/upframe/registerApi/companyRegister", map, new MyNewObserver<>(listener, BaseResponse.class));
    }


    /**
     * 更新设备token
     */
    public static void updateDevicetoken(String token, OnCallbackListener<BaseResponse> listener) {
        HashMap<String, String> map = getMap();
        // The token is stored under the key devicetoken, added to the map from getMap().
        map.put("devicetoken", token);
        formPostWithBaseParams("/upframe/api/user/updateDevicetoken", map, new MyNewObserver<>(listener, BaseResponse.class));
    }

}
