/*
 * Shows one business card passed in through the intent, then fills three tabbed lists (supply,
 * purchase and circle) from the server for that card's user. initView reads the serialized
 * CardDetailBean, stores its userId and fills the header views. It then builds the three tabs and,
 * for each list, attaches an adapter before sending its GET request, so a response arriving later
 * finds an adapter in place. All three list requests carry status "1", the user id and an
 * Authorization header when a token exists, and a failed or empty result replaces its recycler
 * with a no-data view. The tab listener only toggles which of the three containers is visible, and
 * tapping a circle fetches its detail before navigating.
 */
package com.callevo.inverter.ui.activity.businesscard;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.callevo.inverter.R;
import com.callevo.inverter.adapter.circle.CircleListRecyclerAdapter;
import com.callevo.inverter.adapter.home.HomeDemandAdapter;
import com.callevo.inverter.adapter.home.HomeSupplyAdapter;
import com.callevo.inverter.base.MyBaseActivity;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.entity.businesscard.CardDetailBean;
import com.callevo.inverter.entity.circle.CircleBean;
import com.callevo.inverter.entity.circle.CircleDetailsBean;
import com.callevo.inverter.entity.circle.CircleListBean;
import com.callevo.inverter.entity.supply.SupplyDemandBean;
import com.callevo.inverter.entity.supply.SupplyDemandListBean;
import com.callevo.inverter.ui.activity.Frequency.FrequencyDetailsActivity;
import com.callevo.inverter.ui.activity.circle.CircleDetailsActivity;
import com.callevo.inverter.ui.activity.mine.ShareActivity;
import com.callevo.inverter.utlis.CallPhoneUtils;
import com.callevo.inverter.utlis.CheckLoginDialog;
import com.callevo.inverter.utlis.GlideUtils;
import com.callevo.inverter.utlis.SetViewPermissionDialogUtils;
import com.callevo.inverter.wxapi.WXCallBack;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 类: 【商务名片详情】<br>
 */
public class BusinessCardDetailsActivity extends MyBaseActivity {


    @BindView(R.id.id_iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvUserType)
    TextView tvUserType;
    @BindView(R.id.id_tv_phone)
    TextView mTvPhone;
    @BindView(R.id.id_tv_district)
    TextView mTvDistrict;
    @BindView(R.id.tab)
    TabLayout mTabClassification;
    @BindView(R.id.rlSupply)
    RelativeLayout rlSupply;
    @BindView(R.id.llSupplyNoData)
    LinearLayout llSupplyNoData;
    @BindView(R.id.mRecyclerViewSupply)
    RecyclerView mRecyclerViewSupply;
    @BindView(R.id.rlDemand)
    RelativeLayout rlDemand;
    @BindView(R.id.llDemandNoData)
    LinearLayout llDemandNoData;
    @BindView(R.id.mRecyclerViewDemand)
    RecyclerView mRecyclerViewDemand;
    @BindView(R.id.rlCircle)
    RelativeLayout rlCircle;
    @BindView(R.id.llCircleNoData)
    LinearLayout llCircleNoData;
    @BindView(R.id.mRecyclerViewCircle)
    RecyclerView mRecyclerViewCircle;
    /**
     * The user whose lists are fetched, taken from the intent's card in initView. It must be set
     * before any of the three get…Data calls, since each puts it into its query.
     */
    private String userId;
    //我的供应列表
    HomeSupplyAdapter supplyAdapter;
    //采购列表
    HomeDemandAdapter demandAdapter;
    //圈子列表
    CircleListRecyclerAdapter circleListRecyclerAdapter;
    //名片数据
    CardDetailBean.DataBean entity;
    //我的圈子集合
    List<CircleBean> circleBeanList = new ArrayList<>();
    //名片详情
    CardDetailBean cardDetailBean;
    //分类tab数据源
    List<String> mTitleDatas = new ArrayList<>();

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_business_card_details;
    }

    /**
     * The card must arrive under the extra "cardDetailBean", because its data is read at once for
     * userId and for the header.
     */
    @Override
    protected void initView() {
        cardDetailBean = (CardDetailBean) getIntent().getSerializableExtra("cardDetailBean");
        userId = cardDetailBean.getData().getUserId();
        setBusinessCardDetails(cardDetailBean);
        mTitleDatas.add("供应");
        mTitleDatas.add("采购");
        mTitleDatas.add("圈子");
        // The tabs are also kept in a local list so the first one can be selected after all three
        // are added. Their order (0 supply, 1 purchase, 2 circle) matches the positions checked in
        // initListener.
        List<TabLayout.Tab> list = new ArrayList<>();
        for (int i = 0; i < mTitleDatas.size(); i++) {
            list.add(mTabClassification.newTab().setText(mTitleDatas.get(i)));
            mTabClassification.addTab(list.get(i));
        }
        mTabClassification.setTabMode(TabLayout.MODE_FIXED);
        mTabClassification.selectTab(list.get(0));
        //获取我的供应列表
        setSupplyRecyclerAdapter();
        getSupplyData();
        //获取我的采购列表
        setDemandRecyclerAdapter();
        getDemandData();
        setCircleAdapter();
        getCircleData();
    }

    @Override
    protected void initListener() {
        // After each selection exactly one of rlSupply, rlDemand and rlCircle is visible, chosen
        // by tab position. Unselect and reselect need no action because the visible container
        // already matches the selected tab.
        mTabClassification.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    rlSupply.setVisibility(View.VISIBLE);
                    rlDemand.setVisibility(View.GONE);
                    rlCircle.setVisibility(View.GONE);
                } else if (tab.getPosition() == 1) {
                    rlSupply.setVisibility(View.GONE);
                    rlDemand.setVisibility(View.VISIBLE);
                    rlCircle.setVisibility(View.GONE);
                } else if (tab.getPosition() == 2) {
                    rlSupply.setVisibility(View.GONE);
                    rlDemand.setVisibility(View.GONE);
                    rlCircle.setVisibility(View.VISIBLE);
                }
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
    protected void initData() {

    }

    /**
     * Both clicks arrive through the binding class's debounced listeners. imageView6 dials the
     * phone number from the card data rather than reading the text in mTvPhone, and rlBack closes
     * the screen.
     */
    @OnClick({R.id.imageView6, R.id.rlBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView6:
                CallPhoneUtils.dialPhone(mActivity, cardDetailBean.getData().getPhone());
                break;
            case R.id.rlBack:
                finish();
                break;
        }
    }

    /**
     * 赋值数据
     */
    private void setBusinessCardDetails(CardDetailBean cardDetailBean) {
        // Keeps the card's data in entity, then copies each field straight into its view, with the
        // avatar loaded through GlideUtils.
        entity = cardDetailBean.getData();
        tvCompanyName.setText(entity.getCompanyName());
        GlideUtils.loadImg(mActivity, entity.getAvatarUrl(), 10, mIvHeadPortrait);
        tvName.setText(entity.getName());
        mTvPhone.setText(entity.getPhone());
        tvUserType.setText(entity.getUserType());
        mTvDistrict.setText(entity.getDistrict());
    }

    //=====================================================我的供应==========================================================

    /**
     * 设置adapter
     */
    private void setSupplyRecyclerAdapter() {
        // Tapping a supply row opens FrequencyDetailsActivity with that row's id under "supplyId".
        // The position indexes the adapter's current data, which getSupplyData replaces as a
        // whole.
        supplyAdapter = new HomeSupplyAdapter();
        mRecyclerViewSupply.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerViewSupply.setAdapter(supplyAdapter);
        supplyAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("supplyId", supplyAdapter.getData().get(position).getId());
            UiManager.startActivity(mActivity, FrequencyDetailsActivity.class,bundle);
        });
    }

    /**
     * 获取数据
     */
    private void getSupplyData() {
        // Queries /supply/getList for this user's items with supplyType "2" and status "1".
        // getDemandData calls the same endpoint and changes only supplyType.
        Map<String, String> params = new HashMap<>();
        params.put("supplyType", "2"); //供应
        params.put("status", "1");
        params.put("userId", userId);
        GetBuilder builder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getList")).params(params);
        // The Authorization header is added only when a token is present, so without a token the
        // request is still sent, just without that header.
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        LogUtils.i(params.toString());
        builder.build().execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        LogUtils.i("供应列表" + e.toString());
                                        // A network or HTTP failure shows the same empty state as
                                        // a response with no items.
                                        mRecyclerViewSupply.setVisibility(View.GONE);
                                        llSupplyNoData.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        LogUtils.i("供应列表" + response);
                                        List<SupplyDemandBean> supplyBeanList = JSON.parseObject(response, SupplyDemandListBean.class).getData().getContent();
                                        // Null or empty content shows llSupplyNoData. Otherwise
                                        // setNewInstance makes the parsed list the adapter's data,
                                        // so click positions index this list.
                                        if (supplyBeanList == null || supplyBeanList.size() == 0) {
                                            mRecyclerViewSupply.setVisibility(View.GONE);
                                            llSupplyNoData.setVisibility(View.VISIBLE);
                                        } else {
                                            supplyAdapter.setNewInstance(supplyBeanList);
                                        }
                                    }
                                }
        );
    }

    //=====================================================采购==========================================================

    /**
     * 设置采购adapter
     */
    private void setDemandRecyclerAdapter() {
        demandAdapter = new HomeDemandAdapter();
        mRecyclerViewDemand.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerViewDemand.setAdapter(demandAdapter);
        demandAdapter.setOnItemClickListener((adapter, view, position) -> {
        });
    }

    /**
     * 获取采购数据
     */
    private void getDemandData() {
        // Builds the same request as getSupplyData but with supplyType "4"; the order of the map
        // entries has no effect on the query.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("supplyType", "4");
        params.put("status", "1");
        GetBuilder builder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/supply/getList")).params(params);
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        LogUtils.i(params.toString());
        builder.build().execute(new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        LogUtils.i("采购列表" + e.toString());
                                        mRecyclerViewDemand.setVisibility(View.GONE);
                                        llDemandNoData.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        LogUtils.i("采购列表" + response);
                                        List<SupplyDemandBean> demandBeanList = JSON.parseObject(response, SupplyDemandListBean.class).getData().getContent();
                                        // Null or empty content shows llDemandNoData. Otherwise
                                        // the parsed list replaces the adapter's data.
                                        if (demandBeanList == null || demandBeanList.size() == 0) {
                                            mRecyclerViewDemand.setVisibility(View.GONE);
                                            llDemandNoData.setVisibility(View.VISIBLE);
                                        } else {
                                            demandAdapter.setNewInstance(demandBeanList);
                                        }
                                    }
                                }
        );
    }

    //=====================================================圈子==========================================================

    /**
     * 设置adapter
     */
    private void setCircleAdapter() {
        mRecyclerViewCircle.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter is built over circleBeanList itself. For that reason getCircleData refills
        // this list in place and calls notifyDataSetChanged rather than handing over a new list.
        // Assigning a new list to the field would leave the adapter showing the old one.
        circleListRecyclerAdapter = new CircleListRecyclerAdapter(mActivity, circleBeanList);
        mRecyclerViewCircle.setAdapter(circleListRecyclerAdapter);
        circleListRecyclerAdapter.setOnItemClickListener((view, position) -> {
            // Ignores a tap that follows the previous one too closely, so a quick double tap does
            // not send two detail requests.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            // Circles flagged as top open without a login check. Any other circle opens only when
            // againJudgeLogin returns true.
            if (circleBeanList.get(position).isTop()) {
                openCircleDetails(position);
            } else {
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    openCircleDetails(position);
                }
            }
        });
    }

    /**
     * 获取圈子数据
     */
    private void getCircleData() {
        // Asks /circle/getList for this user's circles with status "1". The params are attached
        // after the optional header, which makes no difference because both end up on the same
        // builder.
        Map<String, String> params = new HashMap<>();
        params.put("status", "1");
        params.put("userId", userId);
        LogUtils.i(params.toString());
        GetBuilder builder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/circle/getList"));
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            builder.addHeader("Authorization", "bearer" + JGApplication.getAccess_token());
        }
        builder.params(params)
                .build().execute(new StringCallback() {
                                     @Override
                                     public void onResponse(String response, int id) {
                                         LogUtils.i("圈子列表" + response);
                                         List<CircleBean> circleContent = JSON.parseObject(response, CircleListBean.class).getData().getContent();
                                         if (circleContent == null || circleContent.size() == 0) {
                                             mRecyclerViewCircle.setVisibility(View.GONE);
                                             llCircleNoData.setVisibility(View.VISIBLE);
                                         } else {
                                             // Clearing and then adding keeps the same list object
                                             // the adapter holds. For example, a response of 3
                                             // circles arriving over 5 shown leaves 3 rows after
                                             // notifyDataSetChanged.
                                             circleBeanList.clear();
                                             circleBeanList.addAll(circleContent);
                                             circleListRecyclerAdapter.notifyDataSetChanged();
                                         }
                                     }

                                     @Override
                                     public void onError(Call call, Exception e, int id) {
                                         // On failure the circle list shows its no-data view, just
                                         // as with an empty response.
                                         mRecyclerViewCircle.setVisibility(View.GONE);
                                         llCircleNoData.setVisibility(View.VISIBLE);
                                     }
                                 }
                );
    }

    /**
     * 跳转到圈子详情
     *
     * @param position
     */
    private void openCircleDetails(int position) {
        // Reads the id at tap time so the request and the bundle use the id of the tapped row.
        String circleId = circleBeanList.get(position).getId();
        Map<String, String> params = new HashMap<>();
        params.put("circleId", circleId);
        LogUtils.i(params.toString());
        String access_token = JGApplication.getAccess_token();
        GetBuilder builder = OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/circle/getDetail"));
        if (StringUtils.isNotEmpty(access_token)) {
            builder.addHeader("Authorization", "bearer" + access_token);
        }
        builder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(e.toString());
                // A failed detail request only shows a toast, and the screen stays where it is.
                ToastUtil.showShort(mActivity, "获得失败");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(response);
                CircleDetailsBean circleDetailsBean = JSON.parseObject(response, CircleDetailsBean.class);
                // Only a response code equal to "000" opens CircleDetailsActivity, passing both
                // the circle id and the parsed detail. Any other code shows the permission dialog
                // for the same list entry.
                if ("000".equals(circleDetailsBean.getCode())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("circleId", circleId);
                    bundle.putSerializable("CircleDetailsBean", circleDetailsBean);
                    UiManager.startActivity(mActivity, CircleDetailsActivity.class, bundle);
                } else {
                    new SetViewPermissionDialogUtils(mActivity).setCircleViewPermissionDialog(circleBeanList.get(position), circleDetailsBean);
                }
            }
        });
    }

    /**
     * 分享
     */
    private void share() {
        // Runs only after a login check passes. It puts the card's main business, share URL and
        // company name into the bundle for ShareActivity. It also stores the card id and module
        // type "5" in WXCallBack's static fields, which outlive this screen.
        if (CheckLoginDialog.againJudgeLogin(this)) {
            final Bundle bundle = new Bundle();
            bundle.putString("shareDesc", cardDetailBean.getData().getMainBusiness());
            bundle.putString("shareUrl", cardDetailBean.getData().getManufacturerDetailsShareUrl());
            bundle.putString("shareTitle", cardDetailBean.getData().getCompanyName());
            // Concatenating with "" turns the id into a String whatever its declared type.
            WXCallBack.detailsId = cardDetailBean.getData().getId() + "";
            WXCallBack.moduleType = "5";
            UiManager.startActivity(this, ShareActivity.class, bundle);
        }
    }
}
