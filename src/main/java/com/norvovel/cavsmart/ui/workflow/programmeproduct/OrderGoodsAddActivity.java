/*
 * Builds and submits an order-goods workflow entry: the user picks a customer, optionally a
 * quotation (programme) of that customer, a set of products, and optionally a mid-term receivable
 * amount and date. Customer selection comes back through onActivityResult, which loads that
 * customer's programmes and resets products, receivable inputs and the chosen programme. Products
 * either arrive from SelectProductActivity and are merged by product id, or replace the whole list
 * when a programme is chosen. pShopListBean is the list shared with ProductCheckFlowAdapter, so
 * every change to it is followed by refreshAdapter or notifyDataSetChanged. uploadBefore checks
 * the form and submit posts the map built from these fields.
 */
package com.norvovel.cavsmart.ui.workflow.programmeproduct;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.haibin.calendarview.Calendar;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.AuthorityManager;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.CustomerListBean;
import com.norvovel.cavsmart.bean.ProductInfoBean;
import com.norvovel.cavsmart.bean.ProductSubListBean;
import com.norvovel.cavsmart.bean.ProgrammeListBean;
import com.norvovel.cavsmart.bean.event.RefreshFlowListEvent;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.FlowSubscribe;
import com.norvovel.cavsmart.ui.common.SelectCustomActivity;
import com.norvovel.cavsmart.ui.common.SelectProductActivity;
import com.norvovel.cavsmart.ui.workflow.base.WorkFlowAddActivity;
import com.norvovel.cavsmart.ui.workflow.product.ProductCheckFlowAdapter;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.Lazy;
import com.norvovel.cavsmart.utils.TimeFormat;
import com.norvovel.cavsmart.view.CalendarNoRangeDialog;
import com.norvovel.cavsmart.view.ProgrammeSelectDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Describe:定购商品流程
 */
public class OrderGoodsAddActivity extends WorkFlowAddActivity implements ProgrammeSelectDialog.OnSelectListener {

    @BindView(R.id.recycler_productflow_products)
    RecyclerView recyclerProductflowProducts;
    @BindView(R.id.tv_productflow_add)
    TextView tvProductflowAdd;
    @BindView(R.id.tv_productflow_selectall)
    TextView tvSelectAll;
    /**
     * Mirrors whether every product is selected; refreshAdapter recomputes it from the list and
     * isSelectAll() flips it.
     */
    boolean isSelectAll;
    ProductCheckFlowAdapter adapter;

    //合同
    @BindView(R.id.tv_senceadd_ishero_yes)
    TextView tvSenceaddIsheroY;
    @BindView(R.id.tv_senceadd_ishero_no)
    TextView tvSenceaddIsheroN;
    @BindView(R.id.ll_orderpay_headlist)
    LinearLayout llHead;
    //是否已经有合同
    @BindView(R.id.ll_ordergoods_ishave)
    LinearLayout llIshave;
    @BindView(R.id.ll_ordergoods_getmoney)
    LinearLayout llOrdergoodsGetmoney;
    @BindView(R.id.ll_ordergoods_getdate)
    LinearLayout llOrdergoodsGetdate;
    /**
     * Set by the yes/no taps; decides whether the receivable fields are validated and whether
     * is_middle_receivables is sent as "Y" or "N".
     */
    boolean isHave = false;

    @BindView(R.id.et_signing_lastprice)
    EditText etSigningLastprice;    //收款金额
    @BindView(R.id.tv_signing_qydate)
    TextView tvSigningQydate;   //收款时间

    /**
     * Passed to SelectProductActivity and matched in onActivityResult together with result code
     * 200.
     */
    public static final int REQUESTCODE = 178;
    /**
     * The adapter holds this same list, so it is only changed in place (clear, addAll, add), never
     * reassigned.
     */
    ArrayList<ProductInfoBean> pShopListBean = new ArrayList<>();
    /**
     * Comes from the launch extra or from the customer picked later, and is sent on submit.
     */
    String customerId;
    @BindView(R.id.ll_signing_bjd)
    LinearLayout llBJD;
    @BindView(R.id.tv_senceadd_custome_bjd)
    TextView tvCustomeBjd;
    @BindView(R.id.tv_senceadd_custome_add)
    TextView tvSenceaddCustomeAdd;
    @BindView(R.id.tv_senceadd_custome_xq)
    TextView tvCustomeAddBjd;
    /**
     * Null until getProgramme succeeds with a non-empty list; while null, showProDialog does
     * nothing.
     */
    List<ProgrammeListBean.ProgrammeBean> programmeList;
    /**
     * The chosen programme; null is submitted as an empty dealProgrammeId.
     */
    ProgrammeListBean.ProgrammeBean proBean;
    ProgrammeSelectDialog proDialog;
    @BindView(R.id.tv_senceadd_custome_info)
    TextView tvSenceaddCustomeInfo;
    /**
     * Starts the screen with no preset customer, so one must be picked through the customer row.
     */
    public static void launch(Context context,String onlyone) {
        Intent intent = new Intent(context, OrderGoodsAddActivity.class);
        intent.putExtra("onlyone",onlyone);
        context.startActivity(intent);
    }

    /**
     * Starts the screen with a preset customer; customerShow is only the display text for the info
     * line.
     */
    public static void launch(Context context,String onlyone,String customerId, String customerShow) {
        Intent intent = new Intent(context, OrderGoodsAddActivity.class);
        intent.putExtra("customerId", customerId);
        intent.putExtra("onlyone",onlyone);
        intent.putExtra("customerShow", customerShow);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentWithTitle("新增", R.layout.a_ordergoods_add);
        super.onCreate(savedInstanceState);
        customerId = getIntent().getStringExtra("customerId");
        String customerShow = getIntent().getStringExtra("customerShow");
        // A passed summary fills the info line and clears the add prompt, as picking a customer
        // does.
        if (!TextUtils.isEmpty(customerShow)) {
            tvSenceaddCustomeInfo.setText(customerShow);
            tvSenceaddCustomeAdd.setText("");
        }
        recyclerProductflowProducts.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        //产品结构
        adapter = new ProductCheckFlowAdapter(pShopListBean, this::refreshAdapter);
        recyclerProductflowProducts.setAdapter(adapter);
        etSigningLastprice.setFilters(new InputFilter[]{lengthFilter});

        fixRecycleView(recyclerProductflowProducts);
        // With the list still empty this hides the header and select-all; isAll returns true for
        // an empty list, so the icon starts in its selected form.
        refreshAdapter();
    }

    /**
     * 钱的过滤   保留两位小数
     */
    private InputFilter lengthFilter = (source, start, end, dest, dstart, dend) -> {
        // Typing "." into an empty field inserts "0." instead.
        if (dest.length() == 0 && source.equals(".")) {
            return "0.";
        }
        // Splits the current text at the dot to see how many decimals it already has.
        String[] str = dest.toString().split("\\.");
        // With two decimals present, input is rejected only when the cursor is after the dot.
        // Example with "12.34": dstart 5 gives 0 < 3, rejected; dstart 2 gives 3, allowed, so the
        // integer part stays editable. Returning "" drops the input, null keeps it.
        if (str.length > 1 && str[1].length() == 2 && dest.length() - dstart < 3) {
            return "";
        }
        return null;
    };


    /**
     * Resets programmeList first so the dialog cannot show the previous customer's programmes
     * while this request runs; only programmeState "1" programmes are asked for.
     */
    private void getProgramme(String customerId) {
        programmeList = null;
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("customerId", customerId);
        map.put("programmeState", "1");
        FlowSubscribe.selProgrammeByContract(map, new OnCallbackListener<ProgrammeListBean>() {
            @Override
            public void onSuccess(ProgrammeListBean response) {
                // The programme row is shown only when at least one programme came back.
                if (response.getProgrammeList() != null && response.getProgrammeList().size() > 0) {
                    programmeList = (response.getProgrammeList());
                    llBJD.setVisibility(View.VISIBLE);
                } else {
                    llBJD.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFault(int errorType, String errorMsg) {
                IToast.show(errorMsg);
            }
        });
    }

    /**
     * Replaces the whole product list with the programme's products, discarding any added by hand.
     */
    private void getProductFormProgramme(String programmeId) {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("programmeId", programmeId);
        FlowSubscribe.selProductByCondition(map, new OnCallbackListener<ProductSubListBean>() {
            @Override
            public void onSuccess(ProductSubListBean response) {
                pShopListBean.clear();
                pShopListBean.addAll(response.getProgrammeList());
                refreshAdapter();
            }

            @Override
            public void onFault(int errorType, String errorMsg) {

            }
        });

    }

    /**
     * 清除提案单数据
     */
    private void clearProgrammeInfo() {

        // Returns the programme row to its unselected state; the detail label goes back to the
        // choose prompt.
        this.proBean = null;
        tvCustomeBjd.setText("");
        tvCustomeAddBjd.setText("请选择报价单");
    }

    /**
     * 显示提案单选择
     */
    private void showProDialog() {

        // Does nothing until programmes for the current customer have loaded.
        if (programmeList == null) {
            return;
        }
        // The dialog is created once and reused; its data is reset on each show.
        if (proDialog == null) {
            proDialog = new ProgrammeSelectDialog(getContext(), this);
        }
        proDialog.setData(programmeList);
        proDialog.show();
    }

    /**
     * Serialises only products that are selected and whose using flag is not "N" (a null flag
     * counts as usable). Quantity and purchase price are stored as strings and parsed to floats,
     * e.g. "3" becomes 3.0.
     */
    private String getProductsJson() {

        Gson gson = new Gson();
        JsonArray jsonArray = new JsonArray();

        JsonObject jsonObject;
        for (int i = 0; i < pShopListBean.size(); i++) {
            if (pShopListBean.get(i).isSelect() && !"N".equals(pShopListBean.get(i).getUsing_flag())){
                jsonObject = new JsonObject();
                jsonObject.addProperty("productId",pShopListBean.get(i).getProduct_id());
               jsonObject.addProperty("number",Float.valueOf(pShopListBean.get(i).getProject_number()));
              jsonObject.addProperty("productName",pShopListBean.get(i).getProduct_name());
                jsonObject.addProperty("product_offer",pShopListBean.get(i).getProduct_offer());
                jsonObject.addProperty("unit",pShopListBean.get(i).getProduct_company());
                jsonObject.addProperty("remarks",pShopListBean.get(i).getProduct_remark());
                jsonObject.addProperty("price",Float.valueOf(pShopListBean.get(i).getProduct_purchase_price()));
               jsonArray.add(jsonObject);
            }
        }
        return gson.toJson(jsonArray);
    }

    //提交
    @Override
    protected void submit() {
        HashMap<String, String> map = BSubscribe.getMap();
        // The products key is left out entirely when the list is empty.
        if (pShopListBean != null && pShopListBean.size() > 0) {
            map.put("products", getProductsJson());
        }
        // pics, shmens, persionIds and onlyone are inherited from WorkFlowAddActivity.
        map.put("workContent_img", pics.toString());
        map.put("dealProgrammeId", proBean == null ? "" : proBean.getProgramme_id()); //提案单ID
        map.put("is_middle_receivables", isHave ? "Y" : "N");
        // Receivable money and time are sent whatever isHave is; only is_middle_receivables
        // reflects the choice.
        map.put("middle_receivables_money", etSigningLastprice.getText().toString());
        map.put("middle_receivables_time", tvSigningQydate.getText().toString());
        map.put("onlyone", onlyone);
        map.put("customerId", customerId);
        map.put("workContent", getContent());
        map.put("stepDefines", new Gson().toJson(shmens));
        if (!TextUtils.isEmpty(persionIds)) {
            map.put("workflowReaders", persionIds.toString());
        }
        FlowSubscribe.saveFlow(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // On success the screen closes and RefreshFlowListEvent is posted for its
                // subscribers.
                IToast.show(response.getMsg());
                hideLoading();
                finish();
                EventBus.getDefault().post(new RefreshFlowListEvent());
            }

            @Override
            public void onFault(int errorType, String errorMsg) {
                // Failure only hides the loading indicator; the error message is not shown.
                hideLoading();
            }
        });
    }

    //验证
    @Override
    protected boolean uploadBefore() {


        // Receivable checks apply only when "yes" was chosen.
        if (isHave) {
            if (TextUtils.isEmpty(etSigningLastprice.getText().toString())) {
                IToast.show("请填收款金额");
                return false;
            }
            // The length limit counts the dot: "1234567.89" (10 chars) passes, "12345678.90" (11)
            // fails.
            if (etSigningLastprice.getText().length() > 10) {
                IToast.show("收款金额太长");
                return false;
            }
            if (TextUtils.isEmpty(tvSigningQydate.getText().toString())) {
                IToast.show("请填收款时间");
                return false;
            }
        }
        if (TextUtils.isEmpty(getContent())) {
            IToast.show("请填写工作内容");
            return false;
        }
        // At least one handler step must be chosen.
        if (shmens.size() == 0) {
            IToast.show("请选择经办人");
            return false;
        }
        return true;
    }


    /**
     * 刷新适配器
     */
    public void refreshAdapter() {

        // An empty list hides the select-all button and header; the adapter is notified only in
        // the non-empty branch.
        if (pShopListBean == null || pShopListBean.size() == 0) {
            tvSelectAll.setVisibility(View.GONE);
            llHead.setVisibility(View.GONE);
        } else {
            tvSelectAll.setVisibility(View.VISIBLE);
            llHead.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }
        // Recomputing here keeps isSelectAll correct after items are toggled in the adapter.
        isSelectAll = isAll();
        changeDrawble(isSelectAll);
    }

    /**
     * 判断是否全部选择了
     */
    private boolean isAll() {

        // Returns true for an empty list because the loop never runs.
        for (int i = 0; i < pShopListBean.size(); i++) {
            if (!pShopListBean.get(i).isSelect()) {
                return false;
            }
        }
        return true;
    }

    //去重
    private void removal(List<ProductInfoBean> pShopListBe) {

        // Every incoming product is marked selected; new ids are appended, known ids are updated
        // in place by isHave(ProductInfoBean).
        if (pShopListBean == null || pShopListBe == null) {
            return;
        }
        for (int i = 0; i < pShopListBe.size(); i++) {
            pShopListBe.get(i).setSelect(true);
            if (!isHave(pShopListBe.get(i))) {
                pShopListBean.add(pShopListBe.get(i));
            }
        }
    }

    /**
     * Unlike the isHave field, this also changes the matched item: it is reselected and takes the
     * incoming quantity. Example: existing A qty 2, incoming A qty 5 and B gives A selected with
     * qty 5 and B appended.
     */
    private boolean isHave(ProductInfoBean productInfoBean) {
        for (int i = 0; i < pShopListBean.size(); i++) {
            if (pShopListBean.get(i).getProduct_id().equals(productInfoBean.getProduct_id())) {
                pShopListBean.get(i).setSelect(true);
                pShopListBean.get(i).setProject_number(productInfoBean.getProject_number());
                return true;
            }

        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);


        // Result 200 with REQUESTCODE carries picked products; result 201 with 203 carries a
        // picked customer.
        if (resultCode == 200) {
            if (requestCode == REQUESTCODE) {
                if (data != null) {
                    // The picker returns products under the "p" extra.
                    List<ProductInfoBean> pShopListBe = data.getParcelableArrayListExtra("p");
                    removal(pShopListBe);
                    refreshAdapter();
                }
            }
        }
        if (resultCode == 201) {
            if (requestCode == 203) {
                if (data != null) {

                    // The picker returns the customer under the "c" extra.
                    CustomerListBean.CustomerDraftList customer = (CustomerListBean.CustomerDraftList) data.getSerializableExtra("c");
                    customerId = (customer.getCustomer_id());
                    // Everything tied to the previous customer is cleared: programmes are
                    // refetched, receivable inputs, products and the chosen programme are reset,
                    // and the receivable choice row is revealed.
                    getProgramme(customerId);
                    llIshave.setVisibility(View.VISIBLE);
                    etSigningLastprice.setText("");
                    tvSigningQydate.setText("");
                    pShopListBean.clear();
                    adapter.notifyDataSetChanged();
                    clearProgrammeInfo();
                    //设置上面信息
                    StringBuffer buffer = new StringBuffer();
                    //若没有权限，则只显示客户姓名，区域
                    buffer.append(customer.getCustomer_name());
                    if (!TextUtils.isEmpty(customer.getConstruction_district())) {
                        buffer.append("/");
                        buffer.append(customer.getConstruction_district());
                    }
                    //若为潜在，且没有权限，则不显示
                    if (!customer.getCustomer_state_name().equals("潜在") && customer.getHide_customer_tel() != 1
                            || AuthorityManager.hasAuth("46") || customer.getAuthority().equals("Y")) {
                        if (!TextUtils.isEmpty(customer.getCustomer_add())) {
                            buffer.append("/");
                            buffer.append(customer.getCustomer_add());
                        }
                        if (!TextUtils.isEmpty(customer.getCustomer_tel())) {
                            buffer.append("/");
                            buffer.append(customer.getCustomer_tel());
                        }

                    }
                    tvSenceaddCustomeInfo.setText(buffer.toString());
                    tvSenceaddCustomeAdd.setText("");
                }
            }
        }
    }

    //设置是否全选
    private void isSelectAll() {

        if (pShopListBean == null) {
            return;
        }
        // Flips from the current state: when all are selected a tap deselects all, otherwise it
        // selects all.
        isSelectAll = !isSelectAll;

        for (int i = 0; i < pShopListBean.size(); i++) {
            pShopListBean.get(i).setSelect(isSelectAll);
        }
        adapter.notifyDataSetChanged();

        changeDrawble(isSelectAll);
    }

    private void changeDrawble(boolean isSelect) {

        // Checked or unchecked icon plus theme or grey text on the select-all button.
        Drawable nav_up = getResources().getDrawable(isSelect ? R.mipmap.xzbq : R.mipmap.wxzbq);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        setTextColor(tvSelectAll, isSelect ? R.color.theme_color : R.color.grey);
        tvSelectAll.setCompoundDrawables(nav_up, null, null, null); //设置左图标

    }

    //设置各种点击
    @OnClick({R.id.ll_ordergoods_getdate, R.id.tv_senceadd_ishero_no, R.id.tv_senceadd_ishero_yes, R.id.tv_productflow_add, R.id.tv_productflow_selectall,
            R.id.tv_senceadd_custome_add, R.id.tv_senceadd_custome_bjd, R.id.tv_senceadd_custome_xq, R.id.tv_senceadd_custome_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_productflow_add:
                //跳转
                SelectProductActivity.launch(getContext(), onlyone, REQUESTCODE);
                break;
            case R.id.tv_productflow_selectall:
                //设置是否全选
                isSelectAll();
                break;
            case R.id.tv_senceadd_ishero_yes:
                // "Yes" reveals the receivable amount and date rows.
                isHave = true;
                //显示
                llOrdergoodsGetdate.setVisibility(View.VISIBLE);
                llOrdergoodsGetmoney.setVisibility(View.VISIBLE);
                setDrawable(tvSenceaddIsheroY, true);
                setDrawable(tvSenceaddIsheroN, false);

                break;
            case R.id.tv_senceadd_ishero_no:
                // "No" only hides the rows; any entered values stay in the fields.
                isHave = false;
                //隐藏
                llOrdergoodsGetdate.setVisibility(View.GONE);
                llOrdergoodsGetmoney.setVisibility(View.GONE);
                setDrawable(tvSenceaddIsheroY, false);
                setDrawable(tvSenceaddIsheroN, true);

                break;
            case R.id.ll_ordergoods_getdate:
                // The calendar opens at today and writes the picked date into the receivable date
                // label.
                CalendarNoRangeDialog dialog = new CalendarNoRangeDialog(getContext(), TimeFormat.getNowCalendar(), new CalendarNoRangeDialog.OnChangeCalendar() {
                    @Override
                    public void changeCalendar(Calendar value) {
                        tvSigningQydate.setText(TimeFormat.getData(value));
                    }
                });
                dialog.show();
                break;

            case R.id.tv_senceadd_custome_add:
            case R.id.tv_senceadd_custome_info:
                //跳转到选择客户界面
                SelectCustomActivity.launchForSelect(getContext(), 203);
                break;
            case R.id.tv_senceadd_custome_bjd:
                showProDialog();
                break;
            case R.id.tv_senceadd_custome_xq:
                // With no programme chosen, the detail label acts as a second way to open the
                // chooser.
                if (proBean == null) {
                    showProDialog();
                    return;
                }
                // Opens the detail of the chosen programme.
                Lazy.getProgrammeIdAndOpen(proBean.getProgramme_id(), proBean.getProgramme_name(), getContext());
                break;
        }
    }

    //选中报价单
    @Override
    public void selectProgramme(ProgrammeListBean.ProgrammeBean bean) {
        // A null selection clears the programme instead of setting it.
        if (bean != null) {
            this.proBean = bean;
            // Choosing a programme reloads the product list from it, replacing current products.
            getProductFormProgramme(proBean.getProgramme_id());
            tvCustomeBjd.setText(bean.getProgramme_name());
            tvCustomeAddBjd.setText("详情");
        } else {
            clearProgrammeInfo();
        }
    }

    /**
     * Same icon logic as changeDrawble, but the unselected text colour is black2 instead of grey.
     */
    private void setDrawable(TextView textView, boolean isNav) {
        Drawable nav_up = getResources().getDrawable(isNav ? R.mipmap.xzbq : R.mipmap.wxzbq);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        textView.setCompoundDrawables(nav_up, null, null, null); //设置左图标
        setTextColor(textView, isNav ? R.color.theme_color : R.color.black2);
    }

}
