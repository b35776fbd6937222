/*
 * Shows the details of one order. onCreate reads the order id from the launching intent and calls
 * getData. When that request succeeds, its order goes to show, which fills the header fields and
 * the product list and then chooses the visible panels and buttons from the order status. For
 * status 3, show also calls getPayData, whose payment count can hide the cancel and edit buttons
 * again. Cancelling goes through a confirm dialog to cancelOrder, which closes the screen on
 * success, while onActivityResult re-runs getData so the whole view is rebuilt.
 */
package com.norvovel.cavsmart.ui.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.norvovel.berp.ui.neworder.OrderPaymentAddActivity
import com.norvovel.berp.ui.neworder.OrderPaymentListActivity
import com.norvovel.cavsmart.R
import com.norvovel.cavsmart.app.BaseActivity
import com.norvovel.cavsmart.bean.NewResponse
import com.norvovel.cavsmart.bean.OrderBean
import com.norvovel.cavsmart.bean.OrderDataBean
import com.norvovel.cavsmart.bean.OrderPayListBean
import com.norvovel.cavsmart.bean.OrderProductBean
import com.norvovel.cavsmart.net.OnCallbackListener
import com.norvovel.cavsmart.net.Subscribe.OrderSubscribe
import com.norvovel.cavsmart.utils.IToast
import com.norvovel.cavsmart.utils.SpManager
import com.norvovel.cavsmart.view.MyAlertDialog
import com.norvovel.cavsmart.view.RecycleViewDivider
import kotlinx.android.synthetic.main.a_order_info.*
import java.math.BigDecimal

/**
 * 订单详情
 */
class OrderInfoActivity: BaseActivity() {
    /**
     * Order id read from the "id" extra; getData, getPayData and the payment-list button all send
     * it, so it must be set before any request starts.
     */
    var id = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentWithTitle("订单详情", R.layout.a_order_info)
        // Must come before getData, because the request is built from id.
        id = intent.getStringExtra("id")
        recycler_product.layoutManager = LinearLayoutManager(context)

        // The request is asynchronous; the views keep their layout defaults until a response
        // arrives.
        getData()
    }


    /**
     * Fetches the order by id and passes its data to show; onFault does nothing, so a failed load
     * leaves the screen unfilled.
     */
    fun getData(){
        OrderSubscribe.orderInfo(id,object :OnCallbackListener<OrderDataBean>{
            override fun onSuccess(result: OrderDataBean?) {
                show(result!!.data)
            }

            override fun onFault(code: Int, errorMsg: String?) {
            }

        })

    }

    /**
     * Binds one order to the views: sets every text field, replaces the product adapter and
     * reassigns the click listeners, so a second call with fresh data overwrites the first.
     */
    fun show(bean: OrderBean){
            // Order type 2 shows the creator's name here; every other type shows the fixed
            // customer label.
            tv_circle.text = when(bean.orderType){
                2 ->  bean.createUserName
                else -> "客户"
            }
            tv_customer.text = "${bean.customerName}/${bean.customerMobile}/${bean.customerBusinessName}"
            tv_order_id.text = bean.id
            tv_order_user.text = bean.createUserName
            tv_order_time.text = bean.createTime
            tv_order_note.text = bean.note1
            tv_order_status.text = bean.statusCHN
            // A freightCharge of 0 shows the prepaid text; any other value shows pay-on-delivery.
            tv_order_yunfei.text = if(bean.freightCharge == 0)  "已付" else "到付"
            tv_order_recieve.text = "${bean.customerReceivingName},${bean.customerReceivingMobile},${bean.customerReceivingAddress}"
            // The cast needs orderProductList to be an ArrayList at runtime, otherwise it throws
            // ClassCastException.
            recycler_product.adapter = OrderProductAdapter(bean.orderProductList as ArrayList<OrderProductBean>)
            recycler_product.addItemDecoration(RecycleViewDivider(context, LinearLayoutManager.VERTICAL,0.5f, getContext().resources.getColor(R.color.ee),0))
            // TextUtils.isEmpty treats a null invoiceId and an empty one alike, both meaning no
            // invoice.
            if(TextUtils.isEmpty(bean.invoiceId)){
                tv_order_invoice.text ="不开票"
                tv_order_invoice.setOnClickListener {

                }
            }else{
                tv_order_invoice.text ="详情查看"
                tv_order_invoice.setOnClickListener {
                }
            }
            // The amounts are appended unformatted, so their text comes straight from the bean
            // values.
            tv_totalprice.text = "订单金额  ¥"+bean.totalPrice
            tv_payprice.text = "应付金额（优惠后）  ¥"+bean.payablePrice

            tv_payinfo_add.setOnClickListener {
                OrderPaymentListActivity.launch(this,id)
            }
            tv_deliverinfo_add.setOnClickListener {
               OrderDeliverListActivity.launch(this,bean.id)
            }
            // The status picks the visible sections; a status outside 1 to 7 leaves every view as
            // the layout or an earlier call left it.
            when(bean.status){
                // Unlike status 3, edit and cancel here are not checked against the logged-in
                // user.
                1 -> {//待确认订单信息
                    ll_state_0.visibility = View.VISIBLE
                    tv_status.text = "* 待确认订单信息"
                    ll_deliverinfo.visibility = View.GONE
                    ll_outinfo.visibility = View.GONE
                    tv_cancel_order.visibility = View.VISIBLE
                    tv_change_order.visibility = View.VISIBLE
                    tv_add_pay.visibility = View.GONE
                    tv_cancel_order.text = "取消订单"
                    tv_change_order.text = "修改订单"
                    tv_change_order.setOnClickListener {
                        // The whole order is serialized with Gson, so the edit screen receives
                        // every current value along with the id.
                        OrderAddActivity.start(this,Gson().toJson(bean),bean.id)
                    }
                    tv_cancel_order.setOnClickListener {
                        // cancelOrder runs only from the dialog's confirm action.
                        MyAlertDialog.Builder(this)
                            .setTitle("是否取消订单")
                            .setSureClick {
                                cancelOrder(bean.id)
                            }.create().show()



                    }
                }
                2 -> {//订单已经取消
                    ll_state_0.visibility = View.GONE//需要确认信息
                    tv_status.text = "* 订单已经取消"
                    ll_deliverinfo.visibility = View.GONE
                    ll_outinfo.visibility = View.GONE

                }
                3->{//等待添加付款信息
                    // Only order type 2 offers the add-payment button.
                    if (bean.orderType == 2) {
                        tv_add_pay.visibility = View.VISIBLE
                    } else {
                        tv_add_pay.visibility = View.GONE
                    }
                    ll_state_0.visibility = View.VISIBLE//需要确认信息
                    tv_status.text = "* 等待添加付款信息"
                    ll_deliverinfo.visibility = View.GONE
                    ll_outinfo.visibility = View.GONE
                    tv_cancel_order.visibility = View.VISIBLE
                    tv_change_order.visibility = View.VISIBLE
                    tv_cancel_order.text = "取消订单"
                    tv_change_order.text = "修改订单"
                    tv_add_pay.text = "添加付款信息"

                    tv_change_order.setOnClickListener {
                        // Edit is allowed only when the order's creator id equals the stored user
                        // id; otherwise only an error toast appears.
                        if (bean.createUserId == SpManager.getUid()){
                            OrderAddActivity.start(this,Gson().toJson(bean),bean.id)
                        }else{
                            IToast.err("您没有修改他人订单的权限")
                        }
                    }
                    tv_add_pay.setOnClickListener {
                        OrderPaymentAddActivity.start(this,true,"",bean.id)
                    }
                    tv_cancel_order.setOnClickListener {
                        // Same owner check as edit, applied before the confirm dialog is even
                        // shown.
                        if (bean.createUserId == SpManager.getUid()){
                        MyAlertDialog.Builder(this)
                            .setTitle("是否取消订单")
                            .setSureClick {
                                cancelOrder(bean.id)
                            }.create().show()
                        } else {
                            IToast.err("您没有取消他人订单的权限")
                        }
                    }

                   // This branch runs only for status 3, so isAdd is false here and the payment
                   // link reads as view-only even when no payment exists.
                   getPayData(bean.status == 2)
                }
                // Both action buttons are hidden while the payment is being confirmed.
                4->{//等待确认收款信息
                    ll_state_0.visibility = View.GONE//需要确认信息
                    tv_status.text = "* 等待确认收款信息"
                    ll_deliverinfo.visibility = View.GONE
                    ll_outinfo.visibility = View.GONE
                    tv_cancel_order.visibility = View.GONE
                    tv_change_order.visibility = View.GONE

                }
                // Statuses 5, 6 and 7 all show the delivery section and hide the outbound one;
                // they differ only in the status text.
                5->{//等待添加发货信息
                    ll_state_0.visibility = View.GONE//需要确认信息
                    tv_status.text = "* 等待添加发货信息"
                    ll_deliverinfo.visibility = View.VISIBLE
                    ll_outinfo.visibility = View.GONE

                }
                6->{//确认收货
                    ll_state_0.visibility = View.GONE//需要确认信息
                    tv_status.text = "* 确认收货"
                    ll_deliverinfo.visibility = View.VISIBLE
                    ll_outinfo.visibility = View.GONE

                }
                7->{//交易完成
                    ll_state_0.visibility = View.GONE//需要确认信息
                    tv_status.text = "* 已经收货"
                    ll_deliverinfo.visibility = View.VISIBLE
                    ll_outinfo.visibility = View.GONE
                }
            }
    }
    /**
     * Loads the payment records for id. isAdd only chooses the link text when there are none. With
     * no payments the cancel and edit buttons are shown; with 2 payments the title becomes 付款信息(2)
     * and both buttons are hidden. onFault does nothing, so a failed request leaves the values
     * that show set.
     */
    fun getPayData(isAdd :Boolean){
        OrderSubscribe.orderPayList(id,object :OnCallbackListener<OrderPayListBean>{
            override fun onSuccess(result: OrderPayListBean) {
                // A null list and an empty list take the same branch.
                if(result.data == null || result.data.size == 0){
                    tv_payinfo_add.text = if(isAdd) "添加" else "查看"
                    tv_payinfo.text = "付款信息(0)"
                    tv_cancel_order.visibility = View.VISIBLE
                    tv_change_order.visibility = View.VISIBLE
                }else{
                    tv_payinfo_add.text ="查看"
                    tv_payinfo.text = "付款信息(${result.data.size})"
                    tv_cancel_order.visibility = View.GONE
                    tv_change_order.visibility = View.GONE
                }
            }
            override fun onFault(code: Int, errorMsg: String?) {
            }

        })
    }

    /**
     * 取消订单
     */
    fun cancelOrder(id:String){
        // Sends the order id under the key "orderId"; success closes this screen, and failure
        // shows the returned message.
        OrderSubscribe.cancelOrder(
            hashMapOf(
                "orderId" to  id
            ), object : OnCallbackListener<NewResponse> {
                override fun onSuccess(result: NewResponse) {
                    finish()
                }

                override fun onFault(code: Int, errorMsg: String?) {
                    IToast.err(errorMsg)
                }
            }
        )
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // RESULT_OK from the edit form (33056) or the payment form (202) reloads the order so the
        // screen reflects changes made in the launched screen.
        if(resultCode == RESULT_OK){//回调刷新数据
            when(requestCode){
                33056->{
                    getData()
                }
                202->{
                    getData()
                }
            }
        }
        // The parent handler runs for every request and result code, after any reload has been
        // started.
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object{
        /**
         * Builds the intent with the order id under "id", the key onCreate reads back.
         */
        fun launch(context: Context?, id :String){
            var intent = Intent(context,OrderInfoActivity::class.java)
            intent.putExtra("id",id)
            context?.startActivity(intent)

        }
    }
    /**
     * Inner adapter over the order's products; the holder, also inner, reads produces directly by
     * position.
     */
    inner class OrderProductAdapter(var produces :ArrayList<OrderProductBean>) : RecyclerView.Adapter<OrderProductAdapter.OrderProductHolder>(){

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderProductHolder {
            var view = LayoutInflater.from(parent.context).inflate(R.layout.item_order_product,parent,false)
            return OrderProductHolder(view)
        }

        override fun onBindViewHolder(holder: OrderProductHolder, position: Int) {
           // Binding is done entirely in the holder, from the position alone.
           holder.setData(position)
        }

        override fun getItemCount(): Int {
            return produces.size
        }

        inner class OrderProductHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
            val tvName: TextView = itemView.findViewById(R.id.tv_grid_product_name)
            val tvPrice: TextView = itemView.findViewById(R.id.tv_grid_product_price)
            val tvNum: TextView = itemView.findViewById(R.id.tv_grid_product_num)
            val tvTotal: TextView = itemView.findViewById(R.id.tv_grid_product_total)
            fun setData(position: Int){
                var product = produces[position]
              // Name line joins classification, name and factory model with slashes.
              tvName.text = "${product.classificationName}/${product.name}/${product.factoryModel}"
              // The price is cut, not rounded, to two decimals: 12.349 shows as 12.34.
              tvPrice.text = "${product.price.setScale(2, BigDecimal.ROUND_DOWN).toPlainString()}"
              // Trailing zeros are dropped before the unit is appended: 3.000 with unit box shows
              // 3box.
              tvNum.text = "${product.productNumber.stripTrailingZeros().toPlainString()}${product.productUnit}"
              // The line total is price times quantity, cut to two decimals, then stripped of
              // trailing zeros. For example, 12.50 × 2 = 25.00 shows as 25, and 1.999 × 3 = 5.997
              // shows as 5.99.
              tvTotal.text = "${product.price.multiply(product.productNumber).setScale(2, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString()}"

            }
        }
    }
}
