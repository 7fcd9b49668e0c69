// Stand-in for StatusLayoutManager (me.bakumon.statuslayoutmanager.library): a tap on the empty view.
package me.bakumon.statuslayoutmanager.library;

import android.view.View;

public interface OnEmptyClick {

    void onEmptyChildClick(View view);
}
