// Stand-in for SmartRefreshLayout 1.x (not served by any registry): a view shown above the content
// while it is pulled down; SmartRefreshLayout tells it about the pull, the release, the state and
// the end of the refresh.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshHeader {

    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onInitialized(RefreshKernel kernel, int headHeight, int extendHeight);

    /** The user drags the content down; percent is offset / headHeight. */
    void onPulling(float percent, int offset, int headHeight, int extendHeight);

    /** The content moves back after the user let go. */
    void onReleasing(float percent, int offset, int headHeight, int extendHeight);

    /** The user let go far enough: the refresh begins. */
    void onReleased(RefreshLayout refreshLayout, int headHeight, int extendHeight);

    void onStartAnimator(RefreshLayout refreshLayout, int headHeight, int extendHeight);

    /** The refresh ended; returns how many ms to wait before the header moves back. */
    int onFinish(RefreshLayout refreshLayout, boolean success);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
