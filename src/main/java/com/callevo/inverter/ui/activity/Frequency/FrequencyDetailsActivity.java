/*
 * Shows one supply or demand posting, looked up by the "supplyId" intent extra, and lets the
 * viewer collect, share, report, edit, delete or reveal its contact number. initView reads the id
 * and calls loadData. A successful detail response fills the shared entity field, which every
 * later action reads. After details load, recommendations are fetched only when a stored
 * personalization preference is on. Collect and cancel flip the entity's flag and icon locally.
 * Delete posts a SupplyDemandRefreshBus and finishes, and this activity also subscribes to that
 * event and reloads its details.
 */
package com.callevo.inverter.ui.activity.Frequency;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.inverter.R;
import com.callevo.inverter.adapter.ImageAdapter;
import com.callevo.inverter.adapter.home.SupplyDetailsAdapter;
import com.callevo.inverter.base.MyBaseActivity;
import com.callevo.inverter.bus.SupplyDemandRefreshBus;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.entity.BaseBean;
import com.callevo.inverter.entity.supply.SupplyDemandDetailsBean;
import com.callevo.inverter.entity.supply.SupplyDemandRecommendBean;
import com.callevo.inverter.ui.activity.mine.ShareActivity;
import com.callevo.inverter.ui.activity.other.ImagePreActivity;
import com.callevo.inverter.utlis.CheckLoginDialog;
import com.callevo.inverter.utlis.DateUtils;
import com.callevo.inverter.utlis.SetViewPermissionDialogUtils;
import com.callevo.inverter.wxapi.WXCallBack;
import com.callevo.inverter.utlis.CallPhoneUtils;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.ToastUtil;
import com.radish.framelibrary.utils.UiManager;
import com.radish.framelibrary.widget.GeneralDialog;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FrequencyDetailsActivity extends MyBaseActivity {

    @BindView(R.id.ivCollect)
    ImageView ivCollect;
    @BindView(R.id.tvClassify)
    TextView mTvClassification;
    @BindView(R.id.id_tv_details_title)
    TextView mTvDetailsTitle;
    @BindView(R.id.tvPinPai)
    TextView tvPinPai;
    @BindView(R.id.tvXingHao)
    TextView tvXingHao;
    @BindView(R.id.id_tv_address)
    TextView mTvAddress;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.tvProductBusiness)
    TextView tvProductBusiness;
    @BindView(R.id.id_tv_time)
    TextView mTvTime;
    @BindView(R.id.id_tv_contacts)
    TextView mTvContacts;
    @BindView(R.id.id_tv_contact_information)
    TextView mTvContactInformation;
    @BindView(R.id.id_tv_corporate_name)
    TextView mTvCorporateName;
    @BindView(R.id.id_iv_shelter_contact)
    ImageView mIvShelterContact;
    @BindView(R.id.id_ll_contact)
    LinearLayout mLlContact;
    @BindView(R.id.id_ll_supply_demand_edit_button)
    LinearLayout mLlSupplyDemandEditButton;
    @BindView(R.id.mBanner)
    Banner mBanner;
    @BindView(R.id.id_ll_supply_demand_recommendation)
    LinearLayout mLlSupplyDemandRecommendation;
    @BindView(R.id.id_recycler_view_supply)
    RecyclerView mRecyclerViewSupply;
    /**
     * Created only in loadData's success path when personalized recommendations are on;
     * getRecommendList's callback writes into it, so it must exist before that request is sent.
     */
    SupplyDetailsAdapter supplyDetailsAdapter;
    /**
     * Replaced in initView by the intent extra; getStringExtra returns null when the extra is
     * absent, so the field can end up null rather than the empty default.
     */
    String supplyId = "";
    /**
     * Null until the first detail response with code "000" arrives, then replaced on every reload;
     * the collect, share and contact actions all read and mutate this one object.
     */
    private SupplyDemandDetailsBean.DataBean entity;

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_supply_demand_details1;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The id must be read before loadData, because it is the only query parameter of the
        // detail request.
        supplyId = getIntent().getStringExtra("supplyId");
        loadData();
    }

    /**
     * 获取供求推荐
     */
    private void getRecommendList() {
        Map<String, String> map = new HashMap<>();
        // Needs entity to be set, which holds because this is called only from loadData's success
        // path. Concatenating with "" turns each value into a string, so a null becomes the text
        // "null". The "number" parameter asks for four items.
        map.put("supplyType", entity.getSupplyType() + "");
        map.put("number", "4");
        map.put("categoryId", entity.getCategory()+"");
        String url = InterfaceUrl.getInterfaceUrl("/supply/getRecommendList");
        OkHttpUtils.get().url(url)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("供求推荐" + response);
                        SupplyDemandRecommendBean supplyDemandRecommendBean = JSON.parseObject(response, SupplyDemandRecommendBean.class);
                        // The adapter list is replaced only when the response code is "000"; other
                        // codes and network errors are just logged, so the recommendation section
                        // keeps whatever list it had.
                        if ("000".equals(supplyDemandRecommendBean.getCode())) {
                            supplyDetailsAdapter.setNewInstance(supplyDemandRecommendBean.getData());
                        }
                    }
                });
    }

    /**
     * 获取详情
     */
    private void loadData() {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("supplyId", supplyId);
        String access_token = JGApplication.getAccess_token();
        String url = InterfaceUrl.getInterfaceUrl("/supply/getDetail");
        GetBuilder getBuilder = OkHttpUtils.get().url(url);
        // The Authorization header is added only when a token is present. The other requests in
        // this class attach it unconditionally, even if the token is empty.
        if (StringUtils.isNotEmpty(access_token)) {
            getBuilder.addHeader("Authorization", "bearer" + access_token);
        }
        getBuilder.params(queryMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        SupplyDemandDetailsBean supplyDemandDetailsBean = JSON.parseObject(response, SupplyDemandDetailsBean.class);
                        if ("000".equals(supplyDemandDetailsBean.getCode())) {
                            entity = supplyDemandDetailsBean.getData();
                            // The collect icon is taken from the server's flag on each load;
                            // collection() later keeps it in step by toggling the same flag.
                            if(entity.isCollect()){
                                ivCollect.setImageResource(R.mipmap.supply_collection_true);
                            }else{
                                ivCollect.setImageResource(R.mipmap.supply_collection_false);
                            }
                            String videoPic = entity.getPic();
                            String videoUrl = entity.getVideoUrl();
                            // Builds one comma-separated string for the banner with the video
                            // first. For example, videoUrl "v.mp4" and pic "a.jpg,b.jpg" give
                            // "v.mp4,a.jpg,b.jpg". With no video the result is pic alone, and with
                            // neither value it stays empty and the banner is hidden.
                            String urls = "";
                            if (StringUtils.isNotEmpty(videoUrl)) {
                                urls = StringUtils.isNotEmpty(videoPic) ? videoUrl + "," + videoPic : videoUrl;
                            } else {
                                urls = videoPic;
                            }

                            if (StringUtils.isNotEmpty(urls)) {
                                // Arrays.asList gives a fixed-size list backed by the split array;
                                // the same list feeds both the banner and the image preview, so
                                // indexes line up.
                                List<String> myList = Arrays.asList(urls.split(","));
                                setBannerAdapter(myList);
                            } else {
                                mBanner.setVisibility(View.GONE);
                            }
                            // Every load hides the contact row behind the shelter image again,
                            // even if the number was revealed earlier; only a successful
                            // getShelterContact swaps them back.
                            mIvShelterContact.setVisibility(View.VISIBLE);
                            mLlContact.setVisibility(View.GONE);
                            setSupplyDemandDetails();
                            //是否开启了个性化推荐
                            boolean personalizedRecommendationStatus = (boolean) SPUtils.get(mActivity, "personalizedRecommendationStatus", false);
                            if (personalizedRecommendationStatus) {
                                // The RecyclerView is reconfigured and given a fresh adapter on
                                // every reload, so recommendations from an earlier load are not
                                // carried over.
                                mRecyclerViewSupply.setHasFixedSize(true);
                                mRecyclerViewSupply.setNestedScrollingEnabled(false);
                                mRecyclerViewSupply.setFocusable(false);
                                mRecyclerViewSupply.setLayoutManager(new LinearLayoutManager(mActivity));
                                supplyDetailsAdapter = new SupplyDetailsAdapter();
                                mRecyclerViewSupply.setAdapter(supplyDetailsAdapter);
                                //开始获取推荐的数据
                                getRecommendList();
                                mLlSupplyDemandRecommendation.setVisibility(View.VISIBLE);
                            } else {
                                mLlSupplyDemandRecommendation.setVisibility(View.GONE);
                            }
                        }

                    }
                });

    }

    /**
     * 数据填充
     */
    private void setSupplyDemandDetails() {
        // The full category path is preferred, and the short description is used only when the
        // path is empty or null.
        if (StringUtils.isNotEmpty(entity.getCategoryAllDesc())) {
            mTvClassification.setText(entity.getCategoryAllDesc());
        } else {
            mTvClassification.setText(entity.getCategoryDesc());
        }
        // Only supplyType "2" gets the first prefix; any other value, including null, gets the
        // second. share() applies the same test with its own pair of prefixes.
        if ("2".equals(entity.getSupplyType())) {
            mTvDetailsTitle.setText("【供应】" + entity.getTitle());
        } else {
            mTvDetailsTitle.setText("【采购】" + entity.getTitle());
        }
        tvPinPai.setText(entity.getBrand());   //品牌
        tvXingHao.setText(entity.getModel());   //型号
        mTvAddress.setText(entity.getDistrict());
        // The unit is appended directly after the count with no separator, and the count is shown
        // alone when the unit is empty.
        if (StringUtils.isNotEmpty(entity.getUnit())) {
            tvNumber.setText(entity.getCount() + entity.getUnit());
        } else {
            tvNumber.setText(entity.getCount());
        }
        tvProductBusiness.setText(entity.getRemark());
        // Only the date part of the update time is shown, in yyyy-MM-dd form, after the label.
        mTvTime.setText("发布时间：" + DateUtils.convertToString(entity.getUpdateTime(), "yyyy-MM-dd"));
        mTvContacts.setText("联系人：" + entity.getUserName());
        mTvContactInformation.setText("联系电话：" + entity.getUserPhone());
        mTvCorporateName.setText("公司名称：" + entity.getUserCompany());

        // The edit and delete row appears only when a user id is stored and equals the posting's
        // owner id; logged-out viewers and other users never see it.
        String userId = (String) SPUtils.get(JGApplication.context, "userId", "");
        if (StringUtils.isNotEmpty(userId)) {
            if (userId.equals(entity.getUserId())) {
                mLlSupplyDemandEditButton.setVisibility(View.VISIBLE);
            } else {
                mLlSupplyDemandEditButton.setVisibility(View.GONE);
            }
        } else {
            mLlSupplyDemandEditButton.setVisibility(View.GONE);
        }
    }

    private void setBannerAdapter(List<String> urls) {
        // Any exception from the banner setup is printed and swallowed, leaving the banner in
        // whatever visibility it had before.
        try {
            if (urls.size() > 0) {
                mBanner.addBannerLifecycleObserver(this)//添加生命周期观察者
                        .setAdapter(new ImageAdapter(urls))
                        .setBannerRound(10f)
                        .setIndicator(new CircleIndicator(this))
                        .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                        .setIndicatorMargins(new IndicatorConfig.Margins(30))
                        .setIndicatorSelectedColor(Color.parseColor("#FFFFFF"))
                        .setIndicatorNormalColor(Color.parseColor("#999999"));
                // The position is an index into this same list, so when a video is present, index
                // 0 refers to the video URL.
                mBanner.setOnBannerListener((data, position) -> openImagePreview(position, urls));
                mBanner.setVisibility(View.VISIBLE);
            } else {
                mBanner.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openImagePreview(int position, List<String> urls) {
        LogUtils.i("position=" + position);
        Bundle bundle = new Bundle();
        bundle.putInt("imagePosition", position);
        // The list is copied because Bundle.putStringArrayList needs an ArrayList, and the
        // Arrays.asList result is not one.
        ArrayList<String> imageList = new ArrayList<>();
        for (String url : urls) {
            imageList.add(url);
        }
        bundle.putStringArrayList("imageList", imageList);
        UiManager.startActivity(this, ImagePreActivity.class, bundle);
    }


    /**
     * Every listed view routes here and is dispatched by id. Most cases end with break, but the
     * login checks return straight out of the method.
     */
    @OnClick({R.id.rlKeFu, R.id.rlJuBao, R.id.id_iv_shelter_contact, R.id.id_ll_supply_demand_close, R.id.id_ll_supply_demand_edit, R.id.rlBack,  R.id.id_tv_more_share, R.id.id_tv_more_collection, R.id.id_tv_phone})
    public void onViewClicked(View view) {
        LogUtils.i("onViewClicked");
        switch (view.getId()) {
            case R.id.rlBack:
                finish();
                break;
            case R.id.id_tv_more_collection:      //收藏
                // Collect and share are ignored until the detail request has filled entity,
                // because both read its fields.
                if (entity == null) break;     // not loaded (yet)
                if (entity.isCollect()) {
                    cancelCollection();
                } else {
                    collection(false);
                }
                break;
            case R.id.id_tv_more_share:   //分享
                if (entity == null) break;
                share();
                break;
            // The current entity object is passed as a Serializable extra, so the modification
            // screen starts from the loaded values.
            case R.id.id_ll_supply_demand_edit:    //修改
                supplyDemandEdit();
                break;
            case R.id.id_ll_supply_demand_close:    //删除
                // supplyDemandClose runs only from the confirm button, after the dialog is
                // dismissed; the other button just dismisses.
                GeneralDialog dialogs = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
                dialogs.setContentTxt("是否删除此条供求信息");
                dialogs.setYesTxt("马上删除");
                dialogs.setCureTxt("稍后再去");
                dialogs.setOnSureButtonClickListener(dialog -> {
                    dialog.dismiss();
                    supplyDemandClose();
                });
                dialogs.setOnCureButtonClickListener(Dialog::dismiss);
                dialogs.show();
                break;
            case R.id.id_iv_shelter_contact:
                // When the login check fails, the method returns without touching the contact, and
                // the request also waits until entity has loaded.
                boolean judgeLogin = CheckLoginDialog.againJudgeLogin(mActivity);
                if (!judgeLogin) {
                    return;
                }
                if (entity != null) {
                    getShelterContact();
                }
                break;
            case R.id.id_tv_phone:
                boolean againJudgeLogin = CheckLoginDialog.againJudgeLogin(mActivity);
                if (!againJudgeLogin) {
                    return;
                }
                // Dials the phone currently held in entity, which getShelterContact overwrites
                // with the revealed number when it succeeds.
                CallPhoneUtils.dialPhone(mActivity, entity.getUserPhone());
                break;
                case R.id.rlJuBao:
                // The report screen receives only the id taken from the intent, not the loaded
                // entity, so it can open before details arrive.
                Bundle bundle=new Bundle();
                bundle.putString("supplyId",supplyId);
                UiManager.startActivity(mActivity,FrequencyReportActivity.class,bundle);
                break;
            case R.id.rlKeFu:
                // The customer service number comes from a string resource, not from the posting.
                CallPhoneUtils.dialPhone(mActivity, getResources().getString(R.string.custom_phone));
                break;
            default:
                break;
        }
    }

    /**
     * 获取屏蔽手机号
     */
    private void getShelterContact() {
        // Sends the posting id and the stored user id. With code "000" the number is shown, saved
        // into entity for the phone button, and the contact row replaces the shelter image. Any
        // other code hands entity and the full response to SetViewPermissionDialogUtils.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("supplyId", entity.getId());
        // When no user id is stored, the SPUtils default of "" is sent as the parameter.
        queryMap.put("userId", (String) SPUtils.get(JGApplication.context, "userId", ""));
        LogUtils.i(queryMap.toString());
        String url = InterfaceUrl.getInterfaceUrl("/supply/getUserPhone");
        OkHttpUtils.get().url(url)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(queryMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i("供求-详情获取手机号" + response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            mTvContactInformation.setText("联系电话：" + baseBean.getData());
                            entity.setUserPhone(baseBean.getData());
                            mLlContact.setVisibility(View.VISIBLE);
                            mIvShelterContact.setVisibility(View.GONE);
                        } else {
                            SetViewPermissionDialogUtils dialogUtils = new SetViewPermissionDialogUtils(mActivity);
                            dialogUtils.setSupplyDemandDetailsContactInformation(entity, baseBean);
                        }
                    }
                });
    }

    /**
     * 删除
     */
    private void supplyDemandClose() {
        Map<String, String> queryMap = new HashMap<>();
        // The "ids" parameter carries just this posting's single id.
        queryMap.put("ids", entity.getId() + "");
        String url = InterfaceUrl.getInterfaceUrl("/supply/remove");
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(queryMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        // On code "000" the server message is toasted, the screen finishes, and
                        // then a refresh event is posted for every registered subscriber. Other
                        // codes and errors leave the screen open with no feedback beyond the log.
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            finish();
                            EventBus.getDefault().post(new SupplyDemandRefreshBus());
                        }
                    }
                });

    }

    /**
     * 修改
     */
    private void supplyDemandEdit() {
        Bundle bundle = new Bundle();
        // Serializing entity here means the editor works on its own copy; later changes there
        // reach this screen only through a refresh event.
        bundle.putSerializable("supplyDetailsBean", entity);
        UiManager.startActivity(mActivity, FrequencyModificationActivity.class, bundle);

    }

    private void share() {
        Bundle bundle = new Bundle();
        // Share text, link and title come from the loaded entity; the title prefix follows the
        // same supplyType "2" test used for the page title.
        bundle.putString("shareDesc", entity.getShareContent());
        bundle.putString("shareUrl", entity.getShareUrl());
        if ("2".equals(entity.getSupplyType())) {
            bundle.putString("shareTitle", "【供应】" + entity.getShareTitle());
        } else {
            bundle.putString("shareTitle", "【求购】" + entity.getShareTitle());
        }
        bundle.putString("shareType", "1");
        // The posting id and module type go into static WXCallBack fields, which are shared across
        // the process and overwritten by each share started anywhere.
        WXCallBack.detailsId = entity.getId();
        WXCallBack.moduleType = "6";
        UiManager.startActivity(mActivity, ShareActivity.class, bundle);
    }


    /**
     * 取消收藏弹窗
     */
    private void cancelCollection() {
        // Confirming calls collection(true) before dismissing; the close button dismisses without
        // any request.
        GeneralDialog dialogs = new GeneralDialog(mActivity, android.R.style.Theme_InputMethod);
        dialogs.setContentTxt("您已收藏，是否取消！");
        dialogs.setYesTxt("取消收藏");
        dialogs.setCureTxt("关闭");
        dialogs.setOnSureButtonClickListener(dialog -> {
            collection(true);
            dialog.dismiss();
        });
        dialogs.setOnCureButtonClickListener(Dialog::dismiss);
        dialogs.show();
    }

    /**
     * 收藏
     */
    private void collection(boolean isCancel) {
        String url;
        // The endpoint is chosen by isCancel, while the request body is the same for both: the
        // intent's supplyId and the entity's category.
        if (isCancel) {
            url = InterfaceUrl.getInterfaceUrl("/supply/collect/cancel");
        } else {
            url = InterfaceUrl.getInterfaceUrl("/supply/collect/add");
        }
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("supplyId", supplyId);
        queryMap.put("category",  entity.getCategory()+"");
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(queryMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.i(response);
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("000".equals(baseBean.getCode())) {
                            ToastUtil.showShort(mActivity, baseBean.getMessage());
                            // The local flag is inverted rather than reloaded from the server. For
                            // example, with isCollect true, the cancel dialog calls
                            // collection(true); on code "000" the flag becomes false and the empty
                            // icon is shown. On other codes nothing changes.
                            entity.setCollect(!entity.isCollect());
                            if(entity.isCollect()){
                                ivCollect.setImageResource(R.mipmap.supply_collection_true);
                            }else{
                                ivCollect.setImageResource(R.mipmap.supply_collection_false);
                            }
                        }
                    }
                });

    }

    /*
     * Eventbus接收的方法
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SupplyDemandRefreshBus supplyDemandRefreshBus) {
        // Handled on the main thread and reloads all details, which resets the banner, hides the
        // contact again and refetches recommendations. It also fires for refresh events posted by
        // this screen's own delete or by other screens.
        loadData();
    }


    @Override
    protected boolean registerEventBus() {
        // onEvent receives SupplyDemandRefreshBus events only while this activity is registered
        // with EventBus, and returning true here is the base class switch for that.
        return true;
    }

    @Override
    protected void initListener() {

    }
}
