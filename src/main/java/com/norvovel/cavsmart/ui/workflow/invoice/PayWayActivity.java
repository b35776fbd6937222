/*
 * Manages payment methods through FinanceSubscribe. Add, rename and delete each send one request
 * and, on success, reload the whole list with getData. Reordering stays local until the user
 * leaves: drags swap entries in listBean and set isMove. Leaving then goes through
 * judgeOrderIsChange, which can send the ids in row order as one string through settingOrder. The
 * screen closes only when that request succeeds or when the user declines to save.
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

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.PaymentMethodListBean;
import com.norvovel.cavsmart.interfaces.OnnDragFlagClickListener;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.FinanceSubscribe;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.view.EditDialog;
import com.norvovel.cavsmart.view.MyAlertDialog;
import com.norvovel.cavsmart.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 打款方式设置: the payment ways offered when applying for an invoice. Same screen as
 * CompanyNamesActivity (add, rename, delete, drag to reorder and save the order on leaving), on
 * the paymentMethod calls.
 */
public class PayWayActivity extends BaseActivity {

    RecyclerView recyclerCommon;

    LogAdapter adapter;
    List<PaymentMethodListBean.PaymentMethodSubListBean> listBean;
    /**
     * Set by any real drag and never reset, not even by getData. Once a row has moved, leaving
     * always asks about saving.
     */
    boolean isMove;

    public static void start(Context context) {
        Intent intent = new Intent(context, PayWayActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("打款方式设置", R.layout.a_common_recycler);
        // The back button and onBackPressed both offer to save a changed order first.
        findViewById(R.id.iv_tltle_back).setOnClickListener(v -> judgeOrderIsChange());
        recyclerCommon = findViewById(R.id.recycler_common);

        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("新增");
        setTextColor(tvTitleRight, R.color.theme_color);
        // insert receives the dialog's text as entered.
        tvTitleRight.setOnClickListener(v -> new EditDialog.Builder(getContext()).setTitle("新增打款方式")
                .setHint("请填写打款方式")
                .setSureClick(this::insert)
                .create().show());

        listBean = new ArrayList<>();
        // The helper is created before the adapter because the adapter takes helper::startDrag as
        // its drag listener.
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerCommon);

        // The adapter shares listBean, so getData refills it in place.
        adapter = new LogAdapter(listBean, helper::startDrag);

        recyclerCommon.addItemDecoration(new RecycleViewDivider(getContext()));
        recyclerCommon.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerCommon.setAdapter(adapter);

        // This is the first load. The list shows empty until the request returns.
        getData();
    }

    /**
     * Reloads the whole list and drops any unsaved drag order.
     */
    void getData() {
        FinanceSubscribe.paymentMethodDataList(new OnCallbackListener<PaymentMethodListBean>() {
            @Override
            public void onSuccess(PaymentMethodListBean data) {
                // Clearing first means a null list from the server leaves the screen empty rather
                // than showing old rows.
                listBean.clear();
                if (data.getPaymentMethodList() != null) {
                    listBean.addAll(data.getPaymentMethodList());
                }
                adapter.notifyDataSetChanged();
            }

            // A failed load leaves the rows already shown and shows no message.
            @Override
            public void onFault(int errCode, String errMsg) {

            }
        });
    }

    /**
     * Deletion is an update with isDelete "Y" and an empty name.
     */
    void delete(String paymentMethodId) {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("paymentMethodId", paymentMethodId);
        map.put("paymentMethodName", "");
        map.put("isDelete", "Y");
        // On success the list reloads without the deleted entry. On failure the server message is
        // shown and the row stays.
        FinanceSubscribe.paymentMethodUpdateByCondition(map, new OnCallbackListener<BaseResponse>() {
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
     * Vertical drags only; rows start dragging from their handle, not on long press.
     */
    ItemTouchHelper.Callback callback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            // ItemTouchHelper calls onMove each time the dragged row passes another row. A longer
            // drag is therefore a chain of swaps: moving row 0 down to row 2 swaps 0 with 1, then
            // 1 with 2.
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            // Equal positions change nothing and do not mark the order as changed.
            if (fromPosition != toPosition) {
                isMove = true;
                Collections.swap(listBean, fromPosition, toPosition);
                adapter.notifyItemMoved(fromPosition, toPosition);
            }
            // Returning true tells ItemTouchHelper the move has been applied to the data.
            return true;
        }

        // The swipe flags passed to SimpleCallback are 0, so no swipe reaches this method.
        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }
    };

    /**
     * Binds each payment method to a row with a drag handle, a rename action and a delete action.
     * It reads the activity's listBean by reference, so swaps and reloads show directly.
     */
    class LogAdapter extends RecyclerView.Adapter<LogAdapter.LogHolder> {

        List<PaymentMethodListBean.PaymentMethodSubListBean> list;
        OnnDragFlagClickListener dragFlagClickListener;

        public LogAdapter(List<PaymentMethodListBean.PaymentMethodSubListBean> list, OnnDragFlagClickListener dragFlagClickListener) {
            this.list = list;
            this.dragFlagClickListener = dragFlagClickListener;
        }

        @NonNull
        @Override
        public LogHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new LogHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_subsys_flow, viewGroup, false));
        }

        class LogHolder extends RecyclerView.ViewHolder {
            ImageView ivMove;
            TextView tvName;
            TextView tvEdit;
            TextView tvDelete;

            public LogHolder(@NonNull View itemView) {
                super(itemView);
                ivMove = itemView.findViewById(R.id.iv_move);
                tvName = itemView.findViewById(R.id.tv_name);
                tvEdit = itemView.findViewById(R.id.tv_edit);
                tvDelete = itemView.findViewById(R.id.tv_delete);
                ivMove.setVisibility(View.VISIBLE);
                // Pressing the handle starts the drag; the touch is not consumed.
                ivMove.setOnTouchListener((v, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_DOWN && dragFlagClickListener != null) {
                        dragFlagClickListener.onRoomDragFlagClick(this);
                    }
                    return false;
                });
            }
        }

        @Override
        public void onBindViewHolder(@NonNull LogHolder logHolder, int i) {
            // Listeners are attached again on every bind and replace those left from the item the
            // row held before.
            logHolder.tvName.setText(list.get(i).getPaymentMethodName());
            logHolder.tvEdit.setOnClickListener(v -> {
                // Rows move when dragged, so the current position is used.
                int position = logHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                new EditDialog.Builder(getContext())
                        .setTitle("修改打款方式")
                        .setHint("请填写打款方式")
                        .setEdit(list.get(position).getPaymentMethodName())
                        .setSureClick(text -> {
                            // The row text changes at once. The list reloads only if the update
                            // succeeds; on failure the new text stays until the next load.
                            logHolder.tvName.setText(text);
                            // The id comes from the row position taken when the edit was tapped.
                            updata(list.get(position).getPaymentMethodId(), text);
                        })
                        .create().show();
            });
            logHolder.tvDelete.setOnClickListener(v -> {
                int position = logHolder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                new MyAlertDialog.Builder(getContext()).setTitle("确定要删除此打款方式吗？")
                        .setSureClick(v1 -> delete(list.get(position).getPaymentMethodId()))
                        .create().show();
            });
        }

        @Override
        public int getItemCount() {
            // The list is the activity's listBean, which exists before the adapter is built. The
            // null check only covers other callers.
            return list == null ? 0 : list.size();
        }
    }

    void insert(String paymentMethodName) {
        // On success the list reloads, so the new entry appears as the server returns it. On
        // failure the server message is shown.
        FinanceSubscribe.paymentMethodSave(paymentMethodName, new OnCallbackListener<BaseResponse>() {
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
     * Same request as delete, with isDelete "N" and the new name.
     */
    void updata(String paymentMethodId, String paymentMethodName) {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("paymentMethodId", paymentMethodId);
        map.put("paymentMethodName", paymentMethodName);
        map.put("isDelete", "N");
        FinanceSubscribe.paymentMethodUpdateByCondition(map, new OnCallbackListener<BaseResponse>() {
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
     * Ids in the current row order, comma-joined with a trailing comma ("a,b,c,").
     */
    String getListStr() {
        // listBean is set in onCreate, so the empty result applies only to a call made before
        // that. Example: rows with ids x, y, z give "x,y,z,".
        if (listBean == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < listBean.size(); i++) {
            sb.append(listBean.get(i).getPaymentMethodId()).append(",");
        }
        return sb.toString();
    }

    /**
     * Closes only after the server accepts the order.
     */
    void settingOrder() {
        // On failure the screen stays open and isMove stays set, so the next attempt to leave asks
        // again.
        FinanceSubscribe.paymentMethodUpdateList(getListStr(), new OnCallbackListener<BaseResponse>() {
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
     * The left button, "不保存", closes without a request. The right button sends the order and
     * closes only if the server accepts it.
     */
    void showChangeOrder() {
        new MyAlertDialog.Builder(getContext()).setTitle("顺序已更改，是否保存当前顺序？")
                .setLeftText("不保存").setRightText("保存")
                .setCancelClick(v -> finish())
                .setSureClick(v -> settingOrder()).create().show();
    }

    void judgeOrderIsChange() {
        // With no drag, the screen closes at once and sends no request.
        if (isMove) {
            showChangeOrder();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the system back key also goes through the save prompt instead of
        // closing directly.
        judgeOrderIsChange();
    }
}
