/*
 * Builds a one-field numeric dialog in code and checks the text before handing it on. Builder's
 * constructor creates the dialog, title and EditText immediately, and its setters change those
 * views directly. create() then assembles title, field, divider and the cancel/confirm row into
 * the card and attaches the click handlers. For this reason create() must come last, and each
 * Builder yields exactly one dialog. After the base class has shown the window, show() widens it
 * to 80% of the screen.
 */
package com.norvovel.cavsmart.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.utils.IToast;

import java.math.BigDecimal;

/**
 * Asks for one number (a quantity, a price, a mileage) and hands the typed text back on "确定".
 * Empty input or text that is not a number keeps the dialog open with a toast, so the listener
 * always receives text that BigDecimal / Float.valueOf can parse. Built through {@link Builder}.
 */
public class InputNumberDialog extends Dialog {

    /**
     * The title feature must be dropped before any content is set. The title is drawn instead as a
     * TextView inside the content.
     */
    public InputNumberDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void show() {
        // Size and background are applied once the window is shown. The transparent background
        // lets the rounded card's corners show instead of the default dialog frame.
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            // On a 1080px-wide screen this gives an 864px-wide dialog; the cast truncates any
            // fraction.
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setAttributes(lp);
            // Opens the keyboard right away, the field already has the focus.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /** Receives the confirmed number as typed (trimmed), e.g. "12.5". */
    public interface OnSureClick {
        void sure(String num);
    }

    /**
     * All views exist from construction onward, so every setter writes straight into them. Nothing
     * is attached to the dialog until create().
     */
    public static class Builder {
        private final Context context;
        private final InputNumberDialog dialog;
        private final TextView tvTitle;
        private final EditText etNum;
        /**
         * This can stay null; confirming then only closes the dialog.
         */
        private OnSureClick sureClick;

        public Builder(Context context) {
            this.context = context;
            dialog = new InputNumberDialog(context);
            tvTitle = DialogViews.title(context);
            // Top padding is lowered to 20dp and bottom padding to 12dp, keeping the 20dp sides
            // from DialogViews.title, so the field sits closer under the title.
            tvTitle.setPadding(tvTitle.getPaddingLeft(), DialogViews.dp(context, 20),
                    tvTitle.getPaddingRight(), DialogViews.dp(context, 12));

            etNum = new EditText(context);
            etNum.setSingleLine(true);
            etNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            etNum.setTextColor(context.getResources().getColor(R.color.black2));
            etNum.setHint("请输入数字");
            // Decimal numbers by default; setEtType narrows it (e.g. whole numbers only).
            etNum.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            GradientDrawable frame = new GradientDrawable();
            frame.setColor(context.getResources().getColor(R.color.white));
            // The stroke width is a raw 1px, not dp.
            frame.setStroke(1, context.getResources().getColor(R.color.ee));
            frame.setCornerRadius(DialogViews.dp(context, 4));
            etNum.setBackground(frame);
            int p = DialogViews.dp(context, 10);
            etNum.setPadding(p, p, p, p);
        }

        public Builder setTitle(String title) {
            tvTitle.setText(title);
            return this;
        }

        /**
         * Text the field starts with, usually the current value. It is all selected, so typing
         * replaces it; null leaves the field empty.
         */
        public Builder setNum(String num) {
            etNum.setText(num == null ? "" : num);
            // setEtType selects all again, so the starting text stays fully selected whichever of
            // the two setters runs last.
            etNum.selectAll();
            return this;
        }

        /** Input type of the field, an android.text.InputType value such as TYPE_CLASS_NUMBER. */
        public Builder setEtType(int inputType) {
            // This replaces the whole input type, so the decimal flag set in the constructor is
            // dropped unless inputType includes it again.
            etNum.setInputType(inputType);
            etNum.selectAll();
            return this;
        }

        /** Runs with the number when "确定" is pressed and the input is a valid number. */
        public Builder setSureClick(OnSureClick sureClick) {
            this.sureClick = sureClick;
            return this;
        }

        public InputNumberDialog create() {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackground(DialogViews.card(context, 8));
            root.addView(tvTitle, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            LinearLayout.LayoutParams etParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int m = DialogViews.dp(context, 20);
            // Margins are 20dp on the left, right and bottom, with none on top, because the
            // title's 12dp bottom padding already separates the two.
            etParams.setMargins(m, 0, m, m);
            root.addView(etNum, etParams);
            root.addView(DialogViews.line(context, true));

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            TextView tvCancel = DialogViews.button(context, "取消", R.color.grey);
            TextView tvSure = DialogViews.button(context, "确定", R.color.theme_color);
            buttons.addView(tvCancel);
            buttons.addView(DialogViews.line(context, false));
            buttons.addView(tvSure);
            root.addView(buttons, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            // Closes the dialog without calling the listener.
            tvCancel.setOnClickListener(v -> dialog.dismiss());
            tvSure.setOnClickListener(v -> {
                // The text is trimmed before checking, so " 12 " is accepted and handed on as
                // "12".
                String num = etNum.getText().toString().trim();
                if (num.isEmpty()) {
                    IToast.show("请输入数字");
                    return;
                }
                // The number keyboard alone does not guarantee parseable text; a lone "." can
                // still be typed, and BigDecimal rejects it.
                if (!isNumber(num)) {
                    IToast.show("请输入正确的数字");
                    return;
                }
                // The dialog is dismissed before the listener runs, so it is already closed
                // whatever the listener does.
                dialog.dismiss();
                if (sureClick != null) {
                    sureClick.sure(num);
                }
            });

            dialog.setContentView(root);
            dialog.setCancelable(true);
            // An outside tap doesn't throw away what was typed; back or "取消" closes.
            dialog.setCanceledOnTouchOutside(false);
            // Focus has to be in place before show(), so that the soft input mode set there opens
            // the keyboard for this field.
            etNum.requestFocus();
            return dialog;
        }

        private static boolean isNumber(String text) {
            try {
                // BigDecimal accepts forms such as "-3", "12.50" and "1e3", and throws
                // NumberFormatException for everything else, such as "." or "1.2.3".
                new BigDecimal(text);
                return true;
            } catch (NumberFormatException e) {
                return false;
            }
        }
    }
}
