/*
 * Builds the Umeng notification click handler and routes a tapped push into the app. launchApp and
 * dealWithCustomAction both parse the message's custom text into a PushBean with Gson. Each hands
 * a bean with a non-empty push type to pushGo. pushGo then chooses one of three paths from the
 * static MainActivity.main reference and AppStatusManager's status: a start through MainActivity,
 * a restart through StartActivity, or opening a list screen directly.
 */
package com.norvovel.cavsmart.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.norvovel.cavsmart.app.AppStatusManager;
import com.norvovel.cavsmart.bean.PushBean;
import com.norvovel.cavsmart.ui.StartActivity;
import com.norvovel.cavsmart.ui.announcement.AnnouncementListActivity;
import com.norvovel.cavsmart.ui.home.MainActivity;
import com.norvovel.cavsmart.ui.home.customer.CustomerNoticeListActivity;
import com.norvovel.cavsmart.ui.test.ExamStartListActivity;
import com.norvovel.cavsmart.ui.user.AdviceListActivity;
import com.norvovel.cavsmart.ui.user.MessageListActivity;
import com.norvovel.cavsmart.ui.workflow.base.FlowListActivity;
import com.norvovel.cavsmart.ui.worklog.WorkLogMainActivity;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

public class UMShare {

    //消息点击响应
    public static UmengNotificationClickHandler getHandler() {

        return new UmengNotificationClickHandler() {

            @Override
            public void launchApp(Context context, UMessage msg) {
                ILog.d("launchApp: "+msg.custom);
                // Invalid JSON or empty custom content gives null and takes the else branch.
                PushBean bean = null;
                try {
                    bean = new Gson().fromJson(msg.custom,PushBean.class);
                } catch (JsonParseException e) {
                    ILog.d("parse error: " + msg.custom);
                }
                // A blank push type is handled like a failed parse, because pushGo switches on
                // that string.
                if(bean!=null&&!TextUtils.isEmpty(bean.getPushType())){
                    pushGo(context, bean);
                }else {
                    ILog.d("bean==null:"+msg.custom);

                    // Without a usable bean, the SDK's default launch runs only when
                    // MainActivity.main is null; otherwise the tap does nothing more.
                    if(MainActivity.main==null){
                        super.launchApp(context, msg);
                    }


                }

            }

            @Override
            public void openUrl(Context context, UMessage msg) {
                // Keeps the SDK default behavior and only adds logging.
                super.openUrl(context, msg);
                ILog.d("openUrl: "+msg.url);
            }

            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
                ILog.d("openActivity: "+msg.activity);

            }

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                ILog.d("dealWithCustomAction: " + msg.getRaw().toString());
                ILog.d("custom:: " + msg.custom);
                PushBean bean = null;
                try {
                    bean = new Gson().fromJson(msg.custom,PushBean.class);
                } catch (JsonParseException e) {
                    ILog.d("parse error: " + msg.custom);
                }


                // Parses and routes the same way as launchApp, but has no default fallback when
                // the bean is unusable.
                if(bean!=null&&!TextUtils.isEmpty(bean.getPushType())){
                    pushGo(context, bean);
                }else {
                    ILog.d("bean==null:" + msg.custom);
                }
            }
        };
    }

    public static boolean isLunchMain(Context context) {
        Intent intent = new Intent();
        intent.setClassName("com.norvovel.cavsmart", MainActivity.class.getName());
        // Resolves an explicit intent for MainActivity in the fixed package. It returns true only
        // for a non-null context whose package manager resolves it, which says nothing about
        // whether the activity is running.
        if (context != null && context.getPackageManager().resolveActivity(intent, 0) != null) {
            return true;
        } else {
            return false;
        }
    }




    public static void pushGo(Context context, PushBean bean) {
        ILog.d(bean.toString());
        // Pushes are dropped entirely while not logged in.
        if (!SpManager.isLogin()) {
            return;
        }
        if(MainActivity.main ==null){
            ILog.d("main是空的直接去的首页");
            // The bean is serialised back to JSON so the target activity receives it as a string;
            // StartActivity below gets it the same way.
            MainActivity.launchFromPush(context,new Gson().toJson(bean));

        }else {
            int type = AppStatusManager.getInstance().getAppStatus();
            // -1: 应用已被系统回收
            if(type==-1){

                ILog.d("被回收处理了");
                StartActivity.start(context,new Gson().toJson(bean));
            }else {

                // The string is first mapped to an index, and the index then picks the screen. A
                // push type matching none of the seven cases leaves -1, and nothing opens. A null
                // push type would make the String switch throw NullPointerException.
                int typeInt = -1;
                switch (bean.getPushType()){
                    case "notice" :
                        typeInt = 0;
                        break;

                    case "workflow" :
                        typeInt = 1;
                        break;

                    case "announcement" :
                        typeInt = 2;
                        break;

                    case "exam" :
                        typeInt = 3;
                        break;

                    case "service" :
                        typeInt = 4;
                        break;

                    case "worklog" :
                        typeInt = 5;
                        break;

                    case "opioionFeedback" :
                        typeInt = 6;
                        break;
                }


                switch (typeInt) {
                    case 0:
                        MessageListActivity.start(context);
                        break;

                    case 1:
                        // Only workflow pushes pass params1 and params2 on.
                        FlowListActivity.launch(context,bean.getParams1(),bean.getParams2());
                        break;
                    case 2:
                        AnnouncementListActivity.launch(context);
                        break;
                    case 3:
                        ExamStartListActivity.start(context);
                        break;
                    case 4:
                        CustomerNoticeListActivity.start(context);
                        break;

                    case 5:
                        WorkLogMainActivity.start(context);
                        break;
                    case 6:
                        AdviceListActivity.start(context);
                        break;
                }

            }
        }
    }
}
