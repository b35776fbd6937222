// Stand-in for SmartRefreshLayout 1.x (not served by any registry): a ViewGroup that holds one
// content view with a header above it and a footer below it. Pulling the content down past the
// header's height and letting go starts a refresh; pulling it up past the footer's height starts
// loading more. The listeners are called when that happens; finishRefresh()/finishLoadMore() end
// it and move the content back. autoRefresh()/autoLoadMore() start the same thing from code and
// call the listener at once.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** The content moves half as far as the finger. */
    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATION_DURATION = 250;
    /** How long the built-in header and footer show their "done" text. */
    private static final int DEFAULT_FINISH_DELAY = 300;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mLoadMoreSetByCaller = false;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private RefreshState mState = RefreshState.None;

    private View mContent;
    private View mHeaderView;
    private RefreshHeader mHeader;
    private TextView mDefaultHeader;
    private TextView mFooterView;
    private boolean mHeaderInitialized;
    private int mHeaderHeight;
    private int mFooterHeight;

    /** How far the content is moved: above 0 pulled down, below 0 pulled up. */
    private int mSpinner;
    private ValueAnimator mAnimator;
    private Runnable mPendingFinish;

    private final int mTouchSlop;
    private float mDownY;
    private float mDragStartY;
    private boolean mDragging;
    private boolean mPullingDown;

    private final RefreshKernel mKernel = new RefreshKernel() {
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * XML attributes reach only the ViewGroup constructor. None of the library's own srl
     * attributes, such as srlEnableRefresh or srlEnableLoadMore, is read here, so these settings
     * can be made only in code.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---------------------------------------------------------------- settings

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        mLoadMoreSetByCaller = true;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** Giving a load-more listener turns loading more on, unless the caller turned it off. */
    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mLoadMoreSetByCaller) {
            mEnableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    // ---------------------------------------------------------------- refresh and load more

    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || !isIdle()) {
            return false;
        }
        findParts();
        // The library waits a short delay and animates the header open before it calls its refresh
        // listener. Here the state jumps straight to Refreshing, and the listener runs while the
        // content is still moving.
        startRefresh();
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!mEnableLoadMore || !isIdle()) {
            return false;
        }
        findParts();
        startLoadMore();
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (mState != RefreshState.Refreshing && mState != RefreshState.RefreshReleased) {
            return this;
        }
        int delay = DEFAULT_FINISH_DELAY;
        if (mHeader != null) {
            delay = mHeader.onFinish(this, true);
        }
        setState(RefreshState.RefreshFinish);
        mPendingFinish = new Runnable() {
            @Override
            public void run() {
                mPendingFinish = null;
                animateSpinner(0, new Runnable() {
                    @Override
                    public void run() {
                        if (mState == RefreshState.RefreshFinish) {
                            setState(RefreshState.None);
                        }
                    }
                });
            }
        };
        postDelayed(mPendingFinish, Math.max(0, delay));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        if (delayed <= 0) {
            endLoadMore();
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    endLoadMore();
                }
            }, delayed);
        }
        return this;
    }

    private void endLoadMore() {
        if (mState != RefreshState.Loading && mState != RefreshState.LoadReleased) {
            return;
        }
        setState(RefreshState.LoadFinish);
        mPendingFinish = new Runnable() {
            @Override
            public void run() {
                mPendingFinish = null;
                animateSpinner(0, new Runnable() {
                    @Override
                    public void run() {
                        if (mState == RefreshState.LoadFinish) {
                            setState(RefreshState.None);
                        }
                    }
                });
            }
        };
        postDelayed(mPendingFinish, DEFAULT_FINISH_DELAY);
    }

    /** A refresh or load that is only moving back counts as over. */
    private boolean isIdle() {
        return mState == RefreshState.None || mState == RefreshState.RefreshFinish
                || mState == RefreshState.LoadFinish;
    }

    private void stopMoving() {
        if (mPendingFinish != null) {
            removeCallbacks(mPendingFinish);
            mPendingFinish = null;
        }
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private void startRefresh() {
        stopMoving();
        setState(RefreshState.RefreshReleased);
        if (mHeader != null) {
            mHeader.onReleased(this, mHeaderHeight, mHeaderHeight);
        }
        animateSpinner(mHeaderHeight, null);
        setState(RefreshState.Refreshing);
        if (mHeader != null) {
            mHeader.onStartAnimator(this, mHeaderHeight, mHeaderHeight);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        stopMoving();
        setState(RefreshState.LoadReleased);
        animateSpinner(-mFooterHeight, null);
        setState(RefreshState.Loading);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
        if (mDefaultHeader != null) {
            switch (state) {
                case ReleaseToRefresh:
                    mDefaultHeader.setText("释放立即刷新");
                    break;
                case RefreshReleased:
                case Refreshing:
                    mDefaultHeader.setText("正在刷新...");
                    break;
                case RefreshFinish:
                    mDefaultHeader.setText("刷新完成");
                    break;
                default:
                    mDefaultHeader.setText("下拉可以刷新");
                    break;
            }
        }
        if (mFooterView != null) {
            switch (state) {
                case ReleaseToLoad:
                    mFooterView.setText("释放立即加载");
                    break;
                case LoadReleased:
                case Loading:
                    mFooterView.setText("正在加载...");
                    break;
                case LoadFinish:
                    mFooterView.setText("加载完成");
                    break;
                default:
                    mFooterView.setText("上拉加载更多");
                    break;
            }
        }
    }

    // ---------------------------------------------------------------- moving the content

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
        if (mHeader != null && spinner >= 0 && mHeaderHeight > 0) {
            float percent = spinner / (float) mHeaderHeight;
            if (mDragging) {
                mHeader.onPulling(percent, spinner, mHeaderHeight, mHeaderHeight);
            } else {
                mHeader.onReleasing(percent, spinner, mHeaderHeight, mHeaderHeight);
            }
        }
    }

    private void animateSpinner(int target, final Runnable onEnd) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mSpinner == target) {
            moveSpinner(target);
            if (onEnd != null) {
                onEnd.run();
            }
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofInt(mSpinner, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animator) {
                    mAnimator = null;
                }
                if (!mCancelled && onEnd != null) {
                    onEnd.run();
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Drags are detected only through these touch events and onTouchEvent. The library also
        // acts as a nested scrolling parent, which this class does not implement, so pulls handed
        // on by a nested-scrolling child are not seen here.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    tryStartDrag(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return isIdle() && (mEnableRefresh || mEnableLoadMore);
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    tryStartDrag(ev.getY());
                    return true;
                }
                drag(ev.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void tryStartDrag(float y) {
        float dy = y - mDownY;
        if (Math.abs(dy) < mTouchSlop || !isIdle()) {
            return;
        }
        if (dy > 0 && mEnableRefresh && !canScroll(mContent, -1)) {
            mPullingDown = true;
        } else if (dy < 0 && mEnableLoadMore && !canScroll(mContent, 1)) {
            mPullingDown = false;
        } else {
            return;
        }
        findParts();
        stopMoving();
        mDragging = true;
        mDragStartY = y;
        setState(mPullingDown ? RefreshState.PullDownToRefresh : RefreshState.PullUpToLoad);
    }

    private void drag(float y) {
        int offset = (int) ((y - mDragStartY) * DRAG_RATE);
        if (mPullingDown) {
            offset = Math.max(0, Math.min(offset, mHeaderHeight * 2));
            moveSpinner(offset);
            setState(mHeaderHeight > 0 && offset >= mHeaderHeight
                    ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else {
            offset = Math.min(0, Math.max(offset, -mFooterHeight * 2));
            moveSpinner(offset);
            setState(mFooterHeight > 0 && -offset >= mFooterHeight
                    ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
    }

    private void release() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (mState == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            animateSpinner(0, new Runnable() {
                @Override
                public void run() {
                    if (mState == RefreshState.PullDownToRefresh || mState == RefreshState.PullUpToLoad) {
                        setState(RefreshState.None);
                    }
                }
            });
        }
    }

    /** True if the view, or a visible view inside it, can still scroll that way. */
    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- children and layout

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findParts();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        findParts();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopMoving();
        super.onDetachedFromWindow();
    }

    /**
     * The first child that is a RefreshHeader is the header, the first other child is the content.
     * Without a header child a plain text header is added; a plain text footer is always added.
     */
    private void findParts() {
        // Only RefreshHeader children are recognized, because there is no RefreshFooter type here.
        // A footer given as a child is either taken as the content or laid out like it, and the
        // footer is always this class's own TextView.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeaderView || child == mFooterView) {
                continue;
            }
            if (child instanceof RefreshHeader && mHeaderView == null) {
                mHeader = (RefreshHeader) child;
                mHeaderView = child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        int padding = DensityUtil.dip2px(16);
        // The fallback header and footer are plain TextViews with fixed text. The library instead
        // builds its own header and footer views, or uses those from a default creator the app has
        // set.
        if (mHeaderView == null) {
            mDefaultHeader = newEdgeText(padding);
            mDefaultHeader.setText("下拉可以刷新");
            mHeaderView = mDefaultHeader;
            addView(mDefaultHeader);
        }
        if (mFooterView == null) {
            mFooterView = newEdgeText(padding);
            mFooterView.setText("上拉加载更多");
            addView(mFooterView);
        }
    }

    private TextView newEdgeText(int padding) {
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, padding, 0, padding);
        text.setTextColor(0xff666666);
        text.setTextSize(14);
        text.setLayoutParams(new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return text;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontal = getPaddingLeft() + getPaddingRight();
        int vertical = getPaddingTop() + getPaddingBottom();
        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeaderView || child == mFooterView || child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            contentWidth = Math.max(contentWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            contentHeight = Math.max(contentHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        int width = resolveSize(contentWidth + horizontal, widthMeasureSpec);
        int height = resolveSize(contentHeight + vertical, heightMeasureSpec);
        setMeasuredDimension(width, height);

        mHeaderHeight = measureEdge(mHeaderView, width);
        mFooterHeight = measureEdge(mFooterView, width);
        if (mHeader != null && !mHeaderInitialized && mHeaderHeight > 0) {
            mHeaderInitialized = true;
            mHeader.onInitialized(mKernel, mHeaderHeight, mHeaderHeight);
        }
    }

    /** Header and footer take the full width and the height they want. */
    private int measureEdge(View view, int width) {
        if (view == null || view.getVisibility() == GONE) {
            return 0;
        }
        LayoutParams lp = view.getLayoutParams();
        int heightSpec = lp != null && lp.height > 0
                ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        return view.getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == mHeaderView) {
                // Above the top edge; moving the content down brings it into view.
                child.layout(0, -mHeaderHeight, width, 0);
            } else if (child == mFooterView) {
                child.layout(0, height, width, height + mFooterHeight);
            } else {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int left = getPaddingLeft() + lp.leftMargin;
                int top = getPaddingTop() + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            child.setTranslationY(mSpinner);
        }
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * Children get only plain MarginLayoutParams. The library's own LayoutParams, which carries
     * its spinner style and background colour attributes, is not offered.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
