/*
 * Binds a list of workflow record beans to rows showing approver name, time, an optional coloured
 * opinion or programme link, and an optional grid of pictures. The content view is chosen on each
 * bind from the bean. An approval opinion wins over a programme id, and with neither the view is
 * hidden. Pictures arrive as one string and go to a fresh ShowPicAdapter on each bind, laid out
 * five per row by the holder.
 */
package com.norvovel.cavsmart.ui.workflow.base;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.WorkflowDefineBean;
import com.norvovel.cavsmart.utils.Lazy;

import java.util.List;

/**
 * 工作区工作流记录
 */
public class RecorkAdapter extends RecyclerView.Adapter<RecorkAdapter.RecorkHolder> {

    /**
     * Held by reference and may be null, in which case getItemCount reports zero rows.
     */
    List<WorkflowDefineBean.RecorkBean> beans;

    public RecorkAdapter(List<WorkflowDefineBean.RecorkBean> beans) {
        this.beans = beans;
    }

    @NonNull
    @Override
    public RecorkHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row's root layout params from XML are not applied by
        // the RecyclerView.
        return new RecorkHolder(View.inflate(parent.getContext(), R.layout.item_workflow_info, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecorkHolder holder, final int position) {
        String approvalOpinion = beans.get(position).getApprovalOpinion();
        String programmeId = beans.get(position).getProgrammeId();
        // Colour is chosen in order: any text containing a space is orange before the phrases are
        // checked, so "办理完成 x" is orange rather than theme colour, while "流程详情" alone is grey.
        if (!TextUtils.isEmpty(approvalOpinion)) {//内容
            holder.tvContent.setVisibility(View.VISIBLE);
            // Clears a link listener left on a recycled holder that last showed a programme row.
            holder.tvContent.setOnClickListener(null);
            holder.tvContent.setText(beans.get(position).getApprovalOpinion());
            if (approvalOpinion.contains(" ")) {
                holder.tvContent.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.orage));
            } else if (approvalOpinion.contains("办理完成")) {
                holder.tvContent.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.theme_color));
            } else if (approvalOpinion.contains("流程详情")) {
                holder.tvContent.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.grey));
            } else {
                holder.tvContent.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.orage));
            }
        } else if (!TextUtils.isEmpty(programmeId)) {//跳转
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.theme_color));
            holder.tvContent.setText(beans.get(position).getProgrammeName());
            // The bean is read again at click time, and its id, name and the row context are
            // handed to Lazy.getProgrammeIdAndOpen.
            holder.tvContent.setOnClickListener(v -> {
                Lazy.getProgrammeIdAndOpen(programmeId, beans.get(position).getProgrammeName(), holder.itemView.getContext());
            });
        } else {
            holder.tvContent.setVisibility(View.GONE);
        }


        holder.tvName.setText(beans.get(position).getApproverName());

        holder.tvTime.setText(beans.get(position).getInsertTime());

        // An empty or null image string hides the grid; otherwise ShowPicAdapter splits it on
        // commas, so "a.jpg,b.jpg" gives two cells.
        if (TextUtils.isEmpty(beans.get(position).getImgUrl())) {
            holder.recyclerPic.setVisibility(View.GONE);
        } else {
            holder.recyclerPic.setVisibility(View.VISIBLE);
            holder.recyclerPic.setAdapter(new ShowPicAdapter(beans.get(position).getImgUrl()));
        }

    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    static class RecorkHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        TextView tvContent;

        TextView tvTime;

        RecyclerView recyclerPic;

        public RecorkHolder(@NonNull View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_item_workflow_recork_name);
            tvContent = (TextView) itemView.findViewById(R.id.tv_item_workflow_recork_content);
            tvTime = (TextView) itemView.findViewById(R.id.tv_item_workflow_recork_time);
            recyclerPic = (RecyclerView) itemView.findViewById(R.id.recycler_item_workflow_recork_pics);
            // Five columns, so six pictures wrap onto a second row holding one.
            recyclerPic.setLayoutManager(new GridLayoutManager(itemView.getContext(), 5));

        }
    }
}
