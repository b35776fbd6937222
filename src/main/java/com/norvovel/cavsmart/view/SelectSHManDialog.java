/*
 * A bottom-anchored, full-width dialog offering insert after, insert before, delete and cancel for
 * a selected step. Each of the first three buttons calls the matching onClickDialog method and
 * then dismisses; cancel only dismisses.
 */
package com.norvovel.cavsmart.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.norvovel.cavsmart.R;

/**
 * clickDialog is called with no null check, so the caller must pass a non-null callback.
 */
public class SelectSHManDialog extends Dialog {
    TextView tvNext,tvPre,tvDelete,tvCancle;
    onClickDialog clickDialog;
    View mLayout;

    public SelectSHManDialog(Context context, onClickDialog clickDialog) {
        super(context);
        this.clickDialog =clickDialog;
        mLayout = View.inflate(context, R.layout.v_select_addordelete,null);
        tvNext = mLayout.findViewById(R.id.tv_selectpersion_next);
        tvPre = mLayout.findViewById(R.id.tv_selectpersion_pre);
        tvDelete = mLayout.findViewById(R.id.tv_selectpersion_delete);
        tvCancle = mLayout.findViewById(R.id.tv_selectpersion_cancel);
        setContentView(mLayout);

        //设置窗口属性
        setCancelable(true);    //可取消，点击外部可dismiss
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        // Bottom gravity, zero decor padding and MATCH_PARENT width together make the dialog a
        // full-width sheet at the bottom of the window.
        window.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
        window.getDecorView().setPadding(0, 0, 0, 0);  //设置边距为0
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //宽度铺满全屏
        window.setAttributes(lp);
        window.getDecorView().setBackgroundColor(Color.YELLOW);

        tvNext.setOnClickListener(v -> {
            // The callback runs before dismiss, so it acts while the dialog is still showing.
            clickDialog.next();
            dismiss();
        });
        tvPre.setOnClickListener(v -> {
            clickDialog.previous();
            dismiss();
        });
        tvDelete.setOnClickListener(v -> {
            clickDialog.delete();
            dismiss();
        });
        tvCancle.setOnClickListener(v -> {
            dismiss();
        });




    }

    @Override
    public void show() {
        super.show();
        // Set after super.show(), so it is applied again each time the dialog is shown.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent); //把dialog背景设置为透明
    }

    public interface onClickDialog{
        void next();
        void previous();

        void delete();
    }
}
