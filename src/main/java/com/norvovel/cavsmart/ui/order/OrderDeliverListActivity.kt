/*
 * Shows the delivery records of one order, whose id arrives through launch and is read in onCreate
 * before any fetch. getNetData loads the records on every resume and on each pull-to-refresh, then
 * swaps in a new adapter built from the response. Each row fills its text views from one record
 * and, until receipt is confirmed, offers a confirm action. That action opens a dialog and posts a
 * JSON body; on success it swaps the row's two action views.
 */
package com.norvovel.cavsmart.ui.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.norvovel.cavsmart.R
import com.norvovel.cavsmart.app.BaseActivity
import com.norvovel.cavsmart.bean.NewResponse
import com.norvovel.cavsmart.bean.OrderDeliverListBean
import com.norvovel.cavsmart.bean.SureDeliverBean
import com.norvovel.cavsmart.net.OnCallbackListener
import com.norvovel.cavsmart.net.Subscribe.OrderSubscribe
import com.norvovel.cavsmart.utils.IToast
import com.norvovel.cavsmart.utils.SpManager
import com.norvovel.cavsmart.view.MyAlertDialog
import com.norvovel.cavsmart.view.NoticeView
import com.norvovel.cavsmart.view.RecycleViewDivider
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.a_common_refresh_recycler.*

class OrderDeliverListActivity : BaseActivity() {

    var noticeView: NoticeView? = null
    // Empty until onCreate copies the "id" extra that launch puts in the intent; getNetData sends
    // it as the order key.
    var id = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        id = intent.getStringExtra("id")
        setContentWithTitle("发货信息", R.layout.a_common_refresh_recycler)
        noticeView = NoticeView(this)
        recycler_common.layoutManager = LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
        recycler_common.addItemDecoration(RecycleViewDivider(getContext()))
        // Load-more is off because deliverList returns the whole list in one response; refresh
        // only reruns getNetData.
        refresh_common.setEnableRefresh(true).setEnableLoadMore(false)
                .setOnRefreshListener(object : OnRefreshListener {
                    override fun onRefresh(refreshLayout: RefreshLayout) {
                        getNetData()
                    }
                })
    }

    override fun onResume() {
        super.onResume()
        // onResume follows onCreate, so this also makes the first load, and it reloads on each
        // return to this screen.
        getNetData()
    }

    fun getNetData() {
        OrderSubscribe.deliverList(id, object : OnCallbackListener<OrderDeliverListBean> {
            override fun onSuccess(result: OrderDeliverListBean) {
                // With null data the previous adapter and rows stay as they were.
                if (result.data != null) {
                    recycler_common.adapter = MyAdapter(result.data)
                }
                // Called on both success and fault, so the refresh spinner stops whichever way the
                // request ends.
                refresh_common.finishRefresh()
            }

            override fun onFault(code: Int, errorMsg: String?) {
                refresh_common.finishRefresh()
            }
        })
    }

    // Holds the list from a single response; a new instance replaces it on each successful fetch.
    inner class MyAdapter(val listBeans: List<OrderDeliverListBean.DataDTO>) : RecyclerView.Adapter<MyHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            return MyHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_order_deliver2, parent, false))
        }

        override fun onBindViewHolder(holder: MyHolder, position: Int) {
            holder.bindData(listBeans[position])
        }

        override fun getItemCount(): Int {
            return listBeans.size
        }
    }

    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvId: TextView = itemView.findViewById(R.id.tv_deliver_id)
        val tvWuliuCompany: TextView = itemView.findViewById(R.id.tv_wuliu_company)
        val tvWuliuId: TextView = itemView.findViewById(R.id.tv_wuliu_id)
        val tvMan: TextView = itemView.findViewById(R.id.tv_deliver_man)
        val tvTime: TextView = itemView.findViewById(R.id.tv_deliver_time)
        val tvInvoice: TextView = itemView.findViewById(R.id.tv_deliver_invoice)
        val tvStatus: TextView = itemView.findViewById(R.id.tv_deliver_status)
        val tvInfo: TextView = itemView.findViewById(R.id.tv_info)
        val tvChange: TextView = itemView.findViewById(R.id.tv_change)

        /**
         * Every view is set on each bind because holders are reused for other rows.
         */
        fun bindData(bean: OrderDeliverListBean.DataDTO) {
            tvId.text = bean.id
            tvWuliuCompany.text = bean.logisticsCompany
            tvWuliuId.text = bean.trackingNumber
            tvMan.text = bean.createUserName
            tvTime.text = bean.createTime
            // Only an attachInvoice of exactly 0 gives the first label; any other value gives the
            // second.
            tvInvoice.text = if (bean.attachInvoice == 0) "否" else "是"
            tvStatus.text = ""
            // The listener is set again on each bind so a reused holder confirms the bean it now
            // shows, not an earlier one.
            tvInfo.setOnClickListener {
                MyAlertDialog.Builder(itemView.context)
                        .setTitle("是否确认收货").setSureClick {
                            sureDeliver(bean.id)
                        }.create().show()
            }
            // Receipt already confirmed: hide the confirm action
            if (bean.confirmReceiptTime != null && bean.confirmReceiptTime.isNotEmpty()) {
                tvInfo.visibility = View.GONE
                tvChange.visibility = View.VISIBLE
            } else {
                // No confirm time, whether null or empty, shows the confirm action and hides
                // tvChange.
                tvInfo.visibility = View.VISIBLE
                tvChange.visibility = View.GONE
            }
        }

        /**
         * The body pairs the name stored by SpManager with the delivery id, serialized by Gson.
         */
        fun sureDeliver(id: String) {
            val deliverBean = SureDeliverBean()
            deliverBean.confirmReceiptUserName = SpManager.getName()
            deliverBean.orderDeliverId = id
            OrderSubscribe.sureDeliver(Gson().toJson(deliverBean), object : OnCallbackListener<NewResponse> {
                // Only this holder's views change; the bean's confirmReceiptTime stays as it was
                // until getNetData brings a new list.
                override fun onSuccess(data: NewResponse?) {
                    tvInfo.visibility = View.GONE
                    tvChange.visibility = View.VISIBLE
                }

                override fun onFault(code: Int, errorMsg: String?) {
                    // On failure the views stay as they were, so the confirm action is still shown
                    // and can be tried again.
                    IToast.err(errorMsg)
                }
            })
        }

    }

    companion object {
        fun launch(context: Context, id:String) {
            val intent = Intent(context, OrderDeliverListActivity::class.java)
            intent.putExtra("id",id)
            context.startActivity(intent)
        }
    }
}
