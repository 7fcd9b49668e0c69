/*
 * Shows two collection lists, supply and purchase, switched by a two-tab bar. Both fragments are
 * added to the same frame once. Tab selection then only shows one and hides the other, so each
 * keeps its state while hidden.
 */
package com.callevo.inverter.ui.activity.mine;

import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.callevo.inverter.R;
import com.callevo.inverter.base.MyBaseActivity;
import com.callevo.inverter.ui.fragment.collection.CollectionDemandListFragment;
import com.callevo.inverter.ui.fragment.collection.CollectionSupplyListFragment;
import com.callevo.inverter.view.TitleBuilderView;

/**
 * 供求收藏: the collected supply listings and the collected purchase listings, one tab each.
 */
public class MyCollectionActivity extends MyBaseActivity implements View.OnClickListener {

    @BindView(R.id.id_tab_layout)
    TabLayout mTabLayout;

    /**
     * The order must match the tabs added in initView: index 0 is 供应 and index 1 is 求购.
     */
    private final Fragment[] fragments = {new CollectionSupplyListFragment(), new CollectionDemandListFragment()};

    @Override
    protected void initBundle() {
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initView() {
        mTabLayout.addTab(mTabLayout.newTab().setText("供应"));
        mTabLayout.addTab(mTabLayout.newTab().setText("求购"));
        // The second list is added but hidden, so the first tab's list is visible at start,
        // matching the tab that is selected first.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_collection, fragments[0])
                .add(R.id.fl_collection, fragments[1])
                .hide(fragments[1])
                .commit();
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(mActivity).setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(this)
                .setMiddleTitleText("供求收藏");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int i = tab.getPosition();
                // 1 - i picks the other fragment. For example, selecting tab 1 shows fragments[1]
                // and hides fragments[0]; this works only with exactly two tabs.
                getSupportFragmentManager().beginTransaction().show(fragments[i]).hide(fragments[1 - i]).commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // This screen is the title's click listener, so the view id decides the action; only the
        // back icon is handled.
        if (v.getId() == R.id.title_left_imageview) {
            finish();
        }
    }
}
