/*
 * Lets the user write a new work log. On open it fetches the work-trace list and shows each
 * entry's description as one line of read-only text. The submit button sends the two text boxes as
 * summary and plan. A successful submit shows a toast, posts a WorkLogUpdataEvent so listeners on
 * the default EventBus can refresh, and closes the activity. A failed one shows the server message
 * and leaves the screen open, so the text can be sent again.
 */
package com.norvovel.cavsmart.ui.worklog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.WorkTraceListBean;
import com.norvovel.cavsmart.bean.event.WorkLogUpdataEvent;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.OnnClickListener;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 新增日志
 */
public class WorkLogAddActivity extends BaseActivity {

    @BindView(R.id.tv_worklogadd_flow)
    TextView tvWorklogaddFlow;
    @BindView(R.id.et_worklogadd_today)
    EditText etWorklogaddToday;
    @BindView(R.id.tv_worklogadd_trace)
    TextView tvTrace;
    @BindView(R.id.et_worklogadd_plan)
    EditText etWorklogaddPlan;

    /**
     * Starts the screen with no extras; it takes all its data from the network and from user
     * input.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WorkLogAddActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("新增日志", R.layout.a_worklog_add);
        ButterKnife.bind(this);
        getFlowData();
        //提高文本输入长度
        super.setEditTextLengthLimit(etWorklogaddPlan,1000);
        super.setEditTextLengthLimit(etWorklogaddToday,1000);
        findViewById(R.id.tv_worklogadd_submit).setOnClickListener(new OnnClickListener() {
            @Override
            protected void onSingleClick(View v) {
                submit();
            }
        });
    }

    private void getFlowData() {
        // Called with a bare map from BSubscribe.getMap(), without the time or userId keys that
        // the detail screen adds. A null data list leaves the trace text as it was laid out, and
        // so does a failed request.
        WorkSubscribe.getWorkTraceList(BSubscribe.getMap(), new OnCallbackListener<WorkTraceListBean>() {
            @Override
            public void onSuccess(WorkTraceListBean data) {
                if (data.getData() != null) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < data.getData().size(); i++) {
                       // A newline goes before every entry except the first, so descriptions A, B
                       // and C give "A\nB\nC" with no trailing break.
                       if(i!=0){
                           builder.append("\n");
                       }
                        builder.append(data.getData().get(i).getDescription());
                    }
                    tvTrace.setText(builder.toString());
                }
            }

            @Override
            public void onFault(int errCode, String errMsg) {

            }
        });
    }

    public void submit(){
        // Summary and plan are sent exactly as typed, empty strings included; nothing checks them
        // before the request.
        HashMap<String, String> hashMap = BSubscribe.getMap();
        hashMap.put("summary",etWorklogaddToday.getText().toString());
        hashMap.put("plan",etWorklogaddPlan.getText().toString());
        WorkSubscribe.addWorkLog(hashMap, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                IToast.show("提交成功");
                EventBus.getDefault().post(new WorkLogUpdataEvent());
                finish();
            }

            @Override
            public void onFault(int errCode, String errMsg) {
                IToast.show(errMsg);
            }
        });
    }
}
