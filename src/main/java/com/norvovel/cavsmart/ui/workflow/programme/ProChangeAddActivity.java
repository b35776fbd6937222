/*
 * Builds the "new" form for a change workflow tied to a customer and, optionally, one of that
 * customer's quotations, then submits it as a flow. The customer arrives either from the launching
 * intent or from the customer picker via onActivityResult. Either way getProgramme loads the
 * customer's quotations into programmeList, and the quotation dialog can open only once that list
 * is loaded. The picked quotation is held in proBean, and clearCustomInfo drops it whenever the
 * customer changes. submit sends customer, quotation, content, images, readers and steps in one
 * map, and runs only after uploadBefore has checked the required fields.
 */
package com.norvovel.cavsmart.ui.workflow.programme;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.AuthorityManager;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.CustomerListBean;
import com.norvovel.cavsmart.bean.ProgrammeListBean;
import com.norvovel.cavsmart.bean.event.RefreshFlowListEvent;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.FlowSubscribe;
import com.norvovel.cavsmart.ui.common.SelectCustomActivity;
import com.norvovel.cavsmart.ui.workflow.base.WorkFlowAddActivity;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.Lazy;
import com.norvovel.cavsmart.view.ProgrammeSelectDialog;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProChangeAddActivity extends WorkFlowAddActivity implements ProgrammeSelectDialog.OnSelectListener {


    /**
     * Opens the form with no customer, so the user must pick one before the checks in uploadBefore
     * can pass.
     */
    public static void launch(Context context, String onlyone){
        Intent intent = new Intent(context, ProChangeAddActivity.class);
        intent.putExtra("onlyone",onlyone);
        context.startActivity(intent);
    }

    /**
     * Opens the form with the customer already chosen: onCreate reads customerId to load
     * quotations and shows cusInfo as the customer line.
     */
    public static void launch(Context context,String onlyone,String customerId,String cusInfo){
        Intent intent = new Intent(context, ProChangeAddActivity.class);
        intent.putExtra("customerId",customerId);
        intent.putExtra("onlyone",onlyone);
        intent.putExtra("customerShow",cusInfo);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_senceadd_custome_info)
    TextView tvSenceaddCustomeInfo;
    @BindView(R.id.tv_senceadd_custome_add)
    TextView tvSenceaddCustomeAdd;
    @BindView(R.id.tv_senceadd_custome_bjd)
    TextView tvCustomeBjd;
    @BindView(R.id.tv_senceadd_custome_xq)
    TextView tvCustomeAddBjd;//添加报价单
    @BindView(R.id.ll_signing_bjd)
    LinearLayout llBJD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentWithTitle("新增", R.layout.a_prochange_add);
        super.onCreate(savedInstanceState);
        // A preset customer loads its quotations at once, so the quotation row and dialog work
        // without visiting the picker.
        customerId = getIntent().getStringExtra("customerId");
        if (!TextUtils.isEmpty(customerId)) getProgramme(customerId);
        String cusInfo = getIntent().getStringExtra("customerShow");
        // The add-customer view is hidden only when display text was passed, so a customerId alone
        // still shows it.
        if (!TextUtils.isEmpty(cusInfo)){
            tvSenceaddCustomeInfo.setText(cusInfo);
            tvSenceaddCustomeAdd.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean uploadBefore() {
        if (TextUtils.isEmpty(customerId)){
            IToast.show("请填写客户");
            return false;
        }
        if (TextUtils.isEmpty(getContent())){
            IToast.show("请填写工作内容");
            return false;
        }
        if (shmens.size() == 0){
            IToast.show("请选择经办人");
            return false;
        }
        return true;
    }

    @Override
    protected void submit() {
        HashMap<String,String> map = BSubscribe.getMap();
        // Sends an empty string instead of omitting the key when no quotation was chosen.
        map.put("dealProgrammeId",proBean == null? "" : proBean.getProgramme_id());
        map.put("workContent_img",pics.toString());
        map.put("customerId",customerId);
        map.put("onlyone",onlyone);
        map.put("workContent",getContent());
        // The readers key is added only when persionIds has content, so an empty reader list
        // leaves it out of the request.
        if (!TextUtils.isEmpty(persionIds))
            map.put("workflowReaders",persionIds.toString());
        // The handler steps go as one JSON string of the whole shmens list.
        map.put("stepDefines",new Gson().toJson(shmens));

        FlowSubscribe.saveFlow(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onFault(int code, String errMsg) {
                // On failure the loading indicator is hidden but the screen stays open, so the
                // user can submit again.
                IToast.show(errMsg);
                hideLoading();
            }

            @Override
            public void onSuccess(BaseResponse bean) {
                IToast.show(bean.getMsg());
                hideLoading();
                // Posting the refresh event after finish lets flow list screens reload and show
                // the new entry.
                finish();
                EventBus.getDefault().post(new RefreshFlowListEvent());
            }
        });
    }


    /**
     * Request code for the customer picker. onActivityResult accepts a result only for this code
     * together with result code 201.
     */
    public static final int A_CODE = 1024;
    String customerId;
    @OnClick({R.id.tv_senceadd_custome_info, R.id.tv_senceadd_custome_add,R.id.tv_senceadd_custome_bjd,R.id.tv_senceadd_custome_xq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The customer line and the add view both open the picker, so either can change the
            // customer.
            case R.id.tv_senceadd_custome_info:
            case R.id.tv_senceadd_custome_add:
                SelectCustomActivity.launchForSelect(getContext(), A_CODE);
                break;
            case R.id.tv_senceadd_custome_bjd:
                showProDialog();
                break;
            case R.id.tv_senceadd_custome_xq:
                // Once a quotation is chosen, this view opens its details. Before that it opens
                // the selection dialog instead.
                if (proBean != null) {
                        Lazy.getProgrammeIdAndOpen(proBean.getProgramme_id(), proBean.getProgramme_name(), getContext());
                }else showProDialog();
                break;
        }
    }

    /**
     * The quotation currently chosen for this flow. It is null until the dialog returns one, and
     * it is reset whenever the customer changes.
     */
    ProgrammeListBean.ProgrammeBean proBean;
    ProgrammeSelectDialog proDialog;
    List<ProgrammeListBean.ProgrammeBean>programmeList;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 201 && requestCode == A_CODE&&data!=null) {
            // The chosen customer comes back as a serializable extra under "c".
            CustomerListBean.CustomerDraftList customer = (CustomerListBean.CustomerDraftList) data.getSerializableExtra("c");
            customerId = customer.getCustomer_id();
            getProgramme(customer.getCustomer_id());
            // Any quotation picked for the previous customer is dropped, so a quotation from
            // another customer can never be submitted.
            clearCustomInfo();
            StringBuilder sb = new StringBuilder();
            sb.append(customer.getCustomer_name());
            if (!TextUtils.isEmpty(customer.getConstruction_district())) {
                sb.append("/");
                sb.append(customer.getConstruction_district());
            }
            // Restricted customers (state "潜在" or hide flag 1) show only name and district unless
            // the user holds authority "46" or the customer's authority is "Y".
            if (customer.getCustomer_state_name().equals("潜在") || customer.getHide_customer_tel() == 1) {
                //无权限时不显示地址和电话
                if (!AuthorityManager.hasAuth("46") && !customer.getAuthority().equals("Y")) {
                    tvSenceaddCustomeInfo.setText(sb.toString());
                    tvSenceaddCustomeAdd.setVisibility(View.GONE);
                    // Early return stops address and phone from being added. With name A, district
                    // B, address C and phone D, the line reads "A/B" here, otherwise "A/B/C/D".
                    return;
                }
            }
            // Each optional part is added with a "/" separator only when it is non-empty, so
            // missing fields leave no empty slots.
            if (!TextUtils.isEmpty(customer.getCustomer_add())) {
                sb.append("/");
                sb.append(customer.getCustomer_add());
            }
            if (!TextUtils.isEmpty(customer.getCustomer_tel())) {
                sb.append("/");
                sb.append(customer.getCustomer_tel());
            }
            tvSenceaddCustomeInfo.setText(sb.toString());
            tvSenceaddCustomeAdd.setVisibility(View.GONE);

        }
    }

    /**
     * Resets the quotation labels to the "select a quotation" state that selectProgramme replaces
     * with the name and "详情".
     */
    private void clearCustomInfo() {
        proBean = null;
        tvCustomeBjd.setText("");
        tvCustomeAddBjd.setText("请选择报价单");
    }

    /**
     * An empty programmeState requests quotations in any state. An earlier programmeList is
     * dropped first, so a failure shows its message and leaves no other customer's list.
     */
    private void getProgramme(String cid){
        programmeList = null;
        HashMap<String, String> map =  BSubscribe.getMap();
        map.put("customerId",cid);
        map.put("programmeState","");
        FlowSubscribe.selProgrammeByContract(map, new OnCallbackListener<ProgrammeListBean>() {
            @Override
            public void onFault(int code, String errMsg) {
                IToast.show(errMsg);
            }

            @Override
            public void onSuccess(ProgrammeListBean bean) {
                // The quotation row is shown only when the customer has at least one quotation; an
                // empty result hides the row.
                if (bean.getProgrammeList() != null && bean.getProgrammeList().size()>0) {
                    // programmeList stays null when the result is empty, which makes showProDialog
                    // a no-op for customers without quotations.
                    programmeList = bean.getProgrammeList();
                    llBJD.setVisibility(View.VISIBLE);
                }else llBJD.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void selectProgramme(ProgrammeListBean.ProgrammeBean bean) {
        if (bean != null){
            proBean = bean;
            tvCustomeBjd.setText(bean.getProgramme_name());
            tvCustomeAddBjd.setText("详情");
        }else clearCustomInfo();
    }

    private void showProDialog(){
        // Does nothing until a non-empty quotation list has loaded for the current customer.
        if (programmeList == null)return;
        // The dialog is built once and reused, but it gets the current list before each show, so a
        // changed customer's quotations appear.
        if (proDialog == null){
            proDialog = new ProgrammeSelectDialog(getContext(),this);
        }
        proDialog.setData(programmeList);
        proDialog.show();
    }
}
