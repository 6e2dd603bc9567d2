// 替身：RxPermissions（com.tbruyelle.rxpermissions2）：先用 ContextCompat.checkSelfPermission 查，
// 未授予的经无界面 Fragment 向 Android 申请，每项结果通过 rxjava2 的 Observable 报告。
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final RxPermissionsFragment mFragment;

    public RxPermissions(FragmentActivity activity) {
        mFragment = getRxPermissionsFragment(activity.getSupportFragmentManager());
    }

    public RxPermissions(Fragment fragment) {
        mFragment = getRxPermissionsFragment(fragment.getChildFragmentManager());
    }

    private static RxPermissionsFragment getRxPermissionsFragment(FragmentManager fragmentManager) {
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /**
     * 全部授予时发出 true，否则 false。
     */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList().map(new Function<List<Permission>, Boolean>() {
            @Override
            public Boolean apply(List<Permission> list) {
                for (Permission p : list) {
                    if (!p.granted) return false;
                }
                return true;
            }
        }).toObservable();
    }

    /**
     * 按申请的顺序逐项发出结果。
     */
    public Observable<Permission> requestEach(final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request/requestEach requires at least one input permission");
        }
        List<Observable<Permission>> list = new ArrayList<>(permissions.length);
        List<String> unrequested = new ArrayList<>();
        for (String permission : permissions) {
            if (isGranted(permission)) {
                list.add(Observable.just(new Permission(permission, true)));
                continue;
            }
            PublishSubject<Permission> subject = mFragment.getSubjectByPermission(permission);
            if (subject == null) {
                unrequested.add(permission);
                subject = PublishSubject.create();
                mFragment.setSubjectForPermission(permission, subject);
            }
            list.add(subject);
        }
        // The system permission request is made here, as soon as requestEach runs, while
        // RxPermissions waits until the Observable is subscribed; a caller that never subscribes
        // still gets the dialog.
        if (!unrequested.isEmpty()) {
            mFragment.requestPermissionsFromAndroid(unrequested.toArray(new String[0]));
        }
        return Observable.concat(Observable.fromIterable(list));
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mFragment.getActivity(), permission)
                == PackageManager.PERMISSION_GRANTED;
    }
}
