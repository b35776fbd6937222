/*
 * Calls the after-sale service at BC.SERVICE_URL rather than the main base URL, through BSubscribe
 * helpers that add no shared login fields. Adds send a raw JSON string, finishing form-posts a
 * map, reads use GET with ids joined onto the path, and images go as multipart; each reply reaches
 * its listener through an OrderObserver.
 */
package com.norvovel.cavsmart.net.Subscribe;

import com.norvovel.cavsmart.app.BC;
import com.norvovel.cavsmart.bean.AfterSaleGetBean;
import com.norvovel.cavsmart.bean.AfterSaleListBean;
import com.norvovel.cavsmart.bean.AfterSaleMessageBean;
import com.norvovel.cavsmart.bean.LogisticsListBean;
import com.norvovel.cavsmart.bean.NewResponse;
import com.norvovel.cavsmart.bean.UpOrderPicBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.OrderObserver;

import java.io.File;
import java.util.HashMap;

public class AftersaleSubscribe {

    //添加售后服务
    public static void addAftersale(String json, OnCallbackListener<NewResponse> listener) {
        // The JSON string is posted exactly as given; offline, the listener gets onFault(-1) and
        // nothing is sent.
        BSubscribe.bodyPost(BC.SERVICE_URL, "/mo/v1/aftersale/agent/add", json, new OrderObserver(listener, NewResponse.class));
    }

    //添加售后服务信息
    public static void addMessage(String json, OnCallbackListener<NewResponse> listener) {
        BSubscribe.bodyPost(BC.SERVICE_URL, "/mo/v1/aftersale/agent/message/agent/add", json, new OrderObserver(listener, NewResponse.class));
    }

    //结束售后
    public static void overAfterSale(HashMap<String, String> map, OnCallbackListener<NewResponse> listener) {
        // formPost makes no connectivity check, so offline this request is still enqueued and
        // passes through the client's cache interceptor.
        BSubscribe.formPost(BC.SERVICE_URL, "/mo/v1/aftersale/agent/over", map, new OrderObserver(listener, NewResponse.class));
    }

    //获取售后信息
    public static void getInfo(String id, OnCallbackListener<AfterSaleGetBean> listener) {
        // The id is concatenated as is, so it must already be URL-safe; with a null map
        // BSubscribe.get appends nothing more to this query.
        BSubscribe.get(BC.SERVICE_URL, "/mo/v1/aftersale/agent/get?id=" + id, null, new OrderObserver(listener, AfterSaleGetBean.class));
    }

    //获取物流信息
    public static void logistics(String trackingNumber, OnCallbackListener<LogisticsListBean> listener) {
        BSubscribe.get(BC.SERVICE_URL, "/mo/v1/aftersale/agent/tracking?trackingNumber=" + trackingNumber, null, new OrderObserver(listener, LogisticsListBean.class));
    }

    //获取售后沟通信息
    public static void messageList(String id, OnCallbackListener<AfterSaleMessageBean> listener) {
        BSubscribe.get(BC.SERVICE_URL, "/mo/v1/aftersale/agent/message/get?id=" + id, null, new OrderObserver(listener, AfterSaleMessageBean.class));
    }

    //获取售后列表
    public static void aftersaleList(HashMap<String, String> map, OnCallbackListener<AfterSaleListBean> listener) {
        // Query fields come from the map, joined as key=value pairs in HashMap order without
        // encoding.
        BSubscribe.get(BC.SERVICE_URL, "/mo/v1/aftersale/agent/page", map, new OrderObserver(listener, AfterSaleListBean.class));
    }

    //售后上传图片
    public static void upOrderPic(File file, OnCallbackListener<UpOrderPicBean> listener) {
        // The full upload URL is built here because orderUpFile takes one URL rather than a base
        // and path; no offline check is made for uploads.
        BSubscribe.orderUpFile(file, BC.SERVICE_URL + "/mo/v1/aftersale/agent/image/upload", new OrderObserver<>(listener, UpOrderPicBean.class));
    }


}
