package com.norvovel.cavsmart.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvovel.cavsmart.R;

/**
 * Notice dialog with a message and a single "确定" button. It can't be dismissed by back or an
 * outside tap, so the screen learns through the sure click that the user has read it. The button
 * closes the dialog and then runs the listener, if one was set.
 */
public class MySureDialog extends Dialog {

    public MySureDialog(Context context) {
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

    /** Called with the (already dismissed) dialog when "确定" is pressed. */
    public interface SureClick {
        void onClick(MySureDialog dialog);
    }

    public static class Builder {
        private final Context context;
        private final MySureDialog dialog;
        private final TextView tvTitle;
        private final TextView tvSure;
        private SureClick sureClick;

        public Builder(Context context) {
            this.context = context;
            dialog = new MySureDialog(context);
            tvTitle = DialogViews.title(context);
            tvSure = DialogViews.button(context, "确定", R.color.theme_color);
        }

        /** The message shown above the button. */
        public Builder setTitle(String title) {
            tvTitle.setText(title);
            return this;
        }

        /** Runs when "确定" is pressed, after the dialog has closed. */
        public Builder setSureClick(SureClick sureClick) {
            this.sureClick = sureClick;
            return this;
        }

        public MySureDialog create() {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackground(DialogViews.card(context, 8));
            root.addView(tvTitle, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            root.addView(DialogViews.line(context, true));
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            buttons.addView(tvSure);
            root.addView(buttons, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            tvSure.setOnClickListener(v -> {
                dialog.dismiss();
                if (sureClick != null) {
                    sureClick.onClick(dialog);
                }
            });
            dialog.setContentView(root);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
