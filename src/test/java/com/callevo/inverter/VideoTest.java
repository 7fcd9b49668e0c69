package com.callevo.inverter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.ui.activity.other.SplashActivity;
import com.callevo.inverter.ui.activity.user.LoginActivity;
import com.callevo.inverter.ui.activity.video.CollectionVideoListActivity;
import com.callevo.inverter.ui.activity.video.MyVideoActivity;
import com.callevo.inverter.ui.activity.video.VideoActivity;
import com.callevo.inverter.ui.activity.video.VideoReleaseActivity;
import com.callevo.inverter.view.CusNumEditText;
import com.cmcy.medialib.ui.MediaSelectorActivity;
import com.cmcy.medialib.utils.MediaSelector;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Collections;

import cn.jzvd.Jzvd;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Short videos: the feed, collects, my collected videos, my videos and releasing one (J37–J41). */
public class VideoTest extends AppTestCase {
    private static final String TOP = "变频器参数设置入门", WAITING = "变频器故障代码排查", MINE = "伺服参数自整定步骤";

    @Before
    public void playAnyAddress() {
        // The shadow MediaPlayer plays only sources it was told about.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void feedPlaysTheTopVideoFirstThenMoreAtTheEndAndAPullDownReloadsIt() throws IOException {
        login(USER_PHONE, USER_PASSWORD);
        VideoActivity feed = feed(main());
        RecyclerView pages = feed.findViewById(R.id.mRecyclerView);
        assertEquals(View.VISIBLE, pages.getChildAt(0).findViewById(R.id.id_iv_top).getVisibility());
        assertPlays(TOP);

        approve("5");
        swipeTo(pages, 3);
        waitUntil("more at the last one", () -> pages.getAdapter().getItemCount() == 5);
        swipeTo(pages, 4);
        View approved = pages.findViewHolderForAdapterPosition(4).itemView;
        assertTrue(shows(approved, WAITING));
        assertEquals(View.GONE, approved.findViewById(R.id.id_iv_top).getVisibility());

        ViewGroup refresh = feed.findViewById(R.id.mSmartRefreshLayout);
        pages.scrollToPosition(0);
        settle();
        pull(refresh);
        assertTrue(refresh.getChildAt(0).isShown());
        waitUntil("the pull-down to end", () -> !refresh.getChildAt(0).isShown());
        assertEquals(5, pages.getAdapter().getItemCount());
    }

    @Test
    public void aCollectedVideoIsInMyCollectedVideosUntilUncollectedThere() {
        login(USER_PHONE, USER_PASSWORD);
        MainActivity main = main();
        VideoActivity feed = feed(main);
        ((RecyclerView) feed.findViewById(R.id.mRecyclerView)).getChildAt(0).findViewById(R.id.iv_collect).performClick();
        waitUntil("collected", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        CollectionVideoListActivity collected = collected(main);
        waitUntil("in my collected videos", () -> shows(collected, TOP));
        collected.findViewById(R.id.iv_collect).performClick();
        waitUntil("uncollected", () -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        CollectionVideoListActivity again = collected(main);
        waitUntil("none collected", () -> shows(again, "暂无数据"));
        assertFalse(shows(again, TOP));
    }

    @Test
    public void aReleasedVideoWaitsForReviewInMyVideosAndPlaysThereUntilDeleted() throws IOException {
        login(USER_PHONE, USER_PASSWORD);
        MainActivity main = main();
        PublishTest.tab(main, "发布");
        latestDialog().findViewById(R.id.mTvVideo).performClick();
        VideoReleaseActivity form = follow(VideoReleaseActivity.class);
        ((CusNumEditText) form.findViewById(R.id.video_release_content_et)).getmEdText().setText(MINE);
        pickVideo(form);
        form.findViewById(R.id.id_btn_release).performClick();
        waitUntil("awaiting review", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), "请耐心等待客服审核");
        });
        inLatestDialog("确定").performClick();
        assertTrue(form.isFinishing());

        PublishTest.tab(main, "我的");
        main.findViewById(R.id.tvMyVideo).performClick();
        MyVideoActivity mine = follow(MyVideoActivity.class);
        waitUntil("my video", () -> shows(mine, MINE));
        mine.findViewById(R.id.jz_video).findViewById(cn.jzvd.R.id.start).performClick();
        // The player warns that this is no Wi-Fi; go on.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertPlays(MINE);
        byText(mine, "删除").performClick();
        waitUntil("deleted", () -> !shows(mine, MINE) && shows(mine, WAITING));
    }

    @Test
    public void releasingFromTheFeedNeedsALoginADescriptionAndAVideo() {
        VideoActivity feed = feed(main());
        byText(feed, "发布").performClick();
        inLatestDialog("去登录").performClick();
        LoginActivity login = follow(LoginActivity.class);
        type(login.findViewById(R.id.et_phone), USER_PHONE);
        type(login.findViewById(R.id.et_password), USER_PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil("login", login::isFinishing);

        byText(feed, "发布").performClick();
        VideoReleaseActivity form = follow(VideoReleaseActivity.class);
        form.findViewById(R.id.id_btn_release).performClick();
        assertEquals("视频描述不能为空！", ShadowToast.getTextOfLatestToast());
        ((CusNumEditText) form.findViewById(R.id.video_release_content_et)).getmEdText().setText(MINE);
        settle();
        form.findViewById(R.id.id_btn_release).performClick();
        assertEquals("请选择视频", ShadowToast.getTextOfLatestToast());
        assertNull(nextStartedName());
    }

    /** MainActivity after a start that loaded the system config (its videoModule shows the video tile). */
    private MainActivity main() {
        RuntimeEnvironment.getApplication().getSharedPreferences("privacy", Context.MODE_PRIVATE)
                .edit().putBoolean("agreePrivacy", true).commit();
        SplashActivity splash = launch(SplashActivity.class);
        waitUntil("the start", splash::isFinishing);
        nextStartedName();
        return launch(MainActivity.class);
    }

    /** The home tab's video tile, and the feed's top video and first batch. */
    private VideoActivity feed(MainActivity main) {
        main.findViewById(R.id.ll_video).performClick();
        VideoActivity feed = follow(VideoActivity.class);
        waitUntil("feed", () -> ((RecyclerView) feed.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount() == 4);
        byText(feed, TOP);
        return feed;
    }

    /** My collected videos, from the mine tab. */
    private CollectionVideoListActivity collected(MainActivity main) {
        PublishTest.tab(main, "我的");
        main.findViewById(R.id.clVideoCollect).performClick();
        return follow(CollectionVideoListActivity.class);
    }

    /** The player of the video of that description starts, and plays once it has a surface. */
    private static void assertPlays(String describe) {
        waitUntil(describe, () -> Jzvd.CURRENT_JZVD != null && shows(Jzvd.CURRENT_JZVD.getParent(), describe));
        Jzvd player = Jzvd.CURRENT_JZVD;
        // Robolectric draws no hardware layer, so no TextureView gets its surface: hand it one.
        player.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 8, 8);
        waitUntil("playing", () -> player.state == Jzvd.STATE_PREPARED && player.mediaInterface.isPlaying());
    }

    /** Swipes the feed to that page and lets it settle there. */
    private static void swipeTo(RecyclerView pages, int page) {
        pages.smoothScrollToPosition(page);
        waitUntil("page " + page, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return pages.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                    && ((LinearLayoutManager) pages.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == page;
        });
    }

    /** Answers the video picker with a short clip. */
    private static void pickVideo(Activity form) throws IOException {
        File video = new File(form.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        form.findViewById(R.id.id_iv_video_url).performClick();
        assertEquals(MediaSelectorActivity.class.getName(), nextStartedName());
        MediaSelector.current().deliver(Collections.singletonList(video.getPath()));
        settle();
    }

    private static boolean shows(Object where, String text) {
        View root = where instanceof Activity ? ((Activity) where).getWindow().getDecorView() : (View) where;
        try {
            byText(root, text);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    /** A downward drag on the layout, from its top. */
    private static void pull(View layout) {
        long now = SystemClock.uptimeMillis();
        float y = 200 * layout.getResources().getDisplayMetrics().density;
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10 + y, 0));
    }

    /** The administrator approves the video, as the stand-in's review call takes it. */
    private static void approve(String id) throws IOException {
        OkHttpClient http = new OkHttpClient();
        String token = JSON.parseObject(post(http, "/user/login", "", "phone", ADMIN_PHONE, "password", ADMIN_PASSWORD))
                .getJSONObject("data").getString("access_token");
        assertEquals("000", JSON.parseObject(post(http, "/video/enable", token, "ids", id)).getString("code"));
    }

    private static String post(OkHttpClient http, String path, String token, String... form) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request request = new Request.Builder().url(InterfaceUrl.getInterfaceUrl(path))
                .header("Authorization", "bearer" + token).post(body.build()).build();
        try (Response response = http.newCall(request).execute()) {
            return response.body().string();
        }
    }
}
