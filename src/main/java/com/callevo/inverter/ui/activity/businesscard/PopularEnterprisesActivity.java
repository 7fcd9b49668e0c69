/*
 * Shows a paged list of enterprises from "/card/getRecommendAllList", filtered by identity, area
 * and a search keyword, and lets the user apply to join through "/user/powerfulEnterpriseApply".
 * The fields page, keyWord, district and userType are shared state that loadData reads to build
 * each query. Filter picks, a cleared search box and the 800 ms typing pause all call
 * mSmartRefreshLayout.autoRefresh, whose onRefresh resets page to 0 and rereads the search box
 * before loading. Load-more raises page and appends the results. Whether the user has applied is
 * stored in SPUtils under "powerfulEnterpriseApply" and copied into a field; that field sets the
 * button label and decides what a click on the button does.
 */
package com.callevo.inverter.ui.activity.businesscard;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.inverter.R;
import com.callevo.inverter.adapter.home.PopularEnterpriseAdapter;
import com.callevo.inverter.base.MyBaseActivity;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.entity.BaseBean;
import com.callevo.inverter.entity.businesscard.RecommendAllListBean;
import com.callevo.inverter.utlis.CheckLoginDialog;
import com.callevo.inverter.view.ClearWriteEditText;
import com.callevo.inverter.view.popup.IdentityPopupWindow;
import com.radish.framelibrary.base.BaseApplication;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NetUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zxw.arealibrary.view.AreaLinkageMenuPoup;

import java.util.HashMap;

import okhttp3.Call;

/**
 * Receives the identity popup's pick through onIdentityPopClick and the area popup's pick through
 * OnLinkageMenuClickListener.
 */
public class PopularEnterprisesActivity extends MyBaseActivity implements AreaLinkageMenuPoup.OnAreaLinkageMenuClickListener, IdentityPopupWindow.OnIdentityPopClickListener {


    @BindView(R.id.id_tv_select_identity)
    TextView mIdentityNameTv;
    @BindView(R.id.id_iv_select_classify)
    ImageView mIdentityIv;
    @BindView(R.id.id_tv_select_area)
    TextView mAreaNameTv;
    @BindView(R.id.id_iv_select_area)
    ImageView mAreaIv;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private AreaLinkageMenuPoup mAreaPopupWindow;
    private IdentityPopupWindow mIdentityPopupWindow;
    private PopularEnterpriseAdapter homeCompanyAdapter;
    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;
    @BindView(R.id.tvRightText)
    TextView tvRightText;
    /**
     * In-memory copy of the stored apply flag. While false, a click on rlFaBu sends the
     * application; once true, the click shows a notice dialog instead.
     */
    boolean powerfulEnterpriseApply;
    /**
     * An empty string means no area filter. OnLinkageMenuClickListener sets it and turns "全国" into
     * "".
     */
    private String district = "";    //地址
    /**
     * An empty string means no identity filter. onIdentityPopClick sets it and turns "全部" into "".
     */
    private String userType = "";//身份

    @Override
    protected int initLayout() {
        return R.layout.activity_popular_enterprises;
    }

    @Override
    protected void initView() {

        mIdentityIv.setBackgroundResource(R.mipmap.arrow_solid_down);
        mAreaIv.setBackgroundResource(R.mipmap.arrow_solid_down);

        // The popups are anchored to the arrow icons. initListener registers this activity on
        // both, so they must exist before it runs.
        mAreaPopupWindow = new AreaLinkageMenuPoup(mActivity, mAreaIv);
        mIdentityPopupWindow = new IdentityPopupWindow(mActivity, mIdentityIv);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        homeCompanyAdapter = new PopularEnterpriseAdapter();
        mRecyclerView.setAdapter(homeCompanyAdapter);

        // Opening details requires login.
        homeCompanyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // If againJudgeLogin returns false, the click does nothing more.
            if (!CheckLoginDialog.againJudgeLogin(mActivity))
                return;
            Bundle bundle = new Bundle();
            // position indexes the adapter's current data, so the detail screen gets the userId of
            // the row that was tapped.
            bundle.putString("userId", homeCompanyAdapter.getData().get(position).getUserId());
            UiManager.startActivity(mActivity, PopularCompanyDetailsActivity.class, bundle);
        });

    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {
        // Defaults to false when nothing is stored, so the button reads "申请加入" until an
        // application succeeds.
        powerfulEnterpriseApply = (boolean) SPUtils.get(mActivity, "powerfulEnterpriseApply", false);
        if (!powerfulEnterpriseApply) {
            tvRightText.setText("申请加入");
        } else {
            tvRightText.setText("已申请");
        }
    }

    /**
     * Returns after a toast when the network is down. The Authorization header is added only when
     * an access token is present. Only a "000" reply changes the label, stores the flag and sets
     * the field, so the next click shows the dialog. Any other code shows the server's message,
     * and a request error is only logged, so the user can try again.
     */
    private void powerfulEnterpriseApply() {
        if (!NetUtils.isNetAvailable(BaseApplication.getInstance())) {
            try {
                ToastUtil.showLong(BaseApplication.getInstance(), "网络不可用，请检查网络");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        PostFormBuilder builder = OkHttpUtils.post();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.url(InterfaceUrl.getInterfaceUrl("/user/powerfulEnterpriseApply"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(bean.getCode())) {
                            tvRightText.setText("已申请");
                            SPUtils.put(mActivity, "powerfulEnterpriseApply", true);
                            powerfulEnterpriseApply = true;
                        } else {
                            ToastUtil.showShort(mActivity, bean.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        // Both refresh and load-more reach loadData through this method, so any change here
        // affects both of them.
        loadData();
    }

    @Override
    protected void initListener() {
        mAreaPopupWindow.setOnAreaPopClickListener(this);
        mIdentityPopupWindow.setOnIdentityPopClickListener(this);

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request. If the request fails, onError lowers it
                // again, so the next load-more asks for the same page.
                page++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Setting page to 0 makes onResponse replace the list instead of appending to it.
                // The search box is reread because a refresh can start from a filter change rather
                // than from typing.
                page = 0;
                keyWord = mEtSearch.getText().toString();
                initData();
            }

        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                keyWord = editable.toString();
                // Non-empty text goes through the delayed delayRun. Clearing the box refreshes at
                // once with no keyword.
                if (StringUtils.isNotEmpty(keyWord)) {
                    if (delayRun != null) {
                        handler.removeCallbacks(delayRun);         //停止输入800毫秒后再刷新
                        handler.postDelayed(delayRun, 800);
                    }
                } else {
                    keyWord = "";
                    mSmartRefreshLayout.autoRefresh();
                }
            }
        });


    }

    /**
     * Zero-based page number sent to the server. At 0 the response replaces the list; above 0 it
     * is appended.
     */
    int page = 0;
    /**
     * Search keyword sent as "keyWord". An empty string sends no search term.
     */
    private String keyWord = "";

    /**
     * Each request sends page, a fixed size of 10, and the three filters; unset filters go as
     * empty strings. For example, after two load-mores with no filters the query is page=2,
     * size=10, district="", userType="", keyWord="".
     */
    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("size", "10");
        map.put("district", district);
        map.put("userType", userType);
        map.put("keyWord", keyWord);
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/card/getRecommendAllList"));
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/card/getRecommendAllList")).params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        // Both spinners are stopped on error and on response, because either
                        // refresh or load-more may be the one waiting. A failed load-more (page above
                        // 0) asks for the same page next time.
                        if (page > 0) page--;
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("实力企业" + response);
                        mSmartRefreshLayout.finishRefresh();
                        mSmartRefreshLayout.finishLoadMore();
                        RecommendAllListBean bean = JSON.parseObject(response, RecommendAllListBean.class);
                        // Any code other than "000" leaves the list as it is. The spinners above
                        // have already stopped.
                        if ("000".equals(bean.getCode())) {
                            if (page == 0) {
                                homeCompanyAdapter.setNewInstance(bean.getData().getContent());
                            } else {
                                // When the server marks this page as the last, the footer switches
                                // to no-more-data before the rows are appended.
                                if (bean.getData().isLast()) {
                                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                homeCompanyAdapter.addData(bean.getData().getContent());
                            }
                        }
                    }
                });
    }

    /**
     * Each of the two filter rows opens its popup if it is closed and closes it if it is open.
     * NoDoubleClickUtils drops repeat clicks that come too quickly. Both buttons of the "already
     * applied" dialog only dismiss it.
     */
    @OnClick({R.id.rlBack, R.id.id_rl_select_identity, R.id.id_rl_select_area, R.id.rlFaBu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_rl_select_identity:        //选择身份
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (! mIdentityPopupWindow.isShowing()) {
                    // The popup shows below the tapped row, offset by 0 horizontally and 1
                    // vertically.
                    mIdentityPopupWindow.show(view, 0, 1);
                } else {
                    mIdentityPopupWindow.dismiss();
                }
                break;
            case R.id.id_rl_select_area:            //选择地区
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (! mAreaPopupWindow.isShowing()) {
                    mAreaPopupWindow.show(view, 0, 1);
                } else {
                    mAreaPopupWindow.dismiss();
                }
                break;
            case R.id.rlBack:
                finish();
                break;
            case R.id.rlFaBu:
                if (! powerfulEnterpriseApply) {
                    powerfulEnterpriseApply();
                } else {
                    GeneralDialog hintDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                    hintDialog.setContentTxt("您已申请加入！");
                    hintDialog.setOnCureButtonClickListener(Dialog::dismiss);
                    hintDialog.setOnSureButtonClickListener(Dialog::dismiss);
                    hintDialog.show();
                }
                break;
        }
    }

    @Override
    public void onIdentityPopClick(String identityName) {
        // An empty name is ignored and the popup stays open. autoRefresh leads to onRefresh, which
        // resets the page to 0 so the new filter starts from the first page.
        if (! TextUtils.isEmpty(identityName)) {
            mIdentityNameTv.setText(identityName);
            if ("全部".equals(identityName)) {
                this.userType = "";
            } else {
                this.userType = identityName;
            }
            mSmartRefreshLayout.autoRefresh();
            mIdentityPopupWindow.dismiss();
        }
    }

    @Override
    public void OnLinkageMenuClickListener(String province, String district) {

        mAreaNameTv.setText(district);
        this.district = district;
        if ("全国".equals(district)) {
            this.district = "";
        }

        mSmartRefreshLayout.autoRefresh();
        mAreaPopupWindow.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending delayed refresh so it cannot call autoRefresh after the screen is
        // gone.
        handler.removeCallbacks(delayRun);
        if (mAreaPopupWindow != null) {
            mAreaPopupWindow = null;
        }
        if (mIdentityPopupWindow != null) {
            mIdentityPopupWindow = null;
        }
    }

    /**
     * 延迟刷新
     */
    private Handler handler = new Handler();
    /**
     * A single Runnable instance is reused, so removeCallbacks can find and cancel the earlier
     * post before a new one is made.
     */
    private Runnable delayRun = () -> mSmartRefreshLayout.autoRefresh();
}
