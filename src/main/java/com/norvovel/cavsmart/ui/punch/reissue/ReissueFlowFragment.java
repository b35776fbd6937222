package com.norvovel.cavsmart.ui.punch.reissue;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseFragment;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.CountNoreadBean;
import com.norvovel.cavsmart.bean.FlowListBean;
import com.norvovel.cavsmart.bean.WorkFlowListBean;
import com.norvovel.cavsmart.bean.event.RefreshFlowListEvent;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.CommonSubscribe;
import com.norvovel.cavsmart.net.Subscribe.FlowSubscribe;
import com.norvovel.cavsmart.ui.punch.PunchActivity;
import com.norvovel.cavsmart.ui.workflow.base.FlowListAdapter;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReissueFlowFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.et_sencelist_search)
    EditText etSencelistSearch;
    @BindView(R.id.recycler_sencelist)
    RecyclerView recycler;
    @BindView(R.id.iv_sencelist_delete)
    ImageView ivDelete;
    @BindView(R.id.refresh_sencelist)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_workflow_list_noreadnum)
    TextView tvWorkflowListNoreadnum;
    @BindView(R.id.tv_workflow_list_allread)
    TextView tvWorkflowListAllread;
    @BindView(R.id.ll_workflow_list_noread)
    LinearLayout llWorkflowListNoread;

    private NoticeViewHolder noticeHolder;
    private FlowListAdapter adapter;
    private String onlyone = "16";
    private List<FlowListBean> listBeans = new ArrayList<>();
    public static final int PAGESIZE = 10;
    private int readNum;

    @Override
    protected int getLayoutId() {
        return R.layout.a_workflow_list;
    }

    @Override
    protected void initView(View rootView) {
        // Registered here and unregistered in onDestroyView so event delivery follows the view's
        // lifetime.
        EventBus.getDefault().register(this);
        noticeHolder = new NoticeViewHolder(rootView, () -> onRefresh(null));


        adapter = new FlowListAdapter(listBeans, onlyone);
        adapter.setClick(new FlowListAdapter.ClickReadListener() {
            @Override
            public void click() {
                // Each read decrements the local counter without a server round trip; once it
                // would drop to zero, the banner is hidden instead of showing 0.
                if (readNum > 1){
                    readNum--;
                    tvWorkflowListNoreadnum.setText(MessageFormat.format("您当前共有{0}个需求阅知的流程", readNum));
                }else {
                    llWorkflowListNoread.setVisibility(View.GONE);
                }
            }
        });
        recycler.setAdapter(adapter);

        etSencelistSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the IME search action triggers a reload; returning false lets other actions use
            // the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                hideKeyboard(etSencelistSearch);
                onRefresh(null);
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
                ivDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        // Clearing the text does not reload; the list keeps its last filtered results until a
        // search action or refresh.
        ivDelete.setOnClickListener(v -> etSencelistSearch.setText(""));

        refresh.setEnableLoadMore(true);
        refresh.setEnableRefresh(true);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);

        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycler.addItemDecoration(new RecycleViewDivider(
                getContext(), LinearLayoutManager.VERTICAL, 5, getContext().getResources().getColor(R.color.f7), 0));

        tvWorkflowListAllread.setOnClickListener(v ->getAllRead());
        getData();
    }

    @Override
    public void onResume() {
        // The pending count is refetched on every resume so the badge follows changes made
        // elsewhere.
        getNum();
        super.onResume();
    }

    private void getData() {
        HashMap<String, String> map = BSubscribe.getMap();
        // The offset is the number of rows already loaded, so paging depends on onRefresh clearing
        // listBeans before the first page; with PAGESIZE 10, the third page sends start=20.
        map.put("start", adapter.getItemCount() + "");
        map.put("pageSize", PAGESIZE + "");
        map.put("onlyone", onlyone);
        map.put("myState", "3");
        String ifStr = etSencelistSearch.getText().toString();
        // The search filter is sent only when the text has non-whitespace content, but it is sent
        // untrimmed.
        if (!TextUtils.isEmpty(ifStr.trim())) map.put("likeifStr", ifStr);
        FlowSubscribe.flowList(map, new OnCallbackListener<WorkFlowListBean>() {
            @Override
            public void onSuccess(WorkFlowListBean workFlowListBean) {
                refresh.finishRefresh();
                refresh.finishLoadMore();
                listBeans.addAll(workFlowListBean.getList());
                adapter.notifyDataSetChanged();
                // State 2 is shown when no rows exist at all, 0 otherwise; onFault uses state 1.
                noticeHolder.setState(adapter.getItemCount() == 0 ? 2 : 0);
                // A page shorter than PAGESIZE is taken as the last one; an exactly full final
                // page still allows one more request that returns fewer rows and then disables
                // load more.
                if (workFlowListBean.getList().size() < PAGESIZE) refresh.setEnableLoadMore(false);
                // A null or "0" count hides the banner; any other value shows it, and readNum is
                // parsed from it, so a non-numeric count throws NumberFormatException here.
                if (workFlowListBean.getYuezhiCount() == null || workFlowListBean.getYuezhiCount().equals("0")){
                    llWorkflowListNoread.setVisibility(View.GONE);
                }else {
                    llWorkflowListNoread.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(workFlowListBean.getYuezhiCount()))
                        readNum = Integer.parseInt(workFlowListBean.getYuezhiCount());
                    tvWorkflowListNoreadnum.setText(MessageFormat.format("您当前共有{0}个需求阅知的流程", workFlowListBean.getYuezhiCount()));
                }

            }

            @Override
            public void onFault(int errCode, String errMsg) {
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
        FlowSubscribe.useReadAll(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                llWorkflowListNoread.setVisibility(View.GONE);
                // After marking all as read, the list and the pending count are both reloaded so
                // the rows and badge reflect the server state.
                onRefresh(null);
                getNum();
            }

            @Override
            public void onFault(int errCode, String errMsg) {

            }
        });
    }

    /**
     * Another screen can post this event to force a full reload from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void refreshData(RefreshFlowListEvent event) {
        onRefresh(null);
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getData();
    }

    /**
     * 补卡流程的待处理数量
     */
    public void getNum(){
        ((PunchActivity)getActivity()).setBukaNum("0");

        CommonSubscribe.countMyApproveNum(BSubscribe.getMap(), new OnCallbackListener<CountNoreadBean>() {
            @Override
            public void onSuccess(CountNoreadBean countNoreadBean) {

                if (countNoreadBean.getCountList() != null) {
                    for (int i = 0; i < countNoreadBean.getCountList().size(); i++) {
                        // Only the entry whose onlyone equals "16" feeds the badge, matching this
                        // fragment's onlyone value; if none matches, the badge keeps the "0" set
                        // before the request.
                        if (countNoreadBean.getCountList().get(i).getOnlyone().equals("16")){
                            ((PunchActivity)getActivity()).setBukaNum(countNoreadBean.getCountList().get(i).getALl()+"");
                        }
                    }
                }

            }

            @Override
            public void onFault(int errCode, String errMsg) {

            }
        });

    }

    /**
     * Clears the list and re-enables load more before fetching, because getData pages from the
     * current item count and a prior short page disabled loading.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        listBeans.clear();
        adapter.notifyDataSetChanged();
        refresh.setEnableLoadMore(true);

        etSencelistSearch.clearFocus();
        hideKeyboard(etSencelistSearch);
        getNum();
        getData();
    }
    public void hideKeyboard(View editView) {
        InputMethodManager imm = (InputMethodManager) editView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editView.getWindowToken(), 0);                  // 0：不带额外标志
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
