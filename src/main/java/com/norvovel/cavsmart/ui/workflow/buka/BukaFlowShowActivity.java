/*
 * Shows a saved punch-reissue request read-only: the day and half-day asked for, that day's punch
 * times and any leave taken that day. The base class looks up the flow by the defineId extra and
 * then hands the result to showView, which fills the bound views. Each value prefers the server's
 * formatted or named field and falls back to the raw one. Leave rows use the shared leave row
 * layout through LeaveAdapter, with that layout's reissue link hidden.
 */
package com.norvovel.cavsmart.ui.workflow.buka;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.WorkflowDefineBean;
import com.norvovel.cavsmart.ui.workflow.base.WorkFLowShowActivity;
import com.norvovel.cavsmart.view.SubListView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Read-only detail of a punch-reissue request: the day and half-day asked for, that day's punch
 * records and any leave taken that day. The base class loads the flow and calls showView.
 */
public class BukaFlowShowActivity extends WorkFLowShowActivity {

    /**
     * onlyone is passed on unchanged for the base class to use together with defineId.
     */
    public static void launch(Context context, String defineId, String onlyone) {
        Intent intent = new Intent(context, BukaFlowShowActivity.class);
        intent.putExtra("defineId", defineId);
        intent.putExtra("onlyone", onlyone);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_daka_data)
    TextView tvBukaDate;
    @BindView(R.id.tv_patchcardshow_leavecontent)
    TextView tvLeaveContent;
    @BindView(R.id.recycler_workflow_leaveinfo)
    SubListView subListLeaveContent;
    @BindView(R.id.recycler_workflow_punch)
    SubListView recyclerWorkflowPunch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be in place before the base class's onCreate, which runs view binding
        // for the fields below.
        setContentWithTitle("详情", R.layout.a_bukaflow_show);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showView(WorkflowDefineBean bean) {
        // Without the flow body the date line keeps its layout text, but the punch and leave lists
        // are still filled.
        WorkflowDefineBean.WorkFlow wf = bean.getBean();
        if (wf != null) {
            // The formatted day is preferred and the raw day is the fallback.
            String date = TextUtils.isEmpty(wf.getPatchCardDateString()) ? wf.getPatchCardDate() : wf.getPatchCardDateString();
            // When the server sends no type name, the raw code is mapped locally, so "apm" shows
            // as "全天".
            String type = TextUtils.isEmpty(wf.getPatchCardTypeName()) ? BukaFlowAddActivity.typeName(wf.getPatchCardType()) : wf.getPatchCardTypeName();
            // A null date becomes empty so the line never reads "null"; the day and the type are
            // separated by two spaces.
            tvBukaDate.setText(String.format("%s  %s", date == null ? "" : date, type));
        }

        // That day's punch records, one line each.
        List<String> punches = new ArrayList<>();
        if (bean.getSignInfoList() != null) {
            for (WorkflowDefineBean.SignInfo info : bean.getSignInfoList()) {
                String time = TextUtils.isEmpty(info.getRecordTimeString()) ? info.getRecordTime() : info.getRecordTimeString();
                punches.add(MessageFormat.format("打卡时间 {0}", time));
            }
        }
        // An empty list is replaced by a single placeholder line, so the punch section is never
        // blank.
        if (punches.isEmpty()) punches.add("当日无打卡记录");
        recyclerWorkflowPunch.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, punches));

        List<WorkflowDefineBean.Leave> leaves = bean.getLeaveInfoList();
        // The leave heading is hidden when there is no leave, and the adapter below then shows no
        // rows.
        tvLeaveContent.setVisibility(leaves == null || leaves.isEmpty() ? View.GONE : View.VISIBLE);
        // A null list is allowed here because getCount treats it as empty.
        subListLeaveContent.setAdapter(new LeaveAdapter(leaves));
    }

    /**
     * Leave taken on the reissue day, in the same row layout as the attendance screens; the
     * reissue link of that layout is hidden here.
     */
    class LeaveAdapter extends BaseAdapter {
        /**
         * Held as given; the adapter never changes it.
         */
        final List<WorkflowDefineBean.Leave> list;

        LeaveAdapter(List<WorkflowDefineBean.Leave> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // Reports zero for a null list, so getItem and getView are never called on it.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Recycled rows are reused and only new ones are inflated; every field is set again
            // below, so no old values remain.
            if (view == null) {
                view = View.inflate(getContext(), R.layout.layout_punch_leave, null);
            }
            WorkflowDefineBean.Leave leave = list.get(i);
            // Hidden on every call, because a reissue link makes no sense inside a reissue
            // request.
            view.findViewById(R.id.tv_layout_leave_buka).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.tv_layout_leave_name)).setText(MessageFormat.format("请假人员：{0}", leave.getApplicantName()));
            ((TextView) view.findViewById(R.id.tv_layout_leave_date)).setText(MessageFormat.format("请假时间：{0}", leave.getLeaveStartTime()));
            ((TextView) view.findViewById(R.id.tv_layout_leave_long)).setText(MessageFormat.format("请假时长：{0}天", leave.getLeaveDateLength()));
            ((TextView) view.findViewById(R.id.tv_layout_leave_reseaon)).setText(MessageFormat.format("请假事由：{0}", leave.getLeaveTypeName()));
            ((TextView) view.findViewById(R.id.tv_layout_leave_introduce)).setText(leave.getWorkContent());
            return view;
        }
    }
}
