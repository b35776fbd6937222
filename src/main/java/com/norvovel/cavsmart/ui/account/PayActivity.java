/*
 * Runs the account payment screen in two modes chosen by the launching intent. In renewal mode the
 * user picks a duration and a head count no lower than the company's current staff. In add-user
 * mode the count starts at one and the remaining validity days stand in for the duration. Each
 * resume reloads server data, and every change to duration or count calls countPrice, whose reply
 * is stored in priceBean; goPay refuses to proceed without it. goPay then requests an order and
 * either finishes directly or hands the returned order string to the Alipay SDK on a worker
 * thread, whose result comes back through mHandler on the main thread. SDK results and a direct
 * success are posted as PayStatsEvent on the default EventBus.
 */
package com.norvovel.cavsmart.ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.AccountBean;
import com.norvovel.cavsmart.bean.EasyBean;
import com.norvovel.cavsmart.bean.NewPersionBean;
import com.norvovel.cavsmart.bean.PayPriceBean;
import com.norvovel.cavsmart.bean.event.PayStatsEvent;
import com.norvovel.cavsmart.interfaces.OnnShowListener;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.AccountSubscribe;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.CommonSubscribe;
import com.norvovel.cavsmart.ui.system.StaffListActivity;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.view.CheckTView;
import com.norvovel.cavsmart.view.CustomSelectDialog;
import com.norvovel.cavsmart.view.EditDialog;
import com.norvovel.cavsmart.view.MySureDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PayActivity extends BaseActivity {
    
    @BindView(R.id.tv_check)
    CheckTView tvCheck;
    @BindView(R.id.iv_but)
    ImageView ivBut;
    @BindView(R.id.tv_payday)
    TextView tvPayDay;
    @BindView(R.id.tv_buytype_hint)
    TextView tvBuytypeHint;
    @BindView(R.id.tv_buytype)
    TextView tvBuytype;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_gopay)
    TextView tvGopay;
    
    /**
     * Starts at 0 so that in renewal mode the first staff-count reply can seed it; once non-zero
     * it survives later resumes. It is compared with nowCustomerNum, the staff total floored at
     * DEFAULTNUM: whenever it is lower, tvNotice shows and goPay refuses to pay.
     */
    int customerNum;//选择的用户数：续费时最少10人，增购用户一人起
    
    //当前公司人员数
    int nowCustomerNum = DEFAULTNUM;
    /**
     * Stays null in add-user mode; in renewal mode countPrice does nothing until the duration
     * dialog sets it.
     */
    YearsSel yearsSel;
    CustomSelectDialog<YearsSel> stateDialog;
    List<YearsSel> yearsSelList;//时长列表
    /**
     * goPay sends this quote's paymoney, fee and deduction strings as they are instead of
     * recomputing them.
     */
    PayPriceBean.DataBean priceBean;//价格信息
    /**
     * Filled by getBusinessInfo independently of the quote request, so the deduction line uses
     * whatever value has arrived by the time the quote returns.
     */
    String unallocatedBalance;
    int payOrderType = 1;//1：续费，2：新人增购
    
    /**
     * Static, so every instance of the screen shares it; initRenew sets it to 10 and
     * initAddCustomer to 1. It serves both as the floor for the staff count and as the lower bound
     * checked by the minus button and the count editor.
     */
    public static int DEFAULTNUM = 10;//默认起始点　置为１为增购
    
    /**
     * Opens renewal mode, since no payOrderType extra is put and onCreate then falls back to 1.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PayActivity.class);
        context.startActivity(intent);
    }
    
    //增购用户入口,订单类型2
    public static void start2(Context context) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("payOrderType", 2);
        context.startActivity(intent);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra means renewal; onResume branches on this value every time the screen
        // resumes.
        payOrderType = getIntent().getIntExtra("payOrderType", 1);
        setContentWithTitle("账户续费", R.layout.a_pay);
        ButterKnife.bind(this);
        // The agreement box starts checked, so goPay's first guard passes unless its state
        // changes.
        tvCheck.setCheck(true);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from the staff list or agreement screens, so
        // counts and balances are refreshed after the user acts elsewhere.
        if (payOrderType == 1) {
            initRenew();
        } else {
            initAddCustomer();
        }
    }
    
    /**
     * 用户增购支付
     */
    private void initAddCustomer() {
        DEFAULTNUM = 1;
        // Add-user mode begins from one user and never asks for the staff count, because
        // getAllPersion is not called on this path.
        customerNum = 1;
        ivBut.setVisibility(View.INVISIBLE);
        tvNum.setText("" + customerNum);
        getAccountData();
    }
    
    /**
     * 用户续费
     */
    private void initRenew() {
        DEFAULTNUM =10;
        ivBut.setVisibility(View.VISIBLE);
        // Rebuilt on each resume, but stateDialog is created only once and keeps the list instance
        // it was first given.
        yearsSelList = new ArrayList<>();
        yearsSelList.add(new YearsSel("一年", 1));
        yearsSelList.add(new YearsSel("二年", 2));
        yearsSelList.add(new YearsSel("三年", 3));
        yearsSelList.add(new YearsSel("四年", 4));
        yearsSelList.add(new YearsSel("五年", 5));
        // The staff-count and balance requests run independently, so either reply may arrive
        // first.
        getAllPersion();
        AccountSubscribe.getBusinessInfo(BSubscribe.getMap(), new OnCallbackListener<AccountBean>() {
            @Override
            public void onSuccess(AccountBean bean) {
                unallocatedBalance = bean.getData().getUnallocatedBalance();
            }
            
            @Override
            public void onFault(int code, String msg) {
                
            }
        });
    }
    
    private void getAllPersion() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("landingBusinessId", SpManager.getBid());
        map.put("selType", "1");
        map.put("selBusinessId", "");
        
        CommonSubscribe.selectAllPostPersonByDepartment(map, new OnCallbackListener<NewPersionBean>() {
            @Override
            public void onSuccess(NewPersionBean bean) {
                // Sums the sizes of every department's perList, skipping null lists; for example,
                // lists of 4 and 3 give 7, which the floor below raises to 10 in renewal mode.
                int g = 0;
                if (bean.getPersonList() != null) {
                    for (int i = 0; i < bean
                            .getPersonList().size(); i++) {
                        if (bean.getPersonList().get(i).getPerList() != null) {
                            g += bean.getPersonList().get(i).getPerList().size();
                        }
                    }
                }
                if (g < DEFAULTNUM){
                    g = DEFAULTNUM;
                }
                nowCustomerNum = g;
                // Seeds the count only on the first load, so a value edited before a later resume
                // is not overwritten.
                if (customerNum==0){
                    customerNum = g;
                }
                tvNum.setText("" + customerNum);
                // The notice states how many staff must leave first; for example, 12 staff with a
                // count of 10 shows 2.
                if (customerNum >= nowCustomerNum) {
                    tvNotice.setVisibility(View.GONE);
                } else {
                    tvNotice.setVisibility(View.VISIBLE);
                    tvNotice.setText(setTextSpan(nowCustomerNum - customerNum));
                }
            }
            
            @Override
            public void onFault(int code, String msg) {
            
            }
        });
    }
    
    
    /**
     * 获取数据
     */
    private void getAccountData() {
        AccountSubscribe.getBusinessInfo(BSubscribe.getMap(), new OnCallbackListener<AccountBean>() {
            @Override
            public void onSuccess(AccountBean bean) {
                tvBuytypeHint.setVisibility(View.GONE);
                tvBuytype.setVisibility(View.VISIBLE);
                // Add-user mode has no duration choice. The remaining validity days are shown
                // instead, and both duration views are disabled so their clicks no longer reach
                // the duration dialog.
                tvBuytype.setText(bean.getData().getValidEndDateDays() + "天");
                tvBuytype.setEnabled(false);
                tvBuytypeHint.setEnabled(false);
                unallocatedBalance = bean.getData().getUnallocatedBalance();
                // Quotes as soon as the balance is known, because in this mode countPrice needs no
                // duration and the deduction line needs the balance.
                countPrice();
            }
            
            @Override
            public void onFault(int code, String msg) {
            
            }
        });
    }
    
    /**
     * 计算价格
     */
    public void countPrice() {
        // Renewal needs a duration for buyTime; returning here leaves priceBean null, which goPay
        // reports as no duration chosen.
        if (yearsSel==null && payOrderType==1){
            return;
        }
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("buyPersonCount", customerNum + "");
        map.put("payOrderType", "" + payOrderType);//1：续费，　２：　增购
        // Add-user requests send an empty buyTime, and the ternary keeps yearsSel, null in that
        // mode, from being dereferenced.
        map.put("buyTime",payOrderType==1?yearsSel.year + "":"");
        AccountSubscribe.getPaymentsFee(map, new OnCallbackListener<PayPriceBean>() {
            @Override
            public void onSuccess(PayPriceBean bean) {
                tvPrice.setText(setPriceSpan(bean.getData().getPayOrderFeeMoney()));
                priceBean = bean.getData();
                
                // Only a deduction string equal to "0" hides the line; any other value shows the
                // unallocated balance next to the deducted days.
                if (bean.getData().getPayOrderDeductionMoney() != null && bean
                        .getData().getPayOrderDeductionMoney().equals("0")) {
                    tvPayDay.setVisibility(View.GONE);
                } else {
                    tvPayDay.setVisibility(View.VISIBLE);
                    tvPayDay.setText(setPayDaySpan(
                            unallocatedBalance
                            , bean.getData().getPayOrderDeductionMoney()));
                }
            }
            
            @Override
            public void onFault(int code, String msg) {
            
            }
        });
    }
    
    /**
     * 去支付
     */
    public void goPay() {
        // The guards run in order: agreement accepted, a quote received, and a count not below
        // current staff, which is read from the notice's visibility rather than recomputed.
        if (!tvCheck.isCheck()) {
            IToast.show("请阅读《收费服务协议》并同意");
            return;
        }
        if (priceBean == null) {
            IToast.show("请选择时长");
            return;
        }
        if (tvNotice.getVisibility() == View.VISIBLE) {
            IToast.show("购买人数小于公司现任职人数");
            return;
        }
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("paymoney", priceBean.getPaymoney());
        map.put("payOrderFeeMoney", priceBean.getPayOrderFeeMoney());
        map.put("payOrderDeductionMoney", priceBean.getPayOrderDeductionMoney());
        map.put("payOrderType", payOrderType+"");//1续费　2新增
        map.put("way", "2");//一直传2
        map.put("buyPersonCount", customerNum + "");
        map.put("buyTime",payOrderType==1?yearsSel.year + "":"");
        
        ILog.d("go");
        AccountSubscribe.payindexAli(map, new OnCallbackListener<EasyBean>() {
            @Override
            public void onSuccess(EasyBean bean) {
                // Status 1 counts as paid without the SDK and posts the same success code the SDK
                // path uses. Status -1 or an empty data field only shows the server message, with
                // no event posted.
                if (bean.getStatus() == 1) {
                    EventBus.getDefault().post(new PayStatsEvent(true, "9000"));
                    new MySureDialog.Builder(getContext())
                            .setTitle("支付成功！")
                            .setSureClick(dialog -> finish())
                            .create().show();
                } else if (bean.getStatus() == -1) {
                    IToast.show(bean.getMsg());
                } else if (TextUtils.isEmpty(bean.getData())) {
                    IToast.show(bean.getMsg());
                } else {
                    // data becomes the order string passed to payV2, and out_trade_no is kept to
                    // tag the success event.
                    orderInfo = bean.getData();
                    orderId = bean.getOut_trade_no();
                    // payV2 blocks while the Alipay flow is shown, so it runs on a new thread
                    // instead of the main thread.
                    new Thread(payRunnable).start();
                }
                
            }
            
            @Override
            public void onFault(int code, String msg) {
                IToast.show(msg);
            }
        });
    }
    
    /**
     * Written on the main thread just before payRunnable starts; orderInfo is then read by the
     * worker thread and orderId by mHandler.
     */
    String orderInfo = "";
    String orderId = "";
    
    Runnable payRunnable = new Runnable() {
        @Override
        public void run() {
            PayTask alipay = new PayTask(getContext());
            // The true argument asks the SDK to show its loading indicator during the call.
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            // Sending through mHandler moves the result back to the main thread, where dialogs and
            // finish can run.
            mHandler.sendMessage(msg);
        }
    };
    
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created while the activity is constructed on the main thread, so with no explicit Looper it
     * delivers messages there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = result.get("resultStatus");// 同步返回需要验证的信息
                    String resultMsg = result.get("memo");
                    ILog.d(result);
                    // Only resultStatus "9000" is treated as success; every other status,
                    // including a missing one, takes the failure branch and shows the SDK's memo
                    // text.
                    if (TextUtils.equals(resultInfo, "9000")) {
                        EventBus.getDefault().post(new PayStatsEvent(true, resultInfo, orderId));
                        new MySureDialog.Builder(getContext())
                                .setTitle("支付成功！")
                                .setSureClick(dialog -> finish())
                                .create().show();
                    } else {
                        EventBus.getDefault().post(new PayStatsEvent(false, resultInfo));
                        
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        new MySureDialog.Builder(getContext())
                                .setTitle("支付失败：" + resultMsg)
                                .create().show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
        
    };
    
    
    /**
     * Duration option for CustomSelectDialog: show supplies the list label, and year is sent as
     * buyTime.
     */
    class  YearsSel implements OnnShowListener{
        
        public String name;
        public int year;
        
        public YearsSel(String name, int year) {
            this.name = name;
            this.year = year;
        }
        
        @Override
        public String show() {
            return name;
        }
    }
    
    /**
     * The hint is 8 characters long. The first 6 (label plus two spaces) are 12sp grey, the
     * currency sign and space at 6 to 8 are 14sp orange, and the price from 8 onward is 24sp
     * orange; for example, "99.00" makes a 13-character string with 8 to 13 large.
     */
    public Spannable setPriceSpan(String price) {
        String hint = "需要支付  ¥ ";
        Spannable spannable = new SpannableString(hint + price);
        spannable.setSpan(new AbsoluteSizeSpan(12, true), 0, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(14, true), 6, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable
                .setSpan(new AbsoluteSizeSpan(24, true), 8, (hint + price).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey)), 0, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orage)), 6, (hint + price).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        
        return spannable;
    }
    
    /**
     * Offsets follow the fixed pieces: 6 characters before the balance and 4 between it and the
     * deduction. For example, balance "30" and deduction "5" give a 14-character string with theme
     * colour at 6 to 8 and 12 to 13. Both arguments must be non-null because their lengths
     * position the spans.
     */
    public Spannable setPayDaySpan(String unallocatedBalance, String money) {
        String hint = "未分配天数为" + unallocatedBalance + "天,抵扣" + money + "天";
        Spannable spannable = new SpannableString(hint);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey)), 0, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)), 6, 6 + unallocatedBalance.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey)), 6 + unallocatedBalance.length(),
                6 + unallocatedBalance.length() + 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)),
                6 + unallocatedBalance.length() + 4, 6 + unallocatedBalance.length() + 4 + money.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey)),
                6 + unallocatedBalance.length() + 4 + money.length(), hint.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }
    
    
    /**
     * The asterisk is orange and the rest of hint grey. The next 6 characters, the "User
     * management" label with its two quote marks, are theme colour, and the closing words are
     * grey; for example, num 2 puts the label right after 人，请点击.
     */
    public Spannable setTextSpan(int num) {
        String hint = "*提示：需要先离职" + num + "人，请点击";
        String msg = hint + "“用户管理”进行操作";
        Spannable spannable = new SpannableString(msg);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orage)), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey)), 1, hint.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color)),
                hint.length(), hint.length() + 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey)),
                hint.length() + 6, msg.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }
    
    
    @OnClick({R.id.tv_gopay, R.id.tv_notice, R.id.tv_buytype, R.id.tv_buytype_hint, R.id.tv_agree, R.id.iv_del, R.id.iv_add, R.id.tv_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_agree:
                PayAgreenmentActivity.start(getContext());
                break;
            case R.id.tv_buytype_hint:
            case R.id.tv_buytype:
                // Built once and reused; its callback stores the pick, swaps the hint for the
                // chosen label and requests a new quote.
                if (stateDialog == null) {
                    stateDialog = new CustomSelectDialog<YearsSel>(getContext(), false, "购买时长", yearsSelList
                            , yearsSel -> {
                        this.yearsSel = yearsSel;
                        tvBuytype.setText(yearsSel.show());
                        tvBuytypeHint.setVisibility(View.GONE);
                        tvBuytype.setVisibility(View.VISIBLE);
                        countPrice();
                    });
                }
                stateDialog.show();
                break;
            case R.id.iv_del:
                ILog.d(DEFAULTNUM+"---"+customerNum);
                // Decrements only while above the mode's minimum, so this button never takes the
                // count below DEFAULTNUM; for example, at 10 in renewal mode it shows the minimum
                // toast instead.
                if (DEFAULTNUM < customerNum) {
                    customerNum--;
                    tvNum.setText(String.valueOf(customerNum));
                    // The shortfall notice is raised only in renewal mode; decrementing can only
                    // widen a shortfall, so nothing here hides it.
                    if (customerNum < nowCustomerNum && payOrderType == 1) {
                        tvNotice.setVisibility(View.VISIBLE);
                        tvNotice.setText(setTextSpan(nowCustomerNum - customerNum));
                    }
                    countPrice();
                } else {
                    IToast.show("不得少于" + DEFAULTNUM + "人");
                }
                break;
            case R.id.tv_num:
                // The editor accepts up to 10 numeric characters; a value below DEFAULTNUM is
                // rejected with a toast and the count stays unchanged.
                new EditDialog.Builder(getContext())
                        .setTitle("编辑购买人数")
                        .setLengh(10)
                        .setHint("请填写购买人数")
                        .setInput(InputType.TYPE_CLASS_NUMBER)
                        .setEdit("" + customerNum)
                        .setSureClick(s -> {
                            if (Integer.parseInt(s) >= DEFAULTNUM) {
                                customerNum = Integer.parseInt(s);
                                tvNum.setText(s);
                                countPrice();
                            } else {
                                IToast.show("不得少于" + DEFAULTNUM + "人");
                            }
                        }).create().show();
                break;
            case R.id.iv_add:
                // No upper bound. Reaching the staff count hides the notice, while below it only
                // the shortfall number is refreshed.
                customerNum++;
                tvNum.setText(String.valueOf(customerNum));
                if (customerNum >= nowCustomerNum) {
                    tvNotice.setVisibility(View.GONE);
                } else {
                    tvNotice.setText(setTextSpan(nowCustomerNum - customerNum));
                }
                countPrice();
                break;
            case R.id.tv_notice:
                // Opens the staff list so people can be removed; on return onResume recounts
                // staff.
                StaffListActivity.launch(getContext(), true);
                break;
            case R.id.tv_gopay:
                goPay();
                break;
        }
    }
}
