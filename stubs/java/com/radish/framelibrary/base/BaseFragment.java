// Stands in for the private frame library com.radish.framelibrary.
package com.radish.framelibrary.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates and binds the layout, then runs initBundle, initView, setData and initListener.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    private Unbinder mUnbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mActivity = getActivity();
        View view = inflater.inflate(initLayout(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initBundle();
        initView();
        setData();
        initListener();
        if (registerEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    protected abstract void initBundle();

    protected abstract int initLayout();

    protected abstract void initView();

    protected abstract void setData();

    protected abstract void initListener();

    /** Whether the fragment receives EventBus events (its @Subscribe methods). */
    protected boolean registerEventBus() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
