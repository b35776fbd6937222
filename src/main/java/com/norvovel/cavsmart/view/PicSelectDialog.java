package com.norvovel.cavsmart.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvovel.cavsmart.R;

/**
 * Bottom sheet asking where a picture comes from: "拍照" calls {@link onSelcteListener#camera()},
 * "从相册选择" calls {@link onSelcteListener#gallery()}, "取消" just closes. The dialog closes before
 * the listener runs.
 */
public class PicSelectDialog extends Dialog {

    private final onSelcteListener listener;

    public PicSelectDialog(Context context, onSelcteListener listener) {
        super(context);
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView(context);
    }

    private void initView(Context context) {
        int m = DialogViews.dp(context, 10);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(m, 0, m, m);

        LinearLayout choices = new LinearLayout(context);
        choices.setOrientation(LinearLayout.VERTICAL);
        choices.setBackground(DialogViews.card(context, 10));
        TextView tvCamera = row(context, "拍照", R.color.black2);
        TextView tvGallery = row(context, "从相册选择", R.color.black2);
        choices.addView(tvCamera);
        choices.addView(DialogViews.line(context, true));
        choices.addView(tvGallery);
        root.addView(choices, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView tvCancel = row(context, "取消", R.color.grey);
        tvCancel.setBackground(DialogViews.card(context, 10));
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        cancelParams.topMargin = m;
        root.addView(tvCancel, cancelParams);

        tvCamera.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.camera();
            }
        });
        tvGallery.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.gallery();
            }
        });
        tvCancel.setOnClickListener(v -> dismiss());

        setContentView(root);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private static TextView row(Context context, String text, int colorRes) {
        TextView tv = DialogViews.button(context, text, colorRes);
        tv.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DialogViews.dp(context, 50)));
        return tv;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    /** Where the user wants the picture from. */
    public interface onSelcteListener {
        /** Take a new photo with the camera. */
        void camera();

        /** Pick existing pictures from the gallery. */
        void gallery();
    }
}
