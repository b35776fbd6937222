/*
 * Shows a signing workflow's details and, at the confirm step, lets a permitted user edit a
 * confirmed copy of the signing data and send it with their approval. showView receives the
 * workflow bean and fills a read-only block from its extract. It fills a second, confirmed block
 * either from a stored confirmation (setSureData) or from a copy of the original values
 * (copySureData). The commission staff list addPersion is shared by reference with SelectPAdapter,
 * and selection events, price dialogs and delete clicks all change that list in place. isSubSure
 * decides whether beforeSubmit builds the two JSON strings that finishFlow then adds to the
 * approval request, so beforeSubmit must run first for those strings to be set.
 */
package com.norvovel.cavsmart.ui.workflow.paySuccess;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.AuthorityManager;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.JsonTempBean;
import com.norvovel.cavsmart.bean.NewPersionBean;
import com.norvovel.cavsmart.bean.SigningSureBean;
import com.norvovel.cavsmart.bean.SystemListBean;
import com.norvovel.cavsmart.bean.WorkflowDefineBean;
import com.norvovel.cavsmart.bean.event.RefreshFlowListEvent;
import com.norvovel.cavsmart.bean.event.SelectPersionEvent;
import com.norvovel.cavsmart.bean.event.SelectSystemEvent;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.FlowSubscribe;
import com.norvovel.cavsmart.ui.common.SelectAllPersionActivity;
import com.norvovel.cavsmart.ui.common.SelectSystemActivity;
import com.norvovel.cavsmart.ui.customer.CustomerInfoActivity;
import com.norvovel.cavsmart.ui.workflow.base.WorkFLowShowActivity;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.Lazy;
import com.norvovel.cavsmart.utils.TimeFormat;
import com.norvovel.cavsmart.view.CalendarNoRangeDialog;
import com.norvovel.cavsmart.view.InputNumberDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SigningShowActivity extends WorkFLowShowActivity {
    /**
     * Request code sent to both selection screens and checked against incoming events, so that
     * selection events meant for other screens are ignored here.
     */
    public static final int A_CODE = 1022;
    @BindView(R.id.tv_senceadd_custome_info)
    TextView tvSenceaddCustomeInfo;
    @BindView(R.id.ll_signing_bjd)
    LinearLayout llSigningBjd;
    @BindView(R.id.tv_senceadd_custome_bjd)
    TextView tvSenceaddCustomeBjd;
    @BindView(R.id.ll_signing_cname)
    LinearLayout llSigningCname;
    @BindView(R.id.tv_signing_cname)
    TextView tvSigningCname;
    @BindView(R.id.ll_signing_caddress)
    LinearLayout llSigningCaddress;
    @BindView(R.id.tv_signing_caddress)
    TextView tvSigningCaddress;
    @BindView(R.id.tv_signing_qysystem)
    TextView tvSigningQysystem;
    @BindView(R.id.tv_signing_oriprice)
    TextView tvSigningOriprice;
    @BindView(R.id.tv_signing_lastprice)
    TextView tvSigningLastprice;
    @BindView(R.id.tv_signing_qydate)
    TextView tvSigningQydate;
    @BindView(R.id.tv_signing_selprice)
    TextView tvSigningSelprice;
    @BindView(R.id.tv_signing_getmoneyway)
    TextView tvSigningGetmoneyway;
    @BindView(R.id.tv_signing_getmoneynum)
    TextView tvSigningGetmoneynum;
    @BindView(R.id.tv_signing_getmoneydate)
    TextView tvSigningGetmoneydate;
    @BindView(R.id.tv_signing_introducer)
    TextView tvSigningIntroducer;
    @BindView(R.id.tv_signing_introducerprice)
    TextView tvSigningIntroducerprice;
    @BindView(R.id.tv_signing_yqdate)
    TextView tvSigningYqdate;
    @BindView(R.id.tv_signing_logindate)
    TextView tvSigningLogindate;
    @BindView(R.id.recycler_signing_tc)
    RecyclerView recyclerSigningTc;
    @BindView(R.id.tv_signing_addtc)
    TextView tvAddTc;
    @BindView(R.id.ll_ticheng)
    LinearLayout llTicheng;
    @BindView(R.id.ll_ticheng_change)
    LinearLayout llTichengChange;
    @BindView(R.id.tv_signing_copy)
    TextView tvCopy;
    /**
     * True only at flowState 1 when the change-confirm flag is "Y" and the user holds auth
     * "10301". It enables the confirmed fields and, through SelectPAdapter, lets commission rows
     * be priced and deleted.
     */
    boolean isEditable;
    /**
     * Whether the submission carries confirmed JSON. showView sets it, clears it again when no
     * confirmation is stored yet, and the copy button sets it back.
     */
    boolean isSubSure;
    /**
     * Filled in showView and sent as the customer id inside the confirmed parameters.
     */
    String customerId;

    @BindView(R.id.tv_signing_cname_sure)
    TextView tvCustome;
    @BindView(R.id.tv_signing_caddress_sure)
    TextView tvAddress;
    @BindView(R.id.tv_signing_qysystem_sure)
    TextView tvSigningQysystemSure;
    @BindView(R.id.et_signing_oriprice_sure)
    EditText etSigningOripriceSure;
    @BindView(R.id.et_signing_lastprice_sure)
    EditText etSigningLastpriceSure;
    @BindView(R.id.tv_signing_qydate_sure)
    TextView tvSigningQydateSure;
    @BindView(R.id.tv_signing_selprice_sure)
    EditText etSigningSelZhekouSure;
    @BindView(R.id.tv_signing_getmoneyway_sure)
    EditText etSigningGetmoneywaySure;
    @BindView(R.id.et_signing_getmoneynum_sure)
    EditText etSigningGetmoneynumSure;
    @BindView(R.id.tv_signing_getmoneydate_sure)
    TextView tvSigningGetmoneydateSure;
    @BindView(R.id.tv_signing_introducer_sure)
    EditText etSigningIntroducerSure;
    @BindView(R.id.et_signing_introducerprice_sure)
    EditText etSigningIntroducerpriceSure;
    @BindView(R.id.tv_signing_yqdate_sure)
    TextView tvSigningYqdateSure;
    @BindView(R.id.tv_signing_logindate_sure)
    TextView tvSigningLogindeteSure;
    @BindView(R.id.recycler_signing_tc_sure)
    RecyclerView recyclerSigningTcSure;
    @BindView(R.id.tv_deltitle)
    TextView tvDeltitle;
    @BindView(R.id.ll_toplist)
    LinearLayout llTop;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_zk)
    TextView tvZk;
    @BindView(R.id.tv_suretitle)
    TextView tvSureTitle;
    @BindView(R.id.tv_signing_recordlist)
    TextView tvRecordList;

    /**
     * Commission staff shown in the confirmed block. It is null until setSureData or copySureData
     * creates it, and the same list object is held by tcAdapter.
     */
    List<NewPersionBean.PersonListBean.PerListBean> addPersion;
    SelectPAdapter tcAdapter;

    /**
     * Comma-joined system ids for the confirmed block, kept apart from the shown names so that
     * only ids are submitted.
     */
    String sysId;


    /**
     * Puts the define id and the onlyone flag in the intent extras. Neither extra is read in this
     * class itself.
     */
    public static void launch(Context context, String flowDefineId, String onlyOne) {
        Intent intent = new Intent(context, SigningShowActivity.class);
        intent.putExtra("defineId", flowDefineId);
        intent.putExtra("onlyone", onlyOne);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is passed before super.onCreate runs. Both lists then get vertical layout
        // managers, which they need before showView gives them adapters.
        setContentWithTitle("详情", R.layout.a_signing_show);
        super.onCreate(savedInstanceState);
        recyclerSigningTcSure.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerSigningTc.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

    /**
     * Fills the confirmed block from an already stored confirmation. A null bean returns at once,
     * leaving the fields, addPersion and tcAdapter exactly as they were.
     */
    public void setSureData(SigningSureBean bean) {
        if (bean == null) return;
        //设置参数
        tvCustome.setText(bean.getCustomerName());
        tvAddress.setText(bean.getCustomerAdd());
        tvSigningQysystemSure.setText(bean.getSysName());
        // Objects.toString with a null default keeps sysId null when the bean has no system id,
        // instead of turning it into the text "null".
        sysId = Objects.toString(bean.getSysId(), null);
        etSigningOripriceSure.setText(bean.getTotalMoney());
        etSigningLastpriceSure.setText(String.valueOf(bean.getTurnover()));
        tvSigningQydateSure.setText(bean.getSigningTime());
        etSigningSelZhekouSure.setText(bean.getSaleDiscount());
        etSigningGetmoneywaySure.setText(bean.getFirstReceivablesMode());
        etSigningGetmoneynumSure.setText(String.valueOf(bean.getFirstReceivablesMoney()));
        tvSigningGetmoneydateSure.setText(bean.getFirstReceivablesTime());
        etSigningIntroducerSure.setText(bean.getIntroducer());
        etSigningIntroducerpriceSure.setText(bean.getIntroducerExtract());
        tvSigningYqdateSure.setText(bean.getAppointmentPaymentTime());
        tvSigningLogindeteSure.setText(bean.getRegistrationTime());

        // A fresh list is built on each call, and a new adapter wraps it, so the adapter and
        // addPersion always point at the same object.
        addPersion = new ArrayList<>();
        //添加提成人员
        if (bean.getSaleExtractList() != null) {
            for (int m = 0; m < bean.getSaleExtractList().size(); m++) {
                // Each stored commission entry is copied into a person bean made from the staff
                // name, staff id and extract amount.
                addPersion.add(new NewPersionBean.PersonListBean.PerListBean(bean.getSaleExtractList().get(m).getStaffName(), bean.getSaleExtractList().get(m).getStaffId(), bean.getSaleExtractList().get(m).getIntroducerExtract()));
            }
        }
        tcAdapter = new SelectPAdapter(addPersion);
        recyclerSigningTcSure.setAdapter(tcAdapter);
    }

    /**
     * Prefills the confirmed block with the original extract values, so the confirmer starts from
     * what was submitted. There is no null check here, so both bean and bean.getExtract() must be
     * non-null.
     */
    public void copySureData(WorkflowDefineBean.WorkFlow bean) {
        //设置参数
        tvCustome.setText(bean.getCustomerName());
        tvAddress.setText(bean.getCustomerAdd());
        tvSigningQysystemSure.setText(bean.getExtract().getSysName());
        sysId = bean.getExtract().getSysId();
        etSigningOripriceSure.setText(bean.getExtract().getTotalMoney());
        etSigningLastpriceSure.setText(String.valueOf(bean.getExtract().getTurnover()));
        tvSigningQydateSure.setText(bean.getExtract().getSigningTime());
        etSigningSelZhekouSure.setText(bean.getExtract().getSaleDiscount());
        etSigningGetmoneywaySure.setText(bean.getExtract().getFirstReceivablesMode());
        etSigningGetmoneynumSure.setText(String.valueOf(bean.getExtract().getFirstReceivablesMoney()));
        tvSigningGetmoneydateSure.setText(bean.getExtract().getFirstReceivablesTime());
        etSigningIntroducerSure.setText(bean.getExtract().getIntroducer());
        etSigningIntroducerpriceSure.setText(bean.getExtract().getIntroducerExtract());
        tvSigningYqdateSure.setText(bean.getExtract().getAppointmentPaymentTime());
        tvSigningLogindeteSure.setText(bean.getExtract().getRegistrationTime());

        // Same list-and-adapter pairing as in setSureData, built here from the original sale
        // extract list.
        addPersion = new ArrayList<>();
        //添加提成人员
        if (bean.getExtract().getSaleExtractList() != null) {
            for (int m = 0; m < bean.getExtract().getSaleExtractList().size(); m++) {
                addPersion.add(new NewPersionBean.PersonListBean.PerListBean(bean.getExtract().getSaleExtractList().get(m).getStaffName(), bean.getExtract().getSaleExtractList().get(m).getStaffId(), bean.getExtract().getSaleExtractList().get(m).getIntroducerExtract()));
            }
        }
        tcAdapter = new SelectPAdapter(addPersion);
        recyclerSigningTcSure.setAdapter(tcAdapter);
    }

    /**
     * Enables or disables every confirmed-block field together and shows tvDeltitle only when
     * editing is allowed. Commission rows do not use this; they read isEditable themselves when
     * bound.
     */
    public void setEditable(boolean b) {
        tvCustome.setEnabled(b);
        tvAddress.setEnabled(b);
        tvSigningQysystemSure.setEnabled(b);
        etSigningOripriceSure.setEnabled(b);
        etSigningLastpriceSure.setEnabled(b);
        tvSigningQydateSure.setEnabled(b);
        etSigningSelZhekouSure.setEnabled(b);
        etSigningGetmoneywaySure.setEnabled(b);
        etSigningGetmoneynumSure.setEnabled(b);
        tvSigningGetmoneydateSure.setEnabled(b);
        etSigningIntroducerSure.setEnabled(b);
        etSigningIntroducerpriceSure.setEnabled(b);
        tvSigningYqdateSure.setEnabled(b);
        tvSigningLogindeteSure.setEnabled(b);
        tvDeltitle.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showView(WorkflowDefineBean bean) {
        // The method fills the header rows, decides who may edit, fills the confirmed block from
        // one of two sources, fills the original block and finally sets the visibility of the
        // commission sections. isEditable is set before either confirmed-block filler creates
        // SelectPAdapter, because its rows read that flag when bound.
        WorkflowDefineBean.WorkFlow workflow = bean.getBean();
        SigningSureBean sigingSureist = bean.getBean().getSigingSureist();
        tvSenceaddCustomeInfo.setText(workflow.getCustomerInfo());
        tvSenceaddCustomeInfo.setOnClickListener(view -> {
            //客户资料页面
            if ("Y".equals(workflow.getIsSeeCustomer())) {
                CustomerInfoActivity.start(getContext(), workflow.getCustomerId());
            }
        });
        // The quote row is hidden when there is no deal programme name, and shown with a link that
        // opens it otherwise.
        if (TextUtils.isEmpty(workflow.getDealProgrammeName())) {
            llSigningBjd.setVisibility(View.GONE);
        } else {
            llSigningBjd.setVisibility(View.VISIBLE);
            tvSenceaddCustomeBjd.setText(workflow.getDealProgrammeName());
            tvSenceaddCustomeBjd.setOnClickListener(view -> {
                Lazy.getProgrammeIdAndOpen(workflow.getDealProgrammeId(), workflow.getDealProgrammeName(), getContext());
            });
        }
        //是否确认数据 editText状态
        if (flowState == 1 && workflow.getIsChangeConfirm().equals("Y")) {
            if (AuthorityManager.hasAuth("10301")) {
                isEditable = true;
                isSubSure = true;
                tvAddTc.setVisibility(View.VISIBLE);

            } else {
                isEditable = false;
                isSubSure = false;
                tvAddTc.setVisibility(View.GONE);
            }
        } else {
            isEditable = false;
            isSubSure = false;
            tvAddTc.setVisibility(View.GONE);
        }
        setEditable(isEditable);

        // With no stored confirmation, the confirmed block starts as a copy of the original and
        // isSubSure is forced off even for an editor. Nothing confirmed is sent until the copy
        // button is tapped. With a stored confirmation, isSubSure keeps the value set above, so an
        // editor resubmits the stored values as edited.
        if (TextUtils.isEmpty(workflow.getConfirmExtractJson())) {
            isSubSure = false;
            //先初始化基本数据
            copySureData(workflow);
            llTop.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
            // The tvZk label follows llTop: "收起" while the original block is open and "展开" while
            // it is collapsed. The tv_zk click handler keeps the two in step.
            tvZk.setText("收起");
            if (isEditable) {
                tvSureTitle.setVisibility(View.VISIBLE);
                tvCopy.setVisibility(View.VISIBLE);
            }else {
                tvSureTitle.setVisibility(View.GONE);
                tvCopy.setVisibility(View.GONE);
            }
        } else {
            //显示确定的数据
            setSureData(sigingSureist);

            tvCopy.setVisibility(View.GONE);
            tvSureTitle.setVisibility(View.VISIBLE);
            tvZk.setText("展开");
            llTop.setVisibility(View.GONE);
            llBottom.setVisibility(View.VISIBLE);
            // The payment record entry appears only for users with auth "10301".
            if (AuthorityManager.hasAuth("10301")) {
                tvRecordList.setVisibility(View.VISIBLE);
            } else {
                tvRecordList.setVisibility(View.GONE);
            }
        }

        customerId = workflow.getCustomerId();
        //显示工作流信息
        tvSigningCname.setText(workflow.getCustomerName());
        tvSigningCaddress.setText(workflow.getCustomerAdd());
        tvSigningQysystem.setText(workflow.getExtract().getSysName());
        tvSigningOriprice.setText(workflow.getExtract().getTotalMoney());
        tvSigningLastprice.setText(String.valueOf(workflow.getExtract().getTurnover()));
        tvSigningQydate.setText(workflow.getExtract().getSigningTime());
        tvSigningSelprice.setText(workflow.getExtract().getSaleDiscount());
        tvSigningGetmoneyway.setText(workflow.getExtract().getFirstReceivablesMode());
        tvSigningGetmoneynum.setText(String.valueOf(workflow.getExtract().getFirstReceivablesMoney()));
        tvSigningGetmoneydate.setText(workflow.getExtract().getFirstReceivablesTime());
        tvSigningIntroducer.setText(workflow.getExtract().getIntroducer());
        tvSigningIntroducerprice.setText(workflow.getExtract().getIntroducerExtract());
        tvSigningYqdate.setText(workflow.getExtract().getAppointmentPaymentTime());
        tvSigningLogindate.setText(workflow.getExtract().getRegistrationTime());
        //添加提成人员
        recyclerSigningTc.setAdapter(new OrigAdapter(workflow.getExtract().getSaleExtractList()));
        // initList runs last because it depends on addPersion, which one of the two branches above
        // has just rebuilt.
        initList();
    }

    /**
     * Shows or hides both commission sections together, based only on the confirmed list. The
     * sections are hidden when that list is null or empty, even if the original list has entries.
     */
    void initList() {
        if (addPersion == null || addPersion.size() == 0) {
            llTicheng.setVisibility(View.GONE);
            llTichengChange.setVisibility(View.GONE);
        } else {
            //显示提成人员
            llTicheng.setVisibility(View.VISIBLE);
            llTichengChange.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Joins the selected person ids with commas, for example ids 7 and 9 give "7,9". It returns an
     * empty string for a null or empty list, and the result tells the selection screen who is
     * already chosen.
     */
    private String getPersionIds() {
        if (addPersion == null || addPersion.size() == 0) return "";
        StringBuilder ids = new StringBuilder();
        for (int j = 0; j < addPersion.size(); j++) {
            if (j != 0) {
                ids.append(",");
            }
            ids.append(addPersion.get(j).getPerson_id());
        }
        return ids.toString();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void selectedPersion(SelectPersionEvent event) {
        // Only events carrying this screen's request code are handled.
        if (event.getType() != A_CODE) return;
        List<NewPersionBean.PersonListBean.PerListBean> newList = new ArrayList<>();
        if (event.getSelectP() != null) {
            for (NewPersionBean.PersonListBean.PerListBean per : event.getSelectP()) {
                int isContain = isContain(per);
                if (isContain == -1) {
                    //新添加人员
                    newList.add(per);
                } else {
                    ILog.test(per.getPersonName() + "  " + addPersion.get(isContain) + "  --  " + isContain);
                    //添加已存在人员
                    newList.add(addPersion.get(isContain));
                }
            }
        }
        ILog.test(newList);
        // The list is cleared and refilled rather than replaced, because tcAdapter holds this same
        // object. When addPersion is still null nothing is applied, but initList still runs.
        if (addPersion != null) {
            addPersion.clear();
            addPersion.addAll(newList);
            tcAdapter.notifyDataSetChanged();
        }
        initList();
    }

    /**
     * 返回该提成人员在已选列表中的位置，不存在时返回-1
     */
    int isContain(NewPersionBean.PersonListBean.PerListBean newPer) {
        if (addPersion != null && addPersion.size() > 0) {
            for (int m = 0; m < addPersion.size(); m++) {
                if (addPersion.get(m).getPerson_id().equals(newPer.getPerson_id())) {
                    //包含
                    return m;
                }
            }
        }
        return -1;
    }


    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void selectedSys(SelectSystemEvent event) {
        if (event.getTime() != A_CODE) return;
        List<SystemListBean.DataBean.PmBean> selectP = event.getSelectP();
        if (selectP == null || selectP.size() == 0) {
            sysId = "";
            tvSigningQysystemSure.setText("");
            return;
        }

        StringBuilder ids = new StringBuilder();
        StringBuilder names = new StringBuilder();
        // Ids and names are joined in the same order, so two systems with ids 3 and 5 named X and
        // Y give sysId "3,5" and the text "X,Y".
        for (int i = 0; i < selectP.size(); i++) {
            if (i != 0) {
                ids.append(",");
                names.append(",");
            }
            ids.append(selectP.get(i).getProduct_manager_id());
            names.append(selectP.get(i).getProduct_manager_name());
        }
        // sysId is also filled with the shown system when the confirmed block is filled, so a
        // confirmer who does not pick again submits that system.
        sysId = ids.toString();
        tvSigningQysystemSure.setText(names);
    }

    @Override
    public boolean beforeSubmit() {
        // When no confirmed data is being sent, it returns true at once and the submission goes on
        // without building any JSON.
        if (!isSubSure) return true;
        List<JsonTempBean.AddSelPeople> list = new ArrayList<>();
        if (addPersion != null && addPersion.size() > 0) {
            for (int m = 0; m < addPersion.size(); m++) {
                // The first person with no price stops the submission with a toast naming them,
                // and false is returned so nothing is sent.
                if (TextUtils.isEmpty(addPersion.get(m).getPrice())) {
                    IToast.show("请填写" + addPersion.get(m).getPerson_name() + "的提成");
                    return false;
                }
                list.add(new JsonTempBean.AddSelPeople(addPersion.get(m).getPerson_id(), addPersion.get(m).getPerson_name(), addPersion.get(m).getPrice()));
            }
            // jsonAddpersion is assigned only when at least one commission person exists. With an
            // empty list it keeps whatever value it already held.
            jsonAddpersion = new Gson().toJson(list);
            ILog.d(ILog.json(jsonAddpersion));
        }

        // Every value is read from the views at submit time, so typed edits and dialog or picker
        // results are all captured. The system comes from sysId instead of the shown names.
        JsonTempBean.QYOtherParams aparams = new JsonTempBean.QYOtherParams();
        aparams.setCustomerId(customerId);
        aparams.setAppointmentPaymentTime(tvSigningYqdateSure.getText().toString());
        aparams.setFirstReceivablesMode(etSigningGetmoneywaySure.getText().toString());
        aparams.setFirstReceivablesMoney(etSigningGetmoneynumSure.getText().toString());
        aparams.setFirstReceivablesTime(tvSigningGetmoneydateSure.getText().toString());
        aparams.setIntroducer(etSigningIntroducerSure.getText().toString());
        aparams.setIntroducerExtract(etSigningIntroducerpriceSure.getText().toString());
        aparams.setRegistrationTime(tvSigningLogindeteSure.getText().toString());
        aparams.setSaleDiscount(etSigningSelZhekouSure.getText().toString());
        aparams.setSigningTime(tvSigningQydateSure.getText().toString());
        aparams.setSysId(sysId);
        aparams.setTotalMoney(etSigningOripriceSure.getText().toString());
        aparams.setTurnover(etSigningLastpriceSure.getText().toString());
        jsonOtherParams = new Gson().toJson(aparams);

        ILog.d(ILog.json(jsonOtherParams));
        return true;
    }

    /**
     * Both strings are written by beforeSubmit and read by finishFlow, so they hold whatever the
     * last beforeSubmit call produced.
     */
    String jsonAddpersion;
    String jsonOtherParams;

    @Override
    public void finishFlow(String fileUrl) {
        // Builds the approval request. A non-empty opinion gets a trailing space, so "ok" is sent
        // as "ok "; an empty one stays "". workflowReaders is always sent empty.
        String content = etWorkflowContent.getText().toString();
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("defineId", defineId);
        map.put("imgUrl", fileUrl);
        map.put("recordReaders", etWorkflowContent.getUserIdString());
        map.put("approvalOpinion", content.length() == 0 ? "" : content + " ");
        map.put("workflowReaders", "");
        // The two confirmed JSON fields are added only while isSubSure is set, which matches the
        // condition under which beforeSubmit built them.
        if (isSubSure) {
            //特殊流程
            map.put("confirmExtractJson", jsonOtherParams);
            map.put("confirmSaleExtractJson", jsonAddpersion);
        }
        FlowSubscribe.approvalAgreel(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // On success, it shows the server message and posts RefreshFlowListEvent so list
                // screens can reload, then closes this screen.
                IToast.show(response.getMsg());
                hideLoading();

                EventBus.getDefault().post(new RefreshFlowListEvent());
                finish();
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                // On failure, it shows the error and hides loading but keeps the screen open, so
                // the user can try again.
                IToast.show(errorMsg);
                hideLoading();
            }
        });
    }


    @Override
    @OnClick({R.id.tv_signing_getmoneydate_sure, R.id.tv_signing_qysystem_sure, R.id.
            tv_signing_qydate_sure, R.id.tv_signing_yqdate_sure, R.id.tv_signing_copy, R.id.tv_signing_addtc, R.id.tv_zk,
            R.id.tv_signing_recordlist})
    public void onViewClicked(View view) {
        // The three date fields share one handler: the calendar opens at the date currently in the
        // tapped field and writes the chosen date back into that same field.
        switch (view.getId()) {
            case R.id.tv_signing_getmoneydate_sure:
            case R.id.tv_signing_qydate_sure:
            case R.id.tv_signing_yqdate_sure:
                //时间选择
                TextView tv = (TextView) view;
                new CalendarNoRangeDialog(getContext(), TimeFormat.getCalendar((String) tv.getText()), calendar -> {
                    tv.setText(TimeFormat.getData(calendar));
                }).show();
                break;
            case R.id.tv_signing_qysystem_sure:
                //选择系统
                SelectSystemActivity.launch(getContext(), A_CODE, sysId);
                break;
            case R.id.tv_signing_addtc:
                //选择提成人员
                SelectAllPersionActivity.launch(getContext(), A_CODE, getPersionIds(), 200);
                break;
            case R.id.tv_signing_copy:
                // Switches to sending confirmed data. The original block collapses, the confirmed
                // block shows, and the copy button hides. The confirmed fields already hold the
                // values copySureData copied in.
                isSubSure = true;
                llBottom.setVisibility(View.VISIBLE);
                llTop.setVisibility(View.GONE);
                tvZk.setText("展开");
                tvCopy.setVisibility(View.GONE);
                if (AuthorityManager.hasAuth("10301")) {
                    tvRecordList.setVisibility(View.VISIBLE);
                } else {
                    tvRecordList.setVisibility(View.GONE);
                }
                //显示确定数据
                break;
            case R.id.tv_zk:
                // This toggles only the original block; llBottom is left as it is.
                if (llTop.getVisibility() == View.VISIBLE) {
                    llTop.setVisibility(View.GONE);
                    tvZk.setText("展开");
                } else {
                    llTop.setVisibility(View.VISIBLE);
                    tvZk.setText("收起");
                }
                break;
            case R.id.tv_signing_recordlist:
                //收款记录
                PayRecordListActivity.start(getContext(), defineId, isEditable);
                break;
        }
    }


    /**
     * Read-only rows for the original commission list: prices are disabled and the delete control
     * is hidden. A null list yields zero rows.
     */
    class OrigAdapter extends RecyclerView.Adapter<OrigAdapter.SelectPHolder> {
        List<WorkflowDefineBean.WorkFlow.ExtractBean.SaleExtractListBean> perListBeans;

        public OrigAdapter(List<WorkflowDefineBean.WorkFlow.ExtractBean.SaleExtractListBean> perListBeans) {
            this.perListBeans = perListBeans;
        }

        @NonNull
        @Override
        public SelectPHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SelectPHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_signingtc, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SelectPHolder holder, int position) {
            holder.setData(perListBeans.get(position));
        }

        @Override
        public int getItemCount() {
            return perListBeans == null ? 0 : perListBeans.size();
        }

        class SelectPHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvPrice;
            RelativeLayout rlDelete;

            public SelectPHolder(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_grid);
                tvPrice = itemView.findViewById(R.id.tv_grid2);
                rlDelete = itemView.findViewById(R.id.rl_delete);
            }

            public void setData(WorkflowDefineBean.WorkFlow.ExtractBean.SaleExtractListBean bean) {
                tvName.setText(bean.getStaffName());
                tvPrice.setText(bean.getIntroducerExtract());
                tvPrice.setEnabled(false);
                rlDelete.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Editable rows over the same list object as addPersion. Price edits and deletions therefore
     * change the list that beforeSubmit validates and serializes.
     */
    class SelectPAdapter extends RecyclerView.Adapter<SelectPAdapter.SelectPHolder> {
        List<NewPersionBean.PersonListBean.PerListBean> perListBeans;

        public SelectPAdapter(List<NewPersionBean.PersonListBean.PerListBean> perListBeans) {
            this.perListBeans = perListBeans;
        }

        @NonNull
        @Override
        public SelectPHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SelectPHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_signingtc, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SelectPHolder holder, int position) {
            holder.setData(perListBeans.get(position), position);
        }

        @Override
        public int getItemCount() {
            return perListBeans == null ? 0 : perListBeans.size();
        }

        class SelectPHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvPrice;
            RelativeLayout rlDelete;

            public SelectPHolder(@NonNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_grid);
                tvPrice = itemView.findViewById(R.id.tv_grid2);
                rlDelete = itemView.findViewById(R.id.rl_delete);
            }

            public void setData(NewPersionBean.PersonListBean.PerListBean bean, int position) {
                tvName.setText(bean.getPerson_name());
                tvPrice.setText(bean.getPrice());
                // Whether a row can be edited or deleted is read from isEditable each time the row
                // is bound.
                tvPrice.setEnabled(isEditable);
                rlDelete.setVisibility(isEditable ? View.VISIBLE : View.GONE);

                tvPrice.setOnClickListener(view -> {
                    //输入提成价格
                    new InputNumberDialog.Builder(itemView.getContext()).setNum(tvPrice.getText().toString())
                            .setTitle("请输入提成价格").setSureClick(text -> {
                        tvPrice.setText(text);
                        perListBeans.get(position).setPrice(text);
                    }).create().show();
                });
                rlDelete.setOnClickListener(view -> {
                    // Removes the entry at the bound position and redraws all rows. initList then
                    // hides both sections once the list becomes empty.
                    perListBeans.remove(position);
                    notifyDataSetChanged();
                    initList();
                });
            }
        }
    }


}
