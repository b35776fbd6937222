/*
 * Runs a timed exam sitting. It loads the sitting by id and lists its questions. It saves each
 * answer to the server as soon as it is picked or typed. It submits the sitting when the user taps
 * submit or when the countdown reaches zero. Answers live in the shared examListBean items, which
 * the adapter reads to draw rows and writes when the user answers, so a redraw always shows the
 * latest local choice. The exam type picks one row kind for the whole list: "2" gives
 * multiple-choice rows, and anything else gives free-text rows edited in a bottom dialog.
 */
package com.norvovel.cavsmart.ui.test;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.BaseResponse;
import com.norvovel.cavsmart.bean.TakeExamBean;
import com.norvovel.cavsmart.net.OnCallbackListener;
import com.norvovel.cavsmart.net.Subscribe.BSubscribe;
import com.norvovel.cavsmart.net.Subscribe.WorkSubscribe;
import com.norvovel.cavsmart.utils.ILog;
import com.norvovel.cavsmart.utils.IToast;
import com.norvovel.cavsmart.utils.SpManager;
import com.norvovel.cavsmart.utils.TimeFormat;
import com.norvovel.cavsmart.view.RecycleViewDivider;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExamStartActivity extends BaseActivity {


    @BindView(R.id.tv_examjoin_time)
    TextView tvExamjoinTime;
    @BindView(R.id.recycler_examjoin)
    RecyclerView recycler;

    private TakeExamAdapter adapter;

    /**
     * This list is shared with the adapter by reference. getExamData clears and refills it in
     * place, so an existing adapter sees the new items without being replaced.
     */
    private List<TakeExamBean.ExamTestListBean> examListBean = new ArrayList<>();
    /**
     * Id of this exam sitting, read from the launch intent and sent with the load and submit
     * requests.
     */
    String personExamId;
    @BindView(R.id.tv_examjoin_title)
    TextView tvExamjoinTitle;
    @BindView(R.id.ll_examjoin)
    LinearLayout llBottom;

    @BindView(R.id.tv_examjoin_submit)
    TextView tvExamjoinSubmit;

    /**
     * Launch helper. The id travels under the key personExamId, which onCreate reads back.
     */
    public static void start(Context context, String personExamId) {
        Intent intent = new Intent(context, ExamStartActivity.class);
        intent.putExtra("personExamId", personExamId);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_exam_join);
        ButterKnife.bind(this);

        // If the activity was started without the extra, this is null, and null goes into the
        // request maps.
        personExamId = getIntent().getStringExtra("personExamId");

        recycler.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, 5.0F, getContext().getResources().getColor(R.color.f7), 0));
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // Views and the layout manager are set up before the request, because its callback writes
        // into them.
        getExamData();
    }

    /**
     * Created only for exams that have a length. onDestroy cancels it, so onFinish cannot submit
     * after the screen is gone.
     */
    private CountDownTimer timer;


    /**
     * On success, fills the title, starts the countdown, loads the questions and shows the bottom
     * bar. On failure nothing on screen is updated.
     */
    private void getExamData() {
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("personExamId", personExamId);

        WorkSubscribe.startExam(map, new OnCallbackListener<TakeExamBean>() {
            @Override
            public void onSuccess(TakeExamBean data) {

                tvExamjoinTitle.setText(data.getPersonExamDetail().getExamName());


                // A length of zero or less means no time limit: no timer is created, and
                // submission happens only through the submit button.
                if (data.getPersonExamDetail().getExamDateLength() > 0) {

                    long left = System.currentTimeMillis();

                    // The deadline is the answer start time plus the length in minutes, so the
                    // start time must be in epoch milliseconds like System.currentTimeMillis.
                    // Example: start 1,000,000 and length 30 gives 1,000,000 + 1,800,000 =
                    // 2,800,000. At a current time of 1,600,000, the timer runs for 1,200,000 ms,
                    // which is 20 minutes. Because the deadline is counted from the start time,
                    // reopening the screen does not reset the clock.
                    long after = data.getPersonExamDetail().getAnswerStartTime() + 60 * 1000 * data.getPersonExamDetail().getExamDateLength();
                    long time = after - left;
                    timer = new CountDownTimer(time, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Every second, shows the remaining milliseconds formatted by
                            // TimeFormat.getTime after the label.
                            tvExamjoinTime.setText(MessageFormat.format("剩余 {0}", TimeFormat.getTime(millisUntilFinished)));
                        }

                        @Override
                        public void onFinish() {

                            // When time is up, the same request as the submit button is sent. It
                            // carries only personExamId, so each answer must already have been
                            // saved through uploadAnswer.
                            submitExam();
                        }
                    };
                    timer.start();
                }

                // clear and addAll keep the same list object that an existing adapter holds.
                examListBean.clear();
                examListBean.addAll(data.getExamTestList());

                // Only the first successful load creates the adapter, which fixes its exam type.
                // Later loads reuse that adapter with the refilled list.
                if (adapter == null) {
                    adapter = new TakeExamAdapter(examListBean, data.getPersonExamDetail().getExamType());
                    recycler.setAdapter(adapter);
                }

                // The bottom bar with the submit button is made visible only after the data has
                // loaded.
                llBottom.setVisibility(View.VISIBLE);

            }

            @Override
            public void onFault(int errorCode, String errorMsg) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a running countdown, so onFinish cannot submit after the activity is destroyed.
        if (timer != null) timer.cancel();
    }

    /**
     * 提交考试
     */
    private void submitExam() {
        // On success, shows a toast, opens the result screen with the head and name values stored
        // in SpManager, and closes this screen. On failure, shows the server message and stays
        // open, so the user can try again with the button.
        HashMap<String, String> map = BSubscribe.getMap();
        map.put("personExamId", personExamId);

        WorkSubscribe.submitExam(map, new OnCallbackListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                IToast.show("考试完毕！");

                ExamMyResultActivity.start(getContext(), personExamId, SpManager.getHead(), SpManager.getName());
                finish();
            }

            @Override
            public void onFault(int errorCode, String errorMsg) {
                IToast.show(errorMsg);
            }
        });
    }

    /**
     * Adapter over the activity's shared question list. Every row uses the one view type picked
     * from examType. The adapter also owns the answer dialog and the upload of each answer.
     */
    class TakeExamAdapter extends RecyclerView.Adapter {
        public static final int EXAM_TYPE_SELECT = 0;   //客观题  选择
        public static final int EXAM_TYPE_INPUT = 1;    //主观题  输入


        List<TakeExamBean.ExamTestListBean> examListBean;
        String examType;//=2  客观题
        /**
         * Created on first use and reused for every free-text question. showPopup replaces its
         * listeners on each call.
         */
        Dialog popupDialog;

        public TakeExamAdapter(List<TakeExamBean.ExamTestListBean> examListBean, String examType) {
            this.examListBean = examListBean;
            this.examType = examType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated with a null parent, so the layout params on the item layout's root
            // are not applied.
            if (viewType == EXAM_TYPE_INPUT) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_takeexam_input, null);
                return new InputExamHolder(v);
            } else {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_takeexam_select, null);
                return new SelectExamHolder(v);
            }

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // instanceof picks the holder kind, so each row is filled by the holder it was created
            // with.
            if (holder instanceof InputExamHolder) {
                ((InputExamHolder) holder).setData(examListBean.get(position), position);
            } else if (holder instanceof SelectExamHolder) {
                ((SelectExamHolder) holder).setData(examListBean.get(position), position);
            }
        }

        class InputExamHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_item_takeexam_title)
            TextView tvItemTakeexamTitle;
            @BindView(R.id.tv_item_takeexam_position)
            TextView tvItemTakeexamPostion;

            @BindView(R.id.tv_item_takeexam)
            TextView tvItemTakeexam;

            public InputExamHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }


            /**
             * Shows the row number, the question and the saved answer, and opens the edit dialog
             * when the row is tapped. The title is read from the adapter list at position; from
             * onBindViewHolder that is the same item as bean.
             */
            public void setData(final TakeExamBean.ExamTestListBean bean, final int position) {
                // Position is zero-based, so the first row reads "1.".
                tvItemTakeexamPostion.setText(MessageFormat.format("{0}.", position + 1));
                tvItemTakeexamTitle.setText(examListBean.get(position).getExamTestName());
                tvItemTakeexam.setText(bean.getExamTestPersonAnswer());

                // The listener captures this bean and position. Rebinding replaces it, so a
                // recycled row always edits its current item.
                itemView.setOnClickListener(v -> {
                    ILog.d(bean.getExamTestName());
                    showPopup(tvItemTakeexam, bean, position);
                });
            }
        }

        /**
         * Builds the dialog once, then fills it for the tapped question on every call. Closing the
         * dialog in any way writes the edited text into bean, but only the sure button updates the
         * row text and uploads the answer.
         */
        private void showPopup(TextView tvItemTakeexam, TakeExamBean.ExamTestListBean bean, int postion) {
            // The first call sets up a dialog that sits at the bottom, spans the full width, has a
            // white background, and closes on back or on a tap outside.
            if (popupDialog == null) {
                ILog.d("p==nuill");
                View v = View.inflate(ExamStartActivity.this.getContext(), R.layout.view_takeexam_input, null);
                popupDialog = new Dialog(ExamStartActivity.this.getContext());
                popupDialog.setContentView(v);
                popupDialog.setCancelable(true);
                popupDialog.setCanceledOnTouchOutside(true);


                Window window = popupDialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.getDecorView().setPadding(0, 0, 0, 0);

                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(layoutParams);
                window.getDecorView().setBackgroundColor(Color.WHITE);

            }
            TextView tvTitle = popupDialog.findViewById(R.id.tv_item_takeexam_title);
            // Example: postion 2 with question name Q gives "3.Q".
            tvTitle.setText(MessageFormat.format("{0}.{1}", postion + 1, bean.getExamTestName()));

            EditText x = popupDialog.findViewById(R.id.et_item_takeexam);
            // Applies BaseActivity's length limit of 50 to the field, then puts the saved answer
            // back into it.
            BaseActivity.setEditTextLengthLimit(x, 50);
            x.setText(bean.getExamTestPersonAnswer());

            // Replaced on every call, so it writes to the bean of the question now shown, not the
            // first one opened. Typed text is kept locally even when the dialog is closed without
            // confirming.
            popupDialog.setOnDismissListener(dialogInterface -> {
                bean.setExamTestPersonAnswer(x.getText().toString());
            });
            popupDialog.setOnShowListener(dialogInterface -> {
                // Waits 10 ms after the dialog shows, then focuses the field, puts the cursor
                // after the existing text, and asks for the keyboard. imm may be null, so it is
                // checked first.
                x.postDelayed(() -> {
                    x.requestFocus();
                    x.setSelection(x.getText().length());
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(x, 0);
                    }
                }, 10);
            });

            TextView tvSure = popupDialog.findViewById(R.id.tv_item_takeexam_sure);
            // Also replaced on every call. Updates the row's text view and uploads the answer with
            // the question's right answer and id. It then dismisses, and the dismiss listener
            // stores the text in bean.
            tvSure.setOnClickListener(view -> {
                tvItemTakeexam.setText(x.getText().toString());

                uploadAnswer(x.getText().toString(), bean.getExamTestRightAnswer(), bean.getPersonExamTestId());

                popupDialog.dismiss();
            });

            popupDialog.show();
        }

        /**
         * Saves one answer for one question by its personExamTestId. Success is silent and failure
         * only shows a toast, so the local answer stays as entered either way.
         */
        private void uploadAnswer(String answer, String rightAnswer, String examTestId) {
            HashMap<String, String> map = BSubscribe.getMap();
            map.put("personExamTestId", examTestId);
            map.put("examTestPersonAnswer", answer);
            map.put("examTestRightAnswer", rightAnswer);

            WorkSubscribe.saveExamAnswer(map, new OnCallbackListener<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse data) {
                }

                @Override
                public void onFault(int errorCode, String errorMsg) {
                    IToast.show(errorMsg);
                }
            });
        }


        class SelectExamHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_item_takeexam_title)
            TextView tvItemTakeexamTitle;
            @BindView(R.id.tv_takeexam_a)
            TextView tvTakeexamA;
            @BindView(R.id.tv_takeexam_b)
            TextView tvTakeexamB;
            @BindView(R.id.tv_takeexam_c)
            TextView tvTakeexamC;
            @BindView(R.id.tv_takeexam_d)
            TextView tvTakeexamD;
            @BindView(R.id.tv_item_takeexam_position)
            TextView tvItemTakeexamPosition;

            public SelectExamHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            private void setChecked(TextView textView, boolean isChecked) {
                // A chosen option gets the green framed background and the theme text color; the
                // others get the white background and black2 text.
                textView.setBackgroundResource(isChecked ? R.drawable.cornerlittle_str_green : R.drawable.cornerlittle_bg_white);
                textView.setTextColor(itemView.getContext().getResources().getColor(isChecked ? R.color.theme_color : R.color.black2));
            }

            /**
             * Redraws from bean alone. All four options are reset first, so a recycled row keeps
             * no highlight from its previous item. Then the option whose text equals the saved
             * answer is marked.
             */
            public void setData(final TakeExamBean.ExamTestListBean bean, int position) {
                tvItemTakeexamPosition.setText(MessageFormat.format("{0}.", position + 1));
                tvItemTakeexamTitle.setText(bean.getExamTestName());
                tvTakeexamA.setText(bean.getExamTestOption1());
                tvTakeexamB.setText(bean.getExamTestOption2());
                tvTakeexamC.setText(bean.getExamTestOption3());
                tvTakeexamD.setText(bean.getExamTestOption4());

                setChecked(tvTakeexamA, false);
                setChecked(tvTakeexamB, false);
                setChecked(tvTakeexamC, false);
                setChecked(tvTakeexamD, false);

                // Matching is by option text, so if two options have the same text, only the
                // earlier one is marked. The saved answer must not be null here, because equals is
                // called on it.
                if (bean.getExamTestPersonAnswer().equals(bean.getExamTestOption1())) {
                    setChecked(tvTakeexamA, true);
                } else if (bean.getExamTestPersonAnswer().equals(bean.getExamTestOption2())) {
                    setChecked(tvTakeexamB, true);
                } else if (bean.getExamTestPersonAnswer().equals(bean.getExamTestOption3())) {
                    setChecked(tvTakeexamC, true);
                } else if (bean.getExamTestPersonAnswer().equals(bean.getExamTestOption4())) {
                    setChecked(tvTakeexamD, true);
                }

                // A tap stores the option text as the answer, uploads it, then redraws the whole
                // list so the highlight moves to the new choice.
                tvTakeexamA.setOnClickListener(v -> {
                    bean.setExamTestPersonAnswer(bean.getExamTestOption1());
                    uploadAnswer(bean.getExamTestOption1(), bean.getExamTestRightAnswer(), bean.getPersonExamTestId());

                    notifyDataSetChanged();
                });

                tvTakeexamB.setOnClickListener(v -> {
                    bean.setExamTestPersonAnswer(bean.getExamTestOption2());
                    uploadAnswer(bean.getExamTestOption2(), bean.getExamTestRightAnswer(), bean.getPersonExamTestId());

                    notifyDataSetChanged();
                });

                tvTakeexamC.setOnClickListener(v -> {
                    bean.setExamTestPersonAnswer(bean.getExamTestOption3());
                    uploadAnswer(bean.getExamTestOption3(), bean.getExamTestRightAnswer(), bean.getPersonExamTestId());

                    notifyDataSetChanged();
                });

                tvTakeexamD.setOnClickListener(v -> {
                    bean.setExamTestPersonAnswer(bean.getExamTestOption4());
                    uploadAnswer(bean.getExamTestOption4(), bean.getExamTestRightAnswer(), bean.getPersonExamTestId());

                    notifyDataSetChanged();
                });
            }
        }

        @Override
        public int getItemViewType(int position) {
            // examType must not be null. Any value other than "2" gives free-text rows for every
            // question.
            if (examType.equals("2")) {
                return EXAM_TYPE_SELECT;
            } else {
                return EXAM_TYPE_INPUT;
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return examListBean == null ? 0 : examListBean.size();
        }
    }

    /**
     * Tapping the title leaves without submitting; onDestroy then cancels the countdown. Tapping
     * submit sends the sitting at once.
     */
    @OnClick({R.id.tv_examjoin_title, R.id.tv_examjoin_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_examjoin_title:
                finish();
                break;
            case R.id.tv_examjoin_submit:
                submitExam();
                break;
        }
    }


}
