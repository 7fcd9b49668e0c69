// Stand-in for EasyNavigationBar (com.next.easynavigation): a bottom tab bar that switches fragments.
package com.next.easynavigation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment container above a row of tabs (icon and title). In mode 1 a centre image sits in the
 * middle of the row; it only calls its listener. Each tab's content description is its title, the
 * centre image's is "发布". The pages switch by tab only (no swipe).
 */
public class EasyNavigationBar extends LinearLayout {
    private static final int MODE_ADD = 1;
    private static final int RULE_BOTTOM = 1;

    public interface OnCenterTabSelectListener {
        boolean onCenterTabSelectEvent(View view);
    }

    private String[] titleItems = {};
    private int[] normalIconItems = {};
    private int[] selectIconItems = {};
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentManager fragmentManager;
    private int centerImageRes;
    private float centerIconSize;
    private float iconSize;
    private float tabTextSize;
    private float tabTextTop;
    private int normalTextColor;
    private int selectTextColor;
    private int mode;
    private int centerLayoutRule;
    private OnCenterTabSelectListener onCenterTabClickListener;

    private final FrameLayout container;
    private final LinearLayout tabRow;
    private final List<ImageView> tabIcons = new ArrayList<>();
    private final List<TextView> tabTitles = new ArrayList<>();
    private int current = -1;

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        container = new FrameLayout(context);
        container.setId(View.generateViewId());
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        tabRow = new LinearLayout(context);
        addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EasyNavigationBar defaultSetting() {
        return this;
    }

    public EasyNavigationBar titleItems(String[] titleItems) {
        this.titleItems = titleItems;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] normalIconItems) {
        this.normalIconItems = normalIconItems;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] selectIconItems) {
        this.selectIconItems = selectIconItems;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public EasyNavigationBar centerImageRes(int centerImageRes) {
        this.centerImageRes = centerImageRes;
        return this;
    }

    /** In dp. */
    public EasyNavigationBar centerIconSize(float centerIconSize) {
        this.centerIconSize = centerIconSize;
        return this;
    }

    /** In dp. */
    public EasyNavigationBar iconSize(float iconSize) {
        this.iconSize = iconSize;
        return this;
    }

    /** In sp. */
    public EasyNavigationBar tabTextSize(float tabTextSize) {
        this.tabTextSize = tabTextSize;
        return this;
    }

    /** Gap between icon and title, in dp. */
    public EasyNavigationBar tabTextTop(float tabTextTop) {
        this.tabTextTop = tabTextTop;
        return this;
    }

    public EasyNavigationBar normalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
        return this;
    }

    public EasyNavigationBar selectTextColor(int selectTextColor) {
        this.selectTextColor = selectTextColor;
        return this;
    }

    public EasyNavigationBar navigationBackground(int color) {
        tabRow.setBackgroundColor(color);
        return this;
    }

    /** {@link #MODE_ADD} puts the centre image in the middle of the row. */
    public EasyNavigationBar mode(int mode) {
        this.mode = mode;
        return this;
    }

    /** {@link #RULE_BOTTOM} aligns the centre image with the bottom of the row, else it is centred. */
    public EasyNavigationBar centerLayoutRule(int centerLayoutRule) {
        this.centerLayoutRule = centerLayoutRule;
        return this;
    }

    /** Swiping between pages is not offered here, so only false is meaningful. */
    public EasyNavigationBar canScroll(boolean canScroll) {
        return this;
    }

    public EasyNavigationBar setOnCenterTabClickListener(OnCenterTabSelectListener listener) {
        this.onCenterTabClickListener = listener;
        return this;
    }

    /** Builds the tabs, adds the fragments to the container and shows the first. */
    public EasyNavigationBar build() {
        tabRow.removeAllViews();
        tabIcons.clear();
        tabTitles.clear();
        for (int i = 0; i < titleItems.length; i++) {
            if (mode == MODE_ADD && i == (titleItems.length + 1) / 2) {
                addCenterImage();
            }
            addTab(i);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragmentList) {
            transaction.add(container.getId(), fragment).hide(fragment);
        }
        transaction.commitAllowingStateLoss();
        selectTab(0, false);
        return this;
    }

    private void addTab(int index) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.setContentDescription(titleItems[index]);
        tab.setOnClickListener(v -> selectTab(index, false));
        int padding = dp(4);
        tab.setPadding(0, padding, 0, padding);

        ImageView icon = new ImageView(getContext());
        tab.addView(icon, new LayoutParams(dp(iconSize), dp(iconSize)));
        TextView title = new TextView(getContext());
        title.setText(titleItems[index]);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabTextSize);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = dp(tabTextTop);
        tab.addView(title, titleParams);

        tabIcons.add(icon);
        tabTitles.add(title);
        tabRow.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    private void addCenterImage() {
        ImageView center = new ImageView(getContext());
        center.setImageResource(centerImageRes);
        center.setContentDescription("发布");
        center.setOnClickListener(v -> {
            if (onCenterTabClickListener != null) {
                onCenterTabClickListener.onCenterTabSelectEvent(v);
            }
        });
        LayoutParams params = new LayoutParams(0, dp(centerIconSize), 1);
        params.gravity = centerLayoutRule == RULE_BOTTOM ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL;
        tabRow.addView(center, params);
    }

    /** Shows fragment index (the tab of the same index) and marks its tab; smooth has no effect without swipe. */
    public void selectTab(int index, boolean smooth) {
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (current >= 0) {
            transaction.hide(fragmentList.get(current));
        }
        transaction.show(fragmentList.get(index)).commitAllowingStateLoss();
        for (int i = 0; i < tabIcons.size(); i++) {
            boolean selected = i == index;
            tabIcons.get(i).setImageResource(selected ? selectIconItems[i] : normalIconItems[i]);
            tabTitles.get(i).setTextColor(selected ? selectTextColor : normalTextColor);
        }
        current = index;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
