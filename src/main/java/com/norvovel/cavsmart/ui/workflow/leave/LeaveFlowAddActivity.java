/*
 * Builds a form for filing a leave request and sends it to the server. Leave types are fetched as
 * soon as the screen is created and fill a one-time-built picker. The start date, an AM or PM
 * half, a length in half-day steps and the inherited reason, handler and reader fields are
 * gathered in onViewClicked. uploadBefore reports the first missing input, and submit packs every
 * field into a string map for FlowSubscribe.saveFlow. On success the screen closes and a
 * RefreshFlowListEvent is posted on the default EventBus.
 */
package com.norvovel.cavsmart.ui.workflow.leave;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.LeaveTypeBean;
import com.norvovel.cavsmart.bean.event.RefreshFlowListEvent;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.FlowSubscribe;
import com.norvovel.cavsmart.ui.workflow.base.WorkFlowAddActivity;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.TimeFormat;
import com.norvovel.cavsmart.view.CalendarNoRangeDialog;
import com.norvovel.cavsmart.view.CustomSelectDialog;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LeaveFlowAddActivity extends WorkFlowAddActivity {


    @BindView(R.id.ll_leaveflow_apm)
    LinearLayout llAPm;
    @BindView(R.id.tv_leaveflow_type)
    TextView tvLeaveflowType;
    @BindView(R.id.tv_leaveflow_startime)
    TextView tvLeaveflowStartime;
    @BindView(R.id.tv_leaveflow_del)
    TextView tvLeaveflowDel;
    @BindView(R.id.tv_leaveflow_numday)
    TextView tvLeaveflowNumday;
    @BindView(R.id.tv_leaveflow_am)
    TextView tvAm;
    @BindView(R.id.tv_leaveflow_pm)
    TextView tvPm;
    @BindView(R.id.tv_leaveflow_add)
    TextView tvLeaveflowAdd;

    /**
     * Stores the given id under the "onlyone" extra, which submit reads back and sends unchanged.
     */
    public static void launch(Context context,String orderByCusId) {
        Intent intent = new Intent(context, LeaveFlowAddActivity.class);
        intent.putExtra("onlyone",orderByCusId);
        context.startActivity(intent);
    }

    /**
     * Stays null until a type is picked in the dialog; uploadBefore refuses to pass while it is
     * null, and submit reads its key.
     */
    LeaveTypeBean.LeaveBean selectLeaveBean;

    /**
     * Length in days, kept in steps of 0.5; halves are exact in binary floating point, so repeated
     * adds and deletes never drift.
     */
    float dayNum = (float) 0.5;
    boolean isAm = true;


    private CustomSelectDialog<LeaveTypeBean.LeaveBean> leavetDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentWithTitle("新增", R.layout.a_leaveflow_add);
        super.onCreate(savedInstanceState);
        //不需要图片
        recyclerWorkflowPics.setVisibility(View.GONE);
        // Starts the fetch right away so the type picker usually has its list by the time it is
        // tapped.
        getLeaveType();
    }

    String customerId;
    private List<LeaveTypeBean.LeaveBean> leaveBeans;

    /**
     * Leave types load asynchronously; until they arrive leaveBeans stays null and the type picker
     * requests them again. A failed load shows its message.
     */
    private void getLeaveType() {
        FlowSubscribe.selLeaveType(new OnCallbackListener<LeaveTypeBean>() {
            @Override
            public void onSuccess(LeaveTypeBean leaveTypeBean) {
                leaveBeans = leaveTypeBean.getLeaveType();

            }

            @Override
            public void onFault(int errCode, String errMsg) {
                IToast.show(errMsg);
            }
        });
    }

    /**
     * Marks a TextView as chosen or not by swapping its left icon and switching the text between
     * the theme color and black2.
     */
    private void setDrawable(TextView tv, boolean isYes) {
        Drawable drawable = getResources().getDrawable(isYes ?
                R.mipmap.xzbq :R.mipmap.wxzbq);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
        setTextColor(tv,isYes?R.color.theme_color:R.color.black2);
    }


    /**
     * Every listed view routes here; the AM and PM cases always highlight one and clear the other,
     * so isAm matches what is shown.
     */
    @OnClick({R.id.tv_leaveflow_startime, R.id.tv_leaveflow_type, R.id.tv_leaveflow_add, R.id.tv_leaveflow_del,R.id.tv_leaveflow_am, R.id.tv_leaveflow_pm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_leaveflow_am:
                isAm = true;
                setDrawable(tvAm, true);
                setDrawable(tvPm, false);
                break;
            case R.id.tv_leaveflow_pm:
                isAm = false;
                setDrawable(tvPm, true);
                setDrawable(tvAm, false);
                break;
            case R.id.tv_leaveflow_startime:
                // The date dialog opens on today; the AM/PM row appears only once a date is
                // picked.
                new CalendarNoRangeDialog(getContext(), TimeFormat.getNowCalendar(), (calendar) -> {
                    tvLeaveflowStartime.setText(TimeFormat.getData(calendar));
                    llAPm.setVisibility(View.VISIBLE);
                }).show();
                break;
            case R.id.tv_leaveflow_type:
                showTypeDialog();
                break;
            case R.id.tv_leaveflow_add:
                // For example 0.5 becomes 1.0 and the label shows "1.0", as String.valueOf prints
                // floats.
                dayNum += 0.5;
                tvLeaveflowNumday.setText(String.valueOf(dayNum));

                break;
            case R.id.tv_leaveflow_del:
                // Keeps 0.5 as the lower bound: at 0.5 nothing changes, at 1.0 it drops back to
                // 0.5.
                if (dayNum <= 0.5)
                    return;
                dayNum-=0.5;
                tvLeaveflowNumday.setText(String.valueOf(dayNum));

                break;
        }
    }

    /**
     * Without a loaded list it only refetches, so the user has to tap again once the types arrive.
     */
    private void showTypeDialog() {
        if (leaveBeans == null) {
            getLeaveType();
            return;
        }
        // Built once with the list present at that moment and reused afterwards, which also keeps
        // the last highlighted choice.
        if (leavetDialog == null) {
            leavetDialog = new CustomSelectDialog<>(getContext(), false, "请选择请假类型", leaveBeans, selectLeaveBean -> {
                this.selectLeaveBean=selectLeaveBean;
                tvLeaveflowType.setText(selectLeaveBean.show());
            });
        }
        leavetDialog.show();
    }


    @Override
    protected void submit() {
        // The length is sent as the label text, for example "1.5", rather than from dayNum.
        HashMap<String,String> map= BSubscribe.getMap();
        map.put("leaveType",selectLeaveBean.getKey());
        map.put("leaveStartTime",tvLeaveflowStartime.getText().toString());
        map.put("leaveDateLength",tvLeaveflowNumday.getText().toString());
        // Sent as "am" or "pm"; the detail screen compares this same value against "am".
        map.put("leaveAmOrPm",isAm?"am":"pm");
        map.put("workContent_img",pics.toString());
        map.put("customerId",customerId);
        map.put("onlyone",getIntent().getStringExtra("onlyone"));
        map.put("workContent",getContent());
        map.put("stepDefines",new Gson().toJson(shmens));
        // Readers are added only when some were chosen; otherwise the key is left out of the map.
        if(!TextUtils.isEmpty(persionIds))
        map.put("workflowReaders",persionIds.toString());
        FlowSubscribe.saveFlow(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                IToast.show(response.getMsg());
                hideLoading();
                finish();
                EventBus.getDefault().post(new RefreshFlowListEvent());
            }

            // Only the loading indicator is hidden here, so the screen stays open for another try.
            @Override
            public void onFault(int errCode, String errMsg) {
                hideLoading();
            }
        });
    }

    /**
     * Checks start time, type, reason and handlers in that order and returns false with a toast at
     * the first that is missing.
     */
    @Override
    protected boolean uploadBefore() {
        if (TextUtils.isEmpty(tvLeaveflowStartime.getText())) {
            IToast.show("请选择开始时间");
            return false;
        }
        if (selectLeaveBean == null) {
            IToast.show("请选择请假类型");
            return false;
        }

        if (TextUtils.isEmpty(getContent())) {
            IToast.show("请填写请假理由");
            return false;
        }

        if (shmens.size() == 0) {
            IToast.show("请选择经办人");
            return false;
        }
        return true;
    }
}
