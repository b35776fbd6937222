/*
 * Turns a list of IconInfoBean entries into grid cells, each showing an icon, a colored label and
 * an optional count badge, and sends each cell's click to a screen. The list is kept by reference,
 * so callers can change item counts in place and then call notifyDataSetChanged to redraw. With
 * the flow flag set, every click opens FlowListActivity with the entry's own id and name.
 * Otherwise the entry's display name picks the screen from a fixed set of cases.
 */
package com.norvovel.cavsmart.ui.home.work;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.IconInfoBean;
import com.norvovel.cavsmart.ui.aftersales.AfterSalesListActivity;
import com.norvovel.cavsmart.ui.announcement.AnnouncementListActivity;
import com.norvovel.cavsmart.ui.arap.ArapListActivity;
import com.norvovel.cavsmart.ui.arap.ProductManagerActivity;
import com.norvovel.cavsmart.ui.car.CarManageActivity;
import com.norvovel.cavsmart.ui.cashbill.BillListActivity;
import com.norvovel.cavsmart.ui.knowledge.KnowledgeListActivity;
import com.norvovel.cavsmart.ui.order.OrderListActivity;
import com.norvovel.cavsmart.ui.product.ProductNewActivity;
import com.norvovel.cavsmart.ui.punch.PunchActivity;
import com.norvovel.cavsmart.ui.shareinfo.ShareInfoActivity;
import com.norvovel.cavsmart.ui.test.ExamResultListActivity;
import com.norvovel.cavsmart.ui.test.ExamStartListActivity;
import com.norvovel.cavsmart.ui.test.QuestionBankActivity;
import com.norvovel.cavsmart.ui.test.StartTestActivity;
import com.norvovel.cavsmart.ui.workbriefing.WorkBriefingMainActivity;
import com.norvovel.cavsmart.ui.workflow.base.FinanceListActivity;
import com.norvovel.cavsmart.ui.workflow.base.FlowListActivity;
import com.norvovel.cavsmart.ui.worklog.WorkLogMainActivity;
import com.norvovel.cavsmart.utils.OnnClickListener;

import java.text.MessageFormat;
import java.util.List;

public class IconRecylerAdapter extends RecyclerView.Adapter<IconRecylerAdapter.IconRecylerHolder> {

    /**
     * The list is held, not copied; getItemCount and onBindViewHolder read it live, so it must not
     * be null.
     */
    List<IconInfoBean> mainIconList;
    /**
     * Fixed once per adapter: WorkFragment passes true only for the workflow grid built from the
     * server response, and false for the three fixed menu grids.
     */
    boolean isFLow;

    public IconRecylerAdapter(List<IconInfoBean> mainIconList, boolean isFLow) {
        this.isFLow = isFLow;
        this.mainIconList = mainIconList;
    }

    @NonNull
    @Override
    public IconRecylerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cell layout is inflated without a parent; the new holder wires its view fields in
        // its own constructor.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_work_icon, null);
        IconRecylerHolder iconRecylerHolder = new IconRecylerHolder(view);
        return iconRecylerHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull IconRecylerHolder holder, int position) {
        // iconBean is final so that the click listener below can capture the entry for this
        // position.
        final IconInfoBean iconBean = mainIconList.get(position);

        holder.ivHomeWorkItemicon.setImageResource(iconBean.getIcon());
        holder.tvHomeWorkItemicon.setText(iconBean.getShowName());

        // Icon type 1 gets the main icon color, type 2 gets black, and any other value, 0
        // included, gets the second black shade.
        if (iconBean.getIconType() == 1) {
            holder.tvHomeWorkItemicon.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.home_work_icon_main));
        } else if (iconBean.getIconType() == 2) {
            holder.tvHomeWorkItemicon.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.black));
        } else {
            holder.tvHomeWorkItemicon.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.black2));
        }

        // A count of zero or below hides the badge with INVISIBLE, which keeps its layout space so
        // the label does not shift. MessageFormat formats the number for the locale, so 1234 shows
        // as 1,234 in an English locale.
        if (iconBean.getAllNum() > 0) {
            holder.ivHomeWorkItemMessage.setVisibility(View.VISIBLE);
            holder.ivHomeWorkItemMessage.setText(MessageFormat.format("{0}", iconBean.getAllNum()));
        } else {
            holder.ivHomeWorkItemMessage.setVisibility(View.INVISIBLE);
        }

        // A new listener replaces the one from the previous bind, so a recycled holder never opens
        // the screen of the entry it showed before.
        holder.itemView.setOnClickListener(new OnnClickListener() {
            @Override
            protected void onSingleClick(View v) {

                // In flow mode the entry's getOnlyone value is passed as the flow id, so each
                // workflow icon opens its own list.
                if (isFLow) {
                    FlowListActivity.launch(holder.itemView.getContext(), iconBean.getOnlyone(), iconBean.getShowName());
                } else {
                    // The match is on the exact display text, and getShowName must not be null
                    // because a switch on a null String throws NullPointerException. An entry
                    // whose name matches no case does nothing on click, and renaming an entry in
                    // its source list detaches it from its screen. Three of the cases open lists
                    // with the fixed ids 15, 14 and 20, which are among the ids WorkFragment reads
                    // counts for.
                    switch (iconBean.getShowName()) {
                        case "审批":
                            FlowListActivity.launch(holder.itemView.getContext(), "15", "审批");
                            break;

                        case "请假":
                            FlowListActivity.launch(holder.itemView.getContext(), "14", "请假");
                            break;

                        case "打卡":
                            PunchActivity.launch(holder.itemView.getContext());
                            break;

                        case "日志":
                            WorkLogMainActivity.start(holder.itemView.getContext());
                            break;

                        case "公司公告":
                            AnnouncementListActivity.launch(holder.itemView.getContext());
                            break;

                        case "信息共享":
                            ShareInfoActivity.launch(holder.itemView.getContext());
                            break;

                        case "车辆管理":
                            CarManageActivity.start(holder.itemView.getContext());
                            break;

                        case "行业知识":
                            KnowledgeListActivity.start(holder.itemView.getContext());
                            break;

                        case "发起考试":
                            StartTestActivity.start(holder.itemView.getContext());
                            break;

                        case "参加考试":
                            ExamStartListActivity.start(holder.itemView.getContext());
                            break;

                        case "考试结果":
                            ExamResultListActivity.start(holder.itemView.getContext());
                            break;

                        case "题库":
                            QuestionBankActivity.start(holder.itemView.getContext());
                            break;

                        case "工作简报":
                            WorkBriefingMainActivity.start(holder.itemView.getContext());
                            break;

                        case "现金日记账":
                            BillListActivity.start(holder.itemView.getContext());
                            break;

                        case "应收应付":
                            ArapListActivity.start(holder.itemView.getContext());
                            break;

                        case "发票管理":
                            FinanceListActivity.start(holder.itemView.getContext(), "20", "发票管理");
                            break;

                        case "库存管理":
                            ProductManagerActivity.start(holder.itemView.getContext());
                            break;

                        case "订单管理":
                            OrderListActivity.start(holder.itemView.getContext());
                            break;

                        case "售后管理":
                            AfterSalesListActivity.start(holder.itemView.getContext());
                            break;

                        case "产品动态":
                            ProductNewActivity.start(holder.itemView.getContext());
                            break;
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns the list's current size, so items the caller adds or removes appear after a
        // notify call.
        return mainIconList.size();
    }

    /**
     * Holds the icon, label and badge views of one cell; ButterKnife.bind fills the annotated
     * fields from the item view when the holder is constructed.
     */
    static class IconRecylerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_home_work_itemicon)
        ImageView ivHomeWorkItemicon;
        @BindView(R.id.tv_home_work_itemicon)
        TextView tvHomeWorkItemicon;
        @BindView(R.id.iv_home_work_message)
        TextView ivHomeWorkItemMessage;

        public IconRecylerHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
