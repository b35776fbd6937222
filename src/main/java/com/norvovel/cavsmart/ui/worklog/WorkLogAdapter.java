/*
 * Renders work-log entries one per row. A date header appears only on the first row of each run of
 * equal days; the following rows of that day show a divider instead. Taps on the avatar or name
 * open either the person's log list or the entry's detail, depending on type, while a tap
 * elsewhere on the row always opens the detail. getday builds the header text from a day string.
 */
package com.norvovel.cavsmart.ui.worklog;

import android.text.TextUtils;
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
import com.norvovel.cavsmart.bean.WorklogListBean;
import com.norvovel.cavsmart.utils.Glider;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.utils.TimeFormat;

import java.util.List;

public class WorkLogAdapter extends RecyclerView.Adapter<WorkLogAdapter.WorkLogHolder> {
    List<WorklogListBean.DataBean> listBean;
    /**
     * Decides where avatar and name taps lead; see isTurn.
     */
    String type;

    public WorkLogAdapter(List<WorklogListBean.DataBean> listBean, String type) {
        this.listBean = listBean;
        this.type = type;
    }

    @NonNull
    @Override
    public WorkLogHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent but without attaching, so the RecyclerView adds the view itself
        // and the layout params match the parent.
        return new WorkLogHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_worklog, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull WorkLogHolder holder, int position) {
        WorklogListBean.DataBean bean = listBean.get(position);
        holder.tvItemWorklogName.setText(bean.getPersonName());
        holder.tvItemWorklogDepartment.setText(bean.getDepName());
        // Keeps the part after the first space, so "day 09:30:00" gives "09:30:00". When the value
        // is empty, no time text is set here.
        if (!TextUtils.isEmpty(bean.getNormalDatetimeFormat())){
            holder.tvItemWorklogTime.setText(bean.getNormalDatetimeFormat().split(" ")[1]);
        }
        // Compares only with the entry directly above. Position 0 and any row whose day differs
        // from the previous row show the header; days A, A, B give header, divider, header.
        if (position != 0 && bean.getYyyymmdd().equals(listBean.get(position - 1).getYyyymmdd())) {
            holder.tvHeadTime.setVisibility(View.GONE);
            holder.viewDivider.setVisibility(View.VISIBLE);
        } else {
            holder.tvHeadTime.setVisibility(View.VISIBLE);
            holder.viewDivider.setVisibility(View.GONE);
        }
        // An empty or null summary or plan shows a dash.
        holder.tvItemWorklogTodayc.setText(TextUtils.isEmpty(bean.getSummary()) ? "—" : bean.getSummary());
        holder.tvItemWorklogTommorowc.setText(TextUtils.isEmpty(bean.getPlan()) ? "—" : bean.getPlan());
        holder.tvHeadTime.setText(getday(bean.getYyyymmdd()));
        // For the four types in isTurn, an avatar tap opens the person's log list by userId; any
        // other type opens this entry's detail. The name listener below does the same.
        holder.ivItemWorklogHead.setOnClickListener(view -> {
            if (isTurn()) {
                WorkLogPersionListActivity.start(holder.itemView.getContext(), bean.getUserId());
            } else {
                WorkLogInfoActivity.start(holder.itemView.getContext(), bean.getWorklogId(), bean.getSummary(), bean.getPlan(), bean.getYyyymmdd(), bean.getUserId());
            }
        });
        holder.tvItemWorklogName.setOnClickListener(view -> {
            if (isTurn()) {
                WorkLogPersionListActivity.start(holder.itemView.getContext(), bean.getUserId());
            } else {
                WorkLogInfoActivity.start(holder.itemView.getContext(), bean.getWorklogId(), bean.getSummary(), bean.getPlan(), bean.getYyyymmdd(), bean.getUserId());
            }
        });
        // A tap on the row body always opens the detail, whatever the type.
        holder.itemView.setOnClickListener(view -> WorkLogInfoActivity.start(holder.itemView.getContext(), bean.getWorklogId(), bean.getSummary(), bean.getPlan(), bean.getYyyymmdd(), bean.getUserId()));
        // The avatar URL is the SpManager.getOSS() prefix joined with the entry's pic path.
        Glider.loadHead(holder.itemView.getContext(), holder.ivItemWorklogHead, SpManager.getOSS() + bean.getPic());
    }

    private boolean isTurn() {
        // True only for "replay", "my", "department" or "all".
        return type.equals("replay") || type.equals("my") || type.equals("department") || type.equals("all");
    }

    /**
     * Takes the day count TimeFormat.getBetweenNowDays gives for the day and today, both at
     * midnight. Counts 0 to 3 add 今天, 昨天, 前天 or 大前天; any other count adds no prefix. Then come the
     * day itself, two spaces, 星期 and the weekday from getWeekChinese, which receives getDayofWeek
     * minus one. A count of 1 yields "昨天 " + day + "  星期" + weekday.
     */
    public static String getday(String day) {
        long dateNow = TimeFormat.dateToLong(TimeFormat.getDate() + " 00:00:00");
        long dateTime = TimeFormat.dateToLong(day + " 00:00:00");
        long days = TimeFormat.getBetweenNowDays(dateTime, dateNow);
        StringBuffer stringBuffer = new StringBuffer();
        if (days == 0) {
            stringBuffer.append("今天 ");
        } else if (days == 1) {
            stringBuffer.append("昨天 ");
        } else if (days == 2) {
            stringBuffer.append("前天 ");
        } else if (days == 3) {
            stringBuffer.append("大前天 ");
        }
        stringBuffer.append(day);
        stringBuffer.append("  ");
        stringBuffer.append("星期");
        stringBuffer.append(TimeFormat.getWeekChinese(TimeFormat.getDayofWeek(day) - 1));
        return stringBuffer.toString();
    }

    @Override
    public int getItemCount() {
        // Returns 0 when no list was given.
        return listBean == null ? 0 : listBean.size();
    }

    static class WorkLogHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item_worklog_head)
        ImageView ivItemWorklogHead;
        @BindView(R.id.tv_item_worklog_name)
        TextView tvItemWorklogName;
        @BindView(R.id.tv_item_worklog_department)
        TextView tvItemWorklogDepartment;
        @BindView(R.id.tv_item_worklog_time)
        TextView tvItemWorklogTime;
        @BindView(R.id.tv_item_worklog_todayc)
        TextView tvItemWorklogTodayc;
        @BindView(R.id.tv_item_worklog_tommorowc)
        TextView tvItemWorklogTommorowc;
        @BindView(R.id.view_item_worklog_head)
        View viewDivider;
        @BindView(R.id.tv_item_worklog_headtime)
        TextView tvHeadTime;

        public WorkLogHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView, so every id above must exist in
            // item_worklog.
            ButterKnife.bind(this, itemView);
        }
    }
}
