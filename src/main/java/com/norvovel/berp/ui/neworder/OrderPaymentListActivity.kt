/*
 * Shows the payments recorded against one order, identified by the "id" extra, in a
 * pull-to-refresh list, and lets the user add or edit a payment. The list is fetched through
 * OrderSubscribe.orderPayList on every onResume and on each pull, so coming back from
 * OrderPaymentAddActivity reloads it. A successful response replaces the whole adapter with a new
 * MyAdapter over the returned rows. The add button and each row's change action both open
 * OrderPaymentAddActivity with the same order id.
 */
package com.norvovel.berp.ui.neworder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.norvovel.cavsmart.R
import com.norvovel.cavsmart.app.BaseActivity
import com.norvovel.cavsmart.bean.OrderPayListBean
import com.norvovel.cavsmart.net.OnCallbackListener
import com.norvovel.cavsmart.net.Subscribe.OrderSubscribe
import com.norvovel.cavsmart.view.NoticeView
import com.norvovel.cavsmart.view.RecycleViewDivider
import kotlinx.android.synthetic.main.a_common_refresh_recycler.*

/**
 * 订单付款列表
 */
class OrderPaymentListActivity : BaseActivity() {
    var noticeView: NoticeView? = null
    // Order id read from the launching intent in onCreate; every list request and every add or
    // edit screen opened here uses it.
    var id = ""


    companion object {
        /**
         * Starts this screen for the given order id, stored under the "id" extra that onCreate
         * reads.
         */
        fun launch(context: Context, id: String) {
            val intent = Intent(context, OrderPaymentListActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        id = intent.getStringExtra("id")
        setContentWithTitle("付款信息", R.layout.a_common_refresh_recycler)
        // The add path passes true with an empty JSON string, while the edit path in MyHolder
        // passes false with the serialized row.
        setRightTitle("新增", R.color.theme_color, View.OnClickListener {
            OrderPaymentAddActivity.start(this, true, "", id)
        })
        noticeView = NoticeView(this)
        recycler_common.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
        recycler_common.addItemDecoration(RecycleViewDivider(getContext()))
        refresh_common.setEnableRefresh(true)
        // getNetData requests no pages, so load more is disabled and only pull to refresh reloads.
        refresh_common.setEnableLoadMore(false)
        refresh_common.setOnRefreshListener {
            getNetData()
        }
    }



    override fun onResume() {
        super.onResume()
        getNetData()
    }

    /**
     * 拉取数据
     */
    fun getNetData() {
        OrderSubscribe.orderPayList(id, object : OnCallbackListener<OrderPayListBean> {
            override fun onSuccess(result: OrderPayListBean) {
                // A null data list leaves the previous adapter, and so the previous rows, on
                // screen.
                if (result.data != null) {
                    recycler_common.adapter = MyAdapter(result.data)
                }

                // Called in both callbacks so the refresh indicator stops whether the request
                // succeeds or fails.
                refresh_common.finishRefresh()
            }

            override fun onFault(code: Int, errorMsg: String) {
                refresh_common.finishRefresh()
            }


        })

    }


    /**
     * 适配器
     */
    inner class MyAdapter(val listBeans: List<OrderPayListBean.PaymentBean>) :
        RecyclerView.Adapter<MyHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_order_payment, parent, false)
            return MyHolder(view)
        }

        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            holder.bindData(listBeans[position])
        }

        override fun getItemCount(): Int {
            return listBeans.size
        }
    }

    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvPrice = itemView.findViewById<TextView>(R.id.tv_price)
        val tvTime = itemView.findViewById<TextView>(R.id.tv_time)
        val tvWay = itemView.findViewById<TextView>(R.id.tv_way)
        val tvpayId = itemView.findViewById<TextView>(R.id.tv_payid)
        val llpayId = itemView.findViewById<LinearLayout>(R.id.ll_payid)
        val tvChange = itemView.findViewById<TextView>(R.id.tv_change)

        fun bindData(bean: OrderPayListBean.PaymentBean) {
            tvPrice.text = bean.paymentAmount.toString()
            tvTime.text = bean.paymentTime
            tvWay.text = bean.paymentName
            // The payment-number row is made visible for every payment, whatever its value.
            llpayId.visibility = View.VISIBLE
            tvpayId.text = bean.paymentSequenceNumber
            tvChange.setOnClickListener {
                // The whole row bean is handed over as Gson JSON so the edit screen receives every
                // field of the chosen payment.
                val json=Gson().toJson(bean)
                OrderPaymentAddActivity.start(itemView.context as Activity, false, json, id)
            }
        }
    }
}
