/*
 * Shows an hour-and-minute picker dialog anchored to the bottom of the screen and reports the
 * chosen pair to the caller when it is confirmed. The constructor stores the starting hour and
 * minute and passes them to the two picker lists. The dialog registers itself as the selection
 * listener of both lists. Each selection callback overwrites the matching field. The confirm
 * button hands the current fields to OnSelectTimeListener and dismisses, while cancel only
 * dismisses, so the listener hears nothing unless confirm is pressed.
 */
package com.norvovel.cavsmart.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvovel.cavsmart.R;

public class TimeSelectDialog extends Dialog implements MinuteRecylerView.onSelectMinute, HourRecylerView.onSelectHour {

    private View mLayout;
    private TextView tvTitle;
    private TextView tvSure;
    private TextView tvCancle;
    private HourRecylerView recylerHour;
    private MinuteRecylerView recylerMinute;
    /**
     * Current selection, seeded from the constructor and updated by the list callbacks; read only
     * when confirm is tapped.
     */
    private int hour;
    private int minute;
    private OnSelectTimeListener clickDate;

    public TimeSelectDialog(@NonNull Context context, int h, int m, OnSelectTimeListener clickDate) {
        super(context);
        this.hour = h;
        this.minute = m;
        this.clickDate = clickDate;
        // initView must run before initDialog, because initDialog installs mLayout as the content
        // view.
        initView(context);
        initDialog();
    }

    private void initView(Context context) {
        mLayout = View.inflate(context, R.layout.v_distribution_time, null);
        tvTitle = mLayout.findViewById(R.id.tv_select_title);
        tvCancle = mLayout.findViewById(R.id.tv_distribution_cancel);
        tvSure = mLayout.findViewById(R.id.tv_distribution_sure);

        recylerHour = mLayout.findViewById(R.id.recycler_date_hour);
        recylerMinute = mLayout.findViewById(R.id.recycler_date_minute);

        tvCancle.setOnClickListener(v -> {
            dismiss();
        });
        tvSure.setOnClickListener(v -> {
            clickDate.selectTime(hour, minute);
            dismiss();
        });

        // Both lists receive this dialog as their listener, which is how selectedHour and
        // selectedMinute get called.
        recylerHour.init(hour, this);
        recylerMinute.init(minute, this);
    }

    private void initDialog() {
        setContentView(mLayout);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        //设置窗口大小、位置
        Window w = getWindow();
        // Bottom gravity plus zero decor padding and MATCH_PARENT width make the sheet span the
        // full screen width at its bottom edge.
        w.setGravity(Gravity.BOTTOM);
        w.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        w.setAttributes(lp);
        w.getDecorView().setBackgroundColor(0xffffff00);
    }

    @Override
    public void show() {
        super.show();
        // Applied after super.show(), so the transparent drawable replaces the window background
        // of the dialog as actually shown.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void selectedMinute(int minute) {
        // A repeated value changes nothing, so the early return only skips a redundant write.
        if (this.minute == minute) return;
        this.minute = minute;
    }

    @Override
    public void selectedHour(int hour) {
        if (this.hour == hour) return;
        this.hour = hour;
    }

    public interface OnSelectTimeListener {
        void selectTime(int h, int m);
    }
}
