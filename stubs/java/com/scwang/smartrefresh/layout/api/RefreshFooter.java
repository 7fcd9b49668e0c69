// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the view shown while loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    View getView();

    /** Shows that all data has been loaded, or takes that back. */
    boolean setNoMoreData(boolean noMoreData);
}
