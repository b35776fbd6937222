/*
 * Shows a read-only leave request. launch passes the ids as extras, and showView fills the
 * applicant name, type, start time with its half-day and the length from a WorkflowDefineBean. The
 * picture list of the parent screen is hidden.
 */
package com.norvovel.cavsmart.ui.workflow.leave;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.bean.WorkflowDefineBean;
import com.norvovel.cavsmart.ui.workflow.base.WorkFLowShowActivity;

import java.text.MessageFormat;

public class LeaveShowActivity extends WorkFLowShowActivity {

    @BindView(R.id.tv_leaveflows_name)
    TextView tvLeaveflowsName;
    @BindView(R.id.tv_leaveflows_type)
    TextView tvLeaveflowsType;
    @BindView(R.id.tv_leaveflows_long)
    TextView tvLeaveflowsLong;
    @BindView(R.id.tv_leaveflows_startime)
    TextView tvLeaveflowsStartime;



    /**
     * The second argument is stored under "defineId" and the third under "onlyone".
     */
    public static void launch(Context context, String orderByCusId,String onlyOne) {
        Intent intent = new Intent(context, LeaveShowActivity.class);
        intent.putExtra("defineId",orderByCusId);
        intent.putExtra("onlyone",onlyOne);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentWithTitle("详情", R.layout.a_leaveflow_show);
        super.onCreate(savedInstanceState);
        //不需要图片
        recyclerWorkflowPics.setVisibility(View.GONE);
    }

    @Override
    public void showView(WorkflowDefineBean workflowDefineBean) {
        WorkflowDefineBean.WorkFlow bean = workflowDefineBean.getBean();
        // Any value other than "am" shows 下午, so "am" gives "<date>    上午" and "pm" gives "<date>
        // 下午".
        tvLeaveflowsStartime.setText(String.format("%s    %s", bean.getLeaveStartTime(),(bean.getLeaveAmOrPm().equals("am")?"上午":"下午")));
        // The length is parsed to a Float first, so "1.5" shows "1.5天" and "2.0" shows "2天"; text
        // that is not a number throws NumberFormatException.
        tvLeaveflowsLong.setText(MessageFormat.format("{0}天",Float.valueOf(bean.getLeaveDateLength())));
        tvLeaveflowsName.setText(bean.getApplicantName());
        tvLeaveflowsType.setText(bean.getLeaveTypeName());
    }

    /**
     * Same as the form screen's helper: swaps the left icon and text color to mark a view chosen
     * or not.
     */
    private void setDrawable(TextView tv, boolean isYes) {
        Drawable drawable = getResources().getDrawable(isYes ?
                R.mipmap.xzbq :R.mipmap.wxzbq);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
        setTextColor(tv,isYes?R.color.theme_color:R.color.black2);
    }


}
