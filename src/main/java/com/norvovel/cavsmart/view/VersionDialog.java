/*
 * Shows a centered, full-width notice with a version string and a description, plus an APK
 * download-and-install routine. The constructor inflates the layout and binds the annotated fields
 * through ButterKnife, then wires the buttons: close dismisses, and tapping the description opens
 * MessageListActivity before dismissing. A touch outside does not close it. downloadAndinstantApk
 * fetches the package from BC.DOWNURL via DownloadUtil and, on success, dismisses and starts
 * installation on the activity's UI thread.
 */
package com.norvovel.cavsmart.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BC;
import com.norvovel.cavsmart.ui.user.MessageListActivity;
import com.norvovel.cavsmart.utils.DownloadUtil;

public class VersionDialog extends Dialog {

    @BindView(R.id.tv_version)
    TextView tvVersion;

    @BindView(R.id.tv_des)
    TextView tvDes;

    @BindView(R.id.tv_close)
    TextView tvClose;

    View mLayout;
    /**
     * Kept as an Activity, not a plain Context, so download callbacks can use runOnUiThread.
     */
    Activity activity;

    public VersionDialog(@NonNull Activity context, String version, String des) {
        super(context);
        this.activity = context;
        mLayout = View.inflate(context, R.layout.dialog_version, null);
        // The @BindView fields stay null until this call, so every use of tvClose, tvVersion and
        // tvDes must come after it.
        ButterKnife.bind(this, mLayout);

        tvClose.setVisibility(View.VISIBLE);
        tvClose.setOnClickListener(view -> {
            dismiss();
        });
        // The text is prefixed with "v", so "2.1" displays as "v2.1".
        tvVersion.setText("v" + version);
        tvDes.setText(des);

        tvDes.setOnClickListener(view -> {
            MessageListActivity.start(context);
            dismiss();
        });
        setContentView(mLayout);
        initDialog();
    }

    private void initDialog() {
        setContentView(mLayout);
        // Outside touches never dismiss; the close button and the description tap do.
        setCanceledOnTouchOutside(false);
        //设置窗口大小、位置
        Window w = getWindow();
        w.setGravity(Gravity.CENTER);
        w.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        w.setAttributes(lp);
        w.getDecorView().setBackgroundColor(0xffffff00);
    }

    @Override
    public void show() {
        super.show();
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public void downloadAndinstantApk() {
        DownloadUtil.get().downloadApk(getContext(), BC.DOWNURL, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                // Dismissing and installing are posted to the activity's UI thread rather than run
                // directly in the callback.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                        DownloadUtil.installAPK(getContext());
                    }
                });
            }

            @Override
            public void onDownloading(int progress) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onDownloadFailed() {
            }
        });
    }
}
