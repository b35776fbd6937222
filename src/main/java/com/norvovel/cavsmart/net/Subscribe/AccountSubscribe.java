/*
 * Wraps each account, invoice, payment, bill, receivable/payable and workflow endpoint as one
 * static call that form-posts a caller map to a fixed path under BC.BASE_URL. Every method hands
 * off to BSubscribe.formPostWithBaseParams, which adds the shared platform, version and stored
 * login fields, checks connectivity and enqueues the request on the shared OkHttp client. A
 * MyNewObserver built from the listener and a bean class receives the OkHttp callback, so results
 * reach the listener asynchronously after the method has returned. The methods keep no state and
 * need no call order.
 */
package com.norvovel.cavsmart.net.Subscribe;

import com.norvovel.cavsmart.bean.AccountBean;
import com.norvovel.cavsmart.bean.AccountDayBalanceBean;
import com.norvovel.cavsmart.bean.AccountDayDetailBean;
import com.norvovel.cavsmart.bean.ArapInfoBean;
import com.norvovel.cavsmart.bean.ArapListBean;
import com.norvovel.cavsmart.bean.ArapStatisticsBean;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.BillAccountListBean;
import com.norvovel.cavsmart.bean.BillListBean;
import com.norvovel.cavsmart.bean.BillStatisBean;
import com.norvovel.cavsmart.bean.EasyBean;
import com.norvovel.cavsmart.bean.IntegalListBean;
import com.norvovel.cavsmart.bean.InvoiceDetailBean;
import com.norvovel.cavsmart.bean.InvoiceListBean;
import com.norvovel.cavsmart.bean.PayOrderListBean;
import com.norvovel.cavsmart.bean.PayPriceBean;
import com.norvovel.cavsmart.bean.QianyueFlowBean;
import com.norvovel.cavsmart.bean.UnallocatedDaysBean;
import com.norvovel.cavsmart.net.MyNewObserver;
import com.norvovel.cavsmart.net.OnCallbackListener;

import java.util.HashMap;

/**
 * Extends BSubscribe but calls its static helpers by class name; every member here is static, so
 * no instance is ever needed.
 */
public class AccountSubscribe extends BSubscribe {


    //帐户信息
    public static void getBusinessInfo(HashMap<String, String> map, OnCallbackListener<AccountBean> listener) {
        // The map may be null, in which case only the shared fields are sent; null values inside
        // it are sent as empty strings.
        BSubscribe.formPostWithBaseParams("/upframe/api/businessAccount/getBusinessInfo", map, new MyNewObserver(listener, AccountBean.class));
    }

    //查询订单
    public static void queryOrder(HashMap<String, String> map, OnCallbackListener<PayOrderListBean> listener) {
        // When the device is offline the listener gets onFault(-1, "网络异常") at once on the calling
        // thread and no request is made.
        BSubscribe.formPostWithBaseParams("/upframe/api/businessAccount/queryOrder", map, new MyNewObserver(listener, PayOrderListBean.class));
    }

    //积分列表接口
    public static void getScoreList(HashMap<String, String> map, OnCallbackListener<IntegalListBean> listener) {
        // MyNewObserver is used as a raw type, so the compiler does not check that IntegalListBean
        // matches the listener's type argument; the class literal and the listener type must be
        // kept in step by hand.
        BSubscribe.formPostWithBaseParams("/upframe/api/businessAccount/getScoreList", map, new MyNewObserver(listener, IntegalListBean.class));
    }

    //服务时长列表接口
    public static void getUnallocatedAvailableDaysList(HashMap<String, String> map, OnCallbackListener<UnallocatedDaysBean> listener) {
        // A map key equal to a shared field such as uid or pid is appended as a second form field
        // rather than replacing the stored value.
        BSubscribe.formPostWithBaseParams("/upframe/api/businessAccount/getUnallocatedAvailableDaysList", map, new MyNewObserver(listener, UnallocatedDaysBean.class));
    }



    //发票管理----发票列表
    public static void invoiceList(HashMap<String, String> map, OnCallbackListener<InvoiceListBean> listener) {
        // Any filter fields come only from the caller's map; this method adds none of its own
        // beyond the shared fields.
        BSubscribe.formPostWithBaseParams("/upframe/api/businessAccount/invoiceManagement/list", map, new MyNewObserver(listener, InvoiceListBean.class));
    }

    //发票管理----发票新增
    public static void invoiceSave(HashMap<String, String> map, OnCallbackListener<InvoiceListBean> listener) {
        // The save reply is typed as InvoiceListBean, the same bean as the list call, so the
        // listener receives that shape.
        BSubscribe.formPostWithBaseParams("/upframe/api/businessAccount/invoiceManagement/save", map, new MyNewObserver(listener, InvoiceListBean.class));
    }


    public static void selResidualAmountAndAllProvince(HashMap<String, String> map, OnCallbackListener<EasyBean> listener) {
        // Uses the same invoice-management path prefix as its neighbours, with its reply typed
        // only as EasyBean.
        BSubscribe.formPostWithBaseParams("/upframe/api/businessAccount/invoiceManagement/selResidualAmountAndAllProvince", map, new MyNewObserver(listener, EasyBean.class));
    }

    //发票管理----详情
    public static void invoiceDetail(HashMap<String, String> map, OnCallbackListener<InvoiceDetailBean> listener) {
        // Detail and update both type their reply as InvoiceDetailBean, so one listener type can
        // serve both calls.
        BSubscribe.formPostWithBaseParams("/upframe/api/businessAccount/invoiceManagement/detail", map, new MyNewObserver(listener, InvoiceDetailBean.class));
    }

    //发票管理----更新
    public static void invoiceUpdate(HashMap<String, String> map, OnCallbackListener<InvoiceDetailBean> listener) {
        BSubscribe.formPostWithBaseParams("/upframe/api/businessAccount/invoiceManagement/update", map, new MyNewObserver(listener, InvoiceDetailBean.class));
    }


    //在线充值金额列表
    public static void getPaymentsFee(HashMap<String, String> map, OnCallbackListener<PayPriceBean> listener) {
        // The form body holds the shared fields first, then the caller's keys in HashMap iteration
        // order, which is not fixed.
        BSubscribe.formPostWithBaseParams("/upframe/api/businessAccount/getPaymentsFee", map, new MyNewObserver(listener, PayPriceBean.class));
    }

    //支付宝支付
    public static void payindexAli(HashMap<String, String> map, OnCallbackListener<EasyBean> listener) {
        // The reply is typed as EasyBean; whatever the caller does with it next is left to the
        // listener.
        BSubscribe.formPostWithBaseParams("/upframe/api/businessAccount/pay/payindexAli", map, new MyNewObserver(listener, EasyBean.class));
    }
/*****************以下全部是账单的订阅******************/

    //账单列表
    public static void accountdayList(HashMap<String, String> map, OnCallbackListener<BillListBean> listener) {
        // Bill calls switch to the finace/accountday path prefix but keep the same base URL and
        // shared fields as the account calls above.
        BSubscribe.formPostWithBaseParams("/upframe/api/finace/accountday/getList", map, new MyNewObserver(listener, BillListBean.class));
    }

    //账单-编辑

    public static void accountDetailSave(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener) {
        // Write calls such as this one type their reply as BaseResponse, so the listener receives
        // only the common response bean.
        BSubscribe.formPostWithBaseParams("/upframe/api/finace/accountday/accountDetail/save", map, new MyNewObserver(listener, BaseResponse.class));
    }


    //账单-资金汇总
    public static void accountCapitalList(HashMap<String, String> map, OnCallbackListener<BillAccountListBean> listener) {
        BSubscribe.formPostWithBaseParams("/upframe/api/finace/accountday/accountCapital/getList", map, new MyNewObserver(listener, BillAccountListBean.class));
    }

    //账单-资金汇总-编辑更新
    public static void accountCapitalSave(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener) {
        BSubscribe.formPostWithBaseParams("/upframe/api/finace/accountday/accountCapital/save", map, new MyNewObserver(listener, BaseResponse.class));
    }

    //账单-资金汇总--删除
    public static void accountCapitalDelete(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener) {
        // Sends whatever identifying fields the caller puts in the map; nothing is checked here
        // before posting.
        BSubscribe.formPostWithBaseParams("/upframe/api/finace/accountday/accountCapital/delete", map, new MyNewObserver(listener, BaseResponse.class));
    }

    //账单-资金汇总--记录--列表
    public static void accountDayDetailRecordList(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener) {
        BSubscribe.formPostWithBaseParams("/upframe/api/finace/accountday/accountDayDetailRecord/getAllList", map, new MyNewObserver(listener, BaseResponse.class));
    }

    //账单-编辑预览
    public static void accountDetailGet(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener) {
        BSubscribe.formPostWithBaseParams("/upframe/api/finace/accountday/accountDetail/get", map, new MyNewObserver(listener, BaseResponse.class));
    }

    //账单统计
    public static void accountDayDetailByRange(HashMap<String, String> map, OnCallbackListener<BillStatisBean> listener) {
        // Range statistics and balance data are separate requests; a screen needing both must
        // issue both and combine them in its listeners, since each completes independently.
        BSubscribe.formPostWithBaseParams("/upframe/api/finace/accountday/accountDayDetailByRange", map, new MyNewObserver(listener, BillStatisBean.class));
    }

    //账单统计--账户余额数据
    public static void accountDayDetailBalance(HashMap<String, String> map, OnCallbackListener<AccountDayBalanceBean> listener) {
        BSubscribe.formPostWithBaseParams("/upframe/api/finace/accountday/accountDayDetailBalance", map, new MyNewObserver(listener, AccountDayBalanceBean.class));
    }

    //账单详情
    public static void accountDayDetailByDay(HashMap<String, String> map, OnCallbackListener<AccountDayDetailBean> listener) {
        BSubscribe.formPostWithBaseParams("/upframe/api/finace/accountday/accountDayDetailByDay", map, new MyNewObserver(listener, AccountDayDetailBean.class));
    }

    /**
     * 以下是应收应付的订阅
     */

    //应收应付列表
    public static void receivablePayableList(HashMap<String, String> map, OnCallbackListener<ArapListBean> listener) {
        // Receivable/payable calls use the receivablePayable path prefix but follow the same
        // form-post route with shared fields.
        BSubscribe.formPostWithBaseParams("/upframe/api/receivablePayable/receivablePayableList", map, new MyNewObserver(listener, ArapListBean.class));
    }

    //应收应付---新增账单
    public static void saveReceivablePayable(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener) {
        BSubscribe.formPostWithBaseParams("/upframe/api/receivablePayable/saveReceivablePayable", map, new MyNewObserver(listener, BaseResponse.class));
    }


    //应收应付---账单详情
    public static void selReceivablePayableDetail(HashMap<String, String> map, OnCallbackListener<ArapInfoBean> listener) {
        // Detail and the update below both reply as ArapInfoBean, so one listener type fits both.
        BSubscribe.formPostWithBaseParams("/upframe/api/receivablePayable/selReceivablePayableDetail", map, new MyNewObserver(listener, ArapInfoBean.class));
    }

    //应收应付--账单详情更新
    public static void updateReceivablePayableList(HashMap<String, String> map, OnCallbackListener<ArapInfoBean> listener) {
        BSubscribe.formPostWithBaseParams("/upframe/api/receivablePayable/updateReceivablePayableList", map, new MyNewObserver(listener, ArapInfoBean.class));
    }

    //应收应付---统计
    public static void receivablePayableStatistics(HashMap<String, String> map, OnCallbackListener<ArapStatisticsBean> listener) {
        BSubscribe.formPostWithBaseParams("/upframe/api/receivablePayable/receivablePayableStatistics", map, new MyNewObserver(listener, ArapStatisticsBean.class));
    }

    //合同管理流程接口
    public static void selCustomerWorkflowListByCondition(HashMap<String, String> map, OnCallbackListener<QianyueFlowBean> listener) {
        // Sits under the workflow prefix rather than receivablePayable, while sending the same
        // shared fields.
        BSubscribe.formPostWithBaseParams("/upframe/api/workflow/selCustomerWorkflowListByCondition", map, new MyNewObserver(listener, QianyueFlowBean.class));
    }

    //应收应付---抵扣充值
    public static void updateReceivablePayableDetail(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener) {
        // Replies only with BaseResponse; the caller's map is posted unchanged alongside the
        // shared fields.
        BSubscribe.formPostWithBaseParams("/upframe/api/receivablePayable/updateReceivablePayableDetail", map, new MyNewObserver(listener, BaseResponse.class));
    }


}
