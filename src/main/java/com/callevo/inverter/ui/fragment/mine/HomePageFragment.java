/*
 * Builds the home screen from four parts: a dismissible ad banner, a sideways list of recommended
 * companies, and vertical lists of demand and supply entries. Each part is filled by its own HTTP
 * GET, and each list section is hidden when its request fails or returns no rows. setData runs
 * once to create the adapters and start every request, while pull-to-refresh reruns only the three
 * list requests. The company list comes from two chained requests that share businessCardBeanList:
 * the top-company call clears and fills it, then the recommended call appends to it and hands the
 * whole list to the adapter. A dismissed banner stays hidden for a set number of days, tracked by
 * a flag and a timestamp in SharedPreferencesHelper.
 */
package com.callevo.inverter.ui.fragment.mine;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.inverter.R;
import com.callevo.inverter.adapter.ImageAdapter;
import com.callevo.inverter.adapter.home.HomeCompanyAdapter;
import com.callevo.inverter.adapter.home.HomeDemandAdapter;
import com.callevo.inverter.adapter.home.HomeSupplyAdapter;
import com.callevo.inverter.bus.MainSwitchFragmentBus;
import com.callevo.inverter.bus.SupplyDemandDataBus;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.entity.advertisement.AdvertisementBean;
import com.callevo.inverter.entity.advertisement.AdvertisementListBean;
import com.callevo.inverter.entity.businesscard.BusinessCardBean;
import com.callevo.inverter.entity.businesscard.HomeCompanyBean;
import com.callevo.inverter.entity.businesscard.PowerfulEnterpriseListBean;
import com.callevo.inverter.entity.supply.SupplyDemandRecommendBean;
import com.callevo.inverter.ui.activity.Frequency.FrequencyDetailsActivity;
import com.callevo.inverter.ui.activity.businesscard.BusinessCardActivity;
import com.callevo.inverter.ui.activity.businesscard.PopularCompanyDetailsActivity;
import com.callevo.inverter.ui.activity.businesscard.PopularEnterprisesActivity;
import com.callevo.inverter.ui.activity.video.VideoActivity;
import com.callevo.inverter.utlis.AdClickUtils;
import com.callevo.inverter.utlis.SharedPreferencesHelper;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：首页
 */
public class HomePageFragment extends BaseFragment {

    //采购
    @BindView(R.id.rcDemand)
    RecyclerView rcDemand;
    HomeDemandAdapter homeDemandAdapter;
    @BindView(R.id.llDemand)
    LinearLayout llDemand;

    //供应
    @BindView(R.id.rcSupply)
    RecyclerView rcSupply;
    HomeSupplyAdapter homeSupplyAdapter;
    @BindView(R.id.llSupply)
    LinearLayout llSupply;

    //知名企业推荐
    @BindView(R.id.rlv_company)
    RecyclerView rlvCompany;
    HomeCompanyAdapter homeCompanyAdapter;
    @BindView(R.id.llCompany)
    LinearLayout llCompany;
    /**
     * Shared by getTopCompanyList and getCompanyList. It is cleared at the start of each load,
     * filled with top companies, then with recommended ones, and finally passed whole to
     * homeCompanyAdapter, so top companies always come first in the row.
     */
    private List<BusinessCardBean> businessCardBeanList = new ArrayList<>();

    /**
     * Banner image URLs, rebuilt from content in setHomePageAdvertisement, so index i here matches
     * index i in content.
     */
    ArrayList<String> imageList = new ArrayList<>();
    /**
     * Ads from the last "000" ad response. openAdvertisement looks up a clicked slide here by its
     * position, so this list must stay in the same order as imageList.
     */
    private List<AdvertisementBean> content = new ArrayList<>();
    @BindView(R.id.mBanner1)
    Banner mBanner;
    @BindView(R.id.id_smart_refresh_layout_home_page)
    SmartRefreshLayout mSmartRefreshLayoutHomePage;
    @BindView(R.id.id_tv_close)
    TextView tvClose;
    @BindView(R.id.mConstraintLayout)
    ConstraintLayout mConstraintLayout;
    /**
     * Preference keys for the dismissed-banner flag and its timestamp. They are assigned only in
     * homePageAdvertisement when the ad block switch is on. The close dialog reads them, and
     * tvClose is visible only under that same switch.
     */
    String keyPosition;
    String keyTime;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;

    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_home_page;
    }

    @Override
    protected void initView() {
        // Both checks read the system config held by JGApplication. The video tile shows only when
        // the video module is enabled, and the close button only when ad blocking is allowed.
        if (JGApplication.getConfigSystem().getData().isVideoModule()) {
            llVideo.setVisibility(View.VISIBLE);
        } else {
            llVideo.setVisibility(View.GONE);
        }
        if (JGApplication.getConfigSystem().getData().getAdBlockSwitch()) {
            tvClose.setVisibility(View.VISIBLE);
        } else {
            tvClose.setVisibility(View.GONE);
        }
        // Confirming records that the banner was closed and when. homePageAdvertisement reads both
        // values to keep the banner hidden until the configured number of days has passed.
        // Cancelling only dismisses the dialog.
        tvClose.setOnClickListener(v -> {
            // 创建提示框
            GeneralDialog dialog = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
            dialog.setContentTxt("是否关闭广告。");
            dialog.setYesTxt("确定");
            dialog.setCureTxt("取消");
            dialog.setOnSureButtonClickListener(dialog1 -> {
                dialog1.dismiss();
                //存对应的广告位置为隐藏
                SharedPreferencesHelper.saveBannerView(keyPosition, true);
                //存当前的时间
                SharedPreferencesHelper.saveBannerViewTime(keyTime, System.currentTimeMillis());
                // Hides the banner container at once. Without this, the banner would stay on
                // screen until homePageAdvertisement next runs.
                mConstraintLayout.setVisibility(View.GONE);
            });
            dialog.setOnCureButtonClickListener(Dialog::dismiss);
            dialog.show();
        });
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void setData() {
        // The three adapters are created before loadData starts its requests, so the response
        // callbacks find homeCompanyAdapter, homeDemandAdapter and homeSupplyAdapter already set.
        // The ad request is made only here, not on refresh.
        homePageAdvertisement();
        //推荐厂商
        setCompanyRecyclerView();
        //采购
        setDemandRecyclerView();
        //供应
        setSupplyRecyclerView();
        loadData();
    }

    /**
     * 推荐厂商
     */
    private void setCompanyRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        // Horizontal orientation makes the recommended companies scroll sideways. The demand and
        // supply lists keep the vertical default.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvCompany.setLayoutManager(linearLayoutManager);
        homeCompanyAdapter = new HomeCompanyAdapter();
        rlvCompany.setAdapter(homeCompanyAdapter);

        // A click is ignored when NoDoubleClickUtils reports a repeat. Otherwise the userId of the
        // company at that position in the adapter's current data is passed to the details screen.
        homeCompanyAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("userId", homeCompanyAdapter.getData().get(position).getUserId());
            UiManager.startActivity(mActivity, PopularCompanyDetailsActivity.class, bundle);
        });
    }

    /**
     * 采购
     */
    private void setDemandRecyclerView() {
        rcDemand.setLayoutManager(new LinearLayoutManager(mActivity));
        homeDemandAdapter = new HomeDemandAdapter();
        rcDemand.setAdapter(homeDemandAdapter);

        // The switch has only a default branch, so a click on any view of a row opens
        // FrequencyDetailsActivity. The row id is passed as a string under supplyId.
        homeDemandAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            Bundle bundle;
            switch (view.getId()) {
                default:
                    bundle = new Bundle();
                    bundle.putString("supplyId", homeDemandAdapter.getData().get(position).getId() + "");
                    UiManager.startActivity(mActivity, FrequencyDetailsActivity.class, bundle);
                    break;
            }
        });
    }

    /**
     * 供应
     */
    private void setSupplyRecyclerView() {
        rcSupply.setLayoutManager(new LinearLayoutManager(mActivity));
        homeSupplyAdapter = new HomeSupplyAdapter();
        rcSupply.setAdapter(homeSupplyAdapter);

        // Same handling as the demand list, with the same supplyId key, so both lists open one
        // details screen.
        homeSupplyAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            Bundle bundle;
            switch (view.getId()) {
                default:
                    bundle = new Bundle();
                    bundle.putString("supplyId", homeSupplyAdapter.getData().get(position).getId() + "");
                    UiManager.startActivity(mActivity, FrequencyDetailsActivity.class, bundle);
                    break;
            }
        });
    }

    /**
     * 数据加载
     */
    private void loadData() {
        //推荐厂商
        getTopCompanyList();
        //采购列表
        getDemandList();
        //供应列表
        getSupplyList();

    }

    /**
     * 首页广告
     */
    private void homePageAdvertisement() {
        // When ad blocking is allowed, a saved close flag hides the banner for adBlockDays days,
        // or 3 when the config gives 0, and skips the request. Once that time has passed, the flag
        // is cleared and the banner loads again. With the switch off, neither the keys nor the
        // container's visibility are touched, and the request always runs.
        if (JGApplication.getConfigSystem().getData().getAdBlockSwitch()) {
            keyPosition = "7Position";
            keyTime = "7Time";
            if (SharedPreferencesHelper.getBannerView("7Position")) {
                // Milliseconds since the banner was closed are converted to fractional days by
                // dividing by 1000, 60, 60 and 24 in float.
                long timesTime = SharedPreferencesHelper.getBannerViewTime(keyTime);
                //时间差  天为单位
                float sumTime = (System.currentTimeMillis() - timesTime) / (float) 1000
                        / 60 / 60 / 24;
                // Example: a banner closed 4.5 days ago gives 388,800,000 ms and a sumTime of 4.5.
                // With adBlockDays at 0 the limit is 3, and 4.5 > 3, so the flag is cleared.
                // Closed 2 days ago gives 2, which is not above 3, so the container is hidden and
                // the method returns.
                int adBlockDays = JGApplication.getConfigSystem().getData().getAdBlockDays();
                if (sumTime > (adBlockDays == 0 ? 3 : adBlockDays)) {
                    //重新显示
                    SharedPreferencesHelper.saveBannerView(keyPosition, false);
                } else {
                    // Returning here means no ad request is made while the banner stays dismissed.
                    mConstraintLayout.setVisibility(View.GONE);
                    return;
                }
            } else {
                mConstraintLayout.setVisibility(View.VISIBLE);
            }
        }
        // Fixed query for the ad list: page 0 with size 10, plus position and type values sent as
        // they stand.
        HashMap<String, String> params = new HashMap<>();
        params.put("position", "7");
        params.put("size", "10");
        params.put("page", 0 + "");
        params.put("type", "2");
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/ad/getList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("首页广告" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("首页广告" + response);
                        AdvertisementListBean advertisementListBean = JSON.parseObject(response,
                                AdvertisementListBean.class);
                        // Only code "000" leads anywhere. Any other code, or a null or empty
                        // content, leaves the banner as it was.
                        if ("000".equals(advertisementListBean.getCode())) {
                            // content is assigned before the empty check. setHomePageAdvertisement
                            // and openAdvertisement both read it from the field.
                            content = advertisementListBean.getData().getContent();
                            if (content == null || content.size() <= 0) {
                                return;
                            }
                            setHomePageAdvertisement();
                        }
                    }
                });
    }

    private void setHomePageAdvertisement() {
        // A fresh list is built on each call rather than appended to, so repeated responses do not
        // duplicate images. Its order follows content.
        imageList = new ArrayList<>();
        for (AdvertisementBean dataBean : content) {
            imageList.add(
                    dataBean.getPic()
            );
        }
        setBannerAdapter(imageList);
    }

    /**
     * 轮播图
     */
    private void setBannerAdapter(ArrayList<String> imageList) {
        // Registers the banner with the activity's lifecycle, then sets a rounded image adapter
        // and a circle indicator at the right edge, with white for the selected dot and grey for
        // the others. The click listener maps a slide's position back to content.
        mBanner.addBannerLifecycleObserver(getActivity())
                .setAdapter(new ImageAdapter(imageList))
                .setBannerRound(10)
                .setIndicator(new CircleIndicator(getActivity()))
                .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                .setIndicatorMargins(new IndicatorConfig.Margins(30))
                .setIndicatorSelectedColor(Color.parseColor("#FFFFFF"))
                .setIndicatorNormalColor(Color.parseColor("#999999"));
        mBanner.setOnBannerListener((data, position) ->
                openAdvertisement(position));
    }

    /**
     * banner点击
     *
     * @param position
     */
    private void openAdvertisement(int position) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // position indexes content directly. This works because imageList was built from content
        // in the same order.
        AdvertisementBean dataBean = content.get(position);
        // What happens with the ad's target is left to AdClickUtils.
        AdClickUtils.handleClick(mActivity, dataBean);
    }

    //获取知名企业推荐
    private void getTopCompanyList() {
        // Resets the shared list at the start of each load, including pull-to-refresh, before the
        // two chained requests refill it.
        businessCardBeanList.clear();

        HashMap<String, String> params = new HashMap<>();
        GetBuilder getBuilder = OkHttpUtils.get();
        // The Authorization header is added only when a token is stored. Otherwise the request
        // goes out without it. getCompanyList uses the same rule.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder
                .url(InterfaceUrl.getInterfaceUrl("/card/getTopManufactor"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("推荐厂家" + e.toString());
                        // A failure here still goes on to the recommended list, so the section can
                        // still show recommended companies alone.
                        getCompanyList();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("推荐厂家" + response);
                        PowerfulEnterpriseListBean powerfulEnterpriseListBean = JSON.parseObject(response,
                                PowerfulEnterpriseListBean.class);
                        // On "000", any top companies are added first, then getCompanyList appends
                        // the recommended ones. Any other code hides the section and skips the
                        // second request.
                        if ("000".equals(powerfulEnterpriseListBean.getCode())) {
                            if (powerfulEnterpriseListBean.getData() != null &&
                                    powerfulEnterpriseListBean.getData().size() != 0) {
                                businessCardBeanList.addAll(powerfulEnterpriseListBean.getData());
                            }
                            getCompanyList();
                        } else {
                            llCompany.setVisibility(View.GONE);
                        }
                    }
                });
    }

    //获取常规推荐
    private void getCompanyList() {
        HashMap<String, String> params = new HashMap<>();
        GetBuilder getBuilder = OkHttpUtils.get();
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        getBuilder
                .url(InterfaceUrl.getInterfaceUrl("/card/getRecommendList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("推荐厂家" + e.toString());
                        // Hides the whole section on error, even if top companies were already
                        // gathered in businessCardBeanList.
                        llCompany.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("推荐厂家" + response);
                        HomeCompanyBean homeCompanyBean = JSON.parseObject(response,
                                HomeCompanyBean.class);
                        if ("000".equals(homeCompanyBean.getCode())) {
                            // An empty recommended list hides the section only when no top
                            // companies were added to businessCardBeanList either.
                            if ((homeCompanyBean.getData() == null || homeCompanyBean.getData().size() == 0) && businessCardBeanList.isEmpty()) {
                                llCompany.setVisibility(View.GONE);
                            } else {
                                if (homeCompanyBean.getData() != null) businessCardBeanList.addAll(homeCompanyBean.getData());
                                // The adapter receives the shared list itself, holding top
                                // companies followed by recommended ones. Example: 2 top and 3
                                // recommended companies give 5 items and a visible section.
                                homeCompanyAdapter.setList(businessCardBeanList);
                                if (businessCardBeanList.size() == 0) {
                                    llCompany.setVisibility(View.GONE);
                                } else {
                                    llCompany.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                });
    }

    //获取采购列表
    private void getDemandList() {
        HashMap<String, String> params = new HashMap<>();
        // Demand and supply use one endpoint and differ only in supplyType: this request sends 4,
        // getSupplyList sends 2.
        params.put("category", "2");
        params.put("supplyType", "4");
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getNewSupplyList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("采购列表" + e.toString());
                        // A network error hides the demand section. It shows again only after a
                        // later response with rows.
                        llDemand.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("采购列表" + response);
                        SupplyDemandRecommendBean supplyDemandRecommendBean = JSON.parseObject(response,
                                SupplyDemandRecommendBean.class);
                        if ("000".equals(supplyDemandRecommendBean.getCode())) {
                            if (supplyDemandRecommendBean.getData() == null ||
                                    supplyDemandRecommendBean.getData().size() == 0) {
                                llDemand.setVisibility(View.GONE);
                            } else {
                                // Rows are handed to the adapter before the section is made
                                // visible, so it never appears empty after a successful load.
                                homeDemandAdapter.setList(supplyDemandRecommendBean.getData());
                                llDemand.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A code other than "000" hides the section just as a network error
                            // does; a later success with rows shows it again.
                            llDemand.setVisibility(View.GONE);
                        }
                    }
                });
    }

    //获取供应列表
    private void getSupplyList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("category", "2");
        // Same endpoint and category as getDemandList, with supplyType 2 instead of 4.
        params.put("supplyType", "2");
        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/supply/getNewSupplyList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("供应列表" + e.toString());
                        // A network error hides the supply section until a later response brings
                        // rows.
                        llSupply.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("供应列表" + response);
                        SupplyDemandRecommendBean supplyDemandRecommendBean = JSON.parseObject(response,
                                SupplyDemandRecommendBean.class);
                        if ("000".equals(supplyDemandRecommendBean.getCode())) {
                            if (supplyDemandRecommendBean.getData() == null ||
                                    supplyDemandRecommendBean.getData().size() == 0) {
                                llSupply.setVisibility(View.GONE);
                            } else {
                                // As with demand, rows go to the adapter first, then the section
                                // is shown.
                                homeSupplyAdapter.setList(supplyDemandRecommendBean.getData());
                                llSupply.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // The same rule applies here.
                            llSupply.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    protected void initListener() {
        // Load-more is disabled, so only onRefresh does any work and onLoadMore is left empty.
        mSmartRefreshLayoutHomePage.setEnableLoadMore(false);
        mSmartRefreshLayoutHomePage.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reruns the company, demand and supply requests but not the ad request.
                // finishRefresh is called right after they start, so the spinner closes before any
                // response arrives, and each section updates later as its callback runs.
                loadData();
                mSmartRefreshLayoutHomePage.finishRefresh();
            }
        });
    }

    /**
     * One handler for the home tiles. The demand tile, supply card and publish tile all post
     * MainSwitchFragmentBus(4), and the last two follow it with a SupplyDemandDataBus carrying
     * "supply" or "demand". The circle tile posts MainSwitchFragmentBus(3), and the rest start
     * activities.
     */
    @OnClick({R.id.id_ll_demand, R.id.id_ll_supply, R.id.cl_company,
            R.id.id_ll_analysis, R.id.cl_Supply,
            R.id.id_ll_home_supply_demand, R.id.id_ll_Circle, R.id.ll_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_ll_demand:
                //采购列表
                EventBus.getDefault().post(new MainSwitchFragmentBus(4));
                break;
            case R.id.id_ll_supply:
                UiManager.startActivity(mActivity, SecondFrequencyConverterActivity.class);
                break;
            case R.id.cl_company:
                //品牌服务商
                UiManager.startActivity(mActivity, PopularEnterprisesActivity.class);
                break;
            case R.id.id_ll_analysis:
                //数据清单
                UiManager.startActivity(mActivity, BusinessCardActivity.class);
                break;
            case R.id.cl_Supply:
                //供应
                EventBus.getDefault().post(new MainSwitchFragmentBus(4));
                EventBus.getDefault().post(
                        new SupplyDemandDataBus("supply")
                );
                break;
            case R.id.id_ll_home_supply_demand:
                //供需发布
                EventBus.getDefault().post(new MainSwitchFragmentBus(4));
                EventBus.getDefault().post(
                        new SupplyDemandDataBus("demand")
                );
                break;
            case R.id.id_ll_Circle:
                //行业圈
                EventBus.getDefault().post(new MainSwitchFragmentBus(3));
                break;
            case R.id.ll_video:
                //视频
                UiManager.startActivity(mActivity, VideoActivity.class);
                break;
        }
    }
}
