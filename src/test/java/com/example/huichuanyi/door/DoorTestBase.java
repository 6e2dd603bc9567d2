package com.example.huichuanyi.door;

import android.app.Activity;
import android.view.*;
import android.widget.TextView;

import com.example.huichuanyi.AppTestBase;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.*;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Data saved or booked earlier through the app's own api, screens opened for a result, taps on touch-listener lists. */
abstract class DoorTestBase extends AppTestBase {

    /** Screens of earlier tests stay registered on the default EventBus: each test gets a fresh one. */
    @Before
    public void freshEventBus() throws Exception {
        // Clearing the private static defaultInstance makes the next getDefault() build a new bus.
        // This depends on EventBus keeping that field name.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    protected static String day(int inDays) {
        // The multiplication is done in long. For example, day(2) is now + 172800000 ms, formatted
        // with the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() + inDays * 86400000L));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen the activity opened last (class, then the url extra), or null. */
    protected static String opened(Activity activity) {
        idle();
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        // Only the last segment of the class name is kept, e.g. "H5Activity <url>". The text reads
        // "... null" when no url extra was set.
        return next == null ? null : next.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + next.getStringExtra("url");
    }

    /** A screen to call create(context, ...) from. */
    protected static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Creates the activity that {@code from} started for a result. */
    protected static Activity forResult(Activity from) throws Exception {
        android.content.Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        // A start for a result also shows up among plain starts. It is taken off here so a later
        // opened() or next() does not report it again.
        shadowOf(from).getNextStartedActivity(); // the same start, listed there too
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Hands the result a finished child set back to the activity that started it. */
    protected static void returnResult(Activity from, Activity child) {
        ShadowActivity shadow = shadowOf(child);
        // The child's own intent is handed back as the request intent.
        shadowOf(from).receiveResult(child.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        idle();
    }

    /** Lets the main looper's clock run (delayed posts). */
    protected static void pass(long millis) {
        // Advances the paused looper clock, so delayed posts up to that time run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
