/*
 * Drives the administrator's review screens through the UI and checks each result two ways:
 * through the record the server returns for a direct GET, and through what other screens list. The
 * first test acts on a waiting listing from its detail screen's title-bar dialog, then looks for
 * it in the public new-converter list and in the review list's second tab. The second test creates
 * a second-hand listing with a direct POST, edits it through the second-hand form and reads the
 * stored fields back.
 */
package com.callevo.inverter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.callevo.inverter.adapter.home.FrequencyDemandAdapter;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.ui.activity.Frequency.SupplyDemandAdministrationDetailsActivity;
import com.callevo.inverter.ui.activity.mine.AdministratorsActivity;
import com.callevo.inverter.ui.activity.supply.SecondAdministrationDetailsActivity;
import com.callevo.inverter.ui.activity.supply.SecondModificationActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The administrator's review of listings from the mine tab (J25). */
public class AdministratorTest extends AppTestCase {
    /**
     * The review list must show this title before either action. The listing is later read back by
     * the id "8" through stored, so the title and that id must name one listing.
     */
    private static final String WAITING = "4kW通用变频器清仓处理";

    @Test
    public void enablingMakesAWaitingListingPublicAndShieldingTakesItOut() {
        login(ADMIN_PHONE, ADMIN_PASSWORD);
        AdministratorsActivity review = reviewList();
        waitUntil("the waiting listing", () -> shows(review, WAITING));
        tapRow(byText(review, WAITING));
        SupplyDemandAdministrationDetailsActivity details = follow(SupplyDemandAdministrationDetailsActivity.class);
        waitUntil("details", () -> shows(details, WAITING));

        // The app gives no signal when the action is done, so the wait polls the stored record.
        // waitUntil idles the main looper on every pass, which lets the app's answer arrive.
        review(details, "启动");
        waitUntil("enabled", () -> stored("8").getIntValue("dealStatus") == 0);
        // isPublic launches a fresh MainActivity, so the public list is loaded after the change
        // rather than taken from a screen opened earlier.
        assertTrue(isPublic(WAITING));

        review(details, "屏蔽");
        // Shielding is read from status, while enabling was read from dealStatus.
        waitUntil("shielded", () -> stored("8").getIntValue("status") == 0);
        assertFalse(isPublic(WAITING));
        ((TabLayout) review.findViewById(R.id.id_tab_layout)).getTabAt(1).select();
        waitUntil("in the shielded tab", () -> shows(review, WAITING));
    }

    @Test
    public void aSecondHandListingIsEditedInTheSecondHandForm() {
        login(ADMIN_PHONE, ADMIN_PASSWORD);
        // The listing is created before the review list opens, so the list's first load already
        // holds it. A code of "000" is the server's success answer.
        assertEquals("000", post(JGApplication.getAccess_token(), "/supply/add", "categoryId", "301", "supplyType", "2",
                "title", "二手4kW变频器", "brand", "ABB", "model", "ACS310", "count", "1", "remark", "已检测",
                "deliveryTime", "2019", "serviceLife", "3年").getString("code"));
        AdministratorsActivity review = reviewList();
        tap(review.findViewById(R.id.tvSecond));
        waitUntil("the second-hand listing", () -> shows(review, "二手4kW变频器"));
        tapRow(byText(review, "二手4kW变频器"));
        SecondAdministrationDetailsActivity details = follow(SecondAdministrationDetailsActivity.class);
        // The edit bar is shown only once the details have loaded, so tapping it earlier could
        // miss.
        waitUntil("owner bar", () -> details.findViewById(R.id.id_ll_supply_demand_edit).isShown());

        tap(details.findViewById(R.id.id_ll_supply_demand_edit));
        SecondModificationActivity edit = follow(SecondModificationActivity.class);
        // The form comes pre-filled from the stored listing: "2019" is the deliveryTime posted
        // above.
        assertEquals("2019", textOf(edit.findViewById(R.id.etDeliveryTime)));
        type(edit.findViewById(R.id.etServiceLife), "4年");
        tap(edit.findViewById(R.id.id_btn_release));
        waitUntil("saved", edit::isFinishing);
        // The test is still signed in as the administrator who posted the listing, so mine finds
        // it under that account.
        JSONObject saved = mine("二手4kW变频器");
        assertEquals("4年", saved.getString("serviceLife"));
        // An unchanged deliveryTime shows that saving the edit also sends back the fields the test
        // did not touch.
        assertEquals("2019", saved.getString("deliveryTime"));
    }

    /** The mine tab's administrator row, as the administrator taps it. */
    private AdministratorsActivity reviewList() {
        // Each call launches a new MainActivity, so the list is always freshly loaded.
        MainActivity main = launch(MainActivity.class);
        tab(main, "我的");
        tap(main.findViewById(R.id.id_rl_mine_administrators));
        return follow(AdministratorsActivity.class);
    }

    /** Taps the title bar's status icon and confirms the action offered. */
    private static void review(Activity details, String action) {
        tap(details.findViewById(R.id.title_right_imageview2));
        // dialogWith waits for the newest dialog on show that offers the action, because
        // MainActivity's start-up dialogs may be on top. withText then picks the view whose text
        // is exactly the action.
        tap(withText(dialogWith(action).getWindow().getDecorView(), action));
    }

    /** Whether a user opening the new-converter tab finds the listing among its rows. */
    private boolean isPublic(String title) {
        MainActivity main = launch(MainActivity.class);
        tab(main, "变频器");
        RecyclerView rows = main.findViewById(R.id.id_recycler_view_supply_demand);
        // The wait needs at least one row, so an empty public list makes the test time out instead
        // of returning false.
        waitUntil("the public list", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        return ((FrequencyDemandAdapter) rows.getAdapter()).getData().stream().anyMatch(row -> title.equals(row.getTitle()));
    }

    private static JSONObject stored(String id) {
        // Uses the signed-in user's token and returns only the data object of the answer.
        return api("/supply/getDetail?supplyId=" + id).getJSONObject("data");
    }
}
