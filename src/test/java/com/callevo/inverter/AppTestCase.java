package com.callevo.inverter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.callevo.inverter.config.JGApplication;
import com.callevo.inverter.standin.ApiStandIn;
import com.callevo.inverter.ui.activity.user.LoginActivity;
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
        Dispatcher requests = OkHttpUtils.getOkHttpClient().dispatcher();
        for (int i = 0; i < 2; i++) {
            waitUntil("the app's requests", () -> requests.runningCallsCount() + requests.queuedCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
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

    /** The activity the app started last, launched as Android would; fails if it is not of the given type. */
    protected <T extends Activity> T follow(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /** The class name of the activity started last, or null; it is not launched. */
    protected static String nextStartedName() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** Logs in through the app's own login screen, as a user would. */
    protected void login(String phone, String password) {
        LoginActivity login = launch(LoginActivity.class);
        type(login.findViewById(R.id.et_phone), phone);
        type(login.findViewById(R.id.et_password), password);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil("login", login::isFinishing);
        waitUntil("profile", () -> JGApplication.getUserTypeBean() != null);
    }

    protected static void type(View field, String text) {
        ((EditText) field).setText(text);
    }

    /** The first visible view under root that shows the text (or has it as content description). */
    public static View byText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View view : found) {
            if (view.isShown()) return view;
        }
        fail("no view shows \"" + text + "\"");
        return null;
    }

    public static View byText(Activity activity, String text) {
        return byText(activity.getWindow().getDecorView(), text);
    }

    protected static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog is shown", dialog);
        return dialog;
    }

    protected static View inLatestDialog(String text) {
        return byText(latestDialog().getWindow().getDecorView(), text);
    }

    protected static String textOf(View view) {
        return ((TextView) view).getText().toString();
    }
}
