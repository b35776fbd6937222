/*
 * Shows the picks passed in as JSON and lets the user untick or retick each one. Save returns only
 * the still-ticked questions as JSON with result code 200. QuestionBankActivity reads that result
 * under request code 2045.
 */
package com.norvovel.cavsmart.ui.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.QuestionListBean;
import com.norvovel.cavsmart.view.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class QuestionSeActivity extends BaseActivity {

    @BindView(R.id.recycler_questionse)
    RecyclerView recycler;
    @BindView(R.id.tv_questionse_save)
    TextView tvQuestionseSave;
    /**
     * Parsed from the "json" extra; it stays null if the extra is missing.
     */
    List<QuestionListBean.DataBean> questionListBean;
    QuestionAnserAdapter adapter;

    public static void start(Activity activity,String json, int requestCode) {
        Intent intent = new Intent(activity, QuestionSeActivity.class);
        intent.putExtra("json", json);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        String json = getIntent().getStringExtra("json");
        // Parsed before the layout is set so that onCreate can stop early when no list comes back.
        questionListBean = new Gson().fromJson(json, new TypeToken<List<QuestionListBean.DataBean>>() {
        }.getType());

        setContentWithTitle("已选题", R.layout.a_questionse);
        ButterKnife.bind(this);
        /**
         * 设置布局管理器
         **/
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recycler.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL,
                5, getContext().getResources().getColor(R.color.f7), 0));
        // With no list, the screen stays empty and the save button gets no handler.
        if (questionListBean == null) return;
        // Toggling only flips isSe; nothing is removed until save filters the list.
        adapter = new QuestionAnserAdapter(questionListBean, entity -> {
            if (entity.isSe()) {
                entity.setSe(false);
            } else {
                entity.setSe(true);
            }
        }, true);
        recycler.setAdapter(adapter);


        // Collects the ticked entries in their original order, then returns them on the launching
        // intent with result code 200.
        tvQuestionseSave.setOnClickListener(view -> {
            List<QuestionListBean.DataBean> list = new ArrayList<>();
            for (int i = 0; i < questionListBean.size(); i++) {
                if (questionListBean.get(i).isSe()) {
                    list.add(questionListBean.get(i));
                }
            }
            Intent intent = getIntent();
            intent.putExtra("json", new Gson().toJson(list));
            setResult(200, intent);
            finish();
        });

    }
}
