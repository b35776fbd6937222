/*
 * Pull-down refresh header for SmartRefreshLayout: a centered vertical block holding a title, with
 * a 20 dp spinner image to its left. The layout reports each state change to onStateChanged, which
 * swaps the title text and shows or hides the spinner. onReleased starts the spinner's animation;
 * onFinish stops it, hides it and shows a success or failure title. initView fixes default
 * vertical padding, and onMeasure drops or restores that padding depending on whether the height
 * is exact.
 */
package com.norvovel.cavsmart.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvovel.cavsmart.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class HxHeader extends RelativeLayout implements RefreshHeader {

    /**
     * Texts for pull, refreshing, loading, release, done, failed and release to second floor;
     * being public static fields, a change to any of them applies to every header that sets that
     * text afterward.
     */
    public static String REFRESH_HEADER_PULLDOWN = "下拉可以刷新";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新...";
    public static String REFRESH_HEADER_LOADING = "正在加载...";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_FINISH = "刷新完成";
    public static String REFRESH_HEADER_FAILED = "刷新失败";
    public static String REFRESH_HEADER_SECOND_FLOOR = "释放进入二楼";

    protected ImageView mProgressView;
    protected SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
    protected ProgressDrawable mProgressDrawable;
    protected TextView mTitleText;
    /**
     * initView appends the host context's class name to this key.
     */
    protected String KEY_LAST_UPDATE_TIME = "LAST_UPDATE_TIME";
    protected SharedPreferences mShared;
    /**
     * Milliseconds returned from onFinish, which the layout waits before springing back.
     */
    protected int mFinishDuration = 50;

    public HxHeader(Context context) {
        super(context);
        initView(context, null);
    }

    public HxHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public HxHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Vertical padding saved by initView; onMeasure reapplies it whenever the height is not exact.
     */
    protected int mPaddingTop = 20;
    protected int mPaddingBottom = 20;

    private void initView(Context context, AttributeSet attrs) {
        DensityUtil density = new DensityUtil();
        LinearLayout linearLayout = new LinearLayout(context);
        // The widget_frame id is the anchor the spinner's LEFT_OF rule points to.
        linearLayout.setId(android.R.id.widget_frame);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        mTitleText = new TextView(context);
        mTitleText.setText(REFRESH_HEADER_PULLDOWN);
        mTitleText.setTextColor(getResources().getColor(R.color.theme_color));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.addView(mTitleText, layoutParams);

        LayoutParams lpHeader = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lpHeader.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(linearLayout, lpHeader);

        LayoutParams lpProgress = new LayoutParams(density.dip2px(20), density.dip2px(20));
        lpProgress.addRule(RelativeLayout.CENTER_VERTICAL);
        lpProgress.addRule(RelativeLayout.LEFT_OF, android.R.id.widget_frame);
        // A copy made through ViewGroup.LayoutParams keeps only width and height, so both rules
        // are added again.
        lpProgress = new LayoutParams((ViewGroup.LayoutParams) lpProgress);
        lpProgress.addRule(RelativeLayout.CENTER_VERTICAL);
        lpProgress.addRule(RelativeLayout.LEFT_OF, android.R.id.widget_frame);
        mProgressView = new ImageView(context);
        mProgressView.animate().setInterpolator(new LinearInterpolator());
        addView(mProgressView, lpProgress);


        // In the layout editor the header shows the refreshing text with the spinner visible; at
        // run time the spinner stays hidden until a refreshing state.
        if (isInEditMode()) {
            mTitleText.setText(REFRESH_HEADER_REFRESHING);
        } else {
            mProgressView.setVisibility(View.GONE);
        }

        mProgressDrawable = new ProgressDrawable();
        // Default gray spinner color; setAccentColor replaces it.
        mProgressDrawable.setColor(0xff666666);
        mProgressView.setImageDrawable(mProgressDrawable);
        mTitleText.setTextSize(16);

        // Padding set in XML is kept, and a zero side becomes 20 dp. Example: top 0 and bottom 8
        // px give top 20 dp and bottom 8 px, saved in both fields and applied.
        if (getPaddingTop() == 0) {
            if (getPaddingBottom() == 0) {
                mPaddingTop = density.dip2px(20);
                mPaddingBottom = density.dip2px(20);
                setPadding(getPaddingLeft(), mPaddingTop, getPaddingRight(), mPaddingBottom);
            } else {
                mPaddingTop = density.dip2px(20);
                mPaddingBottom = getPaddingBottom();
                setPadding(getPaddingLeft(), mPaddingTop, getPaddingRight(), mPaddingBottom);
            }
        } else {
            if (getPaddingBottom() == 0) {
                mPaddingTop = getPaddingTop();
                mPaddingBottom = density.dip2px(20);
                setPadding(getPaddingLeft(), mPaddingTop, getPaddingRight(), mPaddingBottom);
            } else {
                mPaddingTop = getPaddingTop();
                mPaddingBottom = getPaddingBottom();
            }
        }

        // The appended class name gives each host class its own key.
        KEY_LAST_UPDATE_TIME = KEY_LAST_UPDATE_TIME + context.getClass().getName();
        mShared = context.getSharedPreferences("HxHeader", Context.MODE_PRIVATE);
    }

    /**
     * 高度固定时去掉上下内边距
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Padding is set before super.onMeasure, so the measured height already includes or
        // excludes it.
        if (View.MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
        } else {
            setPadding(getPaddingLeft(), mPaddingTop, getPaddingRight(), mPaddingBottom);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onReleased(RefreshLayout layout, int headHeight, int extendHeight) {
        if (mProgressDrawable != null) {
            // Starts the spinner once the finger is released; without a ProgressDrawable it falls
            // back to the image's own animation, or to a rotation of 36000 degrees over 100000 ms,
            // which is one turn per second.
            mProgressDrawable.start();
        } else {
            Drawable drawable = mProgressView.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            } else {
                mProgressView.animate().rotation(36000).setDuration(100000);
            }
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int headHeight, int extendHeight) {
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        if (mProgressDrawable != null) {
            // Stopping mirrors onReleased's three cases; the fallback rotation eases back to 0 in
            // 300 ms.
            mProgressDrawable.stop();
        } else {
            Drawable drawable = mProgressView.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).stop();
            } else {
                mProgressView.animate().rotation(0).setDuration(300);
            }
        }

        mProgressView.setVisibility(GONE);//隐藏刷新动画

        if (success) {//是否刷新成功
            mTitleText.setText(REFRESH_HEADER_FINISH);
        } else {
            mTitleText.setText(REFRESH_HEADER_FAILED);
        }

        return mFinishDuration;//延迟之后再弹回
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    @Deprecated
    public void setPrimaryColors(int... colors) {
    }


    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int headHeight, int extendHeight) {

    }

    @Override
    public void onPulling(float percent, int offset, int headHeight, int extendHeight) {
    }

    @Override
    public void onReleasing(float percent, int offset, int headHeight, int extendHeight) {

    }

    @Override

    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // None and PullDownToRefresh reset the text and hide the spinner; ReleaseToRefresh and
        // ReleaseToTwoLevel change only the text and leave the spinner as it was; Loading hides
        // it.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mTitleText.setText(REFRESH_HEADER_PULLDOWN);
                mProgressView.setVisibility(GONE);
                break;
            case Refreshing:
            case RefreshReleased:
                mTitleText.setText(REFRESH_HEADER_REFRESHING);
                mProgressView.setVisibility(VISIBLE);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(REFRESH_HEADER_RELEASE);
                break;
            case ReleaseToTwoLevel:
                mTitleText.setText(REFRESH_HEADER_SECOND_FLOOR);
                break;
            case Loading:
                mProgressView.setVisibility(GONE);
                mTitleText.setText(REFRESH_HEADER_LOADING);
                break;
            default:
                break;
        }
    }

    /**
     * Ignores the color and returns this so calls can be chained.
     */
    public HxHeader setPrimaryColor(int primaryColor) {
        return this;
    }

    /**
     * 设置强调颜色
     */
    public HxHeader setAccentColor(int accentColor) {
        if (mProgressDrawable != null) {
            mProgressDrawable.setColor(accentColor);
        }
        // The accent color goes to both the spinner and the title, replacing the theme_color set
        // in initView.
        mTitleText.setTextColor(accentColor);

        return this;
    }

}
