/*
 * Supplies rows for a vertical timeline of punch times in an AdapterView. Each row shows one
 * TimeListBean's time, styled one way for rule entries and another for actual punches, and the
 * connecting line is hidden above the first row and below the last. Rows are inflated once and
 * reused through a LineHolder kept in the view tag. ViewHolder separately fills a leave-request
 * layout from a DefineMapBean through ButterKnife.
 */
package com.norvovel.cavsmart.ui.punch.check;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.AttendDayPersonBean;

import java.text.MessageFormat;
import java.util.List;

@Deprecated
class LineAdapter extends BaseAdapter {
    /**
     * Null is allowed and gives zero rows.
     */
    List<AttendDayPersonBean.TimeListBean> timeListBeans;
    private Context context;
    private String oneState;
    private String twoState;

    public LineAdapter(List<AttendDayPersonBean.TimeListBean> timeListBeans){
        this.timeListBeans = timeListBeans;
    }

    /**
     * Stores both states and calls notifyDataSetChanged, so every visible row is redrawn.
     */
    public void setState(String oneState,String twoState){
        this.oneState = oneState;
        this.twoState = twoState;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return timeListBeans == null ? 0 : timeListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LineHolder viewHolder;

        // the adapter is never given a context, so take it from the parent list
        if (context == null && parent != null) {
            context = parent.getContext();
        }

        // A recycled row already carries its LineHolder in its tag, so findViewById runs only when
        // a row is first inflated.
        if(convertView==null){

            convertView=View.inflate(context, R.layout.item_statisicsinfo_timep,  null);
            viewHolder = new LineHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (LineHolder) convertView.getTag();
        }

        // With 3 rows, row 0 hides its top segment, row 2 hides its bottom segment and bottom
        // block, and row 1 shows both, so the line has no loose ends. INVISIBLE keeps the space,
        // so the points stay aligned.
        viewHolder.viewTop.setVisibility((position==0)?View.INVISIBLE:View.VISIBLE);
        viewHolder.viewBottom.setVisibility(position+1==getCount()?View.INVISIBLE:View.VISIBLE);
        viewHolder.llBottom.setVisibility(position+1==getCount()?View.INVISIBLE:View.VISIBLE);

        viewHolder.llBuka.setVisibility(View.GONE);
        viewHolder.tvIcon.setVisibility(View.GONE);

        // Keeps indexes 11 to 18, so a value shaped like yyyy-MM-dd HH:mm:ss yields HH:mm:ss; the
        // value needs at least 19 characters.
        final String time =  timeListBeans.get(position).getTimeAll().substring(11,19);

        // Any flag other than "rules", null included, takes the punch style. Each branch sets
        // size, colour, text and point visibility, so a recycled row never keeps the other style.
        if("rules".equals(timeListBeans.get(position).getFlag())) {
            viewHolder.tvTitle.setTextSize(14);
            viewHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.grey));
            viewHolder.tvTitle.setText(MessageFormat.format("打卡有效开始时间 {0}", time));
            viewHolder.viewPoint.setVisibility(View.VISIBLE);
        }else {
            viewHolder.tvTitle.setTextSize(16);
            viewHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.black2));
            viewHolder.tvTitle.setText(MessageFormat.format("打卡时间 {0}", time));
            viewHolder.viewPoint.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class LineHolder{
        TextView tvTitle;
        View llBuka,viewPoint, llBottom,viewTop,viewBottom,viewLine;
        TextView tvIcon;
        public LineHolder(View view) {
            this.tvTitle = (TextView) view.findViewById(R.id.tv_point_line_title);
            this.llBuka = view.findViewById(R.id.ll_point_line_buka);
            this.tvIcon = (TextView) view.findViewById(R.id.tv_point_line_icon);
            this.viewPoint = view.findViewById(R.id.view_point_line_p);
            this.llBottom = view.findViewById(R.id.ll_point_line_bottom);
            this.viewTop = view.findViewById(R.id.view_point_line_top);
            this.viewBottom = view.findViewById(R.id.view_point_line_bottom);
            this.viewLine = view.findViewById(R.id.ll_point_line);
        }
    }



    static class ViewHolder {
        @BindView(R.id.tv_layout_leave_buka)
        TextView tvLayoutLeaveBuka;
        @BindView(R.id.tv_layout_leave_name)
        TextView tvLayoutLeaveName;
        @BindView(R.id.tv_layout_leave_date)
        TextView tvLayoutLeaveDate;
        @BindView(R.id.tv_layout_leave_long)
        TextView tvLayoutLeaveLong;
        @BindView(R.id.tv_layout_leave_reseaon)
        TextView tvLayoutLeaveReseaon;
        @BindView(R.id.tv_layout_leave_introduce)
        TextView tvLayoutLeaveIntroduce;
        View view;

        ViewHolder(View view) {
            this.view = view;
            ButterKnife.bind(this, view);
        }

        /**
         * Writes the name, start date, length in days and leave type name, each after its label,
         * and the work content unchanged.
         */
        public void setData(AttendDayPersonBean.DefineMapBean bean) {
            tvLayoutLeaveName.setText(MessageFormat.format("请假人员：{0}", bean.getPerson_name()));
            tvLayoutLeaveDate.setText(MessageFormat.format("请假时间：{0}", bean.getLeave_start_date()));
            tvLayoutLeaveLong.setText(MessageFormat.format("请假时长：{0}天", bean.getLeave_date_length()));
            tvLayoutLeaveReseaon.setText(MessageFormat.format("请假事由：{0}", bean.getLeaveTypeName()));
            tvLayoutLeaveIntroduce.setText(bean.getWork_content());
        }
    }
}
