/*
 * Shows a single picture under the given title, falling back to "查看图片" when no title is passed.
 * When canDelete is set, the title bar gets a red "删除" action that asks for confirmation first.
 * After confirming, it posts a DeletePicEvent on the default EventBus and closes. The event
 * carries no path, so the receiver has to know which picture was shown.
 */
package com.norvovel.cavsmart.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.app.BaseActivity;
import com.norvovel.cavsmart.bean.event.DeletePicEvent;
import com.norvovel.cavsmart.utils.Glider;
import com.norvovel.cavsmart.view.MyAlertDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 查看单张图片   Shows one picture (a local file path or a network address) under the given
 * title. With canDelete the title bar offers "删除": after confirming, a DeletePicEvent is posted
 * (the punch screen drops its photo on it) and the screen closes.
 */
public class PhotoShowActivity extends BaseActivity {

    ImageView ivPhoto;

    public static void launch(Context context, String title, String path, boolean canDelete) {
        Intent intent = new Intent(context, PhotoShowActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("path", path);
        intent.putExtra("canDelete", canDelete);
        // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start this screen.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        setContentWithTitle(title == null ? "查看图片" : title, R.layout.a_photoshow);
        ivPhoto = findViewById(R.id.iv_photoshow);
        Glider.loadInside(getContext(), ivPhoto, getIntent().getStringExtra("path"));

        // Without the flag, the screen is view-only and no delete action is added.
        if (getIntent().getBooleanExtra("canDelete", false)) {
            setRightTitle("删除", R.color.red, v -> new MyAlertDialog.Builder(getContext())
                    .setTitle("确定要删除这张照片吗？")
                    .setSureClick(v1 -> {
                        // The event is posted before finish, so the opening screen has it by the
                        // time it is visible again.
                        EventBus.getDefault().post(new DeletePicEvent());
                        finish();
                    }).create().show());
        }
    }
}
