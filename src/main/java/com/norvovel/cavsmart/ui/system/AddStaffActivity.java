/*
 * Screen for adding a staff account. On creation it requests the department and role list. A
 * dialog built from that list lets the user pick a department and post, while two pairs of text
 * views toggle the sex and zaizhi flags. On submit it validates the form and sends a parameter map
 * through UserSubscibe.saveUser. The fields sex, zaizhi, depId, roleId and depListBeans are shared
 * state: callbacks and click handlers write them, and saveUser reads them. The post picker opens
 * only after getData has succeeded, and saveUser refuses to submit until a post has been picked.
 */
package com.norvovel.cavsmart.ui.system;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.UserSubscibe;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.StrFormat;
import com.norvovel.cavsmart.view.DepAndRoleDialog;

import java.util.HashMap;
import java.util.List;

public class AddStaffActivity extends BaseActivity {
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
     * These defaults are what gets sent if the user never taps either toggle pair.
     */
    String sex = "Y";//性别 Y 男 N 女
    String zaizhi = "N";//Y 在职 N 兼职
    /**
     * Both stay null until the dialog's selectData callback fills them; saveUser rejects the form
     * while either is null or empty.
     */
    String depId,roleId;
    /**
     * Built on the first tap of the post field from the list held at that moment, then reused for
     * every later tap.
     */
    DepAndRoleDialog dialog;
    public static void start(Context mContext) {
        mContext.startActivity(new Intent(mContext, AddStaffActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("员工信息", R.layout.a_addstaff);
        ButterKnife.bind(this);
        getData();
    }

    /**
     * Marks a toggle as selected or not by swapping its left compound drawable and its text color.
     * setBounds is required because setCompoundDrawables draws nothing for a drawable with empty
     * bounds.
     */
    void setCheck(TextView tv, boolean isCheck) {
        Drawable drawable = getResources().getDrawable(isCheck ? R.mipmap.xzbq : R.mipmap.wxzbq);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
        tv.setTextColor(getResources().getColor(isCheck ? R.color.theme_color : R.color.black2));
    }

    /**
     * 添加员工
     */
    void saveUser() {
        // Checks run in order, and the first failure shows its toast and returns, so only one
        // message appears per tap. The name limit counts raw characters, spaces included.
        if(etAddstaffLogin.getText().length()==0){
            IToast.show("请填写员工登录账号");
            return;
        }
        if(etAddstaffName.getText().length()==0){
            IToast.show("请填写员工姓名");
            return;
        }
        if(etAddstaffName.getText().length()>30){
            IToast.show("员工姓名太长");
            return;
        }
        if(etAddstaffPhone.getText().length()==0){
            IToast.show("请填写员工手机号");
            return;
        }
        if(TextUtils.isEmpty(depId)||TextUtils.isEmpty(roleId)){
            IToast.show("请填写员工部门和岗位");
            return;
        }
        // Length is checked on the untrimmed text, but the comparison and the sent value use
        // trimmed text. For example, "abc123 " has length 7 and passes, and "abc123" is what gets
        // compared and sent.
        if(etAddstaffPsd.getText().length()<6||etAddstaffPsd.getText().length()>18){
            IToast.show("请填写6-18位密码");
            return;
        }
        if(!etAddstaffPsd.getText().toString().trim().equals(etAddstaffPsdagain.getText().toString().trim())){
            IToast.show("两次密码填写不一致");
            return;
        }
        // Starts from the map BSubscribe.getMap returns and adds the new-user fields to it.
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("newCreateFlag","Y");
        map.put("person_name",etAddstaffName.getText().toString());
        map.put("mobiletelephone",etAddstaffPhone.getText().toString());
        map.put("sex", sex);
        map.put("dep_id", depId);
        map.put("dimission_flag",zaizhi);//是否是在职 Y 是 N 否
        map.put("role_id", roleId);
        // The map carries what StrFormat.getPassword returns for the trimmed password, not the
        // field's raw text.
        map.put("user_password", StrFormat.getPassword(etAddstaffPsd.getText().toString().trim(), 1024));//密码
        map.put("user_id", etAddstaffLogin.getText().toString());//登录账号
        // On success the screen closes. On failure the server's message is shown and the form
        // stays filled, so the user can retry.
        UserSubscibe.saveUser(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                IToast.show("添加成功");
                finish();
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                IToast.show(errorMsg);
            }
        });
    }
    /**
     * Null until getData's success callback assigns it; while null, taps on the post field do
     * nothing.
     */
    List<DepartBean.DepListBean>depListBeans;
    /**
     * 获取部门岗位
     */
    void getData() {
        HashMap<String, String> map = BSubscribe.getMap();
        UserSubscibe.deptAndRoleList(map, new OnCallbackListener<DepartBean>() {
            @Override
            public void onSuccess(DepartBean departBean) {
                depListBeans=departBean.getDepList();
            }

            // A failure is ignored, which leaves depListBeans null, so the post picker cannot open
            // in this screen instance.
            @Override
            public void onFault(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * One handler serves every clickable view, dispatching on the view id.
     */
    @OnClick({R.id.tv_addstaff_post, R.id.bt_submit, R.id.tv_addstaff_man, R.id.tv_addstaff_men, R.id.tv_addstaff_zaizhi, R.id.tv_addstaff_jianzhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_addstaff_post:
                if(depListBeans!=null) {
                    if (dialog == null)
                        dialog = new DepAndRoleDialog(getContext(),depListBeans,new DepAndRoleDialog.OnSelectListener() {
                            @Override
                            public void selectData(String depId, String depText, String postId, String postText) {
                                // Shows department and post joined by a hyphen, for example
                                // "Sales" and "Clerk" give "Sales-Clerk".
                                tvAddstaffPost.setText(depText+"-"+postText);
                                AddStaffActivity.this.depId=depId;
                                roleId=postId;
                            }
                        });
                    dialog.show();
                }
                break;
            case R.id.tv_addstaff_man:
                // Each toggle pair acts like a radio group: the tap sets the flag, marks the
                // tapped view as selected and marks its partner as not selected.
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
                zaizhi = "Y";
                setCheck(tvAddstaffZaizhi, true);
                setCheck(tvAddstaffJianzhi, false);
                break;
            case R.id.tv_addstaff_jianzhi:
                zaizhi = "N";
                setCheck(tvAddstaffZaizhi, false);
                setCheck(tvAddstaffJianzhi, true);
                break;
            case R.id.bt_submit:
                saveUser();
                break;
        }
    }
}
