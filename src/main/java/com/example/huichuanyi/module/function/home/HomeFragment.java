/*
 * Builds the home screen: a fixed four-entry function grid, a horizontal studio list, and two
 * image banners plus a scrolling news ticker filled from the server. On setup it registers with
 * EventBus, wires both RecyclerViews, then asks the presenter for banner data, which comes back
 * through bannerSuccess. The studio list stays empty until a location event arrives carrying a
 * city; that city is shown and passed to the presenter, whose reply lands in excellentSuccess.
 * initData calls the presenter, so initPresenter must already have run for this instance.
 */
package com.example.huichuanyi.module.function.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.huichuanyi.R;
import com.example.huichuanyi.adapter.customer.ExcellentStudioAdapter;
import com.example.huichuanyi.adapter.home.FunctionAdapter;
import com.example.huichuanyi.base.BaseFragment;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.common.BannerBean;
import com.example.huichuanyi.bean.common.ExcellentStudioBean;
import com.example.huichuanyi.bean.common.HomeBannerBean;
import com.example.huichuanyi.bean.common.MessageEvent;
import com.example.huichuanyi.bean.home.FunctionBean;
import com.example.huichuanyi.module.function.door.DoorServiceActivity;
import com.example.huichuanyi.module.function.door.detail.StudioDetailActivity;
import com.example.huichuanyi.module.function.vip.home.PrivateClosetActivity;
import com.example.huichuanyi.module.function.wardrobe.home.MyWardrobeActivity;
import com.example.huichuanyi.util.GlideImageLoader;
import com.example.huichuanyi.util.JumpManager;
import com.example.huichuanyi.util.ToastUtils;
import com.example.huichuanyi.util.door_service.ServiceSingleUtils;
import com.example.huichuanyi.util.door_service.ServiceType;
import com.example.huichuanyi.util.rv.GridSpacingItemDecoration;
import com.example.huichuanyi.util.rv.SpacesItemDecoration;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements IHomeFragment.View {

    @BindView(R.id.banner_home_head)
    Banner bannerHead;

    @BindView(R.id.rv_home_function)
    RecyclerView rvFunction;

    @BindView(R.id.marquee_home_news)
    MarqueeView marqueeNews;

    @BindView(R.id.tv_home_location)
    TextView tvLocation;

    @BindView(R.id.rv_home_excellent)
    RecyclerView rvExcellent;

    @BindView(R.id.banner_home_foot)
    Banner bannerFoot;


    private HomeFragmentPresenter homeFragmentPresenter;

    /**
     * iconId and iconTitle are paired by index. setFunctionIcon loops over iconId's length, so an
     * icon without a matching title throws ArrayIndexOutOfBoundsException. The click handler also
     * maps positions 0 to 3 in this same order.
     */
    private int iconId[] = new int[]{R.drawable.function_light, R.drawable.function_extravagant, R.drawable.function_larage, R.drawable.function_war};

    private String[] iconTitle = new String[]{"电子衣橱", "上门服务", "365私人衣橱", "慧美微课"};

    private ExcellentStudioAdapter excellentStudioAdapter;

    @Override
    protected int setView() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The guard skips a second registration if initData runs again for the same instance,
        // which EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setFunctionIcon();
        initExcellentList();

        // Banners are requested at once; studios wait for the location event because their request
        // needs a city.
        homeFragmentPresenter.getHomeBanner();
    }

    @Override
    protected BasePresenter initPresenter() {
        homeFragmentPresenter = new HomeFragmentPresenter(this.mActivity);
        return homeFragmentPresenter;
    }

    /**
     * Runs on the main thread, so the TextView and the later adapter update happen on the UI
     * thread. Events with any other tag are ignored, and a null tag would throw
     * NullPointerException at equals.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        if (messageEvent.getTag().equals("action.locationIsOkCanGetExcellent")) {
            String city = messageEvent.getMessage();
            tvLocation.setText(city);
            homeFragmentPresenter.getExcellentStudio(city);
        }
    }


    private void setFunctionIcon() {
        int size = iconId.length;
        List<FunctionBean> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            FunctionBean functionBean = new FunctionBean();
            functionBean.setIconId(iconId[i]);
            functionBean.setTitle(iconTitle[i]);
            list.add(functionBean);
        }

        // The span count of 4 matches the four entries, so they fill a single row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 4);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFunction.setLayoutManager(gridLayoutManager);
        rvFunction.addItemDecoration(new GridSpacingItemDecoration(4, 5, false));

        FunctionAdapter functionAdapter = new FunctionAdapter(R.layout.item_home_function, list);

        rvFunction.setAdapter(functionAdapter);
        functionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // position is the adapter index, so it follows the array order: 0 opens
                // MyWardrobeActivity, 1 DoorServiceActivity, 2 PrivateClosetActivity, and 3 only
                // shows a toast.
                switch (position) {
                    case 0:
                        MyWardrobeActivity.create(mActivity);
                        break;
                    case 1:
                        DoorServiceActivity.create(mActivity);
                        break;
                    case 2:
                        //365私人衣橱
                        PrivateClosetActivity.create(mActivity);
                        break;
                    case 3:
                        ToastUtils.showToast(mActivity, "敬请期待");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initExcellentList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvExcellent.setLayoutManager(linearLayoutManager);

        rvExcellent.addItemDecoration(new SpacesItemDecoration(30));
        // The adapter starts with no data; excellentSuccess fills it once a city is known.
        excellentStudioAdapter = new ExcellentStudioAdapter(R.layout.item_excellent_studio);
        rvExcellent.setAdapter(excellentStudioAdapter);
        excellentStudioAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ExcellentStudioBean excellentStudioBean = excellentStudioAdapter.getData().get(position);
                // An offline studio stops here with a toast, before the shared service type is
                // changed or any screen opens.
                if (!excellentStudioBean.isOnLine()) {
                    ToastUtils.showToast(mActivity, "该工作室忙碌,暂不可预约");
                    return;
                }
                //服务类型设为预约
                ServiceSingleUtils.getInstance().setServiceType(ServiceType.ARRANGE);
                // The service type is stored on the shared ServiceSingleUtils instance before
                // navigation, so it is already set when StudioDetailActivity starts.
                String code=excellentStudioBean.getCode();

                // Only the studio's code is passed; the service type travels through the singleton
                // set above.
                StudioDetailActivity.create(mActivity, code);
            }
        });
    }

    /**
     * Converts each of the three response lists one-to-one and in order, into picture URLs for
     * both banners and titles for the marquee. The click listeners capture the original lists and
     * index them by the clicked position, which works only because that order is kept. For
     * example, a topBanner of 3 beans yields 3 URLs, and tapping the second picture passes
     * topBanner.get(1) to JumpManager. A null list in the response throws NullPointerException at
     * size().
     */
    @Override
    public void bannerSuccess(HomeBannerBean homeBannerBean) {
        //顶部图片
        List<BannerBean> topBanner = homeBannerBean.getTopBanner();
        List<String> topImagePath = new ArrayList<>();
        int size = topBanner.size();
        for (int i = 0; i < size; i++) {
            BannerBean bannerBean = topBanner.get(i);
            topImagePath.add(bannerBean.getPicUrl());
        }

        //设置图片集合
        bannerHead.setImageLoader(new GlideImageLoader());
        bannerHead.setImages(topImagePath);
        bannerHead.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                //轮播图点击
                JumpManager jumpManager = new JumpManager(mActivity, topBanner.get(position), null);
                jumpManager.judgeJumpType();
            }
        });
        // start is called after the loader, images and listener are set, so the banner begins with
        // all three in place.
        bannerHead.start();

        //新闻
        List<BannerBean> news = homeBannerBean.getNews();
        List<String> titles = new ArrayList<>();
        int newsSize = news.size();
        for (int i = 0; i < newsSize; i++) {
            BannerBean newsBean = news.get(i);
            titles.add(newsBean.getTitle());
        }

        // Titles are shown in news order, so the position in the click callback indexes straight
        // into news.
        marqueeNews.startWithList(titles);
        marqueeNews.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                JumpManager jumpManager = new JumpManager(mActivity, news.get(position), null);
                jumpManager.judgeJumpType();
            }
        });

        //底部图片
        List<BannerBean> footBanner = homeBannerBean.getFootBanner();
        List<String> footImagePath = new ArrayList<>();
        int footSize = footBanner.size();
        for (int i = 0; i < footSize; i++) {
            BannerBean bannerBean = footBanner.get(i);
            footImagePath.add(bannerBean.getPicUrl());
        }

        //设置图片集合
        bannerFoot.setImageLoader(new GlideImageLoader());
        bannerFoot.setImages(footImagePath);
        bannerFoot.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                //轮播图点击
                JumpManager jumpManager = new JumpManager(mActivity, footBanner.get(position), null);
                jumpManager.judgeJumpType();
            }
        });

        // The foot banner is set up the same way as the head banner but is fully independent of
        // it, with its own images and listener.
        bannerFoot.start();

    }

    /**
     * setNewData replaces the whole list, so each city's result discards the previous one.
     */
    @Override
    public void excellentSuccess(List<ExcellentStudioBean> excellentStudioBeans) {
        excellentStudioAdapter.setNewData(excellentStudioBeans);
    }

    /**
     * Unregistering releases EventBus's hold on this fragment, so no location event reaches it
     * after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
