// Stand-in for SmartRefreshLayout 1.x (not served by any registry): the states a refresh layout
// moves through while the user pulls, releases, refreshes and loads more.
package com.scwang.smartrefresh.layout.constant;

/**
 * The library's PullDownCanceled, PullUpCanceled, TwoLevelReleased, TwoLevel and TwoLevelFinish
 * states are missing.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    PullUpToLoad,
    ReleaseToRefresh,
    ReleaseToLoad,
    ReleaseToTwoLevel,
    RefreshReleased,
    LoadReleased,
    Refreshing,
    Loading,
    RefreshFinish,
    LoadFinish
}
