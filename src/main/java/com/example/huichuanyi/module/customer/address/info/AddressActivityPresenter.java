/*
 * Fetches the customer's address list for AddressActivity. It does this with one request, which it
 * registers through addDisposable, and passes the data of a success answer to the view's
 * addressSuccess.
 */
package com.example.huichuanyi.module.customer.address.info;

import android.app.Activity;

import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.BaseResponse;
import com.example.huichuanyi.bean.common.MyAddressBean;
import com.example.huichuanyi.net.BaseObserver;

import java.util.List;

public class AddressActivityPresenter extends BasePresenter<IAddressActivity.View> implements IAddressActivity.Presenter {

    public AddressActivityPresenter(Activity context) {
        super(context);
    }

    @Override
    public void getAddressList() {
        // The "CUSTOMER" argument is a fixed string; each call starts a new request.
        addDisposable(CustomerApi.getAddressList("CUSTOMER"), new BaseObserver<BaseResponse<List<MyAddressBean>>>(getView()) {
            @Override
            public void onSuccess(BaseResponse<List<MyAddressBean>> baseResponse) {
                // Returns early when checkViewDetachView() is true, so getView() is not used on
                // that path.
                if (checkViewDetachView()) return;
                getView().addressSuccess(baseResponse.getData());
            }
        });
    }
}
