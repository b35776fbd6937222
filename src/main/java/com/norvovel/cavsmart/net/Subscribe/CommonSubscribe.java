/*
 * Static request helpers for features shared across screens. Nearly every method posts the
 * caller's parameter map to one fixed server path through the inherited formPostWithBaseParams,
 * with a MyNewObserver that pairs the listener with the bean class named in its type parameter. No
 * state is kept here, so callers must fill the map before calling, and results come back only
 * through the listener. The two upload helpers instead hand files to the inherited upFile or
 * upListFile, wrapping a string-list callback in a ListNewObserver.
 */
package com.norvovel.cavsmart.net.Subscribe;

import com.norvovel.cavsmart.bean.AllPersionBean;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.CountNoreadBean;
import com.norvovel.cavsmart.bean.EasyBean;
import com.norvovel.cavsmart.bean.FlowWorkBean;
import com.norvovel.cavsmart.bean.NewPersionBean;
import com.norvovel.cavsmart.bean.NewsVersionBean;
import com.norvovel.cavsmart.bean.OssAddressBean;
import com.norvovel.cavsmart.bean.SystemListBean;
import com.norvovel.cavsmart.net.ListNewObserver;
import com.norvovel.cavsmart.net.MyNewObserver;
import com.norvovel.cavsmart.net.OnCallbackListener;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Has no fields and only static methods, so calls do not depend on each other or on any order.
 */
public class CommonSubscribe extends BSubscribe {
    /**
     * 工作流审批统计
     */
    public static void getFlowWork(HashMap<String, String> map, OnCallbackListener<FlowWorkBean> listener) {
        // The map goes out exactly as given, so any keys this path needs must already be set by
        // the caller; FlowWorkBean.class must match the listener's type parameter.
        formPostWithBaseParams("/upframe/api/workflow/flowMenuAndApproveNumberList", map, new MyNewObserver<>(listener, FlowWorkBean.class));
    }

    /**
     * oss上传地址
     */
    public static void getOssAddress(HashMap<String, String> map, OnCallbackListener<OssAddressBean> listener) {
        formPostWithBaseParams("/upframe/api/getOssaddress", map, new MyNewObserver<>(listener, OssAddressBean.class));
    }

    /**
     * 待审批数目统计
     */
    public static void countMyApproveNum(HashMap<String, String> map, OnCallbackListener<CountNoreadBean> listener) {
        formPostWithBaseParams("/upframe/api/workflow/countMyApproveNum", map, new MyNewObserver<>(listener, CountNoreadBean.class));
    }

    /**
     * 未读消息个数
     */
    public static void notreadcount(HashMap<String, String> map, OnCallbackListener<EasyBean> listener) {
        formPostWithBaseParams("/upframe/api/notice/notreadcount", map, new MyNewObserver<>(listener, EasyBean.class));
    }


    /**
     * 更新极光id
     */
    public static void updateJPushRegistrationId(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener) {
        // This call and getPayindexAliState use the plain BaseResponse type rather than a
        // dedicated bean, so no feature-specific payload class is given to the observer.
        formPostWithBaseParams("/upframe/register/updateJPushRegistrationId", map, new MyNewObserver<>(listener, BaseResponse.class));
    }

    /**
     * 获取所有人员
     */
    public static void selectAllPostPerson(HashMap<String, String> map, OnCallbackListener<AllPersionBean> listener) {
        formPostWithBaseParams("/upframe/api/person/selectAllPostPerson", map, new MyNewObserver<>(listener, AllPersionBean.class));
    }

    /**
     * 根据级别查询人员
     */
    public static void selectAllPostPersonByDepartment(HashMap<String, String> map, OnCallbackListener<NewPersionBean> listener) {
        formPostWithBaseParams("/upframe/api/person/selectAllPostPersonByDepartment", map, new MyNewObserver<>(listener, NewPersionBean.class));
    }

    /**
     * 判断阿里支付是否开启
     */
    public static void getPayindexAliState(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener) {
        formPostWithBaseParams("/upframe/api/businessAccount/pay/getPayindexAliState", map, new MyNewObserver<>(listener, BaseResponse.class));
    }

    /**
     * 系统信息
     */
    public static void systemList(HashMap<String, String> map, OnCallbackListener<SystemListBean> listener) {
        formPostWithBaseParams("/upframe/api/system/selSysColumn", map, new MyNewObserver<>(listener, SystemListBean.class));
    }

    /**
     * 最新版本
     */
    public static void getNewestVersionNum(HashMap<String, String> map, OnCallbackListener<NewsVersionBean> listener) {
        formPostWithBaseParams("/upframe/api/version/getNewestVersionNum", map, new MyNewObserver<>(listener, NewsVersionBean.class));
    }

    /**
     * 根据方案，获取方案合同url
     */
    public static void selPDFByProgrammeId(HashMap<String, String> map, OnCallbackListener<EasyBean> listener) {
        // Shares EasyBean with notreadcount, so both results reach their listeners as the same
        // bean type.
        formPostWithBaseParams("/upframe/api/programme/selPDFByProgrammeId", map, new MyNewObserver<>(listener, EasyBean.class));
    }

    /**
     * Passes one file together with the caller's poskey to upFile; the listener is an
     * OnnListString wrapped in a ListNewObserver, not an OnCallbackListener.
     */
    public static void upPic(String poskey, File file, ListNewObserver.OnnListString listener) {
        upFile(poskey, file, new ListNewObserver(listener));
    }

    /**
     * Works like upPic for several files at once but takes no key, and the whole list goes to
     * upListFile in a single call.
     */
    public static void upPicList(List<File> files, ListNewObserver.OnnListString listener) {
        upListFile(files, new ListNewObserver(listener));
    }


}
