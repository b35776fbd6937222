/*
 * Fills the header with the name, phone number and company stored in SpManager, then replaces them
 * with the values from each UserInfoEvent. Several entries run chains of network calls. The avatar
 * is picked with Matisse, uploaded, and then set as the user's picture. A new phone number is sent
 * first and stored only once accepted. Switching company logs in again, reloads authorities and
 * restarts MainActivity. Which entries are visible is decided by AuthorityManager when the view is
 * created and by the server's system menu answer.
 */
package com.norvovel.cavsmart.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.AuthorityManager;
import com.norvovel.cavsmart.app.BaseFragment;
import com.norvovel.cavsmart.bean.AuthorityBean;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.CompanysBean;
import com.norvovel.cavsmart.bean.PhoneLoginBean;
import com.norvovel.cavsmart.bean.SystemManagerBean;
import com.norvovel.cavsmart.bean.UserInfoBean;
import com.norvovel.cavsmart.bean.event.QuitEvent;
import com.norvovel.cavsmart.bean.event.UserInfoEvent;
import com.norvovel.cavsmart.net.ListNewObserver;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.CommonSubscribe;
import com.norvovel.cavsmart.net.Subscribe.UserSubscibe;
import com.norvovel.cavsmart.ui.account.AccountActivity;
import com.norvovel.cavsmart.ui.login.LoginActivity;
import com.norvovel.cavsmart.ui.system.SystemManagerActivity;
import com.norvovel.cavsmart.ui.user.AdviceListActivity;
import com.norvovel.cavsmart.ui.user.FlowManagerActivity;
import com.norvovel.cavsmart.ui.user.MailListActivity;
import com.norvovel.cavsmart.ui.user.UserHelpActivity;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.utils.WxComponent;
import com.norvovel.cavsmart.view.CustomSelectDialog;
import com.norvovel.cavsmart.view.EditDialog;
import com.norvovel.cavsmart.view.MySureDialog;
import com.norvovel.cavsmart.view.ShareUserPopupwindow;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * The "me" tab of the home screen: who is logged in, and to which company. MainActivity loads the
 * user's information on every resume and posts it as UserInfoEvent. Its entries open the user
 * centre: avatar, phone number, switching company, the company account, system management,
 * feedback, help, the phone book, workflow review, inviting colleagues and logging out.
 */
public class UserFragment extends BaseFragment {
    /**
     * Request code for the Matisse avatar picker; onActivityResult acts only on results that carry
     * it.
     */
    public static final int REQUEST_CODE_HEAD = 300;

    private TextView tvName;
    private TextView tvMobile;
    private TextView tvCompany;
    private ImageView ivHead;
    private TextView tvSystem;
    /** The menu of system management, as sysColumnList answered it. */
    private String sysMenuJson;

    @Override
    protected int getLayoutId() {
        return R.layout.f_main_user;
    }

    @Override
    protected void initView(View view) {
        // Registered here and unregistered in onDestroyView, so showUser runs only while these
        // views exist.
        EventBus.getDefault().register(this);
        tvName = view.findViewById(R.id.tv_user_name);
        tvMobile = view.findViewById(R.id.tv_user_mobile);
        tvCompany = view.findViewById(R.id.tv_user_company);
        ivHead = view.findViewById(R.id.iv_user_head);
        tvSystem = view.findViewById(R.id.tv_user_system);
        // The cached values fill the header at once, before any UserInfoEvent arrives.
        tvName.setText(SpManager.getName());
        tvMobile.setText(SpManager.getLoginMobile());
        tvCompany.setText(SpManager.getBName());

        // Matisse is started from the fragment, so its result returns to this fragment's
        // onActivityResult; at most one image can be chosen.
        ivHead.setOnClickListener(v -> Matisse.from(this)
                .choose(MimeType.ofImage())
                .maxSelectable(1)
                .forResult(REQUEST_CODE_HEAD));
        tvMobile.setOnClickListener(v -> changePhone());
        view.findViewById(R.id.tv_user_switch).setOnClickListener(v -> getCompanys());
        View account = view.findViewById(R.id.tv_user_account);
        // The authority check runs once per view creation. A change of authorities only shows when
        // the view is rebuilt, as after the company switch restarts MainActivity.
        account.setVisibility(AuthorityManager.hasAuth(AuthorityManager.AUTH_ACCOUNT) ? View.VISIBLE : View.GONE);
        account.setOnClickListener(v -> AccountActivity.start(getContext()));
        // sysMenuJson stays null until sysColumnList answers, but the entry is hidden until then,
        // so a visible entry always passes a filled menu.
        tvSystem.setOnClickListener(v -> SystemManagerActivity.start(getContext(), sysMenuJson));
        View flow = view.findViewById(R.id.tv_user_flow);
        flow.setVisibility(AuthorityManager.hasAuth(AuthorityManager.AUTH_FLOW_MANAGER) ? View.VISIBLE : View.GONE);
        flow.setOnClickListener(v -> FlowManagerActivity.start(getContext()));
        view.findViewById(R.id.tv_user_advice).setOnClickListener(v -> AdviceListActivity.start(getContext()));
        view.findViewById(R.id.tv_user_help).setOnClickListener(v -> UserHelpActivity.start(getContext()));
        view.findViewById(R.id.tv_user_mail).setOnClickListener(v -> MailListActivity.launch(getContext()));
        view.findViewById(R.id.tv_user_share).setOnClickListener(v -> {
            WxComponent.getApi(getContext());
            // The popup is anchored at the bottom of the fragment's root view and is given the
            // stored avatar.
            new ShareUserPopupwindow(getContext(), SpManager.getHead()).showAtLocation(view, Gravity.BOTTOM, 0, 0);
        });
        view.findViewById(R.id.tv_user_quit).setOnClickListener(v -> {
            // Stored user data is cleared before the log-in screen starts, and QuitEvent is posted
            // last for other subscribers.
            SpManager.clearUserInfo();
            LoginActivity.launch(getContext());
            EventBus.getDefault().post(new QuitEvent());
        });
        // The request is issued on every view creation, so the system entry is re-checked whenever
        // the view is rebuilt.
        getSysMenu();
    }

    /** System management is shown only to a user whom the server gives a system menu. */
    private void getSysMenu() {
        // The entry is hidden before the request. If the request fails or the flag is not "1", it
        // stays hidden.
        tvSystem.setVisibility(View.GONE);
        UserSubscibe.sysColumnList(BSubscribe.getMap(), new OnCallbackListener<SystemManagerBean>() {
            @Override
            public void onSuccess(SystemManagerBean data) {
                if ("1".equals(data.getIsSysMenu())) {
                    // The whole answer is kept as a JSON string so it can be handed to
                    // SystemManagerActivity.
                    sysMenuJson = new Gson().toJson(data);
                    tvSystem.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
            }
        });
    }

    private void changePhone() {
        // The dialog limits the entry to 11 characters, uses the phone keypad, and starts with the
        // number currently shown.
        new EditDialog.Builder(getContext())
                .setTitle("更换手机号")
                .setLengh(11)
                .setHint("请输入新手机号")
                .setInput(InputType.TYPE_CLASS_PHONE)
                .setEdit(tvMobile.getText().toString())
                .setSureClick(s -> {
                    // Exactly 11 characters are required; a 10-digit entry gets a toast and
                    // nothing is sent.
                    if (s.length() != 11) {
                        IToast.show("请输入11位手机号");
                        return;
                    }
                    HashMap<String, String> map = BSubscribe.getMap();
                    map.put("mobiletelephone", s);
                    UserSubscibe.updatePhone(map, new OnCallbackListener<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse data) {
                            // Only after the server accepts is the new number stored under
                            // "mobile_" and shown. A failure leaves both the stored and the shown
                            // number unchanged.
                            SpManager.putString("mobile_", s);
                            tvMobile.setText(s);
                            IToast.show("修改成功");
                        }

                        @Override
                        public void onFault(int errorCode, String errorMsg) {
                            IToast.show(errorMsg);
                        }
                    });
                })
                .create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (requestCode == REQUEST_CODE_HEAD && resultCode == Activity.RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);
            // Only the first picked path is used, and an empty result does nothing.
            if (paths.size() > 0) {
                upHead(new File(paths.get(0)));
            }
        }
    }

    private void upHead(File file) {
        // Works in two steps: the file is uploaded as the form part "file", which answers with a
        // list of stored paths, and the first path is then sent to changeHead as "pic".
        CommonSubscribe.upPic("file", file, new ListNewObserver.OnnListString() {
            @Override
            public void onSuccess(List<String> list) {
                // An empty or missing upload answer ends the chain silently, with no toast.
                if (list == null || list.isEmpty()) return;
                HashMap<String, String> map = BSubscribe.getMap();
                map.put("pic", list.get(0));
                UserSubscibe.changeHead(map, new OnCallbackListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        // The stored avatar is the OSS prefix joined with the returned path; for
                        // example, prefix "P/" and path "a.jpg" give "P/a.jpg". showHead reads it
                        // back through SpManager.getHead.
                        SpManager.putString("head_", SpManager.getOSS() + list.get(0));
                        showHead();
                        IToast.show("头像修改成功");
                    }

                    @Override
                    public void onFault(int errorCode, String errorMsg) {
                        IToast.show(errorMsg);
                    }
                });
            }

            @Override
            public void onFault(int errorNo, String strMessage) {
                IToast.show(strMessage);
            }
        });
    }

    /** Loaded for this fragment, so the loader's own fragment is not one of the home screen's tabs. */
    private void showHead() {
        // A failed load falls back to the default profile picture.
        Glide.with(this).load(SpManager.getHead()).apply(RequestOptions.errorOf(R.mipmap.userprofile)).into(ivHead);
    }

    /** The companies the user belongs to; picking another logs in to it again. */
    private void getCompanys() {
        UserSubscibe.getEnterBranchBusinessList(BSubscribe.getMap(), new OnCallbackListener<CompanysBean>() {
            @Override
            public void onSuccess(CompanysBean data) {
                // Each choice calls reLogin with that company's branch_business_id; nothing
                // switches until one is picked.
                new CustomSelectDialog<CompanysBean.DataBean>(getContext(), false, "切换企业", data.getData(),
                        bean -> reLogin(bean.getBranch_business_id())).show();
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                IToast.show(errorMsg);
            }
        });
    }

    /** The same checks as the log-in screen: an expired merchant stops here. */
    private void reLogin(String businessId) {
        // A fresh parameter map from BSubscribe, with the chosen company added as "business_id".
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("business_id", businessId);
        UserSubscibe.crmReLogin(map, new OnCallbackListener<PhoneLoginBean>() {
            @Override
            public void onSuccess(PhoneLoginBean bean) {
                // The login answer is stored before the expiry check, so it is saved even when the
                // merchant has expired and the switch stops at the dialog.
                SpManager.savePhoneLogin(bean);
                if (bean.getExpire() == 1) {
                    new MySureDialog.Builder(getContext())
                            .setTitle("商户已到期，请联系cav负责人")
                            .create().show();
                    return;
                }
                // Authorities are fetched only for a merchant that has not expired, and they are
                // saved before MainActivity restarts.
                UserSubscibe.getUserAuthority(BSubscribe.getMap(), new OnCallbackListener<AuthorityBean>() {
                    @Override
                    public void onSuccess(AuthorityBean authorityBean) {
                        SpManager.saveAuthority(authorityBean.getData());
                        IToast.show("切换成功");
                        // MainActivity is launched with 3 and the current activity is finished.
                        // The home screen and this fragment are rebuilt, so they read the new
                        // company's stored data and authorities.
                        MainActivity.launch(getActivity(), 3);
                        getActivity().finish();
                    }

                    @Override
                    public void onFault(int errorCode, String errorMsg) {
                        IToast.show(errorMsg);
                    }
                });
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                IToast.show(errorMsg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showUser(UserInfoEvent event) {
        // The text fields come from the event, but the avatar is loaded from SpManager.getHead,
        // and only when the user has a picture.
        UserInfoBean user = event.getUserInfoBean();
        tvName.setText(user.getPerson_name());
        tvMobile.setText(user.getMobiletelephone());
        tvCompany.setText(user.getBusinessName());
        if (!TextUtils.isEmpty(user.getPic())) {
            showHead();
        }
    }

    @Override
    public void onDestroyView() {
        // Matches the registration in initView; without it, a destroyed view would still receive
        // UserInfoEvent.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
