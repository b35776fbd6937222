/*
 * Static helpers shared by screens. They route workflow type codes to add or show activities,
 * restyle EditText hints and typed text, open PDFs in an outside browser or the in-app web view,
 * and offer dial-or-copy phone dialogs. They also build a two-decimal price input filter and set
 * compound drawables. The methods keep no shared state. The two calling chains are showCall to
 * callPhone or copyPhone, and getProgrammeIdAndOpen, whose network callback passes the returned
 * PDF path to openProgrammenInWebview.
 */
package com.norvovel.cavsmart.utils;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.norvovel.cavsmart.app.BC;
import com.norvovel.cavsmart.bean.EasyBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.CommonSubscribe;
import com.norvovel.cavsmart.ui.common.UrlWebViewActivity;
import com.norvovel.cavsmart.ui.workflow.buka.BukaFlowShowActivity;
import com.norvovel.cavsmart.ui.workflow.car.CarAccountAddActivity;
import com.norvovel.cavsmart.ui.workflow.car.CarAccountShowActivity;
import com.norvovel.cavsmart.ui.workflow.car.UseCarAddActivity;
import com.norvovel.cavsmart.ui.workflow.car.UseCarShowActivity;
import com.norvovel.cavsmart.ui.workflow.customer.CustomerFlowAddActivity;
import com.norvovel.cavsmart.ui.workflow.customer.CustomerFlowShowActivity;
import com.norvovel.cavsmart.ui.workflow.customer.NothingFlowAddActivity;
import com.norvovel.cavsmart.ui.workflow.customer.NothingShowActivity;
import com.norvovel.cavsmart.ui.workflow.invoice.InvoiceAddWorkflowActivity;
import com.norvovel.cavsmart.ui.workflow.invoice.InvoiceShowWorkflowActivity;
import com.norvovel.cavsmart.ui.workflow.leave.LeaveFlowAddActivity;
import com.norvovel.cavsmart.ui.workflow.leave.LeaveShowActivity;
import com.norvovel.cavsmart.ui.workflow.paySuccess.SigningAddActivity;
import com.norvovel.cavsmart.ui.workflow.paySuccess.SigningShowActivity;
import com.norvovel.cavsmart.ui.workflow.product.BackFixAddActivity;
import com.norvovel.cavsmart.ui.workflow.product.BackFixShowActivity;
import com.norvovel.cavsmart.ui.workflow.product.OrderPayAddActivity;
import com.norvovel.cavsmart.ui.workflow.product.OrderPayShowActivity;
import com.norvovel.cavsmart.ui.workflow.programme.ProChangeAddActivity;
import com.norvovel.cavsmart.ui.workflow.programme.ProchangeShowActivity;
import com.norvovel.cavsmart.ui.workflow.programmeproduct.InProductAddActivity;
import com.norvovel.cavsmart.ui.workflow.programmeproduct.InProductShowActivity;
import com.norvovel.cavsmart.ui.workflow.programmeproduct.OrderGoodsAddActivity;
import com.norvovel.cavsmart.ui.workflow.programmeproduct.OrderGoodsShowActivity;
import com.norvovel.cavsmart.ui.workflow.programmeproduct.OutProductAddActivity;
import com.norvovel.cavsmart.ui.workflow.programmeproduct.OutProductShowActivity;
import com.norvovel.cavsmart.ui.workflow.sence.SenceAddActivity;
import com.norvovel.cavsmart.ui.workflow.sence.SenceShowActivity;
import com.norvovel.cavsmart.view.MyAlertDialog;

import java.util.HashMap;

public class Lazy {
    /**
     * Routes a workflow type code to its add screen. Types 7, 8, 15, 14, 17, 19 and 20 drop id and
     * bukaId; any unlisted code falls through to the customer flow screen. A null flowType throws,
     * because switch on a String dereferences it.
     */
    public static void goFlowAdd(String flowType, Context context, String id, String bukaId) {
        switch (flowType) {
            case "1":
                SenceAddActivity.launch(context, flowType, id, bukaId);
                break;
            case "3":
                SigningAddActivity.launch(context, flowType, id, bukaId);
                break;
            case "7":
                OrderPayAddActivity.launch(context, flowType);
                break;
            case "18":
                BackFixAddActivity.launch(context, flowType, id, bukaId);
                break;
            case "6":
                OrderGoodsAddActivity.launch(context, flowType, id, bukaId);
                break;
            case "9":
                OutProductAddActivity.launch(context, flowType, id, bukaId);
                break;
            case "8":
                InProductAddActivity.launch(context, flowType);
                break;
            case "15":
                NothingFlowAddActivity.launch(context, flowType);
                break;
            case "14":
                LeaveFlowAddActivity.launch(context, flowType);
                break;
            case "17":
                CarAccountAddActivity.start(context, flowType);
                break;
            case "19":
                UseCarAddActivity.start(context, flowType);
                break;
            case "13":
                ProChangeAddActivity.launch(context, flowType, id, bukaId);
                break;
            case "20":
                InvoiceAddWorkflowActivity.launch(context, flowType);
                break;
            default:
                CustomerFlowAddActivity.launch(context, flowType, id, bukaId);
                break;
        }
    }
    /**
     * Routes a workflow type code to its show screen. Unlike goFlowAdd it has a case for 16;
     * unlisted codes open the customer flow view. A null flowType throws here too.
     */
    public static void goFlowShow(String flowType, Context context, String id) {
        switch (flowType) {
            case "1":
                // Show launchers take id before flowType, which is the reverse of the order the
                // add launchers use.
                SenceShowActivity.launch(context, id, flowType);
                break;
            case "3":
                SigningShowActivity.launch(context, id, flowType);
                break;
            case "7": // 订单收款
                OrderPayShowActivity.launch(context, id, flowType);
                break;
            case "18": // 返修退货
                BackFixShowActivity.launch(context, id, flowType);
                break;
            case "15": // 无产品
                NothingShowActivity.launch(context, id, flowType);
                break;
            case "14": // 请假
                LeaveShowActivity.launch(context, id, flowType);
                break;
            case "6": // 方案产品结构订货清单
                OrderGoodsShowActivity.launch(context, id, flowType);
                break;
            case "9": // 方案产品结构出货清单
                OutProductShowActivity.launch(context, id, flowType);
                break;
            case "8": // 方案产品结构入货清单
                InProductShowActivity.launch(context, id, flowType);
                break;
            case "19": // 用车申请
                UseCarShowActivity.launch(context, id, flowType);
                break;
            case "17": // 车账取款
                CarAccountShowActivity.launch(context, id, flowType);
                break;
            case "13": // 方案变更
                ProchangeShowActivity.launch(context, id, flowType);
                break;
            case "20": // 开票
                InvoiceShowWorkflowActivity.start(context, id, flowType);
                break;
            case "16": // 补卡
                BukaFlowShowActivity.launch(context, id, flowType);
                break;
            default:
                CustomerFlowShowActivity.launch(context, id, flowType);
                break;
        }
    }

    /**
     * Returns true for every code except these six, including unlisted codes and null; for example
     * "7" gives true and "15" gives false.
     */
    public static boolean isType3(String flowType) {
        return !("14".equals(flowType) || "15".equals(flowType) || "20".equals(flowType) || "16".equals(flowType)|| "17".equals(flowType)|| "19".equals(flowType));
    }

    /**
     * The hint of each EditText is set to 14dp normal weight, and its typed text is switched to
     * 16dp bold; the true flag makes both sizes density-independent pixels.
     */
    public static void setHintSize(EditText... movieNameEdit) {
        for (EditText editText : movieNameEdit) {
            SpannableString ss = new SpannableString(editText.getHint());
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
            ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
            ss.setSpan(styleSpan, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            editText.setHint(new SpannedString(ss));

            editText.addTextChangedListener(new TextWatcher() {
                // Each EditText gets its own watcher instance, so this length is tracked
                // separately per field.
                int oldLength = 0;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    oldLength = s.length();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only length changes trigger a restyle, and this also ends the re-entry
                    // caused by setText: the nested beforeTextChanged records the new length, so
                    // the nested afterTextChanged sees equal lengths and returns. Edits that keep
                    // the same length are not restyled.
                    if (oldLength != s.length()) {
                        SpannableString ssNew = new SpannableString(s.toString());
                        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true);
                        ssNew.setSpan(ass, 0, ssNew.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                        ssNew.setSpan(styleSpan, 0, ssNew.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // setText resets the cursor, so its position is read first and restored
                        // afterwards to keep typing in place.
                        int currIndex = editText.getSelectionStart();
                        editText.setText(new SpannedString(ssNew));
                        editText.setSelection(currIndex);
                    }
                }
            });
        }
    }

    /**
     * Hands the URL to any app that handles ACTION_VIEW and passes this app's package name as the
     * browser application-id extra; if no app can handle it, the exception is swallowed and
     * nothing opens.
     */
    public static void openPDFInBrowser(Context context, String url) {
        ILog.d(url);
        Uri mUri = Uri.parse(url);
        Intent intent = new Intent("android.intent.action.VIEW", mUri);// Intent.ACTION_VIEW
        intent.putExtra("com.android.browser.application_id", context.getPackageName());
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    public static void openProgrammenInWebview(Context context, String title, String url) {
        // 在内部打开网页
        String pdfUrl = (BC.BASE_URL + "/upframe/pdfjs/web/viewer.html?file=" + BC.BASE_URL + url).replace("\\", "/");

        // The text after the last dot in the combined string becomes "pdf", so the example above
        // ends in "/upload/a.pdf".
        UrlWebViewActivity.launch(context, title, pdfUrl.substring(0, pdfUrl.lastIndexOf(".")) + ".pdf");
    }

    /**
     * The left button copies the number and the right button opens the dialer; the copy action is
     * wired through the cancel click.
     */
    public static void showCall(String call, String name, Context context) {
        new MyAlertDialog.Builder(context)
                .setLeftText("复制号码")
                .setRightText("拨打")
                .setSureClick(v -> callPhone(call, context))
                .setCancelClick(v -> copyPhone(context, call))
                .setTitle(name + "的电话为" + call + "，是否拨打？")
                .create()
                .show();
    }

    /**
     * Single-action variant with only a dial button and no copy option.
     */
    public static void showCall(String call, Context context) {
        new MyAlertDialog.Builder(context)
                .setRightText("拨打")
                .setSureClick(v -> callPhone(call, context))
                .setTitle("是否拨打" + call + "?")
                .create()
                .show();
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and never places the call
     * itself; any failure to start it is swallowed.
     */
    public static void callPhone(String tel, Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + tel);
        intent.setData(data);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }



    /**
     * Puts the number on the clipboard as plain text with a generic label, then confirms with a
     * toast.
     */
    public static void copyPhone(Context context, String phone) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", phone);
        clipboard.setPrimaryClip(clip);
        IToast.show("复制成功");
    }

    /**
     * Limits price entry to two decimal places and turns a leading dot into "0.".
     */
    public static InputFilter createPriceInputFilter(){

        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int sourceStart, int sourceEnd,
                                       Spanned dest, int destStart, int destEnd) {
                // A lone "." typed into an empty field is replaced by "0.", so the value never
                // starts with a bare dot.
                if (dest.length() == 0 && source.equals(".")) {
                    return "0.";
                }
                // Trailing empty parts are dropped by split, so "12." yields one element and is
                // accepted, while "12.3" yields two.
                String[] splitArray = dest.toString().split("\\.");
                if(splitArray.length > 1){
                    String dotValue = splitArray[1];

                    // 已有两位小数时，不再接受小数部分的输入
                    if(dotValue.length() == 2){

                        // The count is the characters to the right of the insertion point. With
                        // "12.34" (length 5), inserting at 5 or 3 gives 0 or 2 and is rejected,
                        // while inserting at 2 (before the dot) gives 3 and is accepted, so the
                        // integer part can still grow. Deletions still go through, because
                        // returning "" still replaces the dest range.
                        if(dest.length() - destStart < 3){
                            return "";
                        }
                    }
                }
                // Returning null keeps the source text unchanged.
                return null;
            }

        };
    }

    /**
     * A rId of 0 clears all four compound drawables, not just the start one. Otherwise, bounds are
     * set from the drawable's minimum size because setCompoundDrawables does not size it, and it
     * is placed in the left slot.
     */
    public static void setStartDrawable(TextView textView, int rId) {
        if (rId == 0) {
            textView.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable = textView.getResources().getDrawable(rId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * Same as setStartDrawable but uses the right slot; 0 likewise clears all four slots.
     */
    public static void setEndDrawable(TextView textView, int rId) {
        if (rId == 0) {
            textView.setCompoundDrawables(null, null, null, null);
        } else {
            Drawable drawable = textView.getResources().getDrawable(rId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * 根据方案id获取方案pdf地址最后用webview打开
     */
    public static void getProgrammeIdAndOpen(String pid , String title ,Context context){
        // The programme id is added to the map returned by BSubscribe.getMap before it is sent as
        // the request parameters.
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("programmeId", pid);
        CommonSubscribe.selPDFByProgrammeId(map, new OnCallbackListener<EasyBean>() {
            @Override
            public void onSuccess(EasyBean bean) {

                // The returned PDF path is relative and gets the base URL and viewer prefix in
                // openProgrammenInWebview.
                Lazy.openProgrammenInWebview(context, title, bean.getPdfUrl());
            }

            // A failed request opens nothing and shows no message.
            @Override
            public void onFault(int code, String errMsg) {
            }
        });
    }
}
