// Stand-in for SmartRefreshLayout 1.x (not served by any registry): how a header moves with the
// pull. Only Translate is used: the header slides down together with the content.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /**
     * The library also has Scale, FixedBehind, FixedFront and MatchLayout.
     */
    Translate
}
