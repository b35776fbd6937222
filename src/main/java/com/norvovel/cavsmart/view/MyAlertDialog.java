package com.norvovel.cavsmart.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvovel.cavsmart.R;

/**
 * Confirmation dialog: a message and two buttons, left "取消" and right "确定" (both texts can be
 * changed). Either button closes the dialog and then runs its click listener, if one was set.
 * Built through {@link Builder}.
 */
public class MyAlertDialog extends Dialog {

    public MyAlertDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setAttributes(lp);
        }
    }

    /**
     * Listener for the right (confirm) button; any View.OnClickListener can be given as well.
     */
    public interface SureClick extends View.OnClickListener {
    }

    public static class Builder {
        private final Context context;
        private final MyAlertDialog dialog;
        private final TextView tvTitle;
        private final TextView tvLeft;
        private final TextView tvRight;
        private View.OnClickListener sureClick;
        private View.OnClickListener cancelClick;

        public Builder(Context context) {
            this.context = context;
            dialog = new MyAlertDialog(context);

            tvTitle = DialogViews.title(context);
            tvLeft = DialogViews.button(context, "取消", R.color.grey);
            tvRight = DialogViews.button(context, "确定", R.color.theme_color);
        }

        /** The message shown above the buttons. */
        public Builder setTitle(String title) {
            tvTitle.setText(title);
            return this;
        }

        /** Text of the left (cancel) button, "取消" by default. */
        public Builder setLeftText(String text) {
            tvLeft.setText(text);
            return this;
        }

        /** Text of the right (confirm) button, "确定" by default. */
        public Builder setRightText(String text) {
            tvRight.setText(text);
            return this;
        }

        /** Runs when the right button is pressed, after the dialog has closed. */
        public Builder setSureClick(View.OnClickListener sureClick) {
            this.sureClick = sureClick;
            return this;
        }

        /** Runs when the left button is pressed, after the dialog has closed. */
        public Builder setCancelClick(View.OnClickListener cancelClick) {
            this.cancelClick = cancelClick;
            return this;
        }

        public MyAlertDialog create() {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackground(DialogViews.card(context, 8));
            root.addView(tvTitle, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            root.addView(DialogViews.line(context, true));

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            buttons.addView(tvLeft);
            buttons.addView(DialogViews.line(context, false));
            buttons.addView(tvRight);
            root.addView(buttons, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            tvLeft.setOnClickListener(v -> {
                dialog.dismiss();
                if (cancelClick != null) {
                    cancelClick.onClick(v);
                }
            });
            tvRight.setOnClickListener(v -> {
                dialog.dismiss();
                if (sureClick != null) {
                    sureClick.onClick(v);
                }
            });

            dialog.setContentView(root);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }
    }
}
