/*
 * Runs the "mine" profile tab: it shows either a logged-in header (avatar, company, phone, name,
 * membership level and expiry) or a login prompt, and routes taps on its entries to other screens.
 * setInfo is the refresh path, run from setData, onResume and login events; it uses the cached
 * user bean in JGApplication or fetches it, then fires two membership requests. Each request fills
 * its own list and calls setMemberProgress, which picks the first opened plan to show. Logout and
 * the event-bus handlers reuse the same view toggles, so the login and membership state on screen
 * always comes from these few methods.
 */
package com.callevo.inverter.ui.fragment.mine;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.callevo.inverter.R;
import com.callevo.inverter.bus.AdministratorsBus;
import com.callevo.inverter.bus.LoginInBus;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.entity.businesscard.CardDetailBean;
import com.callevo.inverter.entity.member.FuseMyMemberBean;
import com.callevo.inverter.entity.member.FuseMyMemberListBean;
import com.callevo.inverter.entity.member.MyMemberBean;
import com.callevo.inverter.entity.member.MyMemberListBean;
import com.callevo.inverter.entity.user.UserDetailsBean;
import com.callevo.inverter.ui.activity.businesscard.BusinessCardDetailsActivity;
import com.callevo.inverter.ui.activity.member.OpenMemberActivity;
import com.callevo.inverter.ui.activity.mine.AdministratorsActivity;
import com.callevo.inverter.ui.activity.mine.CircleCollectionActivity;
import com.callevo.inverter.ui.activity.mine.CustomerServiceActivity;
import com.callevo.inverter.ui.activity.mine.MessageActivity;
import com.callevo.inverter.ui.activity.mine.MyCircleActivity;
import com.callevo.inverter.ui.activity.mine.MyCollectionActivity;
import com.callevo.inverter.ui.activity.mine.MyDiscountListActivity;
import com.callevo.inverter.ui.activity.mine.MyOrderActivity;
import com.callevo.inverter.ui.activity.mine.MySupplyDemandListActivity;
import com.callevo.inverter.ui.activity.setup.SetUpActivity;
import com.callevo.inverter.ui.activity.user.LoginActivity;
import com.callevo.inverter.ui.activity.user.PersonalInfoActivity;
import com.callevo.inverter.ui.activity.video.CollectionVideoListActivity;
import com.callevo.inverter.ui.activity.video.MyVideoActivity;
import com.callevo.inverter.utlis.CheckLoginDialog;
import com.callevo.inverter.utlis.DateUtils;
import com.callevo.inverter.utlis.GlideUtils;
import com.callevo.inverter.utlis.PushFactory;
import com.radish.framelibrary.base.BaseFragment;
import com.radish.framelibrary.utils.LogUtils;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.radish.framelibrary.utils.SPUtils;
import com.radish.framelibrary.utils.StringUtils;
import com.radish.framelibrary.utils.UiManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are bound by ButterKnife annotations, so every field below is only usable after the layout
 * from initLayout has been inflated and bound.
 */
public class MineFragment extends BaseFragment {
    @BindView(R.id.id_iv_head_portrait)
    ImageView mIvHeadPortrait;
    @BindView(R.id.id_tv_corporate_name)
    TextView mTvCorporateName;
    @BindView(R.id.id_tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.fragment_me_gradename_tv)
    TextView mGradenameTv;
    @BindView(R.id.fragment_me_remaining_time_tv)
    TextView mRemainingTv;
    @BindView(R.id.llOkLogin)
    LinearLayout llOkLogin;
    @BindView(R.id.tvNoLogin)
    TextView tvNoLogin;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.id_rl_member)
    View id_rl_member;
    @BindView(R.id.id_rl_mine_introduction)
    View llVip;
    @BindView(R.id.id_rl_mine_administrators)
    ConstraintLayout mRlMyAdministrators;
    /**
     * Last parsed plain-membership response; logout sets it back to null, and nothing else reads
     * it back.
     */
    private MyMemberListBean myMemberListBean;
    /**
     * Filled by the /mine/getMemberList callback; setMemberProgress scans it for entries whose
     * openStatus is "1".
     */
    private List<MyMemberBean> myMemberBeanList = new ArrayList<>();
    /**
     * Filled by the /mine/getMemberFuseList callback; the fused plans are the fallback when no
     * plain plan is open.
     */
    private List<FuseMyMemberBean> mFuseMyMemberListBean = new ArrayList<>();

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    @Override
    protected int initLayout() {
        return R.layout.frament_layout_mine;

    }

    /**
     * Sets the administrator entry's visibility from the stored role before any network data
     * arrives.
     */
    @Override
    protected void initView() {
        setAdministrators();
    }

    @Override
    protected void initBundle() {

    }



    @Override
    protected void initListener() {

    }

    /**
     * Replaces both lists with fresh empty ones before the first refresh.
     */
    @Override
    protected void setData() {
        myMemberBeanList = new ArrayList<>();
        mFuseMyMemberListBean = new ArrayList<>();
        setInfo();

    }

    /**
     * Shows the logged-in header whenever an access token is present, else only the login prompt.
     * With a token, the cached user bean avoids a network call; only when it is null does getData
     * fetch it. Membership data is requested on every call, so each resume refreshes the expiry
     * text.
     */
    private void setInfo() {
        if (StringUtils.isNotEmpty(JGApplication.getAccess_token())) {
            llOkLogin.setVisibility(View.VISIBLE);
            tvNoLogin.setVisibility(View.GONE);
            mRemainingTv.setVisibility(View.VISIBLE);

            if (JGApplication.getUserTypeBean() != null) {
                setUserInformation(JGApplication.getUserTypeBean().getData());
            } else {
                getData();
            }
            getMemberData();
        } else {
            llOkLogin.setVisibility(View.GONE);
            tvNoLogin.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fires two independent requests with no ordering between them. Each callback calls
     * setMemberProgress, so the screen is redrawn twice; the first redraw sees only one list
     * filled, and may briefly show the not-opened state until the other response lands.
     */
    private void getMemberData() {
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/mine/getMemberList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtils.i("会员信息" + response);
                        myMemberListBean = JSON.parseObject(response, MyMemberListBean.class);
                        // Only a response whose code is "000" touches the list; errors and other
                        // codes leave the previous contents and display in place.
                        if ("000".equals(myMemberListBean.getCode())) {
                            // Clearing before adding keeps repeated refreshes from onResume from
                            // piling up duplicate entries.
                            myMemberBeanList.clear();
                            if (myMemberListBean.getData() != null) {
                                myMemberBeanList.addAll(myMemberListBean.getData());
                            }
                            setMemberProgress();
                        }
                    }
                });
        // Same pattern as above, for the fused plan list, under the same log tag.
        OkHttpUtils.get().url(InterfaceUrl.getInterfaceUrl("/mine/getMemberFuseList"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtils.i("会员信息" + response);
                        FuseMyMemberListBean fuseMyMemberListBean = JSON.parseObject(response, FuseMyMemberListBean.class);
                        if ("000".equals(fuseMyMemberListBean.getCode())) {
                            mFuseMyMemberListBean.clear();
                            if (fuseMyMemberListBean.getData() != null) {
                                mFuseMyMemberListBean.addAll(fuseMyMemberListBean.getData());
                            }
                            setMemberProgress();

                        }

                    }
                });

    }

    /**
     * Picks which plan to display. Plain plans win: for plain entries with openStatus "0","1","1",
     * the second entry is shown. Only if no plain plan is open is the first qualifying fused plan
     * used, and with neither, the not-opened state is drawn.
     */
    private void setMemberProgress() {
        List<MyMemberBean> myMemberBeans = new ArrayList<>();
        if (myMemberBeanList != null) {
            for (int i = 0; i < myMemberBeanList.size(); i++) {
                //判断会员是否开通
                String openStatus = myMemberBeanList.get(i).getOpenStatus();
                if ("1".equals(openStatus)) {
                    myMemberBeans.add(myMemberBeanList.get(i));
                }
            }
        }
        List<FuseMyMemberBean> fuseMyMemberBeans = new ArrayList<>();
        if (mFuseMyMemberListBean != null) {
            for (int i = 0; i < mFuseMyMemberListBean.size(); i++) {
                //判断会员是否开通
                String openStatus = mFuseMyMemberListBean.get(i).getMemberFuseId();
                String status = mFuseMyMemberListBean.get(i).getOpenStatus();
                // A fused entry qualifies only when its memberFuseId and its openStatus both equal
                // "1"; a fused entry with memberFuseId "2" is skipped even when open.
                if ("1".equals(openStatus) && "1".equals(status)) {
                    fuseMyMemberBeans.add(mFuseMyMemberListBean.get(i));
                }
            }
        }

        if (myMemberBeans.size() > 0) {
            setOpenMemberProgress(myMemberBeans.get(0));
        } else if (fuseMyMemberBeans.size() > 0) {
            setOpenMemberProgress(fuseMyMemberBeans.get(0));
        } else {
            setCloseMemberProgress();
        }
    }

    /**
     * Shows the membership block and hides the open-membership entry, then fills the level name
     * and the remaining-time text.
     */
    private void setOpenMemberProgress(MyMemberBean myMemberBean) {
        llVip.setVisibility(View.VISIBLE);
        id_rl_member.setVisibility(View.GONE);
        mGradenameTv.setText(myMemberBean.getMemberTypeDesc());

        long userExpire = myMemberBean.getExpireTime();
        //限时还是限量  1限时 2 限量
        String limitType = myMemberBean.getLimitType();
        // limitType "1" formats expireTime as "yyyy-MM-dd HH:mm:ss" plus the expiry suffix; "2"
        // shows the remaining count between prefix and unit. Any other value leaves mRemainingTv
        // holding its previous text.
        if ("1".equals(limitType)) {
            String convertToString = DateUtils.convertToString(userExpire, "yyyy-MM-dd HH:mm:ss");
            mRemainingTv.setText(StringUtils.appand(convertToString, "到期"));
        } else if ("2".equals(limitType)) {
            mRemainingTv.setText(StringUtils.appand("剩余", myMemberBean.getRemainTimes(), "条"));
        }
    }

    /**
     * Reverse of the open state: hides the membership block, shows the open-membership entry and
     * blanks the remaining-time text.
     */
    private void setCloseMemberProgress() {
        llVip.setVisibility(View.GONE);
        id_rl_member.setVisibility(View.VISIBLE);
        mGradenameTv.setText("你当前未开通会员");

        mRemainingTv.setText("");
    }

    /**
     * Fused plans have no limit type here, so their text is always the formatted expireTime with
     * the expiry suffix.
     */
    private void setOpenMemberProgress(FuseMyMemberBean myMemberBean) {
        llVip.setVisibility(View.VISIBLE);
        id_rl_member.setVisibility(View.GONE);
        mGradenameTv.setText(myMemberBean.getMemberFuseName());

        String convertToString = DateUtils.convertToString(myMemberBean.getExpireTime(), "yyyy-MM-dd HH:mm:ss");
        mRemainingTv.setText(StringUtils.appand(convertToString, "到期"));
    }

    /**
     * Fetches the user profile; it runs from setInfo when no bean is cached, and from login event
     * 3 to force a refresh.
     */
    private void getData() {
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/user/userInfo/get"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtils.i(response);
                        UserDetailsBean userDetailsBean = JSON.parseObject(response, UserDetailsBean.class);
                        // The whole bean is cached in JGApplication so later setInfo calls skip
                        // this request until logout clears it.
                        if ("000".equals(userDetailsBean.getCode())) {
                            UserDetailsBean.DataBean data = userDetailsBean.getData();
                            JGApplication.setUserTypeBean(userDetailsBean);
                            setUserInformation(data);

                        }

                    }
                });

    }

    /**
     * Empty company name or phone fall back to the same placeholder prompt; the user name is set
     * as given, with no fallback.
     */
    private void setUserInformation(UserDetailsBean.DataBean data) {
        GlideUtils.loadCircularImg(mActivity, data.getAvatarUrl(), mIvHeadPortrait);

        if (StringUtils.isNotEmpty(data.getCompanyName())) {
            mTvCorporateName.setText(data.getCompanyName());
        } else {
            mTvCorporateName.setText("请完善资料");
        }
        if (StringUtils.isNotEmpty(data.getPhone())) {
            tvPhone.setText(data.getPhone());
        } else {
            tvPhone.setText("请完善资料");
        }

        mTvUserName.setText(data.getName());
        // Re-reads the role here too, because a fresh login may have stored a new role since
        // initView ran.
        setAdministrators();

    }

    /**
     * The role is read as an Object from shared preferences; only a stored String "2" shows the
     * administrator entry, so a stored Integer 2 or a missing key (default "") hides it.
     */
    private void setAdministrators() {
        Object role = SPUtils.get(JGApplication.context, "role", "");
        if ("2".equals(role)) {
            mRlMyAdministrators.setVisibility(View.VISIBLE);
        } else {
            mRlMyAdministrators.setVisibility(View.GONE);
        }

    }

    /**
     * Single click handler for all bound entries. Most cases first drop rapid repeat taps, then
     * require login through CheckLoginDialog; settings, customer service and the login prompt skip
     * both checks, and the administrator entry skips only the repeat-tap check.
     */
    @OnClick({R.id.id_iv_head_portrait, R.id.id_ll_mine_news, R.id.id_rl_mine_set_up, R.id.id_tv_member,
            R.id.id_ll_business_service_customer_service, R.id.id_rl_mine_data, R.id.id_rl_mine_circle,
            R.id.ll_discount, R.id.ll_order, R.id.tvNoLogin, R.id.mllSpotGoods, R.id.mllMyPurchase,
            R.id.clSupplyDemand, R.id.clCircle, R.id.clVideoCollect, R.id.tvMyVideo, R.id.id_rl_member,
            R.id.id_rl_mine_introduction, R.id.id_rl_mine_administrators})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clCircle:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    startActivity(new Intent(mActivity, CircleCollectionActivity.class));
                }
                break;
            case R.id.clSupplyDemand:
                //供求收藏
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    startActivity(new Intent(mActivity, MyCollectionActivity.class));
                }
                break;
            case R.id.clVideoCollect:
                //视频收藏
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (CheckLoginDialog.againJudgeLogin(mActivity)) {
                    startActivity(new Intent(mActivity, CollectionVideoListActivity.class));
                }
                break;
            case R.id.id_iv_head_portrait:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The business card also needs complete profile data; if either check fails the
                // tap does nothing further here.
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }

                if (!CheckLoginDialog.isTheDataPerfect(mActivity)) {
                    return;
                }
                // The card screen opens only from the request callback, and only if the card
                // lookup returns code "000".
                getBusinessCardDetails();
                break;
            case R.id.id_ll_mine_news:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                startActivity(new Intent(mActivity, MessageActivity.class));
                break;
            case R.id.id_rl_mine_set_up:
                startActivity(new Intent(mActivity, SetUpActivity.class));
                break;
            // All three entries (the open-membership row, the membership block and its button)
            // lead to the same open-membership screen.
            case R.id.id_rl_member:
            case R.id.id_rl_mine_introduction:
            case R.id.id_tv_member:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                startActivity(new Intent(mActivity, OpenMemberActivity.class));
                break;
            case R.id.id_ll_business_service_customer_service:
                startActivity(new Intent(mActivity, CustomerServiceActivity.class));
                break;
            case R.id.id_rl_mine_data:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                startActivity(new Intent(mActivity, PersonalInfoActivity.class));

                break;
            case R.id.id_rl_mine_circle:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                startActivity(new Intent(mActivity, MyCircleActivity.class));
                break;

            case R.id.ll_discount:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                // The "where" extra marks this launch as coming from the mine tab for
                // MyDiscountListActivity.
                Bundle bundle = new Bundle();
                bundle.putString("where", "MINE");
                UiManager.startActivity(getContext(), MyDiscountListActivity.class, bundle);
                break;
            case R.id.ll_order:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                startActivity(new Intent(mActivity, MyOrderActivity.class));
                break;
            case R.id.mllSpotGoods:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                // Supply and purchase open the same list screen; only supplyType ("2" or "4") and
                // the title extra differ.
                Bundle bundle1 = new Bundle();
                bundle1.putString("supplyType", "2");
                bundle1.putString("title", "我的供应");
                UiManager.startActivity(mActivity, MySupplyDemandListActivity.class, bundle1);
                break;
            case R.id.mllMyPurchase:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                Bundle bundle2 = new Bundle();
                bundle2.putString("supplyType", "4");
                bundle2.putString("title", "我的求购");
                UiManager.startActivity(mActivity, MySupplyDemandListActivity.class, bundle2);
                break;
            case R.id.tvNoLogin:
                //未登录
                UiManager.startActivity(mActivity, LoginActivity.class);
                break;
            case R.id.tvMyVideo:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                //我的视频
                startActivity(new Intent(mActivity, MyVideoActivity.class));
                break;
            case R.id.id_rl_mine_administrators:
                // No repeat-tap guard here, so a quick double tap can open two administrator
                // screens.
                if (!CheckLoginDialog.againJudgeLogin(mActivity)) {
                    return;
                }
                //我的管理员
                startActivity(new Intent(mActivity, AdministratorsActivity.class));
                break;

        }

    }

    /**
     * Posts the stored userId to /card/getDetail; a missing userId is sent as the empty default,
     * and on a network error only a log line results.
     */
    private void getBusinessCardDetails() {
        HashMap<String, String> dataStringMap = new HashMap<>();
        dataStringMap.put("userId", (String) SPUtils.get(JGApplication.context, "userId", ""));
        OkHttpUtils.post().url(InterfaceUrl.getInterfaceUrl("/card/getDetail"))
                .addHeader("Authorization", "bearer" + JGApplication.getAccess_token())
                .params(dataStringMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.i(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        LogUtils.i(response);
                        CardDetailBean cardDetailBean = JSON.parseObject(response, CardDetailBean.class);
                        // The same userId is read again for the bundle, and the parsed bean goes
                        // along as a Serializable so the detail screen needs no second fetch.
                        if ("000".equals(cardDetailBean.getCode())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("userId", (String) SPUtils.get(JGApplication.context, "userId", ""));
                            bundle.putSerializable("cardDetailBean", cardDetailBean);
                            UiManager.startActivity(mActivity, BusinessCardDetailsActivity.class, bundle);
                        }
                    }
                });
    }

    /**
     * Resets the screen to the logged-out state and clears local session data. Triggered by login
     * event 2.
     */
    public void logout() {
        llOkLogin.setVisibility(View.GONE);
        tvNoLogin.setVisibility(View.VISIBLE);
        setCloseMemberProgress();
        // Clears every stored preference, including role and userId, so setAdministrators and
        // getBusinessCardDetails see defaults afterwards.
        SPUtils.clear(mActivity);
        PushFactory.unbindAccount();
        mIvHeadPortrait.setImageResource(R.mipmap.icon_logo);
        //取消所有通知
        cancelNotification();
        mGradenameTv.setText("");
        mRemainingTv.setText("");
        // mRemainingTv is hidden here; setInfo shows it again at the next login.
        mRemainingTv.setVisibility(View.GONE);
        // Nulling the cached bean makes the next setInfo after login call getData instead of
        // showing the old user.
        myMemberListBean = null;
        JGApplication.setUserTypeBean(null);

    }

    /**
     * 取消所有通知
     */
    public void cancelNotification() {
        // Uses the application context's notification service and cancels every notification this
        // app has posted.
        NotificationManager notificationManager = (NotificationManager)
                mActivity.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * Delivered on the main thread because each branch touches views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginInBus loginInBus) {
        int i = loginInBus.getLogin();
        // 1 refreshes from cache or network, 2 logs out, 3 forces a profile refetch; any other
        // value is ignored.
        switch (i) {
            case 1:
                setInfo();

                break;
            case 2:
                logout();
                break;
            case 3:
                getData();
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after the base teardown so no login or administrator event reaches this
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Lets another screen ask for the administrator entry to be re-evaluated after the stored role
     * changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AdministratorsBus bus) {
        setAdministrators();
    }


    /**
     * Refreshes on every resume, so changes made on the screens opened from here (profile,
     * membership) show on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        setInfo();
    }
}
