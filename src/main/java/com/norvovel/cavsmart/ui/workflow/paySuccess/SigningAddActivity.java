/*
 * A screen for entering a signing workflow form. It fills a customer from the launch extras or
 * from a customer-picker result, then fetches that customer's programmes. The user can choose one
 * of them in a dialog, which fills the system and the original price. Systems and commission
 * persons come back as EventBus events tagged with A_CODE. uploadBefore validates the form and
 * builds the two JSON strings that submit sends, so submit depends on uploadBefore having run and
 * returned true.
 */
package com.norvovel.cavsmart.ui.workflow.paySuccess;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.AuthorityManager;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.CustomerListBean;
import com.norvovel.cavsmart.bean.JsonTempBean;
import com.norvovel.cavsmart.bean.NewPersionBean;
import com.norvovel.cavsmart.bean.ProgrammeListBean;
import com.norvovel.cavsmart.bean.SystemListBean;
import com.norvovel.cavsmart.bean.event.RefreshFlowListEvent;
import com.norvovel.cavsmart.bean.event.SelectPersionEvent;
import com.norvovel.cavsmart.bean.event.SelectSystemEvent;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.FlowSubscribe;
import com.norvovel.cavsmart.ui.common.SelectAllPersionActivity;
import com.norvovel.cavsmart.ui.common.SelectCustomActivity;
import com.norvovel.cavsmart.ui.common.SelectSystemActivity;
import com.norvovel.cavsmart.ui.workflow.base.WorkFlowAddActivity;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.Lazy;
import com.norvovel.cavsmart.utils.TimeFormat;
import com.norvovel.cavsmart.view.CalendarNoRangeDialog;
import com.norvovel.cavsmart.view.InputNumberDialog;
import com.norvovel.cavsmart.view.ProgrammeSelectDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 签约单
 */
public class SigningAddActivity extends WorkFlowAddActivity implements ProgrammeSelectDialog.OnSelectListener {

    /**
     * Shows the chosen programme's name. It is emptied by clearCustomInfo and set in
     * selectProgramme.
     */
    @BindView(R.id.tv_senceadd_custome_bjd)
    TextView tvCustomeBjd;

    /**
     * Shows a prompt while no programme is chosen and a details label after one is picked.
     * Clicking it opens the picker dialog or the programme detail, depending on proBean.
     */
    @BindView(R.id.tv_senceadd_custome_xq)
    TextView tvCustomeAddBjd;
    /**
     * Lists the commission persons, one row for each addPersion entry, bound by SelectPAdapter.
     */
    @BindView(R.id.recycler_signing_tc)
    RecyclerView recyclerTc;

    /**
     * Passes only the id as the "onlyone" extra, so the user must pick a customer on this screen.
     */
    public static void launch(Context context, String id) {
        Intent noBodyIntent = new Intent(context, SigningAddActivity.class);
        noBodyIntent.putExtra("onlyone", id);
        context.startActivity(noBodyIntent);
    }

    /**
     * Prefills the customer. onCreate reads customerShow and customerId from these extras.
     */
    public static void launch(Context context, String id, String customerId, String customerName) {
        Intent noBodyIntent = new Intent(context, SigningAddActivity.class);
        noBodyIntent.putExtra("customerId", customerId);
        noBodyIntent.putExtra("onlyone", id);
        noBodyIntent.putExtra("customerShow", customerName);
        context.startActivity(noBodyIntent);
    }


    /**
     * Tags the customer, person and system requests. onActivityResult and both event handlers
     * ignore anything that carries a different code.
     */
    public final static int A_CODE = 1023;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentWithTitle("新增", R.layout.a_signing_add);
        super.onCreate(savedInstanceState);
        //获取传过来的客户id
        customerId = getIntent().getStringExtra("customerId");
        // Only a non-empty display name shows the customer and fetches programmes. A customerId
        // passed without a name is kept but triggers no fetch.
        String nameshow = getIntent().getStringExtra("customerShow");
        if (!TextUtils.isEmpty(nameshow)) {
            tvSenceaddCustomeInfo.setText(nameshow);
            tvSenceaddCustomeAdd.setText("");
            getProgramme(customerId);
        }
        // initView must run after the layout is set, because it uses the bound views.
        initView();
    }

    //添加人员辅助(选择参与人)
    List<NewPersionBean.PersonListBean.PerListBean> addPersion = new ArrayList<>();

    /**
     * Replaces the whole person list with the event's list. Amounts already typed stay in
     * inputContentMap by person id, so a person who is picked again keeps the earlier amount.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void selectedPersion(SelectPersionEvent event) {
        if (event.getType() != SigningAddActivity.A_CODE) return;
        addPersion = event.getSelectP();
        // The adapter is refreshed first, then initList shows or hides the container for the new
        // list size.
        selectPAdapter.notifyDataSetChanged();
        initList();
    }

    void initList() {
        // Hides the commission section when the list is null or empty and shows it otherwise.
        if (addPersion == null || addPersion.size() == 0) {
            llTicheng.setVisibility(View.GONE);
        } else {
            llTicheng.setVisibility(View.VISIBLE);
        }
    }

    //开启选择系统
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void selectedSys(SelectSystemEvent event) {
        // The event carries the request code in getTime.
        if (event.getTime() != SigningAddActivity.A_CODE) return;
        List<SystemListBean.DataBean.PmBean> selectP = event.getSelectP();
        // A null or empty selection clears both the system id and the shown names.
        if (selectP == null || selectP.size() == 0) {
            sysId = "";
            tvSigningQysystem.setText("");
            return;
        }
        StringBuilder builder = new StringBuilder();
        StringBuilder builderName = new StringBuilder();
        // Joins ids and names in the same order. For ids 3 and 7 with names A and B, sysId becomes
        // "3,7" and the text becomes "A,B".
        for (int i = 0; i < selectP.size(); i++) {
            if (i != 0) {
                builder.append(",");
                builderName.append(",");
            }
            builder.append(selectP.get(i).getProduct_manager_id());
            builderName.append(selectP.get(i).getProduct_manager_name());
        }
        sysId = builder.toString();
        tvSigningQysystem.setText(builderName);
    }

    //------------------数据回传
    //------------------------------------------------------------------------

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 201 on A_CODE with non-null data is handled. Anything else leaves
        // the form unchanged.
        if (resultCode != 201 || requestCode != SigningAddActivity.A_CODE || data == null) {
            return;
        }
        CustomerListBean.CustomerDraftList customer = (CustomerListBean.CustomerDraftList) data.getSerializableExtra("c");
        //查询客户关联的方案。
        getProgramme(customerId = customer.getCustomer_id());
        clearCustomInfo();
        // Builds the display text from the name, followed by the district, address and phone, each
        // prefixed with "/" only when non-empty. For example "N/D/A/T", or just "N" when all three
        // are empty.
        StringBuilder builder = new StringBuilder();
        builder.append(customer.getCustomer_name());
        if (!TextUtils.isEmpty(customer.getConstruction_district())) {
            builder.append("/");
            builder.append(customer.getConstruction_district());
        }
        // When the state name equals that value or the phone-hide flag is 1, address and phone are
        // added only with authority "46" or a customer authority of "Y". Otherwise they are always
        // added.
        if (customer.getCustomer_state_name().equals("潜在") || customer.getHide_customer_tel() == 1) {
            if (AuthorityManager.hasAuth("46") || customer.getAuthority().equals("Y")) {
                if (!TextUtils.isEmpty(customer.getCustomer_add())) {
                    builder.append("/");
                    builder.append(customer.getCustomer_add());
                }
                if (!TextUtils.isEmpty(customer.getCustomer_tel())) {
                    builder.append("/");
                    builder.append(customer.getCustomer_tel());
                }
            }
        } else {
            if (!TextUtils.isEmpty(customer.getCustomer_add())) {
                builder.append("/");
                builder.append(customer.getCustomer_add());
            }
            if (!TextUtils.isEmpty(customer.getCustomer_tel())) {
                builder.append("/");
                builder.append(customer.getCustomer_tel());
            }
        }
        llCName.setVisibility(View.VISIBLE);
        tvSenceaddCustomeInfo.setText(builder.toString());
        tvSenceaddCustomeAdd.setText("");
        tvSigningCname.setText(customer.getCustomer_name());
        // The address row is hidden and emptied when the customer has no address, so no stale
        // address stays from a previous customer.
        if (TextUtils.isEmpty(customer.getCustomer_add())) {
            llCAddress.setVisibility(View.GONE);
            tvSigningCaddress.setText("");
        } else {
            llCAddress.setVisibility(View.VISIBLE);
            tvSigningCaddress.setText(customer.getCustomer_add());
        }
    }


    /**
     * Null means the list is not loaded yet or the customer has no programmes. showProDialog does
     * nothing while it is null.
     */
    List<ProgrammeListBean.ProgrammeBean> programmeList;

    private void getProgramme(String customerId) {
        // Reset before the request so the dialog cannot offer the previous customer's programmes
        // while the new list loads.
        programmeList = null;
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("customerId", customerId);
        // The request asks only for programmes with state "0" for this customer.
        map.put("programmeState", "0");
        FlowSubscribe.selProgrammeByContract(map, new OnCallbackListener<ProgrammeListBean>() {
            @Override
            public void onSuccess(ProgrammeListBean result) {
                // A null or empty result leaves programmeList null and hides the quotation row.
                if (result.getProgrammeList() != null && result.getProgrammeList().size() > 0) {
                    programmeList = result.getProgrammeList();
                    llBJD.setVisibility(View.VISIBLE);
                } else {
                    llBJD.setVisibility(View.GONE);
                }
            }

            // A failure shows its message; the quotation row keeps its current visibility, but
            // the earlier customer's list is gone.
            @Override
            public void onFault(int code, String msg) {
                IToast.show(msg);
            }
        });
    }

    //清空客户信息

    private void clearCustomInfo() {
        // Resets the programme, system and programme id. It leaves the customer fields and the
        // original-price input untouched.
        proBean = null;
        sysId = programmeId = "";
        tvCustomeBjd.setText("");
        tvSigningQysystem.setText("");
        tvCustomeAddBjd.setText("请选择报价单");
    }

    //----------------------------------------------------------------------------------------------------
    //放在其它的参数--签约约单独参数使用Json传递
    String jsonOtherParams;
    /**
     * Holds the JSON array of commission persons, or null when none are selected. Like
     * jsonOtherParams above, it is rebuilt on every uploadBefore call and read by submit.
     */
    String jsonAddpersion;

    //签约单需要的方案编号
    String programmeId;

    //上传前的检查
    @Override
    protected boolean uploadBefore() {
        // Checks run in order: customer, then work content, then handlers. The first failure shows
        // a toast and returns false before any JSON is built.
        if (TextUtils.isEmpty(customerId)) {
            IToast.show("请填写客户");
            return false;
        }
        if (TextUtils.isEmpty(getContent())) {
            IToast.show("请填写工作内容");
            return false;
        }
        if (shmens.size() == 0) {
            IToast.show("请选择经办人");
            return false;
        }
        List<JsonTempBean.AddSelPeople> commissionPeople = new ArrayList<>();
        // Every selected commission person needs an amount in inputContentMap, keyed by person id.
        // One blank amount blocks the whole upload. With no persons selected, jsonAddpersion is
        // left null.
        jsonAddpersion = null;
        if (addPersion != null && addPersion.size() > 0) {
            for (int i = 0; i < addPersion.size(); i++) {
                String t = inputContentMap.get(addPersion.get(i).getPerson_id());
                if (TextUtils.isEmpty(t)) {
                    IToast.show("请填写" + addPersion.get(i).getPerson_name() + "的提成");
                    return false;
                }
                commissionPeople.add(new JsonTempBean.AddSelPeople(addPersion.get(i).getPerson_id(),
                        addPersion.get(i).getPerson_name(), t));
            }
            // Each entry holds the person id, the name and the typed amount, in addPersion order.
            jsonAddpersion = new Gson().toJson(commissionPeople);
            ILog.d(ILog.json(jsonAddpersion));
        }

        // Copies the form fields as raw text. Only the four price inputs are filtered, and the
        // date fields start as today's date from initView.
        JsonTempBean.QYOtherParams otherParams = new JsonTempBean.QYOtherParams();
        otherParams.setCustomerId(customerId);
        otherParams.setAppointmentPaymentTime(tvSigningYqdate.getText().toString());
        otherParams.setFirstReceivablesMode(etSigningGetmoneyway.getText().toString());
        otherParams.setFirstReceivablesMoney(etSigningGetmoneynum.getText().toString());
        otherParams.setFirstReceivablesTime(tvSigningGetmoneydate.getText().toString());
        otherParams.setIntroducer(etSigningIntroducer.getText().toString());
        otherParams.setIntroducerExtract(etSigningIntroducerprice.getText().toString());
        otherParams.setRegistrationTime(tvSigningLogindete.getText().toString());
        otherParams.setSaleDiscount(etSigningSelZhekou.getText().toString());
        otherParams.setSigningTime(tvSigningQydate.getText().toString());
        // sysId may be a comma-joined list from the system picker or a single id from the chosen
        // programme, whichever was set last.
        otherParams.setSysId(sysId);
        otherParams.setTotalMoney(etSigningOriprice.getText().toString());
        otherParams.setTurnover(etSigningLastprice.getText().toString());

        Gson gson = new Gson();
        jsonOtherParams = gson.toJson(otherParams);
        ILog.d(ILog.json(jsonOtherParams));
        return true;
    }

    //最终提交--签约添加
    @Override
    protected void submit() {
        HashMap<String, String> map = BSubscribe.getMap();
        // programmeId is null until a programme is chosen or the customer info is cleared, when it
        // becomes "".
        map.put("dealProgrammeId", programmeId);
        map.put("extractJson", jsonOtherParams);
        map.put("saleExtractJson", jsonAddpersion);
        map.put("workContent_img", pics.toString());
        map.put("customerId", customerId);
        map.put("onlyone", onlyone);
        map.put("workContent", getContent());
        // Sends the handler list serialized to JSON; uploadBefore has already required it to be
        // non-empty.
        map.put("stepDefines", new Gson().toJson(shmens));
        // Readers are sent only when some are selected.
        if (!TextUtils.isEmpty(persionIds)) {
            map.put("workflowReaders", persionIds.toString());
        }

        FlowSubscribe.saveFlow(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                // On success the screen closes and RefreshFlowListEvent is posted so that flow
                // lists can reload.
                IToast.show(result.getMsg());
                hideLoading();
                finish();
                EventBus.getDefault().post(new RefreshFlowListEvent());
            }

            @Override
            public void onFault(int code, String msg) {
                // On failure the loading state ends but the screen stays open with the form
                // intact.
                IToast.show(msg);
                hideLoading();
            }
        });
    }

    //选择项目单部分
    @Override
    public void selectProgramme(ProgrammeListBean.ProgrammeBean bean) {
        // A null selection is handled like a customer change: the programme and system are
        // cleared.
        if (bean != null) {
            proBean = bean;
            tvCustomeBjd.setText(proBean.getProgramme_name());
            tvCustomeAddBjd.setText("详情");
            tvSigningQysystem.setText(proBean.getSys_name());
            // Overwrites any original price already typed with the programme's amount.
            etSigningOriprice.setText(bean.getProgramme_money());
            // The programme's system replaces an earlier system pick, and a later system pick
            // replaces it in turn.
            sysId = proBean.getSys_id();
            programmeId = proBean.getProgramme_id();
        } else {
            clearCustomInfo();
        }
    }

    ProgrammeSelectDialog proDialog;
    @BindView(R.id.ll_signing_bjd)
    LinearLayout llBJD;

    @BindView(R.id.ll_signing_cname)
    LinearLayout llCName;

    @BindView(R.id.tv_signing_caddress)
    TextView tvSigningCaddress;
    @BindView(R.id.ll_signing_caddress)
    LinearLayout llCAddress;
    @BindView(R.id.tv_signing_cname)
    TextView tvSigningCname;

    //点击选择项目单
    private void showProDialog() {
        // The dialog is built once and reused, getting the current list each time it opens.
        if (programmeList == null) return;
        if (proDialog == null) {
            proDialog = new ProgrammeSelectDialog(getContext(), this);
        }
        proDialog.setData(programmeList);
        proDialog.show();
    }


    SelectPAdapter selectPAdapter;


    /**
     * Maps person id to the typed commission amount. Entries are never removed, not even when a
     * row is deleted, and uploadBefore reads only the ids still in addPersion.
     */
    HashMap<String, String> inputContentMap = new HashMap<>();

    ProgrammeListBean.ProgrammeBean proBean;
    String sysId;
    @BindView(R.id.ll_ticheng)
    LinearLayout llTicheng;

    private void initView() {
        selectPAdapter = new SelectPAdapter();
        recyclerTc.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerTc.setAdapter(selectPAdapter);
        String date = TimeFormat.getDate();
        tvSigningQydate.setText(date);
        tvSigningGetmoneydate.setText(date);
        tvSigningLogindete.setText(date);
        tvSigningYqdate.setText(date);
        // Each price field gets its own filter instance from Lazy.createPriceInputFilter.
        etSigningGetmoneynum.setFilters(new InputFilter[]{Lazy.createPriceInputFilter()});
        etSigningIntroducerprice.setFilters(new InputFilter[]{Lazy.createPriceInputFilter()});
        etSigningLastprice.setFilters(new InputFilter[]{Lazy.createPriceInputFilter()});
        etSigningOriprice.setFilters(new InputFilter[]{Lazy.createPriceInputFilter()});

        // Caps the discount at 10 characters, the payment method at 255 and the introducer at 64.
        setEditTextLengthLimit(etSigningSelZhekou, 10);
        setEditTextLengthLimit(etSigningGetmoneyway, 255);
        setEditTextLengthLimit(etSigningIntroducer, 64);
    }

    @OnClick({R.id.tv_signing_yqdate, R.id.tv_signing_qydate, R.id.tv_signing_getmoneydate,
            R.id.tv_senceadd_custome_add, R.id.tv_senceadd_custome_bjd, R.id.tv_signing_addtc,
            R.id.tv_signing_logindate, R.id.tv_senceadd_custome_info, R.id.tv_signing_qysystem,
            R.id.tv_senceadd_custome_xq})
    public void onViewClicked(View view) {
        // Both customer views open the same customer picker, tagged with A_CODE so
        // onActivityResult accepts its result.
        switch (view.getId()) {
            case R.id.tv_senceadd_custome_add:
            case R.id.tv_senceadd_custome_info:
                //选择客户
                SelectCustomActivity.launchForSelect(getContext(), A_CODE);
                break;
            case R.id.tv_senceadd_custome_bjd:

                //选择报价单
                showProDialog();
                break;
            case R.id.tv_senceadd_custome_xq:
                // With no programme chosen this acts like the quotation field. Once one is chosen
                // it opens that programme's detail by id and name.
                if (proBean == null) {
                    showProDialog();
                } else {
                    Lazy.getProgrammeIdAndOpen(proBean.getProgramme_id(), proBean.getProgramme_name(), getContext());
                }
                break;
            case R.id.tv_signing_addtc:
                //添加提成人
                SelectAllPersionActivity.launch(getContext(), A_CODE, getPersionIds(), 200);
                break;
            case R.id.tv_signing_getmoneydate:
            case R.id.tv_signing_logindate:
            case R.id.tv_signing_qydate:
            case R.id.tv_signing_yqdate:
                // The four date views share one handler. The current text is parsed into a
                // Calendar for the dialog, and the picked date is written back to the clicked
                // view.
                TextView dep = (TextView) view;
                Calendar calendar = TimeFormat.getCalendar((String) dep.getText());
                CalendarNoRangeDialog dialog = new CalendarNoRangeDialog(getContext(), calendar, calen -> {
                    dep.setText(TimeFormat.getData(calen));

                });
                dialog.show();
                break;
            case R.id.tv_signing_qysystem:
                //选择系统
                SelectSystemActivity.launch(getContext(), A_CODE, sysId);
                break;
            default:
                break;
        }
    }

    /**
     * Joins person ids with commas, for example ids 4 and 9 give "4,9". A null or empty list gives
     * "".
     */
    private String getPersionIds() {
        if (addPersion == null || addPersion.size() == 0) return "";
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < addPersion.size(); i++) {
            if (i != 0) ids.append(",");
            ids.append(addPersion.get(i).getPerson_id());
        }
        return ids.toString();
    }


    /**
     * Binds one row per commission person, reading addPersion and inputContentMap from the
     * activity.
     */
    class SelectPAdapter extends RecyclerView.Adapter<SelectPAdapter.SelectPHolder> {
        @Override
        public SelectPHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SelectPHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_signingtc, parent, false));
        }

        @Override
        public void onBindViewHolder(SelectPHolder holder, int position) {
            holder.tvName.setText(addPersion.get(position).getPerson_name());
            // Restores any amount typed earlier for this person, or empty text when none is
            // stored.
            holder.etPrice.setText(inputContentMap.get(addPersion.get(position).getPerson_id()));

            // The amount opens a number dialog prefilled with the row's text. Confirming updates
            // the row and stores the amount under this person's id.
            holder.etPrice.setOnClickListener(v -> new InputNumberDialog.Builder(holder.itemView.getContext())
                    .setNum(holder.etPrice.getText().toString())
                    .setTitle("请输入提成价格")
                    .setSureClick(s -> {
                        holder.etPrice.setText(s);
                        inputContentMap.put(addPersion.get(position).getPerson_id(), s);
                    })
                    .create()
                    .show());
            holder.ivDelte.setOnClickListener(v -> {
                // Removes the person, redraws every row and hides the section when the list
                // becomes empty.
                addPersion.remove(position);
                notifyDataSetChanged();
                initList();
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 rows while addPersion is null.
            return addPersion == null ? 0 : addPersion.size();
        }

        class SelectPHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            RelativeLayout ivDelte;
            TextView etPrice;


            /**
             * Looks up the name, the amount and the delete area once per holder.
             */
            public SelectPHolder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_grid);
                etPrice = itemView.findViewById(R.id.tv_grid2);
                ivDelte = itemView.findViewById(R.id.rl_delete);
            }
        }


    }

    /**
     * Set from the launch extra or from the picked customer. uploadBefore blocks the upload while
     * it is empty.
     */
    String customerId;

    @BindView(R.id.tv_senceadd_custome_add)
    TextView tvSenceaddCustomeAdd;

    @BindView(R.id.tv_senceadd_custome_info)
    TextView tvSenceaddCustomeInfo;

    @BindView(R.id.tv_signing_qydate)
    TextView tvSigningQydate;

    @BindView(R.id.tv_signing_getmoneydate)
    TextView tvSigningGetmoneydate;

    @BindView(R.id.tv_signing_logindate)
    TextView tvSigningLogindete;

    @BindView(R.id.tv_signing_yqdate)
    TextView tvSigningYqdate;

    @BindView(R.id.et_signing_getmoneynum)
    EditText etSigningGetmoneynum;

    @BindView(R.id.tv_signing_getmoneyway)
    EditText etSigningGetmoneyway;


    @BindView(R.id.tv_signing_introducer)
    EditText etSigningIntroducer;

    @BindView(R.id.et_signing_introducerprice)
    EditText etSigningIntroducerprice;


    @BindView(R.id.tv_signing_selprice)
    EditText etSigningSelZhekou;

    @BindView(R.id.et_signing_lastprice)
    EditText etSigningLastprice;

    @BindView(R.id.et_signing_oriprice)
    EditText etSigningOriprice;

    /**
     * Shows system names from the system picker or the chosen programme. It is emptied when the
     * selection is cleared.
     */
    @BindView(R.id.tv_signing_qysystem)
    TextView tvSigningQysystem;

}
