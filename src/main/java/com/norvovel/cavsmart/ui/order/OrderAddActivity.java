/*
 * Screen for creating a new order or editing an existing one. When launched with order JSON, it
 * fills the remark, manufacturer ID, receiving address and product list from it, and in both modes
 * it fetches the manufacturer list. Manufacturer, invoice, address and products are picked through
 * a dialog or other screens whose results arrive in onActivityResult and are kept in fields. The
 * product list is shared with the row adapter, so every change to it goes through refreshList to
 * redraw the rows and the total. Submit checks products, manufacturer and address in that order,
 * then posts the order as JSON, updating when an order ID was passed and creating otherwise.
 */
package com.norvovel.cavsmart.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.ManuListBean;
import com.norvovel.cavsmart.bean.NewResponse;
import com.norvovel.cavsmart.bean.OrderInfoBean;
import com.norvovel.cavsmart.bean.OrderInvoiceBean;
import com.norvovel.cavsmart.bean.ProductBean;
import com.norvovel.cavsmart.bean.ReceivListBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.OrderSubscribe;
import com.norvovel.cavsmart.ui.system.SelectReceivingAddressActivity;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.view.CustomSelectDialog;
import com.norvovel.cavsmart.view.RecycleViewDivider;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 订单新建
 * 订单修改
 */
public class OrderAddActivity extends BaseActivity {

    @BindView(R.id.tv_manufacture)
    TextView tvManufacture;
    @BindView(R.id.tv_invoice)
    TextView tvInvoice;
    @BindView(R.id.tv_recieving)
    TextView tvReceiving;
    @BindView(R.id.ll_product_title)
    LinearLayout llProductTitle;
    @BindView(R.id.recycler_product)
    RecyclerView recyclerProduct;
    @BindView(R.id.tv_addproduct)
    TextView tvAddproduct;
    @BindView(R.id.ll_addproduct)
    LinearLayout llAddproduct;
    @BindView(R.id.et_remark)
    EditText etRemark;

    /**
     * Reads its rows straight from orderProductList, so it only shows changes after refreshList
     * notifies it.
     */
    ProductGridAdapter adapter;
    /**
     * Shared by the adapter, the total and submit; a product result replaces its whole content.
     */
    private List<ProductBean> orderProductList = new ArrayList<>();         //产品数据
    /**
     * Opens this screen for a result with request code 33056. The caller gets RESULT_OK only after
     * the server call succeeds. The title depends on json being empty, while submit's choice
     * between update and create depends on orderId.
     */
    public static void start(Activity activity,String json,String orderId){
        Intent intent = new Intent(activity,OrderAddActivity.class);
        intent.putExtra("json",json);
        intent.putExtra("orderId" ,orderId);
        activity.startActivityForResult(intent,33056);
    }


    /**
     * In edit mode this starts as a bean holding only the manufacturer ID, and it is swapped for
     * the full list entry once the manufacturer list loads.
     */
    ManuListBean.DataBean selectManu;//选中的厂商
    @BindView(R.id.tv_add_totalprice)
    TextView tvTotalPirce;
    /**
     * Must be non-null before submit sends anything; it is set from the order JSON or from an
     * address result.
     */
    ReceivListBean.DataBean receiveBean;        //选中的收货地址
    boolean isSelInvoice;   //是否选择发票
    /**
     * Starts as an empty bean and is only attached to the request once its invoiceType is set.
     */
    OrderInvoiceBean invoiceBean = new OrderInvoiceBean();         //发票对象

    /**
     * Created on the first manufacturer click and reused on later clicks.
     */
    CustomSelectDialog dialog;
    List<ManuListBean.DataBean> datas;//厂家列表


    /**
     * When non-empty, submit sends an update for this order instead of creating a new one.
     */
    String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String json = getIntent().getStringExtra("json");
        orderId = getIntent().getStringExtra("orderId");
        setContentWithTitle(TextUtils.isEmpty(json)?"新建订单":"修改订单",R.layout.a_order_add);
        ButterKnife.bind(this);
        recyclerProduct.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ProductGridAdapter();
        recyclerProduct.setAdapter(adapter);
        recyclerProduct.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 1, getContext().getResources().getColor(R.color.ee),0));

        // Gson returns null for null JSON, so a plain create launch skips the prefill block.
        OrderInfoBean info = new Gson().fromJson(json,OrderInfoBean.class);
        if(json!=null&&info!=null){
            etRemark.setText(info.getNote1());
            // Only the ID is known here; the manufacturer label stays empty until getManuList
            // finds the entry with this ID.
            selectManu = new ManuListBean.DataBean();
            selectManu.setManufacturerId(info.getManufacturerId());
            orderProductList.addAll(info.getOrderProductList());
            receiveBean = new ReceivListBean.DataBean();
            receiveBean.setId(info.getCustomerReceivingId());
            receiveBean.setName(info.getCustomerReceivingName());
            receiveBean.setMobile(info.getCustomerReceivingMobile());
            receiveBean.setAddress(info.getCustomerReceivingAddress());
            // Uses the same name,mobile,address format as a picked address in onActivityResult.
            tvReceiving.setText(info.getCustomerReceivingName()+","+info.getCustomerReceivingMobile()+","+info.getCustomerReceivingAddress());
            // Runs after the list is filled, so the header, rows and total appear for the loaded
            // products.
            refreshList();
        }
        // Called in both modes; in edit mode it also resolves the prefilled manufacturer to a full
        // entry.
        getManuList();
    }

    /**
     * 获取生产厂家列表
     */
    private void getManuList() {
        HashMap<String,String> params = new HashMap<>();
        // The stored business ID is the only request parameter.
        params.put("businessId", SpManager.getBid());
        OrderSubscribe.manufacturerList(params, new OnCallbackListener<ManuListBean>() {
            @Override
            public void onSuccess(ManuListBean bean) {
                // Stored for the manufacturer dialog; until this arrives, or if it is empty, that
                // click shows a toast instead.
                datas = bean.getData();
                // A prefilled ID-only manufacturer is replaced by the list entry with the same ID,
                // which provides the name for the label.
                if(selectManu!=null){
                    for(ManuListBean.DataBean sel:datas){
                        if(sel.getManufacturerId().equals(selectManu.getManufacturerId())){
                            selectManu = sel;
                            tvManufacture.setText(selectManu.getManufacturerName());
                        }
                    }
                }
            }

            @Override
            public void onFault(int errCode, String errMsg) {

            }
        });
    }

    /**
     * Sums price times quantity over all products with BigDecimal and truncates the sum to two
     * decimals. For 3.50 x 2 and 1.999 x 1, the sum 8.999 shows as 总计:¥ 8.99. An empty list shows
     * 0.00.
     */
    void setTotalPrice(){
        BigDecimal decimal = new BigDecimal(0);
        for (ProductBean b:orderProductList){
            decimal = decimal.add(b.getPrice().multiply(b.getProductNumber()));
        }
        SpannableString span = new SpannableString("总计:\u00A5 "+decimal.setScale(2, RoundingMode.DOWN).toPlainString());
        // Sets the whole label to 30 pixels.
        span.setSpan(new AbsoluteSizeSpan(30), 0, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTotalPirce.setText(span);
    }

    /**
     * One handler for all five clickable views, dispatched on the view ID.
     */
    @OnClick({R.id.tv_manufacture, R.id.tv_invoice, R.id.tv_recieving, R.id.tv_addproduct, R.id.tv_add_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_manufacture:
                // The list exists only after getManuList succeeds, so an early click or an empty
                // list shows the no-manufacturer toast.
                if(this.datas!=null&& this.datas.size()>0){
                    if(dialog==null){
                        dialog = new CustomSelectDialog<ManuListBean.DataBean>(getContext(),false,"请选择厂家", this.datas, (sel)->{
                            tvManufacture.setText(sel.getManufacturerName());
                            this.selectManu = sel;
                        });
                    }
                    dialog.show();
                }else{
                    IToast.show("没有签约厂家");
                }

                break;
            case R.id.tv_invoice:
                // Passes the current invoice state as JSON so the invoice screen can start from
                // it.
                OrderInvoiceActivity.Companion.launch(OrderAddActivity.this, new Gson().toJson(invoiceBean),false);
                break;
            case R.id.tv_recieving: //收货信息
                SelectReceivingAddressActivity.start(getContext());
                break;
            case R.id.tv_addproduct:    //添加产品
                if(selectManu!=null){
                    // A manufacturer is required first, and the current products go along as JSON.
                    // A result with request code 330 later replaces the whole list.
                    OrderProductActivity.start(getContext(),selectManu.getManufacturerId(),new Gson().toJson(orderProductList));
                }else{
                    IToast.show("请先选择厂商");
                }
                break;
            case R.id.tv_add_submit:
                submit();
                break;

        }
    }


    /**
     * Checks products, then manufacturer, then address, and shows a toast for the first one that
     * is missing without sending anything.
     */
    private void submit() {
        if(!orderProductList.isEmpty()){
            if(selectManu!=null){
                if(receiveBean!=null){
                    // Sends a copy, so the request holds its own list object.
                    ArrayList<ProductBean> productBeans = new ArrayList<>(orderProductList);
                    OrderInfoBean reqBean = new OrderInfoBean();
                    reqBean.setBusinessId(SpManager.getBid());
                    reqBean.setBusinessName(SpManager.getBName());
                    reqBean.setManufacturerId(selectManu.getManufacturerId());
                    reqBean.setNote1(etRemark.getText().toString());
                    reqBean.setCreateUserName(SpManager.getName());
                    reqBean.setCustomerReceivingAddress(receiveBean.getAddress());
                    reqBean.setCustomerReceivingId(receiveBean.getId());
                    reqBean.setCustomerReceivingMobile(receiveBean.getMobile());
                    reqBean.setCustomerReceivingName(receiveBean.getName());

                    // An invoice without a type means no invoice, so the form is left off the
                    // request.
                    if(invoiceBean!=null&&invoiceBean.invoiceType!=null){
                        reqBean.setInvoiceAgentAddForm(this.invoiceBean);
                    }
                    reqBean.setOrderProductList(productBeans);
                    // An order ID from the launch intent turns the request into an update of that
                    // order.
                    if(!TextUtils.isEmpty(orderId)){
                        reqBean.setOrderId(orderId);
                        String json = new Gson().toJson(reqBean);
                        ILog.test(json);
                        OrderSubscribe.updateOrder(json, new OnCallbackListener<NewResponse>() {
                            @Override
                            public void onSuccess(NewResponse data) {
                                IToast.show("订单修改成功");
                                // The result is set before finish so the launching screen sees
                                // RESULT_OK.
                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            public void onFault(int errCode, String errMsg) {

                            }
                        });
                    }else {
                        String json = new Gson().toJson(reqBean);
                        ILog.test(ILog.json(json));
                        OrderSubscribe.createOrder(json, new OnCallbackListener<NewResponse>() {
                            @Override
                            public void onSuccess(NewResponse data) {
                                IToast.show("订单创建成功");
                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            public void onFault(int errCode, String errMsg) {
                                IToast.show(errMsg);
                            }
                        });
                    }
                }else{
                    IToast.show("请选择收货信息");
                }

            }else{
                IToast.show("请选择厂商");
            }
        }else{
            IToast.show("请选择产品");
        }
    }

    /**
     * Shows the header, rows and total only when there are products. It then recomputes the total
     * and redraws every row, so call it after any change to orderProductList.
     */
    void refreshList(){
        if(orderProductList.size()>0){
            llProductTitle.setVisibility(View.VISIBLE);
            recyclerProduct.setVisibility(View.VISIBLE);
            tvTotalPirce.setVisibility(View.VISIBLE);
        }else{
            llProductTitle.setVisibility(View.GONE);
            recyclerProduct.setVisibility(View.GONE);
            tvTotalPirce.setVisibility(View.GONE);
        }
        setTotalPrice();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored, keeping the current selections.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 330) {  //添加产品返回
                String json1 = data.getStringExtra("json");
                ILog.d(ILog.json(json1));
                // The returned list replaces the current one rather than being merged, so products
                // removed in the other screen also disappear here.
                orderProductList.clear();
                orderProductList.addAll(new Gson().fromJson(json1, new TypeToken<List<ProductBean>>() {
                }.getType()));
                refreshList();
            }
            if(requestCode==3290){
                String json1 = data.getStringExtra("json");
                invoiceBean = new Gson().fromJson(json1,OrderInvoiceBean.class);
                // A bean without invoiceType is labelled 不开票 and is left out at submit. Otherwise
                // the label reads 详情 and status is reset to 0.
                if(invoiceBean.invoiceType ==null){
                    tvInvoice.setText("不开票");
                }else{
                    tvInvoice.setText("详情");
                    this.invoiceBean.status = 0;
                }
                // Set for any invoice result, with or without an invoice type.
                isSelInvoice = true;
            }
            if(requestCode==807){
                String json1 = data.getStringExtra("json");
                // The returned address replaces any prefilled one and is shown as
                // name,mobile,address.
                receiveBean = new Gson().fromJson(json1, ReceivListBean.DataBean.class);
                tvReceiving.setText(receiveBean.getName()+","+receiveBean.getMobile()+","+receiveBean.getAddress());
            }
        }
    }


    //产品列表
    class ProductGridAdapter extends RecyclerView.Adapter<ProductGridAdapter.ProductGridHolder> {

        @Override
        public ProductGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is an item_order_product view inflated without attaching it to the list.
            return new ProductGridHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_product, parent, false));
        }

        @Override
        public void onBindViewHolder(ProductGridHolder holder, int position) {
            // Position indexes directly into the screen's product list, which getItemCount also
            // sizes.
            holder.bindData(orderProductList.get(position));
        }


        @Override
        public int getItemCount() {
            return orderProductList.size();
        }

        /**
         * Holds one row's four labels, which ButterKnife binds against the row view.
         */
        class ProductGridHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_grid_product_name)
            TextView tvGridProductName;
            @BindView(R.id.tv_grid_product_price)
            TextView tvGridProductPrice;
            @BindView(R.id.tv_grid_product_num)
            TextView tvGridProductNum;
            @BindView(R.id.tv_grid_product_total)
            TextView tvGridProductTotal;

            public ProductGridHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * The row shows classification/name/model and truncates every amount to two decimals.
             * Price 2.999 shows as 2.99, quantity 1.5 with unit kg shows as 1.50kg, and the row
             * total 2.999 x 3 = 8.997 shows as 8.99.
             */
            public void bindData(ProductBean bean) {
                tvGridProductName.setText(bean.getClassificationName() + "/" + bean.getName() + "/" + bean.getFactoryModel());
                tvGridProductPrice.setText(bean.getPrice().setScale(2, RoundingMode.DOWN).toPlainString());
                tvGridProductNum.setText(bean.getProductNumber().setScale(2, RoundingMode.DOWN)+bean.getProductUnit());
                tvGridProductTotal.setText(bean.getPrice().multiply(bean.getProductNumber()).setScale(2, RoundingMode.DOWN).toPlainString());
            }
        }


    }
}
