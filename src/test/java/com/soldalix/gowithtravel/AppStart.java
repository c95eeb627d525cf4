/*
 * Drives a real app start under Robolectric and records the screen it reaches. It starts StandIns
 * on the port of api_base_url, launches WelcomeActivity as the launcher would, grants whatever
 * permissions it asks for, and moves the main looper four seconds forward. It then builds the
 * activity that WelcomeActivity started, lets it settle for one second, draws its window to a PNG,
 * and prints its class and texts.
 */
package com.soldalix.gowithtravel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.soldalix.gowithtravel.view.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import standins.StandIns;

/**
 * The app's start in its host: launches the launcher activity through Robolectric with the
 * manifest's MyApplication, grants the permissions as a user would when asked, lets the splash
 * run out, then prints the screen it reached and draws it to target/app-start.png.
 * Run with: mvn -B test -Dtest=AppStart (not part of the default test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Uri api = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url));
        try {
            // An IllegalStateException is taken to mean something is already listening on that
            // port, so the run goes on.
            StandIns.start(api.getPort());
        } catch (IllegalStateException alreadyRunning) {
            System.out.println("Stand-ins already listening on port " + api.getPort());
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), WelcomeActivity.class.getName());
        // setup runs create, start, postCreate, resume and visible, so any permission request made
        // in those steps has already been recorded.
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();

        ShadowActivity.PermissionsRequest asked = shadowOf(welcome).getLastRequestedPermission();
        // With no request there is nothing to grant; otherwise each asked permission is granted,
        // and the result goes back with every entry PERMISSION_GRANTED, as if the user had
        // accepted.
        if (asked != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            int[] granted = new int[asked.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            welcome.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        }
        // idleFor moves the paused main looper's clock forward, running everything posted with a
        // delay of up to four seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        // The next screen is whatever WelcomeActivity asked to start; Robolectric only records
        // that start, so the activity is built here from the same Intent.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<Activity> screenClass = (Class<Activity>) Class.forName(next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(screenClass, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View root = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which comes from the 360x640dp xhdpi
        // qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen reached: " + screen.getClass().getName());
        System.out.println("Texts on it: " + AppTestBase.texts(root));
        System.out.println("Picture: target/app-start.png");
    }
}
