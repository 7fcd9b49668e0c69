/*
 * Shows a paged business-card list that can be filtered by identity and area, with a notice strip
 * and an advertisement banner, and opens a card's details when it is tapped. initView builds the
 * two filter popups and the list adapter, initListener wires them and the refresh layout back to
 * this activity, and initData loads page 0, the notices and the ads. A filter change from a popup
 * or from the reset button stores district and userType and calls autoRefresh, whose onRefresh
 * sets page to 0 and calls loadData. The list callback reads the shared refresh and loadMore flags
 * to replace or append adapter data, and winds page back after a failed load-more. A tap passes a
 * login check, then fetches the card detail and either navigates or shows a permission dialog.
 */
package com.callevo.inverter.ui.activity.businesscard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callevo.inverter.R;
import com.callevo.inverter.adapter.businesscard.BusinessCardAdapter;
import com.callevo.inverter.base.MyBaseActivity;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.entity.advertisement.NoticeBean;
import com.callevo.inverter.entity.advertisement.NoticeListBean;
import com.callevo.inverter.entity.businesscard.BusinessCardBean;
import com.callevo.inverter.entity.businesscard.BusinessCardListBean;
import com.callevo.inverter.entity.businesscard.CardDetailBean;
import com.callevo.inverter.utlis.CheckLoginDialog;
import com.callevo.inverter.utlis.SetAdvertisementViewUtil;
import com.callevo.inverter.utlis.SetViewPermissionDialogUtils;
import com.callevo.inverter.view.popup.IdentityPopupWindow;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.UiManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zxw.arealibrary.view.AreaLinkageMenuPoup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Implements both popup listener interfaces so that the area and identity popups report their
 * selections straight back to this activity.
 */
public class BusinessCardActivity extends MyBaseActivity implements AreaLinkageMenuPoup.OnAreaLinkageMenuClickListener, IdentityPopupWindow.OnIdentityPopClickListener {
    @BindView(R.id.id_tv_select_identity)
    TextView mIdentityNameTv;
    @BindView(R.id.id_iv_select_classify)
    ImageView mIdentityIv;
    @BindView(R.id.id_tv_select_area)
    TextView mAreaNameTv;
    @BindView(R.id.id_iv_select_area)
    ImageView mAreaIv;
    @BindView(R.id.id_recycler_view_business_card)
    RecyclerView mRecyclerViewBusinessCard;
    @BindView(R.id.id_smart_refresh_layout_business_card)
    SmartRefreshLayout mSmartRefreshLayoutBusinessCard;
    @BindView(R.id.id_tv_advertisement)
    TextView mTvAdvertisement;

    /**
     * Both popups are created in initView and get their listeners in initListener, so initView has
     * to run first or the listener calls would hit null.
     */
    private AreaLinkageMenuPoup mAreaPopupWindow;
    private IdentityPopupWindow mIdentityPopupWindow;

    /**
     * loadMore and refresh tell the list callback whether to append or replace. Both are cleared
     * once a request ends. They are set after loadData() returns, which still comes before the
     * asynchronous callback runs.
     */
    boolean loadMore = false;
    boolean refresh = false;

    /**
     * Zero-based page index sent with each list request: a refresh sets it to 0, a load-more adds
     * one, and a failed load-more takes one away again.
     */
    private int page = 0;
    /**
     * An empty string means no filter; both values are sent as they stand in every list request.
     */
    private String district = "", userType = "";
    private BusinessCardAdapter businessCardAdapter;

    @Override
    protected void initBundle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_business_card_list;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {
        // Both filter arrows start with the same downward arrow image.
        mIdentityIv.setBackgroundResource(R.mipmap.arrow_solid_down);
        mAreaIv.setBackgroundResource(R.mipmap.arrow_solid_down);


        // Each popup is given the arrow ImageView of its own filter row.
        mAreaPopupWindow = new AreaLinkageMenuPoup(mActivity, mAreaIv);
        mIdentityPopupWindow = new IdentityPopupWindow(mActivity, mIdentityIv);


        mRecyclerViewBusinessCard.setFocusable(false);
        mRecyclerViewBusinessCard.setLayoutManager(new LinearLayoutManager(mActivity));
        businessCardAdapter = new BusinessCardAdapter();
        mRecyclerViewBusinessCard.setAdapter(businessCardAdapter);
        // pos indexes the adapter's current data; when againJudgeLogin returns false the tap does
        // nothing and no request is sent.
        businessCardAdapter.setOnItemClickListener((BaseQuickAdapter<?, ?> adapter, View view, int pos) -> {
            if (!CheckLoginDialog.againJudgeLogin(mActivity))return;
            getBusinessCardDetails(pos);

        });

    }

    @Override
    protected void initData() {
        // Starts from the first page, so the initial request asks for page 0.
        page = 0;
        loadData();
        setNoticeList();

        Banner mBanner = findViewById(R.id.mBanner);
        ConstraintLayout mConstraintLayout = findViewById(R.id.mConstraintLayout);
        TextView tvClose = findViewById(R.id.id_tv_close);
        // The helper receives the banner, its container, the close label and this activity; the
        // second argument is Integer.MAX_VALUE as text, "2147483647".
        SetAdvertisementViewUtil setAdvertisementViewUtil = new SetAdvertisementViewUtil(mActivity, mBanner, mConstraintLayout, tvClose, this);
        setAdvertisementViewUtil.loadSupplyDemandAdvertisement("3",Integer.MAX_VALUE+"");

        // Set after the request is queued so that the first response replaces the adapter data;
        // with neither flag set, the success branch would add nothing to the list.
        refresh =true;
    }

    /**
     * 名片公告列表
     */
    private void setNoticeList() {

        Map<String, String> params = new HashMap<>();
        params.put("annPosition", "3");

        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/ann/getList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i("公告列表" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("公告列表" + response);
                        // Only a code of "000" changes the strip; any other code leaves
                        // mTvAdvertisement as it was.
                        NoticeListBean mNoticeListBean = JSON.parseObject(response, NoticeListBean.class);
                        if ("000".equals(mNoticeListBean.getCode())) {
                            List<NoticeBean> mNoticeBeenResultContent = mNoticeListBean.getData().getContent();

                            // Titles are joined with a trailing space, so titles "A" and "B" give
                            // "A B "; a null or empty list hides the strip.
                            if (mNoticeBeenResultContent != null && mNoticeBeenResultContent.size() > 0) {
                                StringBuilder mStringBuilder = new StringBuilder();
                                mTvAdvertisement.setVisibility(View.VISIBLE);
                                for (NoticeBean mNoticeBeenResultContentBean : mNoticeBeenResultContent) {
                                    mStringBuilder.append(mNoticeBeenResultContentBean.getTitle()).append(" ");
                                }

                                mTvAdvertisement.setText(mStringBuilder.toString());

                            } else {
                                mTvAdvertisement.setVisibility(View.GONE);
                            }

                        }
                    }
                });
    }

    /**
     * 获取名片详情
     */
    private void getBusinessCardDetails(int pos) {
        // The card and its userId are read now, so a list that changes meanwhile cannot swap them.
        BusinessCardBean card = businessCardAdapter.getData().get(pos);
        String userId = card.getUserId();
        // The userId goes as a form parameter, and the Authorization header is built from the
        // access token held by JGApplication.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        OkHttpUtils.post()
                .url(InterfaceUrl.getInterfaceUrl("/card/getDetail"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        CardDetailBean mCardDetailBean = JSON.parseObject(response, CardDetailBean.class);
                        // Success opens the details screen with the userId and the parsed detail
                        // bean. Any other code shows the permission dialog instead, built from the
                        // card tapped and the same response.
                        if ("000".equals(mCardDetailBean.getCode())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("userId", userId);
                            bundle.putSerializable("cardDetailBean", mCardDetailBean);
                            UiManager.startActivity(mActivity, BusinessCardDetailsActivity.class, bundle);
                        } else {

                            new SetViewPermissionDialogUtils(mActivity).setBusinessCardViewPermissionDialog(card, mCardDetailBean);
                        }
                    }
                });
    }

    @Override
    protected void initListener() {
        mAreaPopupWindow.setOnAreaPopClickListener(this);
        mIdentityPopupWindow.setOnIdentityPopClickListener(this);

        mSmartRefreshLayoutBusinessCard.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so after page 0 a load-more asks for
                // page 1; loadMore is set only after loadData returns.
                page++;
                loadData();
                loadMore = true;
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                loadData();
                refresh = true;
            }
        });
    }

    private void loadData() {
        Map<String, String> params = new HashMap<>();
        // Ten cards are asked for per page.
        params.put("size","10");
        params.put("page",  page + "");
        params.put("district",district);
        params.put("userType", userType);
        LogUtils.i(params.toString());
        LogUtils.i(InterfaceUrl.getInterfaceUrl("/card/getList"));
        OkHttpUtils.get()
                .url(InterfaceUrl.getInterfaceUrl("/card/getList"))
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                        // Both flags and both indicators are reset, because either a refresh or a
                        // load-more may have started this request. A failed load-more asks for the
                        // same page next time.
                        if (loadMore) page--;
                        refresh = false;
                        loadMore = false;
                        mSmartRefreshLayoutBusinessCard.finishRefresh(false);
                        mSmartRefreshLayoutBusinessCard.finishLoadMore(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BusinessCardListBean mBusinessCardListBean = JSON.parseObject(response, BusinessCardListBean.class);
                        // On success, refresh replaces the whole list and loadMore appends the new
                        // page; then both flags are cleared and both indicators are finished,
                        // whichever of them started the request.
                        if (mBusinessCardListBean.getCode().equals("000")) {

                            if (refresh) {
                                businessCardAdapter.setNewInstance(mBusinessCardListBean.getData().getContent());

                            }
                            if (loadMore) {
                                businessCardAdapter.addData(mBusinessCardListBean.getData().getContent());
                            }

                            refresh = false;
                            loadMore = false;
                            mSmartRefreshLayoutBusinessCard.finishRefresh(true);
                            mSmartRefreshLayoutBusinessCard.finishLoadMore(true);

                            // When the server marks this page as the last, further load-more is
                            // stopped and the layout shows that there is no more data.
                            if (mBusinessCardListBean.getData().getLast()) {
                                mSmartRefreshLayoutBusinessCard.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // A response whose code is not "000" is treated like a network error,
                            // including the page rollback after a load-more.
                            if (loadMore) page--;
                            refresh = false;
                            loadMore = false;
                            mSmartRefreshLayoutBusinessCard.finishRefresh(false);
                            mSmartRefreshLayoutBusinessCard.finishLoadMore(false);
                        }
                    }
                });

    }

    /**
     * The four ids are bound through the view-binding class; the back row finishes the activity.
     */
    @OnClick({R.id.rlBack, R.id.id_rl_select_identity, R.id.id_rl_select_area, R.id.rlFaBu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.id_rl_select_identity:
                // A click that isDoubleClick reports as too soon after the last one is dropped;
                // otherwise the row toggles its popup, showing it when hidden and dismissing it
                // when shown.
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (!mIdentityPopupWindow.isShowing()) {//菜单是否现实
                    mIdentityPopupWindow.show(view, 0, 1);//弹出菜单
                } else {
                    mIdentityPopupWindow.dismiss();//关闭菜单
                }
                break;
            case R.id.id_rl_select_area:
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (!mAreaPopupWindow.isShowing()) {//菜单是否现实
                    mAreaPopupWindow.show(view, 0, 1);//弹出菜单
                } else {
                    mAreaPopupWindow.dismiss();//关闭菜单
                }
                break;
            case R.id.rlFaBu:
                // The reset row clears both filters and restores both labels, and autoRefresh then
                // reloads from page 0 through onRefresh.
                district = "";
                mIdentityNameTv.setText("选择身份");
                mAreaNameTv.setText("选择地区");
                userType = "";
                mSmartRefreshLayoutBusinessCard.autoRefresh();
                break;
        }
    }

    /**
     * 地区选择
     */
    @Override
    public void OnLinkageMenuClickListener(String province, String city) {
        // The label always shows the chosen city, but the "全国" entry clears district, so no area
        // filter is sent.
        mAreaNameTv.setText(city);
        district = city;
        if ("全国".equals(city)) {
            district = "";
        }

        // autoRefresh runs onRefresh, which resets page and sets refresh, so the new filter
        // replaces the list rather than being appended to it.
        mSmartRefreshLayoutBusinessCard.autoRefresh();
        mAreaPopupWindow.dismiss();
    }

    /**
     * 用户身份
     */
    @Override
    public void onIdentityPopClick(String identityName) {
        // An empty identity name changes nothing and leaves the popup open.
        if (!TextUtils.isEmpty(identityName)) {
            mIdentityNameTv.setText(identityName);

            // The "全部" entry maps to an empty userType, which means no identity filter.
            if ("全部".equals(identityName)) {
                userType = "";
            } else {
                userType = identityName;
            }

            mSmartRefreshLayoutBusinessCard.autoRefresh();
            mIdentityPopupWindow.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // The popup references are dropped once the activity is destroyed.
        super.onDestroy();
        if (mAreaPopupWindow != null) {
            mAreaPopupWindow = null;
        }

        if (mIdentityPopupWindow != null) {
            mIdentityPopupWindow = null;
        }
    }
}
