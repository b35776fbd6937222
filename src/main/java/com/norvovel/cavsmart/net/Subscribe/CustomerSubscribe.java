/*
 * Request helpers for customer records: customer lists, lookup lists used by the customer form,
 * create and update, detail, follow-up reminders, linked workflow documents, call recordings and
 * the public customer pool with its claim, distribute and rule calls. Each method posts the
 * caller's map to one fixed path through formPostWithBaseParams, with a MyNewObserver wrapping the
 * listener, usually alongside the bean class named in the listener's type. Nothing is stored
 * between calls; the caller decides what goes in the map and in what order the screens call these
 * methods.
 */
package com.norvovel.cavsmart.net.Subscribe;

import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.CustomerFLowInfoBean;
import com.norvovel.cavsmart.bean.CustomerFromBean;
import com.norvovel.cavsmart.bean.CustomerInfoBean;
import com.norvovel.cavsmart.bean.CustomerLevelBean;
import com.norvovel.cavsmart.bean.CustomerListBean;
import com.norvovel.cavsmart.bean.CustomerRequestBean;
import com.norvovel.cavsmart.bean.CustomerServerBean;
import com.norvovel.cavsmart.bean.CustomerTypeBean;
import com.norvovel.cavsmart.bean.PublicRuleBean;
import com.norvovel.cavsmart.bean.RemindInfoBean;
import com.norvovel.cavsmart.bean.RemindListBean;
import com.norvovel.cavsmart.net.MyNewObserver;
import com.norvovel.cavsmart.net.OnCallbackListener;

import java.util.HashMap;

public class CustomerSubscribe extends BSubscribe {
    /**
     * 学生客户列表（草稿箱、我的客户、部门下属）
     */
    public static void getCostomerList(HashMap<String, String> map, OnCallbackListener<CustomerListBean> listener) {
        // One fixed path serves drafts, own customers and subordinates' customers, so which list
        // comes back depends only on what the caller puts in the map.
        formPostWithBaseParams("/upframe/api/customer/selDraftCusList", map, new MyNewObserver<CustomerListBean>(listener, CustomerListBean.class));
    }

    /**
     * 公海客户
     */
    public static void getPublicCustomerList(HashMap<String, String> map, OnCallbackListener<CustomerListBean> listener) {
        // Uses the same CustomerListBean result type as getCostomerList, getUndoRemindCustomers
        // and selCustomerList, so any of these lists can feed code written for that bean.
        formPostWithBaseParams("/upframe/api/customer/getPublicCustomerList", map, new MyNewObserver<CustomerListBean>(listener, CustomerListBean.class));
    }

    /**
     * 判断手机号是否存在
     */
    public static void telCheckRepeat(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener) {
        formPostWithBaseParams("/upframe/api/customer/telCheckRepeat", map, new MyNewObserver(listener, CustomerListBean.class));
    }

    /**
     * 跟进提醒
     */
    public static void getUndoRemindCustomers(HashMap<String, String> map, OnCallbackListener<CustomerListBean> listener) {
        // No keys are added here; any filter or paging values must come from the caller's map.
        formPostWithBaseParams("/upframe/api/customer/getUndoRemindCustomers", map, new MyNewObserver<CustomerListBean>(listener, CustomerListBean.class));
    }

    /**
     * 学生分类
     */
    public static void getCustomerType(HashMap<String, String> map, OnCallbackListener<CustomerTypeBean> listener) {
        // Lookup list for the customer form with its own result bean; the map is passed through
        // unchanged.
        formPostWithBaseParams("/upframe/api/customer/getCustomerType", map, new MyNewObserver<CustomerTypeBean>(listener, CustomerTypeBean.class));
    }

    /**
     * 客户意向
     */
    public static void selCustomerLevel(HashMap<String, String> map, OnCallbackListener<CustomerLevelBean> listener) {
        // Another form lookup; the result arrives as CustomerLevelBean.
        formPostWithBaseParams("/upframe/api/customer/selCustomerLevel", map, new MyNewObserver<CustomerLevelBean>(listener, CustomerLevelBean.class));
    }

    /**
     * 签约需求
     */
    public static void selCustomerNeed(HashMap<String, String> map, OnCallbackListener<CustomerRequestBean> listener) {
        // Form lookup whose result arrives as CustomerRequestBean.
        formPostWithBaseParams("/upframe/api/customer/selCustomerNeed", map, new MyNewObserver<CustomerRequestBean>(listener, CustomerRequestBean.class));
    }

    /**
     * 来源渠道
     */
    public static void selCustomerLys(HashMap<String, String> map, OnCallbackListener<CustomerFromBean> listener) {
        // Form lookup whose result arrives as CustomerFromBean.
        formPostWithBaseParams("/upframe/api/customer/selCustomerLys", map, new MyNewObserver<CustomerFromBean>(listener, CustomerFromBean.class));
    }

    /**
     * 选择客户
     */
    public static void selCustomerList(HashMap<String, String> map, OnCallbackListener<CustomerListBean> listener) {
        // Goes to a different path from getCostomerList but returns the same CustomerListBean
        // type.
        formPostWithBaseParams("/upframe/api/customer/selCustomerList", map, new MyNewObserver<CustomerListBean>(listener, CustomerListBean.class));
    }

    /**
     * 新增
     */
    public static void addCustomer(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener) {
        // Create and update go to separate paths but both return BaseResponse, so no customer bean
        // comes back to the caller after saving.
        formPostWithBaseParams("/upframe/api/customer/addCustomer", map, new MyNewObserver<BaseResponse>(listener, BaseResponse.class));
    }

    /**
     * 修改
     */
    public static void updateCustomer(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener) {
        // The caller's map decides which customer is changed; nothing here adds an id.
        formPostWithBaseParams("/upframe/api/customer/updateCustomer", map, new MyNewObserver<BaseResponse>(listener, BaseResponse.class));
    }

    /**
     * 客户详情
     */
    public static void selCustomerDetailList(HashMap<String, String> map, OnCallbackListener<CustomerInfoBean> listener) {
        // The detail result is a CustomerInfoBean, a different type from the list entries returned
        // by the list calls.
        formPostWithBaseParams("/upframe/api/customer/selCustomerDetailList", map, new MyNewObserver<CustomerInfoBean>(listener, CustomerInfoBean.class));
    }

    /**
     * 获取提醒列表
     */
    public static void getRemindList(HashMap<String, String> map, OnCallbackListener<RemindListBean> listener) {
        // Reminder list and single reminder use separate beans, RemindListBean here and
        // RemindInfoBean in getRemind.
        formPostWithBaseParams("/upframe/api/customer/getRemindList", map, new MyNewObserver<RemindListBean>(listener, RemindListBean.class));
    }

    /**
     * 获取单个提醒详情
     */
    public static void getRemind(HashMap<String, String> map, OnCallbackListener<RemindInfoBean> listener) {
        // Which reminder is fetched depends only on the key the caller puts in the map.
        formPostWithBaseParams("/upframe/api/customer/getRemind", map, new MyNewObserver<RemindInfoBean>(listener, RemindInfoBean.class));
    }

    /**
     * 计划录入
     */
    public static void saveRemind(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener) {
        // Save, delete and done for reminders all return BaseResponse, so a screen must fetch the
        // list again to see any change.
        formPostWithBaseParams("/upframe/api/customer/saveRemind", map, new MyNewObserver<BaseResponse>(listener, BaseResponse.class));
    }

    /**
     * 计划删除
     */
    public static void deleteRemind(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener) {
        formPostWithBaseParams("/upframe/api/customer/deleteRemind", map, new MyNewObserver<BaseResponse>(listener, BaseResponse.class));
    }

    /**
     * 完成提醒并录入客户跟进
     */
    public static void doneRemind(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener) {
        // A single call both finishes the reminder and records a follow-up, so both sets of values
        // must be in the same map.
        formPostWithBaseParams("/upframe/api/customer/doneRemind", map, new MyNewObserver<BaseResponse>(listener, BaseResponse.class));
    }

    /**
     * 获取客户下面的单子
     */
    public static void selReferenceFlowListByCustomer(HashMap<String, String> map, OnCallbackListener<CustomerFLowInfoBean> listener) {
        // This path sits under the workflow group rather than customer, though it is still driven
        // by the caller's map.
        formPostWithBaseParams("/upframe/api/workflow/selReferenceFlowListByCustomer", map, new MyNewObserver<CustomerFLowInfoBean>(listener, CustomerFLowInfoBean.class));
    }

    /**
     * 获取客户下的通话录音
     */
    public static void selectByCustomerId(HashMap<String, String> map, OnCallbackListener<CustomerServerBean> listener) {
        // Reading and adding call recordings use separate paths; this read returns
        // CustomerServerBean.
        formPostWithBaseParams("/upframe/api/customer/selectByCustomerId", map, new MyNewObserver<CustomerServerBean>(listener, CustomerServerBean.class));
    }

    /**
     * 添加通话录音
     */
    public static void addByCustomerId(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener) {
        // Adding a recording returns only BaseResponse, not the updated recording list.
        formPostWithBaseParams("/upframe/api/customer/addByCustomerId", map, new MyNewObserver<BaseResponse>(listener, BaseResponse.class));
    }

    /**
     * 获取公海客户领取分配条件
     */
    public static void getPublicCustomerRule(HashMap<String, String> map, OnCallbackListener<PublicRuleBean> listener) {
        // Reads the public-pool rule as PublicRuleBean; setPublicCustomerRule writes it and
        // returns BaseResponse only.
        formPostWithBaseParams("/upframe/api/customer/getPublicCustomerRule", map, new MyNewObserver<PublicRuleBean>(listener, PublicRuleBean.class));
    }

    /**
     * 领取客户
     */
    public static void claim(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener) {
        // Claim and distribute differ only in path; who receives the customer is decided by the
        // caller's map.
        formPostWithBaseParams("/upframe/api/customer/claim", map, new MyNewObserver<BaseResponse>(listener, BaseResponse.class));
    }

    /**
     * 分配客户
     */
    public static void distribute(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener) {
        formPostWithBaseParams("/upframe/api/customer/distribute", map, new MyNewObserver<BaseResponse>(listener, BaseResponse.class));
    }

    /**
     * 设置公海分配规则
     */
    public static void setPublicCustomerRule(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener) {
        // The rule values come entirely from the caller's map.
        formPostWithBaseParams("/upframe/api/customer/setPublicCustomerRule", map, new MyNewObserver<BaseResponse>(listener, BaseResponse.class));
    }

    /**
     * 放入公海客户
     */
    public static void putInPublic(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener) {
        // Moving a customer into the public pool returns BaseResponse, like claim and distribute.
        formPostWithBaseParams("/upframe/api/customer/putInPublic", map, new MyNewObserver<BaseResponse>(listener, BaseResponse.class));
    }


}
