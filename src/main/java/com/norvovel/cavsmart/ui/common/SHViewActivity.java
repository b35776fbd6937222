/*
 * Round trip of an approver list through a full-screen editor. launch puts the chain into the
 * intent as JSON, onCreate parses it, and the same list object goes to SHManSView, which edits it.
 * The confirm button then posts that object over EventBus. The empty hint follows the chain size,
 * both through the view's change listener and once at start. The view is unregistered in
 * onDestroy.
 */
package com.norvovel.cavsmart.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.SHMan;
import com.norvovel.cavsmart.bean.event.ChangeSHManEvent;
import com.norvovel.cavsmart.view.SHManSView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 审核人   Shows an approver chain (a JSON list of SHMan) full screen and lets the user change it:
 * tapping a person offers to add approvers after / before them or to delete them, exactly as in
 * SHManSView. "确定" posts a ChangeSHManEvent with the edited list and the type the caller passed
 * (for example 2 from the attendance rule screen, which then saves the new approvers); leaving
 * with back changes nothing.
 */
public class SHViewActivity extends BaseActivity {
    /**
     * Tag of this screen's own SHManSView. It differs from the callers' types, so the person
     * picker's answer only reaches the chain shown here.
     */
    private static final int EDIT_TYPE = 0x5348;

    SHManSView shManSView;
    TextView tvEmpty;
    /**
     * The parsed chain. The same instance is given to SHManSView and posted on confirm, so the
     * edits reach the event without being copied back.
     */
    List<SHMan> shManList;
    int type;

    /**
     * @param json JSON array of SHMan
     * @param type echoed back in ChangeSHManEvent.getTyoe()
     */
    public static void launch(Context context, String json, int type) {
        Intent intent = new Intent(context, SHViewActivity.class);
        intent.putExtra("json", json);
        intent.putExtra("type", type);
        // A context that is not an Activity can only start an activity with
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the caller passed no type.
        type = getIntent().getIntExtra("type", 0);
        String json = getIntent().getStringExtra("json");
        // Malformed JSON throws a Gson runtime exception, and null or empty JSON makes fromJson
        // return null. In every one of these cases the screen opens with an empty chain.
        try {
            shManList = new Gson().fromJson(json, new TypeToken<ArrayList<SHMan>>() {
            }.getType());
        } catch (RuntimeException e) {
            shManList = null;
        }
        if (shManList == null) shManList = new ArrayList<>();

        setContentWithTitle("审核人", R.layout.a_shview);
        shManSView = findViewById(R.id.shv_shview);
        tvEmpty = findViewById(R.id.tv_shview_add);
        shManSView.setChangeListener(size -> tvEmpty.setVisibility(size == 0 ? View.VISIBLE : View.GONE));
        // With an empty chain the first pick starts it (the applicant is put in front).
        tvEmpty.setOnClickListener(v -> shManSView.setEmptyStartIntent());
        // EDIT_TYPE is passed here and not the caller's type; the caller's type is only echoed in
        // the event.
        shManSView.setData(shManList, EDIT_TYPE);
        // With an empty chain the hint is visible from the start, and tapping it begins the chain.
        tvEmpty.setVisibility(shManList.size() == 0 ? View.VISIBLE : View.GONE);

        setRightTitle("确定", R.color.theme_color, v -> {
            // SHManSView edits the list it was given in place.
            EventBus.getDefault().post(new ChangeSHManEvent(shManList, type));
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        // Null when onCreate ended before the view was looked up.
        if (shManSView != null) {
            shManSView.unRegister();
        }
        super.onDestroy();
    }
}
