/*
 * Draws each day cell of a calendar month grid: a rounded filled box behind the selected day, a
 * small coloured dot at the bottom of days that carry a scheme, and the day number in a paint
 * chosen by selection, today and month. The base MonthView calls these draw hooks once per cell,
 * passing the cell's top-left x and y, and it supplies the cell size and most of the paints. Sizes
 * are converted from dp to pixels once, in the constructor.
 */
package com.norvovel.cavsmart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.norvovel.cavsmart.R;

/**
 * 带有标记的月视图
 */
public class StatisticsInfoMonthView extends MonthView {

    private Paint mTextPaint = new Paint();
    private Paint mSchemeBasicPaint = new Paint();
    private float mRadio;
    private int mPadding;
    private float mSchemeBaseLine;

    public StatisticsInfoMonthView(Context context) {
        super(context);
        mTextPaint.setTextSize(dipToPx(context, 8));
        mTextPaint.setColor(0xffffffff);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(true);
        //标记的点
        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setColor(0xffED5353);
        mSchemeBasicPaint.setFakeBoldText(true);

        // The dot radius is 3dp and the selected box is inset 8dp; for example, at density 2 the
        // radius is (int)(3*2+0.5) = 6 px.
        mRadio = dipToPx(getContext(), 3);
        mPadding = dipToPx(getContext(), 8);
        Paint.FontMetrics metrics = mSchemeBasicPaint.getFontMetrics();
        mSchemeBaseLine = mRadio - metrics.descent + (metrics.bottom - metrics.top) / 2
                + dipToPx(getContext(), 1);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        mSelectedPaint.setStyle(Paint.Style.FILL);
        // The box is inset by mPadding on every side of the mItemWidth by mItemHeight cell and has
        // 12 px corner radii.
        canvas.drawRoundRect(x + mPadding, y + mPadding, x + mItemWidth - mPadding, y + mItemHeight - mPadding, 12, 12, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        //绘制标记
        int cx = x + mItemWidth / 2;
        if (!TextUtils.isEmpty(calendar.getScheme())) {
            // Only the exact strings "-1" and "1" draw a dot; any other non-empty scheme draws
            // nothing.
            if (calendar.getScheme().equals("-1")) {
                // The colour is set before every draw because one paint is shared by both dot
                // kinds; the centre at y + mItemHeight - mRadio puts the dot's bottom on the
                // cell's bottom edge.
                mSchemeBasicPaint.setColor(getResources().getColor(R.color.red));
                canvas.drawCircle(cx, y + mItemHeight - mRadio, mRadio, mSchemeBasicPaint);
            } else if (calendar.getScheme().equals("1")) {
                mSchemeBasicPaint.setColor(getResources().getColor(R.color.theme_color));
                canvas.drawCircle(cx, y + mItemHeight - mRadio, mRadio, mSchemeBasicPaint);
            }
        }

    }

    private float getTextWidth(String text) {
        return mTextPaint.measureText(text);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;

        // A selected day uses the select paint; otherwise today wins over current-month, and days
        // outside the month get the other-month paint.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx,
                    mTextBaseLine + y,
                    mSelectTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx,
                    mTextBaseLine + y,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }

    }

    /*
     * dip 转 px
     */
    static int dipToPx(Context context, float dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel, e.g. 3dp at
        // density 2.625 gives 7.875 + 0.5 = 8.375, so 8.
        return (int) (dip * scale + 0.5f);
    }

}
