package com.callevo.inverter;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.callevo.inverter.adapter.businesscard.BusinessCardAdapter;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.entity.businesscard.BusinessCardBean;
import com.callevo.inverter.ui.activity.Frequency.FrequencyDetailsActivity;
import com.callevo.inverter.ui.activity.businesscard.BusinessCardActivity;
import com.callevo.inverter.ui.activity.businesscard.BusinessCardDetailsActivity;
import com.callevo.inverter.ui.activity.businesscard.PopularCompanyDetailsActivity;
import com.callevo.inverter.ui.activity.businesscard.PopularEnterprisesActivity;
import com.callevo.inverter.ui.activity.circle.CircleDetailsActivity;
import com.callevo.inverter.ui.activity.member.OpenMemberActivity;
import com.callevo.inverter.ui.activity.mine.ShareActivity;
import com.callevo.inverter.ui.activity.other.AdClickActivity;
import com.callevo.inverter.ui.activity.other.ImagePreActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Business cards, enterprises and ad taps (jobs J09, J26–J31). */
public class CardsTest extends AppTestCase {

    /** ButterKnife re-enables clicks through a posted runnable: let it run before the looper is reset. */
    @After
    public void letClicksReenable() {
        settle();
    }

    @Test
    public void cardDirectoryFiltersByIdentityAndArea() {
        BusinessCardActivity cards = directory();
        assertEquals(Arrays.asList("张伟", "陈静", "刘洋", "李明"), names(cards));
        assertTrue(textOf(cards.findViewById(R.id.id_tv_advertisement)).contains("谨防诈骗"));
        Banner<?, ?> ads = cards.findViewById(R.id.mBanner);
        waitUntil("ad strip", () -> ads.getAdapter() != null && ads.getRealCount() == 2);

        open(cards.findViewById(R.id.id_rl_select_identity));
        pick(popupList(0), "生产厂家");
        waitUntil("identity filter", () -> names(cards).equals(Arrays.asList("张伟")));
        cards.findViewById(R.id.rlFaBu).performClick();
        waitUntil("reset", () -> names(cards).size() == 4);
        open(cards.findViewById(R.id.id_rl_select_area));
        pick(popupList(0), "广东省");
        pick(popupList(1), "广州市");
        waitUntil("area filter", () -> names(cards).equals(Arrays.asList("陈静")));
        assertEquals("广州市", textOf(cards.findViewById(R.id.id_tv_select_area)));
    }

    @Test
    public void openingACardNeedsALoginAndPassesTheCardGate() {
        BusinessCardActivity cards = directory();
        tapRow(byText(cards, "张伟"));
        inLatestDialog("您还未登录，请先登录");
        assertNull(nextStartedName());

        login(USER_PHONE, USER_PASSWORD);
        tapRow(byText(cards, "张伟"));
        waitUntil("no-permission dialog", () -> dialogShows("对不起，你没有权限查看该名片"));
        inLatestDialog("开通会员").performClick();
        Intent member = started();
        assertEquals(OpenMemberActivity.class.getName(), member.getComponent().getClassName());
        assertEquals("2", member.getStringExtra("moduleType"));

        ((RecyclerView) cards.findViewById(R.id.id_recycler_view_business_card)).scrollToPosition(3);
        settle();
        tapRow(byText(cards, "李明"));
        byText(followWhenStarted(BusinessCardDetailsActivity.class), "明达机电设备有限公司");
    }

    @Test
    public void cardDetailShowsSupplyPurchaseAndCircleTabsAndCalls() {
        login(ADMIN_PHONE, ADMIN_PASSWORD);
        BusinessCardActivity cards = directory();
        tapRow(byText(cards, "张伟"));
        BusinessCardDetailsActivity card = followWhenStarted(BusinessCardDetailsActivity.class);
        byText(card, "华东变频科技有限公司");
        byText(card, "生产厂家");
        waitUntil("supply tab", () -> shows(card, "全新7.5kW通用变频器现货"));
        tapRow(byText(card, "全新7.5kW通用变频器现货"));
        assertEquals("1", startedOf(FrequencyDetailsActivity.class).getStringExtra("supplyId"));

        tab(card, 1);
        waitUntil("purchase tab", () -> shows(card, "回收二手伺服驱动器"));
        tab(card, 2);
        waitUntil("circle tab", () -> shows(card, "新版变频器选型手册已更新，欢迎同行交流。"));
        tapRow(byText(card, "新版变频器选型手册已更新，欢迎同行交流。"));
        assertEquals("1", startedOf(CircleDetailsActivity.class).getStringExtra("circleId"));

        open(card.findViewById(R.id.imageView6));
        assertDials("13800000003");
    }

    @Test
    public void mineAvatarOpensMyOwnCard() {
        login(USER_PHONE, USER_PASSWORD);
        MainActivity main = home();
        byText(main, "我的").performClick();
        settle();
        main.fragments.get(3).getView().findViewById(R.id.id_iv_head_portrait).performClick();
        BusinessCardDetailsActivity card = followWhenStarted(BusinessCardDetailsActivity.class);
        byText(card, "李明");
        byText(card, "13800000002");
        tab(card, 1);
        waitUntil("my purchase", () -> shows(card, "求购22kW通用变频器10台"));
    }

    @Test
    public void enterpriseListSearchesFiltersAndOpensACompanyAfterLogin() {
        MainActivity main = home();
        main.fragments.get(0).getView().findViewById(R.id.cl_company).performClick();
        PopularEnterprisesActivity list = follow(PopularEnterprisesActivity.class);
        waitUntil("enterprises", () -> companies(list).equals(Arrays.asList("华东变频科技有限公司", "南方传动设备有限公司", "北辰电气自动化有限公司")));

        type(list.findViewById(R.id.id_et_search), "伺服");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        waitUntil("search", () -> companies(list).equals(Arrays.asList("南方传动设备有限公司")));
        type(list.findViewById(R.id.id_et_search), "");
        waitUntil("cleared", () -> companies(list).size() == 3);
        open(list.findViewById(R.id.id_rl_select_identity));
        pick(popupList(0), "维修服务商");
        waitUntil("identity filter", () -> companies(list).equals(Arrays.asList("北辰电气自动化有限公司")));

        tapRow(byText(list, "北辰电气自动化有限公司"));
        inLatestDialog("您还未登录，请先登录");
        assertNull(nextStartedName());
        login(USER_PHONE, USER_PASSWORD);
        tapRow(byText(list, "北辰电气自动化有限公司"));
        byText(follow(PopularCompanyDetailsActivity.class), "北辰电气自动化有限公司");
    }

    @Test
    public void applyingToJoinTheEnterpriseListIsSentOnce() throws Exception {
        PopularEnterprisesActivity list = launch(PopularEnterprisesActivity.class);
        list.findViewById(R.id.rlFaBu).performClick();
        settle();
        assertEquals("申请加入", textOf(list.findViewById(R.id.tvRightText)));

        login(USER_PHONE, USER_PASSWORD);
        open(list.findViewById(R.id.rlFaBu));
        waitUntil("applied", () -> "已申请".equals(textOf(list.findViewById(R.id.tvRightText))));
        open(list.findViewById(R.id.rlFaBu));
        inLatestDialog("您已申请加入！");
        // The stand-in kept the application: a second one is answered as already made.
        assertTrue(apply().contains("您已申请加入"));
    }

    @Test
    public void companyPageShowsPicturesProductsAndCallsCopiesShares() {
        login(USER_PHONE, USER_PASSWORD);
        MainActivity main = home();
        View homeView = main.fragments.get(0).getView();
        waitUntil("enterprises on home", () -> shows(homeView, "华东变频科技有限公司"));
        tapRow(byText(homeView, "华东变频科技有限公司"));
        PopularCompanyDetailsActivity company = follow(PopularCompanyDetailsActivity.class);
        waitUntil("company page", () -> shows(company, "专注中低压变频器十五年，产品覆盖0.4kW至630kW。"));
        assertEquals(2, ((Banner<?, ?>) company.findViewById(R.id.mBanner)).getRealCount());
        assertEquals(1, ((Banner<?, ?>) company.findViewById(R.id.mBanner1)).getRealCount());
        tapRow(byText(company, "HD-G系列通用变频器"));
        Intent preview = startedOf(ImagePreActivity.class);
        assertEquals(2, preview.getStringArrayListExtra("imageList").size());
        assertEquals(0, preview.getIntExtra("imagePosition", -1));

        open(company.findViewById(R.id.imageView6));
        assertDials("13800000003");
        open(company.findViewById(R.id.rlWeChart));
        ClipboardManager clipboard = (ClipboardManager) company.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13800000003", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        open(company.findViewById(R.id.rlShare));
        Intent share = startedOf(ShareActivity.class);
        assertEquals("华东变频科技有限公司", share.getStringExtra("shareTitle"));
        assertTrue(share.getStringExtra("shareUrl").endsWith("/card/getFabricantDetail?userId=3"));
    }

    /** The home and list banners (AdClickUitls): 4 company page, 3 web page, 2 the advertiser's card. */
    @Test
    public void bannerAdsLeadWhereTheirTypeSays() {
        login(USER_PHONE, USER_PASSWORD);
        MainActivity main = home();
        Banner<?, ?> banner = main.fragments.get(0).getView().findViewById(R.id.mBanner1);
        waitUntil("home banner", () -> banner.getAdapter() != null && banner.getRealCount() == 2);
        tapAd(banner, 0);
        assertEquals("3", startedOf(PopularCompanyDetailsActivity.class).getStringExtra("userId"));
        tapAd(banner, 1);
        assertEquals("https://www.example.com/", startedOf(AdClickActivity.class).getStringExtra("url"));

        main.fragments.get(0).getView().findViewById(R.id.id_ll_home_supply_demand).performClick();
        settle();
        Banner<?, ?> demandAds = main.fragments.get(1).getView().findViewById(R.id.mBanner2);
        waitUntil("demand tab banner", () -> demandAds.getAdapter() != null && demandAds.getRealCount() == 1);
        tapAd(demandAds, 0);
        BusinessCardDetailsActivity card = followWhenStarted(BusinessCardDetailsActivity.class);
        byText(card, "南方传动设备有限公司");
        waitUntil("advertiser's supply", () -> shows(card, "10kV 500kW高压变频器整机供应"));
    }

    /** The card directory's ad strip (AdClickUitls1): 4 company page, 1 dial. */
    @Test
    public void cardDirectoryAdsLeadWhereTheirTypeSays() {
        BusinessCardActivity cards = directory();
        Banner<?, ?> ads = cards.findViewById(R.id.mBanner);
        waitUntil("ad strip", () -> ads.getAdapter() != null && ads.getRealCount() == 2);
        tapAd(ads, 0);
        assertEquals("3", startedOf(PopularCompanyDetailsActivity.class).getStringExtra("userId"));
        tapAd(ads, 1);
        assertDials("13800000004");
    }

    // ---- helpers ----

    private MainActivity home() {
        MainActivity main = launch(MainActivity.class);
        settle();
        return main;
    }

    private BusinessCardActivity directory() {
        home().fragments.get(0).getView().findViewById(R.id.id_ll_analysis).performClick();
        BusinessCardActivity cards = follow(BusinessCardActivity.class);
        waitUntil("cards", () -> names(cards).size() == 4 && cards.findViewById(R.id.id_tv_advertisement).isShown());
        return cards;
    }

    private static List<String> names(BusinessCardActivity cards) {
        List<String> names = new ArrayList<>();
        RecyclerView list = cards.findViewById(R.id.id_recycler_view_business_card);
        for (BusinessCardBean card : ((BusinessCardAdapter) list.getAdapter()).getData()) names.add(card.getName());
        return names;
    }

    private static List<String> companies(PopularEnterprisesActivity enterprises) {
        List<String> names = new ArrayList<>();
        RecyclerView list = enterprises.findViewById(R.id.mRecyclerView);
        for (Object card : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((BusinessCardBean) card).getCompanyName());
        }
        return names;
    }

    /** Taps the list row (the RecyclerView's child) that holds the view. */
    private static void tapRow(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        view.performClick();
        settle();
    }

    private static void tab(Activity card, int index) {
        ((TabLayout) card.findViewById(R.id.tab)).getTabAt(index).view.performClick();
        settle();
    }

    /** Taps a view a second after any earlier tap (even one of an earlier test), which the double-tap guards would drop. */
    private static void open(View view) {
        aSecondLater();
        view.performClick();
    }

    private static void aSecondLater() {
        NoDoubleClickUtils.isDoubleClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Shows the banner's page of that ad and taps it, a second after any earlier tap. */
    private static void tapAd(Banner<?, ?> banner, int index) {
        aSecondLater();
        banner.setCurrentItem(banner.isInfiniteLoop() ? index + 1 : index, false);
        settle();
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.performClick();
        settle();
    }

    /** The list of the popup shown last: its only list, or the n-th of its lists. */
    private static ListView popupList(int n) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        return (ListView) (content instanceof ListView ? content : ((LinearLayout) content).getChildAt(n));
    }

    private static void pick(ListView list, String item) {
        waitUntil(item + " in the list", () -> position(list, item) >= 0);
        int position = position(list, item);
        list.performItemClick(null, position, list.getItemIdAtPosition(position));
        settle();
    }

    private static int position(ListView list, String item) {
        for (int i = 0; i < list.getCount(); i++) {
            if (item.equals(String.valueOf(list.getItemAtPosition(i)))) return i;
        }
        return -1;
    }

    private static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) if (view.isShown()) return true;
        return false;
    }

    private static boolean dialogShows(String text) {
        return ShadowDialog.getLatestDialog() != null
                && shows(latestDialog().getWindow().getDecorView(), text);
    }

    private static void awaitStart() {
        waitUntil("an activity to start", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    /** The intent the app started next, once there is one. */
    private static Intent started() {
        awaitStart();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Intent startedOf(Class<? extends Activity> type) {
        Intent intent = started();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private <T extends Activity> T followWhenStarted(Class<T> type) {
        awaitStart();
        return follow(type);
    }

    /** Confirms the call dialog and checks the dialler got the number. */
    private static void assertDials(String phone) {
        inLatestDialog("是否拨打电话");
        inLatestDialog("确定").performClick();
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone, dial.getDataString());
    }

    /** Applies once more straight at the stand-in, with the signed-in user's token. */
    private static String apply() throws Exception {
        Request request = new Request.Builder()
                .url(RuntimeEnvironment.getApplication().getString(R.string.api_base_url) + "/user/powerfulEnterpriseApply")
                .header("Authorization", "bearer" + JGApplication.getAccess_token())
                .post(new FormBody.Builder().build()).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }
}
