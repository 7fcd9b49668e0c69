/*
 * Drives the app as a user to publish new and second-hand listings, edit them, delete one and trip
 * the release form's checks, then reads back what the server stored through mine or api. Each test
 * logs in, walks from the main screen or a detail screen into a form, runs the form steps and ends
 * with release, and only then checks the stored record. The private helpers reach my supply list
 * on its under-review tab, open listing 8 from there, fill a form's fixed fields, count the form's
 * pictures and drop a listing's first picture through the preview screen.
 */
package com.callevo.inverter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.callevo.inverter.adapter.ImagePickerAdapter;
import com.callevo.inverter.ui.activity.Frequency.FrequencyConverterReleaseActivity;
import com.callevo.inverter.ui.activity.Frequency.FrequencyDetailsActivity;
import com.callevo.inverter.ui.activity.Frequency.FrequencyModificationActivity;
import com.callevo.inverter.ui.activity.mine.MySupplyDemandListActivity;
import com.callevo.inverter.ui.activity.supply.SecondDetailsActivity;
import com.callevo.inverter.ui.activity.supply.SecondModificationActivity;
import com.callevo.inverter.ui.activity.supply.SecondReleaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing, editing and deleting one's own listings, and my lists by review status (J18–J23). */
public class PublishTest extends AppTestCase {

    /**
     * Runs before each test, so every test starts with the media permissions granted.
     */
    @Before
    public void grantPermissions() {
        grantMediaPermissions();
    }

    @Test
    public void publishWithAPhotoWaitsForReviewInMyList() {
        login(USER_PHONE, USER_PASSWORD);
        MainActivity main = launch(MainActivity.class);
        tab(main, "发布");
        tap(inDialog("发布变频器供求"));
        FrequencyConverterReleaseActivity form = follow(FrequencyConverterReleaseActivity.class);
        fill(form, "全新15kW变频器", "高压变频器");
        addPhoto(form);
        // A refused video upload and then a lost post each end the wait; the picture is sent once after them.
        addVideo(form);
        releaseFailsTwice(form, "/supply/add", "发布失败");
        release(form);

        // Splitting on "/files/" gives one part more than the addresses in pic, so 2 means exactly
        // one stored picture address; 202 is the code stored for 高压变频器, the category picked in
        // fill.
        JSONObject stored = mine("全新15kW变频器");
        assertEquals("202", stored.getString("category"));
        assertEquals(2, stored.getString("pic").split("/files/").length);
        assertEquals(32, stored.getIntValue("dealStatus"));

        tab(main, "我的");
        // A plain user's mine tab keeps the administrators row gone.
        assertEquals(View.GONE, main.findViewById(R.id.id_rl_mine_administrators).getVisibility());
        underReview(main, "全新15kW变频器");
    }

    @Test
    public void publishSecondHandWithAVideoThenEditIt() {
        login(USER_PHONE, USER_PASSWORD);
        MainActivity main = launch(MainActivity.class);
        tab(main, "发布");
        tap(inDialog("发布二手变频器供求"));
        SecondReleaseActivity form = follow(SecondReleaseActivity.class);
        fill(form, "二手5.5kW变频器", "二手伺服驱动器");
        type(form.findViewById(R.id.etDeliveryTime), "2020");
        type(form.findViewById(R.id.etServiceLife), "2年");
        addPhoto(form);
        addVideo(form);
        // A refused video upload and then a lost post each end the wait; the picture is sent once after them.
        releaseFailsTwice(form, "/supply/add", "发布失败");
        release(form);
        // The video is stored in its own fields, videoUrl and videoPic, while pic still holds a
        // single address.
        JSONObject stored = mine("二手5.5kW变频器");
        assertEquals(2, stored.getString("pic").split("/files/").length);
        assertEquals("303", stored.getString("category"));
        assertEquals("2020", stored.getString("deliveryTime"));
        assertTrue(stored.getString("videoUrl").endsWith(".mp4"));
        assertTrue(stored.getString("videoPic").contains("/files/"));

        // The owner edits it from its detail screen: the form shows its picture and delivery time.
        SecondDetailsActivity details = details(SecondDetailsActivity.class, stored.getString("id"));
        waitUntil("owner bar", () -> details.findViewById(R.id.id_ll_supply_demand_edit).isShown());
        tap(details.findViewById(R.id.id_ll_supply_demand_edit));
        SecondModificationActivity edit = follow(SecondModificationActivity.class);
        // The form opens with the one picture saved at publishing.
        assertEquals(1, pictures(edit));
        assertEquals("2020", textOf(edit.findViewById(R.id.etDeliveryTime)));
        addPhoto(edit);
        addVideo(edit);
        releaseFailsTwice(edit, "/supply/update", "供应发布失败");
        type(edit.findViewById(R.id.etVolume), "9");
        tap(edit.findViewById(R.id.id_tv_classification));
        pick("二手高压变频器");
        release(edit);
        // Two comma-separated entries holding two "/files/" addresses, with the old pic as prefix,
        // mean the new picture was appended after the kept one and neither was sent twice:
        // "a/files/x" becomes "a/files/x,b/files/y".
        JSONObject edited = mine("二手5.5kW变频器");
        assertEquals("9", edited.getString("count"));
        assertEquals("302", edited.getString("category"));
        assertEquals(2, edited.getString("pic").split(",").length);
        assertEquals("each picture once", 3, edited.getString("pic").split("/files/").length);
        assertTrue(edited.getString("pic").startsWith(stored.getString("pic") + ","));
        assertEquals("2020", edited.getString("deliveryTime"));

        // Dropping the first picture leaves only the second one stored.
        assertEquals(edited.getString("pic").split(",")[1], editWithoutTheFirstPicture(SecondDetailsActivity.class,
                SecondModificationActivity.class, stored.getString("id"), "二手5.5kW变频器"));
    }

    @Test
    public void editKeepsThePicturesAndSendsTheChosenCategory() {
        login(USER_PHONE, USER_PASSWORD);
        FrequencyDetailsActivity details = myListingUnderReview();
        tap(details.findViewById(R.id.id_ll_supply_demand_edit));
        FrequencyModificationActivity edit = follow(FrequencyModificationActivity.class);
        assertEquals(1, pictures(edit));
        addPhoto(edit);
        addVideo(edit);
        releaseFailsTwice(edit, "/supply/update", "供应发布失败");
        type(edit.findViewById(R.id.id_et_title), "4kW通用变频器特价");
        tap(edit.findViewById(R.id.id_tv_classification));
        pick("矢量变频器");
        release(edit);

        JSONObject stored = mine("4kW通用变频器特价");
        // 203 is the code stored for 矢量变频器, the category picked in this edit.
        assertEquals("203", stored.getString("category"));
        String[] pictures = stored.getString("pic").split(",");
        assertEquals(2, pictures.length);
        // The listing's existing picture stays first, ahead of the added one.
        assertTrue(pictures[0].endsWith("/files/seed/gray.png"));

        assertEquals(pictures[1], editWithoutTheFirstPicture(FrequencyDetailsActivity.class,
                FrequencyModificationActivity.class, stored.getString("id"), "4kW通用变频器特价"));
    }

    @Test
    public void deleteMyListing() {
        login(USER_PHONE, USER_PASSWORD);
        FrequencyDetailsActivity details = myListingUnderReview();
        tap(details.findViewById(R.id.id_ll_supply_demand_close));
        tap(inDialog("马上删除"));
        // The detail screen closes itself once the delete succeeds.
        waitUntil("deleted", details::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Listing 8 is the one myListingUnderReview opens; asking the server for it after the
        // delete answers with code 404.
        assertEquals("404", api("/supply/getDetail?supplyId=8").getString("code"));
    }

    @Test
    public void releaseNamesTheFirstMissingField() {
        login(USER_PHONE, USER_PASSWORD);
        FrequencyConverterReleaseActivity form = launch(FrequencyConverterReleaseActivity.class);
        View release = form.findViewById(R.id.id_btn_release);
        // Each tap reports only the first empty field, in the order title, category, brand, so
        // filling one field moves the message on to the next.
        tap(release);
        assertEquals("请输入标题！", ShadowToast.getTextOfLatestToast());
        type(form.findViewById(R.id.id_et_title), "变频器");
        tap(release);
        assertEquals("请选择分类！", ShadowToast.getTextOfLatestToast());
        tap(form.findViewById(R.id.id_tv_classification));
        // Even 全部 counts as a chosen category, since the next message asks for the brand.
        pick("全部");
        tap(release);
        assertEquals("请输入品牌！", ShadowToast.getTextOfLatestToast());
    }

    /** My supply list (from the mine tab) on its "under review" tab, once it shows the title. */
    private MySupplyDemandListActivity underReview(MainActivity main, String title) {
        tap(main.findViewById(R.id.mllSpotGoods));
        MySupplyDemandListActivity list = follow(MySupplyDemandListActivity.class);
        // As a user, see the first tab's page before picking another: should the first tab's answer
        // come after the other tab was asked for, the screen would show it in the other's place.
        waitForAnswers();
        ((TabLayout) list.findViewById(R.id.id_tab_layout)).getTabAt(1).select();
        waitUntil("my listing under review", () -> shows(list, title));
        return list;
    }

    /** Listing 8 of the plain user, waiting for review, opened from my supply list. */
    private FrequencyDetailsActivity myListingUnderReview() {
        MainActivity main = launch(MainActivity.class);
        tab(main, "我的");
        // byText finds the row showing the title in the list that underReview returns, and tapRow
        // opens it.
        tapRow(byText(underReview(main, "4kW通用变频器清仓处理"), "4kW通用变频器清仓处理"));
        FrequencyDetailsActivity details = follow(FrequencyDetailsActivity.class);
        waitUntil("owner bar", () -> details.findViewById(R.id.id_ll_supply_demand_edit).isShown());
        return details;
    }

    /** Title, category, the first brand, model, count and description, as a user fills them in. */
    private static void fill(Activity form, String title, String category) {
        type(form.findViewById(R.id.id_et_title), title);
        tap(form.findViewById(R.id.id_tv_classification));
        pick(category);
        // The brands can arrive after the category is picked: a dialog opened too early has no
        // list view, so it is dismissed and the field is tapped again on the next try, until the
        // first brand can be clicked.
        waitUntil("brands", () -> {
            tap(form.findViewById(R.id.etPinPai));
            AlertDialog brands = ShadowAlertDialog.getLatestAlertDialog();
            if (brands.getListView() != null) {
                shadowOf(brands).clickOnItem(0);
                return true;
            }
            brands.dismiss();
            return false;
        });
        // Model, count and description are the same in every call, so callers vary only title and
        // category.
        type(form.findViewById(R.id.etXingHao), "GD20");
        type(form.findViewById(R.id.etVolume), "2");
        type(form.findViewById(R.id.etDetails), "九成新，可开票");
    }

    /**
     * Edits the listing again from its detail screen, deletes its first picture in the preview and saves:
     * the pictures then stored.
     */
    private String editWithoutTheFirstPicture(Class<? extends Activity> detailsType, Class<? extends Activity> formType,
                                              String id, String title) {
        Activity details = details(detailsType, id);
        waitUntil("owner bar", () -> details.findViewById(R.id.id_ll_supply_demand_edit).isShown());
        tap(details.findViewById(R.id.id_ll_supply_demand_edit));
        Activity form = follow(formType);
        // Tapping the first grid cell starts the preview; its intent is read back and the preview
        // launched by hand with that same intent.
        tap(((RecyclerView) form.findViewById(R.id.recyclerView)).getChildAt(0));
        Intent shown = startedOf(ImagePreviewDelActivity.class);
        ImagePreviewDelActivity preview = launch(ImagePreviewDelActivity.class, shown);
        tap(byText(preview, "删除"));
        preview.finish();
        // The preview's result code and intent go back to the form as the answer to that start,
        // which is how the form learns the picture was deleted.
        shadowOf(form).receiveResult(shown, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        release(form);
        // A trailing comma is stripped, so a single remaining picture compares equal to a bare
        // address.
        return mine(title).getString("pic").replaceAll(",$", "");
    }

    /** The pictures in the form's grid, without the add cell. */
    private static int pictures(Activity form) {
        RecyclerView grid = form.findViewById(R.id.recyclerView);
        return ((ImagePickerAdapter) grid.getAdapter()).getImages().size();
    }
}
