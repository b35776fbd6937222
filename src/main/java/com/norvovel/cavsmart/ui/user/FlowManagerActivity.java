/*
 * Lists workflow approval items in pages of 10, with a keyword search box and a horizontal strip
 * of category tabs. The selected tab's onlyone value and the search text are sent with every
 * request. The start offset of each request is the number of rows already shown. For that reason
 * pull-to-refresh, search, a tab click and the RefreshFlowListEvent all clear listBeans before
 * calling getData, while load-more appends to the list. The tab strip gets its adapter only after
 * the category request succeeds; it starts with an "全部" entry and ends with six fixed categories.
 */
package com.norvovel.cavsmart.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.FlowShBean;
import com.norvovel.cavsmart.bean.FlowWorkBean;
import com.norvovel.cavsmart.bean.IconInfoBean;
import com.norvovel.cavsmart.bean.event.RefreshFlowListEvent;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.CommonSubscribe;
import com.norvovel.cavsmart.net.Subscribe.FlowSubscribe;
import com.norvovel.cavsmart.utils.Lazy;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.view.NoticeViewHolder;
import com.norvovel.cavsmart.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FlowManagerActivity extends BaseActivity {

	public static void start(Context context){
		context.startActivity(new Intent(context, FlowManagerActivity.class));
	}

	@BindView(R.id.et_search)
	EditText etSearch;
	@BindView(R.id.recycler_title)
	RecyclerView recyclerTitle;
	@BindView(R.id.refresh)
	SmartRefreshLayout refresh;
	@BindView(R.id.recycler_flow)
	RecyclerView recyclerFlow;
	FlowListAdapter adapter;
	NoticeViewHolder noticeHolder;
	List<IconInfoBean> flowList=new ArrayList<>();
	/**
	 * The currently selected tab filter. It starts empty and is replaced by the clicked tab's
	 * getOnlyone(); its value decides both the request parameter and which tab is highlighted.
	 */
	String onlyone="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentWithTitle("流程审核", R.layout.a_flowmanager);
		ButterKnife.bind(this);
		noticeHolder=new NoticeViewHolder(this,()->getData());
		// The list is cleared before fetching because getData uses adapter.getItemCount() as the
		// start offset; clearing resets the offset to 0.
		refresh.setOnRefreshListener(refreshLayout -> {
			listBeans.clear();
			adapter.notifyDataSetChanged();
			etSearch.clearFocus();
			hideKeyboard(etSearch);
			getData();
		});
		etSearch.setOnEditorActionListener((v, actionId, event) -> {
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				hideKeyboard(etSearch);
				listBeans.clear();
				adapter.notifyDataSetChanged();
				getData();
				return true;
			}
			return false;
		});
		// Load-more does not clear the list, so the next page starts after the rows already shown;
		// for example, with 20 rows loaded it sends start "20".
		refresh.setOnLoadMoreListener(refreshLayout -> {
			etSearch.clearFocus();
			hideKeyboard(etSearch);
			getData();
		});
		refresh.setEnableRefresh(true);
		refresh.setEnableLoadMore(true);
		recyclerTitle.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
		recyclerFlow.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
		recyclerFlow.addItemDecoration(new RecycleViewDivider(getContext()));
		adapter = new FlowListAdapter(listBeans);
		recyclerFlow.setAdapter(adapter);

		initFlowList();
		getData();
	}

    /**
     * Runs on the main thread in posting order, and resets the list and search focus exactly as
     * pull-to-refresh does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void refresh(RefreshFlowListEvent event){
		listBeans.clear();
		adapter.notifyDataSetChanged();
		etSearch.clearFocus();
		hideKeyboard(etSearch);
		getData();
    }

	@Override
	protected void onResume() {
		// Stores 1 under "flowshowtype" each time the screen comes to the front.
		SpManager.putInterger("flowshowtype",1);
		super.onResume();
	}




	private void initFlowList() {
		// The "全部" tab is added before the request is sent, so it stays first. The server's
		// categories and the six fixed ones are appended after it once the request succeeds.
		flowList.add(new IconInfoBean("全部",0,""));
		CommonSubscribe.getFlowWork(BSubscribe.getMap(), new OnCallbackListener<FlowWorkBean>() {
			@Override
			public void onSuccess(FlowWorkBean flowWorkBean) {
				flowList.addAll(flowWorkBean.getFlowList());
				flowList.add(new IconInfoBean("请假",0,"14"));
				flowList.add(new IconInfoBean("普通审批",0,"15"));
				flowList.add(new IconInfoBean("补卡审批",0,"16"));
				flowList.add(new IconInfoBean("费用报销",0,"17"));
				flowList.add(new IconInfoBean("用车申请",0,"19"));
				flowList.add(new IconInfoBean("发票管理",0,"20"));
				recyclerTitle.setVisibility(View.VISIBLE);
				recyclerTitle.setAdapter(new TitleAdapter(flowList));
			}

			@Override
			public void onFault(int i, String msg) {

			}
		});
	}

	private void getData() {
		// Load-more is turned back on for each request, because an earlier short page may have
		// switched it off.
		refresh.setEnableLoadMore(true);
		HashMap<String, String> map = BSubscribe.getMap();
		// The offset comes from the shared list's size, so callers must clear listBeans first when
		// they want page one.
		map.put("start",""+adapter.getItemCount());
		map.put("pageSize","10");
		// Captures the filter in force when the request is sent, so the response can later be
		// checked against the current tab.
		final String requestType = onlyone;
		map.put("onlyone", requestType);
		String key=etSearch.getText().toString();
		// The keyword is sent only when it has non-space characters, and it is sent untrimmed.
		if(!TextUtils.isEmpty(key.trim())){
			map.put("likeifStr",key);
		}
		FlowSubscribe.workflowExamineList(map,new OnCallbackListener<FlowShBean>() {
			@Override
			public void onSuccess(FlowShBean flowShBean) {
				// If the user picked another tab while this request was running, the old tab's
				// results are dropped instead of being appended to the new tab's list.
				if(!TextUtils.equals(requestType, onlyone)){
					return;
				}
				refresh.finishRefresh();
				refresh.finishLoadMore();
				listBeans.addAll(flowShBean.getList());
				adapter.notifyDataSetChanged();
				// State 2 is shown when no rows are loaded and state 0 otherwise; a failed request
				// shows state 1.
				noticeHolder.setState(adapter.getItemCount()==0?2:0);
				// A page with fewer than 10 rows is treated as the last one; for example, 7
				// returned rows switch load-more off until the next getData call.
				if(flowShBean.getList().size()<10){
					refresh.setEnableLoadMore(false);
				}
			}

			@Override
			public void onFault(int i, String msg) {
				noticeHolder.setState(1);
				refresh.finishRefresh();
				refresh.finishLoadMore();
			}
		});

	}
	/**
	 * Draws the category tabs and highlights the one whose onlyone matches the activity's current
	 * filter.
	 */
	class TitleAdapter extends RecyclerView.Adapter<TitleAdapter.TitleHolder>{

		List<IconInfoBean> dataBeanList;

		public TitleAdapter(List<IconInfoBean> dataBeanList) {
			this.dataBeanList = dataBeanList;
		}

		@NonNull
		@Override
		public TitleHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
			return new TitleHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_knowledgetitle,null));
		}

		@Override
		public void onBindViewHolder(@NonNull TitleHolder titleHolder, int i) {
			IconInfoBean dataBean = dataBeanList.get(i);
			titleHolder.tvItemKnowledgetitleName.setText(dataBean.getShowName());
			// The selected tab gets 18sp bold black text and a visible indicator. Every other tab
			// gets 16sp grey text and an invisible indicator, which keeps its space so the tabs do
			// not shift.
			if(onlyone.equals(dataBean.getOnlyone())){
				titleHolder.tvItemKnowledgetitleName.setTextSize(18);
				titleHolder.tvItemKnowledgetitleName.setTextColor(getContext().getResources().getColor(R.color.black));
				titleHolder.viewItemKnowledgetitle.setVisibility(View.VISIBLE);
				titleHolder.tvItemKnowledgetitleName.getPaint().setFakeBoldText(true);
			}else {
				titleHolder.tvItemKnowledgetitleName.setTextColor(getContext().getResources().getColor(R.color.grey));
				titleHolder.tvItemKnowledgetitleName.setTextSize(16);
				titleHolder.viewItemKnowledgetitle.setVisibility(View.INVISIBLE);
				titleHolder.tvItemKnowledgetitleName.getPaint().setFakeBoldText(false);
			}
			// A tap sets the filter, empties the list so paging restarts at 0, and fetches again.
			// It then redraws every tab so the highlight moves to the tapped one.
			titleHolder.itemView.setOnClickListener(v -> {
					onlyone=dataBean.getOnlyone();
					listBeans.clear();
					adapter.notifyDataSetChanged();
					getData();
					notifyDataSetChanged();
			});
		}

		@Override
		public int getItemCount() {
			return dataBeanList==null?0:dataBeanList.size();
		}

		class TitleHolder extends RecyclerView.ViewHolder{
			@BindView(R.id.tv_item_knowledgetitle_name)
			TextView tvItemKnowledgetitleName;
			@BindView(R.id.view_item_knowledgetitle)
			View viewItemKnowledgetitle;

			public TitleHolder(@NonNull View itemView) {
				super(itemView);
				ButterKnife.bind(this,itemView);
			}
		}
	}

	/**
	 * This is the same list object the FlowListAdapter reads, so any clear or addAll here changes
	 * what the list shows once it is notified.
	 */
	List<FlowShBean.ListBean> listBeans=new ArrayList<>();
	/**
	 * Draws one approval row per bean. Rows with a customer name show labelled customer and work
	 * lines, and every row opens the flow detail when tapped.
	 */
	public class FlowListAdapter extends RecyclerView.Adapter<FlowListAdapter.FlowHolder>{

		private List<FlowShBean.ListBean> beans;

        public FlowListAdapter(List<FlowShBean.ListBean> beans) {
            this.beans = beans;
        }

        @NonNull
		@Override
		public FlowHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
			return new FlowHolder(View.inflate(viewGroup.getContext(),R.layout.item_flowlist,null));
		}

		@Override
		public void onBindViewHolder(@NonNull FlowHolder flowHolder, int i) {
			FlowShBean.ListBean bean=beans.get(i);
			flowHolder.tvTime.setText(bean.getInsertTimeStr());
			flowHolder.tvName.setText(bean.getApplicantName());
			flowHolder.tvState.setText(bean.getStateName());
			// The third text view is hidden on every row.
			flowHolder.tvThird.setVisibility(View.GONE);
			// With no customer name, the customer line is hidden and the work content is shown
			// without a label. Otherwise both lines get their "客户信息：" and "工作内容：" prefixes.
			if(TextUtils.isEmpty(bean.getCustomerName())){
				flowHolder.tvCustomer.setVisibility(View.GONE);
				flowHolder.tvContent.setText(bean.getWorkContent());
			}else {
				flowHolder.tvCustomer.setVisibility(View.VISIBLE);
				flowHolder.tvCustomer.setText(MessageFormat.format("客户信息：{0}",bean.getCustomerName()));
				flowHolder.tvContent.setText(MessageFormat.format("工作内容：{0}",bean.getWorkContent()));
			}
            // The detail screen receives the activity's current onlyone filter, not a value taken
            // from the row, along with the row's defineId.
            flowHolder.itemView.setOnClickListener(v -> Lazy.goFlowShow(onlyone,flowHolder.itemView.getContext(),bean.getDefineId()));
		}

		@Override
		public int getItemCount() {
			return beans ==null?0: beans.size();
		}


		/**
		 * The row views are looked up directly with findViewById, so this holder has no generated
		 * binding class.
		 */
		class FlowHolder extends RecyclerView.ViewHolder{
			TextView tvThird,tvName,tvState,tvTime,tvContent,tvCustomer;
			public FlowHolder(@NonNull View itemView) {
			    super(itemView);
                tvThird = itemView.findViewById(R.id.tv_item_flowlist_third);
                tvName = itemView.findViewById(R.id.tv_item_flowlist_name);
                tvState = itemView.findViewById(R.id.tv_item_flowlist_state);
                tvTime = itemView.findViewById(R.id.tv_item_flowlist_time);
                tvContent = itemView.findViewById(R.id.tv_item_flowlist_content);
                tvCustomer = itemView.findViewById(R.id.tv_item_flowlist_customer);
			}
		}
	}
}
