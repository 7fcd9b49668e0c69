/*
 * Shows a paged list of second-hand converter listings with an advertising banner above it. The
 * list can be filtered by category, area, brand, search keyword and a supply/demand toggle. Every
 * filter change resets the page and calls autoRefresh, which runs onRefresh and then loadData. The
 * response is either replaced or appended depending on the refresh and loadMore flags, which are
 * shared between the refresh listener and the request callback. The banner can be hidden by the
 * user, and that choice is stored in SharedPreferences with a timestamp so it expires after a
 * configured number of days.
 */
package com.callevo.inverter.ui.fragment.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.callevo.inverter.bus.SupplyDemandRefreshBus;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.entity.advertisement.AdvertisementBean;
import com.callevo.inverter.entity.advertisement.AdvertisementListBean;
import com.callevo.inverter.entity.supply.SupplyDemandListBean;
import com.callevo.inverter.ui.activity.supply.SecondDetailsActivity;
import com.callevo.inverter.ui.activity.supply.SecondReleaseActivity;
import com.callevo.inverter.utlis.AdClickUtils;
import com.callevo.inverter.utlis.CheckLoginDialog;
import com.callevo.inverter.utlis.SharedPreferencesHelper;
import com.callevo.inverter.view.ClearWriteEditText;
import com.callevo.inverter.view.popup.PurposeClassifyPopupWindow;
import com.callevo.inverter.view.popup.SupplyDemandClassifyPopupWindow;
import com.radish.framelibrary.base.BaseActivity;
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

/*
 * @description: 二手变频器
 */
public class SecondFrequencyConverterActivity extends BaseActivity implements SupplyDemandClassifyPopupWindow.OnSupplyDemandClassifyPopClickListener, AreaLinkageMenuPoup.OnAreaLinkageMenuClickListener, PurposeClassifyPopupWindow.OnPurposeClassifyPopClickListener {


    @BindView(R.id.id_recycler_view_supply_demand)
    RecyclerView mRecyclerViewSupplyDemand;
    @BindView(R.id.id_iv_select_area)
    ImageView mAreaIv;
    @BindView(R.id.id_tv_select_area)
    TextView mAreaNameTv;
    @BindView(R.id.id_iv_select_classify)
    ImageView mClassifyIv;
    @BindView(R.id.id_tv_select_classify)
    TextView mClassifyNameTv;
    @BindView(R.id.mConstraintLayout)
    ConstraintLayout mConstraintLayout;
    @BindView(R.id.id_tv_select_purpose)
    TextView mPurposeNameTv;
    @BindView(R.id.id_iv_select_purpose)
    ImageView mPurposeIv;
    @BindView(R.id.id_smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.id_et_search)
    ClearWriteEditText mEtSearch;
    @BindView(R.id.tvSupply)
    TextView tvSupply;
    @BindView(R.id.tvDemand)
    TextView tvDemand;
    @BindView(R.id.id_tv_close)
    TextView tvClose;

    private PurposeClassifyPopupWindow purposeClassifyPopupWindow;
    private AreaLinkageMenuPoup mAreaPopupWindow;
    private SupplyDemandClassifyPopupWindow supplyDemandClassifyPopupWindow;
    FrequencyDemandAdapter demandAdapter;
    private List<AdvertisementBean> content = new ArrayList<>();
    ArrayList<String> imageList = new ArrayList<>();
    @BindView(R.id.mBanner)
    Banner mBanner;


    /**
     * Category sent as "category" on every list request. It starts as "3", and choosing "全部" in
     * the category popup puts it back to "3".
     */
    private String mClassifyID = "3";
    private String purpose = "";
    private String district = "";
    private String keyWord = "";
    /**
     * Zero-based page index sent with each list request. Refresh and every filter change set it to
     * 0; load-more increments it.
     */
    private int page = 0;
    /**
     * Only one of these two flags is expected to be set per request. onResponse reads them to
     * decide between replacing and appending the adapter data, then clears both.
     */
    private boolean loadMore = false;
    private boolean refresh = false;
    /**
     * Value sent as "supplyType". The supply tab sets "2" and the demand tab sets "4", and the
     * same value is passed as the ad position when the tab changes.
     */
    String supplyType;
    /**
     * Handler used only to debounce keyword input through delayRun.
     */
    private Handler handler = new Handler();
    /**
     * SharedPreferences keys for the banner-hidden flag and the time it was hidden. They are
     * assigned in homePageAdvertisement before the close dialog can use them.
     */
    String keyPosition;
    String keyTime;

    @Override
    protected boolean registerEventBus() {
        return true;
    }
    @Override
    protected int initLayout() {
        return R.layout.fragment_layout_supply_demand1;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        mRecyclerViewSupplyDemand.setLayoutManager(new LinearLayoutManager(mActivity));
        demandAdapter = new FrequencyDemandAdapter();
        mRecyclerViewSupplyDemand.setAdapter(demandAdapter);
        demandAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle mBundle = new Bundle();
            // The clicked row's id is passed as a string extra under "supplyId" to the detail
            // screen.
            mBundle.putString("supplyId", "" + demandAdapter.getData().get(position).getId());
            UiManager.startActivity(mActivity, SecondDetailsActivity.class, mBundle);

        });
        //每进入该页面默认供应类型为2
        supplyType = "2";
        mAreaIv.setBackgroundResource(R.mipmap.arrow_solid_down);
        mAreaPopupWindow = new AreaLinkageMenuPoup(mActivity, mAreaIv);
        mClassifyIv.setBackgroundResource(R.mipmap.arrow_solid_down);
        supplyDemandClassifyPopupWindow = new SupplyDemandClassifyPopupWindow(mActivity, mClassifyIv);
        mPurposeIv.setBackgroundResource(R.mipmap.arrow_solid_down);
        purposeClassifyPopupWindow = new PurposeClassifyPopupWindow(mActivity, mPurposeIv);
        // The close button appears only when the server config enables ad blocking, the same
        // switch that homePageAdvertisement checks.
        if (JGApplication.getConfigSystem().getData().getAdBlockSwitch()) {
            tvClose.setVisibility(View.VISIBLE);
        } else {
            tvClose.setVisibility(View.GONE);
        }
        tvClose.setOnClickListener(v -> {
            GeneralDialog generalDialog=new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
            generalDialog.setContentTxt("是否关闭广告。");
            generalDialog.setYesTxt("确定");
            generalDialog.setCureTxt("取消");
            generalDialog.setOnSureButtonClickListener(dialog -> {
                generalDialog.dismiss();
                // Both the flag and the current time are saved. homePageAdvertisement needs the
                // timestamp to decide when the hidden state expires.
                SharedPreferencesHelper.saveBannerView(keyPosition, true);
                SharedPreferencesHelper.saveBannerViewTime(keyTime,System.currentTimeMillis());
                mConstraintLayout.setVisibility(View.GONE);
            });
            generalDialog.setOnCureButtonClickListener(dialog -> {
                generalDialog.dismiss();
            });
            generalDialog.show();

        });
    }

    @Override
    protected void initData() {
        // Resets the category and district filters and the three selector labels to their
        // defaults. It then starts the first page as a refresh, so the response replaces any
        // existing list.
        mClassifyID = "3";
        district = "";
        mClassifyNameTv.setText("选择分类");
        mPurposeNameTv.setText("选择品牌");
        mAreaNameTv.setText("选择地区");
        page = 0;
        keyWord = mEtSearch.getText().toString().trim();
        refresh = true;
        loadData();
        // Position "2" matches the default supplyType chosen in initView.
        homePageAdvertisement("2");
    }

    /**
     * When ad blocking is enabled and the banner was hidden earlier, the request is skipped and
     * the banner stays hidden until the configured number of days has passed. Otherwise the ad
     * list is fetched for category "3" in a single page of up to 999 items.
     */
    private void homePageAdvertisement(String position) {
        if (JGApplication.getConfigSystem().getData().getAdBlockSwitch()){

            keyPosition = "7Position";
            keyTime = "7Time";
            if (SharedPreferencesHelper.getBannerView(keyPosition)){
             long bannerViewTime = SharedPreferencesHelper.getBannerViewTime(keyTime);
             long currentTimeMillis = System.currentTimeMillis();
             // The cast applies to the millisecond difference before dividing, so fractional days
             // are kept. For example, 345,600,000 ms gives 4.0 days, while 216,000,000 ms gives
             // 2.5 days.
             float elapsedDays =(float) (currentTimeMillis - bannerViewTime)/1000/60/60/24;
             int adBlockDays = JGApplication.getConfigSystem().getData().getAdBlockDays();
             // A configured value of 0 falls back to 3 days. With that default, 4.0 elapsed days
             // clears the hidden flag and fetches ads, while 2.5 days hides the banner and returns
             // without a request.
             if(adBlockDays==0) {
                 adBlockDays = 3;
             }
             if (elapsedDays>adBlockDays) {
                 SharedPreferencesHelper.saveBannerView(keyPosition, false);
             }else {
                 mConstraintLayout.setVisibility(View.GONE);
                 return;
             }
            } else {
                // This branch runs when the hidden flag is not set. The container is shown before
                // the request, and onResponse may hide it again if no ads come back.
                mConstraintLayout.setVisibility(View.VISIBLE);
            }
        }
        //二手设备分类3
        HashMap<String, String> params = new HashMap<>();
        params.put("position", position);
        params.put("categoryId", "3");
        params.put("size", "999");
        params.put("page", "0");
        params.put("type", "2");
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/ad/getList")).params(params);
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("广告" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("广告" + response);
                AdvertisementListBean bean = JSON.parseObject(response, AdvertisementListBean.class);
                // Only a response code of "000" changes content or the banner. Other codes and
                // errors leave the current banner as it is.
                if ("000".equals(bean.getCode())) {
                    content = bean.getData().getContent();
                    // An empty or null ad list hides the banner container. A non-null list with at
                    // least one entry shows it again and rebuilds the banner.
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

    /**
     * Builds the image list in the same order as content, so a banner click position indexes the
     * matching AdvertisementBean in openAdvertisement.
     */
    private void setHomePageAdvertisement() {
        imageList = new ArrayList<>();
        for (AdvertisementBean bean : content) {
            imageList.add(bean.getPic());
        }
        setBannerAdapter(imageList);
    }

    /**
     * 设置轮播图适配器
     */
    private void setBannerAdapter(ArrayList<String> imageList) {
        // Rebuilds the whole banner configuration each time ads load, with rounded corners and a
        // circle indicator on the right.
        mBanner.addBannerLifecycleObserver(this)
                .setAdapter(new ImageAdapter(imageList))
                .setBannerRound(10)
                .setIndicator(new CircleIndicator(this))
                .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                .setIndicatorMargins(new IndicatorConfig.Margins(30))
                .setIndicatorSelectedColor(Color.parseColor("#FFFFFF"))
                .setIndicatorNormalColor(Color.parseColor("#999999"));
        mBanner.setOnBannerListener((data, position) -> openAdvertisement(position));

    }

    /**
     * Repeated taps within the double-click window are ignored. Otherwise the ad at the clicked
     * index is handed to AdClickUtils to act on.
     */
    private void openAdvertisement(int position) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        AdvertisementBean bean = content.get(position);
        AdClickUtils.handleClick(mActivity, bean);
    }

    @Override
    protected void initListener() {
        supplyDemandClassifyPopupWindow.setSupplyDemandClassifyPopClickListener(this);
        mAreaPopupWindow.setOnAreaPopClickListener(this);
        purposeClassifyPopupWindow.setPurposeClassifyPopClickListener(this);
        // Both callbacks end the header or footer animation at once and do not wait for the
        // network result. loadData later calls finishRefresh or finishLoadMore again with the real
        // outcome.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mSmartRefreshLayout.finishLoadMore(true);
                // The keyword is re-read from the field so the next page uses the same filter as
                // the visible list.
                page++;
                keyWord = mEtSearch.getText().toString().trim();
                loadData();
                // The request is asynchronous, so this flag, set just after loadData starts it, is
                // already in place when onResponse reads it.
                loadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mSmartRefreshLayout.finishRefresh(true);
                page = 0;
                keyWord = mEtSearch.getText().toString().trim();
                loadData();
                // Same ordering as in onLoadMore: the flag is set after the request starts and
                // read when the response arrives.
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
                keyWord = s.toString();
                if (StringUtils.isNotEmpty(keyWord)) {
                    // delayRun is a field initializer and runs during construction, before
                    // initListener. It is therefore already set by the time this check runs.
                    if (delayRun != null) {
                        //每次editText有变化的时候，则移除上次发出的延迟线程
                        handler.removeCallbacks(delayRun);
                        //延迟800ms，如果不再输入字符，则执行该线程的run方法
                        handler.postDelayed(delayRun, 800);
                    }
                } else {
                    keyWord = "";
                    mSmartRefreshLayout.autoRefresh();
                }
            }
        });
    }

    //runnable,点击搜索停顿一段时间后执行此方法，避免频繁搜索
    private Runnable delayRun = () -> mSmartRefreshLayout.autoRefresh();

    /**
     * Sends every current filter together with a fixed page size of 10 and status "1". An empty
     * string in a filter field is sent as-is.
     */
    private void loadData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("category", mClassifyID);
        params.put("title", keyWord);
        params.put("district", district);
        params.put("brand", purpose);
        params.put("size", "10");
        params.put("page", page + "");
        params.put("supplyType", supplyType);
        params.put("status", "1");
        LogUtils.i(params.toString());
        GetBuilder getBuilder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getList")).params(params);
        // The Authorization header is added only when a token exists. Its value is the word
        // "bearer" followed directly by the token.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            getBuilder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        LogUtils.i(params.toString());
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i("供求列表" + e.toString());
                refresh = false;
                loadMore = false;
                mSmartRefreshLayout.finishRefresh(false);
                mSmartRefreshLayout.finishLoadMore(false);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i("供应列表" + response);
                // Each "000" response clears both flags after applying its data. When the server
                // marks the page as last, the footer switches to its no-more-data state.
                SupplyDemandListBean bean = JSON.parseObject(response, SupplyDemandListBean.class);
                if ("000".equals(bean.getCode())) {
                    if (refresh) {
                        demandAdapter.setNewInstance(bean.getData().getContent());
                    }
                    if (loadMore) {
                        demandAdapter.addData(bean.getData().getContent());
                    }
                    refresh = false;
                    loadMore = false;
                    mSmartRefreshLayout.finishRefresh(true);
                    mSmartRefreshLayout.finishLoadMore(true);
                    if (bean.getData().isLast()) {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
    }


    /**
     * One handler covers the three filter popups, back, publish, and the supply/demand tabs.
     */
    @OnClick({R.id.id_rl_select_classify, R.id.id_rl_select_area, R.id.rlFaBu, R.id.rlBack, R.id.tvSupply, R.id.tvDemand, R.id.id_rl_select_purpose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_rl_select_area:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The area and category entries toggle their popup on repeated taps, and fast
                // double taps are ignored.
                if (!mAreaPopupWindow.isShowing()) {
                    mAreaPopupWindow.show(view, 0, 1);
                } else {
                    mAreaPopupWindow.dismiss();
                }
                break;
            case R.id.id_rl_select_classify:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!supplyDemandClassifyPopupWindow.isShowing()) {
                    supplyDemandClassifyPopupWindow.show(view, 0, 1);
                } else {
                    supplyDemandClassifyPopupWindow.dismiss();
                }
                break;
            case R.id.id_rl_select_purpose:
                if (!purposeClassifyPopupWindow.isShowing()) {
                    purposeClassifyPopupWindow.show(view, 0, 1);
                } else {
                    purposeClassifyPopupWindow.dismiss();
                }
                break;
            case R.id.rlBack:
                finish();
                break;
            case R.id.rlFaBu:
                // Publishing requires the profile check to pass first and then the login check.
                // The release screen opens only when both succeed.
                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                    return;
                }
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    UiManager.startActivity(mActivity, SecondReleaseActivity.class);

                }
                break;
            // Switching tabs restyles both labels, stores the new supplyType, reloads the ads for
            // that value, and refreshes the list from page 0.
            case R.id.tvSupply:
                tvSupply.setTextColor(getResources().getColor(R.color.white));
                tvSupply.setBackgroundResource(R.drawable.supply_demand_true);
                tvDemand.setTextColor(getResources().getColor(R.color.gray_99));
                tvDemand.setBackgroundResource(R.drawable.supply_demand_false);
                supplyType = "2";
                homePageAdvertisement(supplyType);
                mSmartRefreshLayout.autoRefresh();
                break;
            case R.id.tvDemand:
                tvSupply.setTextColor(getResources().getColor(R.color.gray_99));
                tvSupply.setBackgroundResource(R.drawable.supply_demand_false);
                tvDemand.setTextColor(getResources().getColor(R.color.white));
                tvDemand.setBackgroundResource(R.drawable.supply_demand_true);
                supplyType = "4";
                homePageAdvertisement(supplyType);
                mSmartRefreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }

    //事件订阅者处理函数,在发布事件的线程中执行
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(SupplyDemandRefreshBus event) {
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * The chosen id becomes the category filter, except that "全部" restores the default category
     * "3". The list is then reloaded from the first page.
     */
    @Override
    public void onSupplyDemandClassifyPopClick(String classify, String name) {
        mClassifyNameTv.setText(name);
        mClassifyID = classify;
        if ("全部".equals(name)) {
            mClassifyID = "3";
            mClassifyNameTv.setText("全部");
        }
        page = 0;
        mSmartRefreshLayout.finishRefresh(true);
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * The value named cityCode is used both as the label text and as the district filter. "全国"
     * clears the district, so an empty district is sent.
     */
    @Override
    public void OnLinkageMenuClickListener(String provinceCode, String cityCode) {
        mAreaNameTv.setText(cityCode);
        district = cityCode;
        if ("全国".equals(cityCode)) {
            district = "";
        }
        page = 0;
        mSmartRefreshLayout.autoRefresh();
        mAreaPopupWindow.dismiss();
    }

    /**
     * The chosen text is used directly as the brand filter, and "全部" clears it to an empty string
     * before the list reloads.
     */
    @Override
    public void onPurposeClassifyPopClick(String classify) {
        mPurposeNameTv.setText(classify);
        purpose = classify;
        if ("全部".equals(purpose)) {
            purpose = "";
            mPurposeNameTv.setText("全部");
        }
        page = 0;
        mSmartRefreshLayout.autoRefresh();
        purposeClassifyPopupWindow.dismiss();
    }
}
