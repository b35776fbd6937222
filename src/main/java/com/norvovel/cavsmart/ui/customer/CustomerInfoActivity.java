/*
 * Shows one customer's detail screen, opened with a customer id under the extra key "id". It first
 * asks the server for the public-customer rule, then loads the customer detail, and the detail
 * callback fills the text views and decides which actions appear: claim from or release to the
 * public pool, assigning the customer to a person, editing from the title bar, and masking of
 * phone and address. Assign, claim and release each post an UpdateCustomerEvent and reload the
 * detail. The reminder list reloads on every resume. Assignment arrives as a SelectPersionEvent of
 * type 743 from the person picker that this screen launches with that type.
 */
package com.norvovel.cavsmart.ui.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.AuthorityManager;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.CustomerInfoBean;
import com.norvovel.cavsmart.bean.PublicRuleBean;
import com.norvovel.cavsmart.bean.RemindListBean;
import com.norvovel.cavsmart.bean.event.SelectPersionEvent;
import com.norvovel.cavsmart.bean.event.UpdateCustomerEvent;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.CustomerSubscribe;
import com.norvovel.cavsmart.ui.common.SelectOnePersionActivity;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.utils.StrFormat;
import com.norvovel.cavsmart.view.MyAlertDialog;
import com.norvovel.cavsmart.view.RecycleViewDivider;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomerInfoActivity extends BaseActivity {


    @BindView(R.id.tv_customer_info_creator)
    TextView tvCustomerInfoCreator;
    @BindView(R.id.tv_customer_info_creatime)
    TextView tvCustomerInfoCreatime;
    @BindView(R.id.tv_customer_info_state)
    TextView tvCustomerInfoState;
    @BindView(R.id.tv_customer_info_type)
    TextView tvCustomerInfoType;
    @BindView(R.id.tv_customer_info_request)
    TextView tvCustomerInfoRequest;
    @BindView(R.id.tv_customer_info_from)
    TextView tvCustomerInfoFrom;
    @BindView(R.id.tv_customer_info_lever)
    TextView tvCustomerInfoLever;
    @BindView(R.id.tv_customer_info_name)
    TextView tvCustomerInfoName;
    @BindView(R.id.tv_customer_info_phone)
    TextView tvCustomerInfoPhone;
    @BindView(R.id.tv_customer_info_readphone)
    TextView tvCustomerInfoReadphone;
    @BindView(R.id.tv_customer_info_qq)
    TextView tvCustomerInfoQq;
    @BindView(R.id.tv_customer_info_wx)
    TextView tvCustomerInfoWx;
    @BindView(R.id.tv_customer_info_email)
    TextView tvCustomerInfoEmail;
    @BindView(R.id.tv_customer_info_workaddress)
    TextView tvCustomerInfoWorkaddress;
    @BindView(R.id.tv_customer_info_address)
    TextView tvCustomerInfoAddress;
    @BindView(R.id.tv_customer_info_chargeman)
    TextView tvCustomerInfoChargeman;
    @BindView(R.id.tv_customer_info_chargephone)
    TextView tvCustomerInfoChargephone;
    @BindView(R.id.tv_customer_info_reception)
    TextView tvCustomerInfoReception;
    @BindView(R.id.tv_customer_info_receptiontime)
    TextView tvCustomerInfoReceptiontime;
    @BindView(R.id.tv_customer_info_projecter)
    TextView tvCustomerInfoProjecter;
    @BindView(R.id.tv_customer_info_technician)
    TextView tvCustomerInfoTechnician;
    @BindView(R.id.tv_customer_info_signtime)
    TextView tvCustomerInfoSigntime;
    @BindView(R.id.tv_customer_info_intorducer)
    TextView tvCustomerInfoIntorducer;
    @BindView(R.id.tv_customer_info_introducercompany)
    TextView tvCustomerInfoIntroducercompany;
    @BindView(R.id.tv_customer_info_introducerphone)
    TextView tvCustomerInfoIntroducerphone;
    @BindView(R.id.tv_customer_info_desiger)
    TextView tvCustomerInfoDesiger;
    @BindView(R.id.tv_customer_info_designercompany)
    TextView tvCustomerInfoDesignercompany;
    @BindView(R.id.tv_customer_info_designerphone)
    TextView tvCustomerInfoDesignerphone;
    @BindView(R.id.tv_customer_info_forget)
    TextView tvCustomerInfoForget;
    @BindView(R.id.tv_customer_info_publicksea)
    TextView tvCustomerInfoPublicksea;
    @BindView(R.id.tv_customer_info_send)
    TextView tvCustomerInfoSend;
    @BindView(R.id.ll_customer_info_send)
    LinearLayout llCustomerInfoSend;
    @BindView(R.id.recycler_customer_info_notice)
    RecyclerView recyclerCustomerInfoNotice;
    @BindView(R.id.tv_customer_info_serve)
    TextView tvCustomerInfoServe;
    /**
     * Read once in onCreate from the "id" extra. Most requests send it as "customerId", but the
     * detail request sends it as "customer_id", so the two keys are not interchangeable.
     */
    String customerId;
    @BindView(R.id.tv_customer_info_flow)
    TextView tvCustomerInfoFlow;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * The extra key "id" must match the key onCreate reads; changing one without the other leaves
     * customerId null.
     */
    public static void start(Context context, String customerId){
        Intent intent = new Intent(context, CustomerInfoActivity.class);
        intent.putExtra("id", customerId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("客户详情", R.layout.a_customer_info);
        ButterKnife.bind(this);
        customerId = getIntent().getStringExtra("id");
        recyclerCustomerInfoNotice.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerCustomerInfoNotice.addItemDecoration(new RecycleViewDivider(getContext()));

        fixRecycleView(recyclerCustomerInfoNotice);
        // The customer details load only after the public rule answers. If the rule request fails,
        // the details still load, with the public rule treated as closed.
        getRule();
    }


    /**
     * The listener reads the customersBean field when tapped, not when it is set up, so after a
     * reload the newest bean is serialized. Request code 230 is the code onActivityResult checks
     * before reloading the detail.
     */
    void showEdit(){
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("编辑");
        setTextColor(tvTitleRight, R.color.theme_color);
        tvTitleRight.setOnClickListener(v -> AddCustomerActivity.start(getContext(), new Gson().toJson(customersBean), 230));
    }

    /**
     * Runs queued on the main thread. Type 743 ties the event to the picker launched from the send
     * row. Only the first selected person is used, and a null or empty selection is ignored.
     * Nothing is sent until the user confirms the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void selectedPersion(SelectPersionEvent event){
        if (event.getType() == 743L){
            if (event.getSelectP() == null || event.getSelectP().size() ==0){
                return;
            }
            new MyAlertDialog.Builder(getContext())
                    .setTitle("确认将客户分配给"+event.getSelectP().get(0).getPerson_name()+"吗？")
                    .setSureClick(v -> {
                        distribution(event.getSelectP().get(0).getPerson_id());
                    })
                    .create().show();
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the edit screen's request code 230 with result code 200 triggers a reload; any
        // other result leaves the shown data as it was.
        if (requestCode == 230 && resultCode == 200){
            getCustomerInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this gives the first load as well as a
        // refresh after returning from screens such as the notice editor.
        getRemindList();
    }

    /**
     * 放入公海
     */
    void putInSea(){
        // On success it broadcasts UpdateCustomerEvent so any screen listening can refresh, then
        // reloads this screen so the pool button and edit rights match the new state. A failure is
        // silently ignored.
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("customerId", customerId);
        CustomerSubscribe.putInPublic(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse bean) {
                EventBus.getDefault().post(new UpdateCustomerEvent());
                getCustomerInfo();
            }

            @Override
            public void onFault(int errType, String errMsg) {

            }
        });
    }

    /**
     * Mirrors putInSea against the claim request: it has the same event and reload on success and
     * does nothing on failure.
     */
    void cailmFromSea(){
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("customerId", customerId);
        CustomerSubscribe.claim(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse bean) {
                EventBus.getDefault().post(new UpdateCustomerEvent());
                getCustomerInfo();
            }

            @Override
            public void onFault(int errType, String errMsg) {

            }
        });
    }

    /**
     * Stays false until the rule request answers. It is true only when the rule's day count is
     * above zero: 30 days gives true, and 0 gives false. getCustomerInfo reads it to decide
     * whether to offer releasing the customer to the pool.
     */
    boolean isPublicRuleOpen;

    void getRule(){
        CustomerSubscribe.getPublicCustomerRule(BSubscribe.getMap(), new OnCallbackListener<PublicRuleBean>() {
            @Override
            public void onSuccess(PublicRuleBean bean) {
                isPublicRuleOpen = bean.getCustomersPublicRuleBean().getPublicCustmoerDays() > 0;
                getCustomerInfo();
            }

            @Override
            public void onFault(int errType, String errMsg) {
                isPublicRuleOpen = false;
                getCustomerInfo();
            }
        });
    }


    /**
     * Sends both the customer and the chosen person. On success it broadcasts UpdateCustomerEvent
     * and reloads, as claim and release do, and it ignores failure.
     */
    void distribution(String personId){
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("customerId", customerId);
        map.put("personId", personId);
        CustomerSubscribe.distribute(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse bean) {
                EventBus.getDefault().post(new UpdateCustomerEvent());
                getCustomerInfo();
            }

            @Override
            public void onFault(int errType, String errMsg) {

            }
        });
    }

    /**
     * Null until the first detail load succeeds. showEdit serializes it, and setCustomerShow
     * returns an empty string while it is null.
     */
    CustomerInfoBean.CustomersBean customersBean;

    void getCustomerInfo(){
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("customer_id", customerId);
        CustomerSubscribe.selCustomerDetailList(map, new OnCallbackListener<CustomerInfoBean>() {
            @Override
            public void onSuccess(CustomerInfoBean bean) {
                // This is provisional; the authority check further down in the same callback sets
                // the row's final visibility.
                llCustomerInfoSend.setVisibility(View.VISIBLE);

                customersBean = bean.getCustomers();
                // Copies the requirement text into the bean so the JSON handed to the edit screen
                // carries it.
                customersBean.setNeedListStr(bean.getNeedListStr());

                tvCustomerInfoCreator.setText(bean.getCustomers().getInsert_person_name());
                tvCustomerInfoCreatime.setText(bean.getCustomers().getInsert_time_str());
                tvCustomerInfoState.setText(bean.getCustomers().getCustomer_state_name());
                tvCustomerInfoType.setText(bean.getCustomers().getCustomer_type_name());
                tvCustomerInfoRequest.setText(bean.getNeedListStr());
                tvCustomerInfoFrom.setText(bean.getCustomers().getLy_name());
                tvCustomerInfoLever.setText(bean.getCustomers().getCustomerLevelName());
                tvCustomerInfoName.setText(bean.getCustomers().getCustomer_name());
                tvCustomerInfoPhone.setText(bean.getCustomers().getCustomer_tel());
                tvCustomerInfoReadphone.setText(bean.getCustomers().getCustomer_tel2());
                tvCustomerInfoQq.setText(bean.getCustomers().getQq());
                tvCustomerInfoWx.setText(bean.getCustomers().getWechar());
                tvCustomerInfoEmail.setText(bean.getCustomers().getCustomer_email());
                tvCustomerInfoWorkaddress.setText(bean.getCustomers().getConstruction_district());
                tvCustomerInfoAddress.setText(bean.getCustomers().getCustomer_add());
                tvCustomerInfoChargeman.setText(bean.getCustomers().getCustomer_contacts());
                tvCustomerInfoChargephone.setText(bean.getCustomers().getCustomer_contacts_tel());
                tvCustomerInfoReception.setText(bean.getCustomers().getReceptionist_name());
                tvCustomerInfoReceptiontime.setText(bean.getCustomers().getRecept_date_str());
                tvCustomerInfoProjecter.setText(bean.getCustomers().getProgram_engineer_name());
                tvCustomerInfoTechnician.setText(bean.getCustomers().getTechnic_engineer_name());
                tvCustomerInfoSigntime.setText(bean.getCustomers().getContract_date_str());
                tvCustomerInfoIntorducer.setText(bean.getCustomers().getCustomer_introducer());
                tvCustomerInfoIntroducercompany.setText(bean.getCustomers().getCustomer_introducer_company());
                tvCustomerInfoIntroducerphone.setText(bean.getCustomers().getCustomer_introducer_contact());
                tvCustomerInfoDesiger.setText(bean.getCustomers().getCustomer_designer());
                tvCustomerInfoDesignercompany.setText(bean.getCustomers().getCustomer_designer_company());
                tvCustomerInfoDesignerphone.setText(bean.getCustomers().getCustomer_designer_contact());

                // Only the first remark is shown and stored. When the list is empty, the view
                // keeps its earlier text and the bean's remark is left as the server sent it.
                if (bean.getRemarksList() != null && bean.getRemarksList().size() > 0){
                    customersBean.setRemarks(bean.getRemarksList().get(0).getRemark_describe());
                    tvCustomerInfoForget.setText(bean.getRemarksList().get(0).getRemark_describe());
                }

                // The button is reset to hidden on every load and then shown as claim or release
                // by the checks below. The click handler checks the public flag of this response,
                // so the action matches the label set in the same pass.
                tvCustomerInfoPublicksea.setVisibility(View.GONE);
                tvCustomerInfoPublicksea.setOnClickListener(v -> {
                    if (bean.getCustomers().isPublicCustomer()){
                        //如果在公海中
                        cailmFromSea();


                    }else {
                        //不在公海中
                        putInSea();


                    }
                });


                // The type 743 passed here is what selectedPersion filters on.
                tvCustomerInfoSend.setOnClickListener(v -> {
                    //维护人
                    SelectOnePersionActivity.launch(getContext(), 743L, null);
                });

                // The assign row needs both authority "46" and a customer that is currently in the
                // public pool.
                if (AuthorityManager.hasAuth("46") && bean.getCustomers().isPublicCustomer()){
                    llCustomerInfoSend.setVisibility(View.VISIBLE);
                }else {
                    llCustomerInfoSend.setVisibility(View.GONE);
                }

                if (bean.getCustomers().isPublicCustomer()){
                    //在公海中
                    tvCustomerInfoPublicksea.setVisibility(View.VISIBLE);
                    tvCustomerInfoPublicksea.setText("认领客户");

                }


                // Rights come from being the creator, holding authority "46", or having the
                // current pid contained in the receptionist id string. Contains is used rather
                // than equals, so a receptionist string that includes the pid counts.
                if (bean.getCustomers().getInsert_person_id().equals(SpManager.getPid())
                        || AuthorityManager.hasAuth("46")
                        || (bean.getCustomers().getReceptionist_id() != null && bean.getCustomers().getReceptionist_id().contains(SpManager.getPid()))){
                    //如果当前用户是客户的创建人、接待人，或者有权限查看所有人客户，则具有编辑功能
                    if (bean.getCustomers().getCustomer_state_name().equals("潜在")
                            && isPublicRuleOpen
                            && !bean.getCustomers().isPublicCustomer()){
                        // Release is offered only to a potential ("潜在") customer that is not
                        // already public and only while the pool rule is open. If the rule request
                        // failed, this button never appears.
                        tvCustomerInfoPublicksea.setVisibility(View.VISIBLE);
                        tvCustomerInfoPublicksea.setText("放入公海");
                    }
                    // Everyone who passes the rights check can edit, whatever the pool state.
                    showEdit();

                }else {
                    //不能编辑
                    if (bean.getCustomers().isPublicCustomer()){
                        //在公海中
                        showEdit();
                    }else {
                        //不在公海中
                        tvTitleRight.setVisibility(View.INVISIBLE);
                        // A hide flag of 1 masks both phone numbers with StrFormat.hideTel for
                        // viewers without rights on a private customer.
                        if (customersBean.getHide_customer_tel() == 1){
                            tvCustomerInfoPhone.setText(StrFormat.hideTel(bean.getCustomers().getCustomer_tel()));
                            tvCustomerInfoReadphone.setText(StrFormat.hideTel(bean.getCustomers().getCustomer_tel2()));
                        }
                        // llBottom is set only in this branch; in the other branches it keeps its
                        // layout or earlier state.
                        if (customersBean.getHide_customer_maintenance_record() == 1) llBottom.setVisibility(View.GONE);
                        else llBottom.setVisibility(View.VISIBLE);

                        // Potential customers are masked even when the hide flag is 0. For
                        // example, state "潜在" with flag 0 skips the block above but still gets
                        // masked phones here, and a non-empty address becomes "*****". An empty
                        // address is left blank.
                        if (customersBean.getHide_customer_tel() == 1 || customersBean.getCustomer_state_name().equals("潜在")){
                            //隐藏地址
                            if (!TextUtils.isEmpty(bean.getCustomers().getCustomer_add())) tvCustomerInfoAddress.setText("*****");
                            tvCustomerInfoPhone.setText(StrFormat.hideTel(bean.getCustomers().getCustomer_tel()));
                            tvCustomerInfoReadphone.setText(StrFormat.hideTel(bean.getCustomers().getCustomer_tel2()));
                        }
                    }
                }
            }

            @Override
            public void onFault(int errType, String errMsg) {
                // On failure the views keep whatever the previous load showed.
                IToast.show(errMsg);
            }
        });
    }


    void getRemindList(){
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("customerId", customerId);
        CustomerSubscribe.getRemindList(map, new OnCallbackListener<RemindListBean>() {
            @Override
            public void onSuccess(RemindListBean bean) {
                // Each load builds a new adapter, which replaces the old list entirely instead of
                // merging into it.
                recyclerCustomerInfoNotice.setAdapter(new CustomerNoticeAdapter(bean.getData(), customerId));
            }

            @Override
            public void onFault(int errType, String errMsg) {

            }
        });
    }

    /**
     * Builds a slash-joined summary of name, district, address and phone, and leaves out empty
     * parts. For example, name A, district B, empty address and phone 123 with no masking give
     * "A/B/123". Address and phone are dropped for potential or phone-hidden customers unless the
     * user holds authority "46" or the bean's authority is "Y".
     */
    String setCustomerShow(CustomerInfoBean.CustomersBean bean){
        if (bean == null) return "";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(bean.getCustomer_name());
        if (!TextUtils.isEmpty(bean.getConstruction_district())){
            stringBuilder.append("/");
            stringBuilder.append(bean.getConstruction_district());

        }

        if ((bean.getCustomer_state_name().equals("潜在") || bean.getHide_customer_tel() == 1) && !AuthorityManager.hasAuth("46") && !bean.getAuthority().equals("Y")){
            //潜在客户或隐藏电话且无权限时，不显示地址和电话
        }else {
            if (!TextUtils.isEmpty(bean.getCustomer_add())){
                stringBuilder.append("/");
                stringBuilder.append(bean.getCustomer_add());
            }

            if (!TextUtils.isEmpty(bean.getCustomer_tel())){
                stringBuilder.append("/");
                stringBuilder.append(bean.getCustomer_tel());
            }
        }
        return stringBuilder.toString();
    }

    /**
     * The flow screen gets the summary from setCustomerShow, which is empty if the detail has not
     * loaded yet. The notice editor is opened with null as its third argument.
     */
    @OnClick({R.id.tv_customer_info_notice, R.id.tv_customer_info_serve, R.id.tv_customer_info_flow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_customer_info_flow:
                CustomerFlowInfoActivity.start(getContext(), customerId, setCustomerShow(customersBean));
                break;
            case R.id.tv_customer_info_notice:
                CustomerNoticeAddActivity.start(getContext(), customerId, null);
                break;
            case R.id.tv_customer_info_serve:
                CustomerServerActivity.start(getContext(), customerId);
                break;
        }
    }
}
