/*
 * Shows one day's bill detail as two swipeable pages: a filterable, paged list of entries and a
 * per-account balance summary. onCreate reads the id and date from the intent, builds both pages,
 * serves them to a ViewPager, and starts three requests: the first entry page, the account list
 * for the account filter, and the balance summary. Tab labels and pager stay in sync both ways: a
 * label tap moves the pager, and a page change restyles the labels through setLRTV. The entry page
 * keeps its own rows, filters and request counter, while the balance page is filled once when its
 * reply arrives.
 */
package com.norvovel.cavsmart.ui.cashbill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.AccountDayBalanceBean;
import com.norvovel.cavsmart.bean.AccountDayDetailBean;
import com.norvovel.cavsmart.bean.BillAccountListBean;
import com.norvovel.cavsmart.interfaces.OnnShowListener;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.AccountSubscribe;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.TimeFormat;
import com.norvovel.cavsmart.view.CustomSelectDialog;
import com.norvovel.cavsmart.view.NoticeViewHolder;
import com.norvovel.cavsmart.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 开启 每日详情单
 */
public class BillInfoActivity extends BaseActivity {
    /**
     * Holds the pages in display order: index 0 is the entry list and index 1 the balance page,
     * matching the setCurrentItem calls and the position check in onPageSelected.
     */
    List<View> viewList = new ArrayList<>();
    LeftView leftView;
    RightView rightView;
    @BindView(R.id.rl_top)
    LinearLayout rlTop;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.view_left)
    View viewLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.view_right)
    View viewRight;
    @BindView(R.id.vp_billinfo)
    ViewPager vpBillinfo;
    VPAdapter vpAdapter;
    /**
     * The date travels as a long and is sent to the server as its decimal string; it is 0 when the
     * intent carries none.
     */
    long dateStr;
    String account_day_detail_id;

    /**
     * Launches the screen; both extras are read back in onCreate under the same keys.
     */
    public static void start(Context context, String account_day_detail_id, long date) {
        Intent intent = new Intent(context, BillInfoActivity.class);
        intent.putExtra("account_day_detail_id", account_day_detail_id);
        intent.putExtra("date", date);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account_day_detail_id = getIntent().getStringExtra("account_day_detail_id");
        dateStr = getIntent().getLongExtra("date", 0L);
        setContentView(R.layout.a_bill_info);
        // Binding has to follow setContentView, because the annotated views are looked up in the
        // layout that was just set.
        ButterKnife.bind(this);
        // LeftView reads dateStr from this activity for every request, so the date has to be read
        // from the intent before getLeftData runs below.
        leftView = new LeftView(getContext());
        rightView = new RightView(getContext());
        viewList.add(leftView);
        viewList.add(rightView);
        vpAdapter = new VPAdapter();
        // With only two pages and a limit of one, the off-screen page is always adjacent to the
        // current one, so both pages are kept created at once.
        vpBillinfo.setOffscreenPageLimit(1);
        vpBillinfo.setAdapter(vpAdapter);
        vpBillinfo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 is the entry page, so its label gets the selected style.
                if (position == 0) {
                    setLRTV(true);
                } else {
                    setLRTV(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Styles the labels for the pager's starting item 0 directly, since onPageSelected is not
        // called for that first page.
        setLRTV(true);
        leftView.getLeftData();
        // Fetched up front so the account filter has data by the time its label is tapped; until
        // the reply arrives, taps on that label are ignored.
        leftView.getAccountList();
        getRightData();
    }

    /**
     * Requests the per-account balance summary for the same date. On success the whole balance
     * page is filled in one setData call; on failure only a toast is shown and the page stays
     * empty.
     */
    private void getRightData() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("date", dateStr + "");
        AccountSubscribe.accountDayDetailBalance(map, new OnCallbackListener<AccountDayBalanceBean>() {
            @Override
            public void onSuccess(AccountDayBalanceBean bean) {
                rightView.setData(bean);
            }

            @Override
            public void onFault(int code, String msg) {
                IToast.show(msg);
            }
        });
    }

    /**
     * Handles the back arrow and both tab labels; after a label moves the pager, the page-change
     * listener restyles the labels.
     */
    @OnClick({R.id.tv_left, R.id.tv_right, R.id.tv_back})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
            case R.id.tv_left:
                vpBillinfo.setCurrentItem(0);
                break;
            case R.id.tv_right:
                vpBillinfo.setCurrentItem(1);
                break;
        }
    }

    /**
     * Gives the selected style to one tab label and the unselected style to the other: indicator
     * visible or invisible, text size 16 or 14, colour black2 or grey, and fake bold only on the
     * selected label. For example, setLRTV(false) hides viewLeft, shows viewRight and makes
     * tvRight size 16 and bold.
     */
    void setLRTV(boolean isLeft) {
        viewLeft.setVisibility(isLeft ? View.VISIBLE : View.INVISIBLE);
        viewRight.setVisibility(isLeft ? View.INVISIBLE : View.VISIBLE);
        tvLeft.setTextSize(isLeft ? 16 : 14);
        tvRight.setTextSize(isLeft ? 14 : 16);
        setTextColor(tvLeft, isLeft ? R.color.black2 : R.color.grey);
        setTextColor(tvRight, isLeft ? R.color.grey : R.color.black2);
        tvLeft.getPaint().setFakeBoldText(isLeft);
        tvRight.getPaint().setFakeBoldText(!isLeft);
    }

    /**
     * Serves the prebuilt pages from viewList rather than inflating one per position; each page
     * view is its own key object, which is why isViewFromObject compares by identity.
     */
    class VPAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only detaches the view; the same instance is added back by instantiateItem later.
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    /**
     * The entry list page is an inner class because its requests read the activity's dateStr. Rows
     * build up in beanList, which the adapter shares by reference, so clearing or appending here
     * and then calling notifyDataSetChanged is all the adapter needs.
     */
    class LeftView extends RelativeLayout {
        @BindView(R.id.recycler_bill)
        RecyclerView recyclerBill;
        @BindView(R.id.refresh_bill)
        SmartRefreshLayout refreshBill;
        LeftAdapter adapter;
        List<AccountDayDetailBean.DataBean> beanList = new ArrayList<>();
        @BindView(R.id.tv_income)
        TextView tvIncome;
        @BindView(R.id.tv_account)
        TextView tvAccount;
        /**
         * Active filters; null means no filter, and it is sent as an empty string.
         */
        private IncomeType selIncome;
        CustomSelectDialog<IncomeType> incomeDialog;
        CustomSelectDialog<BillAccountListBean.DataBean> dialog;
        private List<BillAccountListBean.DataBean> accountList;
        List<IncomeType> incomeTypeList = new ArrayList<>();
        private BillAccountListBean.DataBean selAccount;
        NoticeViewHolder noticeViewHolder;
        /**
         * Raised by each request so that only the reply to the latest request is applied.
         */
        private int leftRequestSeq;

        public LeftView(Context context) {
            super(context);
            ButterKnife.bind(this, inflate(getContext(), R.layout.v_billinfo_right, this));
            // The notice holder's retry action reloads from the current offset.
            noticeViewHolder = new NoticeViewHolder(this, () -> getLeftData());
            recyclerBill.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            // Income filter choices: the income option has id 1 and the expense option has id 0.
            // The id is sent as the income parameter, and LeftHolder treats an income value of 0
            // as an expense.
            incomeTypeList.add(new IncomeType("收入","1"));
            incomeTypeList.add(new IncomeType("支出","0"));
            adapter = new LeftAdapter(beanList);
            recyclerBill.setAdapter(adapter);
            recyclerBill.addItemDecoration(new RecycleViewDivider(getContext()));
            refreshBill.setEnableLoadMore(true);
            refreshBill.setEnableRefresh(true);
            // Load more appends the next page, because the offset comes from beanList.size().
            refreshBill.setOnLoadMoreListener(refreshLayout -> getLeftData());
            // Refresh empties the list first, so the following request starts at offset 0 and
            // replaces the rows rather than duplicating them.
            refreshBill.setOnRefreshListener(refreshLayout -> {
                beanList.clear();
                adapter.notifyDataSetChanged();
                getLeftData();
            });

        }

        /**
         * Fetches the next page of up to 10 entries for the date and the active filters, starting
         * at the number of rows already held. For example, with 20 rows loaded a load-more asks
         * for start 20; after a refresh or a filter change the list is empty, so start is 0.
         */
        private void getLeftData() {
            // Captures this request's number; any newer call raises leftRequestSeq, which makes
            // this request's callbacks do nothing. For example, a load-more tagged 2 still pending
            // when a filter change sends 3 is dropped on arrival, so rows from the old filter
            // never mix into the new list.
            final int seq = ++leftRequestSeq;
            HashMap<String, String> map = BSubscribe.getMap();
            map.put("date", dateStr + "");
            map.put("pageSize", "10");
            map.put("start", beanList.size() + "");
            map.put("account_capital_id",selAccount==null?"":selAccount.getAccount_capital_id());
            map.put("income",selIncome==null?"":selIncome.id);
            AccountSubscribe.accountDayDetailByDay(map, new OnCallbackListener<AccountDayDetailBean>() {
                @Override
                public void onSuccess(AccountDayDetailBean bean) {
                    // Stale reply: the list and the refresh indicators are left for the newer
                    // request to update.
                    if (seq != leftRequestSeq) {
                        return;
                    }
                    beanList.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                    // Both finish calls are made because the same callback serves pull-to-refresh
                    // and load-more.
                    refreshBill.finishRefresh();
                    refreshBill.finishLoadMore();
                    // State 2 is set only when no rows are held at all, and state 0 once any row
                    // exists; a later empty page keeps state 0 because the earlier rows remain.
                    if (beanList.size() == 0) {
                        noticeViewHolder.setState(2);
                    } else {
                        noticeViewHolder.setState(0);
                    }
                }

                @Override
                public void onFault(int code, String msg) {
                    if (seq != leftRequestSeq) {
                        return;
                    }
                    IToast.show(msg);
                    refreshBill.finishRefresh();
                    refreshBill.finishLoadMore();
                    // State 1 is set on any current-request failure, even if rows are already
                    // shown.
                    noticeViewHolder.setState(1);
                }
            });
        }

        /**
         * Fetches accounts in a single page of up to 999 from offset 0 for the account filter. On
         * failure nothing happens, accountList stays null, and taps on the account label keep
         * being ignored.
         */
        void getAccountList() {
            HashMap<String, String> map = BSubscribe.getMap();
            map.put("start","0");
            map.put("pageSize","999");
            AccountSubscribe.accountCapitalList(map, new OnCallbackListener<BillAccountListBean>() {
                @Override
                public void onSuccess(BillAccountListBean bean) {
                    // A non-null accountList is what enables the account filter in onViewClicked.
                    accountList=bean.getData();
                }

                @Override
                public void onFault(int code, String msg) {

                }
            });
        }

        @OnClick({R.id.tv_income, R.id.tv_account})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.tv_income://收入
                    if (incomeTypeList == null) {
                        return;
                    }
                    // The dialog is built on the first tap and reused afterwards, so its listener
                    // compares against a selIncome that persists between openings.
                    if (incomeDialog == null) {
                        incomeDialog = new CustomSelectDialog<IncomeType>(getContext(), true, "请选择", incomeTypeList, new CustomSelectDialog.SelectDialogListener<IncomeType>() {
                            @Override
                            public void onSelected(IncomeType type) {
                                // Clearing the filter resets the label, the dialog's highlight and
                                // the list, then reloads without an income filter. Afterwards
                                // selIncome and type are both null, so the next check is skipped.
                                if (type == null) {
                                    selIncome = null;
                                    tvIncome.setText("按收支");
                                    incomeDialog.setSelected(null);
                                    beanList.clear();
                                    adapter.notifyDataSetChanged();
                                    getLeftData();
                                }
                                // Reference comparison: picking the option that is already active
                                // does nothing, so no reload is made.
                                if (type != selIncome) {
                                    selIncome = type;
                                    tvIncome.setText(type.name);
                                    beanList.clear();
                                    adapter.notifyDataSetChanged();
                                    getLeftData();
                                }
                            }
                        });
                    }
                    incomeDialog.show();
                    break;
                case R.id.tv_account://账户名称
                    // The tap is ignored until getAccountList has succeeded.
                    if (accountList == null) {
                        return;
                    }
                    if (dialog == null) {
                        dialog = new CustomSelectDialog<BillAccountListBean.DataBean>(getContext(), true, "请选择账户", accountList, new CustomSelectDialog.SelectDialogListener<BillAccountListBean.DataBean>() {
                            @Override
                            public void onSelected(BillAccountListBean.DataBean dataBean) {
                                // Null clears the account filter, a different account replaces it,
                                // and choosing the current account again leaves the list as it is.
                                // Each change empties beanList before reloading, so the new query
                                // starts at offset 0.
                                if (dataBean==null) {
                                    selAccount= null;
                                    tvAccount.setText("按账户名");
                                    dialog.setSelected(null);
                                    beanList.clear();
                                    adapter.notifyDataSetChanged();
                                    getLeftData();
                                }else if (dataBean != selAccount) {
                                    selAccount = dataBean;
                                    tvAccount.setText(dataBean.getAccount_name());
                                    beanList.clear();
                                    adapter.notifyDataSetChanged();
                                    getLeftData();
                                }
                            }
                        });
                    }
                    dialog.show();
                    break;
            }
        }

        /**
         * An income filter option; show supplies the text shown for it in the select dialog.
         */
        class IncomeType implements OnnShowListener{
            public String name;
            public String id;

            public IncomeType(String name, String id) {
                this.name = name;
                this.id = id;
            }

            @Override
            public String show() {
                return name;
            }
        }

        /**
         * The list given here is the page's own beanList, held by reference, so the page controls
         * the contents and only has to notify.
         */
        class LeftAdapter extends RecyclerView.Adapter<LeftHolder> {
            List<AccountDayDetailBean.DataBean> beans;

            public LeftAdapter(List<AccountDayDetailBean.DataBean> beans) {
                this.beans = beans;
            }

            @NonNull
            @Override
            public LeftHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Rows are inflated from item_bill_right against the parent without being
                // attached, since RecyclerView attaches them itself.
                return new LeftHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_right, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull LeftHolder holder, int position) {
                holder.setD(beans.get(position));
            }

            @Override
            public int getItemCount() {
                return beans == null ? 0 : beans.size();
            }
        }

        class LeftHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_bank)
            TextView tvBank;
            @BindView(R.id.tv_date)
            TextView tvDate;
            @BindView(R.id.tv_customer)
            TextView tvCustomer;
            @BindView(R.id.tv_type)
            TextView tvType;
            @BindView(R.id.tv_payprice)
            TextView tvPayprice;
            @BindView(R.id.tv_reason)
            TextView tvReason;

            public LeftHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Fills one entry row. An income value of 0 gives the expense label and the orage
             * colour for the amount; any other value gives the income label and theme_color. The
             * amount is shown with a ¥ prefix exactly as the bean returns it.
             */
            public void setD(AccountDayDetailBean.DataBean data) {
                tvBank.setText(data.getAccount_name());
                tvType.setText(data.getIncome() == 0 ? "支出金额" : "收入金额");
                setTextColor(tvPayprice, data.getIncome() == 0 ? R.color.orage : R.color.theme_color);
                tvPayprice.setText(String.format("¥%s", data.getMoney_number()));
                tvDate.setText(TimeFormat.getData(data.getAccount_date()));
                tvCustomer.setText(data.getCustomerDes());
                tvReason.setText(data.getRemarks());
            }
        }
    }

    /**
     * The balance page is static because it needs nothing from the activity; all its data arrives
     * through setData. Refresh and load more are switched off, so the list changes only when
     * setData runs again.
     */
    static class RightView extends RelativeLayout {
        @BindView(R.id.tv_tleft)
        TextView tvTleft;
        @BindView(R.id.tv_tright)
        TextView tvTright;
        @BindView(R.id.tv_bleft)
        TextView tvBleft;
        @BindView(R.id.tv_bright)
        TextView tvBright;
        @BindView(R.id.recycler_bill)
        RecyclerView recyclerBill;
        @BindView(R.id.refresh_bill)
        SmartRefreshLayout refreshBill;
        RightAdapter adapter;

        public RightView(Context context) {
            super(context);
            ButterKnife.bind(this, inflate(getContext(), R.layout.v_billinfo_left, this));
            recyclerBill.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            adapter = new RightAdapter();
            refreshBill.setEnableRefresh(false);
            refreshBill.setEnableLoadMore(false);
            recyclerBill.setAdapter(adapter);
            recyclerBill.addItemDecoration(new RecycleViewDivider(getContext()));
        }

        /**
         * Fills the header from the totals row, with ending and initial balance at the top and
         * income and expenses at the bottom, then hands the per-account list to the adapter.
         */
        public void setData(AccountDayBalanceBean bean) {
            tvBright.setText(setPriceSpan(bean.getTotalRow().getExpenses()));
            tvBleft.setText(setPriceSpan(bean.getTotalRow().getIncome()));
            tvTleft.setText(setPriceSpan(bean.getTotalRow().getEnding_balance()));
            tvTright.setText(setPriceSpan(bean.getTotalRow().getInitial_balance()));
            adapter.setAdapterData(bean.getData());
        }

        /**
         * Formats an amount string to exactly two decimals by truncation, not rounding, then sets
         * the integer part at 24dp and the dot with its decimals at 14dp. For example, "12.5"
         * becomes "12.50", "3.456" becomes "3.45", and "7" becomes "7.00".
         */
        public Spannable setPriceSpan(String money) {
            String s0 = money, s1 = "";
            // split takes a regular expression, so the dot is escaped to match a literal dot
            // instead of any character.
            String[] ss = money.split("\\.");
            s0 = ss[0];
            if (ss.length > 1) {
                if (ss[1].length() == 1) {
                    s1 = "." + ss[1] + "0";
                } else if (ss[1].length() > 1) {
                    s1 = "." + ss[1].substring(0, 2);
                } else {
                    s1 = ".00";
                }
            } else {
                s1 = ".00";
            }
            money = s0 + s1;
            Spannable span = new SpannableString(money);
            AbsoluteSizeSpan sLeft = new AbsoluteSizeSpan(24, true);//字体大小
            // The large span covers positions 0 to s0.length(); the small span covers the dot and
            // both decimals.
            span.setSpan(sLeft, 0, s0.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            AbsoluteSizeSpan sRight = new AbsoluteSizeSpan(14, true);//字体大小
            span.setSpan(sRight, s0.length(), money.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            return span;
        }

        class RightAdapter extends RecyclerView.Adapter<RightHolder> {
            List<AccountDayBalanceBean.DataBean> listBean;

            /**
             * Replaces the list reference and redraws every row; until the first call the item
             * count is 0.
             */
            public void setAdapterData(List<AccountDayBalanceBean.DataBean> listBean) {
                this.listBean = listBean;
                notifyDataSetChanged();
            }

            @NonNull
            @Override
            public RightHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RightHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_left, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull RightHolder holder, int position) {
                holder.setD(listBean.get(position));
            }

            @Override
            public int getItemCount() {
                return listBean == null ? 0 : listBean.size();
            }
        }

        class RightHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_bank)
            TextView tvBank;
            @BindView(R.id.tv_rest)
            TextView tvRest;
            @BindView(R.id.tv_todayget)
            TextView tvTodayget;
            @BindView(R.id.tv_todayout)
            TextView tvTodayout;
            @BindView(R.id.tv_balance)
            TextView tvBalance;

            public RightHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Each of the four amounts is shown with a ¥ prefix exactly as the bean returns it,
             * without the two-decimal formatting used in the header.
             */
            public void setD(AccountDayBalanceBean.DataBean data) {
                tvBank.setText(data.getAccount_name());
                tvRest.setText(String.format("¥%s", data.getInitial_balance()));
                tvTodayget.setText(String.format("¥%s", data.getIncome()));
                tvTodayout.setText(String.format("¥%s", data.getExpenses()));
                tvBalance.setText(String.format("¥%s", data.getEnding_balance()));
            }
        }
    }
}
