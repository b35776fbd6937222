/*
 * Records a clock-in from a screen that shows a clock updated each second, lists up to two of the
 * day's punch time windows fetched from the server, shows the address from location events, and
 * can attach a camera photo. A tap on the punch button checks the windows and asks for
 * confirmation when outside them; punch() then needs an address, shows loading, and either
 * compresses and uploads the photo before submit() or submits at once. A successful submit clears
 * the form and finishes the activity, and the fault callbacks hide the loading. selectedImage and
 * pic carry the photo from the camera result through the upload to the submit map, and tempFile is
 * kept in the saved state so it survives recreation. EventBus registration and the clock start in
 * initView and end in onDestroy.
 */
package com.norvovel.cavsmart.ui.punch;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BC;
import com.norvovel.cavsmart.app.BaseFragment;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.PunchRulesBean;
import com.norvovel.cavsmart.bean.event.DeletePicEvent;
import com.norvovel.cavsmart.bean.event.LocationEvent;
import com.norvovel.cavsmart.net.ListNewObserver;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.CommonSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.ui.common.PhotoShowActivity;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.PhotoCropUtils;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.utils.TimeFormat;
import com.norvovel.cavsmart.view.MyAlertDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 打卡
 */

public class PunchClorkFragment extends BaseFragment {

    /**
     * Index 0 must stay CAMERA, because the permission result handler reads only grantResults[0].
     */
    private static String[] PERMISSIONS_CAMERA = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    @BindView(R.id.et_punchclork_content)
    EditText etPunchclorkContent;
    @BindView(R.id.iv_punchclork_pic)
    ImageView ivPunchclorkPic;
    @BindView(R.id.iv_punchclork_img)
    ImageView ivPunchclorkImg;
    @BindView(R.id.tv_punchclork_address)
    TextView tvPunchclorkAddress;
    @BindView(R.id.tv_punchclork_refresh)
    TextView tvPunchclorkRefresh;
    @BindView(R.id.tv_punchclork_time)
    TextView tvPunchclorkTime;
    @BindView(R.id.tv_punchclork_onetime)
    TextView tvPunchclorkOnetime;
    @BindView(R.id.iv_clork)
    ImageView ivC;
    @BindView(R.id.tv_punchclork_twotime)
    TextView tvPunchclorkTwotime;

    /**
     * Set only by location events; punch() refuses to run while it is empty, and a successful
     * submit sets it back to null.
     */
    private String address;//地址
    /**
     * Both stay 0.0 until the first location event, and submit sends them as text, for example
     * "0.0".
     */
    private double latitude;
    private double longitude;
    private File tempFile;
    /**
     * Server path of the uploaded photo; it goes into the submit map only when it is non-empty,
     * and hidePic clears it.
     */
    private String pic;
    /**
     * Stays null until the rules request succeeds with a non-empty list, and isInPunchTime treats
     * null as no time limit.
     */
    List<PunchRulesBean.DataBean> rulesBean;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target file, so that a camera result arriving after recreation can
        // still fall back to Uri.fromFile(tempFile).
        if (savedInstanceState != null && savedInstanceState.getString("tempFile") != null) {
            tempFile = new File(savedInstanceState.getString("tempFile"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tempFile != null) {
            outState.putString("tempFile", tempFile.getAbsolutePath());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f_punch_clork;
    }

    @Override
    protected void initView(View view) {
        EventBus.getDefault().register(this);
        getRules();
        Glide.with(this
        ).load(
                R.drawable.gra_bg_theme
        ).apply(
                RequestOptions.bitmapTransform(new CircleCrop())
        ).into(
                ivC
        );
        // The first tick comes after one second; each run posts itself again, so the clock keeps
        // going until onDestroy removes the callback.
        handler.postDelayed(runnable, 1000);
    }

    /**
     * 获取打卡规则
     */
    private void getRules() {
        HashMap<String, String> map = BSubscribe.getMap();
        // The rules are asked for by person id and today's date.
        map.put("person_id", SpManager.getPid());
        map.put("day", TimeFormat.getDate());
        WorkSubscribe.getRules(map, new OnCallbackListener<PunchRulesBean>() {
            @Override
            public void onSuccess(PunchRulesBean t) {
                if (t.getData() != null && !t.getData().isEmpty()) {
                    // An empty list leaves the rule lines blank and no time check applied.
                    rulesBean = t.getData();
                    //看是否是上下班打卡
                    PunchRulesBean.DataBean resultBean = t.getData().get(0);

                    StringBuffer sb = new StringBuffer();
                    // Comparing with "Y" first also copes with a null flag. For example, with the
                    // in flag "Y", start "08:00", end "09:00" and the out flag not "Y", the line
                    // reads " 08:00-09:00 ".
                    if ("Y".equals(resultBean.getIs_in_push_card())) {
                        sb.append(" ");
                        sb.append(resultBean.getIn_time_start()).append("-").append(resultBean.getIn_time_end());
                        sb.append(" ");
                    }
                    if ("Y".equals(resultBean.getIs_out_push_card())) {
                        sb.append(" ");
                        sb.append(resultBean.getOut_time_start()).append("-").append(resultBean.getOut_time_end());
                        sb.append(" ");
                    }
                    tvPunchclorkOnetime.setText(sb.toString());


                    // Only the first two rules are shown; any later ones are still checked by
                    // isInPunchTime. With a single rule, tvPunchclorkTwotime is left as it was.
                    if (t.getData().size() > 1) {
                        //看是否是上下班打卡
                        PunchRulesBean.DataBean resultBean1 = t.getData().get(1);
                        StringBuffer sb2 = new StringBuffer();
                        if ("Y".equals(resultBean1.getIs_in_push_card())) {
                            sb2.append(" ");
                            sb2.append(resultBean1.getIn_time_start()).append("-").append(resultBean1.getIn_time_end());
                            sb2.append(" ");
                        }
                        if ("Y".equals(resultBean1.getIs_out_push_card())) {
                            sb2.append(" ").append(resultBean1.getOut_time_start()).append("-").append(resultBean1.getOut_time_end()).append(" ");
                        }
                        tvPunchclorkTwotime.setText(sb2.toString());
                    }
                }
            }

            // On failure rulesBean stays null, so every time counts as inside a window.
            @Override
            public void onFault(int code, String msg) {

            }
        });
    }

    /**
     * 时间是否在打卡时间内
     * @return
     */
    private boolean isInPunchTime(){//true为再时间范围内
        if (rulesBean == null || rulesBean.size() == 0){//没有打卡时间限制
            return true;
        }
        // Returns true as soon as any rule has an enabled in or out window for which
        // nowTimeIsInAandB returns 0; for two rules where only the second one's enabled out window
        // returns 0, the loop returns true on the second pass.
        for (PunchRulesBean.DataBean dataBean : rulesBean) {
            if (("Y".equals(dataBean.getIs_in_push_card())&& TimeFormat.nowTimeIsInAandB(dataBean.getIn_time_start(),dataBean.getIn_time_end())==0 )||
                    ("Y".equals(dataBean.getIs_out_push_card())&&TimeFormat.nowTimeIsInAandB(dataBean.getOut_time_start(),dataBean.getOut_time_end())==0)){
                return true;//在其中一个打卡时间内
            }
        }
        return false;
    }

    /**
     * Delivered in order on the main thread, so the handler can set the address text directly; an
     * event without a location keeps the last address and coordinates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLocationChange(LocationEvent event) {
        if (event.getLocation() == null)
            return;
        address = event.getLocation().getAddrStr();
        tvPunchclorkAddress.setText(address);
        latitude = event.getLocation().getLatitude();
        longitude = event.getLocation().getLongitude();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void deletePic(DeletePicEvent event) {
        // Acts only when a photo is attached; hidePic also clears the uploaded path.
        if (selectedImage != null) {
            selectedImage = null;
            hidePic();

        }
    }

    /**
     * The no-argument Handler is bound to the looper of the thread that creates the fragment, and
     * the clock runnable posts to it.
     */
    Handler
            handler = new Handler();
    Runnable
            runnable = new Runnable() {
        @Override
        public void run() {
            tvPunchclorkTime.setText(
                    TimeFormat.getTime());
            handler.postDelayed(this, 1000);
        }
    };
    public void submit() {
        HashMap<String, String> map1 = BSubscribe.getMap();

        map1.put("latitude", latitude + "");
        map1.put("longitude", longitude + "");
        map1.put("sign_addinfo", address);
        String body = etPunchclorkContent.getText()
                .toString();
        // An empty note is replaced by the fixed default body, so sign_body is always sent.
        if (TextUtils.isEmpty(body)) {
            map1.put("sign_body", "打卡");
        } else {
            map1.put("sign_body", body);
        }
        // sign_time is taken when the request is built, which comes after any photo upload, not at
        // the moment of the tap.
        map1.put("sign_time", TimeFormat.getDT());

        if (!TextUtils.isEmpty(pic)) {
            map1.put("sign_pic", pic);

        }
        WorkSubscribe.insertSignInfo(map1, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(
                    BaseResponse t) {
                // The views are reset before the activity is finished, and the null check on
                // getActivity covers a response that arrives after the fragment is detached.
                address = null;
                etPunchclorkContent.setText(
                        null);
                hidePic();
                IToast.show(t.getMsg());


                if (getActivity() != null) {
                    ((PunchActivity) getActivity()).hideLoading();
                    getActivity().finish();
                }
            }

            @Override
            public void onFault(
                    int errorCode, String errorMsg) {
                if (getActivity() != null)
                    ((PunchActivity) getActivity()).hideLoading();
            }
        });
    }

    //开始打卡
    public void punch() {

        // Blocks the punch until a location event has supplied an address; the refresh button
        // clears only the text view, not this field.
        if (TextUtils.isEmpty(address)) {
            IToast.show("位置信息获取不到，请到设置开启权限或刷新");
            return;
        }
        ((PunchActivity) getActivity()).showLoading();
        // With a photo the chain runs lubanZip, then upFile, then submit; without one it submits
        // at once.
        if (selectedImage != null) {
            lubanZip(selectedImage);
        } else {
            submit();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the clock and the event delivery before the fragment is torn down, so neither
        // touches views afterwards.
        handler
                .removeCallbacks(runnable);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /***
     * 判断是否有相机权限
     */
    public void getCameraPermission() {
        int hasCameraPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        //检测是否有文件读写权限
        int permission1 = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permission2 = ActivityCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE);

        // The camera opens directly only when all three permissions are granted; otherwise all
        // three are requested under code 2.
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED&&permission1 == PackageManager.PERMISSION_GRANTED && permission2 == PackageManager.PERMISSION_GRANTED) {
            showCamera();
        } else {
            requestPermissions(PERMISSIONS_CAMERA, 2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] (camera) is checked; storage denial still opens the camera. An
        // empty result array, as when the request is cancelled, opens nothing.
        if (requestCode == 2 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showCamera();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void showCamera() {
        Intent intent;
        try {
            // The file name is "punch" followed by the current milliseconds and ".jpg"; mkdirs
            // creates the folder when it is missing. An IOException is only logged, and the camera
            // is still launched.
            tempFile = new File(new File(BC.FILE_PATH + File.separator), "punch" + System.currentTimeMillis() + ".jpg");
            tempFile.getParentFile().mkdirs();
            tempFile.createNewFile();
        } catch (IOException e) {
            ILog.d(e.getMessage());
            e.printStackTrace();
        }
        //跳转到调用系统相机
        if (Build.VERSION.SDK_INT >= 24) {   //如果在Android7.0以上,使用FileProvider获取Uri
            Uri imageUri = FileProvider.getUriForFile(getContext(), BC.getFileProviderName(getContext()), tempFile);
            intent = PhotoCropUtils.getCaptureIntent(imageUri);
        } else {
            Uri uri = Uri.fromFile(tempFile);
            intent = PhotoCropUtils.getCaptureIntent(uri);
        }
        // Request code 1000 is the case handled in onActivityResult.
        startActivityForResult(intent, 1000);
    }

    /**
     * A non-null value means a photo is attached; punch() uses it to choose between compressing
     * first and submitting directly.
     */
    Uri selectedImage;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera leaves any earlier photo as it was.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1000:
                // A Uri returned in the result is used when present; otherwise the photo is taken
                // from tempFile, the file whose Uri was put into the capture intent.
                if (data != null && data.getData() != null) {
                    selectedImage = data.getData();
                    ILog.d("3333333");
                    showPic(selectedImage);
                } else {
                    ILog.d("4444444");
                    selectedImage = Uri.fromFile(tempFile);
                    showPic(selectedImage);

                }
                break;
        }
    }

    private void showPic(Uri uri) {
        // INVISIBLE rather than GONE keeps the placeholder's space, so the layout does not move
        // when the preview swaps in.
        ivPunchclorkImg.setVisibility(View.INVISIBLE);
        ivPunchclorkPic.setVisibility(View.VISIBLE);
        ivPunchclorkPic.setImageURI(uri);
    }

    /**
     * Clearing both selectedImage and pic makes the next punch go out without a photo.
     */
    private void hidePic() {
        ivPunchclorkImg.setVisibility(View.VISIBLE);
        ivPunchclorkPic.setVisibility(View.INVISIBLE);
        selectedImage = null;
        pic = null;
    }

    /**
     * urii.getPath() is used as a file path, and the output is written next to tempFile, so
     * tempFile must have been set by showCamera or restored from saved state.
     */
    private void lubanZip(final Uri urii) {
        Luban.with(getContext())
                .setTargetDir(tempFile.getParentFile()
                        .getAbsolutePath())                        // 设置压缩后文件存储位置
                .load(urii.getPath())                                 // 传人要压缩的图片
                .ignoreBy(100)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        ILog.d("lubanpath  :  " + path);
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })                                  // 忽略不压缩图片
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        ILog.d("successluban : " + file.getAbsolutePath() + "  --  " + urii.getPath());
                        ILog.d(tempFile.getPath() + " --- " + tempFile.getAbsolutePath());
                        // The compressed file is uploaded under tempFile's name, not under the
                        // name Luban gave the output.
                        upFile(file.getAbsolutePath(), tempFile.getName());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        ((PunchActivity) getActivity()).hideLoading();
                        ILog.d(e.getMessage());

                    }
                }).launch();    //启动压缩
    }

    private void upFile(String path, String name) {
        CommonSubscribe.upPic(name, new File(path), new ListNewObserver.OnnListString() {
            @Override
            public void onSuccess(List<String> t) {
                // The first returned path becomes pic, and submit() then adds it as sign_pic.
                if (t != null && t.size() > 0) {
                    pic = t.get(0);
                    submit();
                }
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                // A failed upload ends the punch attempt and hides the loading.
                ILog.d(errorMsg);
                if (getActivity() != null)
                    ((PunchActivity) getActivity()).hideLoading();
            }
        });
    }

    @OnClick({R.id.iv_punchclork_img, R.id.tv_punchclork_refresh, R.id.iv_punchclork_pic, R.id.rl_punchclork_daka})
    public void onViewClicked(View view) {
        // The photo placeholder goes through the permission check to the camera, refresh restarts
        // location, the punch button checks the time windows first, and the preview opens full
        // screen.
        switch (view.getId()) {
            case R.id.iv_punchclork_img:
                getCameraPermission();
                break;
            case R.id.tv_punchclork_refresh:
                tvPunchclorkAddress.setText("");
                // The address field keeps its last value until a new location event arrives.
                if (((PunchActivity) getActivity()).locationClient != null)
                    ((PunchActivity) getActivity()).locationClient.restart();
                break;
            case R.id.rl_punchclork_daka:
                //判断是否是打卡时间
                if (isInPunchTime()) {
                    punch();
                }else{
                    MyAlertDialog.Builder builder = new MyAlertDialog.Builder(getContext());
                    // Outside every window, the punch runs only if the user confirms the dialog.
                    builder.setTitle("不在考勤时间内，是否继续打卡").setSureClick(v -> punch())
                            .create().show();
                }

                break;
            case R.id.iv_punchclork_pic:
                // The preview view is visible only after showPic has set selectedImage, so a click
                // here has a photo path to show.
                PhotoShowActivity.launch(getContext(), "打卡", selectedImage.getPath(), true);
                break;
        }
    }


}
