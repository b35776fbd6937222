/*
 * Hosts four tab fragments in one container and switches between them by hiding and showing them,
 * with a bottom menu that highlights the current tab. On creation it fetches the file-storage
 * domain and then replays any push payload passed as the "json" extra. It also checks the newest
 * message and shows a system notice until that notice has been dismissed once. On every resume it
 * fetches the user's authority and profile, caches them through SpManager, refreshes the customer
 * and product fragments and posts a UserInfoEvent. Leaving needs two back presses within two
 * seconds, and the QuitEvent and SignInvalidEvent handlers close the screen early.
 */
package com.norvovel.cavsmart.ui.home;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.AuthorityBean;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.MessageBean;
import com.norvovel.cavsmart.bean.NewsVersionBean;
import com.norvovel.cavsmart.bean.OssAddressBean;
import com.norvovel.cavsmart.bean.PushBean;
import com.norvovel.cavsmart.bean.UserInfoBean;
import com.norvovel.cavsmart.bean.event.QuitEvent;
import com.norvovel.cavsmart.bean.event.SignInvalidEvent;
import com.norvovel.cavsmart.bean.event.UserInfoEvent;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.CommonSubscribe;
import com.norvovel.cavsmart.net.Subscribe.LoginSubscribe;
import com.norvovel.cavsmart.net.Subscribe.UserSubscibe;
import com.norvovel.cavsmart.ui.StartActivity;
import com.norvovel.cavsmart.ui.home.customer.CustomerFragment;
import com.norvovel.cavsmart.ui.home.product.ProductFragment;
import com.norvovel.cavsmart.ui.home.work.WorkFragment;
import com.norvovel.cavsmart.ui.login.LoginActivity;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.SpHelper;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.utils.UMShare;
import com.norvovel.cavsmart.view.VersionDialog;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    @BindView(R.id.fl_main_frag)
    FrameLayout flMainFrag;
    @BindView(R.id.iv_home_work_menu_0)
    ImageView ivHomeWorkMenu0;
    @BindView(R.id.tv_home_work_menu_0)
    TextView tvHomeWorkMenu0;
    @BindView(R.id.iv_home_work_menu_1)
    ImageView ivHomeWorkMenu1;
    @BindView(R.id.tv_home_work_menu_1)
    TextView tvHomeWorkMenu1;
    @BindView(R.id.iv_home_work_menu_2)
    ImageView ivHomeWorkMenu2;
    @BindView(R.id.tv_home_work_menu_2)
    TextView tvHomeWorkMenu2;
    @BindView(R.id.iv_home_work_menu_3)
    ImageView ivHomeWorkMenu3;
    @BindView(R.id.tv_home_work_menu_3)
    TextView tvHomeWorkMenu3;
    @BindView(R.id.tv_1num)
    TextView tv1Num;
    @BindView(R.id.tv_2num)
    TextView tv2Num;

    /**
     * Read and write storage are requested together by getPermission under request code 3, which
     * onRequestPermissionsResult matches.
     */
    private static String[] PERMISSIONS_CAMERA = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Each fragment is either restored by its tag or created in onCreate, and the same instance is
     * reused for the activity's whole life.
     */
    WorkFragment workFragment;
    UserFragment userFragment;
    ProductFragment productFragment;
    CustomerFragment customFragment;

    /**
     * Index of the tab that is currently shown. It starts at -1 so that the first selectFragment
     * call from onCreate is never treated as a reselect.
     */
    public int position = -1;
    /**
     * Holds this instance from onCreate until a double back press or a QuitEvent sets it back to
     * null.
     */
    public static MainActivity main;

    /**
     * onCreate reads this tab index with a default of 0. A value outside 0–3 leaves every tab
     * hidden and the whole menu grey.
     */
    public static void launch(Context context, int position) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("position",position);
        context.startActivity(intent);
    }

    /**
     * No position is passed, so the work tab opens; the payload is parsed only after getOssAddress
     * succeeds.
     */
    public static void launch(Context context, String json) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("json",json);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed when the caller is not an activity, for example a service
     * or broadcast context.
     */
    public static void launchFromPush(Context context, String json) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("json",json);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarState();
        setContentView(R.layout.a_main);
        ButterKnife.bind(this);
        // Fragments are looked up by tag before any are added, so after the activity is recreated
        // the restored ones are reused rather than stacked a second time.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        workFragment = (WorkFragment) getSupportFragmentManager().findFragmentByTag("work");
        customFragment = (CustomerFragment) getSupportFragmentManager().findFragmentByTag("custom");
        productFragment = (ProductFragment) getSupportFragmentManager().findFragmentByTag("product");
        userFragment = (UserFragment) getSupportFragmentManager().findFragmentByTag("user");

        main=this;

        if (workFragment == null) {
            workFragment = new WorkFragment();
            ft.add(R.id.fl_main_frag, workFragment, "work");
        }
        if (customFragment == null) {
            customFragment = new CustomerFragment();
            ft.add(R.id.fl_main_frag, customFragment, "custom");
        }
        if (productFragment == null) {
            productFragment = new ProductFragment();
            ft.add(R.id.fl_main_frag, productFragment, "product");
        }
        if (userFragment == null) {
            userFragment = new UserFragment();
            ft.add(R.id.fl_main_frag, userFragment, "user");
        }

        // All four fragments are added (or reused when restored) and then hidden in one
        // transaction. The requested tab is then shown, so switching tabs later only toggles
        // visibility and never recreates a fragment.
        ft.hide(customFragment).hide(productFragment).hide(userFragment).hide(workFragment);

        // The switch only affects which fragment is visible. selectFragment then colours the
        // matching menu item and records position.
        int type = getIntent().getIntExtra("position",0);
        switch (type) {
            case 0:
                ft.show(workFragment);
                break;
            case 1:
                ft.show(customFragment);
                break;
            case 2:
                ft.show(productFragment);
                break;
            case 3:
                ft.show(userFragment);
                break;
        }
        ft.commit();
        selectFragment(type);
        getOssAddress();
        getMessage();
        // The stored push device token is uploaded only when one exists; null and "" both skip the
        // call.
        String devicetoken = SpManager.getString("devicetoken_",null);
        if (!TextUtils.isEmpty(devicetoken)){
            upDiviceToken(devicetoken);
        }
    }

    /**
     * Both callbacks are empty, so a failed upload is neither retried nor reported.
     */
    private void upDiviceToken(String devicetoken) {
        LoginSubscribe.updateDevicetoken(devicetoken, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {}
            @Override
            public void onFault(int c, String msg) {}
        });
    }

    //获取最新版本号
    void getVersion(){
        CommonSubscribe.getNewestVersionNum(BSubscribe.getMap(), new OnCallbackListener<NewsVersionBean>() {
            @Override
            public void onSuccess(NewsVersionBean bean) {
                // Version strings are compared as integers once their dots are stripped, e.g.
                // "2.2.1" becomes 221. The three codes are only logged.
                int mycode=Integer.parseInt("2.2.1".replace(".",""));
                int newcode=Integer.parseInt(bean.getNewestVersionNum().replace(".",""));
                int forcecode=Integer.parseInt(bean.getForceupdateVersionNumAndroid().replace(".",""));
                ILog.d("mycode:"+mycode
                        +"\nnewcode:"+newcode
                        +"\nforcecode:"+forcecode);
            }

            @Override
            public void onFault(int c, String msg) {
            }
        });
    }
    //消息列表
    void getMessage(){
        // Only the first page of 10 messages is requested, and only its first entry is inspected.
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("start","0");
        map.put("pageSize","10");
        UserSubscibe.searchMessageByUser(map, new OnCallbackListener<MessageBean>() {
            @Override
            public void onSuccess(MessageBean data) {
                if (data.getList()!=null&&data.getList().size()>0){
                    if (data.getList().get(0).getMessage_type()==6){//表示此为系统公告
                        // noticeShow holds the id of the last notice whose dialog was dismissed.
                        // The same notice therefore reappears on every onCreate until it is
                        // dismissed once, and a newer id shows again.
                        String message_id=SpHelper.getString("noticeShow","");
                        if (!TextUtils.isEmpty(message_id)&&message_id.equals(data.getList().get(0).getMessage_id())){
                            return;
                        }
                        showUpDialog(false,"", data.getList().get(0).getMessage_title(), data.getList().get(0).getMessage_content(),data.getList().get(0).getMessage_id());
                    }
                }
            }

            @Override
            public void onFault(int c, String msg) {

            }
        });
    }

    VersionDialog versionDialog;
    /**
     * Builds a new dialog on every call from only the title and content. The message id is written
     * to noticeShow when the dialog closes, which is the value getMessage compares against.
     */
    void showUpDialog(boolean show,String version, String title, String content,String messageid){
        versionDialog= new VersionDialog(getContext(),title,content);
        versionDialog.show();
        versionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SpHelper.putString("noticeShow",messageid);
            }
        });
    }

    /**
     * Returns true only when both checks equal 0, which is PackageManager.PERMISSION_GRANTED.
     * Otherwise it starts the system request and returns false, so the caller must act later on
     * the result.
     */
    public boolean getPermission() {
        //读写权限
        int writeCheck = ActivityCompat.checkSelfPermission(MainActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readCheck = ActivityCompat.checkSelfPermission(MainActivity.this,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        if (writeCheck == 0 && readCheck == 0) {
            return true;
        } else {
            ActivityCompat.requestPermissions(MainActivity.this, PERMISSIONS_CAMERA, 3);
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 3:
                // 请求被中断时结果为空
                if (grantResults.length < 2) {
                    break;
                }
                // grantResults come back in the same order as the permissions that were requested.
                int writePermission = grantResults[0];//存储权限
                if (writePermission == 0) {
                    int readPermission = grantResults[1];
                    if (readPermission == 0) {

                    }
                }
                break;
        }
        // super is still called so that permission requests made by hosted fragments are routed
        // back to them.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    /**
     * Time of the last back press that only showed the exit hint.
     */
    long backTime;
    @Override
    public void onBackPressed() {
        final long time = System.currentTimeMillis();

        // Example: presses at 10000 ms and 11500 ms are 1500 apart, so the activity exits. Presses
        // at 10000 ms and 12500 ms only show the hint again and reset backTime to 12500.
        if (time - backTime < 2000) {
            main=null;
            super.onBackPressed();
        } else {
            backTime = time;
            IToast.show("再按一次退出");
        }
    }

    /**
     * MAIN_ORDERED posts the handler to the main thread even when the event is posted from the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void quit(QuitEvent event) {
        main=null;
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flow display type is reset to 0 each time this screen comes back to the front.
        SpManager.putInterger("flowshowtype", 0);//流程显示类型

        // Authority and user info are fetched again on every resume, not only at creation.
        getUserAuthority();
        getUserInfo();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void selectedPersion(SignInvalidEvent event) {
        // Unregistering before finishing stops any further events from reaching the activity while
        // it closes. State 0 goes back to login, state 1 restarts from the start screen, and any
        // other state only finishes.
        EventBus.getDefault().unregister(this);
        finish();
        if (event.state == 0) {
            ILog.d("结果返回code=4，导致返回登录页");
            LoginActivity.launchAgain(getContext());
        } else if (event.state == 1) {
            ILog.d("后台进程被停，重新启动");
            StartActivity.start(getContext());
        }
    }

    /**
     * The badge shows the count when it is positive and is hidden for zero or a negative value;
     * setTwoBottomNum does the same for the second badge.
     */
    public void setOneBottomNum(int num) {
        if (num > 0) {
            tv1Num.setVisibility(View.VISIBLE);
            tv1Num.setText(num + "");
        } else {
            tv1Num.setVisibility(View.GONE);
        }
    }

    public void setTwoBottomNum(int num) {
        if (num > 0) {
            tv2Num.setVisibility(View.VISIBLE);
            tv2Num.setText(num + "");
        } else {
            tv2Num.setVisibility(View.GONE);
        }
    }

    //获取用户权限
    private void getUserAuthority() {
        // Authority is fetched only for a logged-in user. getUserInfo makes no such check.
        if(!SpManager.isLogin()) {
            return ;
        }
        HashMap<String, String> map = BSubscribe.getMap();
        UserSubscibe.getUserAuthority(map, new OnCallbackListener<AuthorityBean>() {
            @Override
            public void onSuccess(AuthorityBean data) {
                // The new authority data is saved first, and then the customer and product
                // fragments are asked to re-check their access.
                SpManager.saveAuthority(data.getData());

                if(customFragment!=null){
                    customFragment.checkAuth();
                }

                if(productFragment!=null){
                    productFragment.judgePermission();
                }
            }

            @Override
            public void onFault(int c, String msg) {
            }
        });
    }

    //获取OSS域名
    private void getOssAddress() {
        CommonSubscribe.getOssAddress(BSubscribe.getMap(), new OnCallbackListener<OssAddressBean>() {
            @Override
            public void onSuccess(OssAddressBean data) {
                // The push payload is handled only inside this success callback, so if the domain
                // request fails, the push passed in the "json" extra is never opened.
                SpHelper.putString("ossaddress", data.getDomain());
                String json = getIntent().getStringExtra("json");
                if(!TextUtils.isEmpty(json)){
                    // Gson returns null for an empty JSON document, which the check below covers.
                    PushBean bean = new Gson().fromJson(json, PushBean.class);
                    if(bean!=null){
                        UMShare.pushGo(getContext(),bean);
                    }
                }
            }

            @Override
            public void onFault(int c, String msg) {

            }
        });
    }

    //获取用户信息
    private void getUserInfo() {
        UserSubscibe.getUserInfo(BSubscribe.getMap(), new OnCallbackListener<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                // The stored head image path is the "ossaddress" value from SpManager followed by
                // the picture path returned by the server.
                SpManager.putString("head_",SpManager.getString("ossaddress",null)+data.getPic());
                SpManager.putString("bname_", data.getBusinessName());
                SpManager.putString("originbname_", data.getOriginalBName());
                SpManager.putString("mobile_", data.getMobiletelephone());
                SpManager.putString("name_", data.getPerson_name());
                SpManager.putString("roleid_", data.getRole_id());
                SpManager.saveDeviceData("userinfo_", data);

                // The event is posted after every field has been cached, so subscribers that read
                // SpManager see the new values.
                EventBus.getDefault().post(new UserInfoEvent(data));

                // Crash reports from Bugly are tagged with this user's id.
                CrashReport.setUserId(data.getUser_id());

                PushAgent pushAgent = PushAgent.getInstance(getContext());

                // The push alias is the login mobile number under alias type "cavsmart". The
                // result callback is ignored.
                pushAgent.setAlias(SpManager.getLoginMobile(), "cavsmart",
                        new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess,String message) {
                    }
                });
            }

            @Override
            public void onFault(int c, String msg) {

            }
        });
    }

    /**
     * The four menu containers map to tab indices 0–3, in the same order that onCreate uses.
     */
    @OnClick({R.id.rl_home_work_menu_0, R.id.rl_home_work_menu_1, R.id.rl_home_work_menu_2, R.id.rl_home_work_menu_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_home_work_menu_0:
                selectFragment(0);
                break;
            case R.id.rl_home_work_menu_1:
                selectFragment(1);
                break;
            case R.id.rl_home_work_menu_2:
                selectFragment(2);
                break;
            case R.id.rl_home_work_menu_3:
                selectFragment(3);
                break;
        }
    }

    /**
     * Reselecting the current tab does nothing except on the work tab, where it starts the work
     * fragment's auto-refresh. Any other index resets the menu, hides every visible non-target
     * fragment, shows and highlights the target, commits and finally records position.
     */
    private void selectFragment(int type) {
        if (position == type) {
            if (type == 0) {
                if(workFragment!=null){
                    workFragment.refreshLayout.autoRefresh();
                }
            }
            return;
        }
        clearMenu();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Only fragments that are visible and are not the target are added to the hide list, so
        // one transaction switches the tab.
        if(workFragment!=null&&!workFragment.isHidden()) {
            if (type != 0) {
                ft.hide(workFragment);
            }
        }
        if(customFragment!=null&&!customFragment.isHidden()) {
            if (type != 1) {
                ft.hide(customFragment);
            }
        }
        if(productFragment!=null&&!productFragment.isHidden()) {
            if (type != 2) {
                ft.hide(productFragment);
            }
        }
        if(userFragment!=null&&!userFragment.isHidden()) {
            if (type != 3) {
                ft.hide(userFragment);
            }
        }

        switch (type) {
            case 0:
                ft.show(workFragment);
                setTextColor(tvHomeWorkMenu0, R.color.black2);
                ivHomeWorkMenu0.setImageResource(R.mipmap.menu_first_selected);
                break;
            case 1:
                ft.show(customFragment);
                setTextColor(tvHomeWorkMenu1, R.color.black2);
                ivHomeWorkMenu1.setImageResource(R.mipmap.menu_second_selected);
                break;
            case 2:
                ft.show(productFragment);
                setTextColor(tvHomeWorkMenu2, R.color.black2);
                ivHomeWorkMenu2.setImageResource(R.mipmap.menu_three_selected);
                break;
            case 3:
                ft.show(userFragment);
                setTextColor(tvHomeWorkMenu3, R.color.black2);
                ivHomeWorkMenu3.setImageResource(R.mipmap.menu_last_selected);
                break;
        }
        ft.commit();
        position = type;
    }

    /**
     * Every menu item is set back to grey text and its normal icon before selectFragment
     * highlights the chosen one.
     */
    private void clearMenu() {
        setTextColor(tvHomeWorkMenu0, R.color.grey);
        setTextColor(tvHomeWorkMenu1, R.color.grey);
        setTextColor(tvHomeWorkMenu2, R.color.grey);
        setTextColor(tvHomeWorkMenu3, R.color.grey);
        ivHomeWorkMenu0.setImageResource(R.mipmap.menu_first_normal);
        ivHomeWorkMenu1.setImageResource(R.mipmap.menu_second_normal);
        ivHomeWorkMenu2.setImageResource(R.mipmap.menu_three_normal);
        ivHomeWorkMenu3.setImageResource(R.mipmap.menu_last_normal);
    }
}
