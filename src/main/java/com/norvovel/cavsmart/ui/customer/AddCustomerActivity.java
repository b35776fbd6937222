/*
 * Form screen that either creates a customer record or edits one, depending on whether a
 * JSON-encoded customer came in the launch intent. onCreate parses that JSON, binds the views and
 * calls init. init copies the record into the form, then starts four asynchronous lookups for
 * types, levels, needs and sources. Their results feed the pick-list dialogs and, in edit mode,
 * re-select the record's current entries. Picker callbacks and person-selection events write the
 * chosen ids into shared fields, and the submit button validates, optionally runs a server-side
 * phone check, and then sends an update or an add request.
 */
package com.norvovel.cavsmart.ui.customer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.CustomerFromBean;
import com.norvovel.cavsmart.bean.CustomerInfoBean;
import com.norvovel.cavsmart.bean.CustomerLevelBean;
import com.norvovel.cavsmart.bean.CustomerRequestBean;
import com.norvovel.cavsmart.bean.CustomerTypeBean;
import com.norvovel.cavsmart.bean.NewPersionBean;
import com.norvovel.cavsmart.bean.event.SelectPersionEvent;
import com.norvovel.cavsmart.bean.event.UpdateCustomerEvent;
import com.norvovel.cavsmart.interfaces.OnnShowListener;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.CustomerSubscribe;
import com.norvovel.cavsmart.ui.common.SelectAllPersionActivity;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.utils.StrFormat;
import com.norvovel.cavsmart.utils.TimeFormat;
import com.norvovel.cavsmart.view.CalendarNoRangeDialog;
import com.norvovel.cavsmart.view.CustomMutipleSelectDialog;
import com.norvovel.cavsmart.view.CustomSelectDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds all form state in instance fields: the bound views, the loaded pick lists, the current
 * selections and the comma-joined person ids that submit reads.
 */
public class AddCustomerActivity extends BaseActivity {

    @BindView(R.id.tv_customer_add_submit)
    TextView tvCustomerAddSubmit;
    @BindView(R.id.tv_customer_add_type)
    TextView tvCustomerAddType;
    @BindView(R.id.tv_customer_add_state)
    TextView tvCustomerAddState;
    @BindView(R.id.tv_customer_add_request)
    TextView tvCustomerAddRequest;
    @BindView(R.id.et_customer_add_requestcontent)
    EditText etCustomerAddRequestcontent;
    @BindView(R.id.ll_customer_add_requestc)
    LinearLayout llCustomerAddRequestc;
    @BindView(R.id.tv_customer_add_from)
    TextView tvCustomerAddFrom;
    @BindView(R.id.tv_customer_add_lever)
    TextView tvCustomerAddLever;
    @BindView(R.id.et_customer_add_name)
    EditText etCustomerAddName;
    @BindView(R.id.et_customer_add_phone)
    EditText etCustomerAddPhone;
    @BindView(R.id.et_customer_add_readphone)
    EditText etCustomerAddReadphone;
    @BindView(R.id.et_customer_add_qq)
    EditText etCustomerAddQq;
    @BindView(R.id.et_customer_add_wx)
    EditText etCustomerAddWx;
    @BindView(R.id.et_customer_add_email)
    EditText etCustomerAddEmail;
    @BindView(R.id.et_customer_add_workaddress)
    EditText etCustomerAddWorkaddress;
    @BindView(R.id.et_customer_add_address)
    EditText etCustomerAddAddress;
    @BindView(R.id.et_customer_add_chargeman)
    EditText etCustomerAddChargeman;
    @BindView(R.id.et_customer_add_chargephone)
    EditText etCustomerAddChargephone;
    @BindView(R.id.tv_customer_add_reception)
    TextView tvCustomerAddReception;
    @BindView(R.id.tv_customer_add_projecter)
    TextView tvCustomerAddProjecter;
    @BindView(R.id.tv_customer_add_technician)
    TextView tvCustomerAddTechnician;
    @BindView(R.id.tv_customer_add_signtime)
    TextView tvCustomerAddSigntime;
    @BindView(R.id.et_customer_add_intorducer)
    EditText etCustomerAddIntorducer;
    @BindView(R.id.et_customer_add_introducercompany)
    EditText etCustomerAddIntroducercompany;
    @BindView(R.id.et_customer_add_introducerphone)
    EditText etCustomerAddIntroducerphone;
    @BindView(R.id.et_customer_add_desiger)
    EditText etCustomerAddDesiger;
    @BindView(R.id.et_customer_add_designercompany)
    EditText etCustomerAddDesignercompany;
    @BindView(R.id.et_customer_add_designerphone)
    EditText etCustomerAddDesignerphone;
    /**
     * Despite its id, this is the free-text remarks field, capped at 500 characters in init and
     * sent under the key "remark".
     */
    @BindView(R.id.tv_customer_add_forget)
    EditText etCustomerAddForget;
    /**
     * These three views are shown only while the selected state is "成交" or "完工", the same two
     * states for which checkBeforeSubmit requires sign time, address and phone.
     */
    @BindView(R.id.tv_xx0)
    TextView tvXX0;
    @BindView(R.id.tv_xx1)
    TextView tvXX1;
    @BindView(R.id.tv_xx2)
    TextView tvXX2;
    @BindView(R.id.tv_customer_add_creator)
    TextView tvCustomerAddCreator;
    @BindView(R.id.tv_customer_add_receptiontime)
    TextView tvCustomerAddReceptiontime;
    @BindView(R.id.switch_custome_add_hide)
    Switch switchCustomeAddHide;
    @BindView(R.id.switch_custome_add_hidephone)
    Switch switchCustomeAddHidephone;
    @BindView(R.id.switch_custome_add_hidewh)
    Switch switchCustomeAddHidewh;

    /**
     * Each list stays null until its lookup in initData succeeds, and the matching click case does
     * nothing while it is null.
     */
    List<CustomerTypeBean.TypeBean> typeListBeans;
    List<CustomeState> stateListBeans;
    List<CustomerRequestBean.NeedBean> needListBeans;
    List<CustomerFromBean.LyBean> fromListBeans;
    List<CustomerLevelBean.LevelListBean> levelListBeans;
    /**
     * Non-null only when the activity was started with a JSON extra, and then it switches every
     * later step to edit mode: title, form prefill, selection matching, the phone check and the
     * update call.
     */
    CustomerInfoBean.CustomersBean customersBean;

    CustomerTypeBean.TypeBean selectType;//客户信息

    CustomerLevelBean.LevelListBean selectLevel;//客户级别
    CustomerFromBean.LyBean selectFrom;//客户来源
    CustomeState selectState;//客户状态
    /**
     * Comma-separated need type ids, such as "3,7", rebuilt either by the need dialog callback or,
     * in edit mode, by the need lookup.
     */
    StringBuilder selectNeed = new StringBuilder();

    /**
     * Dialogs are created lazily on first tap and reused after that, so each one keeps the list it
     * was built with.
     */
    CustomSelectDialog typeDialog;
    CustomSelectDialog stateDialog;
    CustomMutipleSelectDialog needDialog;
    CustomSelectDialog fromDialog;
    CustomSelectDialog levelDialog;
    CalendarNoRangeDialog signDialog;
    CalendarNoRangeDialog recepDialog;
    /**
     * A non-empty value means "其他" is among the selected needs; validation then requires the extra
     * text and submit sends it.
     */
    String otherNeedId;//客户其他需求的id

    /**
     * Comma-separated person ids, replaced whole by getNoticeMan, passed to the person picker on
     * launch and sent as-is on submit.
     */
    StringBuilder sbReceptId = new StringBuilder();//选中的内勤的id
    StringBuilder sbProjecterId = new StringBuilder();//选中的项目工程师的id
    StringBuilder sbTechnicianId = new StringBuilder();//选中的技术工程师的id

    /**
     * Opens the form in add mode, because no "json" extra is set.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AddCustomerActivity.class);
        context.startActivity(starter);
    }

    /**
     * Opens the form in edit mode; json must decode to CustomerInfoBean.CustomersBean, and a
     * successful update finishes with result code 200 for the caller's request.
     */
    public static void start(Activity context, String json, int request) {
        Intent starter = new Intent(context, AddCustomerActivity.class);
        starter.putExtra("json", json);
        context.startActivityForResult(starter, request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String json = getIntent().getStringExtra("json");
        String title = "新增客户";
        // A null or empty extra keeps the add title and leaves customersBean null.
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            customersBean = gson.fromJson(json, CustomerInfoBean.CustomersBean.class);
            title = "编辑";
        }

        setContentWithTitle(title, R.layout.a_customer_add);
        // Binding has to happen before init, because init and its helpers write straight into the
        // bound views.
        ButterKnife.bind(this);
        init();
    }

    @OnClick({R.id.tv_customer_add_type, R.id.tv_customer_add_state, R.id.tv_customer_add_request,
            R.id.tv_customer_add_from, R.id.tv_customer_add_lever, R.id.tv_customer_add_reception,
            R.id.tv_customer_add_receptiontime, R.id.tv_customer_add_projecter, R.id.tv_customer_add_technician,
            R.id.tv_customer_add_signtime, R.id.tv_customer_add_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_customer_add_submit:
                checkBeforeSubmit();
                break;
            case R.id.tv_customer_add_type:
                // Taps before the type list has loaded, or after its lookup failed, are ignored.
                if (typeListBeans != null) {
                    if (typeDialog == null) {
                        typeDialog = new CustomSelectDialog<>(getContext(), false,
                                "选择客户类型", typeListBeans, data -> {
                            selectType = data;
                            tvCustomerAddType.setText(data.show());
                        });
                    }
                    typeDialog.show();
                }
                break;
            case R.id.tv_customer_add_state:
                if (stateListBeans != null) {
                    if (stateDialog == null) {
                        stateDialog = new CustomSelectDialog<>(getContext(),
                                false, "选择客户状态", stateListBeans, data -> {
                            // The chosen state toggles the three marker views right away, using
                            // the same rule that initData applies to a loaded record.
                            selectState = data;
                            tvCustomerAddState.setText(data.show());
                            if (selectState.getName().equals("成交") || selectState.getName().equals("完工")) {
                                setViewsVisible(View.VISIBLE, tvXX0, tvXX1, tvXX2);
                            } else {
                                setViewsVisible(View.INVISIBLE, tvXX0, tvXX1, tvXX2);
                            }
                        });
                    }
                    stateDialog.show();
                }
                break;
            case R.id.tv_customer_add_request:
                if (needListBeans != null) {
                    if (needDialog == null) {
                        needDialog = new CustomMutipleSelectDialog<>(getContext(), "选择客户需求", needListBeans, data -> {
                            // A fresh builder is used so that each confirmation replaces the
                            // previous need ids rather than adding to them.
                            selectNeed = new StringBuilder();
                            StringBuilder sb = new StringBuilder();

                            // Builds the labels and the ids in parallel; picking "A" (id 3) and
                            // "其他" (id 7) gives label "A,其他", selectNeed "3,7" and otherNeedId
                            // "7".
                            for (int i = 0; i < data.size(); i++) {
                                if (i != 0) {
                                    sb.append(",");
                                    selectNeed.append(",");
                                }
                                if (data.get(i).getCustomer_need_type_name().equals("其他")) {
                                    otherNeedId = data.get(i).getCustomer_need_type_id();
                                }
                                sb.append(data.get(i).getCustomer_need_type_name());
                                selectNeed.append(data.get(i).getCustomer_need_type_id());
                            }
                            // If "其他" is absent, otherNeedId is cleared, so both the length check
                            // and the "qitaNeedRemarks" value are skipped.
                            if (sb.toString().contains("其他")) {
                                llCustomerAddRequestc.setVisibility(View.VISIBLE);
                            } else {
                                llCustomerAddRequestc.setVisibility(View.GONE);
                                otherNeedId = "";
                            }
                            tvCustomerAddRequest.setText(sb.toString());
                        });
                    }
                    needDialog.show();
                }
                break;
            case R.id.tv_customer_add_from:
                if (fromListBeans != null) {
                    if (fromDialog == null) {
                        fromDialog = new CustomSelectDialog<>(getContext(), false, "选择客户来源", fromListBeans, data -> {
                            selectFrom = data;
                            tvCustomerAddFrom.setText(data.show());
                        });
                    }
                    fromDialog.show();
                }
                break;
            case R.id.tv_customer_add_lever:
                if (levelListBeans != null) {
                    if (levelDialog == null) {
                        levelDialog = new CustomSelectDialog<>(getContext(), false, "选择客户级别", levelListBeans, data -> {
                            selectLevel = data;
                            tvCustomerAddLever.setText(data.show());
                        });
                    }
                    levelDialog.show();
                }
                break;
            case R.id.tv_customer_add_reception:
                // All three person pickers use request code 200; their picks come back as a
                // SelectPersionEvent whose type constant tells getNoticeMan which field to fill.
                SelectAllPersionActivity.launch(getContext(), RECEPTION, sbReceptId.toString(), 200);
                break;
            case R.id.tv_customer_add_projecter:
                SelectAllPersionActivity.launch(getContext(), PROJECTER, sbProjecterId.toString(), 200);
                break;
            case R.id.tv_customer_add_technician:
                SelectAllPersionActivity.launch(getContext(), TECHNICIAN, sbTechnicianId.toString(), 200);
                break;
            case R.id.tv_customer_add_signtime:
                if (signDialog == null) {
                    // The calendar opens at the current date, and the picked date is written as
                    // the text that submit later sends under "contract_date_str".
                    signDialog = new CalendarNoRangeDialog(getContext(), TimeFormat.getNowCalendar(), data -> {
                        tvCustomerAddSigntime.setText(TimeFormat.getData(data));
                    });
                }
                signDialog.show();
                break;
            case R.id.tv_customer_add_receptiontime:
                if (recepDialog == null) {
                    recepDialog = new CalendarNoRangeDialog(getContext(), TimeFormat.getNowCalendar(), data -> {
                        tvCustomerAddReceptiontime.setText(TimeFormat.getData(data));
                    });
                }
                recepDialog.show();
                break;
        }
    }

    void init() {
        // inputData runs first, so the form already shows the record's names and texts before the
        // lookups in initData resolve the matching objects.
        if (customersBean != null) {
            inputData();
        }

        // Caps typed input at 64 characters for names and contact handles, and at 300 for
        // addresses and companies.
        setEditTextLengthLimit(etCustomerAddName, 64);
        setEditTextLengthLimit(etCustomerAddQq, 64);
        setEditTextLengthLimit(etCustomerAddWx, 64);
        setEditTextLengthLimit(etCustomerAddEmail, 64);
        setEditTextLengthLimit(etCustomerAddAddress, 300);
        setEditTextLengthLimit(etCustomerAddWorkaddress, 300);
        setEditTextLengthLimit(etCustomerAddIntorducer, 64);
        setEditTextLengthLimit(etCustomerAddIntroducercompany, 300);
        setEditTextLengthLimit(etCustomerAddDesiger, 64);
        setEditTextLengthLimit(etCustomerAddDesignercompany, 300);
        setEditTextLengthLimit(etCustomerAddForget, 500);
        initData();
    }

    void inputData() {
        // A flag value of 1 turns the switch on; any other value leaves it off, and submit writes
        // the state back as "1" or "0".
        switchCustomeAddHide.setChecked(customersBean.getHide_customer()==1);
        switchCustomeAddHidephone.setChecked(customersBean.getHide_customer_tel() == 1);
        switchCustomeAddHidewh.setChecked(customersBean.getHide_customer_maintenance_record() == 1);
        // These builders start empty, so after this they hold exactly the record's stored ids
        // until a new person pick replaces them.
        sbReceptId.append(customersBean.getReceptionist_id());
        sbProjecterId.append(customersBean.getProgram_engineer_id());
        sbTechnicianId.append(customersBean.getTechnic_engineer_id());
        tvCustomerAddCreator.setText(customersBean.getInsert_person_name());
        tvCustomerAddState.setText(customersBean.getCustomer_state_name());
        tvCustomerAddType.setText(customersBean.getCustomer_type_name());
        tvCustomerAddRequest.setText(customersBean.getNeed_type_name());
        // The other-need panel opens only when the record has remark text; otherNeedId is set
        // separately, by the need lookup.
        if (!TextUtils.isEmpty(customersBean.getQitaNeedRemarks())) {
            etCustomerAddRequestcontent.setText(customersBean.getQitaNeedRemarks());
            llCustomerAddRequestc.setVisibility(View.VISIBLE);
        } else {
            llCustomerAddRequestc.setVisibility(View.GONE);
        }
        tvCustomerAddFrom.setText(customersBean.getLy_name());
        tvCustomerAddLever.setText(customersBean.getCustomerLevelName());
        etCustomerAddName.setText(customersBean.getCustomer_name());
        etCustomerAddPhone.setText(customersBean.getCustomer_tel());
        etCustomerAddReadphone.setText(customersBean.getCustomer_tel2());
        etCustomerAddQq.setText(customersBean.getQq());
        etCustomerAddWx.setText(customersBean.getWechar());
        etCustomerAddEmail.setText(customersBean.getCustomer_email());
        etCustomerAddWorkaddress.setText(customersBean.getConstruction_district());
        etCustomerAddAddress.setText(customersBean.getCustomer_add());
        etCustomerAddChargeman.setText(customersBean.getCustomer_contacts());
        etCustomerAddChargephone.setText(customersBean.getCustomer_contacts_tel());
        tvCustomerAddReception.setText(customersBean.getReceptionist_name());
        tvCustomerAddReceptiontime.setText(customersBean.getRecept_date_str());
        tvCustomerAddProjecter.setText(customersBean.getProgram_engineer_name());
        tvCustomerAddTechnician.setText(customersBean.getTechnic_engineer_name());
        tvCustomerAddSigntime.setText(customersBean.getContract_date_str());
        etCustomerAddIntorducer.setText(customersBean.getCustomer_introducer());
        etCustomerAddIntroducercompany.setText(customersBean.getCustomer_introducer_company());
        etCustomerAddIntroducerphone.setText(customersBean.getCustomer_introducer_contact());
        etCustomerAddDesiger.setText(customersBean.getCustomer_designer());
        etCustomerAddDesignercompany.setText(customersBean.getCustomer_designer_company());
        etCustomerAddDesignerphone.setText(customersBean.getCustomer_designer_contact());
        etCustomerAddForget.setText(customersBean.getRemarks());

    }

    /**
     * Builds the fixed state list, picks default or matching selections, then fires four
     * independent lookups whose callbacks may arrive in any order.
     */
    void initData() {
        if (customersBean == null) {
            tvCustomerAddCreator.setText(SpManager.getName());
        }

        // States are kept locally with ids "1" to "4" instead of being fetched from the server.
        stateListBeans = new ArrayList<>();
        stateListBeans.add(new CustomeState("潜在", "1"));
        stateListBeans.add(new CustomeState("闲置", "2"));
        stateListBeans.add(new CustomeState("成交", "3"));
        stateListBeans.add(new CustomeState("完工", "4"));

        if (customersBean != null) {
            // Matches the record's state id against the four local ids; when several entries
            // match, the last one wins, and the result drives the marker views.
            for (int i = 0; i < stateListBeans.size(); i++) {
                if (customersBean.getCustomer_state_id().equals(stateListBeans.get(i).getId())) {
                    selectState = stateListBeans.get(i);
                }
            }
            if (selectState.getName().equals("成交") || selectState.getName().equals("完工")) {
                setViewsVisible(View.VISIBLE, tvXX0, tvXX1, tvXX2);
            } else {
                setViewsVisible(View.INVISIBLE, tvXX0, tvXX1, tvXX2);
            }
        } else {
            // Add mode defaults to the first entry, "潜在", and shows it, so state is never left
            // unset for a new customer.
            selectState = stateListBeans.get(0);
            tvCustomerAddState.setText(selectState.getName());
        }

        CustomerSubscribe.getCustomerType(BSubscribe.getMap(), new OnCallbackListener<CustomerTypeBean>() {
            @Override
            public void onSuccess(CustomerTypeBean data) {
                typeListBeans = data.getParamCustomerTypeList();
                // An empty or missing list leaves selectType unset, and checkBeforeSubmit then
                // blocks with the type prompt.
                if (data.getParamCustomerTypeList() != null &&
                        data.getParamCustomerTypeList().size() > 0) {
                    // Edit mode only re-links the object, because inputData has already set the
                    // label; until this arrives, selectType stays null and submit is refused.
                    if (customersBean != null) {
                        for (int i = 0; i < typeListBeans.size(); i++) {
                            if (customersBean.getCustomer_type_id().equals(typeListBeans.get(i).getCustomer_type_id())) {
                                selectType = typeListBeans.get(i);
                            }
                        }
                    } else {
                        // Add mode preselects the first type and shows its name.
                        selectType = data.getParamCustomerTypeList().get(0);
                        tvCustomerAddType.setText(data.getParamCustomerTypeList().get(0).getCustomer_type_name());
                    }
                }
            }

            // Failures are ignored, which leaves the list null and the type dialog unreachable.
            @Override
            public void onFault(int errCode, String errMsg) {

            }
        });
        CustomerSubscribe.selCustomerLevel(BSubscribe.getMap(), new OnCallbackListener<CustomerLevelBean>() {
            @Override
            public void onSuccess(CustomerLevelBean data) {
                // Level has no default in add mode, so it can stay unselected and is then sent as
                // an empty "customerLevelId".
                levelListBeans = data.getLevelList();
                if (customersBean != null) {
                    for (int i = 0; i < levelListBeans.size(); i++) {
                        if (customersBean.getCustomerLevelId().equals(levelListBeans.get(i).getCustomerLevelId())) {
                            selectLevel = levelListBeans.get(i);
                        }
                    }
                }
            }

            @Override
            public void onFault(int errCode, String errMsg) {

            }
        });
        // In edit mode this rebuilds selectNeed from names, because the record carries the need
        // names but not their ids.
        CustomerSubscribe.selCustomerNeed(BSubscribe.getMap(), new OnCallbackListener<CustomerRequestBean>() {
            @Override
            public void onSuccess(CustomerRequestBean data) {
                needListBeans = data.getCustomerNeedList();
                if (customersBean != null) {
                    for (int i = 0; i < needListBeans.size(); i++) {
                        // Matches by substring of the stored name string; a stored "A,其他" adds the
                        // ids of the items named "A" and "其他", with commas only between entries.
                        if (customersBean.getNeed_type_name().contains(needListBeans.get(i).getCustomer_need_type_name())) {
                            if (selectNeed.length() > 0) {
                                selectNeed.append(",");
                            }
                            selectNeed.append(needListBeans.get(i).getCustomer_need_type_id());
                        }
                        // Sets otherNeedId only when the record's names include "其他", so the
                        // other-need validation and text apply to edited records as well.
                        if (customersBean.getNeed_type_name().contains("其他") && needListBeans.get(i).getCustomer_need_type_name().equals("其他")) {
                            otherNeedId = needListBeans.get(i).getCustomer_need_type_id();
                        }
                    }
                }
            }

            @Override
            public void onFault(int errCode, String errMsg) {

            }
        });
        // Same pattern as the type lookup: match the record's source id in edit mode, or preselect
        // and show the first source in add mode.
        CustomerSubscribe.selCustomerLys(BSubscribe.getMap(), new OnCallbackListener<CustomerFromBean>() {
            @Override
            public void onSuccess(CustomerFromBean data) {
                fromListBeans = data.getCustomerLyInfo();
                if (data.getCustomerLyInfo() != null &&
                        data.getCustomerLyInfo().size() > 0) {
                    if (customersBean != null) {
                        for (int i = 0; i < fromListBeans.size(); i++) {
                            if (customersBean.getLy_id().equals(fromListBeans.get(i).getLy_id())) {
                                selectFrom = fromListBeans.get(i);
                            }
                        }
                    } else {
                        selectFrom = data.getCustomerLyInfo().get(0);
                        tvCustomerAddFrom.setText(data.getCustomerLyInfo().get(0).getLy_name());
                    }
                }
            }

            @Override
            public void onFault(int errCode, String errMsg) {

            }
        });
    }

    /**
     * Sends both numbers plus the current customer id (or "" when adding) to the phone check;
     * success goes on to submit, and a fault shows the server message and stops the save.
     */
    void checkPhone(String phone, String bPhone) {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("customer_id", customersBean != null ? customersBean.getCustomer_id() : "");
        map.put("customer_tel", phone);
        map.put("customer_tel2", bPhone);
        CustomerSubscribe.telCheckRepeat(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                submit();
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                IToast.show(errMsg);
            }
        });
    }


    /**
     * Runs the checks in a fixed order; the first one that fails shows a toast and returns, so
     * nothing is sent until every check passes.
     */
    void checkBeforeSubmit() {
        //客户名称
        if (TextUtils.isEmpty(etCustomerAddName.getText().toString())) {
            IToast.show("请填写客户姓名");
            return;
        }

        if (selectType == null) {
            IToast.show("请选择客户类别");
            return;
        }

        if (selectState == null) {
            IToast.show("请选择客户状态");
            return;
        }

        // These checks apply only while "其他" is selected: the extra text must be non-empty and at
        // most 10 characters long.
        if (!TextUtils.isEmpty(otherNeedId)) {
            if (TextUtils.isEmpty(etCustomerAddRequestcontent.getText().toString())) {
                IToast.show("请补充其他需求具体内容");
                return;
            }
            if (etCustomerAddRequestcontent.length() > 10) {
                IToast.show("其他需求填写内容太长");
                return;
            }
        }

        // For "完工" or "成交", sign time, detailed address and primary phone all become mandatory.
        if (selectState != null && (selectState.getName().equals("完工") || selectState.getName().equals("成交"))) {
            if (TextUtils.isEmpty(tvCustomerAddSigntime.getText())) {
                IToast.show("完工或者成交后请填写签约时间");
                return;
            }

            if (TextUtils.isEmpty(etCustomerAddAddress.getText())) {
                IToast.show("完工或者成交后请填写详细地址");
                return;
            }

            if (TextUtils.isEmpty(etCustomerAddPhone.getText())) {
                IToast.show("完工或者成交后请填写电话号码");
                return;
            }
        }

        // Each of the four phone fields is optional, but a non-empty value must pass
        // StrFormat.isPhone.
        String phone = etCustomerAddPhone.getText().toString();
        if (!TextUtils.isEmpty(phone) && !StrFormat.isPhone(phone)) {
            IToast.show("请正确填写11位手机号");
            return;
        }

        String bPhone = etCustomerAddReadphone.getText().toString();
        if (!TextUtils.isEmpty(bPhone) && !StrFormat.isPhone(bPhone)) {
            IToast.show("请正确填写11位备用手机号");
            return;
        }

        String introducerPhone = etCustomerAddIntroducerphone.getText().toString();
        if (!TextUtils.isEmpty(introducerPhone) && !StrFormat.isPhone(introducerPhone)) {
            IToast.show("请正确填写11位介绍人手机号");
            return;
        }

        String designerPhone = etCustomerAddDesignerphone.getText().toString();
        if (!TextUtils.isEmpty(designerPhone) && !StrFormat.isPhone(designerPhone)) {
            IToast.show("请正确填写11位设计师手机号");
            return;
        }


        // The server check runs when at least one customer phone is filled; with both empty, the
        // form is submitted directly.
        if (!TextUtils.isEmpty(bPhone) || !TextUtils.isEmpty(phone)) {
            checkPhone(phone, bPhone);
        } else {
            submit();
        }
    }

    /**
     * Collects every form value into a fresh map from BSubscribe.getMap; unset selections are sent
     * as empty strings rather than omitted.
     */
    void submit() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("customerNeed", selectNeed == null ? "" : selectNeed.toString());
        map.put("customer_type_id", selectType == null ? "" : selectType.getCustomer_type_id());
        map.put("ly_id", selectFrom == null ? "" : selectFrom.getLy_id());
        map.put("customer_state_id", selectState == null ? "" : selectState.getId());
        map.put("customerLevelId", selectLevel == null ? "" : selectLevel.getCustomerLevelId());

        map.put("customer_name", etCustomerAddName.getText().toString());
        map.put("customer_tel", etCustomerAddPhone.getText().toString());
        map.put("customer_tel2", etCustomerAddReadphone.getText().toString());
        map.put("construction_district", etCustomerAddWorkaddress.getText().toString());
        map.put("customer_add", etCustomerAddAddress.getText().toString());
        map.put("customer_contacts", etCustomerAddChargeman.getText().toString());
        map.put("customer_contacts_tel", etCustomerAddChargephone.getText().toString());

        map.put("customer_email", etCustomerAddEmail.getText().toString());
        map.put("qq", etCustomerAddQq.getText().toString());
        map.put("wechar", etCustomerAddWx.getText().toString());

        map.put("customer_introducer", etCustomerAddIntorducer.getText().toString());
        map.put("customer_introducer_company", etCustomerAddIntroducercompany.getText().toString());
        map.put("customer_introducer_contact", etCustomerAddIntroducerphone.getText().toString());

        map.put("customer_designer", etCustomerAddDesiger.getText().toString());
        map.put("customer_designer_company", etCustomerAddDesignercompany.getText().toString());
        map.put("customer_designer_contact", etCustomerAddDesignerphone.getText().toString());


        // "qitaNeedTypeId" is sent as is, and the other-need text is sent only while otherNeedId
        // is non-empty, so stale text in a hidden panel is dropped.
        map.put("qitaNeedTypeId", otherNeedId);
        map.put("qitaNeedRemarks", TextUtils.isEmpty(otherNeedId) ? "" : etCustomerAddRequestcontent.getText().toString());

        map.put("remark", etCustomerAddForget.getText().toString());

        // Person ids come from the builders and person names from the displayed text, so the two
        // stay aligned only through getNoticeMan or inputData.
        map.put("receptionist_id", sbReceptId.toString());
        map.put("receptionist_name", tvCustomerAddReception.getText().toString());
        map.put("program_engineer_id", sbProjecterId.toString());
        map.put("program_engineer_name", tvCustomerAddProjecter.getText().toString());
        map.put("technic_engineer_id", sbTechnicianId.toString());
        map.put("technic_engineer_name", tvCustomerAddTechnician.getText().toString());

        map.put("contract_date_str", tvCustomerAddSigntime.getText().toString());
        map.put("recept_date_str", tvCustomerAddReceptiontime.getText().toString());

        // Each switch maps to "1" when checked and "0" otherwise, matching the values read in
        // inputData.
        map.put("hide_customer", switchCustomeAddHide.isChecked() ? "1" : "0");
        map.put("hide_customer_tel", switchCustomeAddHidephone.isChecked() ? "1" : "0");
        map.put("hide_customer_maintenance_record", switchCustomeAddHidewh.isChecked() ? "1" : "0");
        // A loaded record means update: its id is added to the map and the update endpoint is
        // called instead of add.
        if (customersBean != null) {
            map.put("customer_id", customersBean.getCustomer_id());
            CustomerSubscribe.updateCustomer(map, new OnCallbackListener<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse data) {
                    IToast.show("修改成功");
                    // Both paths post UpdateCustomerEvent before finishing, so subscribers can
                    // refresh their customer data.
                    EventBus.getDefault().post(new UpdateCustomerEvent());
                    // Result code 200 is set only for an update; an add just finishes and leaves
                    // the result at its default.
                    setResult(200);
                    finish();
                }

                @Override
                public void onFault(int errCode, String errMsg) {
                    IToast.show(errMsg);
                }
            });
        } else {
            CustomerSubscribe.addCustomer(map, new OnCallbackListener<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse data) {
                    IToast.show("添加成功");
                    EventBus.getDefault().post(new UpdateCustomerEvent());
                    finish();
                }

                @Override
                public void onFault(int errCode, String errMsg) {
                    IToast.show(errMsg);
                }
            });
        }
    }

    /**
     * Wraps a state name and id so the generic select dialog can show it through show(), which
     * returns the name.
     */
    static class CustomeState implements OnnShowListener {
        String name;
        String id;

        CustomeState(String name, String id) {
            this.name = name;
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        @Override
        public String show() {
            return name;
        }
    }

    /**
     * Distinct type codes passed to the person picker and then compared with the type of the
     * returned SelectPersionEvent to choose which field to update.
     */
    public static final int RECEPTION = 0x8e3;//内勤
    public static final int PROJECTER = 0x8e2;//项目工程师
    public static final int TECHNICIAN = 0x8e1;//技术工程师

    /**
     * Runs on the main thread, in posting order, because it writes to views and replaces the id
     * builders.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void getNoticeMan(SelectPersionEvent event) {
        // Joins the picked people; ids 12 and 15 give "12,15", and an empty or null pick gives
        // empty strings, which clears both the field and its label.
        StringBuilder noticeId = new StringBuilder();
        StringBuilder noticeName = new StringBuilder();
        List<NewPersionBean.PersonListBean.PerListBean> selectP = event.getSelectP();
        if (selectP != null && selectP.size() > 0) {
            for (int i = 0; i < selectP.size(); i++) {
                if (i != 0) {
                    noticeId.append(",");
                    noticeName.append(",");
                }
                noticeId.append(selectP.get(i).getPerson_id());
                noticeName.append(selectP.get(i).getPerson_name());
            }
        }
        // Exactly one branch matches a known type; an event with any other type changes nothing.
        if (event.getType() == PROJECTER) {
            sbProjecterId = noticeId;
            tvCustomerAddProjecter.setText(noticeName.toString());
        }
        if (event.getType() == TECHNICIAN) {
            sbTechnicianId = noticeId;
            tvCustomerAddTechnician.setText(noticeName.toString());
        }
        if (event.getType() == RECEPTION) {
            sbReceptId = noticeId;
            tvCustomerAddReception.setText(noticeName.toString());
        }
    }
}
