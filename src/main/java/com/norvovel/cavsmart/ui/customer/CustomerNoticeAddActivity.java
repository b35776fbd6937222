/*
 * Lets the user create or edit a reminder for one customer and save it to the server. start passes
 * a customer id and, when editing, the reminder serialized as JSON. onCreate then either fills the
 * form from that JSON through showFromBean or seeds the time field with the current time. Clicks
 * on the time field, the six frequency options, the people field and the save button all reach
 * onViewClicked, while chosen people arrive separately as a SelectPersionEvent. submit checks the
 * shared state (content, selectFrequency and the two person builders) before sending it, and
 * closes the screen only after the server reports success.
 */
package com.norvovel.cavsmart.ui.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.NewPersionBean;
import com.norvovel.cavsmart.bean.RemindListBean;
import com.norvovel.cavsmart.bean.event.SelectPersionEvent;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.CustomerSubscribe;
import com.norvovel.cavsmart.ui.common.SelectAllPersionActivity;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.TimeFormat;
import com.norvovel.cavsmart.view.CalendarAndTimeDialog;
import com.norvovel.cavsmart.view.SubmitButton;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomerNoticeAddActivity extends BaseActivity {

    /**
     * Pass an empty or null json to create a new reminder, or a serialized RemindListBean.DataBean
     * to edit that reminder.
     */
    public static void start(Context context, String customerId, String json) {
        Intent starter = new Intent(context, CustomerNoticeAddActivity.class);
        starter.putExtra("customer_id", customerId);
        starter.putExtra("json", json);
        context.startActivity(starter);
    }

    @BindView(R.id.et_customermotice_add_content)
    EditText etCustomermoticeAddContent;
    /**
     * Customer the reminder belongs to, read from the launching intent and sent unchanged as
     * customer_id.
     */
    String customer_id;
    @BindView(R.id.tv_customer_add_time)
    TextView tvCustomerAddTime;
    @BindView(R.id.tv_customernotice_add_1)
    TextView tvCustomernoticeAdd1;
    @BindView(R.id.tv_customernotice_add_2)
    TextView tvCustomernoticeAdd2;
    @BindView(R.id.tv_customernotice_add_3)
    TextView tvCustomernoticeAdd3;
    @BindView(R.id.tv_customernotice_add_4)
    TextView tvCustomernoticeAdd4;
    @BindView(R.id.tv_customernotice_add_5)
    TextView tvCustomernoticeAdd5;
    @BindView(R.id.tv_customernotice_add_6)
    TextView tvCustomernoticeAdd6;
    @BindView(R.id.tv_customernotice_add_people)
    TextView tvCustomernoticeAddPeople;
    @BindView(R.id.bt_customernotice_submit)
    SubmitButton btCustomernoticeSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("新增提醒", R.layout.a_customernotice_add);
        ButterKnife.bind(this);
        customer_id = getIntent().getStringExtra("customer_id");
        String json = getIntent().getStringExtra("json");
        // Edit mode is chosen only by a non-empty json extra; in create mode bean stays null, so
        // submit later sends an empty remindId.
        if (!TextUtils.isEmpty(json)) {
            bean =new Gson().fromJson(json, RemindListBean.DataBean.class);

            showFromBean();
        } else {
            tvCustomerAddTime.setText(TimeFormat.getDT2());
        }

    }

    /**
     * Reminder being edited, or null when creating; its id becomes remindId in submit.
     */
    RemindListBean.DataBean bean;

    void showFromBean() {
        etCustomermoticeAddContent.setText(bean.getRemind_content());
        selectFrequency = bean.getFrequency();
        sbPersionName = new StringBuilder( bean.getRemind_person_name());
        sbPersionId = new StringBuilder(bean.getRemind_person_id());
        // Shows the stored time without its last three characters, so the stored value must be at
        // least three characters long.
        tvCustomerAddTime.setText(bean.getRemind_time().substring(0, bean.getRemind_time().length() - 3));
        tvCustomernoticeAddPeople.setText(sbPersionName);
        // Highlights the stored frequency option, so an edited reminder opens with its frequency
        // already chosen.
        notifyTVList();
    }

    //保存
    void submit() {
        // Checks run in the order content, frequency, people, and the first failure shows a toast
        // and stops; length is measured on the trimmed text, but the untrimmed text is what gets
        // sent.
        if (etCustomermoticeAddContent.getText().toString().trim().length() == 0) {
            IToast.show("请填写提醒内容");
            return;
        }
        if (etCustomermoticeAddContent.getText().toString().trim().length() > 300) {
            IToast.show("提醒内容太长");
            return;
        }

        // selectFrequency stays -1 until an option is tapped or an edited bean supplies one.
        if (selectFrequency < 0) {
            IToast.show("请选择提醒频率");
            return;
        }

        // The id builder is null until people are picked or a bean is loaded, and it is empty when
        // the selection event carried no one.
        if (sbPersionId == null || sbPersionId.toString().length() == 0) {
            IToast.show("请选择提醒人员");
            return;
        }
        HashMap<String, String> params = BSubscribe.getMap();
        params.put("remindId", bean == null ? "" : bean.getId());
        params.put("customer_id", customer_id);
        params.put("remind_content", etCustomermoticeAddContent.getText().toString());
        params.put("remind_person_id", sbPersionId.toString());
        params.put("remind_person_name", sbPersionName.toString());
        params.put("remind_time", tvCustomerAddTime.getText().toString());
        // The frequency goes out as decimal text, e.g. 3 becomes "3".
        params.put("frequency", "" + selectFrequency);
        CustomerSubscribe.saveRemind(params, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // Because finish happens only here, the form stays open with its input whenever
                // the save does not succeed.
                finish();
            }

            @Override
            public void onFault(int errorType, String errorMsg) {

            }
        });
    }

    /**
     * Comma-joined ids and names of the chosen people, built in the same order so the nth id
     * matches the nth name; getNoticeMan replaces both whole.
     */
    StringBuilder sbPersionId, sbPersionName;

    @OnClick({R.id.tv_customer_add_time, R.id.tv_customernotice_add_1, R.id.tv_customernotice_add_2, R.id.tv_customernotice_add_3, R.id.tv_customernotice_add_4, R.id.tv_customernotice_add_5, R.id.tv_customernotice_add_6, R.id.tv_customernotice_add_people, R.id.bt_customernotice_submit})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_customer_add_time:
                // The dialog's result is cut to its first 16 characters, so any non-empty result
                // must be at least that long; an empty result leaves the shown time unchanged.
                CalendarAndTimeDialog calendarAndTimeDialog = new CalendarAndTimeDialog(getContext(), TimeFormat.getNowCalendar(), s -> {
                    if (!TextUtils.isEmpty(s)) {
                        tvCustomerAddTime.setText(s.substring(0, 16));
                    }
                });
                calendarAndTimeDialog.show();
                break;
            case R.id.tv_customernotice_add_1:
            case R.id.tv_customernotice_add_2:
            case R.id.tv_customernotice_add_3:
            case R.id.tv_customernotice_add_4:
            case R.id.tv_customernotice_add_5:
            case R.id.tv_customernotice_add_6:
//选择频率
                int select = Integer.parseInt((String) v.getTag());
                if (selectFrequency != select) {
                    selectFrequency = select;
                    notifyTVList();
                }
                break;
            case R.id.tv_customernotice_add_people: {
//选择提醒人员
                SelectAllPersionActivity.launch(getContext(), 623L, sbPersionId == null ? "" : sbPersionId.toString(), 200);
            }
            break;
            case R.id.bt_customernotice_submit://保存
                submit();
                break;
        }
    }


    /**
     * Chosen frequency code: 1 to 6 for the six options, with -1 meaning none chosen yet.
     */
    int selectFrequency = -1;

    /**
     * Restyles all six options so only the one matching selectFrequency looks selected; with -1 or
     * any value outside 1 to 6, none does.
     */
    void notifyTVList() {
        setSelectState(tvCustomernoticeAdd1, selectFrequency == 1);
        setSelectState(tvCustomernoticeAdd2, selectFrequency == 2);
        setSelectState(tvCustomernoticeAdd3, selectFrequency == 3);
        setSelectState(tvCustomernoticeAdd4, selectFrequency == 4);
        setSelectState(tvCustomernoticeAdd5, selectFrequency == 5);
        setSelectState(tvCustomernoticeAdd6, selectFrequency == 6);

    }

    /**
     * A selected option gets the submit-style background with white text; the others get the plain
     * background with the black2 colour.
     */
    void setSelectState(TextView tv, boolean isSelect) {
        tv.setBackgroundResource(isSelect ? R.drawable.cornerbig_bg_submit : R.drawable.cornerbig_bg_f7);
        setTextColor(tv, isSelect ? R.color.white : R.color.black2);
    }

    /**
     * Runs on the main thread in posting order, so touching the views here is allowed; each event
     * replaces the earlier selection instead of adding to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void getNoticeMan(SelectPersionEvent msgEvent) {
        sbPersionId = new StringBuilder();
        sbPersionName = new StringBuilder();
        List<NewPersionBean.PersonListBean.PerListBean> ps = msgEvent.getSelectP();
        if (ps != null && ps.size() > 0) {
            for (int i = 0; i < ps.size(); i++) {
                // A separator goes before every entry except the first, e.g. ids 11 and 12 give
                // "11,12"; a null or empty list leaves both builders empty, which submit then
                // rejects.
                if (i != 0) {
                    sbPersionId.append(",");
                    sbPersionName.append(",");
                }
                sbPersionId.append(ps.get(i).getPerson_id());
                sbPersionName.append(ps.get(i).getPerson_name());
            }
        }
        tvCustomernoticeAddPeople.setText(sbPersionName);
    }


}
