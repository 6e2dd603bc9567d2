/*
 * Studio detail screen where the user picks a price option and a service time, then opens
 * OrderDetailActivity. initView reads studioCode from the intent and takes the goods type from the
 * ServiceSingleUtils singleton. It builds the review list, whose header view holds most of the
 * widgets, and then asks the presenter for details, prices and the first page of reviews. The
 * three callbacks fill the header and set priceCode, money and the appointment fields.
 * immediateAppointment later checks those fields. The header must exist before the callbacks
 * arrive, which is why the adapter is set up before any request is made.
 */
package com.example.huichuanyi.module.function.door.detail;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.huichuanyi.R;
import com.example.huichuanyi.adapter.door.StudioEvaluateAdapter;
import com.example.huichuanyi.adapter.door.StudioShowAdapter;
import com.example.huichuanyi.base.BaseActivity;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.door.ServicePriceBean;
import com.example.huichuanyi.bean.door.StudioDetailBean;
import com.example.huichuanyi.bean.door.StudioEvaluateBean;
import com.example.huichuanyi.module.function.door.PriceDetailActivity;
import com.example.huichuanyi.module.function.door.order.OrderDetailActivity;
import com.example.huichuanyi.module.function.door.time.ServiceTimeActivity;
import com.example.huichuanyi.util.ActivityForResultUtils;
import com.example.huichuanyi.util.GlideImageLoader;
import com.example.huichuanyi.util.StringUtils;
import com.example.huichuanyi.util.TYTool;
import com.example.huichuanyi.util.ToastUtils;
import com.example.huichuanyi.util.door_service.ServiceSingleUtils;
import com.example.huichuanyi.util.glide.GlideUtils;
import com.example.huichuanyi.util.rv.SpacesItemDecoration;
import com.example.huichuanyi.wigdet.ClothesCountDialog;
import com.example.huichuanyi.wigdet.PreviewPopupWindow;
import com.youth.banner.Banner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StudioDetailActivity extends BaseActivity implements IStudioDetailActivity.View {

    /**
     * Request code for ServiceTimeActivity; onActivityResult handles only results that carry it.
     */
    private static final int SELECT_SERVICE_TIME = 1001;
    @BindView(R.id.tv_studioD_price)
    TextView tvPrice;
    @BindView(R.id.rv_studioD_evaluate)
    RecyclerView rvEvaluate;

    private Banner bannerHead;
    private ImageView ivHead;
    private TextView tvName;
    private TextView tvIntroduction;
    private TextView tvTime;
    private TextView tvSection;
    private TextView tvAppointmentCount;
    private TextView tv365Count;
    private TextView tvDegree;
    private RecyclerView rvShow;
    private TextView tvEvaluateTitle;

    private ClothesCountDialog clothesCountDialog;

    private String studioCode;
    private StudioDetailActivityPresenter studioDetailActivityPresenter;
    private PreviewPopupWindow previewPopupWindow;
    private TextView tvNoShow;
    /**
     * pageNum is the next page to request. While it is 1, the next response is treated as a
     * refresh.
     */
    private int pageNum = 1;
    private int pageSize = 5;
    private StudioEvaluateAdapter studioEvaluateAdapter;
    /**
     * This flag becomes true only after priceSuccess has built the count dialog for ARRANGE. It
     * controls whether the section label opens that dialog.
     */
    private boolean isArramge = false; //是否是整理
    private String levelCode;
    private String headPicUrl;
    private String studioName;
    private String introduction;
    private String mGoodsType;
    /**
     * Defaults to true, so booking stays allowed until querySuccess reports the studio's real
     * status.
     */
    private boolean onLine = true;

    /**
     * priceCode through money are filled by priceSuccess or the count dialog, and by
     * onActivityResult. They are all passed on to OrderDetailActivity.
     */
    private String priceCode;
    private String priceCodeName;
    private String appointmentDay;
    private String appointmentTimeCode;
    private String appointmentTimeCodeName;
    private String money;

    public static void create(Context context, String studioCode) {
        Intent intent = new Intent(context, StudioDetailActivity.class);
        intent.putExtra("studioCode", studioCode);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_studio_deatil;
    }

    @Override
    protected BasePresenter initPresenter() {
        studioDetailActivityPresenter = new StudioDetailActivityPresenter(this);
        return studioDetailActivityPresenter;
    }

    @Override
    protected void initView() {
        setDefaultTitle("工作室详情");
        studioCode = getIntent().getStringExtra("studioCode");
        // This needs the service type set on the door service page. name() gives "CLEAN" or
        // "ARRANGE", which is used as the price request's goods type and as PriceDetailActivity's
        // tag.
        mGoodsType = ServiceSingleUtils.getInstance().getServiceType().name();
        // The layout manager and decoration go on first. initEvaluateAdapter then inflates the
        // header against rvEvaluate's parent and creates every header widget.
        initEvaluateRV();
        initEvaluateAdapter();
        // These requests come after the header exists, because each callback writes into header
        // widgets.
        studioDetailActivityPresenter.getStudioDetail(studioCode);
        studioDetailActivityPresenter.getStudioPrice(studioCode, mGoodsType);
        refresh();
    }

    @OnClick({R.id.tv_studioD_appointment, R.id.tv_studioD_question})
    public void onClicked(android.view.View view) {
        switch (view.getId()) {
            case R.id.tv_studioD_appointment: //立即预约
                // onLine holds the value from the latest querySuccess, or true if no detail has
                // arrived yet.
                if (onLine) immediateAppointment();
                else ToastUtils.showToast(this, "该工作室忙碌，暂不可预约");
                break;
            case R.id.tv_studioD_question: //服务明细
                PriceDetailActivity.create(this, mGoodsType);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the time picker updates the fields; a cancelled pick
        // leaves the earlier choice in place.
        if (resultCode == RESULT_OK && requestCode == SELECT_SERVICE_TIME) {
            appointmentDay = data.getStringExtra("appointmentDay");
            appointmentTimeCodeName = data.getStringExtra("appointmentTime");
            appointmentTimeCode = data.getStringExtra("appointmentTimeCode");
            // The label shows the day, then two "\r" characters, then the time name.
            tvTime.setText(appointmentDay.concat("\r\r" + appointmentTimeCodeName));
        }
    }

    private android.view.View getHeaderView(android.view.View.OnClickListener listener) {
        // The parent is passed so layout params resolve, but attachToRoot is false because the
        // adapter adds the view as its header.
        android.view.View view = getLayoutInflater().inflate(R.layout.item_studio_detail_header, (ViewGroup) rvEvaluate.getParent(), false);
        bannerHead = view.findViewById(R.id.banner_studio_detail);
        ivHead = view.findViewById(R.id.iv_studioD_head);
        tvName = view.findViewById(R.id.tv_studioD_name);
        tvIntroduction = view.findViewById(R.id.tv_studioD_introduction);
        tvSection = view.findViewById(R.id.tv_studioD_section);
        tvTime = view.findViewById(R.id.tv_studioD_time);
        tvAppointmentCount = view.findViewById(R.id.tv_studioD_appointment_count);
        tv365Count = view.findViewById(R.id.tv_studioD_365_count);
        tvDegree = view.findViewById(R.id.tv_studioD_degree);
        rvShow = view.findViewById(R.id.rv_studioD_show);
        tvNoShow = view.findViewById(R.id.tv_studioD_no_show);
        tvEvaluateTitle = view.findViewById(R.id.tv_studioD_evaluate_title);

        //set show
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvShow.setLayoutManager(layoutManager);
        // Show pictures scroll horizontally with 10 spacing, against 2 for the review list.
        rvShow.addItemDecoration(new SpacesItemDecoration(10));

        // Both labels share one listener, which initEvaluateAdapter's switch dispatches on the
        // view id.
        tvSection.setOnClickListener(listener);
        tvTime.setOnClickListener(listener);
        return view;
    }

    private void initEvaluateRV() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvEvaluate.setLayoutManager(layoutManager);
        rvEvaluate.addItemDecoration(new SpacesItemDecoration(2));
    }

    private void initEvaluateAdapter() {
        studioEvaluateAdapter = new StudioEvaluateAdapter(R.layout.item_studio_evaluate);
        studioEvaluateAdapter.addHeaderView(getHeaderView(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                switch (v.getId()) {
                    case R.id.tv_studioD_section: { // 件段选
                        // Before the price response arrives, or for a non-ARRANGE type, a tap only
                        // shows the standard-unit toast and opens no dialog.
                        if (isArramge) {
                            clothesCountDialog.show();
                        } else {
                            ToastUtils.showToast(StudioDetailActivity.this, "此单位是标准单位");
                        }
                    }
                    break;
                    case R.id.tv_studioD_time: {//选择时间
                        Map<String, String> map = new HashMap<>();
                        map.put("studioCode", studioCode);
                        // studioCode goes to ServiceTimeActivity as an extra, and the chosen time
                        // comes back through onActivityResult with SELECT_SERVICE_TIME.
                        ActivityForResultUtils.startForResult(StudioDetailActivity.this, ServiceTimeActivity.class,
                                map, SELECT_SERVICE_TIME);
                    }
                    break;
                }
            }
        }));
        // Loading more asks for pageNum, which evaluatesSuccess has already moved past the last
        // page received.
        studioEvaluateAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadEvaluate();
            }
        }, rvEvaluate);
        rvEvaluate.setAdapter(studioEvaluateAdapter);
    }

    //立即预约
    private void immediateAppointment() {
        // priceCode is empty until the dialog confirms a choice (ARRANGE) or priceSuccess
        // auto-selects the first price (other types).
        if (StringUtils.isNullOrEmpty(priceCode)) {
            ToastUtils.showToast(this, "请选择服饰量区间");
            return;
        }
        if (StringUtils.isNullOrEmpty(appointmentDay) ||
                StringUtils.isNullOrEmpty(appointmentTimeCode)) {
            ToastUtils.showToast(this, "请选择服务时间");
            return;
        }
        // The price, time and studio values gathered on this screen are passed positionally, so
        // the argument order must match OrderDetailActivity.create.
        OrderDetailActivity.create(StudioDetailActivity.this, headPicUrl, levelCode, studioName,
                introduction,
                studioCode, mGoodsType, priceCodeName, priceCode, money, appointmentDay, appointmentTimeCodeName, appointmentTimeCode);
    }

    @Override
    public void querySuccess(StudioDetailBean bean) {
        // A studio reported as offline blocks booking in onClicked with a "busy" toast.
        onLine = bean.isOnLine();
        List<String> backgroundPics = bean.getBackgroundPics();
        //init head picture banner
        bannerHead.setImageLoader(new GlideImageLoader());
        bannerHead.setImages(backgroundPics);
        bannerHead.start();

        levelCode = bean.getLevelCode();
        headPicUrl = bean.getHeadPicUrl();
        GlideUtils.loadCircle(this, headPicUrl, ivHead, R.drawable.error_head);

        studioName = bean.getName();
        introduction = bean.getIntroduction();
        tvName.setText(studioName);
        if (StringUtils.isNullOrEmpty(introduction)) tvIntroduction.setText("暂无简介");
        else tvIntroduction.setText(introduction);

        int sales = bean.getSales();
        int vipNum = bean.getVipNum();
        double praiseDegree = bean.getPraiseDegree();
        tvAppointmentCount.setText(String.valueOf(sales));
        tv365Count.setText(String.valueOf(vipNum));
        // String.valueOf on a double always keeps a decimal, so 98.5 shows as "98.5%" and 100 as
        // "100.0%".
        tvDegree.setText(String.valueOf(praiseDegree).concat("%"));

        List<String> showsPics = bean.getShowsPics();
        // An empty list reveals the no-show label and adds no adapter or preview.
        if (showsPics.size() > 0) {
            StudioShowAdapter studioShowAdapter = new StudioShowAdapter(R.layout.item_studio_show, showsPics);
            rvShow.setAdapter(studioShowAdapter);

            //show preview
            previewPopupWindow = new PreviewPopupWindow(this, showsPics);
            rvShow.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                    // The preview pop-up is anchored to the banner and opens at the tapped
                    // picture's position.
                    previewPopupWindow.showPopupWindow(bannerHead, position);
                }
            });
        } else {
            tvNoShow.setVisibility(android.view.View.VISIBLE);
        }
    }

    @Override
    public void priceSuccess(List<ServicePriceBean> list) {
        // For ARRANGE, nothing is preselected, and priceCode and money stay empty until the user
        // confirms in the dialog.
        if (mGoodsType.equals("ARRANGE")) {
            isArramge = true;
            clothesCountDialog = new ClothesCountDialog(this, list);
            clothesCountDialog.setOnYesListener(new ClothesCountDialog.OnYesClickListener() {
                @Override
                public void onClick(String name, String money, String code) {
                    tvSection.setText(String.valueOf(name + "(件)"));
                    tvPrice.setText(String.valueOf("¥ " + money));
                    priceCode = code;
                    priceCodeName = name;
                    StudioDetailActivity.this.money = money;
                }
            });
        } else {
            // For other types, the first entry is selected automatically, so the list needs at
            // least one element.
            ServicePriceBean servicePriceBean = list.get(0);
            // priceCode receives the bean's code and the label shows its name.
            String name = servicePriceBean.getName();
            double price = servicePriceBean.getPrice();
            String code = servicePriceBean.getCode();
            tvSection.setText(name);
            String formatPrice = TYTool.getFormatPrice(price);
            tvPrice.setText(String.valueOf("¥ " + formatPrice));

            priceCode = code;
            priceCodeName = name;
            // money stores the formatted price string shown on screen, not the raw double.
            money = formatPrice;
            isArramge = false;
        }
    }

    private void refresh() {
        // Load-more is turned off while the first page is in flight and turned back on in
        // evaluatesSuccess.
        studioEvaluateAdapter.setEnableLoadMore(false);
        pageNum = 1;
        studioDetailActivityPresenter.getStudioEvaluate(String.valueOf(pageNum), String.valueOf(pageSize), studioCode);
    }

    private void loadEvaluate() {
        studioDetailActivityPresenter.getStudioEvaluate(String.valueOf(pageNum), String.valueOf(pageSize), studioCode);
    }

    @Override
    public void evaluatesSuccess(List<StudioEvaluateBean.ListBean> list, int total) {
        int size = list.size();
        // Whether this is a refresh is decided before pageNum is incremented.
        boolean isRefresh = pageNum == 1;
        pageNum++;
        if (isRefresh) {
            // The reviews title is hidden only when the first page comes back empty.
            if (size == 0) tvEvaluateTitle.setVisibility(android.view.View.GONE);
            else tvEvaluateTitle.setVisibility(android.view.View.VISIBLE);
            studioEvaluateAdapter.setNewData(list);
        } else if (size > 0) {
            studioEvaluateAdapter.addData(list);
        }

        // A short page means there is no more data. With pageSize 5, a first page of 3 calls
        // loadMoreEnd(true) and sets pageNum to 2. A later full page of 5 calls loadMoreComplete.
        if (size < pageSize) studioEvaluateAdapter.loadMoreEnd(isRefresh);
        else studioEvaluateAdapter.loadMoreComplete();
        // Load-more is re-enabled only after the first page, matching the disable in refresh.
        if (isRefresh) studioEvaluateAdapter.setEnableLoadMore(true);
    }
}
