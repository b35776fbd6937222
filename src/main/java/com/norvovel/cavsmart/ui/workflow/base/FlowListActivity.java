/*
 * Runs a paged, searchable list. onCreate wires the views, then getData asks for one page starting
 * at the number of rows already in listBeans and appends the result. onRefresh clears the rows
 * first, so the same getData reloads from the start, while load-more simply calls it again.
 * readNum is set from each response and lowered by the adapter's click callback, which keeps the
 * banner in step without a reload. getNum runs on every resume and refresh to update the pending
 * count in the title.
 */
package com.norvovel.cavsmart.ui.workflow.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.AuthorityManager;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.CountNoreadBean;
import com.norvovel.cavsmart.bean.FlowListBean;
import com.norvovel.cavsmart.bean.WorkFlowListBean;
import com.norvovel.cavsmart.bean.event.RefreshFlowListEvent;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.CommonSubscribe;
import com.norvovel.cavsmart.net.Subscribe.FlowSubscribe;
import com.norvovel.cavsmart.utils.Lazy;
import com.norvovel.cavsmart.view.NoticeViewHolder;
import com.norvovel.cavsmart.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The flows of one workflow type (extra "onlyone"), ten per page, with search, the "to be read"
 * banner with its "all read" action, and the add entry in the title bar when the user may start
 * this type. Rows open the type's detail screen (FlowListAdapter -> Lazy.goFlowShow); the title
 * shows how many of them wait for the user (countMyApproveNum).
 */
public class FlowListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * @param onlyone workflow type code
     * @param name    title of the list
     */
    public static void launch(Context context, String onlyone, String name) {
        Intent intent = new Intent(context, FlowListActivity.class);
        intent.putExtra("onlyone", onlyone);
        intent.putExtra("name", name);
        // Push messages open the list from a non-activity context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    protected EditText etSencelistSearch;
    protected RecyclerView recycler;
    protected ImageView ivDelete;
    protected SmartRefreshLayout refresh;
    protected TextView tvWorkflowListNoreadnum;
    protected TextView tvWorkflowListAllread;
    protected LinearLayout llWorkflowListNoread;

    /**
     * setState gets 2 for an empty list, 1 after a failed request and 0 otherwise. Its retry
     * action runs a full onRefresh.
     */
    protected NoticeViewHolder noticeHolder;
    protected FlowListAdapter adapter;
    protected String onlyone;
    protected String name;
    /**
     * Shared with the adapter by reference: getData appends to it and onRefresh clears it, each
     * followed by a notify.
     */
    protected List<FlowListBean> listBeans = new ArrayList<>();
    /** Rows still to be read, as last told by the server and lowered locally on each read. */
    private int readNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onlyone = getIntent().getStringExtra("onlyone");
        name = getIntent().getStringExtra("name");
        // setContentWithTitle inflates getLayoutId, so a subclass layout must carry every id
        // looked up below.
        setContentWithTitle(name, getLayoutId());

        etSencelistSearch = findViewById(R.id.et_sencelist_search);
        recycler = findViewById(R.id.recycler_sencelist);
        ivDelete = findViewById(R.id.iv_sencelist_delete);
        refresh = findViewById(R.id.refresh_sencelist);
        tvWorkflowListNoreadnum = findViewById(R.id.tv_workflow_list_noreadnum);
        tvWorkflowListAllread = findViewById(R.id.tv_workflow_list_allread);
        llWorkflowListNoread = findViewById(R.id.ll_workflow_list_noread);

        noticeHolder = new NoticeViewHolder(this, () -> onRefresh(refresh));

        adapter = new FlowListAdapter(listBeans, onlyone);
        // Runs when a row waiting to be read is opened. Example: readNum 2 becomes 1 and the text
        // shows 1. From 1 it goes to 0 and the banner hides instead of showing 0.
        adapter.setClick(() -> {
            if (readNum > 1) {
                readNum--;
                tvWorkflowListNoreadnum.setText(MessageFormat.format("您当前共有{0}个需求阅知的流程", readNum));
            } else {
                readNum = 0;
                llWorkflowListNoread.setVisibility(View.GONE);
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycler.addItemDecoration(new RecycleViewDivider(
                getContext(), LinearLayoutManager.VERTICAL, 5, getResources().getColor(R.color.f7), 0));
        recycler.setAdapter(adapter);

        // The search key of the keyboard starts the search.
        etSencelistSearch.setSingleLine(true);
        etSencelistSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSencelistSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(etSencelistSearch);
                onRefresh(refresh);
                // Returning true consumes the search action so the editor does not also handle it.
                return true;
            }
            return false;
        });
        etSencelistSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE keeps the icon's layout space reserved whether or not there is text.
                ivDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        ivDelete.setVisibility(View.INVISIBLE);
        // Clearing only empties the field; the rows of the last search stay until the next
        // refresh.
        ivDelete.setOnClickListener(v -> etSencelistSearch.setText(""));

        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(true);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);

        // Hidden until a response reports rows to be read.
        llWorkflowListNoread.setVisibility(View.GONE);
        tvWorkflowListAllread.setOnClickListener(v -> getAllRead());

        // Runs after the views exist so subclasses can change the title-bar entry. getData then
        // loads the first page with start 0, because the list is still empty.
        initAddEntry();
        getData();
    }

    /** Layout with the list ids of a_workflow_list. */
    protected int getLayoutId() {
        return R.layout.a_workflow_list;
    }

    /**
     * Offers "发起" in the title bar when the user may start this type. Type 16 (补卡) is started
     * from the punch screen for a given day, so it gets no entry here.
     */
    protected void initAddEntry() {
        if (!TextUtils.isEmpty(onlyone) && !"16".equals(onlyone) && AuthorityManager.hasAddAuth(onlyone)) {
            setRightTitle("发起", R.color.theme_color, v -> Lazy.goFlowAdd(onlyone, getContext(), null, null));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every return to the screen only the title count is refreshed; list reloads come
        // through refreshData.
        getNum();
    }

    private void getData() {
        HashMap<String, String> map = BSubscribe.getMap();
        // The offset is the number of rows already shown; onRefresh clears them first.
        map.put("start", adapter.getItemCount() + "");
        // PAGESIZE is inherited from BaseActivity, and the same value decides below whether a page
        // was the last one.
        map.put("pageSize", PAGESIZE + "");
        map.put("onlyone", onlyone);
        map.put("myState", "3");
        String ifStr = etSencelistSearch.getText().toString();
        // A search of only spaces is ignored, but a non-blank search is sent untrimmed.
        if (!TextUtils.isEmpty(ifStr.trim())) map.put("likeifStr", ifStr);
        FlowSubscribe.flowList(map, new OnCallbackListener<WorkFlowListBean>() {
            @Override
            public void onSuccess(WorkFlowListBean workFlowListBean) {
                // Both indicators are finished, whichever of refresh or load-more started the
                // request.
                refresh.finishRefresh();
                refresh.finishLoadMore();
                List<FlowListBean> page = workFlowListBean.getList();
                if (page != null) {
                    listBeans.addAll(page);
                }
                adapter.notifyDataSetChanged();
                // Example: an empty first page leaves 0 rows and gives state 2; any rows give
                // state 0.
                noticeHolder.setState(adapter.getItemCount() == 0 ? 2 : 0);
                // A short page is the last one.
                if (page == null || page.size() < PAGESIZE) refresh.setEnableLoadMore(false);
                String count = workFlowListBean.getYuezhiCount();
                // An empty or "0" count hides the banner and resets readNum, so an old count
                // cannot be lowered by later clicks.
                if (TextUtils.isEmpty(count) || "0".equals(count)) {
                    readNum = 0;
                    llWorkflowListNoread.setVisibility(View.GONE);
                } else {
                    llWorkflowListNoread.setVisibility(View.VISIBLE);
                    try {
                        // A count that is not a number still shows in the banner, but readNum
                        // becomes 0, so the first read click then hides the banner.
                        readNum = Integer.parseInt(count.trim());
                    } catch (NumberFormatException e) {
                        readNum = 0;
                    }
                    // The text shows the server's string as received, not the parsed readNum.
                    tvWorkflowListNoreadnum.setText(MessageFormat.format("您当前共有{0}个需求阅知的流程", count));
                }
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                // listBeans is left as it was; only the notice state changes.
                noticeHolder.setState(1);
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }
        });
    }

    /**
     * 全部已阅
     */
    private void getAllRead() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("onlyone", onlyone);
        map.put("myState", "3");
        // The loading on the button is hidden in both callbacks.
        showLoading(tvWorkflowListAllread);
        FlowSubscribe.useReadAll(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                hideLoading(tvWorkflowListAllread);
                llWorkflowListNoread.setVisibility(View.GONE);
                // The full reload brings the row state labels and the banner count back from the
                // server.
                onRefresh(refresh);
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                hideLoading(tvWorkflowListAllread);
            }
        });
    }

    /**
     * Pending count of this type in the title, e.g. "请假(3)"; just the name when nothing waits.
     */
    private void getNum() {
        CommonSubscribe.countMyApproveNum(BSubscribe.getMap(), new OnCallbackListener<CountNoreadBean>() {
            @Override
            public void onSuccess(CountNoreadBean countNoreadBean) {
                // all stays 0 when the response has no entry for this type, and the title then
                // shows just the name.
                int all = 0;
                if (countNoreadBean.getCountList() != null) {
                    for (CountNoreadBean.CountListBean countBean : countNoreadBean.getCountList()) {
                        // The loop does not stop at the first match, so the last entry for this
                        // type wins.
                        if (onlyone != null && onlyone.equals(countBean.getOnlyone())) {
                            all = countBean.getALl();
                        }
                    }
                }
                tvTitle.setText(all > 0 ? MessageFormat.format("{0}({1})", name, String.valueOf(all)) : String.format("%s", name));
            }

            // A failed count leaves the title as it was.
            @Override
            public void onFault(int errCode, String errMsg) {
            }
        });
    }

    /**
     * Posted after a flow was added, approved or commented on: reload from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void refreshData(RefreshFlowListEvent event) {
        // MAIN_ORDERED queues the reload on the main thread even when the event is posted from it,
        // so the posting screen finishes its own work first.
        onRefresh(refresh);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clearing first makes the next start offset 0. Load-more is enabled again because a
        // previous short page may have turned it off.
        listBeans.clear();
        adapter.notifyDataSetChanged();
        refresh.setEnableLoadMore(true);
        // Dropping focus and the keyboard matters when the refresh came from the search key or the
        // notice retry.
        etSencelistSearch.clearFocus();
        hideKeyboard(etSencelistSearch);
        getNum();
        getData();
    }
}
