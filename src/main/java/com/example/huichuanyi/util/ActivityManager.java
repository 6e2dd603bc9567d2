/*
 * Keeps the app's own list of open pages so a page can be closed by its class, or all pages can be
 * closed at once. One eagerly created instance is shared by the whole app. Pages are added and
 * removed by BaseActivity's lifecycle, as the class comment says, and both finish methods take a
 * page out of the list before finishing it.
 */
package com.example.huichuanyi.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 应用自己的页面栈：BaseActivity 在 onCreate 中 addActivity、在 onDestroy 中 removeActivity，
 * 以便按类关闭某个页面或关闭全部页面
 */
public class ActivityManager {

    /**
     * Created when the class loads, so getManager needs no locking.
     */
    private static final ActivityManager INSTANCE = new ActivityManager();

    // 按打开顺序保存，只在主线程读写
    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // Null and repeat adds are ignored, so each page appears at most once.
        if (activity != null && !mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        // Removing a page that is not in the list does nothing.
        mActivities.remove(activity);
    }

    /**
     * 关闭该类的所有页面（不在栈中时什么也不做）
     */
    public void finishActivity(Class<?> cls) {
        // Uses an explicit iterator so iterator.remove can drop entries during the loop without a
        // ConcurrentModificationException.
        Iterator<Activity> iterator = mActivities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            // Exact class match: a subclass of cls is left open.
            if (activity.getClass().equals(cls)) {
                iterator.remove();
                // Skips pages that are already finishing, so finish is not called on them again.
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * 关闭全部页面（退出应用）
     */
    public void finishAllActivity() {
        // 先复制再清空：finish 不会同步回调 onDestroy，但这样 removeActivity 随时调用都安全
        List<Activity> activities = new ArrayList<>(mActivities);
        // Clearing first means a removeActivity called later, from a page's onDestroy, finds
        // nothing to remove.
        mActivities.clear();
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
