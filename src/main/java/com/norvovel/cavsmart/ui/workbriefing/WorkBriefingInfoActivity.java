/*
 * Shows a work report for one year or one year-month, in either a company or a personal view, and
 * is opened through start() with both choices as intent extras. onCreate reads the extras and
 * calls judgeState, which picks the visible header, check buttons, rank labels and punch block,
 * and sets up the scroll-driven title fade. It then calls getData, which sends one request with
 * the same two values. On success the callback writes every count and rank into the text views and
 * fills the paired title and detail lists. onViewClicked later hands those lists to
 * WorkBriefingDialog.
 */
package com.norvovel.cavsmart.ui.workbriefing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.WorkbfInfoBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.utils.StrFormat;
import com.norvovel.cavsmart.view.WorkBriefingDialog;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WorkBriefingInfoActivity extends BaseActivity {
    @BindView(R.id.iv_workbf_year_back)
    ImageView ivWorkbfYearBack;
    @BindView(R.id.iv_workbf_month_back)
    ImageView ivWorkbfMonthBack;
    @BindView(R.id.tv_workbf_title)
    TextView tvTitles;
    @BindView(R.id.rl_workbf_month)
    RelativeLayout rlWorkbfMonth;
    @BindView(R.id.rl_workbf_year)
    RelativeLayout rlWorkbfYear;

    @BindView(R.id.scroll_workbf)
    ScrollView scrollWorkbf;
    /**
     * Both are read from the intent in onCreate and must be non-null before judgeState runs, since
     * it calls equals and length on them. The exact value "company" selects the company layout and
     * any other value selects the personal one. selYearOrYearMonth is either four characters,
     * meaning a year, or a value containing "-" with the year before it and the month after it.
     */
    String personalOrCompany, selYearOrYearMonth;
    @BindView(R.id.tv_workbf_year_m)
    TextView tvWorkbfYearM;
    @BindView(R.id.tv_workbf_month_m)
    TextView tvWorkbfMonthM;
    @BindView(R.id.tv_workbf_month_y)
    TextView tvWorkbfMonthY;
    @BindView(R.id.tv_workbf_customer_check)
    TextView tvWorkbfCustomerCheck;
    @BindView(R.id.v_workbf_customer)
    View vWorkbfCustomer;
    @BindView(R.id.tv_workbf_customer_addnum)
    TextView tvWorkbfCustomerAddnum;
    @BindView(R.id.tv_workbf_customer_donenum)
    TextView tvWorkbfCustomerDonenum;
    @BindView(R.id.tv_workbf_customer_savenum)
    TextView tvWorkbfCustomerSavenum;
    @BindView(R.id.tv_workbf_customer_addcustomer_pank)
    TextView tvWorkbfCustomerAddcustomerPank;
    @BindView(R.id.tv_workbf_customer_donenum_pank)
    TextView tvWorkbfCustomerDonenumPank;
    @BindView(R.id.tv_workbf_customer_savenum_pank)
    TextView tvWorkbfCustomerSavenumPank;
    /**
     * customerTitles and customerBeans are parallel: the title at index i labels the detail list
     * at index i. Both stay empty until the request succeeds, so a dialog opened earlier receives
     * empty lists.
     */
    List<String> customerTitles = new ArrayList<>();
    List<List<WorkbfInfoBean.DetailListBean>> customerBeans = new ArrayList<>();
    @BindView(R.id.tv_workbf_flow_check)
    TextView tvWorkbfFlowCheck;
    @BindView(R.id.v_workbf_flow)
    View vWorkbfFlow;
    @BindView(R.id.tv_workbf_flow_startnum)
    TextView tvWorkbfFlowStartnum;
    @BindView(R.id.tv_workbf_flow_partnum)
    TextView tvWorkbfFlowPartnum;
    @BindView(R.id.tv_workbf_flow_startnum_pank)
    TextView tvWorkbfFlowStartnumPank;
    @BindView(R.id.tv_workbf_flow_partnum_pank)
    TextView tvWorkbfFlowPartnumPank;
    /**
     * Parallel to flowBeans by index and filled only in onSuccess, like the customer pair.
     */
    List<String> flowTitles = new ArrayList<>();
    List<List<WorkbfInfoBean.DetailListBean>> flowBeans = new ArrayList<>();
    @BindView(R.id.tv_workbf_log_check)
    TextView tvWorkbfLogCheck;
    @BindView(R.id.v_workbf_log)
    View vWorkbfLog;
    @BindView(R.id.tv_workbf_log_submitnum)
    TextView tvWorkbfLogSubmitnum;
    @BindView(R.id.tv_workbf_log_textnum)
    TextView tvWorkbfLogTextnum;
    @BindView(R.id.tv_workbf_log_submitnum_pank)
    TextView tvWorkbfLogSubmitnumPank;
    @BindView(R.id.tv_workbf_log_textnum_pank)
    TextView tvWorkbfLogTextnumPank;
    /**
     * Parallel to logBeans by index and filled only in onSuccess.
     */
    List<String> logTitles = new ArrayList<>();
    List<List<WorkbfInfoBean.DetailListBean>> logBeans = new ArrayList<>();
    @BindView(R.id.tv_workbf_know_check)
    TextView tvWorkbfKnowCheck;
    @BindView(R.id.v_workbf_know)
    View vWorkbfKnow;
    @BindView(R.id.tv_workbf_know_studynum)
    TextView tvWorkbfKnowStudynum;
    @BindView(R.id.tv_workbf_know_studylength)
    TextView tvWorkbfKnowStudylength;
    @BindView(R.id.tv_workbf_know_test)
    TextView tvWorkbfKnowTest;
    @BindView(R.id.tv_workbf_know_studynum_pank)
    TextView tvWorkbfKnowStudynumPank;
    @BindView(R.id.tv_workbf_know_studylength_pank)
    TextView tvWorkbfKnowStudylengthPank;
    @BindView(R.id.tv_workbf_know_test_pank)
    TextView tvWorkbfKnowTestPank;
    /**
     * Parallel to knowBeans by index and filled only in onSuccess; it holds three entries, so its
     * dialog gets three sections.
     */
    List<String> knowTitles = new ArrayList<>();
    List<List<WorkbfInfoBean.DetailListBean>> knowBeans = new ArrayList<>();
    @BindView(R.id.ll_workbf_punch_company)
    LinearLayout llWorkbfPunchCompany;
    @BindView(R.id.ll_workbf_punch_persional)
    LinearLayout llWorkbfPunchPersional;
    @BindView(R.id.tv_workbf_punchc_check)
    TextView tvWorkbfPunchcCheck;
    @BindView(R.id.v_workbf_punchc)
    View vWorkbfPunchc;
    @BindView(R.id.v_workbf_punch)
    View vWorkbfPunch;
    @BindView(R.id.tv_workbf_punch_gonum)
    TextView tvWorkbfPunchGonum;//app出勤天数
    @BindView(R.id.tv_workbf_punch_gonum_pank)
    TextView tvWorkbfPunchGonumPank;//app出勤排名
    @BindView(R.id.tv_workbf_queqin)
    TextView tvWorkbfQueqin;//缺勤
    @BindView(R.id.tv_workbf_qingjia)
    TextView tvWorkbfQingjia;//请假
    @BindView(R.id.tv_workbf_zaotui)
    TextView tvWorkbfZaotui;//早退
    @BindView(R.id.tv_workbf_chuqinallnum)
    TextView tvWorkbfChuqinallnum;//公司出勤总数
    @BindView(R.id.tv_workbf_chuqinallnum_pank)
    TextView tvWorkbfChuqinallnumPank;
    @BindView(R.id.tv_workbf_chidao)
    TextView tvWorkbfChidao;//迟到
    @BindView(R.id.tv_workbf_queka)
    TextView tvWorkbfQueka;//缺卡
    @BindView(R.id.tv_workbf_buka)
    TextView tvWorkbfBuka;//补卡
    /**
     * Holds a single title and list pair, the company attendance detail, added in onSuccess.
     */
    List<String> punchTitles = new ArrayList<>();
    List<List<WorkbfInfoBean.DetailListBean>> punchBeans = new ArrayList<>();

    /**
     * Zero means the header has not been measured yet. The scroll listener fills it on its first
     * call, after layout, when the header image has a real height.
     */
    float titleHeight = 0f;//标题栏颜色渐变完成的高度

    /**
     * The extra keys written here must match the keys onCreate reads back. Any other key leaves
     * the fields null, and judgeState then fails.
     */
    public static void start(Context context, String personalOrCompany, String selYearOrYearMonth) {
        Intent starter = new Intent(context, WorkBriefingInfoActivity.class);
        starter.putExtra("personalOrCompany", personalOrCompany);
        starter.putExtra("selYearOrYearMonth", selYearOrYearMonth);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dark status bar color is applied only on API 23 and above; older devices keep the
        // theme's color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)//判断版本不低于android6.0
        {
            getWindow().setStatusBarColor(0xff202020);
        }
        setContentView(R.layout.a_workbf_month);
        // Binding must follow setContentView because the bound views come from that layout.
        // judgeState and getData both write to them right afterwards.
        ButterKnife.bind(this);
        personalOrCompany = getIntent().getStringExtra("personalOrCompany");
        selYearOrYearMonth = getIntent().getStringExtra("selYearOrYearMonth");
        // judgeState runs before getData, so visibility and titles are already set before any
        // response can fill in the numbers.
        judgeState();
        getData();
    }

    void judgeState() {

        // In the company view the per-section check buttons and the company punch block are shown
        // and the personal punch block is hidden. The personal view inverts all of these.
        if (personalOrCompany.equals("company")) {//公司

            tvWorkbfCustomerCheck.setVisibility(View.VISIBLE);
            tvWorkbfFlowCheck.setVisibility(View.VISIBLE);
            tvWorkbfKnowCheck.setVisibility(View.VISIBLE);
            tvWorkbfLogCheck.setVisibility(View.VISIBLE);
            llWorkbfPunchCompany.setVisibility(View.VISIBLE);
            llWorkbfPunchPersional.setVisibility(View.GONE);
        } else {
            tvWorkbfCustomerCheck.setVisibility(View.GONE);
            tvWorkbfFlowCheck.setVisibility(View.GONE);
            tvWorkbfKnowCheck.setVisibility(View.GONE);
            tvWorkbfLogCheck.setVisibility(View.GONE);
            llWorkbfPunchCompany.setVisibility(View.GONE);
            llWorkbfPunchPersional.setVisibility(View.VISIBLE);
        }
        // Rank labels follow the opposite rule to the check buttons: hidden in the company view,
        // shown in the personal view. Every "NO." label is passed here, so the ranks set later in
        // onSuccess appear only in personal mode.
        setViewsVisible(personalOrCompany.equals("company") ? View.GONE : View.VISIBLE, tvWorkbfChuqinallnumPank, tvWorkbfCustomerAddcustomerPank,
                tvWorkbfCustomerDonenumPank, tvWorkbfCustomerSavenumPank, tvWorkbfFlowPartnumPank, tvWorkbfFlowStartnumPank,
                tvWorkbfKnowStudylengthPank, tvWorkbfKnowTestPank, tvWorkbfLogSubmitnumPank, tvWorkbfLogTextnumPank, tvWorkbfPunchGonumPank,
                tvWorkbfKnowStudynumPank);
        // A four-character value is treated as a year and shows the year header. Anything else is
        // split on "-": part 0 is the year and part 1 the month. A value with no "-" has no part 1
        // and throws when the array is indexed.
        if (selYearOrYearMonth.length() == 4) {//年
            rlWorkbfMonth.setVisibility(View.GONE);
            rlWorkbfYear.setVisibility(View.VISIBLE);
            tvWorkbfYearM.setText(selYearOrYearMonth);
            tvTitles.setText(String.format("%s年·工作报告", selYearOrYearMonth));
        } else {
            rlWorkbfMonth.setVisibility(View.VISIBLE);
            rlWorkbfYear.setVisibility(View.GONE);
            tvWorkbfMonthM.setText(selYearOrYearMonth.split("-")[1]);
            tvWorkbfMonthY.setText(MessageFormat.format("{0}年", selYearOrYearMonth.split("-")[0]));
            tvTitles.setText(String.format("%s年%s月·工作报告", selYearOrYearMonth.split("-")[0], selYearOrYearMonth.split("-")[1]));
        }
        // The title bar doubles as a back control: tapping it closes the activity.
        tvTitles.setOnClickListener(v -> finish());
        scrollWorkbf.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The title height is measured once, from whichever header image judgeState made
            // visible, and then cached.
            if (titleHeight == 0) {
                if (selYearOrYearMonth.length() == 4) {
                    // The fade finishes at two thirds of the header image height. For example, an
                    // image 300 px tall gives a titleHeight of 200.
                    titleHeight = ivWorkbfYearBack.getHeight() * 2 / 3f;
                } else {
                    titleHeight = ivWorkbfMonthBack.getHeight() * 2 / 3f;
                }
            }
            int alpha = 255;
            // Below titleHeight, alpha grows linearly with scroll. With titleHeight 200 and
            // scrollY 100, the ratio is 0.5, giving 127.5, which the int cast truncates to 127. At
            // or beyond titleHeight, alpha stays 255.
            if (scrollY < titleHeight) {
                alpha = (int) ((scrollY / titleHeight) * 255);
            }
            // Text and background share one alpha, so the title and its bar fade in together over
            // the header.
            tvTitles.setTextColor(Color.argb(alpha, 248, 212, 174));
            tvTitles.setBackgroundColor(Color.argb(alpha, 31, 31, 31));
        });
    }

    private void getData() {
        // The request starts from the map returned by BSubscribe.getMap and adds the same two
        // values that judgeState used, so the data matches the layout already shown.
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("personalOrCompany", personalOrCompany);//personal 个人\company 公司
        map.put("selYearOrYearMonth", selYearOrYearMonth);
        // The callback is the only place the lists and numbers are filled. onSuccess appends
        // without clearing, and the shown code sends one request per activity.
        WorkSubscribe.workBriefingDetail(map, new OnCallbackListener<WorkbfInfoBean>() {
            @Override
            public void onSuccess(WorkbfInfoBean data) {
                // Each title is appended in the same order as its detail list below, keeping index
                // i of a title list aligned with index i of its bean list.
                customerTitles.add("新增客户总数");
                customerTitles.add("成交客户总数");
                customerTitles.add("维护客户总数");
                customerBeans.add(data.getAddCustomerDetailList());
                customerBeans.add(data.getTransactionCustomerDetailList());
                customerBeans.add(data.getMaintainCustomerDetailList());
                flowTitles.add("发起流程总数");
                flowTitles.add("参与办理流程数");
                flowBeans.add(data.getAddWorkflowDetailList());
                flowBeans.add(data.getHandleWorkflowDetailList());
                logTitles.add("提交日志次数");
                logTitles.add("日志录入总数");
                logBeans.add(data.getSubmissionWorklogDetailList());
                logBeans.add(data.getWorklogTotalWordDetailList());
                knowTitles.add("学习次数");
                knowTitles.add("学习时长（分钟）");
                knowTitles.add("自测成绩总和");
                knowBeans.add(data.getStudyNumberDetailList());
                knowBeans.add(data.getStudyTimeLengthDetailList());
                knowBeans.add(data.getStudyResultsDetailList());
                punchTitles.add("公司出勤总数");
                punchBeans.add(data.getAttendanceDetailList());

                // Counts come back as strings and are set unchanged, so the view shows whatever
                // text the server sent.
                tvWorkbfCustomerAddnum.setText(data.getWorkBriefingDetail().getAddCustomerNumber());
                tvWorkbfCustomerDonenum.setText(data.getWorkBriefingDetail().getTransactionCustomerNumber());
                tvWorkbfCustomerSavenum.setText(data.getWorkBriefingDetail().getMaintainCustomerNumber());
                // The rank label reads "NO." followed by the rank, for example "NO.3". The other
                // rank lines build the same text with String.format.
                tvWorkbfCustomerAddcustomerPank.setText(MessageFormat.format("NO.{0}", data.getWorkBriefingDetail().getAddCustomerRanking()));
                tvWorkbfCustomerDonenumPank.setText(String.format("NO.%s", data.getWorkBriefingDetail().getTransactionCustomerRanking()));
                tvWorkbfCustomerSavenumPank.setText(String.format("NO.%s", data.getWorkBriefingDetail().getMaintainCustomerRanking()));
                tvWorkbfFlowStartnum.setText(data.getWorkBriefingDetail().getAddWorkflowNumber());
                tvWorkbfFlowPartnum.setText(data.getWorkBriefingDetail().getHandleWorkflowNumber());
                tvWorkbfFlowStartnumPank.setText(String.format("NO.%s", data.getWorkBriefingDetail().getAddWorkflowRanking()));
                tvWorkbfFlowPartnumPank.setText(String.format("NO.%s", data.getWorkBriefingDetail().getHandleWorkflowRanking()));
                tvWorkbfLogSubmitnum.setText(data.getWorkBriefingDetail().getSubmissionWorklogNumber());
                tvWorkbfLogTextnum.setText(data.getWorkBriefingDetail().getWorklogTotalWordNumber());
                tvWorkbfLogSubmitnumPank.setText(String.format("NO.%s", data.getWorkBriefingDetail().getSubmissionWorklogRanking()));
                tvWorkbfLogTextnumPank.setText(String.format("NO.%s", data.getWorkBriefingDetail().getWorklogTotalWordRanking()));
                tvWorkbfKnowStudynum.setText(data.getWorkBriefingDetail().getStudyNumberNumber());
                tvWorkbfKnowStudylength.setText(data.getWorkBriefingDetail().getStudyTimeLengthNumber());
                tvWorkbfKnowTest.setText(data.getWorkBriefingDetail().getStudyResultsNumber());
                tvWorkbfKnowStudynumPank.setText(String.format("NO.%s", data.getWorkBriefingDetail().getStudyNumberRanking()));
                tvWorkbfKnowStudylengthPank.setText(String.format("NO.%s", data.getWorkBriefingDetail().getStudyTimeLengthRanking()));
                tvWorkbfKnowTestPank.setText(String.format("NO.%s", data.getWorkBriefingDetail().getStudyResultsRanking()));

                // The prefix "出勤 " is three characters, so the number starts at index 3 and ends
                // at 3 plus its length. For a count of "22", StrFormat.setTextSpan receives the
                // range 3 to 5, which covers just the digits.
                String theattendance = "出勤 " + data.getWorkBriefingDetail().getAttendanceNumber() + " 天";
                tvWorkbfPunchGonum.setText(StrFormat.setTextSpan(theattendance, 3, 3 + (data.getWorkBriefingDetail().getAttendanceNumber()).length()));
                tvWorkbfPunchGonumPank.setText(String.format("NO.%s", data.getWorkBriefingDetail().getAttendanceRanking()));
                // The attendance count and rank are written to both the personal and the company
                // punch views. Only the block judgeState made visible actually shows them.
                tvWorkbfChuqinallnum.setText(data.getWorkBriefingDetail().getAttendanceNumber());
                tvWorkbfChuqinallnumPank.setText(String.format("NO.%s", data.getWorkBriefingDetail().getAttendanceRanking()));
                // The remaining attendance fields are leave, late, early leave, absence, missed
                // punches and re-punches, each set as the raw string from the response.
                tvWorkbfQingjia.setText(data.getWorkBriefingDetail().getRest());
                tvWorkbfChidao.setText(data.getWorkBriefingDetail().getBelate());
                tvWorkbfZaotui.setText(data.getWorkBriefingDetail().getLeavearly());
                tvWorkbfQueqin.setText(data.getWorkBriefingDetail().getAbsenteeism());
                tvWorkbfQueka.setText(data.getWorkBriefingDetail().getLackcard());//缺卡
                tvWorkbfBuka.setText(data.getWorkBriefingDetail().getReissue_card_count());//补卡
            }

            // On failure nothing changes: the views keep their layout text and the section lists
            // stay empty for any dialog opened later.
            @Override
            public void onFault(int code, String errorMsg) {
            }
        });
    }

    /**
     * One handler serves the back icons of both headers and every section's check button,
     * dispatching on the clicked view's id.
     */
    @OnClick({R.id.tv_workbf_customer_check, R.id.tv_workbf_flow_check, R.id.tv_workbf_log_check, R.id.tv_workbf_know_check,
            R.id.tv_workbf_punchc_check, R.id.iv_workbf_year_back, R.id.iv_workbf_month_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only one header is visible at a time, but either back icon closes the activity.
            case R.id.iv_workbf_year_back://年
            case R.id.iv_workbf_month_back://月
                finish();
                break;
            // Each check button opens a dialog with its own section's parallel title and detail
            // lists. Judging by judgeState, these buttons are visible only in the company view.
            case R.id.tv_workbf_customer_check://客户
                new WorkBriefingDialog(getContext(), customerTitles, customerBeans).show();
                break;
            case R.id.tv_workbf_flow_check: //流程
                new WorkBriefingDialog(getContext(), flowTitles, flowBeans).show();
                break;
            case R.id.tv_workbf_know_check://知学
                new WorkBriefingDialog(getContext(), knowTitles, knowBeans).show();
                break;
            case R.id.tv_workbf_log_check://日志
                new WorkBriefingDialog(getContext(), logTitles, logBeans).show();
                break;
            case R.id.tv_workbf_punchc_check://出勤
                new WorkBriefingDialog(getContext(), punchTitles, punchBeans).show();
                break;
            default:
                break;
        }
    }
}
