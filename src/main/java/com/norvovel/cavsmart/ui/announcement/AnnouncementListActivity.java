/*
 * Shows company announcements in two tabs, each a RecyclerView with its own adapter, under one
 * SmartRefreshLayout and one search box. The isLeft flag records the visible tab, and onRefresh
 * and onLoadMore use it to choose between getData and getOutData. The left tab pages by item
 * offset and the right tab by a page counter. Each request sends the search text when it is not
 * blank and appends the results to its adapter. onResume, the search key and the notice holder's
 * retry all call onRefresh, which clears the active list and reloads it from the start.
 */
package com.norvovel.cavsmart.ui.announcement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.AuthorityManager;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.AnnouncementListBean;
import com.norvovel.cavsmart.bean.AnnouncementOutListBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.view.NoticeViewHolder;
import com.norvovel.cavsmart.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

/**
 * 发送接收列表
 */
public class AnnouncementListActivity extends BaseActivity implements
        OnRefreshListener, OnLoadMoreListener, AnnounceListAdapter.OnClickItemListener {

    /**
     * Page size for both tabs; the right tab also compares each returned page against it to decide
     * whether more pages remain.
     */
    public static final int PAGESIZE = 10;
    private AnnounceListAdapter adapter;
    private AnnounceOutListAdapter outAdapter;
    /**
     * One-based page number for the right tab only; onRefresh resets it to 1 and onLoadMore
     * increments it before each request.
     */
    private int current = 1;
    private NoticeViewHolder noticeHolder;
    @BindView(R.id.et_search)
    EditText etSencelistSearch;
    @BindView(R.id.iv_sencelist_delete)
    ImageView ivDelete;
    @BindView(R.id.recycler_left)
    RecyclerView recycler;
    @BindView(R.id.recycler_right)
    RecyclerView recyclerRight;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.ll_left_in)
    LinearLayout llLeft;
    @BindView(R.id.view_left)
    View viewLeft;
    @BindView(R.id.ll_right_out)
    LinearLayout llRight;
    @BindView(R.id.view_right)
    View viewRight;
    /**
     * Selects the tab that refresh and load-more act on; the tab click listeners set it, and it
     * starts true so the first load fills the left list.
     */
    private boolean isLeft = true;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity, such as an
     * application context.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, AnnouncementListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("公司公告", R.layout.a_announcement_list);
        ButterKnife.bind(this);
        // The holder's callback reloads the current tab through the same path as a
        // pull-to-refresh.
        noticeHolder = new NoticeViewHolder(this, () -> {
            onRefresh(null);
        });

        adapter = new AnnounceListAdapter();
        outAdapter = new AnnounceOutListAdapter();
        adapter.setClickListener(this);
        recycler.setAdapter(adapter);
        recyclerRight.setAdapter(outAdapter);
        // Only users holding this permission code get the title button that opens the add screen.
        if (AuthorityManager.hasAuth("20201")) {
            tvTitleRight.setVisibility(View.VISIBLE);
            tvTitleRight.setText("新增");
            setTextColor(tvTitleRight, R.color.theme_color);
            tvTitleRight.setOnClickListener(v -> AnnouncementAddActivity.launch(getContext()));
        } else {
            tvTitleRight.setVisibility(View.VISIBLE);
        }


        // Pressing search on the keyboard restarts paging with the current keyword; other editor
        // actions return false so default handling still runs.
        etSencelistSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(etSencelistSearch);
                onRefresh(null);
                return true;
            } else {
                return false;
            }
        });
        etSencelistSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                ivDelete.setVisibility(editable.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        ivDelete.setOnClickListener(v -> {
            etSencelistSearch.setText("");
        });

        refresh.setEnableLoadMore(true);
        refresh.setEnableRefresh(true);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recycler.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 5
                , getContext().getResources().getColor(R.color.f7), 0));
        recyclerRight.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerRight.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 5
                , getContext().getResources().getColor(R.color.f7), 0));


        llLeft.setOnClickListener(v -> {
            isLeft = true;
            recyclerRight.setVisibility(View.GONE);
            recycler.setVisibility(View.VISIBLE);
            viewLeft.setVisibility(View.VISIBLE);
            viewRight.setVisibility(View.GONE);
        });

        llRight.setOnClickListener(v -> {
            isLeft = false;
            recyclerRight.setVisibility(View.VISIBLE);
            recycler.setVisibility(View.GONE);
            viewLeft.setVisibility(View.GONE);
            viewRight.setVisibility(View.VISIBLE);
            // The right tab is fetched on its first selection, when its list has no child views
            // yet, and is not reloaded on later switches.
            if (recyclerRight.getChildCount() == 0) {
                getOutData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        onRefresh(null);
    }

    /**
     * Requests the next page of the left tab, using the current item count as the start offset.
     * For example, with 20 items already shown it sends start=20 and pageSize=10.
     */
    private void getData() {
        HashMap hashMap = BSubscribe.getMap();
        hashMap.put("start", "" + adapter.getItemCount());
        hashMap.put("pageSize", "" + PAGESIZE);
        String keyword = etSencelistSearch.getText().toString();
        // A blank or whitespace-only keyword sends no filter, but a non-blank keyword is sent
        // untrimmed.
        if (!TextUtils.isEmpty(keyword.trim())) {
            hashMap.put("likeifStr", keyword);
        }
        WorkSubscribe.getAnnouncementList(hashMap, new OnCallbackListener<AnnouncementListBean>() {
            @Override
            public void onSuccess(AnnouncementListBean announcementListBean) {
                refresh.finishRefresh();
                refresh.finishLoadMore();
                // Results are appended, so a refresh relies on onRefresh having cleared the
                // adapter first.
                adapter.addData(announcementListBean.getList());
                noticeHolder.setState(adapter.getItemCount() == 0 ? 2 : 0);
                // Load-more stays enabled until a page comes back empty, so one request past the
                // last full page is needed to stop it.
                if (announcementListBean.getList().size() == 0) {
                    refresh.setEnableLoadMore(false);
                }
            }

            @Override
            public void onFault(int code, String message) {
                // Both branches end the refresh and load-more animations so the layout does not
                // stay in its loading state.
                noticeHolder.setState(1);
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }
        });
    }
    /**
     * Requests the right tab's page number current with limit=10, scoped to the business id held
     * in SpManager.
     */
    private void getOutData() {
        HashMap hashMap = BSubscribe.getMap();
        hashMap.put("current", "" + current);
        hashMap.put("limit", PAGESIZE+"");
        hashMap.put("businessId", SpManager.getBid());
        String keyword = etSencelistSearch.getText().toString();

        if (!TextUtils.isEmpty(keyword.trim())) {
            hashMap.put("likeifStr", keyword);
        }
        WorkSubscribe.getAnnouncementOutList(hashMap, new OnCallbackListener<AnnouncementOutListBean>() {
            @Override
            public void onSuccess(AnnouncementOutListBean announcementListBean) {
                refresh.finishRefresh();
                refresh.finishLoadMore();
                outAdapter.addData(announcementListBean.getData().getRows());
                // A null or short page ends load-more. For example, 7 rows with PAGESIZE 10
                // disables it, while exactly 10 rows leaves it on for another request.
                if(announcementListBean.getData().getRows()==null||announcementListBean.getData().getRows().size()<PAGESIZE){
                    refresh.setEnableLoadMore(false);
                }
            }

            @Override
            public void onFault(int code, String message) {
                noticeHolder.setState(1);
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }
        });
    }
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (isLeft) {
            getData();
        } else {
            // The counter is advanced before the request, so after the first page a load-more asks
            // for page 2.
            current++;
            getOutData();
        }
    }

    /**
     * Also called directly with null; the parameter is not used, and the refresh field is used
     * instead.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Re-enables load-more because an earlier short or empty page may have turned it off.
        refresh.setEnableLoadMore(true);
        etSencelistSearch.clearFocus();
        hideKeyboard(etSencelistSearch);
        if (isLeft) {
            adapter.clearData();
            getData();
        } else {
            current = 1;
            outAdapter.clearData();
            getOutData();
        }
    }

    @Override
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onClick(AnnouncementListBean.ListBean listBean, int position) {
        // Opens the detail screen by the tapped notice's id; this listener is registered only on
        // the left adapter.
        AnnounceShowActivity.launch(getContext(), listBean.getNoticeId());
    }
}
