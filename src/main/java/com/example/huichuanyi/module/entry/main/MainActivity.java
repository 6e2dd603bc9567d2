/*
 * Hosts the main screen: a bottom RadioGroup switches between a home and a mine fragment in one
 * container, a presenter loads label, user info, update and opening-banner data at start, and
 * permissions are requested so the location can be read. initView runs the startup steps in order:
 * restore or create the fragments, wire the tab listener, start the four presenter calls, then
 * request permissions. The presenter answers through whetherUpdateApp, which may show an update
 * dialog. Back presses go through a two-press exit, and onDestroy stops the location updates
 * started from the permission callback.
 */
package com.example.huichuanyi.module.entry.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.example.huichuanyi.APP;
import com.example.huichuanyi.R;
import com.example.huichuanyi.base.BaseActivity;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.common.MessageEvent;
import com.example.huichuanyi.module.customer.home.MineFragment;
import com.example.huichuanyi.module.function.home.HomeFragment;
import com.example.huichuanyi.service.DownloadService;
import com.example.huichuanyi.util.ActivityManager;
import com.example.huichuanyi.util.ToastUtils;
import com.example.huichuanyi.util.baidu.GetCity;
import com.example.huichuanyi.wigdet.HintDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity implements IMainActivity.View {

    @BindView(R.id.rg_main_bottom)
    RadioGroup rgBottom;

    /**
     * Posts the runnable that clears isExit once the back-press window has passed.
     */
    Handler handler = new Handler();
    private HomeFragment homeFragment;
    private MineFragment mineFragment;
    private FragmentManager fragmentManager;
    private MainActivityPresenter mainActivityPresenter;

    /**
     * Set by whetherUpdateApp and read later by the dialog's key listener to decide whether back
     * closes the whole app.
     */
    private boolean needUpdate;

    private GetCity getCity;

    /**
     * Guards the location event so it is posted once, even if the location callback fires many
     * times.
     */
    private boolean isSendExcellent = false;
    /**
     * True while a first back press is waiting for a second one; the runnable resets it.
     */
    private boolean isExit = false;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            isExit = false;
        }
    };

    public static void create(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter initPresenter() {
        // initView calls mainActivityPresenter, so it relies on this having run first.
        mainActivityPresenter = new MainActivityPresenter(this);
        return mainActivityPresenter;
    }

    @Override
    protected void initView() {
        fragmentManager = getSupportFragmentManager();
        // After a recreate the system restores the tabs it had added; they are used again.
        homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("home");
        mineFragment = (MineFragment) fragmentManager.findFragmentByTag("mine");
        // Tab 1 is home; showFragment reuses a restored fragment or adds a new one under the tag
        // that findFragmentByTag looks for next time.
        showFragment(1);
        setBottomCheckListener();
        /**
         *初始化当前页面数据
         */
        mainActivityPresenter.getCustomerLabel();
        // The four requests are started one after another without waiting for each other; three
        // only save data, and checkAppUpdate answers through whetherUpdateApp.
        mainActivityPresenter.getUserBaseInfo();
        mainActivityPresenter.checkAppUpdate();
        mainActivityPresenter.getOpenBanner("OPEN_SCREEN");

        // Runs last and also creates getCity, which onDestroy later stops.
        requestPermission();
    }

    /**
     * 给RadioButton 设置点选事件
     */
    private void setBottomCheckListener() {
        rgBottom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Only the home and mine buttons are handled, mapped to 1 and 3, the only numbers
                // showFragment acts on.
                switch (checkedId) {
                    case R.id.rb_main_home:
                        showFragment(1);
                        break;
                    case R.id.rb_main_mine:
                        showFragment(3);
                        break;

                }
            }
        });

    }

    /**
     * 隐藏fragment页，显示对应fragment
     *
     * @param num
     */
    private void showFragment(int num) {
        // Every call hides both tabs first and then shows or adds one; for a number other than 1
        // or 3 the transaction only hides, leaving the container blank.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments(fragmentTransaction);
        switch (num) {
            case 1:
                if (homeFragment != null) {
                    fragmentTransaction.show(homeFragment);
                } else {
                    homeFragment = new HomeFragment();
                    // The tag must match the one initView looks up, or a recreated activity would
                    // add a second copy instead of reusing the restored one.
                    fragmentTransaction.add(R.id.fl_main_container, homeFragment, "home");
                }
                break;
            case 3:
                if (mineFragment != null) {
                    fragmentTransaction.show(mineFragment);
                } else {
                    mineFragment = new MineFragment();
                    fragmentTransaction.add(R.id.fl_main_container, mineFragment, "mine");
                }
                break;
        }
        // commit is asynchronous, so the change is applied on the main thread shortly after, not
        // at this line.
        fragmentTransaction.commit();//事务

    }

    /**
     * 隐藏所有页
     *
     * @param fragmentTransaction
     */
    public void hideFragments(FragmentTransaction fragmentTransaction) {
        if (homeFragment != null) {
            fragmentTransaction.hide(homeFragment);
        }
        if (mineFragment != null) {
            fragmentTransaction.hide(mineFragment);
        }
    }

    @Override
    public void whetherUpdateApp(boolean update, final String downUrl, boolean updateEnabled) {
        // Nothing is shown when update is false.
        if (update) {
            HintDialog hintDialog = new HintDialog(this);
            hintDialog.setMessage("有新版本,是否开始更新?");
            // When updateEnabled is true the update is forced: no negative label is given and
            // needUpdate lets back close the app; otherwise a 取消 label is offered.
            if (updateEnabled) {
                needUpdate = true;
                hintDialog.setOnNoListener(null, null);
            } else {
                needUpdate = false;
                hintDialog.setOnNoListener("取消", null);
            }
            hintDialog.setOnYesListener("更新", new HintDialog.OnYesClickListener() {
                @Override
                public void onClick() {
                    // The yes action only starts DownloadService with the URL under the key
                    // downloadUrl; the dialog does not download anything itself.
                    Intent intent = new Intent(MainActivity.this, DownloadService.class);
                    intent.putExtra("downloadUrl", downUrl);
                    startService(intent);
                }
            });
            hintDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // With a forced update, back finishes every activity through ActivityManager
                    // and is left unconsumed; every other key, back included when the update is
                    // optional, returns true so the dialog ignores it.
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && needUpdate) {
                        ActivityManager.getManager().finishAllActivity();
                        return false;
                    } else {
                        return true;
                    }
                }
            });
            hintDialog.show();
        }
    }

    @SuppressLint("CheckResult")
    private void requestPermission() {
        getCity = new GetCity(getApplicationContext());
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one Permission per requested name; only the ACCESS_FINE_LOCATION
        // result is acted on, and the other results are ignored.
        rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_SYNC_SETTINGS).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                boolean granted = permission.granted;
                if (permission.name.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    if (granted) {
                        // 获取当前位置。
                        final APP app = (APP) getApplication();
                        // 开启定位
                        getCity.startLocation();
                        // The callback stores the city and coordinates on the APP object and posts
                        // the locationIsOkCanGetExcellent event with the city on the first fix
                        // only.
                        getCity.setGetCity(new GetCity.WillGetCity() {
                            @Override
                            public void getWillGetCity(String city, String lat, String lon) {
                                app.setLocationCity(city);
                                app.setLocationLat(lat);
                                app.setLocationLng(lon);
                                if (!isSendExcellent) {
                                    isSendExcellent = true;
                                    EventBus.getDefault().post(new MessageEvent("action.locationIsOkCanGetExcellent", city));
                                }
                            }
                        });
                    } else {
                        ToastUtils.showToast(MainActivity.this, "请打开定位权限");
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches the default handler here, so it does not simply finish this activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // Example: a press at 0 ms shows the toast and schedules the reset for 2000 ms; a press at
        // 1500 ms finishes all activities, while one at 2500 ms starts over with the toast.
        if (!isExit) {
            isExit = true;
            ToastUtils.showToast(this, "再按一次退出程序");
            handler.postDelayed(runnable, 2000);
        } else {
            ActivityManager.getManager().finishAllActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // getCity is assigned in requestPermission, which initView calls.
        getCity.stopLocation();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

}
