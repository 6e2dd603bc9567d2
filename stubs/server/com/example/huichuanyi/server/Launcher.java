// Host launcher (stands in for a phone starting the app): the README's start command runs it.
package com.example.huichuanyi.server;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host part of the README's start command (run as -Dtest=Launcher, not part of the tests):
 * starts the stand-in backend, points the app at it, creates the manifest's launcher activity
 * under Robolectric, follows the screens it opens, and prints where the app landed.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        System.setProperty("huichuanyi.baseUrl", server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = follow(launch(app));
        System.out.println("The app landed on " + activity.getClass().getName() + "\n" + texts(activity.getWindow().getDecorView()));
        server.stop();
    }

    /** Creates the activity that the manifest names as the launcher. */
    public static Activity launch(Application app) throws ClassNotFoundException {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Lets the main looper run a second at a time and creates each activity started meanwhile. */
    public static Activity follow(Activity activity) throws ClassNotFoundException {
        while (true) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Unlike a phone, this stops after the first idle second with no new activity, so a
            // screen started after a longer delay is never reached.
            if (next == null) return activity;
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    /** The texts shown in a view tree, one a line. */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
