/*
 * Shows a full-width dialog at the bottom of the screen with a year list and a month list, and
 * reports the chosen pair through OnSelectDateListener. The constructor stores the starting year
 * and month. initView then inflates the layout and hands both values to the two lists, and
 * initDialog sets that layout as the content and styles the window. The lists call selectYear and
 * selected as the user picks, and these overwrite the fields. The sure button reads the fields at
 * click time, so the callback gets the last picked values, or the starting ones if nothing was
 * picked.
 */
package com.norvovel.cavsmart.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norvovel.cavsmart.R;
import com.norvovel.cavsmart.utils.ILog;

public class DateSelectDialog extends Dialog implements YearRecylerView.onSelectYear , MonthRecylerView.onSelectMonth {
    //选择了时间确定返回
    public interface OnSelectDateListener{
        /**
         * Called only from the sure button, with the year and month the dialog holds at that
         * moment; no range change is applied here.
         */
        public void selectData(int year , int month );
    }
    private static final int MINYEAE=1901;
    private static final int MAXYEAR=2099;
    private int year;//当前年
    private int month;//当前月
    private OnSelectDateListener clickDate;//确定选择日期的回调
    private View mLayout;
    private TextView tvCancle , tvSure;//取消确定
    private YearRecylerView recylerYear;
    private MonthRecylerView recylerMonth;
    /**
     * 初始化view
     */
    private void initView(Context mContext ){
        mLayout = View.inflate(mContext, R.layout.v_distribution_yearmonth,null);
        tvCancle = mLayout.findViewById(R.id.tv_distribution_cancel);
        tvSure = mLayout.findViewById(R.id.tv_distribution_sure);
        recylerYear = mLayout.findViewById(R.id.recycler_date_year);
        recylerMonth = mLayout.findViewById(R.id.recycler_date_month);
        //取消
        tvCancle.setOnClickListener(view -> dismiss());
        //确定
        tvSure.setOnClickListener(view -> {
            clickDate.selectData(year,  month);
            dismiss();
        });
        //初始化年份
        recylerYear.init(MINYEAE,MAXYEAR,year,this);
        //初始化月份
        recylerMonth.init(month,this );
    }

    private void initDialog() {

        setContentView(mLayout);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.getDecorView().setBackgroundColor(Color.YELLOW);

    }

    /**
     *
     * @param context 上下文
     * @param year 年
     * @param month 月
     * @param clickDate 点击回调
     */
    public DateSelectDialog(@NonNull Context context, int year, int month, OnSelectDateListener clickDate) {
        super(context);
        this.year = year;
        this.month = month;
        this.clickDate=clickDate;
        initView(context);
        initDialog();
    }

    @Override
    public void show() {
        super.show();
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void selectYear(int year) {
        ILog.d("selectYear:"+year+"--"+this.year);
        if(this.year==year){
            return;
        }
        this.year=year;
    }

    @Override
    public void selected(int selectMonth) {
        ILog.d("selectMonth:"+selectMonth+"--"+this.month);
        if(this.month==selectMonth){
            return;
        }
        this.month=selectMonth;
    }
}
