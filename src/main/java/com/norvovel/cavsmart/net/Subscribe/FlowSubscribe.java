/*
 * Request helpers for approval workflows: listing, detail and review history, save, read marks,
 * withdraw, resubmit, delete, end and approve, plus lookups used while filling a workflow form
 * such as contract programmes, earlier reference documents, leave types, product stock and
 * borrowed products. Each method posts to one fixed path through formPostWithBaseParams with a
 * MyNewObserver for the result bean. Most take a map from the caller; the rest build one from
 * getMap(), adding their own keys, and getBorrowList also reads the stored uid from SpManager.
 */
package com.norvovel.cavsmart.net.Subscribe;

import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.FlowShBean;
import com.norvovel.cavsmart.bean.HistoryFlowBean;
import com.norvovel.cavsmart.bean.KucunListBean;
import com.norvovel.cavsmart.bean.LeaveTypeBean;
import com.norvovel.cavsmart.bean.ProductSubListBean;
import com.norvovel.cavsmart.bean.ProgrammeListBean;
import com.norvovel.cavsmart.bean.WorkFlowListBean;
import com.norvovel.cavsmart.bean.WorkflowDefineBean;
import com.norvovel.cavsmart.net.MyNewObserver;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.utils.SpManager;

import java.util.HashMap;

public class FlowSubscribe extends BSubscribe {
    /**
     * 流程列表
     */
    public static void flowList(HashMap<String, String> map, OnCallbackListener<WorkFlowListBean> listener) {
        // The list and its review history use separate beans, WorkFlowListBean here and FlowShBean
        // in workflowExamineList.
        formPostWithBaseParams("/upframe/api/workflow/flowList", map, new MyNewObserver<>(listener, WorkFlowListBean.class));
    }

    /**
     * 流程所有审核记录
     */
    public static void workflowExamineList(HashMap<String, String> map, OnCallbackListener<FlowShBean> listener) {
        formPostWithBaseParams("/upframe/api/workflow/workflowExamineList", map, new MyNewObserver<>(listener, FlowShBean.class));
    }

    /**
     * 全标记已读
     */
    public static void useReadAll(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener) {
        // Marks everything read in one call, while saveRecorkAndReader marks one item; both return
        // BaseResponse only.
        formPostWithBaseParams("/upframe/api/workflow/useReadAll", map, new MyNewObserver<BaseResponse>(listener, BaseResponse.class));
    }


    /**
     * 流程保存
     */
    public static void saveFlow(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener) {
        // Saving returns BaseResponse, so a screen needs flowDetail to see the stored workflow.
        formPostWithBaseParams("/upframe/api/workflow/saveFlow", map, new MyNewObserver<>(listener, BaseResponse.class));
    }

    /**
     * 流程详情
     */
    public static void flowDetail(HashMap<String, String> map, OnCallbackListener<WorkflowDefineBean> listener) {
        // The detail result is a WorkflowDefineBean, keyed by whatever id the caller puts in the
        // map.
        formPostWithBaseParams("/upframe/api/workflow/flowDetail", map, new MyNewObserver<>(listener, WorkflowDefineBean.class));
    }

    /**
     * 标记已读
     */
    public static void saveRecorkAndReader(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener) {
        formPostWithBaseParams("/upframe/api/workflow/saveRecorkAndReader", map, new MyNewObserver<>(listener, BaseResponse.class));
    }

    /**
     * 撤回
     */
    public static void updateApproverBack(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener) {
        // Withdraw, resubmit, delete, end and approve each have their own path and all return
        // BaseResponse; the item acted on comes from the caller's map.
        formPostWithBaseParams("/upframe/api/workflow/updateApproverBack", map, new MyNewObserver<>(listener, BaseResponse.class));
    }

    /**
     * 再次提交
     */
    public static void approvalReturnNew(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener) {
        formPostWithBaseParams("/upframe/api/workflow/approvalReturnNew", map, new MyNewObserver<>(listener, BaseResponse.class));
    }

    /**
     * 删除
     */
    public static void approvalDel(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener) {
        formPostWithBaseParams("/upframe/api/workflow/approvalDel", map, new MyNewObserver<>(listener, BaseResponse.class));
    }


    /**
     * 审批结束
     */
    public static void approvalEnd(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener) {
        formPostWithBaseParams("/upframe/api/workflow/approvalEnd", map, new MyNewObserver<>(listener, BaseResponse.class));
    }


    /**
     * 审批同意
     */
    public static void approvalAgreel(HashMap<String, String> map, OnCallbackListener<BaseResponse> listener) {
        formPostWithBaseParams("/upframe/api/workflow/approvalAgreel", map, new MyNewObserver<>(listener, BaseResponse.class));
    }


    /**
     * 发起流程-->搜索-->合同方案list
     */
    public static void selProgrammeByContract(HashMap<String, String> map,OnCallbackListener<ProgrammeListBean> listener) {
        // Search terms for contract programmes come from the caller's map.
        formPostWithBaseParams("/upframe/api/workflow/selProgrammeByContract", map, new MyNewObserver<>(listener, ProgrammeListBean.class));
    }

    /**
     * 获取历史引用单据
     */
    public static void selHistoryReferenceFlow(String onlyone, OnCallbackListener<HistoryFlowBean> listener) {
        // The onlyone argument is the only key added to the map from getMap().
        HashMap<String, String> map= getMap();
        map.put("onlyone", onlyone);
        formPostWithBaseParams("/upframe/api/workflow/selHistoryReferenceFlow", map, new MyNewObserver<>(listener, HistoryFlowBean.class));
    }


    /**
     * 获取请假申请下的类型
     */
    public static void selLeaveType(OnCallbackListener<LeaveTypeBean> listener) {
        // Takes no caller input; the request carries only the getMap() values.
        formPostWithBaseParams("/upframe/api/workflow/selLeaveType1", getMap(), new MyNewObserver<>(listener, LeaveTypeBean.class));
    }

    /**
     * 产品库存列表
     */
    public static void getProductStorageList(OnCallbackListener<KucunListBean> listener) {
        // Returns stock as KucunListBean, while the other product calls here return
        // ProductSubListBean.
        formPostWithBaseParams("/upframe/api/finace/productStock/getProductStorageList", getMap(), new MyNewObserver<>(listener, KucunListBean.class));
    }

    /**
     * 出差选择品类
     */
    public static void selProductByCondition(HashMap<String, String> map, OnCallbackListener<ProductSubListBean> listener) {
        // Shares ProductSubListBean with getBorrowList and the customer-based product call.
        formPostWithBaseParams("/upframe/api/workflow/selProductByCondition", map, new MyNewObserver<>(listener, ProductSubListBean.class));
    }

    /**
     * 选择需要借还的品类
     */
    public static void getBorrowList(OnCallbackListener<ProductSubListBean> listener) {
        HashMap<String, String> map = getMap();
        // The borrower is the uid stored in SpManager, and no_return is fixed to "1", so callers
        // cannot change either through this method.
        map.put("borrow_user_id", SpManager.getUid());
        map.put("no_return", "1");
        formPostWithBaseParams("/upframe/api/finace/productStock/getBorrowList", map, new MyNewObserver<>(listener, ProductSubListBean.class));
    }

    /**
     * 品类借用-根据客户id 获取去过的引用客户
     */
    public static void getProductChangeLogWithWorkFlowListByCustomerId(String customer_id, OnCallbackListener<ProductSubListBean> listener) {
        HashMap<String, String> map = getMap();
        // Only customer_id is added; the result arrives as ProductSubListBean.
        map.put("customer_id", customer_id);
        formPostWithBaseParams("/upframe/api/finace/productStock/getProductChangeLogWithWorkFlowListByCustomerId", map, new MyNewObserver<>(listener, ProductSubListBean.class));
    }

}
