/*
 * Order calls for the mobile API. Each static method fixes an endpoint path and hands the caller's
 * payload to one of the inherited BSubscribe transports: bodyPost for JSON strings, formPost for
 * field maps, get for queries and orderUpFile for a picture file. It also wraps the listener in an
 * OrderObserver that carries the bean class the reply is parsed into. No state is kept between
 * calls, so they are independent and may run in any order. Lookups by a single id append it to the
 * path and pass a null map.
 */
package com.norvovel.cavsmart.net.Subscribe;

import com.norvovel.cavsmart.app.BC;
import com.norvovel.cavsmart.bean.DeliverListBean;
import com.norvovel.cavsmart.bean.ManuListBean;
import com.norvovel.cavsmart.bean.NewResponse;
import com.norvovel.cavsmart.bean.OrderDataBean;
import com.norvovel.cavsmart.bean.OrderDeliverListBean;
import com.norvovel.cavsmart.bean.OrderListBean;
import com.norvovel.cavsmart.bean.OrderPayListBean;
import com.norvovel.cavsmart.bean.OrderProductsBean;
import com.norvovel.cavsmart.bean.PayInfoBean;
import com.norvovel.cavsmart.bean.ReceivListBean;
import com.norvovel.cavsmart.bean.UpOrderPicBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.OrderObserver;

import java.io.File;
import java.util.HashMap;

public class OrderSubscribe extends BSubscribe{

    //创建订单
    public static void createOrder(String json, OnCallbackListener<NewResponse> listener){
        // The path is relative and goes to bodyPost next to BC.API_URL. The json string is passed
        // through untouched, so the caller builds the whole order document.
        String lu ="/mo/v1/order/agent/customer/add";
        bodyPost(BC.API_URL,lu,json,new OrderObserver(listener,NewResponse.class));
    }

    //上传订单图片
    public static void upOrderPic(File file,OnCallbackListener<UpOrderPicBean> listener){
        // The full URL is built here because orderUpFile takes one address rather than a base and
        // a path like the other transports.
        String l=BC.API_URL+"/mo/v1/order/agent/picture/upload";
        orderUpFile(file,l,new OrderObserver(listener,UpOrderPicBean.class));
    }
    //修改订单
    public static void updateOrder(String json, OnCallbackListener<NewResponse> listener){
        // Same shape as createOrder with the same NewResponse reply; the path is the difference.
        String lu ="/mo/v1/order/agent/update";
        bodyPost(BC.API_URL,lu,json,new OrderObserver(listener,NewResponse.class));
    }
    //添加收款记录
    public static  void  addOrderPayInfo(String json, OnCallbackListener<NewResponse> listener){
        // Sent as a JSON string through bodyPost; updateOrderPayInfo below uses the same transport
        // and reply class on the update path.
        String l= "/mo/v1/order/pay/agent/add";
        bodyPost(BC.API_URL,l,json,new OrderObserver(listener,NewResponse.class));
    }
    public static  void  updateOrderPayInfo(String json, OnCallbackListener<NewResponse> listener){
        // Companion to addOrderPayInfo with the same JSON transport and NewResponse reply, but on
        // the update path.
        String l= "/mo/v1/order/pay/agent/update";
        bodyPost(BC.API_URL,l,json,new OrderObserver(listener,NewResponse.class));
    }
    //作废订单
    public static  void  cancelOrder(HashMap<String,String> hashBody, OnCallbackListener<NewResponse> listener){
        // Takes a field map instead of JSON, so it goes through formPost rather than bodyPost.
        String l="/mo/v1/order/agent/cancel";
        formPost(BC.API_URL,l,hashBody,new OrderObserver(listener,NewResponse.class));
    }
    //确认收货
    public static void sureDeliver(String json, OnCallbackListener<NewResponse> listener){
        // Agent-path receipt confirmation, sent as JSON. confirmRecieve below posts a form map to
        // the path without "agent".
        String l="/mo/v1/order/deliver/agent/confirm/receipt";
        bodyPost(BC.API_URL,l,json,new OrderObserver(listener,NewResponse.class));
    }
    //订单列表
    public static void orderList(HashMap<String,String> hashBody, OnCallbackListener<OrderListBean> listener){
        // The caller's map is handed to get unchanged, so paging and filter values come from the
        // caller.
        String l ="/mo/v1/order/agent/list";
        get(BC.API_URL,l,hashBody,new OrderObserver(listener,OrderListBean.class));
    }
    //下单产品列表
    public static void productsList(HashMap<String,String> hashBody,OnCallbackListener<OrderProductsBean> listener){
        // This is a version1 path, not v1 like its neighbours, still on BC.API_URL. The reply
        // parses as OrderProductsBean.
        String l= "/mo/version1/cloudproduct/agent/product/page/manufacturerId";
        get(BC.API_URL, l,hashBody,new OrderObserver(listener,OrderProductsBean.class));
    }
    //订单信息
    public static void orderInfo(String orderId,OnCallbackListener<OrderDataBean> listener){
        // The id is concatenated as is, with no encoding, so it must already be URL-safe. A null
        // id yields the literal text "null" in the query. The map is null because the only
        // parameter is already in the path.
        String l="/mo/v1/order/agent/get?id="+orderId;
        get(BC.API_URL,l,null,new OrderObserver(listener,OrderDataBean.class));
    }
    //订单收款凭证
    public static void orderPayInfo(String payID,OnCallbackListener<PayInfoBean> listener ) {
        // The query key is id although the value is a pay id. orderPayList sends an order id under
        // the same key on the agent path.
        String l="/mo/v1/order/pay/list?id="+payID;
        get(BC.API_URL,l,null,new OrderObserver(listener,PayInfoBean.class));
    }

    //确认收货
    public static void confirmRecieve(HashMap<String,String> hashBody ,OnCallbackListener<NewResponse> listener){
        // Form-posted, non-agent counterpart of sureDeliver, with the same NewResponse reply.
        String l="/mo/v1/order/deliver/confirm/receipt";
        formPost(BC.API_URL,l,hashBody,new OrderObserver(listener,NewResponse.class));
    }
    //发货信息
    public static void orderDeliverInfo(String orderId,OnCallbackListener<DeliverListBean> listener ) {
        // The order id goes straight into the URL, sent as orderId.
        String l="/mo/v1/order/deliver/list?orderId="+orderId;
        get(BC.API_URL,l,null,new OrderObserver(listener,DeliverListBean.class));
    }
    //供应商列表
    public static void manufacturerList(HashMap<String,String>hashBody ,OnCallbackListener<ManuListBean> listener){
        // Filters in hashBody go to get unchanged, and the reply parses as ManuListBean.
        String l="/mo/v1/customer/agent/sign/list";
        get(BC.API_URL,l,hashBody,new OrderObserver(listener,ManuListBean.class));
    }
    //获取收付款记录
    public static void orderPayList(String orderId,OnCallbackListener<OrderPayListBean> listener ) {
        // Agent path with the order id sent under the key id. orderPayInfo reads the non-agent pay
        // list instead.
        String l="/mo/v1/order/pay/agent/list?id="+orderId;
        get(BC.API_URL,l,null,new OrderObserver(listener,OrderPayListBean.class));
    }
    //账户信息
    public static void paymentList(String manuID,OnCallbackListener<ReceivListBean> listener ) {
        // This is the only call here under /pc rather than /mo, still on BC.API_URL. The
        // manufacturer id is appended raw, like the other query ids.
        String l ="/pc/payment/agent/list?manufacturerId="+manuID;
        get(BC.API_URL,l,null,new OrderObserver(listener,ReceivListBean.class));
    }
    //发货列表
    public static void deliverList(String orderID,OnCallbackListener<OrderDeliverListBean> listener ) {
        // Agent counterpart of orderDeliverInfo. It uses the same orderId key, but the agent path
        // and an OrderDeliverListBean reply.
        String l="/mo/v1/order/deliver/agent/list?orderId="+orderID;
        get(BC.API_URL,l,null,new OrderObserver(listener,OrderDeliverListBean.class));
    }

}
