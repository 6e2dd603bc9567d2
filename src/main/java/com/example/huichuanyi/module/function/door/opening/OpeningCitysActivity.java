/*
 * Shows the cities opened for the current door service as a pinyin-sorted list with sticky headers
 * and a side letter index, and sends the tapped city name out over EventBus. initView asks the
 * presenter for cities using the service type held by ServiceSingleUtils, then builds the list.
 * querySuccess wraps the names, converts and sorts them on an IO thread, and appends them to mData
 * on the main thread. The index listener and the click handler read mData by the same positions
 * the adapter was built on. onDestroy cancels a conversion that is still pending.
 */
package com.example.huichuanyi.module.function.door.opening;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.huichuanyi.R;
import com.example.huichuanyi.adapter.door.opening.OpeningCitysAdapter;
import com.example.huichuanyi.adapter.door.opening.stickyheader.StickyHeaderDecoration;
import com.example.huichuanyi.base.BaseActivity;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.common.MessageEvent;
import com.example.huichuanyi.bean.door.ContactEntity;
import com.example.huichuanyi.bean.door.OpeningCitysBean;
import com.example.huichuanyi.util.cn.CNPinyin;
import com.example.huichuanyi.util.cn.CNPinyinFactory;
import com.example.huichuanyi.util.door_service.ServiceSingleUtils;
import com.example.huichuanyi.wigdet.CharIndexView;
import com.example.huichuanyi.wigdet.NoDataView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 城市选择
 */
public class OpeningCitysActivity extends BaseActivity implements IOpeningCitysActivity.View {
    @BindView(R.id.rv_opening_citys)
    RecyclerView rvOpening;
    @BindView(R.id.civ_opening_right)
    CharIndexView civRight;
    @BindView(R.id.tv_opening_hint)
    TextView tvHint;
    @BindView(R.id.ndv_opening_citys)
    NoDataView ndvNoData;

    /**
     * Holds the pinyin conversion started in querySuccess so that onDestroy can cancel it. It
     * stays null until a non-empty city list arrives.
     */
    private Subscription subscription;
    private OpeningCitysAdapter openingAdapter;
    // 开通城市列表
    private List<CNPinyin<ContactEntity>> mData = new ArrayList<>();
    private OpeningCitysActivityPresenter openingCitysActivityPresenter;

    @Override
    protected BasePresenter initPresenter() {
        // Kept in a field as well as returned, because initView calls getStudioCitys on this
        // field, so it must be set before initView runs.
        openingCitysActivityPresenter = new OpeningCitysActivityPresenter(this);
        return openingCitysActivityPresenter;
    }

    /**
     * Starts the picker with no extras. The chosen city comes back as an EventBus MessageEvent,
     * not as an activity result.
     */
    public static void create(Context context) {
        Intent mIntent = new Intent(context, OpeningCitysActivity.class);
        context.startActivity(mIntent);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_opening_citys;
    }

    @Override
    protected void initView() {
        setDefaultTitle("城市选择");
        // The query value is the name of the service type currently stored in the
        // ServiceSingleUtils singleton.
        String serviceType = ServiceSingleUtils.getInstance().getServiceType().name();
        openingCitysActivityPresenter.getStudioCitys(serviceType);
        initList();
    }

    private void initList() {
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        rvOpening.setLayoutManager(manager);
        civRight.setOnCharIndexChangedListener(new CharIndexView.OnCharIndexChangedListener() {
            @Override
            public void onCharIndexChanged(char aChar) {
                // 右边索引栏变化时
                int length = mData.size();
                // Linear scan for the first entry whose first letter matches. Because mData is
                // sorted by pinyin, that entry starts the letter's group, and an offset of 0 puts
                // it at the top. A letter with no cities leaves the list where it is.
                for (int i = 0; i < length; i++) {
                    if (mData.get(i).getFirstChar() == aChar) {
                        manager.scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }

            @Override
            public void onCharIndexSelected(String s) {
                // A null string hides the floating hint; any other value shows that text in the
                // hint view.
                if (s == null) {
                    tvHint.setVisibility(View.INVISIBLE);
                } else {
                    tvHint.setVisibility(View.VISIBLE);
                    tvHint.setText(s);
                }

            }
        });
        openingAdapter = new OpeningCitysAdapter(mData);
        rvOpening.setAdapter(openingAdapter);
        // The sticky header decoration is built on the same adapter, so its headers follow the
        // sorted order of mData.
        rvOpening.addItemDecoration(new StickyHeaderDecoration(openingAdapter));
        openingAdapter.setOnItemClickListener(new OpeningCitysAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 选择城市
                ContactEntity data = mData.get(position).data;
                String name = data.name;
                // Listeners for this action string receive the chosen name. finish then closes the
                // picker, so one tap both selects and returns.
                EventBus.getDefault().post(new MessageEvent("action.openingStudioCityName", name));
                finish();
            }
        });

    }

    @Override
    public void querySuccess(List<OpeningCitysBean> openingCitys) {
        int size = openingCitys.size();
        // An empty result only shows the no-data hint. mData and the adapter stay as they are, and
        // no background work is started.
        if (size == 0) {
            ndvNoData.setHintMsg("暂无开通城市");
            ndvNoData.setVisibility(View.VISIBLE);
            return;
        }
        // Each city name is wrapped in a ContactEntity because CNPinyinFactory builds its pinyin
        // entries from ContactEntity objects.
        final List<ContactEntity> entities = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            String name = openingCitys.get(i).getName();
            ContactEntity entity = new ContactEntity(name);
            entities.add(entity);
        }
        // Parsing and sorting run on an IO thread, and results are delivered on the main thread,
        // so mData and the adapter are only changed there. The isUnsubscribed check skips the work
        // if the subscription was already cancelled.
        subscription = Observable.create(new Observable.OnSubscribe<List<CNPinyin<ContactEntity>>>() {
            @Override
            public void call(Subscriber<? super List<CNPinyin<ContactEntity>>> subscriber) {
                if (!subscriber.isUnsubscribed()) {
                    //开始解析
                    List<CNPinyin<ContactEntity>> list = CNPinyinFactory.createCNPinyinList(entities);
                    //按拼音排序
                    Collections.sort(list);
                    subscriber.onNext(list);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CNPinyin<ContactEntity>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    // A failure during parsing ends here with no message, and the list stays as it
                    // was.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<CNPinyin<ContactEntity>> combineItems) {
                        // Appends the sorted entries to mData, then redraws the whole list from
                        // it.
                        mData.addAll(combineItems);
                        openingAdapter.notifyDataSetChanged();
                    }
                });

    }

    @Override
    protected void onDestroy() {
        // The subscription is null when the list was empty or never arrived. Unsubscribing stops
        // onNext from touching views after the screen is gone.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
