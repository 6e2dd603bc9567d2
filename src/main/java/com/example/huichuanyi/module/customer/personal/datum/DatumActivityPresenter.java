/*
 * Backs the profile screen. It loads the city tree, the label sets and the saved profile, each
 * through addDisposable with a BaseObserver, and passes a result to the view only if the view is
 * still attached. Labels come from SpManager when a stored copy exists, otherwise from the
 * network. commitCustomerInfo validates the form and packs it into a CommitCustomerBean sent as a
 * JSON body. On success it notifies the mine page through EventBus and closes the activity.
 */
package com.example.huichuanyi.module.customer.personal.datum;

import android.app.Activity;
import android.widget.RadioButton;

import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.BaseResponse;
import com.example.huichuanyi.bean.common.CitysBean;
import com.example.huichuanyi.bean.common.MessageEvent;
import com.example.huichuanyi.bean.customer.CommitCustomerBean;
import com.example.huichuanyi.bean.customer.CustomerLabelBean;
import com.example.huichuanyi.bean.customer.GetCustomerBean;
import com.example.huichuanyi.net.BaseObserver;
import com.example.huichuanyi.util.JsonUtils;
import com.example.huichuanyi.util.StringUtils;
import com.example.huichuanyi.util.TYTool;
import com.example.huichuanyi.util.ToastUtils;
import com.example.huichuanyi.util.sp.SpManager;

import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class DatumActivityPresenter extends BasePresenter<IDatumActivity.View> implements IDatumActivity.Presenter {
    public DatumActivityPresenter(Activity context) {
        super(context);
    }

    @Override
    public void getAllCitys() {
        addDisposable(CommonApi.getAllCityData(), new BaseObserver<BaseResponse<List<CitysBean>>>(getView()) {
            @Override
            public void onSuccess(BaseResponse<List<CitysBean>> baseResponse) {
                // The data is read first, and the view callback is skipped when
                // checkViewDetachView reports that the screen is gone.
                List<CitysBean> data = baseResponse.getData();
                //判断当前view是否已经销毁
                if (checkViewDetachView()) {
                    return;
                }
                getView().citysSuccess(data);
            }
        });
    }

    @Override
    public void getLabels() {
        // A stored copy makes labelSuccess run at once, synchronously within this call; a network
        // request is made only when no copy exists.
        CustomerLabelBean data = SpManager.getCustomerLabel(mContext);
        if (null == data) {
            addDisposable(CustomerApi.getCustomerLabel(), new BaseObserver<BaseResponse<CustomerLabelBean>>(getView()) {
                @Override
                public void onSuccess(BaseResponse<CustomerLabelBean> baseResponse) {
                    CustomerLabelBean data = baseResponse.getData();
                    //判断当前view是否已经销毁
                    if (checkViewDetachView()) {
                        return;
                    }
                    getView().labelSuccess(data);
                }
            });
        } else {
            getView().labelSuccess(data);
        }
    }

    @Override
    public void getCustomerInfo() {
        addDisposable(CustomerApi.getCustomerInfo(), new BaseObserver<BaseResponse<GetCustomerBean>>(getView()) {
            @Override
            public void onSuccess(BaseResponse<GetCustomerBean> baseResponse) {
                // Same detach guard as getAllCitys. The view then echoes the profile, which it
                // only requests after labels have loaded.
                GetCustomerBean data = baseResponse.getData();
                //判断当前view是否已经销毁
                if (checkViewDetachView()) {
                    return;
                }
                getView().getCustomerSuccess(data);
            }
        });
    }

    @Override
    public void commitCustomerInfo(String name, RadioButton checked, String districtCode, String phone,
                                   String height, String weight, String occupationCode, String business,
                                   String leisure, String social, String birth, List<String> colorSelected,
                                   List<String> personalitySelected, List<String> expectSelected) {
        // Checks run in the order name, city, phone; the first failure shows its toast and stops
        // the commit.
        if (StringUtils.isNullOrEmpty(name)) {
            ToastUtils.showToast(mContext, "请输入姓名");
            return;
        }
        if (StringUtils.isNullOrEmpty(districtCode)) {
            ToastUtils.showToast(mContext, "请选择城市");
            return;
        }
        if (!TYTool.isPhoneNum(phone)) {
            ToastUtils.showToast(mContext, "请输入正确的手机号");
            return;
        }
        //商务V+休闲D+社交O不能超过100%
        int businessInt = StringUtils.isNullOrEmpty(business) ? 0 : Integer.valueOf(business);
        int leisureInt = StringUtils.isNullOrEmpty(leisure) ? 0 : Integer.valueOf(leisure);
        int socialInt = StringUtils.isNullOrEmpty(social) ? 0 : Integer.valueOf(social);
        // Blank percentages count as 0 for the sum only, and the bean still carries the raw
        // strings. For example, 50 + 30 + 30 = 110 is rejected, while 40 + 30 + 30 = 100 is
        // allowed.
        if (businessInt + leisureInt + socialInt > 100) {
            ToastUtils.showToast(mContext, "三项定位数据总和不能超过100%");
            return;
        }

        // The female button's checked state decides the sex, using the same "Female"/"Male" values
        // that getCustomerSuccess reads back.
        String sex = checked.isChecked() ? "Female" : "Male";
        CommitCustomerBean bean = new CommitCustomerBean();
        bean.setNickName(name);
        bean.setSexCode(sex);
        bean.setCountyCode(districtCode);
        bean.setPhone(phone);
        bean.setHeight(height);
        bean.setWeight(weight);
        bean.setOccupationCode(occupationCode);
        bean.setBusiness(business);
        bean.setLeisure(leisure);
        bean.setSocial(social);
        bean.setBirthday(birth);
        bean.setColorCodes(colorSelected);
        bean.setPersonalityCodes(personalitySelected);
        bean.setImageCodes(expectSelected);
        // The whole bean is serialized to JSON and wrapped as the request body.
        RequestBody requestBody = TYTool.getRequestBody(JsonUtils.createJsonString(bean));
        addDisposable(CustomerApi.commitCustomerInfo(requestBody), new BaseObserver(getView()) {
            @Override
            public void onSuccess(Object o) {
                // After the success toast, an event tells the mine page to refresh, and the
                // activity is finished.
                ToastUtils.showToast(mContext, "提交成功");
                //通知我的页面刷新
                EventBus.getDefault().post(new MessageEvent("action.refreshMineFragment", ""));
                mContext.finish();
            }
        });
    }
}
