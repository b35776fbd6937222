/*
 * Shows a paged list of per-car analysis rows fetched by a remote call, filtered by optional start
 * and end dates picked from calendar dialogs. onCreate wires the RecyclerView, the adapter and the
 * pull-to-refresh layout, then loads the first page. dataListBeans is one list instance shared by
 * the activity and the adapter: every fetch appends to it, the adapter reads it directly, and its
 * size doubles as the paging offset. A refresh or a date change clears the list, re-enables
 * load-more and fetches again from offset zero; load-more just fetches the next page.
 */
package com.norvovel.cavsmart.ui.car;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.CarAnalysisBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.utils.TimeFormat;
import com.norvovel.cavsmart.view.CalendarNoRangeDialog;
import com.norvovel.cavsmart.view.NoticeViewHolder;
import com.norvovel.cavsmart.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CarAnalysisActivity extends BaseActivity implements OnRefreshListener,OnLoadMoreListener {

    @BindView(R.id.tv_caranalysis_starttime)
    TextView tvCaranalysisStarttime;
    @BindView(R.id.tv_caranalysis_endtime)
    TextView tvCaranalysisEndtime;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Owned by the activity and handed to the adapter by reference, so every change here must be
     * followed by notifyDataSetChanged.
     */
    List<CarAnalysisBean.DataBean> dataListBeans = new ArrayList<>();
    CarAnalysisAdapter adapter;
    /**
     * Shows the empty or error notice; its retry callback runs a full refresh.
     */
    NoticeViewHolder noticeHolder;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CarAnalysisActivity.class));
    }

    /**
     * Date filter bounds; they stay null until a date is picked in onViewClicked, then they are
     * sent with every request.
     */
    String carAnalysisListStart;
    String carAnalysisListEnd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("车辆分析",R.layout.a_caranalysis);
        ButterKnife.bind(this);

        // onRefresh never reads its RefreshLayout argument, so null is passed.
        noticeHolder = new NoticeViewHolder(this, () -> onRefresh(null));
        recycler.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
        adapter = new CarAnalysisAdapter(dataListBeans);
        recycler.setAdapter(adapter);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        // Load-more is re-enabled here and in onRefresh, and turned off once a page comes back
        // empty.
        refresh.setEnableLoadMore(true);
        recycler.addItemDecoration(new RecycleViewDivider(getContext(),
                LinearLayoutManager.VERTICAL, 5.0F,
                getContext().getResources().getColor(R.color.f7), 0));
        // The list is still empty here, so this first request uses offset 0.
        getCarAnalysisList();
    }

    /**
     * Requests up to 10 rows starting at the current list size. For example, after two full pages
     * the list holds 20 rows, so start is "20"; a refresh clears the list first, so start goes
     * back to "0".
     */
    private void getCarAnalysisList() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("start", dataListBeans.size() + "");
        map.put("pageSize", "10");
        map.put("carAnalysisListStart", carAnalysisListStart);
        map.put("carAnalysisListEnd", carAnalysisListEnd);

        WorkSubscribe.carAnalysisList(map, new OnCallbackListener<CarAnalysisBean>() {
            @Override
            public void onSuccess(CarAnalysisBean carAnalysisBean) {

                // Both are stopped because this one callback serves the initial load,
                // pull-to-refresh and load-more.
                refresh.finishRefresh();
                refresh.finishLoadMore();
                // When data is null, nothing changes: the list, the notice and the load-more state
                // stay as they were.
                if(carAnalysisBean.getData() != null) {
                    dataListBeans.addAll(carAnalysisBean.getData());
                    adapter.notifyDataSetChanged();
                    // 2 = empty notice, 0 = notice hidden
                    noticeHolder.setState(adapter.getItemCount() == 0 ? 2 : 0);
                    // Only an empty page ends paging. A short but non-empty page, such as 4 rows,
                    // leaves load-more on, so one more request is needed before it stops.
                    if(carAnalysisBean.getData().size() == 0) {
                        refresh.setEnableLoadMore(false);
                    }
                }
            }

            @Override
            public void onFault(int code, String errorMsg) {
                // 1 = error notice
                noticeHolder.setState(1);
                // Rows already loaded stay in the list, so a failed load-more keeps the earlier
                // pages.
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The offset comes from the list size, so no page counter is kept.
        getCarAnalysisList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing first makes the next offset 0, and notifying right away keeps the RecyclerView
        // in step with the emptied list.
        dataListBeans.clear();
        adapter.notifyDataSetChanged();
        // Undoes the end-of-data state set by an earlier empty page.
        refresh.setEnableLoadMore(true);
        getCarAnalysisList();
    }

    /**
     * Reads the activity's list instance directly without copying rows, so the item count is
     * always the current list size.
     */
    class CarAnalysisAdapter extends RecyclerView.Adapter<CarAnalysisAdapter.CarAnalysisHolder> {

        List<CarAnalysisBean.DataBean> dataListBeans;

        public CarAnalysisAdapter(List<CarAnalysisBean.DataBean> dataListBeans) {
            this.dataListBeans = dataListBeans;
        }

        @NonNull
        @Override
        public CarAnalysisHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches item views itself.
            return new CarAnalysisHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_caranalysis, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CarAnalysisHolder holder, int position) {
            // position stays within the list because getItemCount reads the same list.
            CarAnalysisBean.DataBean dataBean = dataListBeans.get(position);
            holder.tvCarinfoBrand.setText(dataBean.getCarName());
            holder.tvCardanalysisBxf.setText(dataBean.getBaoxianfei());
            holder.tvCardanalysisDqlc.setText(dataBean.getNowMileage());
            holder.tvCardanalysisHj.setText(dataBean.getTotal());
            holder.tvCardanalysisJcf.setText(dataBean.getJiancefei());
            holder.tvCardanalysisPjyh.setText(dataBean.getPingjunyouhao());
            holder.tvCardanalysisQtfy.setText(dataBean.getQitafeiyong());
            holder.tvCardanalysisXlf.setText(dataBean.getXiulifei());
            holder.tvCardanalysisYf.setText(dataBean.getYoufei());
        }

        @Override
        public int getItemCount() {
            return dataListBeans.size();
        }

        /**
         * Inner holder whose nine fields are filled by ButterKnife.bind in its constructor.
         */
        class CarAnalysisHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_carinfo_brand)
            TextView tvCarinfoBrand;
            @BindView(R.id.tv_cardanalysis_dqlc)
            TextView tvCardanalysisDqlc;
            @BindView(R.id.tv_cardanalysis_bxf)
            TextView tvCardanalysisBxf;
            @BindView(R.id.tv_cardanalysis_yf)
            TextView tvCardanalysisYf;
            @BindView(R.id.tv_cardanalysis_jcf)
            TextView tvCardanalysisJcf;
            @BindView(R.id.tv_cardanalysis_xlf)
            TextView tvCardanalysisXlf;
            @BindView(R.id.tv_cardanalysis_qtfy)
            TextView tvCardanalysisQtfy;
            @BindView(R.id.tv_cardanalysis_hj)
            TextView tvCardanalysisHj;
            @BindView(R.id.tv_cardanalysis_pjyh)
            TextView tvCardanalysisPjyh;

            public CarAnalysisHolder(@NonNull View itemView) {
                super(itemView);
                // The returned binding is not kept, so unbind is never called for a row.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Both date labels share this handler, and the clicked id chooses which bound is set.
     */
    @OnClick({R.id.tv_caranalysis_endtime, R.id.tv_caranalysis_starttime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_caranalysis_endtime:
                // Opens on the current date; the picked date is formatted, stored as the end
                // bound, shown in the label, and the list reloads from offset 0.
                CalendarNoRangeDialog calendarNoRangeDialog1 = new CalendarNoRangeDialog(getContext(), TimeFormat.getNowCalendar(), calendar -> {
                    carAnalysisListEnd = TimeFormat.getData(calendar);
                    tvCaranalysisEndtime.setText(carAnalysisListEnd);
                    onRefresh(null);
                });
                calendarNoRangeDialog1.show();
                break;
            case R.id.tv_caranalysis_starttime:
                // Same flow as the end date, but it sets the start bound and its label.
                CalendarNoRangeDialog calendarNoRangeDialog = new CalendarNoRangeDialog(getContext(), TimeFormat.getNowCalendar(), calendar -> {
                     carAnalysisListStart = TimeFormat.getData(calendar);
                    tvCaranalysisStarttime.setText(carAnalysisListStart);
                    onRefresh(null);
                });
                calendarNoRangeDialog.show();
                break;
        }
    }
}
