/*
 * Wraps each work-related server endpoint (attendance, work logs, notices, shared info, vehicles,
 * reimbursement, knowledge and exams, briefings and withdrawals) in a static method that takes the
 * caller's string map and a typed listener. Every method except the two outside-notice ones hands
 * a fixed path, the map and a MyNewObserver built from the listener and a bean class to
 * formPostWithBaseParams, inherited from BSubscribe. Those two call get with BC.NOTICE_URL and an
 * OrderObserver instead. The class has no fields and every method returns void, so results reach
 * callers only through the listener. A new endpoint follows the same pattern, with the bean class
 * kept in step with the listener's type argument.
 */
package com.norvovel.cavsmart.net.Subscribe;

import com.norvovel.cavsmart.app.BC;
import com.norvovel.cavsmart.bean.AllPersionExamResultBean;
import com.norvovel.cavsmart.bean.AnnoucementOutInfoBean;
import com.norvovel.cavsmart.bean.AnnouncemenDetailBean;
import com.norvovel.cavsmart.bean.AnnouncementListBean;
import com.norvovel.cavsmart.bean.AnnouncementOutListBean;
import com.norvovel.cavsmart.bean.AttendDayPersonBean;
import com.norvovel.cavsmart.bean.AttendanceMonthBean;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.CarAnalysisBean;
import com.norvovel.cavsmart.bean.CardInfoListBean;
import com.norvovel.cavsmart.bean.CheckWorkBean;
import com.norvovel.cavsmart.bean.CourseInfoBean;
import com.norvovel.cavsmart.bean.DepListBean;
import com.norvovel.cavsmart.bean.EasyBean;
import com.norvovel.cavsmart.bean.ExamListBean;
import com.norvovel.cavsmart.bean.ExtractPaymentListBean;
import com.norvovel.cavsmart.bean.HaveTestBean;
import com.norvovel.cavsmart.bean.HaveTestResultBean;
import com.norvovel.cavsmart.bean.HonorWallBean;
import com.norvovel.cavsmart.bean.KnowledgeListBean;
import com.norvovel.cavsmart.bean.KnowledgeTileBean;
import com.norvovel.cavsmart.bean.PayRecordInfoBean;
import com.norvovel.cavsmart.bean.PersionResultExamBean;
import com.norvovel.cavsmart.bean.PunchRulesBean;
import com.norvovel.cavsmart.bean.PushCardByDepDayBean;
import com.norvovel.cavsmart.bean.QuestionListBean;
import com.norvovel.cavsmart.bean.ReimBursementBean;
import com.norvovel.cavsmart.bean.SearchRulesBean;
import com.norvovel.cavsmart.bean.ShareInfoFileBean;
import com.norvovel.cavsmart.bean.ShareInfoMainBean;
import com.norvovel.cavsmart.bean.ShareInfoSearchBean;
import com.norvovel.cavsmart.bean.ShareInfoTableBean;
import com.norvovel.cavsmart.bean.ShareInfoTableHeadBean;
import com.norvovel.cavsmart.bean.ShareInfoTextBean;
import com.norvovel.cavsmart.bean.StatisticsBean;
import com.norvovel.cavsmart.bean.TakeExamBean;
import com.norvovel.cavsmart.bean.TraceListBean;
import com.norvovel.cavsmart.bean.WorkBriefingListBean;
import com.norvovel.cavsmart.bean.WorkLogReplayBean;
import com.norvovel.cavsmart.bean.WorkTraceListBean;
import com.norvovel.cavsmart.bean.WorkbfInfoBean;
import com.norvovel.cavsmart.bean.WorklogListBean;
import com.norvovel.cavsmart.net.MyNewObserver;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.OrderObserver;

import java.util.HashMap;

/*
    工作相关请求
 */
public class WorkSubscribe extends BSubscribe {
    //获取打卡规则
    /**
     * @param params
     * params : {"attendanceId":"ATT13fa1eec000"}
     * @param callbackListener
     */
    public static void getRules(HashMap<String, String> params, OnCallbackListener<PunchRulesBean> callbackListener) {
        // The map is forwarded as given, so attendanceId must already be in it. The response is
        // read as PunchRulesBean, and when editing, the class literal and the listener's type
        // argument must stay the same type.
        formPostWithBaseParams("/upframe/api/attendanceRules/getRules", params, new MyNewObserver(callbackListener, PunchRulesBean.class));
    }
    //打卡
    /**
     * @param params
     * typeFlag=SIGN_OUT?0代表迟到、早退、1:正常、2:加班、3:旷工 不为0打卡后与审批同步  位置信息验证2选1
     * @param callbackListener
     */
    public static void insertSignInfo(HashMap<String, String> params, OnCallbackListener<BaseResponse> callbackListener) {
        // Uses the same form-post route as getRules, but the result is typed only as the shared
        // BaseResponse, as every write call in this class is. Nothing is added to the map here, so
        // the caller must supply typeFlag and the location fields.
        formPostWithBaseParams("/upframe/api/Sign/insertSignInfo", params, new MyNewObserver(callbackListener, BaseResponse.class));
    }

    /**
     * 应用点击上下班跳转扫码界面，调用该接口判断准备跳转的页面,分别跳转到打卡和扫码登录页面
     * @param callbackListener
     */
    public static void scanCodeLoginCheck(HashMap<String, String> params,OnCallbackListener<BaseResponse> callbackListener){
        // Although its Javadoc names only the listener, this method also forwards params. It does
        // not choose between the two pages; it only forwards the map and listener, and the caller
        // branches on what the listener receives.
        formPostWithBaseParams("/upframe/api/scanCodeLoginCheck",params,new MyNewObserver(callbackListener,BaseResponse.class));
    }

    /**
     * 按天统计的打卡列表
     * @param parmas day : 日期 attendanceId：考勤编号
     * @param callbackListener
     */
    public static void pushCardByDepDay(HashMap<String, String> parmas, OnCallbackListener<PushCardByDepDayBean> callbackListener){
        // The parameter is spelled parmas here and in most later methods, but it plays the same
        // role as params in getRules. The day and attendanceId values must be put into the map as
        // strings.
        formPostWithBaseParams("/upframe/api/Sign/pushCardByDepDay",parmas,new MyNewObserver(callbackListener,PushCardByDepDayBean.class));
    }

    //个人打卡记录列表
    /**
     * @param parmas
     * params : {"type":"2","pageIndex":1,"pageSiz":10}
     * type：考勤类型(备注:1销售/2生产)&pageIndex=0&pageSiz=100
     * @param callbackListener
     */
    public static void persionPunchSignList(HashMap<String, String> parmas, OnCallbackListener<CheckWorkBean> callbackListener) {
        // Because the map is HashMap<String, String>, the numeric-looking paging values shown in
        // the Javadoc must be put as strings, for example put("pageIndex", "0") and put("pageSiz",
        // "100"). The key is pageSiz exactly as written.
        formPostWithBaseParams("/upframe/api/Sign/listByPid", parmas, new MyNewObserver(callbackListener, CheckWorkBean.class));
    }

    //打卡记录列表
    /**
     * @param parmas
     * params : {"type":"2","pageIndex":1,"pageSiz":10}
     * type：考勤类型(备注:1销售/2生产)&pageIndex=0&pageSiz=100
     * @param callbackListener
     */
    public static void punchSignList(HashMap<String, String> parmas, OnCallbackListener<CheckWorkBean> callbackListener) {
        // Shares CheckWorkBean and the parameter shape with persionPunchSignList. In this class
        // the only difference is the path, /Sign/list rather than /Sign/listByPid, so any change
        // to the bean affects both calls.
        formPostWithBaseParams("/upframe/api/Sign/list", parmas, new MyNewObserver(callbackListener, CheckWorkBean.class));
    }

    //获取部门列表
    /**
     * @param parmas
     * params : {"pageIndex":0,"pageSize":100}
     * @param callbackListener
     */
    public static void depList(HashMap<String, String> parmas, OnCallbackListener<DepListBean> callbackListener) {
        // Uses pageSize rather than the pageSiz key of the sign lists. Copying a map between these
        // calls without renaming the key sends the wrong paging field.
        formPostWithBaseParams("/upframe/api/dep/deplist", parmas, new MyNewObserver(callbackListener, DepListBean.class));
    }
    //获取月考勤统计
    /**
     * @param parmas
     * params : {"attendanceId":"ATT4ff6e520000","depId":"DEPa0b3b09e000","endTime":"2018-09-08","startTime":"2018-08-09"}

     startTime/endTime为非必填数据
     * @param callbackListener
     */
    public static void attendanceMonth(HashMap<String, String> parmas, OnCallbackListener<StatisticsBean> callbackListener) {
        // The optional startTime and endTime can simply be left out of the map. Nothing here fills
        // in defaults, so the range used when they are absent is whatever the server applies.
        formPostWithBaseParams("/upframe/api/attendanceRules/attendanceMonth", parmas, new MyNewObserver(callbackListener, StatisticsBean.class));
    }

    //获取月考勤统计详情/个人所有考勤记录
    /**
     * @param parmas
     * params : {"attendanceId":"ATT4ff6e520000","pageIndex":0,"pageSize":100,"pid":"10049","endTime":"2018-09-08","startTime":"2018-08-09"}

     startTime/endTime为非必填数据

     返回本月或数据范围内 有结果的数据
     * @param callbackListener
     */
    public static void attendanceMonthPerson(HashMap<String, String> parmas, OnCallbackListener<AttendanceMonthBean> callbackListener) {
        // Unlike attendanceMonth, this needs pid plus paging keys and reads the result as
        // AttendanceMonthBean instead of StatisticsBean. The month summary and the per-person
        // detail therefore cannot share one listener type.
        formPostWithBaseParams("/upframe/api/attendanceRules/attendanceMonthPerson", parmas, new MyNewObserver(callbackListener, AttendanceMonthBean.class));
    }
    //获取个人单日打卡详情
    /**
     * @param parmas
     * params : {"day":"2018-09-08","pid":"10049"}
     * @param callbackListener
     */
    public static void attendanceDayPersonDetail(HashMap<String, String> parmas, OnCallbackListener<AttendDayPersonBean> callbackListener) {
        // Takes a day and pid pair. Its result class, AttendDayPersonBean, is separate from the
        // month-level beans, so a per-day view needs a listener of its own.
        formPostWithBaseParams("/upframe/api/attendanceRules/attendanceDayPersonDetail", parmas, new MyNewObserver(callbackListener, AttendDayPersonBean.class));
    }

    //查询打卡规则
    /**
     * @param parmas
     * ID 主键
     * @param callbackListener
     */
    public static void searchRulesByRuleId(HashMap<String, String> parmas, OnCallbackListener<SearchRulesBean> callbackListener) {
        // The documented key is ID in upper case. HashMap keys are case-sensitive, so put("id",
        // ...) would send a different field name.
        formPostWithBaseParams("/upframe/api/attendanceRules/searchRulesByRuleId", parmas, new MyNewObserver(callbackListener, SearchRulesBean.class));
    }
    //更新审批人
    /**
     * @param parmas
     * params : {"ID":"UPSR1644a46000","approver":"10001","rcv":"10001","requestId":"f6bdb4dd623a4716aab46443100dec8e"}
     requestId  请求的随机id 防止重复提交
     * @param callbackListener
     */
    public static void updateApprover(HashMap<String, String> parmas, OnCallbackListener<BaseResponse> callbackListener) {
        // Reusing one map for a retry sends the same requestId again. A new id must be put in
        // before a genuinely new submission.
        formPostWithBaseParams("/upframe/api/attendanceRules/updateApprover", parmas, new MyNewObserver(callbackListener, BaseResponse.class));
    }

    //设置考勤规则
    /**
     * @param parmas
     type=是否进行签到设置

     base64Longitude base64Latitude base64Deviation 都要转base64去加密并去掉特殊字符‘’
     * @param callbackListener
     */
    public static void saveAttendanceRules(HashMap<String, String> parmas, OnCallbackListener<BaseResponse> callbackListener) {
        // No encoding happens here; the map goes to formPostWithBaseParams as given. The caller
        // must therefore already have base64-encoded and stripped the longitude, latitude and
        // deviation values.
        formPostWithBaseParams("/upframe/api/attendanceRules/saveAttendanceRules", parmas, new MyNewObserver(callbackListener, BaseResponse.class));
    }

    /**
     * 得到工作日志列表
     * @param parmas
     * @param callbackListener
     */
    public static void getListWithPage(HashMap<String, String> parmas, OnCallbackListener<WorklogListBean> callbackListener) {
        // This is the first of three work-log list calls, with getWorkLogByUidWithPage and
        // getReplyMeWorkLogList. All three parse into WorklogListBean, so one listener type serves
        // each, and they differ only by path.
        formPostWithBaseParams("/upframe/api/administration/worklog/getListWithPage", parmas, new MyNewObserver(callbackListener, WorklogListBean.class));
    }

    /**
     * 得到用户提交过的工作日志列表
     * @param parmas
     * @param callbackListener
     */
    public static void getWorkLogByUidWithPage(HashMap<String, String> parmas, OnCallbackListener<WorklogListBean> callbackListener) {
        // Has the same result class as getListWithPage. Which user is meant is not set here, so
        // any user filter must come from the map or from what formPostWithBaseParams adds.
        formPostWithBaseParams("/upframe/api/administration/worklog/getWorkLogByUidWithPage", parmas, new MyNewObserver(callbackListener, WorklogListBean.class));
    }

    /**
     * 得到某个日志工作日志的回复列表
     * @param parmas
     * @param callbackListener
     */
    public static void getReplyListByWorkLogId(HashMap<String, String> parmas, OnCallbackListener<WorkLogReplayBean> callbackListener) {
        // The result is WorkLogReplayBean, spelled Replay as written. The caller must place the id
        // of the log being queried into the map.
        formPostWithBaseParams("/upframe/api/administration/worklog/getReplyListByWorkLogId", parmas, new MyNewObserver(callbackListener, WorkLogReplayBean.class));
    }

    /**
     * 回复工作日志
     * @param parmas
     * @param callbackListener
     */
    public static void worklogAddReply(HashMap<String, String> parmas, OnCallbackListener<BaseResponse> callbackListener) {
        // The method is named worklogAddReply, but the path segment is addReply. Nothing here
        // refreshes the reply list, so a caller that wants the updated thread must call
        // getReplyListByWorkLogId again.
        formPostWithBaseParams("/upframe/api/administration/worklog/addReply", parmas, new MyNewObserver(callbackListener, BaseResponse.class));
    }

    /**
     * 得到某个日志的追踪列表
     * @param parmas
     * @param callbackListener
     */
    public static void getWorkTraceDetailList(HashMap<String, String> parmas, OnCallbackListener<TraceListBean> callbackListener) {
        // Returns TraceListBean, a different class from the WorkTraceListBean of getWorkTraceList.
        // A listener for one of these trace calls cannot be passed to the other.
        formPostWithBaseParams("/upframe/api/administration/worklog/getWorkTraceDetailList", parmas, new MyNewObserver(callbackListener, TraceListBean.class));
    }

    /**
     * 获取回复我的日志列表
     * @param parmas
     * @param callbackListener
     */
    public static void getReplyMeWorkLogList(HashMap<String, String> parmas, OnCallbackListener<WorklogListBean> callbackListener) {
        // This is the third WorklogListBean call, and only its path differs from getListWithPage,
        // so the same listener class works for it.
        formPostWithBaseParams("/upframe/api/administration/worklog/getReplyMeWorkLogList", parmas, new MyNewObserver(callbackListener, WorklogListBean.class));
    }

    /**
     * 检查当天是否创建过工作日志
     * @param callbackListener
     */
    public static void checkWorkLogToday(OnCallbackListener<EasyBean> callbackListener) {
        // This is the only method without a params argument; it passes null instead of a map. Any
        // fields the request carries come solely from formPostWithBaseParams, and the reply is
        // read as EasyBean.
        formPostWithBaseParams("/upframe/api/administration/worklog/checkWorkLogToday", null, new MyNewObserver(callbackListener, EasyBean.class));
    }

    /**
     * 得到工作追踪列表
     * @param parmas
     * @param callbackListener
     */
    public static void getWorkTraceList(HashMap<String, String> parmas, OnCallbackListener<WorkTraceListBean> callbackListener) {
        // Its result class, WorkTraceListBean, is distinct from the TraceListBean of
        // getWorkTraceDetailList, so each needs its own listener type.
        formPostWithBaseParams("/upframe/api/administration/worklog/getWorkTraceList", parmas, new MyNewObserver(callbackListener, WorkTraceListBean.class));
    }

    /**
     * 添加工作日志
     * @param parmas
     * @param callbackListener
     */
    public static void addWorkLog(HashMap<String, String> parmas, OnCallbackListener<BaseResponse> callbackListener) {
        // Nothing here calls checkWorkLogToday first. A screen that allows only one log per day
        // must make that check itself before calling this.
        formPostWithBaseParams("/upframe/api/administration/worklog/addWorkLog", parmas, new MyNewObserver(callbackListener, BaseResponse.class));
    }

    /**
     * 更新工作日志追踪
     * @param parmas
     * @param callbackListener
     */
    public static void worklogUpdate(HashMap<String, String> parmas, OnCallbackListener<BaseResponse> callbackListener) {
        // The path is just worklog/update. The whole map is forwarded, with a BaseResponse result
        // like the other write calls.
        formPostWithBaseParams("/upframe/api/administration/worklog/update", parmas, new MyNewObserver(callbackListener, BaseResponse.class));
    }


    /**
     * 通知公告list
     * @param parmas
     * @param callbackListener
     */
    public static void getAnnouncementList(HashMap<String, String> parmas, OnCallbackListener<AnnouncementListBean> callbackListener) {
        // Inside notices use formPostWithBaseParams with AnnouncementListBean. The outside list
        // below uses get, BC.NOTICE_URL and OrderObserver, so code shared between the two lists
        // must not assume a single bean or observer.
        formPostWithBaseParams("/upframe/api/notice/list", parmas, new MyNewObserver(callbackListener, AnnouncementListBean.class));
    }

    /**
     * 外部通知公告list
     * @param parmas
     * @param callbackListener
     */
    public static void getAnnouncementOutList(HashMap<String, String> parmas, OnCallbackListener<AnnouncementOutListBean> callbackListener) {
        get(BC.NOTICE_URL, "/mo/v1/company/notice/agent/out/page", parmas, new OrderObserver(callbackListener, AnnouncementOutListBean.class));

    }

    /**
     * 新增/更新通知公告
     * @param parmas
     * @param callbackListener
     */
    public static void saveAnnouncement(HashMap<String, String> parmas, OnCallbackListener<BaseResponse> callbackListener) {
        // One saveOrUpdate path serves both inserting and updating. This class has no separate
        // insert or update call, so callers tell the two apart only through what they put in the
        // map.
        formPostWithBaseParams("/upframe/api/notice/saveOrUpdate", parmas, new MyNewObserver(callbackListener, BaseResponse.class));
    }

    /**
     * 删除通知公告
     * @param parmas
     * @param callbackListener
     */
    public static void deleteAnnouncement(HashMap<String, String> parmas, OnCallbackListener<BaseResponse> callbackListener) {
        // A write call with a BaseResponse result; the notice to delete is identified only by what
        // the caller puts in the map.
        formPostWithBaseParams("/upframe/api/notice/delete", parmas, new MyNewObserver(callbackListener, BaseResponse.class));
    }
    /**
     * 通知公告详情
     * @param parmas
     * @param callbackListener
     */
    public static void announceDetail(HashMap<String, String> parmas, OnCallbackListener<AnnouncemenDetailBean> callbackListener) {
        // The inside detail is read as AnnouncemenDetailBean, spelled as written. The outside
        // detail below uses AnnoucementOutInfoBean through OrderObserver, so the two detail
        // screens need different listener types.
        formPostWithBaseParams("/upframe/api/notice/detail", parmas, new MyNewObserver(callbackListener, AnnouncemenDetailBean.class));
    }

    /**
     * 外部通知公告详情
     * @param parmas
     * @param callbackListener
     */
    public static void announceOutDetail(HashMap<String, String> parmas, OnCallbackListener<AnnoucementOutInfoBean> callbackListener) {
        get(BC.NOTICE_URL, "/mo/v1/company/notice/agent/out/get", parmas, new OrderObserver(callbackListener, AnnoucementOutInfoBean.class));

    }

    /**
     * 综合信息主页
     * 综合信息中心列表查询
     * @param parmas
     * @param callbackListener
     */
    public static void selSharedinfoList(HashMap<String, String> parmas, OnCallbackListener<ShareInfoMainBean> callbackListener) {
        // The shared-info methods that follow all use the /upframe/api/sharedinfo/ prefix and the
        // form-post route, each with its own bean or BaseResponse.
        formPostWithBaseParams("/upframe/api/sharedinfo/selSharedinfoList", parmas, new MyNewObserver(callbackListener, ShareInfoMainBean.class));
    }
    /**
     * 查询综合信息中心附件列表
     * @param parmas
     * @param callbackListener
     */
    public static void getSharedInfoFileList(HashMap<String, String> parmas, OnCallbackListener<ShareInfoFileBean> callbackListener) {
        // Attachments are listed here as ShareInfoFileBean. To delete one, its file id is passed
        // to deleteSharedInfoFileByFileId.
        formPostWithBaseParams("/upframe/api/sharedinfo/getSharedInfoFileList", parmas, new MyNewObserver(callbackListener, ShareInfoFileBean.class));
    }
    /**
     * 根据附件id 删除附件
     * @param parmas
     * @param callbackListener
     */
    public static void deleteSharedInfoFileByFileId(HashMap<String, String> parmas, OnCallbackListener<BaseResponse> callbackListener) {
        // A write call with a BaseResponse result; the file id goes in the map under whatever key
        // the caller supplies.
        formPostWithBaseParams("/upframe/api/sharedinfo/deleteSharedInfoFileByFileId", parmas, new MyNewObserver(callbackListener, BaseResponse.class));
    }
    /**
     * 综合信息中心文本查询
     * @param parmas
     * @param callbackListener
     */
    public static void selectSharedinfoTextList(HashMap<String, String> parmas, OnCallbackListener<ShareInfoTextBean> callbackListener) {
        // Text entries are listed as ShareInfoTextBean, while single-text viewing goes through
        // selectSharedinfoText with a different result class.
        formPostWithBaseParams("/upframe/api/sharedinfo/selectSharedinfoTextList", parmas, new MyNewObserver(callbackListener, ShareInfoTextBean.class));
    }
    /**
     * 保存/更新文本内容
     * @param parmas
     * @param callbackListener
     */
    public static void saveOrUpdateSharedinfoText(HashMap<String, String> parmas, OnCallbackListener<BaseResponse> callbackListener) {
        // A single path covers both save and update. The map is forwarded whole, and the result is
        // BaseResponse.
        formPostWithBaseParams("/upframe/api/sharedinfo/saveOrUpdateSharedinfoText", parmas, new MyNewObserver(callbackListener, BaseResponse.class));
    }

    /**
     * 列表查看文本内容
     * @param parmas
     * @param callbackListener
     */
    public static void selectSharedinfoText(HashMap<String, String> parmas, OnCallbackListener<BaseResponse> callbackListener) {
        // Although this reads text content, its result class is BaseResponse, not the
        // ShareInfoTextBean of selectSharedinfoTextList. A listener typed for the list bean cannot
        // be reused here.
        formPostWithBaseParams("/upframe/api/sharedinfo/selectSharedinfoText", parmas, new MyNewObserver(callbackListener, BaseResponse.class));
    }
    /**
     * 综合信息搜索顶部
     * @param parmas
     * @param callbackListener
     */
    public static void selSearchList(HashMap<String, String> parmas, OnCallbackListener<ShareInfoSearchBean> callbackListener) {
        // The search header data is parsed into ShareInfoSearchBean, a class separate from the
        // main list's ShareInfoMainBean.
        formPostWithBaseParams("/upframe/api/sharedinfo/selSearchList", parmas, new MyNewObserver(callbackListener, ShareInfoSearchBean.class));
    }
    /**
     * 综合信息表格列表查询
     * @param parmas
     * @param callbackListener
     */
    public static void tableList(HashMap<String, String> parmas, OnCallbackListener<ShareInfoTableBean> callbackListener) {
        // Table rows come back as ShareInfoTableBean. The header and the filtered content each
        // come from their own calls below.
        formPostWithBaseParams("/upframe/api/sharedinfo/tableList", parmas, new MyNewObserver(callbackListener, ShareInfoTableBean.class));
    }
    /**
     * 保存/更新综合信息表格（只保存content）
     * @param parmas
     * @param callbackListener
     */
    public static void saveOrUpdateTableCenter(HashMap<String, String> parmas, OnCallbackListener<BaseResponse> callbackListener) {
        // The Javadoc says only content is saved, but the map is still forwarded whole. Any other
        // keys the caller puts in are therefore sent too.
        formPostWithBaseParams("/upframe/api/sharedinfo/saveOrUpdateTableCenter", parmas, new MyNewObserver(callbackListener, BaseResponse.class));
    }
    /**
     * 综合信息表格查看表头
     * @param parmas
     * @param callbackListener
     */
    public static void selTableHead(HashMap<String, String> parmas, OnCallbackListener<ShareInfoTableHeadBean> callbackListener) {
        // A table screen needs both this header call and selTableContentByCondition, and nothing
        // in this class orders or combines the two replies.
        formPostWithBaseParams("/upframe/api/sharedinfo/selTableHead", parmas, new MyNewObserver(callbackListener, ShareInfoTableHeadBean.class));
    }
    /**
     * 综合信息表格查看内容
     * @param parmas
     * @param callbackListener
     */
    public static void selTableContentByCondition(HashMap<String, String> parmas, OnCallbackListener<BaseResponse> callbackListener) {
        // Typed as BaseResponse rather than a table bean, like selectSharedinfoText, so the caller
        // handles the generic response type.
        formPostWithBaseParams("/upframe/api/sharedinfo/selTableContentByCondition", parmas, new MyNewObserver(callbackListener, BaseResponse.class));
    }

    /**
     *更新已读信息
     * @param parmas
     * @param callbackListener
     */
    public static void updateRead(HashMap<String, String> parmas, OnCallbackListener<BaseResponse> callbackListener) {
        // Marks shared info as read with a BaseResponse result. Which entry is marked depends only
        // on the map's contents.
        formPostWithBaseParams("/upframe/api/sharedinfo/updateRead", parmas, new MyNewObserver(callbackListener, BaseResponse.class));
    }

    /**
     * 车辆信息列表查询
     * @param parmas
     * @param callbackListener
     */
    public static void carInfoList(HashMap<String, String> parmas, OnCallbackListener<CardInfoListBean> callbackListener) {
        // The bean is CardInfoListBean, spelled Card as written, even though the path is
        // carInfo/carInfoList.
        formPostWithBaseParams("/upframe/api/carInfo/carInfoList", parmas, new MyNewObserver(callbackListener, CardInfoListBean.class));
    }
    /**
     * 保存车辆信息
     * @param parmas
     * @param callbackListener
     */
    public static void saveCarInfo(HashMap<String, String> parmas, OnCallbackListener<BaseResponse> callbackListener) {
        // Sends new vehicle records with a BaseResponse result. Records that were already
        // submitted go through updateCarInfo instead.
        formPostWithBaseParams("/upframe/api/carInfo/saveCarInfo", parmas, new MyNewObserver(callbackListener, BaseResponse.class));
    }
    /**
     *
     * 修改已提交过的车辆信息
     * @param parmas
     * @param callbackListener
     */
    public static void updateCarInfo(HashMap<String, String> parmas, OnCallbackListener<BaseResponse> callbackListener) {
        // A separate path from saveCarInfo for editing submitted records. Both return
        // BaseResponse, so the listener type is the same.
        formPostWithBaseParams("/upframe/api/carInfo/updateCarInfo", parmas, new MyNewObserver(callbackListener, BaseResponse.class));
    }
    /**
     *
     * 过期处置
     * @param parmas
     * @param callbackListener
     */
    public static void expireHandle(HashMap<String, String> parmas, OnCallbackListener<BaseResponse> callbackListener) {
        // Sends the expiry handling for a vehicle through the carInfo group, with a BaseResponse
        // result.
        formPostWithBaseParams("/upframe/api/carInfo/expireHandle", parmas, new MyNewObserver(callbackListener, BaseResponse.class));
    }

    /**
     * 获取数据分析图列表
     * @param parmas
     * @param callbackListener
     */
    public static void carAnalysisList(HashMap<String, String> parmas, OnCallbackListener<CarAnalysisBean> callbackListener) {
        // Chart data is parsed into CarAnalysisBean, which is separate from the list bean of
        // carInfoList.
        formPostWithBaseParams("/upframe/api/carInfo/carAnalysisList", parmas, new MyNewObserver(callbackListener, CarAnalysisBean.class));
    }
    /**
     * 获取报销记录列表
     * @param parmas
     * @param callbackListener
     */
    public static void selReimbursementItemsList(HashMap<String, String> parmas, OnCallbackListener<ReimBursementBean> callbackListener) {
        // Lives under the workflow path, like the withdrawal calls at the end of the class, but
        // parses into ReimBursementBean.
        formPostWithBaseParams("/upframe/api/workflow/selReimbursementItemsList", parmas, new MyNewObserver(callbackListener, ReimBursementBean.class));
    }

    /**
     * 获取知识啦（类型标题）
     * @param parmas
     * @param callbackListener
     */
    public static void getTypeList(HashMap<String, String> parmas, OnCallbackListener<KnowledgeTileBean> callbackListener) {
        // The method name and the path segment differ, since the path ends in getTypeList1. Search
        // by path when tracing this request.
        formPostWithBaseParams("/upframe/api/system/knowledge/getTypeList1", parmas, new MyNewObserver(callbackListener, KnowledgeTileBean.class));
    }

    /**
     * Knowledge items come from the tradesKnowledge path and are parsed as KnowledgeListBean.
     * Their type titles come from system/knowledge through getTypeList, so the two belong to
     * different path groups.
     */
    public static void knowledgeList(HashMap<String, String> parmas, OnCallbackListener<KnowledgeListBean> callbackListener) {
        formPostWithBaseParams("/upframe/api/tradesKnowledge/list", parmas, new MyNewObserver(callbackListener, KnowledgeListBean.class));
    }

    /**
     * Although it sits between the knowledge calls, this targets system/manufacturerBusiness, and
     * its result is BaseResponse.
     */
    public static void toGrantAuthorization(HashMap<String, String> parmas, OnCallbackListener<BaseResponse> callbackListener) {
        formPostWithBaseParams("/upframe/api/system/manufacturerBusiness/toGrantAuthorization", parmas, new MyNewObserver(callbackListener, BaseResponse.class));
    }

    /**
     * Posts to tradesKnowledge/studyTime with a BaseResponse result. How often it is sent, and
     * with what time value, is up to the caller.
     */
    public static void studyTime(HashMap<String, String> parmas, OnCallbackListener<BaseResponse> callbackListener) {
        formPostWithBaseParams("/upframe/api/tradesKnowledge/studyTime", parmas, new MyNewObserver(callbackListener, BaseResponse.class));
    }

    /**
     * The detail of one knowledge item is parsed as CourseInfoBean, not as an entry type of
     * KnowledgeListBean.
     */
    public static void knowledgeDetail(HashMap<String, String> parmas, OnCallbackListener<CourseInfoBean> callbackListener) {
        formPostWithBaseParams("/upframe/api/tradesKnowledge/detail", parmas, new MyNewObserver(callbackListener, CourseInfoBean.class));
    }

    /**
     * Test lists come back as HaveTestBean. Their results come from knowledgeTestRstList with a
     * separate bean.
     */
    public static void knowledgeTestList(HashMap<String, String> parmas, OnCallbackListener<HaveTestBean> callbackListener) {
        formPostWithBaseParams("/upframe/api/tradesKnowledge/testList", parmas, new MyNewObserver(callbackListener, HaveTestBean.class));
    }

    /**
     * The results path is testRstList, parsed as HaveTestResultBean.
     */
    public static void knowledgeTestRstList(HashMap<String, String> parmas, OnCallbackListener<HaveTestResultBean> callbackListener) {
        formPostWithBaseParams("/upframe/api/tradesKnowledge/testRstList", parmas, new MyNewObserver(callbackListener, HaveTestResultBean.class));
    }

    /**
     * Questions come from system/knowledge/getTests as QuestionListBean, unlike the
     * tradesKnowledge test lists above.
     */
    public static void getTests(HashMap<String, String> parmas, OnCallbackListener<QuestionListBean> callbackListener) {
        formPostWithBaseParams("/upframe/api/system/knowledge/getTests", parmas, new MyNewObserver(callbackListener, QuestionListBean.class));
    }

    /**
     * Begins the examManager group. Creating an exam returns only BaseResponse, so the caller gets
     * no exam bean back from this call.
     */
    public static void addExam(HashMap<String, String> parmas, OnCallbackListener<BaseResponse> callbackListener) {
        formPostWithBaseParams("/upframe/api/examManager/addExam", parmas, new MyNewObserver(callbackListener, BaseResponse.class));
    }

    /**
     * The exam list for a person is parsed as ExamListBean. The person and any paging keys come
     * only from the map.
     */
    public static void selExamPersonExamList(HashMap<String, String> parmas, OnCallbackListener<ExamListBean> callbackListener) {
        formPostWithBaseParams("/upframe/api/examManager/selExamPersonExamList", parmas, new MyNewObserver(callbackListener, ExamListBean.class));
    }

    /**
     * startExam is the only exam-taking call with its own bean, TakeExamBean; saveExamAnswer and
     * submitExam reply with BaseResponse. This class does not enforce any order among the three.
     */
    public static void startExam(HashMap<String, String> parmas, OnCallbackListener<TakeExamBean> callbackListener) {
        formPostWithBaseParams("/upframe/api/examManager/startExam", parmas, new MyNewObserver(callbackListener, TakeExamBean.class));
    }

    /**
     * Each call forwards one map. Whether several answers go in one map or in several calls is
     * decided by the caller.
     */
    public static void saveExamAnswer(HashMap<String, String> parmas, OnCallbackListener<BaseResponse> callbackListener) {
        formPostWithBaseParams("/upframe/api/examManager/saveExamAnswer", parmas, new MyNewObserver(callbackListener, BaseResponse.class));
    }

    /**
     * Submitting returns BaseResponse. Scores are fetched afterwards through selPersonExamResult
     * or selAllPersonExamResult.
     */
    public static void submitExam(HashMap<String, String> parmas, OnCallbackListener<BaseResponse> callbackListener) {
        formPostWithBaseParams("/upframe/api/examManager/submitExam", parmas, new MyNewObserver(callbackListener, BaseResponse.class));
    }

    /**
     * One person's result is parsed as PersionResultExamBean, spelled as written.
     */
    public static void selPersonExamResult(HashMap<String, String> parmas, OnCallbackListener<PersionResultExamBean> callbackListener) {
        formPostWithBaseParams("/upframe/api/examManager/selPersonExamResult", parmas, new MyNewObserver(callbackListener, PersionResultExamBean.class));
    }

    /**
     * The method is deleteExam, but the path segment is delExam.
     */
    public static void deleteExam(HashMap<String, String> parmas, OnCallbackListener<BaseResponse> callbackListener) {
        formPostWithBaseParams("/upframe/api/examManager/delExam", parmas, new MyNewObserver(callbackListener, BaseResponse.class));
    }

    /**
     * Results for all persons come back as AllPersionExamResultBean, a different class from the
     * single-person result.
     */
    public static void selAllPersonExamResult(HashMap<String, String> parmas, OnCallbackListener<AllPersionExamResultBean> callbackListener) {
        formPostWithBaseParams("/upframe/api/examManager/selAllPersonExamResult", parmas, new MyNewObserver(callbackListener, AllPersionExamResultBean.class));
    }

    /**
     * Briefing lists are parsed as WorkBriefingListBean under the workBriefing path group.
     */
    public static void workBriefingList(HashMap<String, String> parmas, OnCallbackListener<WorkBriefingListBean> callbackListener) {
        formPostWithBaseParams("/upframe/api/workBriefing/workBriefingList", parmas, new MyNewObserver(callbackListener, WorkBriefingListBean.class));
    }

    /**
     * A single briefing is read as WorkbfInfoBean, spelled as written.
     */
    public static void workBriefingDetail(HashMap<String, String> parmas, OnCallbackListener<WorkbfInfoBean> callbackListener) {
        formPostWithBaseParams("/upframe/api/workBriefing/workBriefingDetail", parmas, new MyNewObserver(callbackListener, WorkbfInfoBean.class));
    }

    /**
     * A write call with a BaseResponse result. The persons to exclude from statistics are given
     * only through the map.
     */
    public static void setUpNotStatisticsPerson(HashMap<String, String> parmas, OnCallbackListener<BaseResponse> callbackListener) {
        formPostWithBaseParams("/upframe/api/workBriefing/setUpNotStatisticsPerson", parmas, new MyNewObserver(callbackListener, BaseResponse.class));
    }

    /**
     * Honor wall data is parsed into HonorWallBean under the same workBriefing prefix.
     */
    public static void workBriefingHonorWall(HashMap<String, String> parmas, OnCallbackListener<HonorWallBean> callbackListener) {
        formPostWithBaseParams("/upframe/api/workBriefing/workBriefingHonorWall", parmas, new MyNewObserver(callbackListener, HonorWallBean.class));
    }

    /**
     * 提现接口
     * @param parmas
     * @param callbackListener
     */
    public static void saveExtractPayment(HashMap<String, String> parmas, OnCallbackListener<BaseResponse> callbackListener) {
        // Withdrawals are posted to workflow/saveExtractPayment. Later changes go through
        // updateExtractPayment, and both return BaseResponse.
        formPostWithBaseParams("/upframe/api/workflow/saveExtractPayment", parmas, new MyNewObserver(callbackListener, BaseResponse.class));
    }

    /**
     * 详情接口
     * @param parmas
     * @param callbackListener
     */
    public static void selExtractPaymentDetail(HashMap<String, String> parmas, OnCallbackListener<PayRecordInfoBean> callbackListener) {
        // The detail of one withdrawal is parsed as PayRecordInfoBean, not as an entry type of the
        // list bean below.
        formPostWithBaseParams("/upframe/api/workflow/selExtractPaymentDetail", parmas, new MyNewObserver(callbackListener, PayRecordInfoBean.class));
    }

    /**
     * 提现记录接口
     * @param parmas
     * @param callbackListener
     */
    public static void selExtractPaymentList(HashMap<String, String> parmas, OnCallbackListener<ExtractPaymentListBean> callbackListener) {
        // Withdrawal records are parsed as ExtractPaymentListBean. Paging and filter keys come
        // from the caller's map.
        formPostWithBaseParams("/upframe/api/workflow/selExtractPaymentList", parmas, new MyNewObserver(callbackListener, ExtractPaymentListBean.class));
    }

    /**
     * 更新提现接口
     * @param parmas
     * @param callbackListener
     */
    public static void updateExtractPayment(HashMap<String, String> parmas, OnCallbackListener<BaseResponse> callbackListener) {
        // Has the same form-post route and BaseResponse result as saveExtractPayment. The record
        // to update is identified only by the map's contents.
        formPostWithBaseParams("/upframe/api/workflow/updateExtractPayment", parmas, new MyNewObserver(callbackListener, BaseResponse.class));
    }
}
