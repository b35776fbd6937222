/*
 * User, company, help, feedback, message, column, permission and address calls, all under
 * /upframe/api. Every method posts its form map through the inherited formPostWithBaseParams and
 * wraps the listener in a MyNewObserver for the bean class the reply is parsed into. Nothing is
 * stored between calls, so the class is only a table of endpoints. Callers build each body map
 * themselves and receive the parsed bean through the listener. Most calls that change data reply
 * with a plain BaseResponse.
 */
package com.norvovel.cavsmart.net.Subscribe;

import com.norvovel.cavsmart.bean.AdviceInfoBean;
import com.norvovel.cavsmart.bean.AdviceListBean;
import com.norvovel.cavsmart.bean.AuthorityBean;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.CompanysBean;
import com.norvovel.cavsmart.bean.DepartBean;
import com.norvovel.cavsmart.bean.EasyBean;
import com.norvovel.cavsmart.bean.MessageBean;
import com.norvovel.cavsmart.bean.PhoneLoginBean;
import com.norvovel.cavsmart.bean.ReceivingAddressListBean;
import com.norvovel.cavsmart.bean.StaffInfoBean;
import com.norvovel.cavsmart.bean.SubSystemBean;
import com.norvovel.cavsmart.bean.SystemManagerBean;
import com.norvovel.cavsmart.bean.UserAuthBean;
import com.norvovel.cavsmart.bean.UserHelpBean;
import com.norvovel.cavsmart.bean.UserInfoBean;
import com.norvovel.cavsmart.net.MyNewObserver;
import com.norvovel.cavsmart.net.OnCallbackListener;

import java.util.HashMap;

public class UserSubscibe extends BSubscribe{
    /**
     * 获取个人信息
     */
    public static void getUserInfo(HashMap<String, String>body,OnCallbackListener<UserInfoBean> listener){
        // The caller's map is posted unchanged, and the reply parses as UserInfoBean.
        String  l="/upframe/api/person/selectPersonInfo";
        formPostWithBaseParams(l,body,new MyNewObserver(listener,UserInfoBean.class));
    }

    /**
     * 获取角色权限
     */
    public static void getUserAuthority(HashMap<String, String>body,OnCallbackListener<AuthorityBean> listener){
        // The reply parses as AuthorityBean. getAllAuthority below reads the full set as
        // UserAuthBean instead.
        String l="/upframe/api/getUserAuthority";
        formPostWithBaseParams(l,body,new MyNewObserver(listener,AuthorityBean.class));
    }

    /**
     * 更换头像
     */
    public static void changeHead(HashMap<String, String>body,OnCallbackListener<BaseResponse> listener){
        // The body must carry every field the endpoint needs; nothing is added here beyond what
        // formPostWithBaseParams supplies. The reply is BaseResponse.
        String l="/upframe/api/user/headimage";
        formPostWithBaseParams(l,body,new MyNewObserver(listener,BaseResponse.class));
    }

    /**
     * 获取帮助
     */
    public static void usehelpList(HashMap<String, String>body,OnCallbackListener<UserHelpBean> listener){
        // The reply parses as UserHelpBean.
        String l="/upframe/api/usehelp/usehelpList";
        formPostWithBaseParams(l,body,new MyNewObserver(listener,UserHelpBean.class));
    }

    /**
     * 用户名下的企业列表
     */
    public static void getEnterBranchBusinessList(HashMap<String, String>body,OnCallbackListener<CompanysBean> listener){
        // The company list comes back as CompanysBean.
        String l="/upframe/api/business/getEnterBranchBusinessList";
        formPostWithBaseParams(l,body,new MyNewObserver(listener,CompanysBean.class));
    }
    /**
     * 获取系统栏目集合
     */
    public static void sysColumnList(HashMap<String, String>body,OnCallbackListener<SystemManagerBean> listener){
        // The column set parses as SystemManagerBean. selSysColumn reads the tree form as
        // SubSystemBean.
        String l="/upframe/api/system/sysColumnList";
        formPostWithBaseParams(l,body,new MyNewObserver(listener,SystemManagerBean.class));
    }
    /**
     * 用户意见反馈
     */
    public static void saveOpioionFeedback(HashMap<String, String>body,OnCallbackListener<BaseResponse> listener){
        // The path spells saveOpioionFeedback exactly as the method name does. The string is what
        // is sent, so keep it as written.
        String l="/upframe/api/opinionFeedback/saveOpioionFeedback";
        formPostWithBaseParams(l,body,new MyNewObserver(listener,BaseResponse.class));
    }
    /**
     *意见反馈详情信息
     */
    public static void searchDetail(HashMap<String, String>body,OnCallbackListener<AdviceInfoBean> listener){
        // Detail for one feedback entry as AdviceInfoBean; the list of entries comes from
        // selOpinionFeedbackByUserId.
        String l="/upframe/api/opinionFeedback/searchDetail";
        formPostWithBaseParams(l,body,new MyNewObserver(listener,AdviceInfoBean.class));
    }
    /**
     *意见反馈列表
     */
    public static void selOpinionFeedbackByUserId(HashMap<String, String>body,OnCallbackListener<AdviceListBean> listener){
        // The user key comes from the body map, not from this method. The reply parses as
        // AdviceListBean.
        String l="/upframe/api/opinionFeedback/selOpinionFeedbackByUserId";
        formPostWithBaseParams(l,body,new MyNewObserver(listener,AdviceListBean.class));
    }
    /**
     * 意见反馈回复记录
     */
    public static void saveReply(HashMap<String, String>body,OnCallbackListener<BaseResponse> listener){
        String l="/upframe/api/opinionFeedback/saveReply";
        // Shares the opinionFeedback path prefix with the three calls above and answers with
        // BaseResponse.
        formPostWithBaseParams(l,body,new MyNewObserver(listener,BaseResponse.class));
    }

    /**
     * 更改手机号
     */
    public static void updatePhone(HashMap<String, String>body,OnCallbackListener<BaseResponse> listener){
        // The reply is only a BaseResponse status.
        String l="/upframe/api/user/updatePhone";
        formPostWithBaseParams(l,body,new MyNewObserver(listener,BaseResponse.class));
    }
    /**
     * 消息接口
     */
    public static void searchMessageByUser(HashMap<String, String>body,OnCallbackListener<MessageBean> listener){
        // Messages parse as MessageBean. searchCountByNoRead gives the unread count separately.
        String l="/upframe/api/userMessage/searchMessageByUser";
        formPostWithBaseParams(l,body,new MyNewObserver(listener,MessageBean.class));
    }
    /**
     * 是否有未读消息
     */
    public static void searchCountByNoRead(HashMap<String, String>body,OnCallbackListener<EasyBean> listener){
        // Uses EasyBean, the same small reply class as selManagerByClassificationId.
        String l="/upframe/api/userMessage/searchCountByNoRead";
        formPostWithBaseParams(l,body,new MyNewObserver(listener,EasyBean.class));
    }
    /**
     * 事业部菜单栏目树列表
     */
    public static void selSysColumn(HashMap<String, String>body,OnCallbackListener<SubSystemBean> listener){
        // The tree form of the columns parses as SubSystemBean, against sysColumnList's
        // SystemManagerBean.
        String l="/upframe/api/system/selSysColumn";
        formPostWithBaseParams(l,body,new MyNewObserver(listener,SubSystemBean.class));
    }

    /**
     * 保存系统栏目
     */
    public static void saveSysColumn(HashMap<String, String>body,OnCallbackListener<BaseResponse> listener){
        // The reply type is BaseResponse rather than a column bean, so lists are read again
        // through sysColumnList or selSysColumn.
        String l="/upframe/api/system/saveSysColumn";
        formPostWithBaseParams(l,body,new MyNewObserver(listener,BaseResponse.class));
    }

    /**
     * 更新系统栏目
     */
    public static void updateSysColumn(HashMap<String, String>body,OnCallbackListener<BaseResponse> listener){
        // Same /system path prefix and BaseResponse reply as saveSysColumn and delSysColumn.
        String l="/upframe/api/system/updateSysColumn";
        formPostWithBaseParams(l,body,new MyNewObserver(listener,BaseResponse.class));
    }

    /**
     * 获取事业部负责人
     */
    public static void selManagerByClassificationId(HashMap<String, String>body,OnCallbackListener<EasyBean> listener){
        // The reply shares the EasyBean class with searchCountByNoRead.
        String l="/upframe/api/system/selManagerByClassificationId";
        formPostWithBaseParams(l,body,new MyNewObserver(listener,EasyBean.class));
    }

    /**
     * 删除系统栏目
     */
    public static void delSysColumn(HashMap<String, String>body,OnCallbackListener<BaseResponse> listener){
        // The reply is BaseResponse, like the other column writes.
        String l="/upframe/api/system/delSysColumn";
        formPostWithBaseParams(l,body,new MyNewObserver(listener,BaseResponse.class));
    }

    /**
     * 获取所有权限
     */
    public static void getAllAuthority(HashMap<String, String>body,OnCallbackListener<UserAuthBean> listener){
        // Full permission set as UserAuthBean, the read side next to deleteAndInsert.
        String l="/upframe/api/system/getAllAuthority";
        formPostWithBaseParams(l,body,new MyNewObserver(listener,UserAuthBean.class));
    }

    /**
     * 根据角色Id 添加权限
     */
    public static void deleteAndInsert(HashMap<String, String>body,OnCallbackListener<BaseResponse> listener){
        // The body map is posted to deleteAndInsert as given, and the reply is only a
        // BaseResponse.
        String l="/upframe/api/system/deleteAndInsert";
        formPostWithBaseParams(l,body,new MyNewObserver(listener,BaseResponse.class));
    }

    /**
     * 查询所有部门和部门下的岗位
     */
    public static void deptAndRoleList(HashMap<String, String>body,OnCallbackListener<DepartBean> listener){
        // The reply parses as DepartBean.
        String l="/upframe/api/user/deptAndRoleList";
        formPostWithBaseParams(l,body,new MyNewObserver(listener,DepartBean.class));
    }

    /**
     * 保存用户
     */
    public static void saveUser(HashMap<String, String>body,OnCallbackListener<BaseResponse> listener){
        // The reply is BaseResponse, so the saved user's data is read back through getUserData.
        String l="/upframe/api/user/saveUser";
        formPostWithBaseParams(l,body,new MyNewObserver(listener,BaseResponse.class));
    }

    /**
     * 重新登陆
     */
    public static void crmReLogin(HashMap<String, String>body,OnCallbackListener<PhoneLoginBean> listener){
        // This path sits directly under /upframe/api, like getUserAuthority. The reply parses as
        // PhoneLoginBean.
        String l="/upframe/api/crmReLogin";
        formPostWithBaseParams(l,body,new MyNewObserver(listener,PhoneLoginBean.class));
    }

    /**
     * 根据id查询员工信息
     */

    public static void getUserData(HashMap<String, String>body,OnCallbackListener<StaffInfoBean> listener){
        String l="/upframe/api/user/getUserData";
        // The id to look up travels in the body map; the reply parses as StaffInfoBean.
        formPostWithBaseParams(l,body,new MyNewObserver(listener,StaffInfoBean.class));
    }

    /**
     * 收货地址列表
     */
    public static void receivingList(OnCallbackListener<ReceivingAddressListBean> listener){
        String l="/upframe/api/system/receiving/list";
        // Passes null instead of a map, so this call relies on formPostWithBaseParams accepting a
        // null body. ProductSubscribe.getProductType sends an empty map instead.
        formPostWithBaseParams(l,null,new MyNewObserver(listener,ReceivingAddressListBean.class));
    }
    /**
     * 更新收货地址
     */
    public static void receivingUpdate(HashMap<String, String>body,OnCallbackListener<BaseResponse> listener){
        String l="/upframe/api/system/receiving/update";
        // Update, add and delete share the /system/receiving prefix and a BaseResponse reply.
        // receivingList reads the current list.
        formPostWithBaseParams(l,body,new MyNewObserver(listener,BaseResponse.class));
    }

    /**
     * 增加收货地址
     */
    public static void receivingAdd(HashMap<String, String>body,OnCallbackListener<BaseResponse> listener){
        String l="/upframe/api/system/receiving/add";
        // Same transport and BaseResponse reply as receivingUpdate; only the path differs.
        formPostWithBaseParams(l,body,new MyNewObserver(listener,BaseResponse.class));
    }

    /**
     * 删除收货地址
     */
    public static void receivingDelete(HashMap<String, String>body,OnCallbackListener<BaseResponse> listener){
        String l="/upframe/api/system/receiving/delete";
        // The body map decides which address the endpoint acts on, and the reply is BaseResponse.
        formPostWithBaseParams(l,body,new MyNewObserver(listener,BaseResponse.class));
    }

}
