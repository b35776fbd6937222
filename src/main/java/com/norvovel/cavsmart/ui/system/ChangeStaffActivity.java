/*
 * Edit screen for an existing staff member's record. onCreate reads the user and person ids from
 * the launching Intent, then getData fetches the department and role list, and only when that
 * succeeds does getUser_2 load the staff record into the form, because its department-name lookup
 * walks that list. The sex and employment toggles, the department/role dialog and textWatcher each
 * update fields that saveUser reads when the submit button is tapped. Unless a password field is
 * edited, saveUser resends the stored password rather than anything built from the visible text.
 */
package com.norvovel.cavsmart.ui.system;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.DepartBean;
import com.norvovel.cavsmart.bean.StaffInfoBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.UserSubscibe;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.StrFormat;
import com.norvovel.cavsmart.view.DepAndRoleDialog;

import java.util.HashMap;
import java.util.List;

public class ChangeStaffActivity extends BaseActivity {


    @BindView(R.id.et_addstaff_name)
    EditText etAddstaffName;
    @BindView(R.id.et_addstaff_phone)
    EditText etAddstaffPhone;
    @BindView(R.id.et_addstaff_login)
    EditText etAddstaffLogin;
    @BindView(R.id.et_addstaff_psd)
    EditText etAddstaffPsd;
    @BindView(R.id.et_addstaff_psdagain)
    EditText etAddstaffPsdagain;
    @BindView(R.id.tv_addstaff_post)
    TextView tvAddstaffPost;
    @BindView(R.id.tv_addstaff_man)
    TextView tvAddstaffMan;
    @BindView(R.id.tv_addstaff_men)
    TextView tvAddstaffMen;
    @BindView(R.id.tv_addstaff_zaizhi)
    TextView tvAddstaffZaizhi;
    @BindView(R.id.tv_addstaff_jianzhi)
    TextView tvAddstaffJianzhi;

    /**
     * Copied from the loaded staff record and sent back unchanged by saveUser.
     */
    String user_role_middle;

    /**
     * Both flags hold "Y" or "N". sex "Y" checks tvAddstaffMan and "N" checks tvAddstaffMen;
     * dismissionFlag "Y" checks tvAddstaffJianzhi and "N" checks tvAddstaffZaizhi. These defaults
     * apply until getUser_2 overwrites them.
     */
    String sex = "Y";
    String dismissionFlag = "Y";

    /**
     * Built on the first tap of the post field and reused afterwards, so it keeps the department
     * list it was given at that moment.
     */
    DepAndRoleDialog dialog;
    /**
     * Null until deptAndRoleList succeeds; while null, tapping the post field does nothing.
     */
    List<DepartBean.DepListBean> depListBeans;
    /**
     * Set from the loaded record or from a dialog choice; saveUser refuses to submit while either
     * depId or roleId is empty.
     */
    String depId;
    String roleId;
    /*人员id*/
    String persionId;
    /*用户id*/
    String userId;
    /*用户密码*/
    String userPassword;
    String roleName;

    /**
     * The extra keys written here must match the keys onCreate reads back.
     */
    public static void start(Context context, String userId, String persionId) {
        Intent intent = new Intent(context, ChangeStaffActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("persionId", persionId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, since binding looks the views up by id.
        setContentWithTitle("员工信息", R.layout.a_addstaff);
        ButterKnife.bind(this);
        userId = getIntent().getStringExtra("userId");
        persionId = getIntent().getStringExtra("persionId");
        // The network callbacks run later, after both watchers are attached, so the placeholder
        // passwords set in getUser_2 pass through textWatcher, which ignores that exact value.
        getData();
        etAddstaffPsd.addTextChangedListener(textWatcher);
        etAddstaffPsdagain.addTextChangedListener(textWatcher);

    }

    /**
     * Expects depListBeans to be loaded already, which is why it is only called from getData's
     * success callback.
     */
    void getUser_2() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("user_id", userId);
        UserSubscibe.getUserData(map, new OnCallbackListener<StaffInfoBean>() {
            @Override
            public void onSuccess(StaffInfoBean staffInfoBean) {
                user_role_middle = staffInfoBean.getUserRoleMiddle().getUser_role_middle();
                etAddstaffLogin.setText(staffInfoBean.getBRightUser().getUser_id());
                etAddstaffName.setText(staffInfoBean.getBRightUser().getPerson_name());
                etAddstaffPhone.setText(staffInfoBean.getBRightPerson().getMobiletelephone());
                // Both password fields get the same nine-character placeholder, so they pass
                // saveUser's 6–18 length check and its match check without showing the stored
                // password.
                etAddstaffPsd.setText("789789789");
                etAddstaffPsdagain.setText("789789789");
                userPassword = staffInfoBean.getBRightUser().getUser_password();
                roleName = staffInfoBean.getBRightUser().getRole_name();
                // Linear scan for the department whose id matches the record's. A later match
                // overwrites an earlier one, and with no match the label begins with "-".
                String depName = "";
                for (DepartBean.DepListBean depListBean : depListBeans) {
                    if (depListBean.getDep_id().equals(staffInfoBean.getBRightUser().getDep_id())) {
                        depName = depListBean.getDep_name();
                    }
                }
                tvAddstaffPost.setText(depName + "-" + staffInfoBean.getBRightUser().getRole_name());
                depId = staffInfoBean.getBRightUser().getDep_id();
                roleId = staffInfoBean.getBRightUser().getRole_id();
                sex = staffInfoBean.getBRightPerson().getSex();
                dismissionFlag = staffInfoBean.getBRightPerson().getDimission_flag();
                if (sex.equals("Y")) {
                    setCheck(tvAddstaffMan, true);
                    setCheck(tvAddstaffMen, false);
                } else {
                    setCheck(tvAddstaffMan, false);
                    setCheck(tvAddstaffMen, true);
                }
                if (dismissionFlag.equals("Y")) {
                    setCheck(tvAddstaffJianzhi, true);
                    setCheck(tvAddstaffZaizhi, false);
                } else {
                    setCheck(tvAddstaffJianzhi, false);
                    setCheck(tvAddstaffZaizhi, true);
                }
            }

            // Failures are ignored: the form keeps its empty fields and default toggles.
            @Override
            public void onFault(int code, String msg) {
            }
        });
    }

    @OnClick({R.id.tv_addstaff_post, R.id.tv_addstaff_man, R.id.tv_addstaff_men, R.id.tv_addstaff_zaizhi, R.id.tv_addstaff_jianzhi, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_addstaff_post:
                // The dialog's callback stores the chosen ids on the activity itself, because the
                // parameter names shadow the fields.
                if (depListBeans != null) {
                    if (dialog == null) {
                        dialog = new DepAndRoleDialog(getContext(), depListBeans, new DepAndRoleDialog.OnSelectListener() {
                            @Override
                            public void selectData(String depId, String depName, String roleId, String roleName) {
                                tvAddstaffPost.setText(depName + "-" + roleName);
                                ChangeStaffActivity.this.depId = depId;
                                ChangeStaffActivity.this.roleId = roleId;
                            }
                        });
                    }
                    dialog.show();
                }
                break;
            case R.id.tv_addstaff_man:
                sex = "Y";
                setCheck(tvAddstaffMan, true);
                setCheck(tvAddstaffMen, false);
                break;
            case R.id.tv_addstaff_men:
                sex = "N";
                setCheck(tvAddstaffMan, false);
                setCheck(tvAddstaffMen, true);
                break;
            case R.id.tv_addstaff_zaizhi:
                dismissionFlag = "N";
                setCheck(tvAddstaffZaizhi, true);
                setCheck(tvAddstaffJianzhi, false);
                break;
            case R.id.tv_addstaff_jianzhi:
                dismissionFlag = "Y";
                setCheck(tvAddstaffZaizhi, false);
                setCheck(tvAddstaffJianzhi, true);
                break;

            case R.id.bt_submit:
                saveUser();
                break;
        }
    }

    /**
     * Shows the checked or unchecked icon at the left of the text and switches the text colour.
     * setBounds is needed because setCompoundDrawables draws nothing for a drawable without
     * bounds.
     */
    void setCheck(TextView textView, boolean ischeck) {
        Drawable drawable = getResources().getDrawable(ischeck ? R.mipmap.xzbq : R.mipmap.wxzbq);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
        textView.setTextColor(getResources().getColor(ischeck ? R.color.theme_color : R.color.black2));
    }

    /**
     * The checks run in a fixed order; the first failure shows a toast and returns, so nothing is
     * sent until all of them pass.
     */
    void saveUser() {
        if (etAddstaffLogin.getText().length() == 0) {
            IToast.show("请填写员工登录账号");
            return;
        }
        if (etAddstaffName.getText().length() == 0) {
            IToast.show("请填写员工姓名");
            return;
        }
        if (etAddstaffPhone.getText().length() == 0) {
            IToast.show("请填写员工手机号");
            return;
        }
        if (TextUtils.isEmpty(depId) || TextUtils.isEmpty(roleId)) {
            IToast.show("请填写员工部门和岗位");
            return;
        }
        // Accepts 6 to 18 characters inclusive; for example, the nine-character placeholder
        // passes.
        if (etAddstaffPsd.getText().length() < 6 || etAddstaffPsd.length() > 18) {
            IToast.show("请填写6-18位密码");
            return;
        }
        // Both entries are trimmed before comparing, so leading or trailing spaces do not cause a
        // mismatch.
        if (!etAddstaffPsd.getText().toString().trim().equals(etAddstaffPsdagain.getText().toString().trim())) {
            IToast.show("两次密码填写不一致");
            return;
        }

        HashMap<String, String> map = BSubscribe.getMap();
        // "N" together with person_id marks this as a save of an existing record, not a new one.
        map.put("newCreateFlag", "N");
        map.put("person_name", etAddstaffName.getText().toString());
        map.put("mobiletelephone", etAddstaffPhone.getText().toString());
        map.put("sex", sex);
        map.put("dep_id", depId);
        map.put("dimission_flag", dismissionFlag);
        map.put("person_id", persionId);
        map.put("user_role_middle", user_role_middle);
        map.put("role_id", roleId);
        // userPassword becomes null only after textWatcher fires. Only then is the typed text
        // trimmed and passed through StrFormat.getPassword; otherwise the value loaded from the
        // server is sent as is.
        if (userPassword == null) {
            map.put("user_password", StrFormat.getPassword(etAddstaffPsd.getText().toString().trim(), 1024));
        } else {
            map.put("user_password", userPassword);
        }
        // The login id comes from the editable field, not from the userId extra.
        map.put("user_id", etAddstaffLogin.getText().toString());
        UserSubscibe.saveUser(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse s) {
                IToast.show(s.getMsg());
                // The screen closes only on success; on failure it stays open and shows the server
                // message.
                finish();
            }

            @Override
            public void onFault(int code, String msg) {
                IToast.show(msg);
            }
        });
    }


    /**
     * First step of loading: the department and role list must arrive before getUser_2 runs.
     */
    void getData() {
        HashMap<String, String> map = BSubscribe.getMap();
        UserSubscibe.deptAndRoleList(map, new OnCallbackListener<DepartBean>() {
            @Override
            public void onSuccess(DepartBean s) {
                depListBeans = s.getDepList();
                getUser_2();
            }

            @Override
            public void onFault(int code, String msg) {

            }
        });
    }

    /**
     * On the first user edit of either password field, both are cleared and the stored password
     * is dropped, forcing a full re-entry. The watcher then detaches itself, so later edits keep
     * what was typed.
     */
    TextWatcher textWatcher = new TextWatcher() {
        // Text length captured before each change, so afterTextChanged can spot a deletion by
        // comparing lengths.
        int before;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            before = s.toString().length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Deletions, or any non-empty text other than the placeholder, trigger the reset. The
            // placeholder setText itself leaves it alone.
            if (s.toString().length() < before || (s.length() > 0 && !s.toString().equals("789789789"))) {
                etAddstaffPsd.setText("");
                etAddstaffPsdagain.setText("");
                userPassword = null;
                // The watcher is removed from both fields, so the clears above and later typing do
                // not trigger it again.
                etAddstaffPsd.removeTextChangedListener(textWatcher);
                etAddstaffPsdagain.removeTextChangedListener(textWatcher);
            }
        }
    };
}
