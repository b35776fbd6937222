/*
 * Minimal SmartRefreshLayout header that only inflates view_header and centers it, leaving every
 * refresh callback empty. Its content does not change with the pull state, and onFinish returns 0,
 * so the layout springs back without a pause. getSpinnerStyle reports the Translate style kept in
 * mSpinnerStyle.
 */
package com.norvovel.cavsmart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.norvovel.cavsmart.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class HxSHeader extends RelativeLayout implements RefreshHeader {

    protected SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;

    public HxSHeader(Context context) {
        super(context);
        init();
    }

    public HxSHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HxSHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        // Inflated with no parent, then added at wrap-content size with a center rule, so it sits
        // in the middle of the header whatever height the layout gives it.
        View view = inflate(getContext(), R.layout.view_header, null);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_IN_PARENT);
        addView(view, layoutParams);

    }


    @Override
    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Colors from the layout are ignored, since the inflated content keeps its own look.
     */
    @Override
    public void setPrimaryColors(int... colors) {

    }


    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onPulling(float percent, int offset, int headHeight, int extendHeight) {

    }

    @Override
    public void onReleasing(float percent, int offset, int headHeight, int extendHeight) {

    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int headHeight, int extendHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int headHeight, int extendHeight) {

    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // Zero milliseconds of delay before the header is hidden after a refresh.
        return 0;
    }

    @Override

    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int headHeight, int extendHeight) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }


}
