/*
 * Starts the activity the package's launch intent names and walks a first run: agrees on the
 * consent dialog, skips the start-up ad screen when one comes before the main screen, waits for
 * home data, closes a dialog still showing over home and opens three more tabs. After each step
 * shoot draws the activity and its showing dialogs into one bitmap and saves it as a numbered PNG,
 * so the files sort in the order taken.
 */
package com.callevo.inverter;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: runs the app from its launcher against the API stand-in, as a new user
 * (agrees, skips the start-up ad, opens each tab), and writes a screenshot of each screen to target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestCase {

    private final File dir = new File("target/screens");
    /**
     * Counts the shots taken and gives each file its two-digit prefix: the first is
     * 01-consent.png.
     */
    private int shots;

    @Test
    public void run() throws Exception {
        dir.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity", launcher);
        // The launcher class is looked up by name, so whatever activity the manifest marks as
        // launcher is started.
        Activity splash = launch(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
        settle();
        shoot(splash, "consent");
        latestDialog().findViewById(R.id.id_tv_agree).performClick();
        waitUntil("the start", splash::isFinishing);

        Activity screen = followAny();
        // Any screen other than MainActivity is treated as the start-up ad, whose banner must show
        // a picture before its shot.
        if (!(screen instanceof MainActivity)) {
            View banner = screen.findViewById(R.id.mBanner);
            waitUntil("the start-up ad's pictures", () -> hasPicture(banner));
            shoot(screen, "startup-ad");
            screen.findViewById(R.id.id_btn_skip).performClick();
            screen = follow(MainActivity.class);
        }
        RecyclerView supply = screen.findViewById(R.id.rcSupply);
        waitUntil("the home tab's data", () -> supply.getAdapter() != null && supply.getAdapter().getItemCount() > 0);
        settle();
        shoot(screen, "home");
        // The latest dialog may be null or already dismissed, so it is closed only while still
        // showing.
        Dialog offer = ShadowDialog.getLatestDialog();
        if (offer != null && offer.isShowing()) {
            offer.onBackPressed();
            shoot(screen, "home-dialog-closed");
        }
        for (String name : new String[]{"变频器", "圈子", "我的"}) {
            tab((MainActivity) screen, name);
            shoot(screen, "tab-" + name);
        }
    }

    private static boolean hasPicture(View view) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) return true;
        // The loop condition is false for a view that is not a ViewGroup, so leaves end the
        // search; the first ImageView with a drawable anywhere below returns true.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasPicture(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    /** The activity the app started last, whatever its class. */
    private Activity followAny() throws ClassNotFoundException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertNotNull("no activity was started", intent);
        return follow(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class));
    }

    /** Draws the activity and the dialogs shown over it into target/screens/NN-name.png. */
    private void shoot(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!dialog.isShowing()) continue;
            View window = dialog.getWindow().getDecorView();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            Rect at = new Rect();
            // A gravity of 0 is taken as centred; at 360×640dp xhdpi the decor is 720×1280 px, so
            // a 600×400 window lands at left 60, top 440.
            Gravity.apply(lp.gravity == 0 ? Gravity.CENTER : lp.gravity, window.getWidth(), window.getHeight(),
                    new Rect(0, 0, decor.getWidth(), decor.getHeight()), at);
            // Each showing dialog first dims everything drawn so far with a translucent black, as
            // the dim behind a dialog would.
            canvas.drawColor(0x66000000);
            canvas.save();
            canvas.translate(at.left, at.top);
            window.draw(canvas);
            canvas.restore();
        }
        try (OutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", ++shots, name)))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
