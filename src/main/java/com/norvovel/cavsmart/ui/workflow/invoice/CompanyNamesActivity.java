/*
 * Shows the invoicing company names loaded through FinanceSubscribe and lets the user add, rename
 * or delete each one through dialogs, or reorder them by dragging a row's handle. Add, rename and
 * delete call the server and then reload with getData on success, which clears and refills
 * listBean. listBean is the same list instance the adapter holds, so the activity and the adapter
 * share it. Dragging swaps entries in that list and sets isMove. When leaving by the title arrow
 * or by system back, a set isMove brings up a prompt that can send the new order as comma-joined
 * ids before finishing.
 */
package com.norvovel.cavsmart.ui.workflow.invoice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.InvoiceCompanyListBean;
import com.norvovel.cavsmart.interfaces.OnnDragFlagClickListener;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.FinanceSubscribe;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.view.EditDialog;
import com.norvovel.cavsmart.view.MyAlertDialog;
import com.norvovel.cavsmart.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 开票公司名称设置
 */

public class CompanyNamesActivity extends BaseActivity {

    /**
     * Assigned by ButterKnife.bind(this) in onCreate and null before that call.
     */
    @BindView(R.id.recycler_common)
    RecyclerView recyclerCommon;

    LogAdapter adapter;
    List<InvoiceCompanyListBean.InvoiceCompanyListSubBean> listBean;
    /**
     * Set to true by the first drag that changes a position. Nothing shown resets it, so from then
     * on leaving always asks whether to save the order.
     */
    boolean isMove;

    public static void start(Context context) {
        Intent intent = new Intent(context, CompanyNamesActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("开票公司名称设置", R.layout.a_common_recycler);
        // The title back arrow goes through the same check as system back, so an unsaved reorder
        // is never silently dropped.
        findViewById(R.id.iv_tltle_back).setOnClickListener(v -> judgeOrderIsChange());

        // Runs after setContentWithTitle so that recycler_common exists in the inflated layout.
        ButterKnife.bind(this);

        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("新增");
        setTextColor(tvTitleRight, R.color.theme_color);

        tvTitleRight.setOnClickListener(v -> {
            // getListStr also calls notifyDataSetChanged, so tapping this button rebinds the
            // visible rows as well as logging the ids.
            ILog.d(getListStr());
            new EditDialog.Builder(getContext()).setTitle("新增开票公司名称")
                    .setHint("请填写开票公司名称")
                    .setSureClick(this::insert)
                    .create().show();

        });

        // The list must exist before the adapter is built, because the adapter keeps this
        // reference rather than a copy.
        listBean = new ArrayList<>();
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerCommon);

        // Each row's handle calls back through this lambda to helper.startDrag, because the
        // callback turns off long-press dragging.
        adapter = new LogAdapter(listBean, viewHolder -> helper.startDrag(viewHolder));

        recyclerCommon.addItemDecoration(new RecycleViewDivider(getContext()));
        recyclerCommon.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerCommon.setAdapter(adapter);

        getData();
    }

    void getData() {
        // On success the list contents are replaced in place. On fault nothing happens, so the
        // list stays as it was, which is empty on the first load.
        FinanceSubscribe.invoiceCompanyDataList(new OnCallbackListener<InvoiceCompanyListBean>() {
            @Override
            public void onSuccess(InvoiceCompanyListBean data) {
                listBean.clear();
                listBean.addAll(data.getInvoiceCompanyList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFault(int errCode, String errMsg) {

            }
        });
    }

    /**
     * Deletes by sending an update with isDelete set to Y and a blank name, then reloads the list
     * on success.
     */
    void delete(String invoiceCompanyId) {

        HashMap<String, String> map = BSubscribe.getMap();
        map.put("invoiceCompanyId", invoiceCompanyId);
        map.put("invoiceCompanyName", "");
        map.put("isDelete","Y");
        FinanceSubscribe.invoiceCompanyUpdateByCondition(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                getData();
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                IToast.show(errMsg);
            }
        });

    }

    /**
     * Allows only vertical dragging. The swipe flags are 0, so swiping never dismisses a row.
     */
    ItemTouchHelper.Callback callback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
        
        // The helper calls this each time the dragged row passes another one, so a long drag is a
        // chain of swaps. For example, dragging row 0 over row 1 of [A, B, C] gives [B, A, C] and
        // notifies a move from 0 to 1.
        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {

            // 数据移动
            int fromPosition = viewHolder.getAdapterPosition(); // 得到拖动 item 的 position
            int toPosition = target.getAdapterPosition(); // 得到目标 item 的 position
            // Equal positions mean the row has not crossed another row, so neither the data nor
            // isMove changes.
            if (fromPosition != toPosition) {
                isMove = true;
                // 通知更新移动后的数据
                Collections.swap(listBean, viewHolder.getAdapterPosition(), target.getAdapterPosition());
                adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            }

            // Returns true even when nothing moved, so the helper keeps tracking the drag.
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }

        // Returns false so that a drag starts only when the handle is touched, through startDrag.
        @Override
        public boolean isLongPressDragEnabled() {
            //不设置长按拖拽,这里禁掉手动实现
            return false;
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // 拖放结束后的效果
            super.clearView(recyclerView, viewHolder);
        }
    };

    class LogAdapter extends RecyclerView.Adapter<LogAdapter.LogHolder> {

        /**
         * Points to the activity's listBean, so every reload or swap there is what this adapter
         * renders.
         */
        List<InvoiceCompanyListBean.InvoiceCompanyListSubBean> list;
        OnnDragFlagClickListener dragFlagClickListener;

        public LogAdapter(List<InvoiceCompanyListBean.InvoiceCompanyListSubBean> list, OnnDragFlagClickListener dragFlagClickListener) {
            this.list = list;
            this.dragFlagClickListener = dragFlagClickListener;
        }

        @NonNull
        @Override
        public LogHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // The row is inflated with the parent passed for layout parameters but is not
            // attached, as RecyclerView attaches it itself.
            return new LogHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_subsys_flow, viewGroup, false));
        }

        class LogHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_move)
            ImageView ivMove;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_edit)
            TextView tvEdit;
            @BindView(R.id.tv_delete)
            TextView tvDelete;

            public LogHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                ivMove.setVisibility(View.VISIBLE);

                // ACTION_DOWN starts the drag at once. Returning false leaves the event
                // unconsumed.
                ivMove.setOnTouchListener((v, event) -> {//按下拖动图标即开始拖拽
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (dragFlagClickListener != null)
                            dragFlagClickListener.onRoomDragFlagClick(this);
                    }
                    return false;
                });


            }
        }

        /**
         * Listeners are set again on every bind. They read getAdapterPosition when clicked rather
         * than i, because dragging moves rows without rebinding them.
         */
        @Override
        public void onBindViewHolder(@NonNull LogHolder logHolder, int i) {

            logHolder.tvName.setText(list.get(i).getInvoiceCompanyName());
            logHolder.tvEdit.setOnClickListener(v -> {
                // 拖动后位置会变化，使用当前位置
                int position = logHolder.getAdapterPosition();
                // NO_POSITION means the holder no longer maps to a list entry, for example during
                // a data change, so the click is ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                new EditDialog.Builder(getContext())
                        .setTitle("修改开票公司名称")
                        .setHint("请填写开票公司名称")
                        .setEdit(list.get(position).getInvoiceCompanyName())
                        .setSureClick(text -> {
                            // The new name is shown before the server answers. Success reloads the
                            // list from the server, while a fault shows a toast and leaves this
                            // local text in place.
                            logHolder.tvName.setText(text);
                            updata(list.get(position).getInvoiceCompanyId(), text);
                        })
                        .create().show();
            });

            logHolder.tvDelete.setOnClickListener(v -> {
                int position = logHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                new MyAlertDialog.Builder(getContext()).setTitle("确定要删除此公司名称吗？")
                        .setSureClick(v1 -> delete(list.get(position).getInvoiceCompanyId()))
                        .create().show();
            });

        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return list == null ? 0 : list.size();
        }


    }

    /**
     * Saves a new name, reloads the list on success and shows the server's message on fault.
     */
    void insert(String companyName) {
        FinanceSubscribe.invoiceCompanySave(companyName
                , new OnCallbackListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        getData();
                    }

                    @Override
                    public void onFault(int errCode, String errMsg) {
                        IToast.show(errMsg);
                    }
                });
    }

    /**
     * Uses the same update call as delete, but with isDelete N and the new name.
     */
    void updata(String invoiceCompanyId, String invoiceCompanyName) {

        HashMap<String, String> map = BSubscribe.getMap();
        map.put("invoiceCompanyId", invoiceCompanyId);
        map.put("invoiceCompanyName", invoiceCompanyName);
        map.put("isDelete","N");
        FinanceSubscribe.invoiceCompanyUpdateByCondition(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                getData();
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                IToast.show(errMsg);
            }
        });

    }

    /**
     * Joins the ids in the current list order, each followed by a comma. For example, ids 7 and 9
     * give "7,9,", and an empty or null list gives "". It also triggers notifyDataSetChanged.
     */
    String getListStr() {
        if (listBean == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < listBean.size(); i++) {
            sb.append(listBean.get(i).getInvoiceCompanyId() + ",");
        }
        adapter.notifyDataSetChanged();
        return sb.toString();
    }

    /**
     * The screen closes only when the server accepts the order. On fault the user stays here with
     * a toast and can try again.
     */
    void settingOrder() {
        FinanceSubscribe.invoiceCompanyUpdateList(getListStr()
                , new OnCallbackListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        IToast.show("修改成功");
                        finish();
                    }

                    @Override
                    public void onFault(int errCode, String errMsg) {
                        IToast.show(errMsg);
                    }
                });


    }

    /**
     * The left button leaves without saving, and the right button saves and then leaves.
     */
    void showChangeOrder() {
        new MyAlertDialog.Builder(getContext()).setTitle("顺序已更改，是否保存当前顺序？")
                .setLeftText("不保存").setRightText("保存")
                .setCancelClick(v -> finish())
                .setSureClick(v -> settingOrder()).create().show();
    }

    void judgeOrderIsChange() {
        if (isMove) {
            showChangeOrder();
        } else {
            finish();
        }
    }

    /**
     * super is not called, so back leaves only through finish in the paths shown.
     */
    @Override
    public void onBackPressed() {
        judgeOrderIsChange();
    }
}
