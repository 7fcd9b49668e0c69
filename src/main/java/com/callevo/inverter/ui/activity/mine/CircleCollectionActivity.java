/*
 * Shows the user's collected circle posts by placing a fresh CollectionCircleListFragment in this
 * screen's frame, under a title bar whose back icon closes the screen.
 */
package com.callevo.inverter.ui.activity.mine;

import com.callevo.inverter.R;
import com.callevo.inverter.base.MyBaseActivity;
import com.callevo.inverter.ui.fragment.collection.CollectionCircleListFragment;
import com.callevo.inverter.view.TitleBuilderView;

/**
 * 圈子收藏: hosts CollectionCircleListFragment, the user's collected posts with their actions.
 */
public class CircleCollectionActivity extends MyBaseActivity {

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_circle_collection;
    }

    @Override
    protected void initView() {
        // The fragment is added only here, so the list itself owns all loading and row actions;
        // this screen only provides the container and the title.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_circle_collection, new CollectionCircleListFragment())
                .commit();
    }

    @Override
    protected void initTitle() {
        new TitleBuilderView(this)
                .setMiddleTitleText("圈子收藏")
                .setLeftImageRes(R.mipmap.icon_back)
                .setLeftTextOrImageListener(v -> finish());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
