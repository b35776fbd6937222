/*
 * A form screen for requesting a new invoice. onCreate fetches the remaining claimable amount and
 * the area list, and fills in the two fixed invoice types. The user then picks a province, city
 * and invoice type, and can attach photos from the camera or gallery. On submit, onViewClicked
 * checks the fields in a fixed order. If photos are attached, lubanZip compresses them and upFile
 * uploads them, then joins the returned strings into pics. submit then posts every field and, on
 * success, broadcasts InvoiceUpdataEvent and closes the screen.
 */
package com.norvovel.cavsmart.ui.account;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BC;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.BusinessListBean;
import com.norvovel.cavsmart.bean.ConditionBean;
import com.norvovel.cavsmart.bean.EasyBean;
import com.norvovel.cavsmart.bean.InvoiceListBean;
import com.norvovel.cavsmart.bean.event.InvoiceUpdataEvent;
import com.norvovel.cavsmart.interfaces.OnnShowListener;
import com.norvovel.cavsmart.net.ListNewObserver;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.AccountSubscribe;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.CommonSubscribe;
import com.norvovel.cavsmart.net.Subscribe.LoginSubscribe;
import com.norvovel.cavsmart.ui.workflow.base.TakePicAdapter;
import com.norvovel.cavsmart.utils.CGlideEngine;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.Lazy;
import com.norvovel.cavsmart.utils.PhotoCropUtils;
import com.norvovel.cavsmart.view.CustomSelectDialog;
import com.norvovel.cavsmart.view.PicSelectDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The overridden camera() and gallery() methods below are the picture-source callbacks this
 * interface requires.
 */
public class InvoiceAddActivity extends BaseActivity implements PicSelectDialog.onSelcteListener {

    /**
     * Launches the screen with no extras, so every field starts empty.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InvoiceAddActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.recycler_workflow_pics)
    RecyclerView recyclerWorkflowPics;
    protected TakePicAdapter adapter;
    /**
     * Target file for the camera app's output. showCamera creates it, onActivityResult reads it,
     * and it is saved across recreation in onSaveInstanceState.
     */
    protected File tempFile;
    /**
     * Comma-joined strings returned by the photo upload, sent as "img". It stays empty when no
     * photos are attached.
     */
    protected StringBuilder pics = new StringBuilder();
    /**
     * Compressed outputs collected one by one by Luban's onSuccess until their count matches
     * filesPath.
     */
    List<File> files = new ArrayList<>();
    List<String> filesPath = new ArrayList<>();
    @BindView(R.id.tv_sheng_hint)
    TextView tvShengHint;
    @BindView(R.id.tv_sheng)
    TextView tvSheng;
    @BindView(R.id.tv_shi_hint)
    TextView tvShiHint;
    @BindView(R.id.tv_shi)
    TextView tvShi;

    @BindView(R.id.et_company)
    EditText etCompany;
    @BindView(R.id.et_shibiehao)
    EditText etShibiehao;
    @BindView(R.id.tv_isnormal_yes)
    TextView tvIsnormalYes;
    @BindView(R.id.tv_isnormal_no)
    TextView tvIsnormalNo;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_kaihuhang)
    EditText etKaihuhang;
    @BindView(R.id.et_banknum)
    EditText etBanknum;
    @BindView(R.id.et_getpeople)
    EditText etGetpeople;
    @BindView(R.id.et_call)
    EditText etCall;
    @BindView(R.id.et_liveaddress)
    EditText etLiveaddress;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_type_hint)
    TextView tvTypeHint;

    /**
     * Each picker dialog is built on its first tap and reused afterwards.
     */
    CustomSelectDialog<ConditionBean.LinkageAddressListBean> oneDialog, twoDialog;
    /**
     * Full area list from getCondition, kept so the cities of any chosen province can be filtered
     * from it later.
     */
    List<ConditionBean.LinkageAddressListBean> conditionList;
    List<BusinessListBean.DataBean> businessList;
    List<ConditionBean.LinkageAddressListBean> oneList = new ArrayList<>();
    List<ConditionBean.LinkageAddressListBean> twoList = new ArrayList<>();
    List<InvoiceType> invoiceTypes = new ArrayList<>();
    InvoiceType selectInvoice;
    /**
     * Current picks. selectTwo is reset whenever the province changes, so a city from another
     * province is never submitted.
     */
    ConditionBean.LinkageAddressListBean selectOne, selectTwo;
    CustomSelectDialog<InvoiceType> vdialog;
    /**
     * Sent as "isGeneralTaxpayers"; the yes/no taps switch it between "Y" and "N".
     */
    String isNormal = "Y";

    /**
     * Stays null until getPAndPrice succeeds. The submit check asks for it again while it is null.
     */
    String residualAmount;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may run while this activity is destroyed, so the path is saved for
        // onCreate to restore before onActivityResult reads tempFile.
        if (tempFile != null) {
            outState.putString("tempFile", tempFile.getAbsolutePath());
        }
    }

    @Override
    protected void onCreate(Bundle instance) {
        super.onCreate(instance);
        if (instance != null && instance.getString("tempFile") != null) {
            tempFile = new File(instance.getString("tempFile"));
        }
        setContentWithTitle("新增发票", R.layout.a_invoice_add);
        ButterKnife.bind(this);

        // The second argument is the id sent as "invoiceType"; the first is what the type picker
        // shows.
        invoiceTypes.add(new InvoiceType("增值税普通发票", "1"));
        invoiceTypes.add(new InvoiceType("增值税专用发票", "2"));

        // Attached photos are laid out five per row.
        recyclerWorkflowPics.setLayoutManager(new GridLayoutManager(getContext(), 5));
        adapter = new TakePicAdapter(this);
        recyclerWorkflowPics.setAdapter(adapter);

        Lazy.setHintSize(etAddress, etBanknum, etCall, etCompany, etContent, etGetpeople, etKaihuhang, etLiveaddress, etPhone, etShibiehao);
        // The content field is filled with fixed text and locked, so the user cannot change it.
        etContent.setText("信息技术服务、信息系统服务");
        etContent.setEnabled(false);
        // Both requests are asynchronous and independent. The form can be tapped before either
        // returns, which the province and submit branches account for.
        getPAndPrice();
        getCondition();
    }

    private void getPAndPrice() {
        HashMap<String, String> map = BSubscribe.getMap();
        // On success the amount is kept as a string for the later parseDouble check and shown in
        // the price hint. On fault only the server message is toasted, so residualAmount stays
        // null.
        AccountSubscribe.selResidualAmountAndAllProvince(map, new OnCallbackListener<EasyBean>() {
            @Override
            public void onSuccess(EasyBean result) {
                residualAmount = result.getResidualAmount();
                etPrice.setHint("可申请的金额不超过" + result.getResidualAmount() + "元");
                Lazy.setHintSize(etPrice);
            }

            @Override
            public void onFault(int code, String msg) {
                IToast.show(msg);
            }
        });
    }


    /**
     * Requires selectInvoice, selectOne and selectTwo to be non-null, which the submit branch of
     * onViewClicked checks before calling. On fault nothing is shown to the user; loading is
     * hidden and the screen stays open, so the form can be submitted again.
     */
    public void submit() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("invoiceBusinessName", etCompany.getText().toString());
        map.put("taxpayerIdentificationNum", etShibiehao.getText().toString());
        map.put("isGeneralTaxpayers", isNormal);
        map.put("registrationAdd", etAddress.getText().toString());
        map.put("registrationTel", etPhone.getText().toString());
        map.put("openingBank", etKaihuhang.getText().toString());
        map.put("bankAccount", etBanknum.getText().toString());
        map.put("invoiceAmount", etPrice.getText().toString());
        map.put("invoiceContent", etContent.getText().toString());
        map.put("invoiceType", selectInvoice.id);
        map.put("img", pics.toString());
        map.put("addresseeName", etGetpeople.getText().toString());
        map.put("addresseeTel", etCall.getText().toString());
        map.put("locationProvince", selectOne.getAreaId());
        map.put("locationCity", selectTwo.getAreaId());
        map.put("detailAddress", etLiveaddress.getText().toString());
        AccountSubscribe.invoiceSave(map, new OnCallbackListener<InvoiceListBean>() {
            @Override
            public void onSuccess(InvoiceListBean result) {
                hideLoading();
                IToast.show("添加成功");
                // Lets other screens that subscribe to this event refresh their invoice lists
                // before this one closes.
                EventBus.getDefault().post(new InvoiceUpdataEvent());
                finish();
            }

            @Override
            public void onFault(int code, String msg) {
                ILog.d("-----6");
                hideLoading();
            }
        });
    }


    /**
     * Keeps only entries whose level is "1" as provinces in oneList. Cities stay in conditionList
     * and are picked out by parentId when a province is chosen. oneList is only appended to, and
     * it is filled once from onCreate.
     */
    void getCondition() {
        HashMap<String, String> map = BSubscribe.getMap();
        LoginSubscribe.selectByCondition(map, new OnCallbackListener<ConditionBean>() {
            @Override
            public void onSuccess(ConditionBean result) {
                if (result.getLinkageAddressList() != null) {
                    conditionList = result.getLinkageAddressList();
                    for (int j = 0; j < conditionList.size(); j++) {
                        if (conditionList.get(j).getArealevel().equals("1")) {
                            oneList.add(conditionList.get(j));
                        }
                    }
                }
            }

            @Override
            public void onFault(int code, String msg) {
            }
        });
    }

    /**
     * setCompoundDrawables draws a drawable using its own bounds, so the bounds are set to the
     * image's minimum size first; without them it would have zero size. Checked items get the zt1
     * image and theme color, unchecked ones zt2 and black2.
     */
    private void setDrawable(boolean checked, TextView tv) {
        Drawable checkDrawable = getResources().getDrawable(checked ? R.mipmap.zt1 : R.mipmap.zt2);
        checkDrawable.setBounds(0, 0, checkDrawable.getMinimumWidth(), checkDrawable.getMinimumHeight());
        tv.setCompoundDrawables(checkDrawable, null, null, null);
        setTextColor(tv, checked ? R.color.theme_color : R.color.black2);
    }

    @OnClick({R.id.tv_sheng_hint, R.id.tv_sheng,
            R.id.tv_shi, R.id.tv_shi_hint, R.id.tv_type, R.id.tv_type_hint, R.id.bt_submit, R.id.tv_isnormal_yes, R.id.tv_isnormal_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                if (etCompany.length() == 0) {
                    IToast.show("请填写注册公司");
                    hideLoading();
                    return;
                }
                if (etShibiehao.length() == 0) {
                    IToast.show("请填写识别号");
                    hideLoading();
                    return;
                }
                if (etAddress.length() == 0) {
                    IToast.show("请填写注册地址");
                    hideLoading();
                    return;
                }
                // Needs exactly 11 characters. For example, "1380013800" (10 characters) is
                // rejected.
                if (etPhone.length() != 11) {
                    IToast.show("请正确填写注册手机号");
                    hideLoading();
                    return;
                }
                if (etKaihuhang.length() == 0) {
                    IToast.show("请填写开户行");
                    hideLoading();
                    return;
                }
                if (etBanknum.length() == 0) {
                    IToast.show("请填写银行账号");
                    hideLoading();
                    return;
                }
                if (etPrice.length() == 0) {
                    IToast.show("请填写发票金额");
                    hideLoading();
                    return;
                }
                // The entered amount is compared with the remaining amount fetched in
                // getPAndPrice. For example, a remaining amount of 500 rejects 500.01 but accepts
                // 500. Until that amount has arrived, a tap asks for it again instead.
                if (residualAmount == null) {
                    getPAndPrice();
                    return;
                }
                // Both values are parsed as doubles, so "500" and "500.00" count as equal to a
                // remaining amount of 500.
                if (Double.parseDouble(etPrice.getText().toString()) > Double.parseDouble(residualAmount)) {
                    IToast.show("不得超过最大报销金额");
                    return;
                }
                if (etContent.length() == 0) {
                    IToast.show("请填写发票内容");
                    hideLoading();
                    return;
                }
                if (etGetpeople.length() == 0) {
                    IToast.show("请填写收件人");
                    hideLoading();
                    return;
                }
                if (etCall.length() != 11) {
                    IToast.show("请填写正确的联系电话");
                    hideLoading();
                    return;
                }
                if (etLiveaddress.length() == 0) {
                    IToast.show("请填写详细地址");
                    hideLoading();
                    return;
                }
                if (selectInvoice == null) {
                    IToast.show("请选择发票类型");
                    hideLoading();
                    return;
                }
                if (selectOne == null) {
                    IToast.show("请选择省份");
                    hideLoading();
                    return;
                }
                if (selectTwo == null) {
                    IToast.show("请选择市区");
                    hideLoading();
                    return;
                }
                // With no photos, submit runs at once and sends pics as it currently stands, which
                // starts empty.
                if (adapter.getUris() == null || adapter.getUris().size() == 0) {
                    submit();
                    return;
                }
                // Loading is shown before the asynchronous compress-and-upload chain. It is hidden
                // by submit's callbacks, by a Luban error or by an upload fault.
                showLoading();
                lubanZip();
                return;
            case R.id.tv_isnormal_yes:
                isNormal = "Y";
                // Both options are redrawn so exactly one appears checked.
                setDrawable(true, tvIsnormalYes);
                setDrawable(false, tvIsnormalNo);
                break;
            case R.id.tv_isnormal_no:
                isNormal = "N";
                setDrawable(false, tvIsnormalYes);
                setDrawable(true, tvIsnormalNo);
                break;
            case R.id.tv_sheng_hint:
            case R.id.tv_sheng:
                // If the area list has not arrived, or held no level "1" entries, the tap does
                // nothing.
                if (oneList.size() > 0) {
                    if (oneDialog == null) {
                        oneDialog = new CustomSelectDialog<>(getContext(), false, "请选择所在省份", oneList, province -> {
                            tvSheng.setText(province.getAreaName());
                            tvSheng.setVisibility(View.VISIBLE);
                            tvShengHint.setVisibility(View.GONE);
                            selectOne = province;
                            // Clearing the city and rebuilding twoList ties the city choice to the
                            // new province. For example, choosing a province with areaId "11"
                            // keeps only entries whose parentId is "11".
                            selectTwo = null;
                            twoList.clear();
                            for (int i = 0; i < conditionList.size(); i++) {
                                if (province.getAreaId().equals(conditionList.get(i).getParentId())) {
                                    twoList.add(conditionList.get(i));
                                }
                            }
                            tvShi.setVisibility(View.GONE);
                            tvShiHint.setVisibility(View.VISIBLE);
                            // open the city picker right after a province is chosen
                            tvShi.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The delayed run can fire after the views are unbound, so the
                                    // view is checked first.
                                    if (tvShi != null) {
                                        tvShi.performClick();
                                    }
                                }
                            }, 100);
                        });
                    }
                    if (selectOne != null) {
                        // Reopening the dialog marks the province picked earlier.
                        oneDialog.setSelected(selectOne);
                    }
                    oneDialog.show();
                }
                break;
            case R.id.tv_shi:
            case R.id.tv_shi_hint:
                if (twoList.size() > 0) {
                    if (twoDialog == null) {
                        twoDialog = new CustomSelectDialog<>(getContext(), false, "请选择所在市", twoList, city -> {
                            tvShi.setText(city.getAreaName());
                            tvShi.setVisibility(View.VISIBLE);
                            tvShiHint.setVisibility(View.GONE);
                            selectTwo = city;
                        });
                    }
                    // The dialog is reused across province changes, so it is given the current
                    // twoList each time before it is shown.
                    twoDialog.setData(twoList);
                    if (selectTwo != null) {
                        twoDialog.setSelected(selectTwo);
                    }
                    twoDialog.show();
                } else {
                    IToast.show("请先选择省份");
                }
                break;
            case R.id.tv_type:
            case R.id.tv_type_hint:
                if (vdialog == null) {
                    vdialog = new CustomSelectDialog<>(getContext(), false, "发票类型", invoiceTypes, category -> {
                        selectInvoice = category;
                        tvType.setText(category.show());
                        tvTypeHint.setVisibility(View.GONE);
                        tvType.setVisibility(View.VISIBLE);
                    });
                }
                vdialog.show();
                break;
        }
    }

    /**
     * The CAMERA and GALLEY codes tag permission requests, so onRequestPermissionsResult knows
     * which picker to open. CHOOSE and PIC tag the gallery and camera results in onActivityResult.
     */
    public static final int REQUEST_CODE_CAMERA = 1009;
    public static final int REQUEST_CODE_GALLEY = 1008;
    public static final int REQUEST_CODE_CHOOSE = 100;
    public static final int REQUEST_CODE_PIC = 101;


    /**
     * Requested together whenever getPermission finds any of the three missing.
     */
    private static String[] PERMISSIONS_CAMERA = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                // Camera is first in PERMISSIONS_CAMERA, so only index 0 matters for the camera.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showCamera();
                }
                break;
            case REQUEST_CODE_GALLEY:
                // Indexes 0 and 1 are camera and read storage, in the order of PERMISSIONS_CAMERA.
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    showGallery();
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns true only when all three permissions are already granted. Otherwise it requests them
     * and returns false, and the picker opens later from onRequestPermissionsResult if the grant
     * succeeds.
     */
    public boolean getPermission(int REQUEST_CODE) {
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int write = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int read = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED || write != PackageManager.PERMISSION_GRANTED || read != PackageManager.PERMISSION_GRANTED) {
            // 进入到这里代表没有权限.
            ActivityCompat.requestPermissions(this, PERMISSIONS_CAMERA, REQUEST_CODE);
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK; cancelled picks add nothing.
        if (resultCode == -1) {
            if (requestCode == REQUEST_CODE_CHOOSE) {
                // Matisse returns the file paths of the chosen images, and they are all added to
                // the grid.
                adapter.addListData(Matisse.obtainPathResult(intent));
            }
            if (requestCode == REQUEST_CODE_PIC) {
                // Relies on tempFile having been set by showCamera or restored in onCreate.
                Uri file = Uri.fromFile(tempFile);
                ILog.d(file.getPath());
                adapter.addData(file.getPath());
            }
        }

    }

    /**
     * Each shot gets a fresh file named with the current time in milliseconds inside BC.FILE_PATH,
     * with the folder created if missing. An IOException is only logged, and the capture intent is
     * still launched.
     */
    public void showCamera() {
        try {
            File outDir = new File(BC.FILE_PATH + File.separator);
            tempFile = new File(outDir, "workflow" + System.currentTimeMillis() + ".jpg");
            if (!tempFile.getParentFile().exists()) tempFile.getParentFile().mkdirs();
            tempFile.createNewFile();

        } catch (IOException e) {
            ILog.d(e.getMessage());
            e.printStackTrace();
        }
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = FileProvider.getUriForFile(getContext(), BC.getFileProviderName(getContext()), tempFile);
        } else {
            fileUri = Uri.fromFile(tempFile);
        }
        startActivityForResult(PhotoCropUtils.getCaptureIntent(fileUri), REQUEST_CODE_PIC);
    }

    public void showGallery() {
        // The selection limit is 12 minus the count from adapter.getStringList(), so the total
        // stays at 12 for any count up to 12.
        Matisse.from(getContext())
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(12 - adapter.getStringList())
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.5f)
                .theme(R.style.Matisse_Hx)
                .imageEngine(new CGlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    public void camera() {
        if (getPermission(REQUEST_CODE_CAMERA)) {
            showCamera();
        }
    }

    @Override
    public void gallery() {
        if (getPermission(REQUEST_CODE_GALLEY)) {
            showGallery();
        }
    }

    public void lubanZip() {
        // Takes the adapter's current paths, and the cleared files list collects the new outputs
        // for this round.
        filesPath = adapter.getUris();
        files.clear();
        // Luban writes its output into the app's cache folder. ignoreBy(1000) leaves images under
        // 1000 KB uncompressed, and Luban still reports those through onSuccess.
        Luban.with(getContext())
                .setTargetDir(getContext().getCacheDir().getAbsolutePath())
                .load(filesPath)
                .ignoreBy(1000)
                .filter(path -> {
                    ILog.d("lubanpath  :  " + path);
                    // Paths that are empty or end in ".gif" in any letter case make the filter
                    // return false.
                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        ILog.d("position:    " + file.getAbsolutePath() + "--");
                        files.add(file);
                        // Upload starts only once the number of outputs equals the number of input
                        // paths. For example, with 3 photos it fires on the third onSuccess.
                        if (files.size() == filesPath.size()) {
                            upFile(files);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ILog.d(e.getMessage());
                        // A failure only logs and hides loading, so nothing is submitted for this
                        // tap.
                        hideLoading();
                    }
                }).launch();
    }


    /**
     * Uploads the compressed files, then joins the returned strings with commas into pics and
     * calls submit. An empty or null result calls neither, and loading stays shown.
     */
    private void upFile(List<File> files) {
        CommonSubscribe.upPicList(files, new ListNewObserver.OnnListString() {
            @Override
            public void onSuccess(List<String> success) {
                if (success != null && success.size() > 0) {
                    // A new builder replaces any earlier result, so a second attempt does not
                    // append to the first. Two results "a" and "b" become "a,b".
                    pics = new StringBuilder();
                    for (int j = 0; j < success.size(); j++) {
                        if (j != 0) {
                            pics.append(",");
                        }
                        pics.append(success.get(j));
                    }
                    submit();
                }
            }

            @Override
            public void onFault(int code, String msg) {
                hideLoading();
            }
        });
    }


    /**
     * A picker item whose id is sent as "invoiceType". show() gives the name, which the picker
     * displays and onViewClicked copies into tvType.
     */
    public static class InvoiceType implements OnnShowListener {
        public InvoiceType(String n, String i) {
            name = n;
            id = i;
        }

        public String name;
        public String id;

        @Override
        public String show() {
            return name;
        }
    }
}
