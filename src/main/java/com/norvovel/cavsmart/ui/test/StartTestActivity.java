/*
 * Collects the settings for a new exam and submits them: name, participants, duration, start time,
 * question set and exam type. Clicks on the bound views open a participant picker, a duration
 * dialog, a date-time dialog or the question bank, or toggle the type. Participant choices come
 * back as an EventBus event filtered by type 3203, and question choices come back through
 * onActivityResult; both are flattened into comma-joined id buffers. addExam checks the required
 * fields, builds the request map from the views and buffers, and finishes the screen once the
 * server reports success.
 */
package com.norvovel.cavsmart.ui.test;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.NewPersionBean;
import com.norvovel.cavsmart.bean.QuestionListBean;
import com.norvovel.cavsmart.bean.event.SelectPersionEvent;
import com.norvovel.cavsmart.interfaces.OnnShowListener;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.ui.common.SelectAllPersionActivity;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.TimeFormat;
import com.norvovel.cavsmart.view.CalendarAndTimeDialog;
import com.norvovel.cavsmart.view.CustomSelectDialog;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StartTestActivity extends BaseActivity {

    @BindView(R.id.et_starttest_name)
    EditText etStarttestName;
    @BindView(R.id.tv_starttest_people)
    TextView tvStarttestPeople;
    @BindView(R.id.tv_starttest_peopleadd)
    TextView tvStarttestPeopleadd;
    @BindView(R.id.tv_starttest_length)
    TextView tvStarttestLength;
    @BindView(R.id.tv_starttest_lengthadd)
    TextView tvStarttestLengthadd;
    @BindView(R.id.tv_starttest_startime)
    TextView tvStarttestStartime;
    @BindView(R.id.tv_starttest_startimeadd)
    TextView tvStarttestStartimeadd;
    @BindView(R.id.tv_starttest_selectti)
    TextView tvStarttestSelectti;
    @BindView(R.id.tv_starttest_selecttiadd)
    TextView tvStarttestSelecttiadd;
    @BindView(R.id.tv_starttest_type_select)
    TextView tvStarttestTypeSelect;
    @BindView(R.id.tv_starttest_type_input)
    TextView tvStarttestTypeInput;
    @BindView(R.id.tv_starttest_go)
    TextView tvStarttestGo;

    /**
     * Comma-joined ids and names of the current selections. Each one is rebuilt from scratch when
     * a new selection arrives, so a later choice replaces an earlier one. addExam treats an empty
     * buffer as "nothing chosen".
     */
    protected StringBuffer persionIds = new StringBuffer();
    protected StringBuffer persionNames = new StringBuffer();
    protected StringBuffer questionIds = new StringBuffer();
    /**
     * Both dialogs are created on first use and then reused, so reopening one keeps the last
     * choice.
     */
    CalendarAndTimeDialog calendarAndTimeDialog;
    CustomSelectDialog selectLength;
    List<Minuts> sMinutsList;
    /**
     * true means the "select" type, sent as examType "2"; false sends "1". It starts as true.
     */
    boolean isSelectType = true;
    /**
     * The current question selection. It is serialized to JSON and passed to the question bank
     * each time that screen is opened.
     */
    List<QuestionListBean.DataBean> seListBean = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, StartTestActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithTitle("发起考试", R.layout.a_starttest);
        ButterKnife.bind(this);
        // Every duration option is a two-digit number of minutes, and addExam relies on this when
        // it reads the duration back from its label.
        sMinutsList = new ArrayList<>();
        sMinutsList.add(new Minuts(10));
        sMinutsList.add(new Minuts(20));
        sMinutsList.add(new Minuts(30));
        sMinutsList.add(new Minuts(40));
        sMinutsList.add(new Minuts(50));
        sMinutsList.add(new Minuts(60));
        // Prefills the name from today's date and caps the field at 20 characters.
        etStarttestName.setText(MessageFormat.format("{0}综合题", TimeFormat.getDate()));
        setEditTextLengthLimit(etStarttestName, 20);
    }

    @OnClick({R.id.tv_starttest_people, R.id.tv_starttest_peopleadd, R.id.tv_starttest_length,
            R.id.tv_starttest_lengthadd, R.id.tv_starttest_startime, R.id.tv_starttest_startimeadd,
            R.id.tv_starttest_selectti, R.id.tv_starttest_selecttiadd,R.id.tv_starttest_type_select,
            R.id.tv_starttest_type_input,R.id.tv_starttest_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_starttest_people:
            case R.id.tv_starttest_peopleadd:
                // The type 3203 passed here is the same value getNoticeMan filters on. The current
                // ids go along with it.
                SelectAllPersionActivity.launch(getContext(), 3203L, persionIds.toString(), 200);
                break;
            case R.id.tv_starttest_length:
            case R.id.tv_starttest_lengthadd:
                // The first time the dialog opens it preselects the third option, 30 minutes.
                // After that the dialog keeps whatever was last picked.
                if (selectLength == null) {
                    selectLength = new CustomSelectDialog<>(getContext(), false, "请选择时长",
                            sMinutsList, minuts -> {
                        // Shows the chosen value and blanks the companion hint view. The same
                        // pattern repeats for every field.
                        tvStarttestLength.setText(minuts.getmStr());
                        tvStarttestLengthadd.setText("");
                    });
                    selectLength.setSelected(sMinutsList.get(2));
                }
                selectLength.show();
                break;
            case R.id.tv_starttest_startime:
            case R.id.tv_starttest_startimeadd:
                if (calendarAndTimeDialog == null) {
                    // The picker opens at the current time, and the text it returns is later sent
                    // unchanged as examDateString.
                    calendarAndTimeDialog = new CalendarAndTimeDialog(getContext(), TimeFormat.getNowCalendar(), time -> {
                        tvStarttestStartime.setText(time);
                        tvStarttestStartimeadd.setText("");
                    });
                }
                calendarAndTimeDialog.show();
                break;
            case R.id.tv_starttest_selectti:
            case R.id.tv_starttest_selecttiadd:
                QuestionBankActivity.start(getContext(), new Gson().toJson(seListBean), 3203);
                break;
            case R.id.tv_starttest_type_select:
                // The two type views act as a radio pair: the flag and both icons are always
                // updated together.
                isSelectType = true;
                setDrawable(tvStarttestTypeInput, false);
                setDrawable(tvStarttestTypeSelect, true);
                break;
            case R.id.tv_starttest_type_input:
                isSelectType = false;
                setDrawable(tvStarttestTypeInput, true);
                setDrawable(tvStarttestTypeSelect, false);
                break;
            case R.id.tv_starttest_go:
                addExam();
                break;
        }
    }

    /**
     * The checks run in order, and the first one that fails shows its toast and stops. No request
     * is sent until the name, start time, participants and questions are all present. Duration is
     * optional.
     */
    private void addExam() {
        if (TextUtils.isEmpty(etStarttestName.getText().toString())) {
            IToast.show("考试名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(tvStarttestStartime.getText().toString())) {
            IToast.show("请选择考试开始时间");
            return;
        }

        if (TextUtils.isEmpty(persionIds.toString())) {
            IToast.show("请选择参考人员");
            return;
        }
        if (TextUtils.isEmpty(questionIds.toString())) {
            IToast.show("请选择试题");
            return;
        }
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("examName",etStarttestName.getText().toString());
        // The number is taken from the first two characters of the label, so "30分钟" becomes "30".
        // An unset duration is sent as an empty string.
        map.put("examDateLength",   tvStarttestLength.getText().length() == 0?"":tvStarttestLength.getText().toString().substring(0, 2)); //考试时长
        map.put("examDateString",tvStarttestStartime.getText().toString()); //考试开始时间
        map.put("examType",isSelectType?"2":"1");//考试类型
        map.put("examTestIds",questionIds.toString()); //试卷/试题ID
        map.put("examPids",persionIds.toString());//参考人员ID
        // On success the screen shows a toast and closes. The failure callback takes no action.
        WorkSubscribe.addExam(map,new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                IToast.show("发起考试成功");
                StartTestActivity.this.finish();

            }

            @Override
            public void onFault(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Delivered on the main thread and always queued, so the view updates below run on the UI
     * thread. Events from other pickers carry a different type and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void getNoticeMan(SelectPersionEvent event) {
        if (event.getType() != 3203L) {
            return;
        }
        // Rebuilds both buffers in list order with comma separators. For example, persons with ids
        // 5 and 9 give "5,9".
        persionIds = new StringBuffer();
        persionNames = new StringBuffer();
        List<NewPersionBean.PersonListBean.PerListBean> selectP = event.getSelectP();
        if (selectP != null && selectP.size() > 0) {
            for (int i = 0; i < selectP.size(); i++) {
                if (i != 0) {
                    persionIds.append(",");
                    persionNames.append(",");
                }
                persionIds.append(selectP.get(i).getPerson_id());
                persionNames.append(selectP.get(i).getPerson_name());
            }
            tvStarttestPeople.setText(persionNames.toString());
            tvStarttestPeopleadd.setText("");
        } else {
            // An empty selection leaves persionIds empty, so addExam will refuse to submit until
            // people are chosen again.
            tvStarttestPeople.setText("");
            tvStarttestPeopleadd.setText("请选择参考人员");
        }

    }

    /**
     * One duration option. The dialog displays it through show(), which returns the label, for
     * example "10分钟" for 10.
     */
    static class Minuts implements OnnShowListener {
        String mStr;
        int m;

        public Minuts(int m) {
            this.mStr = m + "分钟";
            this.m = m;
        }

        public String getmStr() {
            return mStr;
        }

        public void setmStr(String mStr) {
            this.mStr = mStr;
        }

        public int getM() {
            return m;
        }

        public void setM(int m) {
            this.m = m;
        }

        @Override
        public String show() {
            return mStr;
        }
    }

    /**
     * Marks a type option as checked or unchecked by changing its left icon and its text color.
     */
    private void setDrawable(TextView textView, boolean checked) {
        Drawable drawableLeft = getResources().getDrawable(checked ? R.mipmap.xzbq : R.mipmap.wxzbq);
        // setCompoundDrawables draws using the drawable's own bounds, so they must be set here
        // first or the icon does not render.
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        textView.setCompoundDrawables(drawableLeft,
                null, null, null);
        setTextColor(textView, checked ? R.color.theme_color : R.color.black2);
    }

    /**
     * Only a result with request code 3203, result code 200 and non-null data is applied. Any
     * other result leaves the current selection untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 3203 && resultCode == 200 && data != null) {
            String json = data.getStringExtra("json");
            seListBean.clear();
            // The TypeToken keeps the generic element type, which type erasure would otherwise
            // lose, so Gson builds DataBean objects. The whole list is replaced, not merged.
            seListBean.addAll(new Gson().fromJson(json, new TypeToken<List<QuestionListBean.DataBean>>() {
            }.getType()));
            // For example, three questions with test ids 4, 7 and 8 give "4,7,8" and the label
            // "已选3道题".
            questionIds = new StringBuffer();
            for (int i = 0; i < seListBean.size(); i++) {
                if (i != 0) {
                    questionIds.append(",");
                }
                questionIds.append(seListBean.get(i).getTest_id());
            }
            tvStarttestSelectti.setText(MessageFormat.format("已选{0}道题", seListBean.size()));
            tvStarttestSelecttiadd.setText("");
        }

    }
}
