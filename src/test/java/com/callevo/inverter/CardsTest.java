/*
 * Tests the business-card directory, a card's detail tabs, the enterprise list, a company page and
 * the banner ads, driving each screen the way a user would. Screens are reached from
 * MainActivity's fragments or through the directory helper. Lists are read straight from their
 * adapters through names and companies. Server data is changed by direct posts made with other
 * accounts' tokens, and failing, REFUSED and healed make the app's own calls fail in order to test
 * its error paths.
 */
package com.callevo.inverter;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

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
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Business cards, enterprises and ad taps (jobs J09, J26–J31). */
public class CardsTest extends AppTestCase {

    /** ButterKnife re-enables clicks through a posted runnable: let it run before the looper is reset. */
    @Test
    public void cardDirectoryFiltersByIdentityAndArea() {
        BusinessCardActivity cards = directory();
        // directory has already waited for four cards, so this checks only their order as the list
        // first loads them.
        assertEquals(Arrays.asList("张伟", "陈静", "刘洋", "李明"), names(cards));
        assertTrue(textOf(cards.findViewById(R.id.id_tv_advertisement)).contains("谨防诈骗"));
        Banner<?, ?> ads = cards.findViewById(R.id.mBanner);
        // getRealCount counts the ads themselves, not the extra pages that an endless loop adds.
        waitUntil("ad strip", () -> ads.getAdapter() != null && ads.getRealCount() == 2);

        tap(cards.findViewById(R.id.id_rl_select_identity));
        pick(popupList(0), "生产厂家");
        waitUntil("identity filter", () -> names(cards).equals(Arrays.asList("张伟")));
        // A plain click on rlFaBu reloads the list without filters, as the wait for four cards
        // shows. It is not tap, so no second passes first.
        cards.findViewById(R.id.rlFaBu).performClick();
        waitUntil("reset", () -> names(cards).size() == 4);
        tap(cards.findViewById(R.id.id_rl_select_area));
        pick(popupList(0), "广东省");
        // The area pop-up holds two lists: picking a province in list 0 fills the city list 1.
        pick(popupList(1), "广州市");
        waitUntil("area filter", () -> names(cards).equals(Arrays.asList("陈静")));
        assertEquals("广州市", textOf(cards.findViewById(R.id.id_tv_select_area)));

        // A card without identity hides it; its row, once the card has one, shows it again.
        String newcomer = token("13900000007", "secret7");
        // The new account's card has a name but no userType, and it sorts in as the second card.
        post(newcomer, "/user/userInfo/update", "name", "赵六", "addCard", "true");
        cards.findViewById(R.id.rlFaBu).performClick();
        waitUntil("the new card", () -> names(cards).equals(Arrays.asList("张伟", "赵六", "陈静", "刘洋", "李明")));
        ((RecyclerView) cards.findViewById(R.id.id_recycler_view_business_card)).scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        post(newcomer, "/user/userInfo/update", "name", "赵六", "userType", "经销商");
        cards.findViewById(R.id.rlFaBu).performClick();
        waitForAnswers();
        // Letting the looper run a little after the answers arrive lets the rows rebind before
        // they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        View type = rowOf(byText(cards, "赵六")).findViewById(R.id.tvUserType);
        assertTrue(type.isShown());
        assertEquals("经销商", textOf(type));

        // A load-more that fails, unanswered or refused, ends and asks for the same page next time.
        for (int i = 0; i < 6; i++) post(token("1390000001" + i, "secret"), "/user/userInfo/update", "name", "名片" + i, "addCard", "true");
        cards.findViewById(R.id.rlFaBu).performClick();
        waitUntil("first page", () -> names(cards).size() == 10);
        // With no answer at all, the load-more triggered by scrolling to the last row ends in an
        // IOException.
        failing("/card/getList", null);
        ((RecyclerView) cards.findViewById(R.id.id_recycler_view_business_card)).scrollToPosition(9);
        settle();
        waitForAnswers();
        View layout = cards.findViewById(R.id.id_smart_refresh_layout_business_card);
        failing("/card/getList", REFUSED);
        // A drag of -200 dp is an upward drag at the list's end, which loads more; this time the
        // server refuses it.
        drag(layout, -200);
        waitForAnswers();
        healed();
        drag(layout, -200);
        // Only if neither failure moved the page counter forward does this drag fetch the page
        // that holds the eleventh card.
        waitUntil("second page", () -> names(cards).size() == 11);
    }

    @Test
    public void openingACardNeedsALoginAndPassesTheCardGate() {
        BusinessCardActivity cards = directory();
        tapRow(byText(cards, "张伟"));
        inDialog("您还未登录，请先登录");
        // Without a login, tapping a card shows the login dialog and starts no activity.
        assertNull(nextStartedName());

        login(USER_PHONE, USER_PASSWORD);
        tapRow(byText(cards, "张伟"));
        waitUntil("no-permission dialog", () -> dialogShows("对不起，你没有权限查看该名片"));
        inDialog("开通会员").performClick();
        // moduleType "2" is the value the member screen receives from the card gate.
        assertEquals("2", startedOf(OpenMemberActivity.class).getStringExtra("moduleType"));
        // The list empties (a filter with no cards) while a tapped card's answer is on its way.
        aSecondLater();
        rowOf(byText(cards, "张伟")).performClick();
        ((BusinessCardAdapter) ((RecyclerView) cards.findViewById(R.id.id_recycler_view_business_card)).getAdapter()).setNewInstance(new ArrayList<>());
        waitUntil("no-permission dialog again", () -> dialogShows("对不起，你没有权限查看该名片"));
        cards.findViewById(R.id.rlFaBu).performClick();
        waitUntil("cards again", () -> names(cards).size() == 4);

        ((RecyclerView) cards.findViewById(R.id.id_recycler_view_business_card)).scrollToPosition(3);
        settle();
        tapRow(byText(cards, "李明"));
        // For this account, 李明's card opens its details instead of the permission dialog.
        byText(follow(BusinessCardDetailsActivity.class), "明达机电设备有限公司");
    }

    @Test
    public void cardDetailShowsSupplyPurchaseAndCircleTabsAndCalls() {
        // Signed in as the administrator, tapping a card opens it instead of stopping at the gate.
        login(ADMIN_PHONE, ADMIN_PASSWORD);
        BusinessCardActivity cards = directory();
        tapRow(byText(cards, "张伟"));
        BusinessCardDetailsActivity card = follow(BusinessCardDetailsActivity.class);
        byText(card, "华东变频科技有限公司");
        byText(card, "生产厂家");
        waitUntil("supply tab", () -> shows(card, "全新7.5kW通用变频器现货"));
        tapRow(byText(card, "全新7.5kW通用变频器现货"));
        assertEquals("1", startedOf(FrequencyDetailsActivity.class).getStringExtra("supplyId"));

        // tab(Activity, int) is this class's own overload: it clicks the TabLayout tab at that
        // index.
        tab(card, 1);
        waitUntil("purchase tab", () -> shows(card, "回收二手伺服驱动器"));
        tab(card, 2);
        waitUntil("circle tab", () -> shows(card, "新版变频器选型手册已更新，欢迎同行交流。"));
        tapRow(byText(card, "新版变频器选型手册已更新，欢迎同行交流。"));
        assertEquals("1", startedOf(CircleDetailsActivity.class).getStringExtra("circleId"));

        tap(card.findViewById(R.id.imageView6));
        assertDials("13800000003");
    }

    @Test
    public void mineAvatarOpensMyOwnCard() {
        login(USER_PHONE, USER_PASSWORD);
        MainActivity main = home();
        tab(main, "我的");
        // Fragment index 3 is the mine tab that was just selected.
        main.fragments.get(3).getView().findViewById(R.id.id_iv_head_portrait).performClick();
        BusinessCardDetailsActivity card = follow(BusinessCardDetailsActivity.class);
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
        // Moves the looper clock forward 900 ms, so that a search the typing posted with a delay
        // can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        waitUntil("search", () -> companies(list).equals(Arrays.asList("南方传动设备有限公司")));
        type(list.findViewById(R.id.id_et_search), "");
        waitUntil("cleared", () -> companies(list).size() == 3);
        tap(list.findViewById(R.id.id_rl_select_identity));
        pick(popupList(0), "维修服务商");
        waitUntil("identity filter", () -> companies(list).equals(Arrays.asList("北辰电气自动化有限公司")));

        tapRow(byText(list, "北辰电气自动化有限公司"));
        inDialog("您还未登录，请先登录");
        // The company list has the same login gate as the card directory.
        assertNull(nextStartedName());
        login(USER_PHONE, USER_PASSWORD);
        tapRow(byText(list, "北辰电气自动化有限公司"));
        byText(follow(PopularCompanyDetailsActivity.class), "北辰电气自动化有限公司");
    }

    @Test
    public void applyingToJoinTheEnterpriseListIsSentOnce() {
        PopularEnterprisesActivity list = launch(PopularEnterprisesActivity.class);
        list.findViewById(R.id.rlFaBu).performClick();
        settle();
        // Without a login, the button keeps its text and no application is made.
        assertEquals("申请加入", textOf(list.findViewById(R.id.tvRightText)));

        login(USER_PHONE, USER_PASSWORD);
        tap(list.findViewById(R.id.rlFaBu));
        waitUntil("applied", () -> "已申请".equals(textOf(list.findViewById(R.id.tvRightText))));
        tap(list.findViewById(R.id.rlFaBu));
        inDialog("您已申请加入！");
        // The stand-in kept the application: a second one is answered as already made.
        String again = post(JGApplication.getAccess_token(), "/user/powerfulEnterpriseApply").getString("message");
        assertEquals("您已申请加入", again);
    }

    @Test
    public void companyPageShowsPicturesProductsAndCallsCopiesShares() {
        login(USER_PHONE, USER_PASSWORD);
        failing("/card/getFabricantDetail", null);
        PopularCompanyDetailsActivity unloaded = launch(PopularCompanyDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PopularCompanyDetailsActivity.class).putExtra("userId", "3"));
        waitForAnswers();
        // While the detail load has failed, call, copy and share each have no data to act on, so
        // none of them starts an activity.
        for (int id : new int[] {R.id.imageView6, R.id.rlWeChart, R.id.rlShare}) tap(unloaded.findViewById(id));
        assertNull("nothing to call or share before the page loads", nextStartedName());
        healed();
        MainActivity main = home();
        View homeView = main.fragments.get(0).getView();
        waitUntil("enterprises on home", () -> shows(homeView, "华东变频科技有限公司"));
        tapRow(byText(homeView, "华东变频科技有限公司"));
        PopularCompanyDetailsActivity company = follow(PopularCompanyDetailsActivity.class);
        waitUntil("company page", () -> shows(company, "专注中低压变频器十五年，产品覆盖0.4kW至630kW。"));
        // The page has two picture strips, holding two pictures and one picture.
        assertEquals(2, ((Banner<?, ?>) company.findViewById(R.id.mBanner)).getRealCount());
        assertEquals(1, ((Banner<?, ?>) company.findViewById(R.id.mBanner1)).getRealCount());
        tapRow(byText(company, "HD-G系列通用变频器"));
        Intent preview = startedOf(ImagePreActivity.class);
        assertEquals(2, preview.getStringArrayListExtra("imageList").size());
        // The preview gets every picture of the product and opens at position 0.
        assertEquals(0, preview.getIntExtra("imagePosition", -1));

        tap(company.findViewById(R.id.imageView6));
        assertDials("13800000003");
        tap(company.findViewById(R.id.rlWeChart));
        ClipboardManager clipboard = (ClipboardManager) company.getSystemService(Context.CLIPBOARD_SERVICE);
        // The rlWeChart button copies the company's phone number to the clipboard.
        assertEquals("13800000003", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        tap(company.findViewById(R.id.rlShare));
        Intent share = startedOf(ShareActivity.class);
        assertEquals("华东变频科技有限公司", share.getStringExtra("shareTitle"));
        assertTrue(share.getStringExtra("shareUrl").endsWith("/card/getFabricantDetail?userId=3"));
    }

    /** The home and list banners (AdClickUtils): 4 company page, 3 web page, 2 the advertiser's card. */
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

        // This opens the supply-demand tab, fragment index 1, whose own banner holds one ad.
        main.fragments.get(0).getView().findViewById(R.id.id_ll_home_supply_demand).performClick();
        settle();
        Banner<?, ?> demandAds = main.fragments.get(1).getView().findViewById(R.id.mBanner2);
        waitUntil("demand tab banner", () -> demandAds.getAdapter() != null && demandAds.getRealCount() == 1);
        tapAd(demandAds, 0);
        BusinessCardDetailsActivity card = follow(BusinessCardDetailsActivity.class);
        byText(card, "南方传动设备有限公司");
        waitUntil("advertiser's supply", () -> shows(card, "10kV 500kW高压变频器整机供应"));
    }

    /** The card directory's ad strip (PositionAdClickUtils): 4 company page, 1 dial. */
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
        // id_ll_analysis on the home fragment opens the card directory.
        home().fragments.get(0).getView().findViewById(R.id.id_ll_analysis).performClick();
        BusinessCardActivity cards = follow(BusinessCardActivity.class);
        // The directory counts as loaded only once the advertisement line is also shown.
        waitUntil("cards", () -> names(cards).size() == 4 && cards.findViewById(R.id.id_tv_advertisement).isShown());
        return cards;
    }

    private static List<String> names(BusinessCardActivity cards) {
        List<String> names = new ArrayList<>();
        RecyclerView list = cards.findViewById(R.id.id_recycler_view_business_card);
        // Names are returned in the adapter's order, so comparisons check order as well as
        // content.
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

    private static void tab(Activity card, int index) {
        ((TabLayout) card.findViewById(R.id.tab)).getTabAt(index).view.performClick();
        settle();
    }

    /** Shows the banner's page of that ad and taps it, a second after any earlier tap. */
    private static void tapAd(Banner<?, ?> banner, int index) {
        aSecondLater();
        // In an endless loop, an extra page comes before the first ad, so ad 0 sits at page 1; for
        // example, index 1 becomes item 2.
        banner.setCurrentItem(banner.isInfiniteLoop() ? index + 1 : index, false);
        settle();
        // The first child of ViewPager2 is the RecyclerView that holds its pages.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.performClick();
        settle();
    }
}
