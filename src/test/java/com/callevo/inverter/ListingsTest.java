/*
 * Robolectric tests for browsing supply and purchase listings: each test launches MainActivity or
 * a detail screen, drives taps, popup picks and pull-downs, and checks the lists by reading titles
 * straight from their BaseQuickAdapter data. The seed listings L1–L7 are fixed. Tests that need
 * more rows add them with publishApproved, which posts as the plain user and approves as the
 * administrator. Faults are injected with failing and lifted with healed around waitForAnswers, so
 * that only the intended request meets them. rows is the common wait: it lets pending answers
 * arrive, polls for an exact ordered title list, and idles briefly so rows are laid out before
 * they are tapped.
 */
package com.callevo.inverter;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.entity.supply.SupplyDemandBean;
import com.callevo.inverter.ui.activity.Frequency.FrequencyDetailsActivity;
import com.callevo.inverter.ui.activity.Frequency.FrequencyReportActivity;
import com.callevo.inverter.ui.activity.member.OpenMemberActivity;
import com.callevo.inverter.ui.activity.mine.MyCollectionActivity;
import com.callevo.inverter.ui.activity.other.ImagePreActivity;
import com.callevo.inverter.ui.activity.supply.SecondDetailsActivity;
import com.callevo.inverter.ui.fragment.mine.SecondFrequencyConverterActivity;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Browsing the listings (J08, J10–J15, J17, J24, J50): the home page, both lists and their filters, the detail
 * screens, the contact behind the membership gate, collects, the report and the image preview.
 */
public class ListingsTest extends AppTestCase {
    // The public seed listings: new supply 1–3, new purchase 4 (the plain user's) and 5, second-hand 6 and 7.
    private static final String L1 = "全新7.5kW通用变频器现货", L2 = "10kV 500kW高压变频器整机供应", L3 = "1.5kW伺服驱动器批量出售",
            L4 = "求购22kW通用变频器10台", L5 = "采购矢量变频器用于机床改造", L6 = "二手11kW通用变频器九成新", L7 = "回收二手伺服驱动器";

    @Test
    public void homeShowsTheNewestListingsAndItsTilesOpenTheLists() {
        MainActivity main = launch(MainActivity.class);
        // The home sections show supply L1–L3 and purchases L4–L5, in that order.
        rows(main.findViewById(R.id.rcSupply), L1, L2, L3);
        rows(main.findViewById(R.id.rcDemand), L4, L5);
        // Waits for the company list to fill and for the first ad banner to hold two ads.
        waitUntil("companies and ads", () -> ((RecyclerView) main.findViewById(R.id.rlv_company)).getAdapter().getItemCount() > 0
                && ((Banner<?, ?>) main.findViewById(R.id.mBanner1)).getRealCount() == 2);

        RecyclerView list = main.findViewById(R.id.id_recycler_view_supply_demand);
        // The purchase tile opens the list tab with only the purchases L4 and L5.
        tap(main.findViewById(R.id.id_ll_home_supply_demand));
        rows(list, L4, L5);
        assertTrue(list.isShown());
        // A tile starts from no brand: the brand picked before is not kept.
        tap(main.findViewById(R.id.id_rl_select_purpose));
        pick(popupList(0), "西门子");
        // The picked brand narrows the purchases to L4.
        rows(list, L4);
        tab(main, "首页");
        tap(main.findViewById(R.id.cl_Supply));
        rows(list, L1, L2, L3);
        // The brand label is back to its default text, so the supply tile reset the filter.
        assertEquals("选择品牌", textOf(main.findViewById(R.id.id_tv_select_purpose)));

        tab(main, "首页");
        tapRow(main.findViewById(R.id.rcDemand), L5);
        FrequencyDetailsActivity details = follow(FrequencyDetailsActivity.class);
        waitUntil("details", () -> shows(details, "【采购】" + L5));
        // secondHand also checks that the second-hand tile opens its list with L6.
        secondHand(main);

        // With no public purchase the section hides; a pull-down that brings one shows it again.
        post(token(ADMIN_PHONE, ADMIN_PASSWORD), "/supply/disable", "ids", "4,5");
        View home = main.findViewById(R.id.id_smart_refresh_layout_home_page);
        drag(home, 200);
        // The check waits for the refresh's answers, since the section hides only once the empty
        // purchase list has arrived.
        waitForAnswers();
        assertFalse(main.findViewById(R.id.llDemand).isShown());
        // Approving 5 again makes one purchase public, so the next pull-down brings back L5 and
        // the section.
        approve("supply", "5");
        drag(home, 200);
        rows(main.findViewById(R.id.rcDemand), L5);
        assertTrue(main.findViewById(R.id.llDemand).isShown());
    }

    @Test
    public void newConverterListRefreshesLoadsMoreAndTogglesSupplyAndDemand() {
        // Eleven new listings plus the three seed supply give 14 rows, more than the 10-row first
        // page.
        publishApproved(0, 11);
        MainActivity main = launch(MainActivity.class);
        tab(main, "变频器");
        RecyclerView list = main.findViewById(R.id.id_recycler_view_supply_demand);
        waitUntil("first page", () -> titles(list).size() == 10);

        // A twelfth new listing is added; after the refresh it is expected at index 1 of the
        // reloaded first page.
        publishApproved(11, 12);
        View layout = main.findViewById(R.id.id_smart_refresh_layout);
        drag(layout, 200);
        waitUntil("refreshed", () -> titles(list).get(1).equals("新到变频器11"));
        // A load-more that fails asks for the same page again.
        failing("/supply/getList", null);
        // Scrolling to row 9 starts the load-more while it still fails; the pull-up after healed
        // retries the same page.
        list.scrollToPosition(9);
        settle();
        waitForAnswers();
        healed();
        drag(layout, -200);
        waitUntil("second page", () -> titles(list).size() == 15);
        // The retried second page brings the total to 15 (12 new plus 3 seed supply), with L3
        // last.
        assertEquals(L3, titles(list).get(14));
        assertTrue(shows(main, "没有更多数据了"));

        // Switching to purchases and back reloads the first supply page of 10 rows.
        tap(main.findViewById(R.id.tvDemand));
        rows(list, L4, L5);
        tap(main.findViewById(R.id.tvSupply));
        waitUntil("first page", () -> titles(list).size() == 10);
        // A load-more overtaken by a switch to purchases is dropped: purchases only, once each.
        list.scrollToPosition(9);
        // Only 20 ms pass after the scroll, so the switch to purchases comes while that load-more
        // is pending; two rows shows no supply page was appended and no purchase repeated.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        main.findViewById(R.id.tvDemand).performClick();
        rows(list, L4, L5);
        assertEquals(2, titles(list).size());
    }

    @Test
    public void newConverterFiltersNarrowTheList() {
        MainActivity main = launch(MainActivity.class);
        RecyclerView list = newConverters(main);

        // The search waits for 800 ms of quiet; clearing it lists all again at once.
        type(main.findViewById(R.id.id_et_search), "高压");
        settle();
        // Before the 800 ms pass, the three supply rows are still listed.
        assertEquals(3, titles(list).size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        rows(list, L2);
        type(main.findViewById(R.id.id_et_search), "");
        rows(list, L1, L2, L3);

        tap(main.findViewById(R.id.id_rl_select_classify));
        // The first list of the category popup picks a category that holds only L3.
        pick(popupList(0), "伺服驱动器");
        rows(list, L3);
        tap(main.findViewById(R.id.id_rl_select_classify));
        pick(popupList(0), "全部");
        rows(list, L1, L2, L3);

        // A province, then a brand while the area menu is still open, then the city.
        PopupWindow area = areaWithBrand(main, "上海市", "ABB");
        // The province and brand leave L2.
        rows(list, L2);
        pick(popupList(area, 1), "上海市");
        // With the city also chosen, no listing matches both area and brand.
        rows(list);
        tap(main.findViewById(R.id.id_rl_select_purpose));
        pick(popupList(0), "全部");
        // Clearing the brand leaves L1, the only listing for that city.
        rows(list, L1);
    }

    @Test
    public void secondHandListFiltersByTypeCategoryAreaAndBrand() {
        SecondFrequencyConverterActivity second = secondHand(launch(MainActivity.class));
        RecyclerView list = second.findViewById(R.id.id_recycler_view_supply_demand);
        // A tab without ads hides the banner; back on one with ads, it shows again.
        failing("/ad/getList", "{\"code\":\"000\",\"data\":{\"content\":[],\"last\":true}}");
        tap(second.findViewById(R.id.tvDemand));
        rows(list, L7);
        assertFalse(second.findViewById(R.id.mConstraintLayout).isShown());
        healed();
        tap(second.findViewById(R.id.tvSupply));
        rows(list, L6);
        // After healed, going back to supply reloads its ads and the banner shows again.
        assertTrue(second.findViewById(R.id.mConstraintLayout).isShown());
        tap(second.findViewById(R.id.tvDemand));
        rows(list, L7);
        tap(second.findViewById(R.id.id_rl_select_classify));
        pick(popupList(0), "二手通用变频器");
        // No second-hand purchase is in that category, so the list is empty.
        rows(list);
        tap(second.findViewById(R.id.id_rl_select_classify));
        pick(popupList(0), "二手伺服驱动器");
        rows(list, L7);

        PopupWindow area = areaWithBrand(second, "北京市", "富士");
        // This province and brand keep L7, while picking 全部 in the city list empties it.
        rows(list, L7);
        pick(popupList(area, 1), "全部");
        rows(list);
    }

    @Test
    public void newListingDetailShowsItsFields() {
        tapRow(newConverters(launch(MainActivity.class)), L1);
        FrequencyDetailsActivity details = follow(FrequencyDetailsActivity.class);
        waitUntil("details", () -> shows(details, "【供应】" + L1));
        // Each field's text must appear on the screen, and each text is its own failure message.
        for (String text : new String[]{"变频器/通用变频器", "英威腾", "GD200A-7R5G-4", "20台", "上海市/上海市/浦东新区",
                "原装正品，质保18个月，支持全国发货。", "发布时间：2024-05-07"}) {
            assertTrue(text, shows(details, text));
        }
        assertTrue(details.findViewById(R.id.mBanner).isShown());
        // An anonymous viewer sees neither the contact row nor the owner's edit bar.
        assertFalse(details.findViewById(R.id.id_ll_contact).isShown());
        assertFalse(details.findViewById(R.id.id_ll_supply_demand_edit_button).isShown());
    }

    @Test
    public void secondHandDetailShowsDeliveryTimeAndServiceLife() {
        tapRow(secondHand(launch(MainActivity.class)).findViewById(R.id.id_recycler_view_supply_demand), L6);
        SecondDetailsActivity details = follow(SecondDetailsActivity.class);
        waitUntil("details", () -> shows(details, "【供应】" + L6));
        for (String text : new String[]{"二手变频器/二手通用变频器", "台达", "2019", "3年", "3台", "北京市/北京市/海淀区"}) {
            assertTrue(text, shows(details, text));
        }
    }

    @Test
    public void aPlainUserIsAskedToOpenAMembershipForThePhone() {
        // details opens that detail screen for a supplyId; anonymously, the contact tap only asks
        // for a login.
        FrequencyDetailsActivity anonymous = details(FrequencyDetailsActivity.class, "1");
        tap(anonymous.findViewById(R.id.id_iv_shelter_contact));
        inDialog("您还未登录，请先登录");

        login(USER_PHONE, USER_PASSWORD);
        FrequencyDetailsActivity details = details(FrequencyDetailsActivity.class, "1");
        tap(details.findViewById(R.id.id_iv_shelter_contact));
        waitUntil("no permission", () -> dialogShows("对不起，你没有权限查看该电话。"));
        tap(inDialog("开通会员"));
        // The listing gate sends moduleType "1" to the membership screen.
        assertEquals("1", startedOf(OpenMemberActivity.class).getStringExtra("moduleType"));
        // After the refusal, the contact row stays hidden.
        assertFalse(details.findViewById(R.id.id_ll_contact).isShown());
    }

    @Test
    public void theOwnerSeesThePhoneAndTheEditBarTheAdministratorThePhoneOnly() {
        login(USER_PHONE, USER_PASSWORD);
        // Listing 4 is the plain user's, so its edit bar shows, while listing 1's does not.
        FrequencyDetailsActivity own = details(FrequencyDetailsActivity.class, "4");
        assertTrue(own.findViewById(R.id.id_ll_supply_demand_edit_button).isShown());
        tap(own.findViewById(R.id.id_iv_shelter_contact));
        waitUntil("phone", () -> shows(own, "联系电话：13800000002"));
        tap(own.findViewById(R.id.id_tv_phone));
        // Tapping the shown phone number dials it.
        assertDials("13800000002");
        assertFalse(details(FrequencyDetailsActivity.class, "1").findViewById(R.id.id_ll_supply_demand_edit_button).isShown());

        login(ADMIN_PHONE, ADMIN_PASSWORD);
        SecondDetailsActivity second = details(SecondDetailsActivity.class, "7");
        // The administrator gets listing 7's phone but not its edit bar, since the listing is not
        // theirs.
        assertFalse(second.findViewById(R.id.id_ll_supply_demand_edit_button).isShown());
        tap(second.findViewById(R.id.id_iv_shelter_contact));
        waitUntil("phone", () -> shows(second, "联系电话：13800000003"));
    }

    @Test
    public void aCollectedListingIsInMyCollectionUntilUncollected() {
        login(USER_PHONE, USER_PASSWORD);
        // Unloaded (the network failed), collect and share do nothing.
        failing("/supply/getDetail", null);
        for (Class<? extends Activity> type : Arrays.asList(FrequencyDetailsActivity.class, SecondDetailsActivity.class)) {
            Activity unloaded = launch(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("supplyId", "2"));
            waitForAnswers();
            tap(unloaded.findViewById(R.id.id_tv_more_collection));
            tap(unloaded.findViewById(R.id.id_tv_more_share));
            assertNull(nextStartedName());
        }
        healed();
        MainActivity main = launch(MainActivity.class);
        tapRow(newConverters(main), L2);
        FrequencyDetailsActivity details = follow(FrequencyDetailsActivity.class);
        waitUntil("details", () -> shows(details, L2));
        tap(details.findViewById(R.id.id_tv_more_collection));
        waitUntil("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The icon is compared by the resource id its drawable was created from.
        assertCollectIcon(details, R.mipmap.supply_collection_true);

        tab(main, "我的");
        tap(main.findViewById(R.id.clSupplyDemand));
        MyCollectionActivity mine = follow(MyCollectionActivity.class);
        RecyclerView supply = shownFragment(mine).findViewById(R.id.id_recycler_view_collection);
        rows(supply, L2);
        tapRow(supply, L2);
        FrequencyDetailsActivity again = follow(FrequencyDetailsActivity.class);
        waitUntil("details", () -> shows(again, L2));
        tap(again.findViewById(R.id.id_tv_more_collection));
        // Uncollecting asks for confirmation in a dialog first.
        inDialog("取消收藏").performClick();
        waitUntil("uncollected", () -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertCollectIcon(again, R.mipmap.supply_collection_false);
        // Dragging the list's parent pulls the collection down, and it reloads empty.
        drag((View) supply.getParent(), 200);
        rows(supply);
    }

    @Test
    public void myCollectionSeparatesPurchasesAndSecondHandListings() {
        login(USER_PHONE, USER_PASSWORD);
        for (String id : new String[]{"5", "6", "7"}) {
            // Purchase 5 is a new listing, while 6 and 7 are second-hand, so each opens in its own
            // detail screen.
            Class<? extends Activity> type = id.equals("5") ? FrequencyDetailsActivity.class : SecondDetailsActivity.class;
            Activity details = details(type, id);
            tap(details.findViewById(R.id.id_tv_more_collection));
            waitUntil("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
            // Toasts are reset so that each wait sees the toast of its own collect.
            ShadowToast.reset();
        }
        // Each tab lists new converters, and second-hand ones after its second toggle. A refused
        // pull-down ends, so the toggle loads again.
        MyCollectionActivity mine = launch(MyCollectionActivity.class);
        View supply = shownFragment(mine);
        // None of the collected listings is new supply, so the first list is empty.
        rows(supply.findViewById(R.id.id_recycler_view_collection));
        refusedPullDown(supply);
        tap(supply.findViewById(R.id.tvDemand));
        // After the refused pull-down, the toggle lists the collected second-hand supply, L6.
        rows(supply.findViewById(R.id.id_recycler_view_collection), L6);

        ((TabLayout) mine.findViewById(R.id.id_tab_layout)).getTabAt(1).select();
        settle();
        View demand = shownFragment(mine);
        RecyclerView purchases = demand.findViewById(R.id.id_recycler_view_collection);
        // The purchase tab lists the new purchase L5, and after its toggle the second-hand L7.
        rows(purchases, L5);
        refusedPullDown(demand);
        tap(demand.findViewById(R.id.tvDemand));
        rows(purchases, L7);
        tapRow(purchases, L7);
        // A second-hand row opens SecondDetailsActivity with supplyId "7".
        assertEquals("7", follow(SecondDetailsActivity.class).getIntent().getStringExtra("supplyId"));

        // Eleven more collected: a load-more that fails asks for the same page again.
        publishApproved(0, 11);
        // Lists the new listings by title with size 99, so all eleven come in one page and each is
        // collected through the api.
        JSONArray fresh = api("/supply/getList?title=新到&page=0&size=99").getJSONObject("data").getJSONArray("content");
        for (int i = 0; i < fresh.size(); i++) post(JGApplication.getAccess_token(), "/supply/collect/add", "supplyId", fresh.getJSONObject(i).getString("id"));
        View more = shownFragment(launch(MyCollectionActivity.class));
        RecyclerView collected = more.findViewById(R.id.id_recycler_view_collection);
        // The supply tab shows the eleven new ones; the first page holds 10.
        waitUntil("the first page", () -> titles(collected).size() == 10);
        failing("/supply/collect/mine", null);
        collected.scrollToPosition(9);
        settle();
        waitForAnswers();
        healed();
        drag(more.findViewById(R.id.id_smart_refresh_layout), -200);
        // The retried load-more adds the eleventh: 10 + 1 = 11.
        waitUntil("the second page", () -> titles(collected).size() == 11);
    }

    @Test
    public void aReportNeedsItsTextAndIsSent() {
        login(USER_PHONE, USER_PASSWORD);
        FrequencyDetailsActivity details = details(FrequencyDetailsActivity.class, "1");
        tap(details.findViewById(R.id.rlJuBao));
        FrequencyReportActivity report = follow(FrequencyReportActivity.class);
        tap(report.findViewById(R.id.id_btn_confirm_submission));
        // An empty remark is refused with a toast.
        assertEquals("请输入举报内容！", ShadowToast.getTextOfLatestToast());
        type(report.findViewById(R.id.id_et_remark), "虚假信息，电话打不通");
        // The recorder is taken before the first submit, so it holds this report and the next one.
        List<Map<String, String>> sent = postedTo("/supply/complain/add");
        tap(report.findViewById(R.id.id_btn_confirm_submission));
        // The report screen finishes once the report is accepted.
        waitUntil("report sent", report::isFinishing);
        assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());

        tap(details.findViewById(R.id.rlJuBao));
        report = follow(FrequencyReportActivity.class);
        pick((ListView) report.findViewById(R.id.id_list_view_report), "涉嫌诈骗");
        type(report.findViewById(R.id.id_et_remark), "收款后不发货");
        tap(report.findViewById(R.id.id_btn_confirm_submission));
        waitUntil("second report sent", () -> sent.size() == 2);
        // The reason picked from the list makes the second report's type "4".
        assertEquals("4", sent.get(1).get("type"));
    }

    @Test
    public void tappingTheBannerPreviewsTheMediaFullScreen() {
        FrequencyDetailsActivity details = details(FrequencyDetailsActivity.class, "1");
        Banner<?, ?> banner = details.findViewById(R.id.mBanner);
        // An infinite-loop banner puts an extra page first, so position 2 is then the second item;
        // without looping it is position 1.
        banner.setCurrentItem(banner.isInfiniteLoop() ? 2 : 1, false);
        settle();
        // The inner RecyclerView at child 0 of ViewPager2 holds the pages, and the view holder at
        // the current item is the page that is tapped.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.performClick();
        ImagePreActivity preview = follow(ImagePreActivity.class);
        // The preview opens on the same item: its title counts from 1 as "2/3", and the pager
        // index counts from 0 as 1.
        assertEquals("2/3", textOf(preview.findViewById(R.id.tv_actionBar_title)));
        ViewPager pager = preview.findViewById(R.id.vp_main_preImage);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        assertEquals("3/3", textOf(preview.findViewById(R.id.tv_actionBar_title)));
    }

    /** The new-converter tab's list, once it shows the new supply. */
    private static RecyclerView newConverters(MainActivity main) {
        tab(main, "变频器");
        RecyclerView list = main.findViewById(R.id.id_recycler_view_supply_demand);
        rows(list, L1, L2, L3);
        return list;
    }

    /** The second-hand list from the home tile, once it shows its supply. */
    private SecondFrequencyConverterActivity secondHand(MainActivity main) {
        // This home tile opens the second-hand list.
        tap(main.findViewById(R.id.id_ll_supply));
        SecondFrequencyConverterActivity second = follow(SecondFrequencyConverterActivity.class);
        rows(second.findViewById(R.id.id_recycler_view_supply_demand), L6);
        return second;
    }

    /** Waits until the list shows these titles, in order, its loads answered. */
    private static void rows(RecyclerView list, String... titles) {
        List<String> want = Arrays.asList(titles);
        waitForAnswers();
        try {
            waitUntil("rows " + want, () -> titles(list).equals(want));
        } catch (AssertionError e) {
            assertEquals(want, titles(list));
        }
        // Lets the list lay out its rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Reads titles from the adapter's data, so rows that are not laid out count too; a list with
     * no adapter yet gives an empty list, which matches rows(list) with no titles.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        if (adapter != null) {
            for (Object row : adapter.getData()) titles.add(((SupplyDemandBean) row).getTitle());
        }
        return titles;
    }

    /** Opens the area menu and picks the province, then picks the brand while that menu is open. */
    private static PopupWindow areaWithBrand(Activity screen, String province, String brand) {
        // The area popup is kept so that its second list, the cities, can still be picked after
        // the brand.
        tap(screen.findViewById(R.id.id_rl_select_area));
        PopupWindow area = latestPopup();
        pick(popupList(area, 0), province);
        tap(screen.findViewById(R.id.id_rl_select_purpose));
        pick(popupList(0), brand);
        // Picking the brand closes its own popup but leaves the area popup open.
        assertFalse("brand menu open", latestPopup().isShowing());
        assertTrue("area menu closed", area.isShowing());
        return area;
    }

    private static void refusedPullDown(View collection) {
        // The refusal ends the pull-down's load, and healed after the wait lets the next toggle
        // load normally.
        failing("/supply/collect/mine", REFUSED);
        drag(collection.findViewById(R.id.id_smart_refresh_layout), 200);
        waitForAnswers();
        healed();
    }

    /** The view of the collection tab on show. */
    private static View shownFragment(MyCollectionActivity mine) {
        for (Fragment fragment : mine.getSupportFragmentManager().getFragments()) {
            // Returns the view of the first visible fragment; without one, the test fails.
            if (fragment.isVisible()) return fragment.requireView();
        }
        throw new AssertionError("no collection tab shown");
    }

    private static void assertCollectIcon(Activity details, int icon) {
        ImageView view = details.findViewById(R.id.ivCollect);
        assertEquals(icon, shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    /** Scrolls the list to the row of that title and taps it. */
    private static void tapRow(RecyclerView list, String title) {
        // Scrolls by adapter index so the row is bound, then idles 20 ms so byText finds it among
        // the laid-out views.
        list.scrollToPosition(titles(list).indexOf(title));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        tapRow(byText(list, title));
    }

    /** New supply listings from..to-1 of category 201 by the plain user, approved by the administrator, through the stand-in. */
    private static void publishApproved(int from, int to) {
        String user = token(USER_PHONE, USER_PASSWORD);
        for (int i = from; i < to; i++) {
            // Each listing is titled 新到变频器 followed by its number, so publishApproved(11, 12) adds
            // 新到变频器11.
            post(user, "/supply/add", "categoryId", "201", "supplyType", "2", "title", "新到变频器" + i);
        }
        // Lists every waiting listing (dealStatus 32) as administrator and approves each one whose
        // title starts with 新到, including any left waiting earlier.
        JSONArray waiting = get(token(ADMIN_PHONE, ADMIN_PASSWORD), "/supply/getList?dealStatus=32&page=0&size=99")
                .getJSONObject("data").getJSONArray("content");
        for (int i = 0; i < waiting.size(); i++) {
            JSONObject listing = waiting.getJSONObject(i);
            if (listing.getString("title").startsWith("新到")) approve("supply", listing.getString("id"));
        }
    }
}
