/*
 * Answers permission questions from a per-user preferences store that holds granted permission
 * codes as keys. The constants are the codes for app features and flow steps, and they serve as
 * those keys. hasAuth does the actual lookup. hasAddAuth turns a flow step type into the code that
 * controls adding that step, then passes it to hasAuth.
 */
package com.norvovel.cavsmart.app;

import android.content.Context;

import com.norvovel.cavsmart.utils.SpManager;

/**
 * 权限检测类
 */
public class AuthorityManager {
    public static final String AUTH_START_TEST = "11";//开始/巡检
    public static final String AUTH_WORK_REPORT = "68";//工作汇总
    public static final String AUTH_CASHBILL = "3200";//收付款单
    public static final String AUTH_ARAP = "3201";//往来单位
    public static final String AUTH_AFTERSALES = "3203";//维修单
    public static final String AUTH_ORDER = "3202";//采购单
    public static final String AUTH_SHAREINFO_ADD = "19";//发布
    public static final String AUTH_SHAREINFO_EDIT = "20";//维护
    public static final String AUTH_SHAREINFO_DELETE = "21";//删除
    public static final String AUTH_CUSTOMER_LIST = "42";//客户列表
    public static final String AUTH_SEE_OTHER_CUSTOMER = "46";//查看其他人客户
    public static final String AUTH_FINANCE_MANAGER = "69";//金融服务
    public static final String AUTH_CAR_ANALYSIS = "24";//车销信息分析
    public static final String AUTH_CAR_ADD = "23";//新增意向客户
    public static final String AUTH_FLOW_MANAGER = "13";//流程管理
    /**
     * Has the same value as AUTH_PRODUCT_KC, so both constants check the same stored key.
     */
    public static final String AUTH_STOCKMANAGER = "32";//库存车管理
    public static final String AUTH_FLOW_ADDSENCE = "10104";//添加初次接触
    public static final String AUTH_FLOW_ADDFASJ = "10204";//添加发送报价
    public static final String AUTH_FLOW_ADDSIGNING = "10304";//合同签订流程
    public static final String AUTH_FLOW_PAYSUCCESSSURE = "10301";//添加确认收款
    public static final String AUTH_FLOW_ADDJDSG = "10404";//接待试驾
    public static final String AUTH_FLOW_ADDSGYS = "10504";//谈判审核
    public static final String AUTH_FLOW_ADDORDERGOODS = "10604";//收购出库
    public static final String AUTH_FLOW_ADDORDERPAY = "10704";//订单要货
    public static final String AUTH_FLOW_ADDINPRODUCT = "10804";//采购入库录入
    public static final String AUTH_FLOW_CHANGEINSURE = "10801";//采购入库确认
    public static final String AUTH_FLOW_ADDOUTPRODUCT = "10904";//销售出库录入
    public static final String AUTH_FLOW_CHANGEOUTSURE = "10901";//销售出库确认
    public static final String AUTH_FLOW_ADDAZTS = "11004";//上牌落籍
    public static final String AUTH_FLOW_ADDJFSY = "11104";//交车领档
    public static final String AUTH_FLOW_ADDSHFW = "11204";//售后服务
    public static final String AUTH_FLOW_ADDPROCHANGE = "11304";//新车添加流程
    public static final String AUTH_PRODUCT_KC = "32";//库存车
    public static final String AUTH_PRODUCT = "2";//产品资料
    public static final String AUTH_PRODUCT_CLOUDS = "10008";//云选车源
    public static final String AUTH_ANNOUNCEMENT = "20201";//公告列表
    public static final String AUTH_PUNCH_SETTING = "20102";//发布打卡规则
    public static final String AUTH_WORKLOG_DEPARTMENT = "20103";//部门日志
    public static final String AUTH_WORKLOG_COMPANY = "20108";//公司日志
    public static final String AUTH_SEE_REAL_PRICE = "53";//查看车辆价格
    public static final String AUTH_ACCOUNT = "18";//角色权限配置

    /**
     * Maps a flow step type string to the permission that controls adding that step. Types "14" to
     * "17" and "19" need no permission and return true. Type "18" checks the same code as type
     * "4". Any type not listed returns false. A null type throws NullPointerException, because
     * switching on a String dereferences it. For example, "8" checks "10804", which passes only if
     * the current user's store contains that key.
     */
    public static boolean hasAddAuth(String type) {
        switch (type) {
            case "1":
                return hasAuth(AUTH_FLOW_ADDSENCE);
            case "2":
                return hasAuth(AUTH_FLOW_ADDFASJ);
            case "3":
                return hasAuth(AUTH_FLOW_ADDSIGNING);
            case "4":
                return hasAuth(AUTH_FLOW_ADDJDSG);
            case "5":
                return hasAuth(AUTH_FLOW_ADDSGYS);
            case "6":
                return hasAuth(AUTH_FLOW_ADDORDERGOODS);
            case "7":
                return hasAuth(AUTH_FLOW_ADDORDERPAY);
            case "10":
                return hasAuth(AUTH_FLOW_ADDAZTS);
            case "11":
                return hasAuth(AUTH_FLOW_ADDJFSY);
            case "12":
                return hasAuth(AUTH_FLOW_ADDSHFW);
            case "13":
                return hasAuth(AUTH_FLOW_ADDPROCHANGE);
            case "18":
                return hasAuth(AUTH_FLOW_ADDJDSG);
            case "14":
            case "15":
                return true;
            case "8":
                return hasAuth(AUTH_FLOW_ADDINPRODUCT);
            case "9":
                return hasAuth(AUTH_FLOW_ADDOUTPRODUCT);
            case "16":
            case "17":
            case "19":
                return true;
        }
        return false;
    }

    /**
     * Treats a permission as granted when its code is a key with a non-null value in the private
     * preferences file named "auth" plus the current SpManager pid. Each pid therefore has its own
     * store, and the stored value is never read. A code that was never saved gives null and so
     * false. This method reads the store but never writes to it.
     */
    public static boolean hasAuth(String type) {
        return HXApp.getContext()
                .getSharedPreferences("auth" + SpManager.getPid(), Context.MODE_PRIVATE)
                .getString(type, null) != null;
    }
}
