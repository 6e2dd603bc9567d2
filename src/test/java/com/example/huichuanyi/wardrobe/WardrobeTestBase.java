/*
 * Shared helpers for the wardrobe screen tests. Every screen started through start is kept as its
 * ActivityController, so closeScreens can take them all down after each test, and back and
 * recreate can find a screen by instance to drive its lifecycle. Other helpers reach into
 * RecyclerViews, dialogs, popups and ViewPager pages by id. The api-based helpers seed or delete
 * clothes through the wardrobe API directly, so a test can arrange server data without going
 * through the UI.
 */
package com.example.huichuanyi.wardrobe;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.huichuanyi.AppTestBase;
import com.example.huichuanyi.R;
import com.example.huichuanyi.module.function.wardrobe.family.classify.ClassifyTypeActivity;
import com.example.huichuanyi.module.function.wardrobe.home.MyWardrobeActivity;
import com.example.huichuanyi.net.RetrofitManager;
import com.example.huichuanyi.net.api.WardrobeApi;
import com.example.huichuanyi.server.Launcher;
import com.example.huichuanyi.util.TYTool;
import com.example.huichuanyi.util.sp.SpManager;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Screens are destroyed after each test, so they leave the EventBus and reset their checked labels. */
public abstract class WardrobeTestBase extends AppTestBase {

    /**
     * Controllers in the order they were started. JUnit makes a new instance for each test, so the
     * list starts empty every time.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Override
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start and resume and makes it visible before
        // any pending work is run.
        screens.add(Robolectric.buildActivity(type, intent).setup());
        idle();
        // The newest entry is the controller just added, and its activity is cast to the requested
        // type.
        return type.cast(screens.get(screens.size() - 1).get());
    }

    @After
    public void closeScreens() {
        // The list is walked from the end, so a screen opened later is destroyed before the one
        // beneath it.
        for (int i = screens.size() - 1; i >= 0; i--) screens.get(i).pause().stop().destroy();
    }

    /** The user comes back to a screen another one covered. */
    protected void back(Activity a) {
        // Screens are matched by identity, so an Activity not started through start matches
        // nothing and only idle runs. The chain follows a stopped activity coming back: pause,
        // stop, restart, start, resume.
        for (ActivityController<?> c : screens) if (c.get() == a) c.pause().stop().restart().start().resume();
        idle();
    }

    /** The system recreates a screen (a rotation, or the process coming back); returns the new one. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T recreate(T a) {
        // findFirst().get() throws if a was not started here. recreate() swaps the activity inside
        // the same controller, so the entry in screens now points at the new instance, and
        // closeScreens destroys that one.
        ActivityController<?> c = screens.stream().filter(s -> s.get() == a).findFirst().get().recreate();
        idle();
        return (T) c.get();
    }

    /** The next screen, from a parcelled copy of the Intent: on a phone the list it carries arrives as a copy. */
    protected Activity opened(Activity from) throws Exception {
        // A one-element array lets the lambda store the Intent it found, because a local variable
        // could not be assigned from inside it.
        Intent[] next = new Intent[1];
        // Each call removes an Intent from the queue, so the value kept is the first non-null one.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        Parcel parcel = Parcel.obtain();
        next[0].writeToParcel(parcel, 0);
        // The read must start from the beginning. Without the rewind, createFromParcel would read
        // past the data just written.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        // Extras are unmarshalled lazily from the copy, so they need a class loader that can see
        // the app's own classes.
        copy.setExtrasClassLoader(from.getClassLoader());
        // The target class comes from the copied component, and the copy is what the new screen
        // receives.
        return start(Class.forName(copy.getComponent().getClassName()).asSubclass(Activity.class), copy);
    }

    /** Logs in and opens 我的衣橱 until it has stored the four label lists the wardrobe screens read. */
    protected String openWardrobe() throws Exception {
        String phone = login();
        start(MyWardrobeActivity.class);
        // The expected sizes are 3 occasions, 8 classifications, 4 seasons and 6 materials. The
        // phone from login is returned for later server lookups.
        waitFor(() -> SpManager.getOccasionLabel(app).size() == 3 && SpManager.getClassificationLabel(app).size() == 8
                && SpManager.getSeasonLabel(app).size() == 4 && SpManager.getMaterialLabel(app).size() == 6);
        return phone;
    }

    /** The family wardrobe's 上衣 list, as its grid opens it. */
    protected ClassifyTypeActivity tops() {
        // Both extras are passed exactly as the family grid sends them for 上衣, with code "1".
        return start(ClassifyTypeActivity.class, new Intent(app, ClassifyTypeActivity.class)
                .putExtra("classifyName", "上衣").putExtra("classificationCode", "1"));
    }

    protected static WardrobeApi api() {
        return RetrofitManager.getWardrobeApi();
    }

    protected static okhttp3.RequestBody json(String json) {
        // JSON can be written with single quotes inside Java strings, because every ' becomes ". A
        // value therefore cannot contain an apostrophe itself.
        return TYTool.getRequestBody(json.replace('\'', '"'));
    }

    protected static void stored(int n, String occasion, String classification, String style, String season) {
        // The base URL is joined straight onto files/p.png, so it has to end with a slash.
        String piece = String.format("{'picUrl':'%sfiles/p.png','occasionCode':'%s','classificationCode':'%s','styleCode':'%s',"
                + "'seasonCode':'%s'}", server.baseUrl(), occasion, classification, style, season);
        // n copies are joined by commas into one array and sent in one request. For example, n = 2
        // gives "[piece,piece]" and n = 0 sends "[]". blockingFirst holds the test until the first
        // response arrives.
        api().uploadClothesInfo(json("[" + String.join(",", Collections.nCopies(n, piece)) + "]")).blockingFirst();
    }

    protected static void idled(String code) {
        // Deletes one piece by its code and blocks until the first reply arrives.
        api().deleteWardrobeClothes(json("{'code':'" + code + "'}")).blockingFirst();
    }

    protected static String texts(View view) {
        return Launcher.texts(view);
    }

    protected static void clickText(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText returns TextViews whose text contains the search string, ignoring
        // case. Only the decor view of the activity's window is searched, not dialogs.
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The exact comparison drops partial matches. Every exact match is clicked, so duplicate
        // labels are all tapped.
        for (View v : found) if (((TextView) v).getText().toString().equals(text)) v.performClick();
        idle();
    }

    protected static View row(RecyclerView rv, int position) {
        // The scroll and idle let the row be bound first. findViewHolderForAdapterPosition returns
        // null for a position that is not laid out, and reading itemView would then throw.
        rv.scrollToPosition(position);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @SuppressWarnings("unchecked")
    protected static <T> List<T> data(RecyclerView rv) {
        // The adapter must be a BaseQuickAdapter, or the cast throws.
        return ((BaseQuickAdapter<T, ?>) rv.getAdapter()).getData();
    }

    /** Taps 移动 and the one wardrobe the dialog offers; returns its name. */
    protected static String move(Activity edit) {
        click(edit, R.id.tv_edit_move);
        // Reads the move dialog shown most recently. Only its first row is read and tapped.
        RecyclerView to = ShadowDialog.getLatestDialog().findViewById(R.id.rv_move_clothes);
        String name = texts(row(to, 0)).trim();
        row(to, 0).performClick();
        return name;
    }

    protected static View popup() {
        // Returns the content of the popup window shown most recently anywhere in the application.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    protected static void inDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    /** A pager page's view (FragmentPagerAdapter tags each page with its pager and position). */
    protected static <T extends View> T page(FragmentManager fm, int pagerId, int position, int id) {
        // For pagerId 7 and position 1 the tag is "android:switcher:7:1". A page that has not been
        // created yet gives null here, and getView() would then throw.
        return fm.findFragmentByTag("android:switcher:" + pagerId + ":" + position).getView().findViewById(id);
    }

    /** One 按场合 page of the family wardrobe (0 商务, 1 休闲, 2 社交). */
    protected static RecyclerView occasion(FragmentActivity family, int position) {
        // Page 1 of vp_family holds the occasion tabs. Their pager's fragments live in that page's
        // child FragmentManager, which is why page() is given it rather than the activity's.
        FragmentManager tabs = family.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_family + ":1").getChildFragmentManager();
        return page(tabs, R.id.vp_family_occasion, position, R.id.rv_occasion_type);
    }

    protected static byte[] fetch(String url) throws Exception {
        // The whole response body is read into memory for a byte-for-byte comparison.
        return new URL(url).openStream().readAllBytes();
    }
}
