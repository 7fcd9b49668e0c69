/*
 * Shows one manufacturer's detail page. initView reads the "userId" extra and sets up a two-column
 * product grid. initData then fetches that user's detail and fills two image banners, the product
 * grid, and the text and avatar views from the response. The parsed response is kept in
 * companyBean, which the click handler and share() read later, so those actions need the request
 * to have finished. Tapping a product opens a full-screen preview of all product images, starting
 * at the tapped one.
 */
package com.callevo.inverter.ui.activity.businesscard;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.inverter.R;
import com.callevo.inverter.adapter.ImageAdapter;
import com.callevo.inverter.adapter.businesscard.PopularRcAdapter;
import com.callevo.inverter.base.MyBaseActivity;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.entity.CompanyProductBean;
import com.callevo.inverter.entity.PopularCompanyBean;
import com.callevo.inverter.ui.activity.mine.ShareActivity;
import com.callevo.inverter.ui.activity.other.ImagePreActivity;
import com.callevo.inverter.utlis.CheckLoginDialog;
import com.callevo.inverter.utlis.GlideUtils;
import com.callevo.inverter.utlis.Utils;
import com.callevo.inverter.wxapi.WXCallBack;
import com.callevo.inverter.utlis.CallPhoneUtils;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Description：热门厂家详情
 */
public class PopularCompanyDetailsActivity extends MyBaseActivity {

    /**
     * Set in initView from the launching intent and sent as the only query parameter of the detail
     * request; getStringExtra gives null when the extra is absent.
     */
    String userId;
    @BindView(R.id.mBanner)
    Banner mBanner;
    @BindView(R.id.mBanner1)
    Banner mAdBanner;
    @BindView(R.id.mCompanyImageView)
    ImageView mCompanyImageView;
    @BindView(R.id.mUserImageView)
    ImageView mUserImageView;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvIdentity)
    TextView tvIdentity;
    /**
     * Bound to the view with id tvCompanyBusiness1; it shows the company details text, not the
     * main business.
     */
    @BindView(R.id.tvCompanyBusiness1)
    TextView tvCompanyDetails;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvCompanyBusiness)
    TextView tvCompanyBusiness;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;


    @Override
    protected int initLayout() {
        return R.layout.activity_popular_company;
    }

    @Override
    protected void initBundle() {
    }

    @Override
    protected void initTitle() {


    }

    @Override
    protected void initView() {
        userId = getIntent().getStringExtra("userId");

        // The grid stays empty until a successful response hands product items to mAdapter.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new PopularRcAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {


    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * Holds the last parsed response and stays null until onResponse runs, which is what the click
     * guard checks.
     */
    PopularCompanyBean companyBean;
    PopularRcAdapter mAdapter;

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);

        OkHttpUtils
                .get()
                .url(InterfaceUrl.getInterfaceUrl("/card/getFabricantDetail"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    // A failed request is only logged, so the page keeps its empty views and every
                    // action except back stays inert.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        // The response is parsed before its code is checked. Only "000" counts as
                        // success; any other code shows the response message in a short toast.
                        companyBean = JSON.parseObject(response, PopularCompanyBean.class);
                        if ("000".equals(companyBean.getCode())) {

                            // Each picture field is a comma-separated list of image addresses. A
                            // banner is configured only when its field is non-empty, so an empty
                            // field leaves that banner without an adapter.
                            if (StringUtils.isNotEmpty(companyBean.getData().getCompanyPic())) {//公司简介
                                // Arrays.asList over the split result gives a fixed-size list, so
                                // "a.jpg,b.jpg" becomes two banner pages.
                                List<String> individualPicList = Arrays.asList(companyBean.getData().getCompanyPic().split(","));
                                mBanner.addBannerLifecycleObserver(PopularCompanyDetailsActivity.this)//添加生命周期观察者
                                        .setAdapter(new ImageAdapter(individualPicList))
                                        .setBannerRound(10f)
                                        .setIndicator(new CircleIndicator(PopularCompanyDetailsActivity.this))
                                        .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                                        .setIndicatorMargins(new IndicatorConfig.Margins(30))
                                        .setIndicatorSelectedColor(Color.parseColor("#FFFFFF"))
                                        .setIndicatorNormalColor(Color.parseColor("#999999"));
                            }
                            if (StringUtils.isNotEmpty(companyBean.getData().getAdPic())) {
                                List<String> individualPicList = Arrays.asList(companyBean.getData().getAdPic().split(","));
                                mAdBanner.addBannerLifecycleObserver(PopularCompanyDetailsActivity.this)//添加生命周期观察者
                                        .setAdapter(new ImageAdapter(individualPicList))
                                        .setBannerRound(10f)
                                        .setIndicator(new CircleIndicator(PopularCompanyDetailsActivity.this))
                                        .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                                        .setIndicatorMargins(new IndicatorConfig.Margins(30))
                                        .setIndicatorSelectedColor(Color.parseColor("#FFFFFF"))
                                        .setIndicatorNormalColor(Color.parseColor("#999999"));
                            }
                            // Product images and their captions are paired by position from two
                            // parallel comma-separated lists.
                            if (StringUtils.isNotEmpty(companyBean.getData().getProductPic())) {
                                List<String> productPic = Arrays.asList(companyBean.getData().getProductPic().split(","));
                                List<String> productPicIntroduce = Arrays.asList(companyBean.getData().getProductPicIntroduce().split(","));
                                List<CompanyProductBean> mList = new ArrayList<>();
                                // For example, pics "p1,p2,p3" with captions "c1,,c3" give three
                                // items captioned c1, none and c3; the empty middle entry fails
                                // isNotEmpty and is skipped.
                                for (int index = 0; index < productPic.size(); index++) {
                                    CompanyProductBean companyProductBean = new CompanyProductBean();
                                    companyProductBean.setPic(productPic.get(index));
                                    // When the caption list is shorter, get throws
                                    // IndexOutOfBoundsException, which is caught so the image is
                                    // still added without a caption. String.split also drops
                                    // trailing empty entries, so pics "p1,p2" with captions "c1,"
                                    // leave p2 uncaptioned.
                                    try {
                                        if (StringUtils.isNotEmpty(productPicIntroduce.get(index))) {
                                            companyProductBean.setProductPicIntroduce(productPicIntroduce.get(index));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    mList.add(companyProductBean);
                                }
                                LogUtils.i("" + mList);
                                // Copied into an ArrayList because Bundle.putStringArrayList takes
                                // that type; the same list is captured by every item click.
                                ArrayList<String> imageList=new ArrayList<>(productPic);
                                mAdapter.setList(mList);
                                // The clicked position is passed as the preview's start index.
                                // mList has exactly one item per productPic entry, so positions
                                // line up with imageList.
                                mAdapter.setOnItemClickListener((adapter, view, position) -> {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("imagePosition", position);//预览图片的位置
                                    bundle.putStringArrayList("imageList", imageList);//预览图片列表
                                    UiManager.startActivity(mActivity, ImagePreActivity.class, bundle);
                                });
                            }

                            // The text and image views are filled on every successful response,
                            // even when some picture fields are empty.
                            tvIdentity.setText(companyBean.getData().getUserType());
                            tvName.setText(companyBean.getData().getName());
                            tvPhone.setText(companyBean.getData().getPhone());
                            GlideUtils.loadCircularImg(mActivity, companyBean.getData().getFactoryLogo(), mCompanyImageView);
                            GlideUtils.loadCircularImg(mActivity, companyBean.getData().getAvatarUrl(), mUserImageView);

                            tvCompanyName.setText(companyBean.getData().getCompanyName());
                            tvAddress.setText(companyBean.getData().getDistrict());
                            tvCompanyBusiness.setText(companyBean.getData().getMainBusiness());
                            tvCompanyDetails.setText(companyBean.getData().getCompanyDetails());

                        } else {
                            ToastUtil.showShort(mActivity, companyBean.getMessage());
                        }

                    }

                });
    }

    /**
     * All four click targets share one handler. Every branch except rlBack reads companyBean,
     * so those do nothing until the detail has loaded.
     */
    @OnClick({R.id.rlBack, R.id.rlShare, R.id.imageView6, R.id.rlWeChart})
    public void onViewClicked(View view) {
        if (view.getId() != R.id.rlBack && (companyBean == null || companyBean.getData() == null)) return;
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.rlShare:
                share();
                break;
            case R.id.rlWeChart:
                // Passes the phone number, not a separate field, to Utils.copy.
                Utils.copy(companyBean.getData().getPhone(),mActivity);
                break;
            case R.id.imageView6:
                CallPhoneUtils.dialPhone(mActivity,companyBean.getData().getPhone());
                break;
        }
    }


    private void share() {
        // The share screen opens only when againJudgeLogin returns true; otherwise nothing further
        // happens here.
        if (CheckLoginDialog.againJudgeLogin(this)) {
            Bundle bundle = new Bundle();
            bundle.putString("shareDesc", companyBean.getData().getMainBusiness());//文字描述
            bundle.putString("shareUrl", companyBean.getData().getManufacturerDetailsShareUrl());//分享链接
            bundle.putString("shareTitle", companyBean.getData().getCompanyName());//分享标题
            // Static fields on WXCallBack are set just before ShareActivity starts, so they carry
            // this detail's id and module type "5" until another screen writes them.
            WXCallBack.detailsId = String.valueOf(companyBean.getData().getId());//详情ID
            WXCallBack.moduleType ="5";//模块类型
            UiManager.startActivity(this, ShareActivity.class, bundle);

        }

    }
}
