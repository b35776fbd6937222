// Stand-in for SmartRefreshLayout 1.x (not served by any registry): what listeners and callers
// may do with a refresh layout.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * This interface has far fewer methods than the library's, which also has setters such as
 * setRefreshHeader and setEnableAutoLoadMore.
 */
public interface RefreshLayout {

    RefreshState getState();

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(int delayed);

    /** Starts a refresh as if the user had pulled down and let go; false if it cannot start. */
    boolean autoRefresh();

    /** Starts loading more as if the user had pulled up and let go; false if it cannot start. */
    boolean autoLoadMore();
}
