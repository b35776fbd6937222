/*
 * Finance settings requests for two lists, invoicing companies and payment methods, each with
 * view, add, edit and delete calls built the same way. View calls send getMap() as it is, add and
 * delete calls put one named string into a map from getMap(), and edit calls take a map filled by
 * the caller. Every call posts through formPostWithBaseParams with a MyNewObserver carrying the
 * result bean class.
 */
package com.norvovel.cavsmart.net.Subscribe;

import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.InvoiceCompanyListBean;
import com.norvovel.cavsmart.bean.PaymentMethodListBean;
import com.norvovel.cavsmart.net.MyNewObserver;
import com.norvovel.cavsmart.net.OnCallbackListener;

import java.util.HashMap;

/**
 * 财务页面接口
 */
public class FinanceSubscribe extends BSubscribe {
    /**
     * 查看开票单位
     */
    public static void invoiceCompanyDataList(OnCallbackListener<InvoiceCompanyListBean> listener) {
        // Takes no input from the caller; the request holds only what getMap() supplies.
        formPostWithBaseParams("/upframe/api/invoiceCompany/dataList", getMap(), new MyNewObserver<>(listener, InvoiceCompanyListBean.class));
    }

    /**
     * 添加开票单位
     */
    public static void invoiceCompanySave(String invoiceCompanyName, OnCallbackListener<BaseResponse> listener) {
        HashMap<String, String> map = getMap();
        // The name is the only key added, under invoiceCompanyName.
        map.put("invoiceCompanyName", invoiceCompanyName);
        formPostWithBaseParams("/upframe/api/invoiceCompany/save", map, new MyNewObserver<>(listener, BaseResponse.class));
    }

    /**
     * 编辑开票单位
     */
    public static void invoiceCompanyUpdateByCondition(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener) {
        // The caller's map must name the record to change as well as its new values.
        formPostWithBaseParams("/upframe/api/invoiceCompany/updateByCondition", map, new MyNewObserver<>(listener, BaseResponse.class));
    }

    /**
     * 开票单位删除
     */
    public static void invoiceCompanyUpdateList(String invoiceCompanyIds, OnCallbackListener<BaseResponse> listener) {
        HashMap<String, String> map = getMap();
        // Several ids travel as one string, so the caller must combine them before calling;
        // deletion goes to the updateList path.
        map.put("invoiceCompanyIds", invoiceCompanyIds);
        formPostWithBaseParams("/upframe/api/invoiceCompany/updateList", map, new MyNewObserver<>(listener, BaseResponse.class));
    }

    /**
     * 打款方式查看
     */
    public static void paymentMethodDataList(OnCallbackListener<PaymentMethodListBean> listener) {
        // Like invoiceCompanyDataList, only the getMap() values are sent.
        formPostWithBaseParams("/upframe/api/paymentMethod/dataList", getMap(), new MyNewObserver<>(listener, PaymentMethodListBean.class));
    }

    /**
     * 打款方式保存
     */
    public static void paymentMethodSave(String paymentMethodName, OnCallbackListener<BaseResponse> listener) {
        HashMap<String, String> map = getMap();
        // The name is the only key added, under paymentMethodName.
        map.put("paymentMethodName", paymentMethodName);
        formPostWithBaseParams("/upframe/api/paymentMethod/save", map, new MyNewObserver<>(listener, BaseResponse.class));
    }

    /**
     * 打款方式编辑
     */
    public static void paymentMethodUpdateByCondition(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener) {
        formPostWithBaseParams("/upframe/api/paymentMethod/updateByCondition", map, new MyNewObserver<>(listener, BaseResponse.class));
    }

    /**
     * 打款方式删除
     */
    public static void paymentMethodUpdateList(String paymentMethodIds, OnCallbackListener<BaseResponse> listener) {
        HashMap<String, String> map = getMap();
        // As with invoiceCompanyUpdateList, all ids go in one string under paymentMethodIds.
        map.put("paymentMethodIds", paymentMethodIds);
        formPostWithBaseParams("/upframe/api/paymentMethod/updateList", map, new MyNewObserver<>(listener, BaseResponse.class));
    }
}
