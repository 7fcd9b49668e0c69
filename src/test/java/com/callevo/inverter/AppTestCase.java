package com.callevo.inverter;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.callevo.inverter.config.InterfaceUrl;
import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.standin.ApiStandIn;
import com.callevo.inverter.ui.activity.other.SplashActivity;
import com.callevo.inverter.ui.activity.user.LoginActivity;
import com.cmcy.medialib.ui.MediaSelectorActivity;
import com.cmcy.medialib.utils.MediaSelector;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.radish.framelibrary.utils.NoDoubleClickUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against the API stand-in, started in-process at the app's base address.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    public static final String ADMIN_PHONE = "13800000001", ADMIN_PASSWORD = "admin123";
    public static final String USER_PHONE = "13800000002", USER_PASSWORD = "user123";

    protected static ApiStandIn standIn;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startStandIn() throws Exception {
        if (standIn == null) {
            standIn = ApiStandIn.start(RuntimeEnvironment.getApplication().getString(R.string.api_base_url));
        } else {
            standIn.reset();
        }
        // The application's statics outlive one test: start each from none.
        JGApplication.setConfigSystem(null);
        JGApplication.setUserTypeBean(null);
        JGApplication.setMemberShowBean(null);
        // So do the tap guards, whose re-enabling may not have run before the last test ended.
        setStatic(NoDoubleClickUtils.class, "lastClickTime", Long.MIN_VALUE / 2);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @After
    public void destroyActivities() {
        // Answers still on their way would reach screens already destroyed: let them arrive first.
        waitForAnswers();
        waitForAnswers();
        healed();
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the app
            }
        }
    }

    @AfterClass
    public static void stopStandIn() {
        if (standIn != null) {
            standIn.stop();
            standIn = null;
        }
    }

    private static OkHttpClient healthy;

    /** Until {@link #healed()}, the app's calls go through the interceptor (the one given last). */
    private static void intercept(Interceptor interceptor) {
        if (healthy == null) healthy = OkHttpUtils.getOkHttpClient();
        OkHttpUtils.initClient(healthy.newBuilder().addInterceptor(interceptor).build());
    }

    /** Until {@link #healed()}, the app's calls to that path fail: with no answer when answer is null, else with it. */
    protected static void failing(String path, String answer) {
        intercept(chain -> {
            Request request = chain.request();
            if (!request.url().encodedPath().endsWith(path)) return chain.proceed(request);
            if (answer == null) throw new IOException("no network");
            return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.get("application/json"), answer)).build();
        });
    }

    /** Until {@link #healed()}, the forms that the app posts to that path, field by field. */
    protected static List<Map<String, String>> postedTo(String path) {
        List<Map<String, String>> forms = new ArrayList<>();
        intercept(chain -> {
            Request request = chain.request();
            if (request.url().encodedPath().endsWith(path) && request.body() instanceof FormBody) {
                FormBody body = (FormBody) request.body();
                Map<String, String> form = new HashMap<>();
                for (int i = 0; i < body.size(); i++) form.put(body.name(i), body.value(i));
                forms.add(form);
            }
            return chain.proceed(request);
        });
        return forms;
    }

    /** A server's refusal, in the app's envelope. */
    protected static final String REFUSED = "{\"code\":\"500\",\"message\":\"服务器繁忙\"}";

    protected static void healed() {
        if (healthy != null) OkHttpUtils.initClient(healthy);
        healthy = null;
    }

    /** Runs the main looper until the condition holds: the app's HTTP answers arrive on it. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until the app's requests are answered and their answers handled. */
    public static void waitForAnswers() {
        Dispatcher requests = OkHttpUtils.getOkHttpClient().dispatcher();
        waitUntil("the app's requests", () -> requests.runningCallsCount() + requests.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets pending answers arrive when there is nothing to wait for. */
    public static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** The activity the app starts (now or once an answer arrives), launched as Android would; fails if not of that type. */
    protected <T extends Activity> T follow(Class<T> type) {
        return launch(type, startedOf(type));
    }

    /** The intent of the activity the app starts next, once there is one; fails if it is not of the given type. */
    protected static Intent startedOf(Class<? extends Activity> type) {
        Intent intent = started();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Intent started() {
        Application app = RuntimeEnvironment.getApplication();
        waitUntil("an activity to start", () -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** The class name of the activity started last, or null; it is not launched. */
    protected static String nextStartedName() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** Logs in through the app's own login screen, as a user would. */
    protected void login(String phone, String password) {
        LoginActivity login = launch(LoginActivity.class);
        signIn(login, phone, password);
        waitUntil("login", login::isFinishing);
        waitUntil("profile", () -> JGApplication.getUserTypeBean() != null);
    }

    /** Types the phone and password into the login screen and taps its login button. */
    protected static void signIn(LoginActivity login, String phone, String password) {
        type(login.findViewById(R.id.et_phone), phone);
        type(login.findViewById(R.id.et_password), password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /** A start from the launcher, the consent given before, until the splash screen hands over. */
    protected void start() {
        RuntimeEnvironment.getApplication().getSharedPreferences("privacy", Context.MODE_PRIVATE)
                .edit().putBoolean("agreePrivacy", true).commit();
        SplashActivity splash = launch(SplashActivity.class);
        waitUntil("the start", splash::isFinishing);
    }

    /** The detail screen of that listing, launched and loaded. */
    protected <T extends Activity> T details(Class<T> type, String supplyId) {
        T details = launch(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("supplyId", supplyId));
        waitUntil("details", () -> details.findViewById(R.id.id_tv_details_title) != null
                && textOf(details.findViewById(R.id.id_tv_details_title)).startsWith("【"));
        return details;
    }

    protected static void type(View field, String text) {
        ((EditText) field).setText(text);
    }

    /** The first visible view under root that shows the text (or has it as content description). */
    public static View byText(View root, String text) {
        View view = firstShown(root, text);
        if (view == null) fail("no view shows \"" + text + "\"");
        return view;
    }

    public static View byText(Activity activity, String text) {
        return byText(activity.getWindow().getDecorView(), text);
    }

    /** Whether a visible view under root shows the text (or has it as content description). */
    public static boolean shows(View root, String text) {
        return firstShown(root, text) != null;
    }

    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static View firstShown(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View view : found) {
            if (view.isShown()) return view;
        }
        return null;
    }

    /** The first visible view under root whose text is exactly the text, or null. */
    protected static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown() && text.equals(textOf(view))) return view;
        }
        return null;
    }

    protected static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog is shown", dialog);
        return dialog;
    }

    /**
     * The newest dialog on show that the test is after, once one is. The start-up offers of MainActivity
     * come at any time, so the dialog shown last need not be it.
     */
    protected static Dialog dialogWith(String what, Predicate<View> holds) {
        Dialog[] found = new Dialog[1];
        waitUntil("a dialog with " + what, () -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                Dialog dialog = shown.get(i);
                if (dialog.isShowing() && holds.test(dialog.getWindow().getDecorView())) found[0] = dialog;
            }
            return found[0] != null;
        });
        return found[0];
    }

    protected static Dialog dialogWith(String text) {
        return dialogWith("\"" + text + "\"", root -> shows(root, text));
    }

    protected static Dialog dialogWith(int id) {
        return dialogWith("its view", root -> root.findViewById(id) != null);
    }

    /** The view showing the text in the newest dialog on show that shows it. */
    protected static View inDialog(String text) {
        return byText(dialogWith(text).getWindow().getDecorView(), text);
    }

    /** Whether the dialog shown last is on show and shows the text. */
    protected static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && shows(dialog.getWindow().getDecorView(), text);
    }

    /** A visible view of a dialog on show whose text is exactly the text, or null. */
    protected static View findInShownDialogs(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View view = dialog.isShowing() ? withText(dialog.getWindow().getDecorView(), text) : null;
            if (view != null) return view;
        }
        return null;
    }

    protected static String textOf(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Lets a second pass, after which the double-tap guards take the next tap as a new one. */
    protected static void aSecondLater() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps the view (or the ancestor that takes the tap) a second after the last tap, and runs what the tap posts. */
    public static void tap(View view) {
        aSecondLater();
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row (the RecyclerView's child) that holds the view. */
    protected static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the list row that holds the view, and lets the answers arrive. */
    protected static void tapRow(View view) {
        tap(rowOf(view));
        settle();
    }

    /** Taps MainActivity's bottom-bar tab (or the centre "发布") of that name, and lets the tab show. */
    protected static void tab(MainActivity main, String name) {
        ArrayList<View> found = new ArrayList<>();
        main.findViewById(R.id.navigationBar).findViewsWithText(found, name, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.removeIf(view -> !view.isShown() || !name.contentEquals(view.getContentDescription()));
        if (found.isEmpty()) fail("no tab " + name);
        tap(found.get(0));
        settle();
    }

    /** Picks the item of the list once the list holds it, and lets the answers arrive. */
    protected static void pick(ListView list, String item) {
        waitUntil(item + " in the list", () -> position(list, item) >= 0);
        shadowOf(list).performItemClick(position(list, item));
        settle();
    }

    /** Picks the item of the bottom list dialog on show. */
    protected static void pick(String item) {
        pick((ListView) dialogWith(R.id.lv_dialog_list).findViewById(R.id.lv_dialog_list), item);
    }

    private static int position(ListView list, String item) {
        for (int i = 0; i < list.getCount(); i++) {
            if (item.equals(String.valueOf(list.getItemAtPosition(i)))) return i;
        }
        return -1;
    }

    protected static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The n-th list of the pop-up (its only list when the pop-up is a list). */
    protected static ListView popupList(PopupWindow popup, int n) {
        View content = popup.getContentView();
        return (ListView) (content instanceof ListView ? content : ((ViewGroup) content).getChildAt(n));
    }

    protected static ListView popupList(int n) {
        return popupList(latestPopup(), n);
    }

    /** A drag of that many dp on the refresh layout: down refreshes, up at the list's end loads more. */
    protected static void drag(View layout, int dp) {
        long now = SystemClock.uptimeMillis();
        float dy = dp * layout.getResources().getDisplayMetrics().density;
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10 + dy, 0));
    }

    /** Confirms the call dialog and checks that the dialler got the number. */
    protected static void assertDials(String phone) {
        byText(dialogWith("是否拨打电话").getWindow().getDecorView(), "确定").performClick();
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + phone, dial.getDataString());
    }

    /** Grants the camera and storage permissions that the pickers ask for. */
    protected static void grantMediaPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Picks "相册" from the form's add cell and answers the image picker with one picture. */
    protected static void addPhoto(Activity form) {
        RecyclerView grid = form.findViewById(R.id.recyclerView);
        tap(grid.getChildAt(grid.getChildCount() - 1));
        pick("相册");
        answerImagePicker(form);
    }

    /** Answers the image picker that the app started with one real picture. */
    protected static void answerImagePicker(Activity activity) {
        Intent picker = startedOf(ImageGridActivity.class);
        File file = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ImageItem item = new ImageItem();
        item.path = file.getPath();
        shadowOf(activity).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS, new Intent()
                .putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(Collections.singletonList(item))));
    }

    /** Answers the video picker with a 5-second clip whose first frame becomes the thumbnail. */
    protected static void addVideo(Activity form) {
        File video = new File(form.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        tap(form.findViewById(R.id.id_iv_video_url));
        assertEquals(MediaSelectorActivity.class.getName(), nextStartedName());
        MediaSelector.current().deliver(Collections.singletonList(video.getPath()));
        settle();
    }

    /** A release whose video upload is refused, then one whose post to postPath is lost: each ends its wait with the message. */
    protected static void releaseFailsTwice(Activity form, String postPath, String message) {
        failing("/file/upload", REFUSED);
        releaseFails(form, message);
        failing(postPath, null);
        releaseFails(form, message);
        healed();
    }

    /** Taps release; the release fails with that message and its wait dialog closes. */
    private static void releaseFails(Activity form, String message) {
        int shown = ShadowToast.shownToastCount();
        tap(form.findViewById(R.id.id_btn_release));
        waitUntil(message, () -> ShadowToast.shownToastCount() > shown && message.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Sends the form and confirms the "awaiting review" answer, which closes it. */
    protected static void release(Activity form) {
        tap(form.findViewById(R.id.id_btn_release));
        waitUntil("awaiting review", () -> dialogShows("请耐心等待客服审核"));
        tap(inDialog("确定"));
        assertTrue(form.isFinishing());
    }

    /** A GET of the stand-in with the signed-in user's token. */
    protected static JSONObject api(String path) {
        return get(JGApplication.getAccess_token(), path);
    }

    /** The signed-in user's own listing with this title, as the stand-in stores it. */
    protected static JSONObject mine(String title) {
        return api("/mine/getSupplyList?title=" + title).getJSONObject("data").getJSONArray("content").getJSONObject(0);
    }

    protected static JSONObject get(String token, String path) {
        return call(token, path, null);
    }

    /** A POST of the form (name, value, ...) to the stand-in with the token. */
    protected static JSONObject post(String token, String path, String... form) {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        return call(token, path, body.build());
    }

    private static JSONObject call(String token, String path, FormBody body) {
        Request.Builder request = new Request.Builder().url(InterfaceUrl.getInterfaceUrl(path))
                .header("Authorization", "bearer" + token);
        if (body != null) request.post(body);
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JSON.parseObject(response.body().string());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The access token that the stand-in gives at this account's login. */
    protected static String token(String phone, String password) {
        return post("", "/user/login", "phone", phone, "password", password).getJSONObject("data").getString("access_token");
    }

    /** The administrator enables the waiting "circle" post, "video" or "supply" listing of that id, through the stand-in. */
    protected static void approve(String kind, String id) {
        assertEquals("000", post(token(ADMIN_PHONE, ADMIN_PASSWORD), "/" + kind + "/enable", "ids", id).getString("code"));
    }
}
