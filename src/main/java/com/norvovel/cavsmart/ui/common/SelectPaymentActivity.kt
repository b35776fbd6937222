/*
 * Lets the user pick one payment method from a list fetched with OrderSubscribe.paymentList for
 * the "id" extra, and hands the choice back to the caller as a result. launch starts it with
 * startActivityForResult and request code 598; the list reloads on every onResume and on pull to
 * refresh, each success replacing the adapter. MyHolder fills each row, showing the payer name,
 * bank and card rows only when their values are non-empty. Tapping a row writes the row as JSON
 * into this activity's intent, sets result code 200 and finishes, so the caller sees requestCode
 * 598, resultCode 200 and the "json" extra in onActivityResult.
 */
package com.norvovel.cavsmart.ui.common

import android.app.Activity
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
import com.norvovel.cavsmart.bean.ReceivListBean
import com.norvovel.cavsmart.net.OnCallbackListener
import com.norvovel.cavsmart.net.Subscribe.OrderSubscribe
import com.norvovel.cavsmart.view.NoticeView
import com.norvovel.cavsmart.view.RecycleViewDivider
import kotlinx.android.synthetic.main.a_common_refresh_recycler.*

/**
 * 支付方式列表
 */
class SelectPaymentActivity : BaseActivity() {
    var noticeView: NoticeView? = null
    // Id sent with the payment list request, read from the "id" extra in onCreate.
    var id = ""

    companion object {
        /**
         * Takes an Activity rather than a Context because startActivityForResult is an Activity
         * method.
         */
        fun launch(context: Activity, id: String) {
            val intent = Intent(context, SelectPaymentActivity::class.java)
            intent.putExtra("id", id)
            context.startActivityForResult(intent, 598)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentWithTitle("选择支付方式", R.layout.a_common_refresh_recycler)
        id = intent.getStringExtra("id")
        noticeView = NoticeView(this)
        recycler_common.layoutManager =
            LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
        recycler_common.addItemDecoration(RecycleViewDivider(getContext()))
        refresh_common.setEnableRefresh(true)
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
     * 拉取收款项
     */
    fun getNetData() {
        OrderSubscribe.paymentList(id, object : OnCallbackListener<ReceivListBean> {
            override fun onSuccess(result: ReceivListBean) {
                // When data is null the previous adapter and rows stay on screen.
                if (result.data != null) {
                    recycler_common.adapter = MyAdapter(result.data)
                }

                refresh_common.finishRefresh()
            }

            // A failure only stops the refresh indicator; the list keeps whatever it showed
            // before.
            override fun onFault(code: Int, errorMsg: String) {
                refresh_common.finishRefresh()
            }
        })

    }

    /**
     * 适配器
     */
    inner class MyAdapter(val listBeans: List<ReceivListBean.DataBean>) :
        RecyclerView.Adapter<MyHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_payment, parent, false)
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
        val tvName = itemView.findViewById<TextView>(R.id.tv_name)
        val tvPay = itemView.findViewById<TextView>(R.id.tv_pay)
        val llname = itemView.findViewById<LinearLayout>(R.id.ll_name)
        val llbank = itemView.findViewById<LinearLayout>(R.id.ll_bank)
        val llcard = itemView.findViewById<LinearLayout>(R.id.ll_card)
        val tvChange = itemView.findViewById<TextView>(R.id.tv_change)
        val tvBank = itemView.findViewById<TextView>(R.id.tv_bank)
        val tvDelete = itemView.findViewById<TextView>(R.id.tv_delete)
        val tvCard = itemView.findViewById<TextView>(R.id.tv_card)
        val ll = itemView.findViewById<LinearLayout>(R.id.ll_b)

        /**
         * Rows are recycled, so each branch sets visibility explicitly; otherwise a row reused for
         * a method without, say, a bank would keep the bank line of the method it showed before.
         */
        fun bindData(bean: ReceivListBean.DataBean) {
            tvPay.text = bean.paymentName

            // Null and empty names are treated alike: "" and null both hide the row, while "abc"
            // is written to tvName and the row is shown.
            if (bean.paymentUserName != null  ) {
                if( bean.paymentUserName.length>0 ){
                    tvName.text = bean.paymentUserName
                    llname.visibility = View.VISIBLE
                }else

                    llname.visibility = View.GONE

            } else {
                llname.visibility = View.GONE
            }

            if (bean.paymentBank != null) {
                if( bean.paymentBank.length>0 ){
                    tvBank.text = bean.paymentBank
                    llbank.visibility = View.VISIBLE
                }else{
                    llbank.visibility = View.GONE
                }


            } else {
                llbank.visibility = View.GONE
            }

            if (bean.paymentCardId != null) {
                if( bean.paymentCardId.length>0 ){
                    tvCard.text = bean.paymentCardId
                    llcard.visibility = View.VISIBLE
                }else{
                    llcard.visibility = View.GONE
                }


            } else {
                llcard.visibility = View.GONE
            }


            // Delete and change actions stay hidden; in this screen a row is only a choice.
            tvDelete.visibility = View.GONE
            tvChange.visibility = View.GONE
            itemView.setOnClickListener {

                // The result reuses the intent that started this screen, so besides "json" it
                // still carries the "id" extra.
                this@SelectPaymentActivity.intent.putExtra("json", Gson().toJson(bean))
                this@SelectPaymentActivity.setResult(200, this@SelectPaymentActivity.intent)
                this@SelectPaymentActivity.finish()
            }
        }
    }


}
