/*
 * Collects one payment record for an order, either a new one or an edit of an existing one, and
 * saves it to the server. The start method sets the add/edit flag, the order id and an optional
 * JSON payment in the intent, and onCreate uses them to build the form and fill it in. Images come
 * from the camera or the Matisse gallery and are held in Take2PicAdapter. Submitting runs sub,
 * then lubanZip, then upFile, then submit: local images are compressed and uploaded, the returned
 * server paths are gathered in pics, and everything is sent as JSON to addOrderPayInfo or
 * updateOrderPayInfo. tempFile is kept in the saved instance state so that a camera result can
 * still find its file after the activity is recreated.
 */
package com.norvovel.berp.ui.neworder

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.norvovel.cavsmart.R
import com.norvovel.cavsmart.app.BC
import com.norvovel.cavsmart.app.BaseActivity
import com.norvovel.cavsmart.bean.CustomerAgreentBean
import com.norvovel.cavsmart.bean.NewResponse
import com.norvovel.cavsmart.bean.OrderPayListBean
import com.norvovel.cavsmart.bean.ReceivListBean
import com.norvovel.cavsmart.bean.UpOrderPicBean
import com.norvovel.cavsmart.net.OnCallbackListener
import com.norvovel.cavsmart.net.Subscribe.OrderSubscribe
import com.norvovel.cavsmart.ui.common.SelectPaymentActivity
import com.norvovel.cavsmart.ui.common.Take2PicAdapter
import com.norvovel.cavsmart.utils.CGlideEngine
import com.norvovel.cavsmart.utils.ILog
import com.norvovel.cavsmart.utils.IToast
import com.norvovel.cavsmart.utils.PhotoCropUtils
import com.norvovel.cavsmart.utils.SpManager
import com.norvovel.cavsmart.view.PicSelectDialog
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import java.io.File
import java.io.IOException
import java.util.Calendar
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

//付款信息新建or修改
class OrderPaymentAddActivity : BaseActivity(), PicSelectDialog.onSelcteListener {
    companion object {

        /**
         * The caller gets the outcome in its onActivityResult under request code 202. That result
         * is RESULT_OK only after the server accepts the save, because setResult is called nowhere
         * else.
         */
        fun start(context: Activity, isAdd: Boolean, json: String, id: String) {
            val intent = Intent(context, OrderPaymentAddActivity::class.java)
            intent.putExtra("json", json)
            intent.putExtra("id", id)
            intent.putExtra("isAdd", isAdd)
            context.startActivityForResult(intent, 202)
        }
    }

    /**
     * sub reads the local images to upload from this adapter with getMobileUrils. When editing,
     * submit reads the images already stored on the server with getFullPathUris.
     */
    lateinit var adapter: Take2PicAdapter
    var isAdd = true
    /**
     * This is the order id, sent as orderId. submit uses id!!, so the screen throws on submit if
     * it was started without an id extra.
     */
    var id: String? = null
    var payId: String? = null
    /**
     * This is the id of the payment being edited, filled only by show from the JSON extra. The
     * update branch of submit uses thisId!!, so edit mode also needs that JSON.
     */
    var thisId: String? = null
    /**
     * These are the choices shown in the payment-method dialog. Only each entry's name is used
     * here.
     */
    var mutableList = mutableListOf(
        ReceivListBean.DataBean("微信支付", "1"),
        ReceivListBean.DataBean("支付宝支付", "1"),
        ReceivListBean.DataBean("银行卡转账（对公）", "1"),
        ReceivListBean.DataBean("银行卡转账（对私）", "1"),
        ReceivListBean.DataBean("现金支付", "1")
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // tempFile is restored before anything else, so a camera result that arrives after the
        // activity is recreated still resolves to the file the camera wrote.
        savedInstanceState?.getString("tempFile")?.let { tempFile = File(it) }
        isAdd = intent.getBooleanExtra("isAdd", true)
        id = intent.getStringExtra("id")
        setContentWithTitle(if (isAdd) "新建付款信息" else "修改付款信息", R.layout.a_order_addpay)
        // The image grid shows five thumbnails per row.
        findViewById<RecyclerView>(R.id.recycler_pics).layoutManager = GridLayoutManager(context, 5)
        adapter = Take2PicAdapter(this)
        findViewById<RecyclerView>(R.id.recycler_pics).adapter = adapter
        findViewById<TextView>(R.id.tv_submit).setOnClickListener { sub() }
        findViewById<TextView>(R.id.tv_payment)
            .setOnClickListener { SelectPaymentActivity.launch(this, id!!) }
        findViewById<TextView>(R.id.tv_paytime).setOnClickListener {
            val calendar = Calendar.getInstance()
            // The picker opens on today's date. DatePickerDialog reports month from zero, so month
            // index 2 and day 5 are written as "-03-05".
            DatePickerDialog(
                this, { _, year, month, day ->
                    findViewById<TextView>(R.id.tv_paytime).text =
                        String.format("%d-%02d-%02d", year, month + 1, day)
                },
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
            ).show()
        }
        // replaces the listener set above: picks a payment method from mutableList
        findViewById<TextView>(R.id.tv_payment).setOnClickListener {
            // The names are rebuilt from mutableList on each tap. Choosing one sets the label and
            // also updates which fields are shown.
            val names = mutableList.map { it.name }.toTypedArray()
            AlertDialog.Builder(this).setItems(names) { _, which ->
                findViewById<TextView>(R.id.tv_payment).text = names[which]
                showLl(names[which])
            }.show()
        }
        // A missing or empty json leaves the form blank. Otherwise the payment is parsed and
        // shown, whatever the value of isAdd.
        val json = intent.getStringExtra("json")
        if (!TextUtils.isEmpty(json)) {
            val bean = Gson().fromJson(json, OrderPayListBean.PaymentBean::class.java)
            show(bean)
        }
    }

    /**
     * Only the exact name "现金支付" hides the serial-number, account and payer-user rows together
     * with their dividers. Any other name, empty included, shows them again. Both the dialog and
     * show call this method.
     */
    fun showLl(name: String) {
        ILog.test(name)
        if (name == "现金支付") {
            findViewById<LinearLayout>(R.id.ll_paynumber).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_payaccount).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_payman).visibility = View.GONE
            findViewById<View>(R.id.view_number).visibility = View.GONE
            findViewById<View>(R.id.view_account).visibility = View.GONE
            findViewById<View>(R.id.view_man).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_paynumber).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_payaccount).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_payman).visibility = View.VISIBLE
            findViewById<View>(R.id.view_number).visibility = View.VISIBLE
            findViewById<View>(R.id.view_account).visibility = View.VISIBLE
            findViewById<View>(R.id.view_man).visibility = View.VISIBLE
        }
    }

    //选择图片的
    val REQUEST_CODE_CHOOSE = 100
    /**
     * REQUEST_CODE_CHOOSE marks the gallery result and this code marks the camera result, and
     * onActivityResult tells the two apart by these values.
     */
    val REQUEST_CODE_PIC = 101
    /**
     * showCamera sets this file just before starting the camera. onActivityResult reads it back
     * under REQUEST_CODE_PIC.
     */
    var tempFile: File? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        tempFile?.let { outState.putString("tempFile", it.absolutePath) }
    }

    /**
     * Only RESULT_OK is handled, so a cancelled pick or shot adds nothing. Matisse returns a list
     * of paths to append. The camera returns no path, so the image path is taken from tempFile
     * instead.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE) {
                adapter.addListData(Matisse.obtainPathResult(data))
            }
            if (requestCode == REQUEST_CODE_PIC) {
                val fromFile = Uri.fromFile(tempFile)
                ILog.test(fromFile.path)
                adapter.addData(fromFile.path)
            }
        }
    }

    /**
     * These codes mark permission requests. onRequestPermissionsResult uses them to resume the
     * camera or the gallery once access is granted.
     */
    val REQUEST_CODE_CAMERA = 1009
    val REQUEST_CODE_GALLEY = 1008

    /**
     * Both codes request the same three permissions in the order of PERMISSIONS_CAMERA. The camera
     * needs only index 0 (CAMERA), while the gallery needs indexes 0 and 1 (CAMERA and
     * READ_EXTERNAL_STORAGE). If access is denied, nothing happens until the user taps again.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        if (requestCode == REQUEST_CODE_CAMERA) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showCamera()
            }
        } else if (requestCode == REQUEST_CODE_GALLEY) {
            if (grantResults.size > 1 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                grantResults[1] == PackageManager.PERMISSION_GRANTED
            ) {
                showGallery()
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * The order of this array fixes the grantResults indexes that onRequestPermissionsResult
     * checks.
     */
    private val PERMISSIONS_CAMERA = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Returns true only when all three permissions are already granted. Otherwise it requests all
     * three under requetCode and returns false, and onRequestPermissionsResult continues the
     * action once the user answers.
     */
    fun getPermission(requetCode: Int): Boolean {
        val cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        val writePermission = ActivityCompat.checkSelfPermission(
            this, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val readPermission = ActivityCompat.checkSelfPermission(
            this, Manifest.permission.READ_EXTERNAL_STORAGE
        )
        val boolean = cameraPermission != PackageManager.PERMISSION_GRANTED
                || writePermission != PackageManager.PERMISSION_GRANTED
                || readPermission != PackageManager.PERMISSION_GRANTED
        if (boolean) {
            ActivityCompat.requestPermissions(this, PERMISSIONS_CAMERA, requetCode)
        } else {
            return true
        }
        return false
    }

    fun showCamera() {
        try {
            // A timestamp in the file name gives each shot its own file. An IOException here is
            // only logged, and the method goes on with the same tempFile.
            tempFile = BC.getTempFile("workflow" + System.currentTimeMillis() + ".jpg")
            tempFile!!.parentFile.mkdirs()
            tempFile!!.createNewFile()
        } catch (e: IOException) {
            ILog.test(e.message)
            e.printStackTrace()
        }
        val uri = if (Build.VERSION.SDK_INT >= 24) FileProvider.getUriForFile(
            context, BC.getFileProviderName(context), tempFile!!
        )
        else Uri.fromFile(tempFile)
        startActivityForResult(PhotoCropUtils.getCaptureIntent(uri), REQUEST_CODE_PIC)
    }

    fun showGallery() {
        // countable numbers the selections in the picker. The chosen paths come back to
        // onActivityResult under REQUEST_CODE_CHOOSE.
        Matisse.from(this).choose(MimeType.ofImage()).countable(true)
            .maxSelectable(12 - adapter.stringList)//剩短多少选择多少
            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .thumbnailScale(0.5f).theme(R.style.Matisse_Hx)
            .imageEngine(CGlideEngine()).forResult(REQUEST_CODE_CHOOSE)
    }

    /**
     * This is the dialog's camera callback. It opens the camera at once only if all permissions
     * are already held.
     */
    override fun camera() {
        if (getPermission(REQUEST_CODE_CAMERA)) {
            showCamera()
        }
    }

    override fun gallery() {
        if (getPermission(REQUEST_CODE_GALLEY)) showGallery()
    }

    /**
     * Compressed files collect here across the asynchronous Luban callbacks. The list is cleared
     * at the start of each run.
     */
    var files: MutableList<File> = arrayListOf()
    /**
     * Images are written to BC.getPath(), and empty paths and .gif files are filtered out first.
     * Each success adds its file, and upFile starts once the count equals the number of input
     * paths: with three paths, the third onSuccess starts the upload. onError only hides the
     * loading view.
     */
    fun lubanZip(filesPath: List<String>) {
        files.clear()
        Luban.with(context).setTargetDir(BC.getPath().absolutePath).load(filesPath)
            .ignoreBy(1000).filter { path -> !(TextUtils.isEmpty(path) || path.endsWith(".gif", ignoreCase = true)) }
            .setCompressListener(object : OnCompressListener {
                override fun onSuccess(file: File) {
                    ILog.test("position:    " + file.absolutePath + "--")
                    files.add(file)
                    if (files.size == filesPath.size) upFile(files)
                }

                override fun onStart() {}
                override fun onError(e: Throwable) {
                    ILog.test(e.message)
                    hideLoading()
                }
            }).launch()
    }

    /**
     * One upload is started for each compressed file at the same time, and paths counts how many
     * have finished.
     */
    private fun upFile(files: List<File>) {
        val paths = arrayListOf<String>()
        files.forEach {
            OrderSubscribe.upOrderPic(it, object : OnCallbackListener<UpOrderPicBean> {
                override fun onSuccess(result: UpOrderPicBean?) {
                    paths.add(result!!.data.fullFilePath)
                    pics.add(CustomerAgreentBean.DataBean(result.data.fullFilePath, ""))
                    // The upload callbacks can finish in any order, so pics follows completion
                    // order rather than selection order. submit runs only after every upload
                    // succeeds, and a failed upload hides the loading view and shows the error.
                    if (paths.size == files.size) {
                        submit()
                    }
                }

                override fun onFault(code: Int, errorMsg: String) {
                    hideLoading()
                    IToast.err(errorMsg)
                }
            })
        }
    }

    /**
     * These are the server image paths for the request, filled by upFile and, when editing, by
     * submit. sub clears the list before each submit attempt.
     */
    var pics = mutableListOf<CustomerAgreentBean.DataBean>()

    /**
     * paymentAmount is shown as its toString text. imageUrl goes to adapter.addSbData unchanged.
     * paymentName also sets which fields are visible through showLl.
     */
    fun show(bean: OrderPayListBean.PaymentBean) {
        thisId = bean.id
        findViewById<EditText>(R.id.et_price).setText(bean.paymentAmount.toString())
        findViewById<TextView>(R.id.tv_paytime).text = bean.paymentTime
        findViewById<EditText>(R.id.et_number).setText(bean.paymentSequenceNumber)
        findViewById<EditText>(R.id.et_man).setText(bean.paymentUserName)
        findViewById<EditText>(R.id.et_account).setText(bean.paymentCardId)
        findViewById<EditText>(R.id.et_name).setText(bean.payer)
        payId = bean.paymentId
        findViewById<TextView>(R.id.tv_payment).text = bean.paymentName
        showLl(bean.paymentName)
        if (!TextUtils.isEmpty(bean.imageUrl)) {
            adapter.addSbData(bean.imageUrl)
        }
    }

    /**
     * Submission needs a payer name and an amount. If either is empty, the loading view is hidden,
     * a toast is shown and nothing is sent.
     */
    fun submit() {
        val et_name = findViewById<EditText>(R.id.et_name).text
        if (et_name.isEmpty()) {
            hideLoading()
            IToast.err("请输入打款人姓名")
            return
        }
        val et_price = findViewById<EditText>(R.id.et_price).text
        if (et_price.isEmpty()) {
            hideLoading()
            IToast.err("请输入金额")
            return
        }
        if (!isAdd)
            // For an edit, the images already stored are put in front of the newly uploaded ones.
            // pics is cleared in sub, so a second submit after a failed save does not add the
            // same entries again.
            pics.addAll(0, adapter.getFullPathUris())
        // The paths are joined with commas, with no trailing comma. For example, pics holding a
        // and b gives "a,b", and an empty list gives an empty string.
        val pointPics = StringBuffer()
        pics.forEach {
            if (pointPics.isNotEmpty()) pointPics.append(",")
            pointPics.append(it.fullFilePath)
        }
        // Every field is sent as text just as it appears on screen, with no check of the amount or
        // date format.
        val param = HashMap<String, String>().apply {
            put("orderId", id!!)
            put("imageUrl", pointPics.toString())
            put("paymentAmount", findViewById<EditText>(R.id.et_price).text.toString())
            put("paymentCardId", findViewById<EditText>(R.id.et_account).text.toString())
            put("paymentName", findViewById<TextView>(R.id.tv_payment).text.toString())
            put("paymentSequenceNumber", findViewById<EditText>(R.id.et_number).text.toString())
            put("paymentUserName", findViewById<EditText>(R.id.et_man).text.toString())
            put("lastUpdateUserName", SpManager.getName())
            put("payer", findViewById<EditText>(R.id.et_name).text.toString())
            put("paymentTime", findViewById<TextView>(R.id.tv_paytime).text.toString())
        }
        // On failure only the loading view is hidden. The activity stays open with the form as it
        // is, so the user can try again.
        if (isAdd) {
            OrderSubscribe.addOrderPayInfo(Gson().toJson(param),
                object : OnCallbackListener<NewResponse> {
                    override fun onSuccess(result: NewResponse?) {
                        hideLoading()
                        setResult(Activity.RESULT_OK)
                        finish()
                    }

                    override fun onFault(code: Int, errorMsg: String) {
                        hideLoading()
                    }
                })
        } else {
            param["id"] = thisId!!
            OrderSubscribe.updateOrderPayInfo(Gson().toJson(param),
                object : OnCallbackListener<NewResponse> {
                    override fun onSuccess(result: NewResponse?) {
                        hideLoading()
                        setResult(Activity.RESULT_OK)
                        finish()
                    }

                    override fun onFault(code: Int, errorMsg: String) {
                        hideLoading()
                    }
                })
        }
    }

    /**
     * The submit button leads here. Local images go through compression and upload before submit,
     * and without them submit runs directly.
     */
    protected fun sub() {
        showLoading()
        pics.clear()
        val list = adapter.getMobileUrils()
        if (list.isNotEmpty()) {
            lubanZip(list)
        } else {
            submit()
        }
    }

}
