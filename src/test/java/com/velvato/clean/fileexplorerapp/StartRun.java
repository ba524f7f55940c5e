package com.velvato.clean.fileexplorerapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command's driver (README): launches the launcher intent on the host, builds and resumes
 * each activity the app starts next, advances the clock for posted delays, taps through the splash's
 * terms as a first-time user does, and writes a PNG of each screen to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartRun {
    @Test
    public void walkFromTheLauncher() throws Exception {
        File root = DeviceStandIns.setUp();
        // The two image paths get real encoded content from image(), written over the file that
        // file() made, so decoders find a valid picture.
        image(DeviceStandIns.file(root, "DCIM/Screenshots/shot.jpg", 0), Color.rgb(0, 150, 136), Bitmap.CompressFormat.JPEG);
        image(DeviceStandIns.file(root, "Pictures/photo.png", 0), Color.rgb(255, 152, 0), Bitmap.CompressFormat.PNG);
        DeviceStandIns.file(root, "Movies/clip.mp4", 8192);
        DeviceStandIns.file(root, "Download/report.pdf", 1024);
        Context context = RuntimeEnvironment.getApplication();
        // This is null when no launcher activity is declared for this package; the loop body then
        // never runs and no screen is saved.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        File screens = new File("target/screens");
        screens.mkdirs();
        // The cap of five steps keeps activities that start each other from looping forever, and
        // step numbers the saved files.
        for (int step = 1; intent != null && step <= 5; step++) {
            // The class named by the intent is loaded by reflection and must be an Activity
            // subclass, or asSubclass throws ClassCastException; setup() drives it through create,
            // start, resume and visible.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Five simulated seconds let posted delays, such as a splash timer, fire before the
            // next started activity is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Intent next = shadowOf(activity).getNextStartedActivity();
            View getStarted = activity.findViewById(R.id.get_started_btn);
            // The terms are tapped only on a screen that shows the get-started button and did not
            // move on by itself; the checkbox is clicked before the button, as a first-time user
            // would.
            if (next == null && getStarted != null) {
                activity.findViewById(R.id.chck_box).performClick();
                getStarted.performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                next = shadowOf(activity).getNextStartedActivity();
            }
            for (int i = 0; i < 20; i++) { // thumbnails decode on Glide's threads, in real time
                // This adds about two real seconds in 100 ms slices, idling the main looper after
                // each slice so results posted back from background threads are delivered.
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // For example, a second step whose activity class is Home writes 2-Home.png.
            save(activity, new File(screens, step + "-" + activity.getClass().getSimpleName() + ".png"));
            // The walk ends on intents with no component, which would throw at getComponent above,
            // and on intents to another package, whose classes this test cannot build.
            intent = next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(context.getPackageName()) ? next : null;
        }
    }

    /**
     * The image is 64x64 in a single colour; PNG ignores the quality of 90, since it is lossless.
     */
    private static void image(File file, int color, Bitmap.CompressFormat format) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 90, out);
        }
    }

    private static void save(Activity activity, File png) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a width or height of zero makes
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png);
    }
}
