/*
 * Holds two RecyclerView adapters and their holders. ProductAdapter shows stock in/out records
 * through ProductHolder. The generic ArapAdapter picks one of six ArapGridHolder setters by the
 * runtime class of each item. Each setter fills up to five text columns, wires a delete control to
 * the shared ItemDeleteCallback, and makes the row open an editing activity with the row position
 * and the bean as a Gson JSON string. The isAdd flag is set when the adapter is built and copied
 * into every holder. It decides whether the delete area shows on every row except payment records,
 * and whether the signing link is active.
 */
package com.norvovel.cavsmart.ui.arap;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.ArapCommissionBean;
import com.norvovel.cavsmart.bean.ArapInfoBean;
import com.norvovel.cavsmart.bean.ArapLaborCostBean;
import com.norvovel.cavsmart.bean.ArapPayRecordBean;
import com.norvovel.cavsmart.bean.ArapReceivablesBean;
import com.norvovel.cavsmart.bean.ArapReferralBean;
import com.norvovel.cavsmart.bean.ArapTurnOverBean;
import com.norvovel.cavsmart.ui.workflow.paySuccess.SigningShowActivity;
import com.norvovel.cavsmart.utils.Lazy;

import java.util.List;

public class ArapGrid {
    //里面有两个适配器，两个holder，有删除接口
   public interface ItemDeleteCallback<T> {
        /**
         * Receives the bean of the row whose delete control was tapped; every row of one
         * ArapAdapter shares the same instance.
         */
        void delete(T t);
    }

    /**
     * del is the only abstract method, so a lambda written for ArapDel implements del, and the
     * default delete forwards to it.
     */
    public interface ArapDel<T> extends ItemDeleteCallback<T> {
        void del(T t);

        default void delete(T t) {
            del(t);
        }
    }
    public static class ProductAdapter extends RecyclerView.Adapter<ProductHolder> {

        /**
         * The list is held by reference, so a caller that changes it must notify the adapter
         * itself.
         */
        List<ArapInfoBean.InAndOutRecordsListBean> beans;

        public ProductAdapter(List<ArapInfoBean.InAndOutRecordsListBean> beans) {
            this.beans = beans;
        }

        @NonNull
        @Override
        public ProductHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ProductHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_arap_product, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ProductHolder holder, int position) {
            holder.setProductList(beans.get(position));
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so onBindViewHolder is never called with a null list.
            return beans == null ? 0 : beans.size();
        }
    }
//出入库记录
    static class ProductHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_grid)
        TextView tvGrid;
        @BindView(R.id.tv_grid2)
        TextView tvGrid2;
        @BindView(R.id.tv_grid3)
        TextView tvGrid3;
        @BindView(R.id.tv_grid4)
        TextView tvGrid4;

        public ProductHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the four @BindView fields and throws if the inflated layout lacks one of them.
            ButterKnife.bind(this, itemView);
        }

        public void setProductList(ArapInfoBean.InAndOutRecordsListBean bean) {
            StringBuilder sb = new StringBuilder();
            sb.append(bean.getProduct_classification_name()).append("/");
            sb.append(bean.getProduct_name()).append("/");
            sb.append(bean.getProduct_offer()).append("/");
            // Removes every minus sign and every ".00", so "-5.00" becomes "5" and "-2.50" stays
            // "2.50". The direction shows in the second column instead.
            String num = bean.getChange().replace("-","").replace(".00","");
            sb.append(num).append(bean.getProduct_company());
            tvGrid.setText(sb.toString());

            tvGrid2.setText(bean.getChange_type());//状态

            tvGrid3.setText(bean.getOperate_time());//时间
            tvGrid4.setText(bean.getWorkflow_description());//流程号
            tvGrid4.setOnClickListener(v->{//点击流程号，跳转流程详情页面
                // Passes flow type "9" when change_type is exactly "出库" and "8" for any other
                // value, together with the workflow id.
                Lazy.goFlowShow(bean.getChange_type().equals("出库")?"9" :"8",itemView.getContext(),bean.getWorkflow_id());
            });
        }
    }

    /**
     * Which setter a row uses depends only on the runtime class of the item, so one list may mix
     * the six bean types.
     */
    public static class ArapAdapter<T> extends RecyclerView.Adapter<ArapGridHolder> {
        List<T> beans;
        boolean isAdd;
        ItemDeleteCallback<T> callback;
        /**
         * Only setTurnover uses it, and it stays null until setCustomerId is called.
         */
        String customerId;

        public interface OnItemDeleteClicked<T> extends ItemDeleteCallback<T> {
            void click(T t);

            default void delete(T t) {
                click(t);
            }
        }

        public ArapAdapter(boolean isAdd, List<T> beans, ItemDeleteCallback<T> itemDeleteCallback) {
            this.isAdd = isAdd;
            this.beans = beans;
            this.callback = itemDeleteCallback;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
            // Every row must be rebound, because setTurnover captures the id inside the row's
            // click listener at bind time.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ArapGridHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ArapGridHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_arap_turnover, parent, false), isAdd);
        }

        @Override
        public void onBindViewHolder(@NonNull ArapGridHolder holder, int position) {
            // An item of none of the six classes goes through no setter, so its views keep
            // whatever an earlier bind left.
            T t = beans.get(position);//按数据对象的类型调用对应的方法
            if (t instanceof ArapPayRecordBean) {//收款记录
                holder.setRecord((ArapPayRecordBean) t, position, callback);
            } else if (t instanceof ArapTurnOverBean) {//成交
                holder.setTurnover((ArapTurnOverBean) t, customerId, position, callback);//多传一个客户id
            } else if (t instanceof ArapReceivablesBean) {//应收账款
                holder.setRecievable((ArapReceivablesBean) t, position, callback);
            } else if (t instanceof ArapCommissionBean) {//应付提成
                holder.setCommission((ArapCommissionBean) t, position, callback);
            } else if (t instanceof ArapReferralBean) {//应付引荐提成
                holder.setreferral((ArapReferralBean) t, position, callback);
            } else if (t instanceof ArapLaborCostBean) {//应付施工人工成本
                holder.setLaborcost((ArapLaborCostBean)t,position,callback);
            }
        }

        @Override
        public int getItemCount() {
            return beans == null ? 0 : beans.size();
        }
    }

    static class ArapGridHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_grid)
        TextView tvGrid;
        @BindView(R.id.tv_grid2)
        TextView tvGrid2;
        @BindView(R.id.tv_grid3)
        TextView tvGrid3;
        @BindView(R.id.tv_grid4)
        TextView tvGrid4;
        @BindView(R.id.tv_grid5)
        TextView tvGrid5;
        @BindView(R.id.iv_delete)
        ImageView ivD;
        @BindView(R.id.rl_delete)
        RelativeLayout ivDelete;//这个view是删除入口
        /**
         * Set once per holder by the adapter that created it.
         */
        boolean isAdd;

        public ArapGridHolder(@NonNull View itemView, boolean isAdd) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.isAdd = isAdd;
        }

        public void setTurnover(ArapTurnOverBean bean, String customeId, int postion, ItemDeleteCallback callback) {
            tvGrid.setText(bean.getSigningSystem());
            tvGrid2.setText(bean.getTurnoverAmount());//设置金额

            tvGrid3.setText(bean.getSigningWorkflowName());//流程名字
            // Grey in edit mode and theme colour in read-only mode, which matches whether the link
            // below responds.
            tvGrid3.setTextColor(itemView.getContext().getResources().getColor(isAdd ? R.color.grey : R.color.theme_color));
            if (!isAdd && !TextUtils.isEmpty(bean.getSigningWorkflowId())) {//是只读状态且有id
                tvGrid3.setOnClickListener(v -> {
                    SigningShowActivity.launch(this.itemView.getContext(), bean.getSigningWorkflowId(), "3");
                });
            } else {
                // Holders are recycled, so without this a row bound earlier in read-only mode
                // would keep its old link.
                tvGrid3.setOnClickListener(null);
            }

            tvGrid4.setText(bean.getSigningDateStr());//签约日期
            tvGrid5.setVisibility(View.GONE);


            ivDelete.setVisibility(isAdd ? View.VISIBLE : View.GONE);
            // The callback is raw, so the bean is passed with no check against the adapter's T.
            ivDelete.setOnClickListener(v -> callback.delete(bean));

            itemView.setOnClickListener(v -> {//点击进入
                // Position and customer id are the values at bind time, and the last argument is
                // true in read-only mode. The context is cast to Activity, so the list must be
                // inflated in an Activity context.
                ArapTurnoverActivity.startForChange((Activity) this.itemView.getContext(), customeId, postion, new Gson().toJson(bean), !isAdd);
            });
        }

        /**
         * Shows four columns (amount, method, date, remarks) and hides the fifth. Unlike
         * setTurnover, it passes no customer id to its editor.
         */
        public void setRecievable(ArapReceivablesBean bean, int postion, ItemDeleteCallback callback) {
            tvGrid.setText(bean.getReceivablesMoney());//金额
            tvGrid2.setText(bean.getReceivablesMethod());//收款方式
            tvGrid3.setText(bean.getReceivablesTimeStr());//日期
            tvGrid4.setText(bean.getRemarks());//备注
            tvGrid5.setVisibility(View.GONE);


            ivDelete.setVisibility(isAdd ? View.VISIBLE : View.GONE);
            ivDelete.setOnClickListener(v -> callback.delete(bean));

            itemView.setOnClickListener(v -> {//点击进入
                ArapRecievableActivity.startForChange((Activity) this.itemView.getContext(), postion, new Gson().toJson(bean));
            });
        }
        /*应付提成*/
        public void setCommission(ArapCommissionBean bean, int postion, ItemDeleteCallback callback) {
            tvGrid.setText(bean.getPayableCommissionPersonName());//收款人
            tvGrid2.setText(bean.getPayableCommissionTotal());//提成金额
            tvGrid3.setText(bean.getPayableCommissionTotalPaid());//已付
            tvGrid4.setText(bean.getPayableCommissionTotalUnpaid());//未付
            // The payable setters use all five columns and put the remarks in the fifth.
            tvGrid5.setText(bean.getRemarks());

            ivDelete.setVisibility(isAdd ? View.VISIBLE : View.GONE);
            ivDelete.setOnClickListener(v -> callback.delete(bean));

            itemView.setOnClickListener(v -> {//点击进入
                ArapCommisionActivity.startForChange((Activity) this.itemView.getContext(), postion, new Gson().toJson(bean));
            });
        }

        /*应付引荐提成*/
        public void setreferral(ArapReferralBean bean, int postion, ItemDeleteCallback callback) {
            // Same layout and delete behaviour as setCommission, but the row opens
            // ArapReferralActivity.
            tvGrid.setText(bean.getReferralCommissionName());//引荐人
            tvGrid2.setText(bean.getReferralCommissionTotal());//提成金额
            tvGrid3.setText(bean.getReferralCommissionTotalPaid());//已付
            tvGrid4.setText(bean.getReferralCommissionTotalUnpaid());//未付
            tvGrid5.setText(bean.getRemarks());
            ivDelete.setVisibility(isAdd ? View.VISIBLE : View.GONE);
            ivDelete.setOnClickListener(v -> callback.delete(bean));

            itemView.setOnClickListener(v -> {//点击进入
                ArapReferralActivity.startForChange((Activity) this.itemView.getContext(), postion, new Gson().toJson(bean));
            });
        }
       /*施工人工成本*/
        public void setLaborcost(ArapLaborCostBean bean, int postion, ItemDeleteCallback callback) {
            // Same pattern again for labour cost, opening ArapLaborcostActivity.
            tvGrid.setText(bean.getConstructorName());//施工人员
            tvGrid2.setText(bean.getLaborCostTotal());//人工成本金额
            tvGrid3.setText(bean.getLaborCostTotalPaid());//已付
            tvGrid4.setText(bean.getLaborCostTotalUnpaid());//未付
            tvGrid5.setText(bean.getRemarks());
            ivDelete.setVisibility(isAdd ? View.VISIBLE : View.GONE);
            ivDelete.setOnClickListener(v -> callback.delete(bean));
            itemView.setOnClickListener(v -> {//点击进入
                ArapLaborcostActivity.startForChange((Activity) this.itemView.getContext(), postion, new Gson().toJson(bean));
            });
        }
        /**
         * Payment records ignore isAdd for deletion, and each row decides by its own recordId.
         */
        public void setRecord(ArapPayRecordBean bean, int postion, ItemDeleteCallback callback) {
            tvGrid.setText(bean.getPaymentAmount());//金额
            tvGrid2.setText(bean.getPaymentMethod());//方式
            tvGrid3.setText(bean.getPaymentTimeStr());//日期
            tvGrid4.setVisibility(View.GONE);
            tvGrid5.setVisibility(View.GONE);


            ivDelete.setVisibility(View.VISIBLE);//总是显示删除区域，是否可以删除由条目的数据对象决定
            // A null or empty recordId means the record was entered here and can be deleted.
            // INVISIBLE rather than GONE keeps the icon's space so the columns stay aligned.
            ivD.setVisibility(TextUtils.isEmpty(bean.getRecordId()) ? View.VISIBLE : View.INVISIBLE);//没有记录id的是新录入的，可以删除；否则隐藏图标但保留占位
            // The listener is attached to the icon itself, not to the ivDelete area that the other
            // setters use.
            ivD.setOnClickListener(v -> {//点击删除
                callback.delete(bean);
            });
            itemView.setOnClickListener(v -> {//点击进入
                // Opens ArapRecordActivity with the bind-time position and the bean as JSON, like
                // the other rows.
                ArapRecordActivity.startForChange((Activity) this.itemView.getContext(), postion, new Gson().toJson(bean));
            });
        }
    }
}
