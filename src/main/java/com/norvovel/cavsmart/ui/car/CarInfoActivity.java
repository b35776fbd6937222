/*
 * Shows a paged list of cars with their brand and plate, responsible person, due dates and
 * mileages, and lets the responsible user confirm inspection, maintenance or insurance work that
 * is flagged as due. onResume and pull-to-refresh clear the shared list and call getCarInfoList,
 * which asks for the next page starting at the list's current size; load-more calls it again
 * without clearing. The adapter holds the same list instance, so appending in the callback and
 * notifying is enough to show new rows. Edit, delete and the add action depend on
 * AuthorityManager.hasAuth("23"). The due-item labels act only when SpManager.getPid() equals the
 * car's personInCharge, and they then call expireHandle.
 */
package com.norvovel.cavsmart.ui.car;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.AuthorityManager;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.CardInfoListBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.view.InputNumberDialog;
import com.norvovel.cavsmart.view.MyAlertDialog;
import com.norvovel.cavsmart.view.NoticeViewHolder;
import com.norvovel.cavsmart.view.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CarInfoActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {


    /**
     * Filled by CarInfoActivity_ViewBinding when ButterKnife.bind runs in onCreate; these fields
     * are null before that.
     */
    @BindView(R.id.rlv_recycler)
    RecyclerView recycler;
    @BindView(R.id.rfl_refresh)
    SmartRefreshLayout refresh;
    CarinfoAdapter adapter;
    /**
     * This list is shared by reference with the adapter, and its size is the paging offset, so
     * clearing it resets paging to the first page.
     */
    List<CardInfoListBean.DataBean> dataListBeans = new ArrayList<>();
    /**
     * Its callback runs onRefresh(null), which reloads the list from offset 0.
     */
    NoticeViewHolder noticeHolder;

    public static void start(Context context) {
        Intent intent = new Intent(context, CarInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because the binding searches the
        // window's decor view.
        setContentWithTitle("车辆信息", R.layout.a_common_refresh_recycler);
        ButterKnife.bind(this);
        // Passing null is safe because onRefresh never reads its argument.
        noticeHolder = new NoticeViewHolder(this, () -> onRefresh(null));
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Without authority "23", the title-bar action is set to GONE, so it takes up no space.
        if (AuthorityManager.hasAuth("23")) {
            tvTitleRight.setVisibility(View.VISIBLE);
            tvTitleRight.setText("新增");
            setTextColor(tvTitleRight, R.color.theme_color);
            tvTitleRight.setOnClickListener(v -> {
                CarInfoAddActivity.start(getContext());
            });
        } else {
            tvTitleRight.setVisibility(View.GONE);
        }
        // The adapter gets this exact list object, so changes made through either reference are
        // seen by both.
        adapter = new CarinfoAdapter(dataListBeans);
        recycler.setAdapter(adapter);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        // getCarInfoList can turn load-more off when the data runs out, and onRefresh turns it
        // back on.
        refresh.setEnableLoadMore(true);
        recycler.addItemDecoration(new RecycleViewDivider(getContext()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first launch and each time the screen returns to the front, for example after
        // the add or edit screen closes, so changes made there are reloaded.
        onRefresh(null);
    }

    private void getCarInfoList() {
        HashMap<String, String> map = BSubscribe.getMap();
        // The offset is the number of rows already held. After two full pages it is "20"; right
        // after a refresh clears the list it is "0".
        map.put("start", dataListBeans.size() + "");
        map.put("pageSize", "10");
        WorkSubscribe.carInfoList(map, new OnCallbackListener<CardInfoListBean>() {
            @Override
            public void onFault(int code, String msg) {
                // On failure both spinners are stopped, because it is not tracked whether a
                // refresh or a load-more started the request.
                noticeHolder.setState(1);
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }

            @Override
            public void onSuccess(CardInfoListBean data) {
                refresh.finishRefresh();
                refresh.finishLoadMore();
                // A null page leaves the list, the notice state and load-more untouched.
                if (data.getData() != null) {
                    dataListBeans.addAll(data.getData());
                    adapter.notifyDataSetChanged();
                    // This is checked after the append, so state 2 shows only when no rows exist
                    // at all. An empty later page keeps state 0 while earlier rows remain.
                    noticeHolder.setState(adapter.getItemCount() == 0 ? 2 : 0);
                    // Only an empty page ends paging. A short page, for example 7 of 10, keeps
                    // load-more on, and the next pull then gets an empty page and turns it off.
                    if (data.getData().size() == 0) {
                        refresh.setEnableLoadMore(false);
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Appends the next page without clearing, so the offset continues from the current size.
        getCarInfoList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing and notifying before the request sets the offset to 0 and removes stale rows at
        // once.
        dataListBeans.clear();
        adapter.notifyDataSetChanged();
        refresh.setEnableLoadMore(true);
        getCarInfoList();
    }

    class CarinfoAdapter extends RecyclerView.Adapter<CarinfoAdapter.CarInfoHolder> {

        /**
         * This is the same list as the activity's field, not a copy.
         */
        List<CardInfoListBean.DataBean> dataListBeans;

        public CarinfoAdapter(List<CardInfoListBean.DataBean> dataListBeans) {
            this.dataListBeans = dataListBeans;
        }

        @NonNull
        @Override
        public CarInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with the parent but without attaching gives the row the RecyclerView's
            // layout params, while the RecyclerView adds the row itself.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_carinfo, parent, false);
            return new CarInfoHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull CarInfoHolder holder, int position) {
            // Every listener below captures this bean, and each bind replaces the listeners, so a
            // recycled holder acts on its current row.
            CardInfoListBean.DataBean bean = dataListBeans.get(position);
            // Brand and plate are joined with "--": brand "A" and plate "B" show as "A--B".
            holder.tvCarinfoBrand.setText(bean.getCarBrand() + "--" + bean.getCarNumber());
            holder.tvCarinfoPersion.setText(bean.getPersonInChargeName());
            holder.tvCarinfoCheckdate.setText(bean.getCarInspectDueDateStr());
            holder.tvCarinfoInsure.setText(bean.getCarInsureDueDateStr());
            // Concatenating with "" produces a CharSequence, so a numeric value is shown as text
            // and does not go to the setText overload that takes a resource id.
            holder.tvCarinfoLastmaintenance.setText(bean.getLast_maintenance_mileage() + "");
            holder.tvCarinfoNowmiles.setText(bean.getCurrent_mileage() + "");
            // Edit and delete are INVISIBLE rather than GONE without the authority, so the row
            // layout keeps its shape.
            if (AuthorityManager.hasAuth("23")) {
                holder.tvCarinfoEdit.setVisibility(View.VISIBLE);
                holder.tvCarinfoDelete.setVisibility(View.VISIBLE);
                holder.tvCarinfoEdit.setOnClickListener(v -> {
                    // The edit screen receives the whole row bean as a Gson JSON string.
                    CarInfoEditActivity.start(getContext(), new Gson().toJson(bean));
                });
                holder.tvCarinfoDelete.setOnClickListener(v -> {
                    new MyAlertDialog.Builder(getContext())
                            .setTitle("确定要删除吗？")
                            .setSureClick(v1 -> {
                                // The row is removed locally right after confirmation.
                                // deleteCardinfo reports only a failure, as a toast.
                                deleteCardinfo(bean);
                                // The position is read when the user confirms, not when the row
                                // was bound, because earlier removals shift the rows.
                                dataListBeans.remove(holder.getAdapterPosition());
                                notifyItemRemoved(holder.getAdapterPosition());
                            })
                            .create()
                            .show();
                });
            } else {
                holder.tvCarinfoEdit.setVisibility(View.INVISIBLE);
                holder.tvCarinfoDelete.setVisibility(View.INVISIBLE);
            }
            // Each due-flag block follows the same pattern. Flag 1 shows the label. If the current
            // user is responsible, the label opens a confirmation; otherwise it is plain text.
            if (bean.getInspect_expire() == 1) {
                holder.tvCarinfoCheckcar.setVisibility(View.VISIBLE);
                //personInCharge负责人 uid
                if (bean.getPersonInCharge().equals(SpManager.getPid())) {
                    holder.tvCarinfoCheckcar.setText("点击完成检测");
                    holder.tvCarinfoCheckcar.setOnClickListener(v -> {//完成检测按钮
                        new MyAlertDialog.Builder(getContext())
                                .setTitle("是否已经完成检测")
                                .setSureClick(v1 -> {
                                    // The inspect action sends an empty mileage.
                                    expireHandle(bean.getCarId(), "inspect", "", holder.tvCarinfoCheckcar);
                                })
                                .create()
                                .show();
                    });
                } else {//责任人不是自己,只显示不可点击
                    holder.tvCarinfoCheckcar.setText("车辆需要检测");
                    // Clearing the listener stops a recycled label from keeping an earlier row's
                    // click action.
                    holder.tvCarinfoCheckcar.setOnClickListener(null);
                }
            } else {//未过期不显示
                holder.tvCarinfoCheckcar.setVisibility(View.INVISIBLE);
            }

            if (bean.getMaintenance_expire() == 1) {
                holder.tvCarinfoCheckmiles.setVisibility(View.VISIBLE);
                if (bean.getPersonInCharge().equals(SpManager.getPid())) {//责任人是自己
                    holder.tvCarinfoCheckmiles.setText("点击完成保养");
                    holder.tvCarinfoCheckmiles.setOnClickListener(v -> {//完成保养按钮
                        // Unlike the other two actions, maintenance asks for a number. The dialog
                        // is prefilled with the label's current text and uses a numeric keyboard.
                        new InputNumberDialog.Builder(holder.itemView.getContext())
                                .setNum(holder.tvCarinfoCheckmiles.getText().toString())
                                .setEtType(InputType.TYPE_CLASS_NUMBER)
                                .setTitle("请输入保养后的里程数")
                                .setSureClick(content -> {//设置确定按钮
                                    // The entered text is sent as last_maintenance_mileage.
                                    expireHandle(bean.getCarId(), "maintenance", content, holder.tvCarinfoCheckmiles);
                                })
                                .create()
                                .show();//弹出对话框
                    });
                } else {//责任人不是自己
                    holder.tvCarinfoCheckmiles.setText("车辆需要保养");
                    holder.tvCarinfoCheckmiles.setOnClickListener(null);
                }
            } else {
                holder.tvCarinfoCheckmiles.setVisibility(View.INVISIBLE);
            }

            //保险是否过期
            if (bean.getInsure_expire() == 1) {
                holder.tvCarinfoNeedsure.setVisibility(View.VISIBLE);
                if (bean.getPersonInCharge().equals(SpManager.getPid())) {
                    holder.tvCarinfoNeedsure.setText("点击完成续保");
                    holder.tvCarinfoNeedsure.setOnClickListener(v -> {//完成续保按钮
                        new MyAlertDialog.Builder(getContext())
                                .setTitle("是否已经完成续保")
                                .setSureClick(v1 -> {
                                    // The insure action also sends an empty mileage.
                                    expireHandle(bean.getCarId(), "insure", "", holder.tvCarinfoNeedsure);
                                })
                                .create()
                                .show();
                    });
                } else {
                    holder.tvCarinfoNeedsure.setText("保险即将到期");
                    holder.tvCarinfoNeedsure.setOnClickListener(null);
                }
            } else {
                holder.tvCarinfoNeedsure.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return dataListBeans == null ? 0 : dataListBeans.size();
        }


        /**
         * Its fields are filled by ButterKnife.bind in the constructor, through
         * CarInfoHolder_ViewBinding.
         */
        class CarInfoHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_carinfo_brand)
            TextView tvCarinfoBrand;
            @BindView(R.id.tv_carinfo_edit)
            TextView tvCarinfoEdit;
            @BindView(R.id.tv_carinfo_delete)
            TextView tvCarinfoDelete;
            @BindView(R.id.tv_carinfo_persion)
            TextView tvCarinfoPersion;
            @BindView(R.id.tv_carinfo_master)
            TextView tvCarinfoMaster;
            @BindView(R.id.tv_carinfo_checkcar)
            TextView tvCarinfoCheckcar;
            @BindView(R.id.tv_carinfo_checkdate)
            TextView tvCarinfoCheckdate;
            @BindView(R.id.tv_carinfo_insure)
            TextView tvCarinfoInsure;
            @BindView(R.id.tv_carinfo_lastmaintenance)
            TextView tvCarinfoLastmaintenance;
            @BindView(R.id.tv_carinfo_checkmiles)
            TextView tvCarinfoCheckmiles;
            @BindView(R.id.tv_carinfo_needinsure)
            TextView tvCarinfoNeedsure;
            @BindView(R.id.tv_carinfo_nowmiles)
            TextView tvCarinfoNowmiles;

            public CarInfoHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

            }
        }
    }

    /**
     * Deletion is sent as an updateCarInfo call with usingFlag "N". It keeps the carId and
     * personInCharge, blanks the other text fields and sets maintenance to "0". Success does
     * nothing here, because the caller has already removed the row.
     */
    private void deleteCardinfo(CardInfoListBean.DataBean bean) {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("carId", bean.getCarId());
        map.put("usingFlag", "N");
        map.put("carBrand", "");
        map.put("carNumber", "");
        map.put("carInspectDueDateStr", "");
        map.put("carInsureDueDateStr", "");
        map.put("carMasterName", "");
        map.put("personInCharge", bean.getPersonInCharge());
        map.put("maintenance", "0");
        map.put("last_maintenance_mileage", "");
        map.put("maintenance_interval", "");
        WorkSubscribe.updateCarInfo(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onFault(int code, String msg) {
                IToast.show(msg);
            }

            @Override
            public void onSuccess(BaseResponse data) {

            }
        });
    }

    /**
     * 过期任务处理,type -> 参数
     * insure : 完成保险
     * inspect : 完成检测
     * maintenance : 完成保养
     *
     * @param carid
     * @param type
     * @param mileage
     */
    private void expireHandle(String carid, String type, String mileage, TextView tv) {
        // The request sends carId, type and mileage. On success it hides the label that was passed
        // in. The bean's expire flag is not changed, so a later bind of that row shows the label
        // again until the next refresh reloads the flags.
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("carId", carid);
        map.put("type", type);
        map.put("last_maintenance_mileage", mileage);
        WorkSubscribe.expireHandle(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                tv.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFault(int code, String msg) {
                IToast.show(msg);
            }
        });
    }


}
