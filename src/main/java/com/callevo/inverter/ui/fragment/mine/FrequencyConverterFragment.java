/*
 * Shows a paged, filterable list of supply or demand listings with an advertisement banner above
 * it, and reloads the list whenever a filter, the search text, the tab or an event changes.
 * initView builds the adapter, the three filter popups and the ad close button; initListener
 * routes popup choices back to this fragment and hooks pull-to-refresh, load-more and the
 * debounced search box. Every list load goes through loadData, which reads the shared filter
 * fields (mClassifyID, district, purpose, keyWord, supplyType, page) and the refresh/loadMore
 * flags that decide whether an answer replaces or extends the list. Ads are fetched by
 * homePageAdvertisement, which can skip the fetch for a while after the user closes the banner.
 */
package com.callevo.inverter.ui.fragment.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.inverter.R;
import com.callevo.inverter.adapter.ImageAdapter;
import com.callevo.inverter.adapter.home.FrequencyDemandAdapter;
import com.callevo.inverter.bus.SupplyDemandDataBus;
import com.callevo.inverter.bus.SupplyDemandRefreshBus;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.entity.advertisement.AdvertisementBean;
import com.callevo.inverter.entity.advertisement.AdvertisementListBean;
import com.callevo.inverter.entity.supply.SupplyDemandListBean;
import com.callevo.inverter.ui.activity.Frequency.FrequencyConverterReleaseActivity;
import com.callevo.inverter.ui.activity.Frequency.FrequencyDetailsActivity;
import com.callevo.inverter.utlis.AdClickUtils;
import com.callevo.inverter.utlis.CheckLoginDialog;
import com.callevo.inverter.utlis.SharedPreferencesHelper;
import com.callevo.inverter.view.ClearWriteEditText;
import com.callevo.inverter.view.popup.PurposeClassifyPopupWindow;
import com.callevo.inverter.view.popup.SupplyDemandClassifyPopupWindow;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zxw.arealibrary.view.AreaLinkageMenuPoup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 变频主页。
 */
public class FrequencyConverterFragment extends BaseFragment implements SupplyDemandClassifyPopupWindow.OnSupplyDemandClassifyPopClickListener,
        AreaLinkageMenuPoup.OnAreaLinkageMenuClickListener, PurposeClassifyPopupWindow.OnPurposeClassifyPopClickListener {

    /**
     * ButterKnife fills these view fields from the layout named in initLayout, so they are only
     * usable after binding.
     */
    @BindView(R.id.id_iv_select_area)
    ImageView mAreaIv;

    @BindView(R.id.id_tv_select_area)
    TextView mAreaNameTv;

    @BindView(R.id.id_iv_select_classify)
    ImageView mClassifyIv;

    @BindView(R.id.id_tv_select_classify)
    TextView mClassifyNameTv;

    @BindView(R.id.id_recycler_view_supply_demand)
    RecyclerView mRecyclerViewSupplyDemand;

    @BindView(R.id.id_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;

    @BindView(R.id.tvSupply)
    TextView tvSupply;

    @BindView(R.id.tvDemand)
    TextView tvDemand;

    @BindView(R.id.mBanner2)
    Banner mBanner;

    @BindView(R.id.id_iv_select_purpose)
    ImageView mPurposeIv;

    @BindView(R.id.id_tv_select_purpose)
    TextView mPurposeNameTv;

    @BindView(R.id.id_tv_close)
    TextView tvClose;

    /**
     * Container around the ad banner; it is hidden when the user closes the ads or the ad list
     * comes back empty.
     */
    @BindView(R.id.mConstraintLayout2)
    ConstraintLayout mConstraintLayout;

    /**
     * SharedPreferences keys for the "ads closed" flag and the time it was set; they are assigned
     * only in homePageAdvertisement when the ad-block switch is on, which is also the only case in
     * which the close button is shown.
     */
    String keyPosition;
    String keyTime;

    /**
     * Ads behind the banner; the banner's image list is built from it in the same order, so a
     * banner position is also an index into this list.
     */
    private List<AdvertisementBean> content = new ArrayList<>();
    ArrayList<String> imageList = new ArrayList<>();

    private AreaLinkageMenuPoup mAreaPopupWindow;
    private SupplyDemandClassifyPopupWindow supplyDemandClassifyPopupWindow;
    private PurposeClassifyPopupWindow purposeClassifyPopupWindow;

    FrequencyDemandAdapter demandAdapter;

    /**
     * Category sent to the server; "2" is both the start value and what the "全部" choice maps back
     * to.
     */
    private String mClassifyID = "2";
    /**
     * An empty district or brand is what the "全国" and "全部" choices send.
     */
    private String district = "";
    private String purpose = "";
    private String keyWord = "";
    /**
     * Zero-based page index for /supply/getList, which is asked for 10 items per page.
     */
    private int page = 0;

    /**
     * Set before an answer arrives and read by the response handler: refresh replaces the adapter
     * data, loadMore appends to it; both are cleared once an answer for the current page is
     * handled.
     */
    private boolean loadMore = false;
    private boolean refresh = false;

    /**
     * "2" for the supply tab and "4" for the demand tab; also chosen by SupplyDemandDataBus
     * events.
     */
    String supplyType;

    /**
     * Debounces the search box: delayRun triggers a refresh, and afterTextChanged re-posts it on
     * every edit.
     */
    private Handler handler = new Handler();
    private Runnable delayRun = () -> {
        mSmartRefreshLayout.autoRefresh();
    };

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initView() {
        mRecyclerViewSupplyDemand.setLayoutManager(new LinearLayoutManager(mActivity));
        demandAdapter = new FrequencyDemandAdapter();
        mRecyclerViewSupplyDemand.setAdapter(demandAdapter);
        // NoDoubleClickUtils drops rapid repeat taps so the details screen opens only once.
        demandAdapter.setOnItemClickListener((adapter, view, i) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            // The details screen receives the listing id as a string under "supplyId".
            bundle.putString("supplyId", demandAdapter.getData().get(i).getId() + "");
            UiManager.startActivity(mActivity, FrequencyDetailsActivity.class, bundle);
        });
        supplyType = "2";
        mAreaIv.setBackgroundResource(R.mipmap.arrow_solid_down);
        mAreaPopupWindow = new AreaLinkageMenuPoup(mActivity, mAreaIv);

        mClassifyIv.setBackgroundResource(R.mipmap.arrow_solid_down);
        supplyDemandClassifyPopupWindow = new SupplyDemandClassifyPopupWindow(mActivity, mClassifyIv);

        mPurposeIv.setBackgroundResource(R.mipmap.arrow_solid_down);
        purposeClassifyPopupWindow = new PurposeClassifyPopupWindow(mActivity, mPurposeIv);


        // The close button appears only when the server config allows blocking ads.
        if (JGApplication.getConfigSystem().getData().getAdBlockSwitch()) {
            tvClose.setVisibility(View.VISIBLE);
        } else {
            tvClose.setVisibility(View.GONE);
        }
        tvClose.setOnClickListener(view -> {
            GeneralDialog closeDialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
            closeDialog.setContentTxt("是否关闭广告。");
            closeDialog.setYesTxt("确定");
            closeDialog.setCureTxt("取消");
            // Confirming stores the closed flag and the current time, which homePageAdvertisement
            // later reads to keep the banner hidden for a number of days.
            closeDialog.setOnSureButtonClickListener(dialog -> {
                closeDialog.dismiss();
                SharedPreferencesHelper.saveBannerView(keyPosition, true);
                SharedPreferencesHelper.saveBannerViewTime(keyTime, System.currentTimeMillis());
                mConstraintLayout.setVisibility(View.GONE);
            });
            closeDialog.setOnCureButtonClickListener(dialog -> closeDialog.dismiss());
            closeDialog.show();
        });


    }

    @Override
    protected void setData() {
        //没页面刷新后，分类回到初始状态
        mClassifyID = "2";
        district = "";
        mClassifyNameTv.setText("选择分类");
        mPurposeNameTv.setText("选择品牌");
        purpose = "";
        mAreaNameTv.setText("选择地区");

        // Loads page 0 directly with refresh set, so the answer replaces the list without going
        // through the refresh-layout animation.
        page = 0;
        keyWord = mEtSearch.getText().toString().trim();
        refresh = true;
        loadData();

        homePageAdvertisement("2");

    }


    //首页广告内容
    private void homePageAdvertisement(String position) {
        // Checks whether the user closed the ads recently; while that period lasts the container
        // is hidden and no request is made, and after it ends the flag is cleared and ads are
        // fetched again.
        if (JGApplication.getConfigSystem().getData().getAdBlockSwitch()) {
            keyPosition = "7" + "Position";
            keyTime = "7" + "Time";
            if (SharedPreferencesHelper.getBannerView(keyPosition)) {
                long myTime = SharedPreferencesHelper.getBannerViewTime(keyTime);
                long todayTime = System.currentTimeMillis();
                // Elapsed time in days as a fraction, e.g. closed 60 hours ago gives 2.5.
                float allTime = (todayTime - myTime) / 1000F / 60 / 60 / 24;
                int index = JGApplication.getConfigSystem().getData().getAdBlockDays();
                // A configured value of 0 falls back to 3 days; with 2.5 elapsed the ads stay
                // hidden, with 4 elapsed the flag is cleared.
                if (index == 0) {
                    index = 3;
                }
                if (allTime > index) {
                    SharedPreferencesHelper.saveBannerView(keyPosition, false);
                } else {
                    mConstraintLayout.setVisibility(View.GONE);
                    return;
                }
            } else {
                mConstraintLayout.setVisibility(View.VISIBLE);
            }

        }

        // The position argument follows the tab ("2" supply, "4" demand), and size 999 asks for
        // all ads on one page.
        HashMap<String, String> map = new HashMap<>();
        map.put("position", position);
        map.put("categoryId", "2");
        map.put("size", "999");
        map.put("page", "0");
        map.put("type", "2");

        GetBuilder getBuilder = OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/ad/getList"))
                .params(map);

        getBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("广告" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("广告" + response);
                        // The response is parsed first; only a "000" code touches the banner or
                        // its container.
                        AdvertisementListBean bean = JSON.parseObject(response, AdvertisementListBean.class);
                        if ("000".equals(bean.getCode())) {
                            content = bean.getData().getContent();
                            // A null or empty ad list hides the banner container, and ads show it
                            // again. A non-"000" code leaves the container as it is.
                            if (content != null && content.size() > 0) {
                                mConstraintLayout.setVisibility(View.VISIBLE);
                                setHomePageAdvertisement();
                            } else {
                                mConstraintLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                });

    }

    private void setHomePageAdvertisement() {
        // A fresh list per response keeps the banner images aligned one-to-one with content.
        imageList = new ArrayList<>();
        for (AdvertisementBean bean : content) {
            imageList.add(bean.getPic());
        }
        setBannerAdapter(imageList);
    }

    private void setBannerAdapter(ArrayList<String> imageList) {
        // The lifecycle observer lets the banner follow the hosting activity's lifecycle; the rest
        // styles the rounded corners and the circle indicator.
        mBanner.addBannerLifecycleObserver(getActivity())//添加生命周期观察者
                .setAdapter(new ImageAdapter(imageList))
                .setBannerRound(10f)
                .setIndicator(new CircleIndicator(getActivity()))
                .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                .setIndicatorMargins(new IndicatorConfig.Margins(30))
                .setIndicatorSelectedColor(Color.parseColor("#FFFFFF"))
                .setIndicatorNormalColor(Color.parseColor("#999999"));

        // The clicked position is passed on as an index into content.
        mBanner.setOnBannerListener((data, position) -> {
            openAdvertisement(position);
        });
    }

    private void openAdvertisement(int position) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Relies on content holding the same ads, in the same order, as the images shown by the
        // banner.
        AdvertisementBean bean = content.get(position);
        AdClickUtils.handleClick(mActivity, bean);


    }

    @Override
    protected void initListener() {
        // All three popups report their choice back to this fragment's callback methods.
        supplyDemandClassifyPopupWindow.setSupplyDemandClassifyPopClickListener(this);
        mAreaPopupWindow.setOnAreaPopClickListener(this);
        purposeClassifyPopupWindow.setPurposeClassifyPopClickListener(this);


        // Pull-to-refresh restarts at page 0 and pull-up asks for the next page; both re-read the
        // trimmed search text before loading.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The load-more indicator is closed at once, before the request is sent, and the
                // answer closes it again.
                mSmartRefreshLayout.finishLoadMore(true);
                page++;
                keyWord = mEtSearch.getText().toString().trim();
                loadData();
                // Set right after the request is sent; the response handler reads it when the
                // answer arrives to decide whether to append.
                loadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mSmartRefreshLayout.finishRefresh(true);
                page = 0;
                keyWord = mEtSearch.getText().toString().trim();
                loadData();
                refresh = true;
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text refreshes at once; other text waits until 800 ms pass without a
                // further edit.
                keyWord = s.toString();
                if (!StringUtils.isNotEmpty(keyWord)) {
                    keyWord = "";
                    mSmartRefreshLayout.autoRefresh();
                } else {
                    if (delayRun != null) {
                        //每次editText有变化的时候，则移除上次发出的延迟线程
                        handler.removeCallbacks(delayRun);
                        // E.g. three characters typed 300 ms apart cause a single refresh 800 ms
                        // after the third, which then re-reads the trimmed text.
                        handler.postDelayed(delayRun, 800);
                    }
                }
            }
        });


    }

    /**
     * Builds one GET for the current filters and page; the callbacks use the refresh/loadMore
     * flags and the page captured at send time to decide how to apply the answer.
     */
    private void loadData() {

        HashMap<String, String> map = new HashMap<>();
        // Every filter field is sent each time; empty strings are sent for unselected district,
        // brand and keyword.
        map.put("category", mClassifyID);
        map.put("title", keyWord);
        map.put("district", district);
        map.put("brand", purpose);
        map.put("size", "10");
        map.put("page", page + "");
        map.put("supplyType", supplyType);
        map.put("status", "1");

        GetBuilder getBuilder = OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getList"))
                .params(map);
        // The Authorization header is added only when an access token is present, so listings are
        // also requested without login.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        LogUtils.i(map.toString());
        // An answer for a page no longer wanted (a refresh or filter started meanwhile) is dropped.
        final int requested = page;
        getBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("供应列表" + e.toString());
                        if (requested != page) return;
                        // A failed load-more asks for the same page next time.
                        if (loadMore) page--;
                        refresh = false;
                        loadMore = false;
                        mSmartRefreshLayout.finishRefresh(false);
                        mSmartRefreshLayout.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("供应列表" + response);
                        SupplyDemandListBean supplyDemandListBean = JSON.parseObject(response, SupplyDemandListBean.class);
                        if (requested != page) return;
                        if ("000".equals(supplyDemandListBean.getCode())) {
                            // Only the refresh and loadMore flags decide what happens to the
                            // response. A refresh replaces the list (and wins over a load-more
                            // it overtook), a load-more appends to it, and if neither flag is set
                            // the page is discarded.
                            if (refresh) {
                                demandAdapter.setNewInstance(supplyDemandListBean.getData().getContent());
                            }
                            if (loadMore && !refresh) {
                                demandAdapter.addData(supplyDemandListBean.getData().getContent());
                            }
                            refresh = false;
                            loadMore = false;
                            mSmartRefreshLayout.finishRefresh(true);
                            mSmartRefreshLayout.finishLoadMore(true);

                            // When the server marks this page as the last, pull-up stops offering
                            // more pages.
                            if (supplyDemandListBean.getData().isLast()) {
                                //没有更多数据
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }
                });
    }


    /**
     * Filter rows toggle their popup, the publish row opens the release screen, and the two tabs
     * switch between supply and demand.
     */
    @OnClick({R.id.id_rl_select_area, R.id.id_rl_select_classify, R.id.tvSupply, R.id.tvDemand, R.id.id_rl_select_purpose,R.id.rlFaBu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_rl_select_area: {
                if (mAreaPopupWindow.isShowing()) {
                    mAreaPopupWindow.dismiss();
                } else {
                    // Each popup is shown anchored to the tapped row and is dismissed if it is
                    // already showing.
                    mAreaPopupWindow.show(view, Gravity.NO_GRAVITY, 1);
                }
            }
            break;
            case R.id.id_rl_select_classify: {
                if (supplyDemandClassifyPopupWindow.isShowing()) {
                    supplyDemandClassifyPopupWindow.dismiss();
                } else {
                    supplyDemandClassifyPopupWindow.show(view, Gravity.NO_GRAVITY, 1);
                }
            }
            break;
            case R.id.id_rl_select_purpose: {
                if (purposeClassifyPopupWindow.isShowing()) {
                    purposeClassifyPopupWindow.dismiss();
                } else {
                    purposeClassifyPopupWindow.show(view, Gravity.NO_GRAVITY, 1);
                }
            }
            break;
            case R.id.rlFaBu:
                // Opening the release screen needs a complete profile and a passed login check;
                // failing either one stops here.
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                    return;
                }
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    UiManager.startActivity(mActivity, FrequencyConverterReleaseActivity.class);
                }
                break;
            case R.id.tvSupply:
                tvSupply.setTextColor(getResources().getColor(R.color.white));
                tvSupply.setBackgroundResource(R.drawable.supply_demand_true);
                tvDemand.setTextColor(getResources().getColor(R.color.gray_99));
                tvDemand.setBackgroundResource(R.drawable.supply_demand_false);
                // Switching tabs keeps the current category, district, brand and keyword,
                // refreshes the list for the new type and reloads ads for the matching position.
                supplyType = "2";
                mSmartRefreshLayout.autoRefresh();
                homePageAdvertisement("2");
                break;
            case R.id.tvDemand:
                tvSupply.setTextColor(getResources().getColor(R.color.gray_99));
                tvSupply.setBackgroundResource(R.drawable.supply_demand_false);
                tvDemand.setTextColor(getResources().getColor(R.color.white));
                tvDemand.setBackgroundResource(R.drawable.supply_demand_true);
                supplyType = "4";
                mSmartRefreshLayout.autoRefresh();
                homePageAdvertisement("4");
                break;
            default:
                break;
        }
    }


    /**
     * Received because registerEventBus returns true; POSTING mode runs this on the thread that
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(SupplyDemandRefreshBus event) {
        mSmartRefreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(SupplyDemandDataBus event) {
        // An event with a null or empty type is ignored.
        if (!StringUtils.isNotEmpty(event.getType())) {
            return;
        }
        // The type "supply" selects the supply tab; any other non-empty type selects the demand
        // tab, and both reset all filters first.
        if (event.getType().equals("supply")) {
            //没页面刷新后，分类回到初始状态
            mClassifyID = "2";
            district = "";
            purpose = "";
            mClassifyNameTv.setText("选择分类");
            mPurposeNameTv.setText("选择品牌");
            mAreaNameTv.setText("选择地区");

            page = 0;
            keyWord = mEtSearch.getText().toString().trim();
            refresh = true;

            tvSupply.setTextColor(getResources().getColor(R.color.white));
            tvSupply.setBackgroundResource(R.drawable.supply_demand_true);
            tvDemand.setTextColor(getResources().getColor(R.color.gray_99));
            tvDemand.setBackgroundResource(R.drawable.supply_demand_false);
            supplyType = "2";
            // Calls loadData directly with refresh already set, so the list is replaced without
            // the pull-to-refresh animation.
            loadData();
            homePageAdvertisement("2");
        } else {
            //没页面刷新后，分类回到初始状态
            mClassifyID = "2";
            district = "";
            purpose = "";
            mClassifyNameTv.setText("选择分类");
            mPurposeNameTv.setText("选择品牌");
            mAreaNameTv.setText("选择地区");

            page = 0;
            keyWord = mEtSearch.getText().toString().trim();
            refresh = true;

            tvSupply.setTextColor(getResources().getColor(R.color.gray_99));
            tvSupply.setBackgroundResource(R.drawable.supply_demand_false);
            tvDemand.setTextColor(getResources().getColor(R.color.white));
            tvDemand.setBackgroundResource(R.drawable.supply_demand_true);
            supplyType = "4";
            loadData();
            homePageAdvertisement("4");
        }

    }


    /**
     * Layout that supplies every view bound above.
     */
    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_supply_demand;
    }

    /**
     * Must stay true for the two onEvent subscribers to receive events.
     */
    @Override
    protected boolean registerEventBus() {
        return true;
    }

    /**
     * Stores the chosen category and refreshes from page 0; "全部" restores the default "2", and
     * finishRefresh closes any refresh still shown before a new one starts.
     */
    @Override
    public void onSupplyDemandClassifyPopClick(String categoryId, String menuContent) {
        mClassifyNameTv.setText(menuContent);
        mClassifyID = categoryId;
        if ("全部".equals(menuContent)) {
            mClassifyID = "2";
            mClassifyNameTv.setText("全部");
        }
        page = 0;
        mSmartRefreshLayout.finishRefresh(true);
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * The label shows the chosen value, but "全国" sends an empty district; the popup is closed
     * after the refresh starts.
     */
    @Override
    public void OnLinkageMenuClickListener(String content, String provinceCode) {
        mAreaNameTv.setText(provinceCode);
        district = provinceCode;
        if ("全国".equals(provinceCode)) {
            district = "";
        }
        page = 0;
        mSmartRefreshLayout.autoRefresh();
        mAreaPopupWindow.dismiss();

    }

    /**
     * The label shows the chosen brand, but "全部" sends an empty brand; the list then refreshes
     * from page 0 and the popup closes.
     */
    @Override
    public void onPurposeClassifyPopClick(String content) {
        mPurposeNameTv.setText(content);
        purpose = content;
        if ("全部".equals(content)) {
            purpose = "";
            mPurposeNameTv.setText("全部");
        }
        page = 0;
        mSmartRefreshLayout.autoRefresh();
        purposeClassifyPopupWindow.dismiss();
    }
}
