/*
 * Builds a small dialog in code. Builder keeps the text until create(), which stacks a ProgressBar
 * above a centered TextView inside 24dp of padding and turns off both ways of cancelling.
 */
package com.norvovel.cavsmart.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Modal "loading" dialog: a spinner with a short text. It can't be cancelled by the user; the
 * screen that showed it dismisses it when its request ends.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        /**
         * This text is shown when setTitle is not called.
         */
        private String title = "加载中...";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public LoadingDialog create() {
            LoadingDialog dialog = new LoadingDialog(context);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            // 24dp converted to pixels and truncated; at density 2.75 this gives 66.
            int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
            layout.setPadding(padding, padding, padding, padding);
            layout.addView(new ProgressBar(context));
            TextView text = new TextView(context);
            text.setText(title);
            text.setGravity(Gravity.CENTER);
            layout.addView(text);
            dialog.setContentView(layout);
            // Both the back key and outside taps are ignored, so the dialog closes only through
            // dismiss().
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
