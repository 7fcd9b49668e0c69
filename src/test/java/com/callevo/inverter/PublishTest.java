package com.callevo.inverter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.callevo.inverter.adapter.ImagePickerAdapter;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.ui.activity.Frequency.FrequencyConverterReleaseActivity;
import com.callevo.inverter.ui.activity.Frequency.FrequencyDetailsActivity;
import com.callevo.inverter.ui.activity.Frequency.FrequencyModificationActivity;
import com.callevo.inverter.ui.activity.mine.MySupplyDemandListActivity;
import com.callevo.inverter.ui.activity.supply.SecondDetailsActivity;
import com.callevo.inverter.ui.activity.supply.SecondModificationActivity;
import com.callevo.inverter.ui.activity.supply.SecondReleaseActivity;
import com.cmcy.medialib.ui.MediaSelectorActivity;
import com.cmcy.medialib.utils.MediaSelector;
import com.google.android.material.tabs.TabLayout;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing, editing and deleting one's own listings, and my lists by review status (J18–J23). */
public class PublishTest extends AppTestCase {

    @Before
    public void grantMediaPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void publishWithAPhotoWaitsForReviewInMyList() throws IOException {
        login(USER_PHONE, USER_PASSWORD);
        MainActivity main = launch(MainActivity.class);
        tab(main, "发布");
        click(inLatestDialog("发布变频器供求"));
        FrequencyConverterReleaseActivity form = follow(FrequencyConverterReleaseActivity.class);
        fill(form, "全新15kW变频器", "高压变频器");
        addPhoto(form);
        release(form);

        JSONObject stored = mine("全新15kW变频器");
        assertEquals("202", stored.getString("category"));
        assertTrue(stored.getString("pic").contains("/files/"));
        assertEquals(32, stored.getIntValue("dealStatus"));

        tab(main, "我的");
        assertEquals(View.GONE, main.findViewById(R.id.id_rl_mine_administrators).getVisibility());
        click(main.findViewById(R.id.mllSpotGoods));
        MySupplyDemandListActivity list = follow(MySupplyDemandListActivity.class);
        ((TabLayout) list.findViewById(R.id.id_tab_layout)).getTabAt(1).select();
        waitUntil("my listing under review", () -> shows(list, "全新15kW变频器"));
    }

    @Test
    public void publishSecondHandWithAVideoThenEditIt() throws IOException {
        login(USER_PHONE, USER_PASSWORD);
        MainActivity main = launch(MainActivity.class);
        tab(main, "发布");
        click(inLatestDialog("发布二手变频器供求"));
        SecondReleaseActivity form = follow(SecondReleaseActivity.class);
        fill(form, "二手5.5kW变频器", "二手伺服驱动器");
        type(form.findViewById(R.id.etDeliveryTime), "2020");
        type(form.findViewById(R.id.etServiceLife), "2年");
        addPhoto(form);
        addVideo(form);
        release(form);
        JSONObject stored = mine("二手5.5kW变频器");
        assertEquals("303", stored.getString("category"));
        assertEquals("2020", stored.getString("deliveryTime"));
        assertTrue(stored.getString("videoUrl").endsWith(".mp4"));
        assertTrue(stored.getString("videoPic").contains("/files/"));

        // The owner edits it from its detail screen: the form shows its picture and delivery time.
        SecondDetailsActivity details = launch(SecondDetailsActivity.class, new Intent()
                .putExtra("supplyId", stored.getString("id")));
        waitUntil("owner bar", () -> details.findViewById(R.id.id_ll_supply_demand_edit).isShown());
        click(details.findViewById(R.id.id_ll_supply_demand_edit));
        SecondModificationActivity edit = follow(SecondModificationActivity.class);
        assertEquals(1, pictures(edit));
        assertEquals("2020", textOf(edit.findViewById(R.id.etDeliveryTime)));
        addPhoto(edit);
        type(edit.findViewById(R.id.etVolume), "9");
        click(edit.findViewById(R.id.id_tv_classification));
        pick("二手高压变频器");
        release(edit);
        JSONObject edited = mine("二手5.5kW变频器");
        assertEquals("9", edited.getString("count"));
        assertEquals("302", edited.getString("category"));
        assertEquals(2, edited.getString("pic").split(",").length);
        assertTrue(edited.getString("pic").startsWith(stored.getString("pic") + ","));
        assertEquals("2020", edited.getString("deliveryTime"));
    }

    @Test
    public void editKeepsThePicturesAndSendsTheChosenCategory() throws IOException {
        login(USER_PHONE, USER_PASSWORD);
        FrequencyDetailsActivity details = myListingUnderReview();
        click(details.findViewById(R.id.id_ll_supply_demand_edit));
        FrequencyModificationActivity edit = follow(FrequencyModificationActivity.class);
        assertEquals(1, pictures(edit));
        addPhoto(edit);
        type(edit.findViewById(R.id.id_et_title), "4kW通用变频器特价");
        click(edit.findViewById(R.id.id_tv_classification));
        pick("矢量变频器");
        release(edit);

        JSONObject stored = mine("4kW通用变频器特价");
        assertEquals("203", stored.getString("category"));
        String[] pictures = stored.getString("pic").split(",");
        assertEquals(2, pictures.length);
        assertTrue(pictures[0].endsWith("/files/seed/gray.png"));
    }

    @Test
    public void deleteMyListing() throws IOException {
        login(USER_PHONE, USER_PASSWORD);
        FrequencyDetailsActivity details = myListingUnderReview();
        click(details.findViewById(R.id.id_ll_supply_demand_close));
        click(inLatestDialog("马上删除"));
        waitUntil("deleted", details::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("404", api("/supply/getDetail?supplyId=8").getString("code"));
    }

    @Test
    public void releaseNamesTheFirstMissingField() {
        login(USER_PHONE, USER_PASSWORD);
        FrequencyConverterReleaseActivity form = launch(FrequencyConverterReleaseActivity.class);
        View release = form.findViewById(R.id.id_btn_release);
        click(release);
        assertEquals("请输入标题！", ShadowToast.getTextOfLatestToast());
        type(form.findViewById(R.id.id_et_title), "变频器");
        click(release);
        assertEquals("请选择分类！", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.id_tv_classification));
        pick("全部");
        click(release);
        assertEquals("请输入品牌！", ShadowToast.getTextOfLatestToast());
    }

    /** Listing 8 of the plain user, waiting for review, opened from my supply list. */
    private FrequencyDetailsActivity myListingUnderReview() {
        MainActivity main = launch(MainActivity.class);
        tab(main, "我的");
        click(main.findViewById(R.id.mllSpotGoods));
        MySupplyDemandListActivity list = follow(MySupplyDemandListActivity.class);
        ((TabLayout) list.findViewById(R.id.id_tab_layout)).getTabAt(1).select();
        waitUntil("my listing under review", () -> shows(list, "4kW通用变频器清仓处理"));
        tapRow(byText(list, "4kW通用变频器清仓处理"));
        FrequencyDetailsActivity details = follow(FrequencyDetailsActivity.class);
        waitUntil("owner bar", () -> details.findViewById(R.id.id_ll_supply_demand_edit).isShown());
        return details;
    }

    /** Title, category, the first brand, model, count and description, as a user fills them in. */
    static void fill(Activity form, String title, String category) {
        type(form.findViewById(R.id.id_et_title), title);
        click(form.findViewById(R.id.id_tv_classification));
        pick(category);
        waitUntil("brands", () -> {
            click(form.findViewById(R.id.etPinPai));
            AlertDialog brands = ShadowAlertDialog.getLatestAlertDialog();
            if (brands.getListView() != null) {
                shadowOf(brands).clickOnItem(0);
                return true;
            }
            brands.dismiss();
            return false;
        });
        type(form.findViewById(R.id.etXingHao), "GD20");
        type(form.findViewById(R.id.etVolume), "2");
        type(form.findViewById(R.id.etDetails), "九成新，可开票");
    }

    /** Picks "相册" from the add cell and answers the image picker with one real picture. */
    private static void addPhoto(Activity form) throws IOException {
        RecyclerView grid = form.findViewById(R.id.recyclerView);
        click(grid.getChildAt(grid.getChildCount() - 1));
        pick("相册");
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), picker.getComponent().getClassName());
        ImageItem item = new ImageItem();
        item.path = image(form, "photo.png").getPath();
        shadowOf(form).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS, new Intent()
                .putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(Collections.singletonList(item))));
    }

    /** Answers the video picker with a 5-second clip whose first frame becomes the thumbnail. */
    private static void addVideo(Activity form) throws IOException {
        File video = new File(form.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        click(form.findViewById(R.id.id_iv_video_url));
        assertEquals(MediaSelectorActivity.class.getName(), nextStartedName());
        MediaSelector.current().deliver(Collections.singletonList(video.getPath()));
    }

    private static File image(Activity activity, String name) throws IOException {
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Sends the form and confirms the "awaiting review" answer, which closes it. */
    static void release(Activity form) {
        click(form.findViewById(R.id.id_btn_release));
        waitUntil("awaiting review", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), "请耐心等待客服审核");
        });
        click(inLatestDialog("确定"));
        assertTrue(form.isFinishing());
    }

    /** The pictures in the form's grid, without the add cell. */
    private static int pictures(Activity form) {
        RecyclerView grid = form.findViewById(R.id.recyclerView);
        return ((ImagePickerAdapter) grid.getAdapter()).getImages().size();
    }

    /** Clicks a row of the latest bottom list dialog once the row is there. */
    static void pick(String text) {
        ListView list = latestDialog().findViewById(R.id.lv_dialog_list);
        waitUntil(text, () -> position(list, text) >= 0);
        shadowOf(list).performItemClick(position(list, text));
    }

    private static int position(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) return i;
        }
        return -1;
    }

    /** Taps the bottom bar's tab (or the centre "发布") of that name. */
    static void tab(MainActivity main, String name) {
        ArrayList<View> found = new ArrayList<>();
        main.findViewById(R.id.navigationBar).findViewsWithText(found, name, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View view : found) {
            if (name.contentEquals(view.getContentDescription())) {
                click(view);
                return;
            }
        }
        throw new AssertionError("no tab " + name);
    }

    static void tapRow(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** Taps the view (or the row around it that takes the tap); the next tap comes half a second later. */
    static void click(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown()) return true;
        }
        return false;
    }

    /** The logged-in user's own listing with this title, as the stand-in stores it. */
    static JSONObject mine(String title) throws IOException {
        return api("/mine/getSupplyList?title=" + title).getJSONObject("data").getJSONArray("content").getJSONObject(0);
    }

    /** A call to the stand-in with the logged-in user's token. */
    static JSONObject api(String path) throws IOException {
        Request request = new Request.Builder().url(InterfaceUrl.getInterfaceUrl(path))
                .header("Authorization", "bearer" + JGApplication.getAccess_token()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }
}
