// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the layout as its creators see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Background and text colours (colour resources) of the header and footer. */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);
}
