/*
 * Click listener base that forwards a click to onSingleClick only when more than timeInterval
 * milliseconds (2000 by default) have passed since the last forwarded click.
 */
package com.norvovel.cavsmart.utils;

import android.view.View;

/**
 * 当前类注释: 防止视图反复点击工具类
 */


public abstract class OnnClickListener implements View.OnClickListener {

    private long timeInterval = 2000L;
    private long mLastClickTime;

    public OnnClickListener() {

    }

    public OnnClickListener(long interval) {
        timeInterval = interval;
    }

    @Override
    public void onClick(View v) {
        long nowTime = System.currentTimeMillis();
        // 如果每次点击的间隔时间大于设置的时间间隔, 就点击输出
        if (nowTime - mLastClickTime > timeInterval) {
            onSingleClick(v);
            mLastClickTime = nowTime;
        }
    }

    protected abstract void onSingleClick(View v);
}
