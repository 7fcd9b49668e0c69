// Stands in for the private frame library com.radish.framelibrary.
package com.radish.framelibrary.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Runs the screen hooks in a fixed order: initBundle, layout, binding, initView, initTitle, initData, initListener.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity mActivity;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        initBundle();
        setContentView(initLayout());
        mUnbinder = ButterKnife.bind(this);
        initView();
        initTitle();
        initData();
        initListener();
        if (registerEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    protected abstract void initBundle();

    protected abstract int initLayout();

    protected abstract void initView();

    protected abstract void initTitle();

    protected abstract void initData();

    protected abstract void initListener();

    /** Whether the screen receives EventBus events (its @Subscribe methods). */
    protected boolean registerEventBus() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
