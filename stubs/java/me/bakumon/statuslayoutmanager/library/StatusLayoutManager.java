// Stand-in for StatusLayoutManager (me.bakumon.statuslayoutmanager.library): swaps a content view for an empty view and back.
package me.bakumon.statuslayoutmanager.library;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The empty view ("暂无数据") takes the content view's place in its parent, with the same layout
 * parameters, and a tap on it calls the listener.
 */
public class StatusLayoutManager {
    private final View contentView;
    private final TextView emptyView;
    private View current;

    private StatusLayoutManager(Builder builder) {
        contentView = builder.contentView;
        current = contentView;
        emptyView = new TextView(contentView.getContext());
        emptyView.setText("暂无数据");
        emptyView.setGravity(Gravity.CENTER);
        if (builder.onEmptyClick != null) {
            emptyView.setOnClickListener(builder.onEmptyClick::onEmptyChildClick);
        }
    }

    public void showEmptyLayout() {
        replace(emptyView);
    }

    public void showSuccessLayout() {
        replace(contentView);
    }

    private void replace(View view) {
        if (current == view) {
            return;
        }
        ViewGroup parent = (ViewGroup) current.getParent();
        int index = parent.indexOfChild(current);
        ViewGroup.LayoutParams params = current.getLayoutParams();
        parent.removeViewAt(index);
        parent.addView(view, index, params);
        current = view;
    }

    public static class Builder {
        private final View contentView;
        private OnEmptyClick onEmptyClick;

        public Builder(View contentView) {
            this.contentView = contentView;
        }

        public Builder setOnStatusChildClickListener(OnEmptyClick onEmptyClick) {
            this.onEmptyClick = onEmptyClick;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
