// Stand-in for com.haibin.calendarview 3.x (not served by any registry): the grid of one month (six
// weeks of seven days, Sunday first) inside a CalendarView. Subclasses draw each day through
// onDrawSelected / onDrawScheme / onDrawText; a tap on a day is handed to the CalendarView.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The day text colours, the 14 sp text size, the selection colour and the 48 dp row height are
 * fixed in the constructor of this stub, whereas the library's MonthView takes them from the
 * CalendarView's XML attributes, so changing those attributes leaves this grid unchanged.
 */
public abstract class MonthView extends View {

    static final int ROWS = 6;
    static final int COLUMNS = 7;

    protected Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mOtherMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mCurDayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mItemWidth;
    protected int mItemHeight;
    /** Baseline of the day text, measured from the top of a cell. */
    protected float mTextBaseLine;

    private final List<Calendar> mItems = new ArrayList<>();
    private Calendar mSelected;
    private CalendarView mCalendarView;

    public MonthView(Context context) {
        super(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics());
        setupTextPaint(mCurMonthTextPaint, 0xff333333, textSize);
        setupTextPaint(mOtherMonthTextPaint, 0xffcccccc, textSize);
        setupTextPaint(mCurDayTextPaint, 0xffff5a5a, textSize);
        setupTextPaint(mSelectTextPaint, 0xffffffff, textSize);
        mSelectedPaint.setColor(0xff2a82e4);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                context.getResources().getDisplayMetrics());
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
    }

    private static void setupTextPaint(Paint paint, int color, float textSize) {
        paint.setColor(color);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Draws the highlight of the selected day in the cell at (x, y). Returns true to have the
     * day's scheme drawn over the highlight as well.
     */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    /** Draws the mark of a day that has a scheme. */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    /** Draws the day number. */
    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    void attach(CalendarView calendarView) {
        mCalendarView = calendarView;
    }

    void setDays(List<Calendar> days, Calendar selected) {
        mItems.clear();
        mItems.addAll(days);
        mSelected = selected;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = ROWS * mItemHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = (w - getPaddingLeft() - getPaddingRight()) / COLUMNS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mItems.size(); i++) {
            Calendar day = mItems.get(i);
            int x = getPaddingLeft() + (i % COLUMNS) * mItemWidth;
            int y = getPaddingTop() + (i / COLUMNS) * mItemHeight;
            boolean hasScheme = !TextUtils.isEmpty(day.getScheme());
            boolean isSelected = day.equals(mSelected);
            boolean drawScheme = hasScheme;
            if (isSelected) {
                drawScheme = onDrawSelected(canvas, day, x, y, hasScheme) && hasScheme;
            }
            if (drawScheme) {
                onDrawScheme(canvas, day, x, y);
            }
            onDrawText(canvas, day, x, y, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                Calendar day = dayAt(event.getX(), event.getY());
                if (day != null && mCalendarView != null) {
                    mCalendarView.onDayClicked(day);
                }
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private Calendar dayAt(float x, float y) {
        if (mItemWidth <= 0 || mItemHeight <= 0) {
            return null;
        }
        int column = (int) ((x - getPaddingLeft()) / mItemWidth);
        int row = (int) ((y - getPaddingTop()) / mItemHeight);
        if (x < getPaddingLeft() || y < getPaddingTop() || column >= COLUMNS || row >= ROWS) {
            return null;
        }
        int index = row * COLUMNS + column;
        return index < mItems.size() ? mItems.get(index) : null;
    }
}
