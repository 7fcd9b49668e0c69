// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): how the header moves.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /** The header sits above the content and pushes it down; the only style here. */
    Translate
}
