/*
 * List adapter for internal announcements, holding its rows in its own list. Pages are added with
 * addData, which inserts only the new range, and clearData empties everything before a refresh.
 * Each bind shows the unread dot from the bean and sets a click handler. The handler hides the dot
 * and reports the bean and its current adapter position to the listener set with setClickListener.
 */
package com.norvovel.cavsmart.ui.announcement;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.AnnouncementListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the internal (company) announcements of AnnouncementListActivity. The adapter keeps its
 * own list: pages are appended with addData and a refresh starts with clearData, because the item
 * count is the "start" offset of the next page. A tap goes to the OnClickItemListener.
 */
public class AnnounceListAdapter extends RecyclerView.Adapter<AnnounceListAdapter.AnnounceHolder> {

    /**
     * The only copy of the rows; getItemCount is its size, so the owner can use it as the offset
     * of the next page.
     */
    private final List<AnnouncementListBean.ListBean> beans = new ArrayList<>();
    /**
     * May stay null; taps then only hide the unread dot.
     */
    private OnClickItemListener clickListener;

    public interface OnClickItemListener {
        void onClick(AnnouncementListBean.ListBean listBean, int position);
    }

    public void setClickListener(OnClickItemListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Appends one page; a null page adds nothing.
     */
    public void addData(List<AnnouncementListBean.ListBean> list) {
        // An empty page is also ignored, so no empty insert notification is sent.
        if (list == null || list.size() == 0) return;
        int start = beans.size();
        beans.addAll(list);
        // Only the new range is announced, so existing rows are not rebound. For example, 20 rows
        // plus a page of 10 notifies positions 20 to 29.
        notifyItemRangeInserted(start, list.size());
    }

    public void clearData() {
        beans.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AnnounceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AnnounceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_announce_in, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AnnounceHolder holder, int position) {
        AnnouncementListBean.ListBean bean = beans.get(position);
        holder.tvContent.setText(bean.getNoticeContent());
        holder.tvPerson.setText(TextUtils.isEmpty(bean.getInsertPersonName()) ? "" : "发布人：" + bean.getInsertPersonName());
        holder.tvTime.setText(bean.getInsertTimeStr());
        // Only an explicit "N" marks the row unread; the mark goes as soon as the row is opened.
        holder.viewPoint.setVisibility("N".equals(bean.getIsread()) ? View.VISIBLE : View.INVISIBLE);
        // The listener is replaced on every bind and captures the bean of this position.
        holder.itemView.setOnClickListener(v -> {
            // Only the view changes here; the bean still holds "N", so if the row is rebound
            // before the list is reloaded, the dot comes back.
            holder.viewPoint.setVisibility(View.INVISIBLE);
            if (clickListener != null) {
                // getAdapterPosition gives the row's current position, which can differ from the
                // bind-time position after inserts above it, and is -1 if the row has been
                // removed.
                clickListener.onClick(bean, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    static class AnnounceHolder extends RecyclerView.ViewHolder {
        View viewPoint;
        TextView tvContent;
        TextView tvPerson;
        TextView tvTime;

        AnnounceHolder(@NonNull View itemView) {
            super(itemView);
            viewPoint = itemView.findViewById(R.id.view_announce_point);
            tvContent = itemView.findViewById(R.id.tv_announce_content);
            tvPerson = itemView.findViewById(R.id.tv_announce_person);
            tvTime = itemView.findViewById(R.id.tv_announce_time);
        }
    }
}
