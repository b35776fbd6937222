/*
 * Collects invoice details for an order and hands them back to the calling screen as an
 * OrderInvoiceBean serialized to JSON under the "json" extra. The caller starts it through launch
 * with the current invoice as JSON and a flag that hides the no-invoice button. onCreate registers
 * the click handlers and then calls show to prefill the form from that JSON. Two selection dialogs
 * switch which field rows are visible, and onActivityResult fills in the receiving address. Submit
 * checks the required fields in a fixed order, then writes the result onto the launching intent
 * and finishes.
 */
package com.norvovel.cavsmart.ui.order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.norvovel.cavsmart.R
import com.norvovel.cavsmart.app.BaseActivity
import com.norvovel.cavsmart.bean.DialogBean
import com.norvovel.cavsmart.bean.OrderInvoiceBean
import com.norvovel.cavsmart.bean.ReceivListBean
import com.norvovel.cavsmart.ui.system.SelectReceivingAddressActivity
import com.norvovel.cavsmart.utils.IToast
import com.norvovel.cavsmart.view.CustomSelectDialog

/**
 * 开具发票
 */
class OrderInvoiceActivity : BaseActivity() {
    /**
     * Labels that are shown in the dialogs and also stored in the bean. Visibility rules and
     * validation compare against these exact strings, or against their "电子" and "纸质" substrings,
     * so changing one label changes behaviour.
     */
    companion object {
        const val TYPE_0= "增值税电子普通发票"
        const val TYPE_1= "增值税纸质普通发票"
        const val TYPE_2= "增值税电子专用发票"
        const val TYPE_3="增值税纸质专用发票"
        const val TITLE_0="个人"
        const val TITLE_1="企业"

        /** 选择开票信息*/
        const val SELECT_INVOICE = 3290
        /**
         * Starts the screen for a result using SELECT_INVOICE, so the caller should match that
         * code. If context is null, nothing is started.
         */
        fun launch(context:Activity?,json:String,haveSave:Boolean){
            val intent= Intent(context?:return,OrderInvoiceActivity::class.java)
            intent.putExtra("json",json)
            intent.putExtra("haveSave",haveSave)
            context?.startActivityForResult(intent, SELECT_INVOICE)
        }
    }
    /**
     * Receiving address for paper invoices. It is set either by onActivityResult or by show when
     * prefilling a paper type, and submit rejects a paper type while it is null.
     */
    var recieveBean: ReceivListBean.DataBean?=null
    /**
     * Options for the invoice-type dialog, filled once in onCreate.
     */
    var invoiceType= mutableListOf<DialogBean>()
    /**
     * Created on first tap and reused afterwards, so its options and listener are fixed at
     * creation.
     */
    var invoiceDialog: CustomSelectDialog<DialogBean>?=null

    /**
     * Options for the title-type dialog, filled once in onCreate.
     */
    var titleType= mutableListOf<DialogBean>()
    var titleDialog: CustomSelectDialog<DialogBean>?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentWithTitle("开具发票",R.layout.a_order_invoice)
        // INVISIBLE keeps the button's layout space when it is hidden, whereas GONE would shift
        // the rows below it.
        if(intent.getBooleanExtra("haveSave",false)){
            findViewById<TextView>(R.id.tv_no_invoice).visibility= View.INVISIBLE
        }else{
            findViewById<TextView>(R.id.tv_no_invoice).visibility= View.VISIBLE
        }
        invoiceType.add(DialogBean(TYPE_0))
        invoiceType.add(DialogBean(TYPE_1))
        invoiceType.add(DialogBean(TYPE_2))
        invoiceType.add(DialogBean(TYPE_3))

        titleType.add(DialogBean(TITLE_0))
        titleType.add(DialogBean(TITLE_1))
        findViewById<LinearLayout>(R.id.ll_receive).setOnClickListener{
            SelectReceivingAddressActivity.start(this)
        }
        findViewById<TextView>(R.id.tv_invoicetype).setOnClickListener {
            // The dialog is built lazily on the first tap; later taps only show the existing
            // instance.
            if(invoiceDialog==null){
                invoiceDialog= CustomSelectDialog(context, false,
                    "请选择票据类型", invoiceType, object : CustomSelectDialog.OnSelectListener<DialogBean> {
                        override fun select(bean: DialogBean) {
                            findViewById<TextView>(R.id.tv_invoicetype).text=bean.name
                            // The two electronic types need an email row, and the paper types need
                            // a receiving address row instead.
                            if(bean.name== TYPE_0||bean.name== TYPE_2){
                                findViewById<LinearLayout>(R.id.ll_email).visibility= View.VISIBLE
                                findViewById<LinearLayout>(R.id.ll_receive).visibility= View.GONE

                            }else{
                                findViewById<LinearLayout>(R.id.ll_email).visibility= View.GONE
                                findViewById<LinearLayout>(R.id.ll_receive).visibility= View.VISIBLE
                            }
                        }
                    })
                invoiceDialog?.show()
            }else{
                invoiceDialog?.show()
            }
        }
        findViewById<TextView>(R.id.tv_titletype).setOnClickListener {
            if(titleDialog==null){
                titleDialog= CustomSelectDialog(context, false,
                    "请选择抬头类型", titleType, object : CustomSelectDialog.OnSelectListener<DialogBean> {
                        override fun select(bean: DialogBean) {
                            findViewById<TextView>(R.id.tv_titletype).text=bean.name
                            // The personal title hides the five enterprise-only rows: tax number,
                            // bank, account, address and phone.
                            if(bean.name== TITLE_0){
                                findViewById<LinearLayout>(R.id.ll_number).visibility= View.GONE
                                findViewById<LinearLayout>(R.id.ll_bank).visibility= View.GONE
                                findViewById<LinearLayout>(R.id.ll_account).visibility= View.GONE
                                findViewById<LinearLayout>(R.id.ll_address).visibility= View.GONE
                                findViewById<LinearLayout>(R.id.ll_mobile).visibility= View.GONE

                            }else{
                                findViewById<LinearLayout>(R.id.ll_number).visibility= View.VISIBLE
                                findViewById<LinearLayout>(R.id.ll_bank).visibility= View.VISIBLE
                                findViewById<LinearLayout>(R.id.ll_account).visibility= View.VISIBLE
                                findViewById<LinearLayout>(R.id.ll_address).visibility= View.VISIBLE
                                findViewById<LinearLayout>(R.id.ll_mobile).visibility= View.VISIBLE
                            }
                        }
                    })
                titleDialog?.show()
            }else{
                titleDialog?.show()
            }
        }
        // Returns an empty bean as the result. The intent that started this screen is reused as
        // the result data, so its other extras go back as well.
        findViewById<TextView>(R.id.tv_no_invoice).setOnClickListener{
            val bean=OrderInvoiceBean()
            intent.putExtra("json",Gson().toJson(bean))
            setResult(Activity.RESULT_OK,intent)
            finish()
        }
        // The checks run in this order, and each stops at the first failing field: content, title
        // type, invoice type, title, then email for electronic types, address for paper types, and
        // tax number for the enterprise title.
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            if(findViewById<EditText>(R.id.tv_content).text.isEmpty()){
                IToast.err("请填写发票内容")
                return@setOnClickListener
            }
            if(findViewById<TextView>(R.id.tv_titletype).text.isEmpty()){
                IToast.err("请选择抬头类型")
                return@setOnClickListener
            }
            if(findViewById<TextView>(R.id.tv_invoicetype).text.isEmpty()){
                IToast.err("请选择票据类型")
                return@setOnClickListener
            }
            if(findViewById<EditText>(R.id.et_title).text.isEmpty()){
                IToast.err("请输入发票抬头")
                return@setOnClickListener
            }
            // Substring tests here agree with the exact-name tests in the dialog listener, because
            // only TYPE_0 and TYPE_2 contain "电子" and only TYPE_1 and TYPE_3 contain "纸质".
            if(findViewById<TextView>(R.id.tv_invoicetype).text.contains("电子")){
                if(findViewById<EditText>(R.id.et_email).text.isEmpty()){
                    IToast.err("请输入邮箱")
                    return@setOnClickListener
                }
            }
            if(findViewById<TextView>(R.id.tv_invoicetype).text.contains("纸质")&&recieveBean==null){
                IToast.err("请选择收票地址")
                return@setOnClickListener
            }
            if(findViewById<TextView>(R.id.tv_titletype).text.contains("企业")){
                if(findViewById<EditText>(R.id.et_number).text.isEmpty()){
                    IToast.err("请输入税号")
                    return@setOnClickListener
                }
            }

            // Every field is copied whether its row is visible or not. For example, a personal
            // title still sends whatever text remains in the hidden bank fields.
            val invoiceBean=OrderInvoiceBean()
            invoiceBean.bank=findViewById<EditText>(R.id.et_bank).text.toString()
            invoiceBean.email=findViewById<EditText>(R.id.et_email).text.toString()
            invoiceBean.bankAccount=findViewById<EditText>(R.id.et_account).text.toString()
            invoiceBean.businessAddress=findViewById<EditText>(R.id.et_address).text.toString()
            invoiceBean.businessTel=findViewById<EditText>(R.id.et_mobile).text.toString()
            invoiceBean.invoiceContent=findViewById<EditText>(R.id.tv_content).text.toString()
            invoiceBean.taxNumber=findViewById<EditText>(R.id.et_number).text.toString()
            if(recieveBean!=null){
                invoiceBean.receivingMobile=recieveBean?.mobile
                invoiceBean.receivingAddress=recieveBean?.address
                invoiceBean.receivingName=recieveBean?.name
            }

            invoiceBean.title=findViewById<EditText>(R.id.et_title).text.toString()
            invoiceBean.invoiceType=findViewById<TextView>(R.id.tv_invoicetype).text.toString()
            invoiceBean.titleType=findViewById<TextView>(R.id.tv_titletype).text.toString()
            // A fresh bean with a null customerId is sent with "0".
            if(invoiceBean.customerId==null) invoiceBean.customerId="0"
            intent.putExtra("json",Gson().toJson(invoiceBean))
            setResult(Activity.RESULT_OK,intent)
            finish()
        }
        // show expects a non-null bean, so callers are expected to always pass JSON, even an empty
        // object.
        val invoiceBean=Gson().fromJson(intent.getStringExtra("json"),OrderInvoiceBean::class.java)

        show(invoiceBean)
    }
    fun show(bean:OrderInvoiceBean){
        // An empty title type is treated like the personal title, so the enterprise rows start
        // hidden.
        if(TextUtils.isEmpty(bean.titleType)|| TITLE_0 == bean.titleType){
            findViewById<LinearLayout>(R.id.ll_number).visibility= View.GONE
            findViewById<LinearLayout>(R.id.ll_bank).visibility= View.GONE
            findViewById<LinearLayout>(R.id.ll_account).visibility= View.GONE
            findViewById<LinearLayout>(R.id.ll_address).visibility= View.GONE
            findViewById<LinearLayout>(R.id.ll_mobile).visibility= View.GONE

        }else{
            findViewById<LinearLayout>(R.id.ll_number).visibility= View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_bank).visibility= View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_account).visibility= View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_address).visibility= View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_mobile).visibility= View.VISIBLE
        }
        // With no invoice type chosen, both the email row and the receiving row stay hidden until
        // the dialog sets one.
        if(TextUtils.isEmpty(bean.invoiceType)){
            findViewById<LinearLayout>(R.id.ll_email).visibility= View.GONE
            findViewById<LinearLayout>(R.id.ll_receive).visibility= View.GONE
        }else{
            if(TYPE_0 ==bean.invoiceType|| TYPE_2 ==bean.invoiceType){
                findViewById<LinearLayout>(R.id.ll_email).visibility= View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_receive).visibility= View.GONE
            }else{
                findViewById<LinearLayout>(R.id.ll_email).visibility= View.GONE
                findViewById<LinearLayout>(R.id.ll_receive).visibility= View.VISIBLE
                // Saved parts are joined with commas; for example, name "A", mobile "1" and
                // address "X" display as "A,1,X".
                findViewById<TextView>(R.id.tv_recieve).text=bean.receivingName+","+bean.receivingMobile+","+bean.receivingAddress
                // Rebuilding the address bean from the saved fields lets a prefilled paper invoice
                // pass submit's address check without choosing the address again.
                recieveBean= ReceivListBean.DataBean()
                recieveBean?.address=bean.receivingAddress
                recieveBean?.mobile=bean.receivingMobile
                recieveBean?.name=bean.receivingName
            }
        }
        findViewById<EditText>(R.id.et_bank).setText(bean.bank)
        findViewById<EditText>(R.id.et_email).setText(bean.email)
        findViewById<EditText>(R.id.et_account).setText(bean.bankAccount)
        findViewById<EditText>(R.id.et_address).setText(bean.businessAddress)
        findViewById<EditText>(R.id.et_mobile).setText(bean.businessTel)
        findViewById<EditText>(R.id.tv_content).setText(bean.invoiceContent)
        findViewById<EditText>(R.id.et_number).setText(bean.taxNumber)

        findViewById<EditText>(R.id.et_title).setText(bean.title)
        // Setting both type labels last means submit's empty checks see the prefilled values, and
        // a later dialog pick overwrites them.
        findViewById<TextView>(R.id.tv_titletype).text=bean.titleType
        findViewById<TextView>(R.id.tv_invoicetype).text=bean.invoiceType
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(resultCode==RESULT_OK){
            if(data!=null){
                // Only request code 807 is handled; results for other codes fall through to the
                // superclass untouched.
                if(requestCode==807){
                    // The chosen address arrives as JSON under "json" and replaces any address set
                    // earlier by show.
                    recieveBean=Gson().fromJson(data.getStringExtra("json"),ReceivListBean.DataBean::class.java)
                    findViewById<TextView>(R.id.tv_recieve).text=recieveBean?.name+","+recieveBean?.mobile+","+recieveBean?.address
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
