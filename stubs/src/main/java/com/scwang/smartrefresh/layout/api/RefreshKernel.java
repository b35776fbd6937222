// Stand-in for SmartRefreshLayout 1.x (not served by any registry): the handle a header gets in
// onInitialized to reach the layout that holds it.
package com.scwang.smartrefresh.layout.api;

/**
 * This kernel only gives access to the layout. The library's kernel also lets a header move the
 * spinner and set the state.
 */
public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
