package com.callevo.inverter.base;

import com.radish.framelibrary.base.BaseActivity;

/**
 * The app's base screen: the frame library's BaseActivity with its hooks, mActivity and registerEventBus().
 */
public abstract class MyBaseActivity extends BaseActivity {
}
