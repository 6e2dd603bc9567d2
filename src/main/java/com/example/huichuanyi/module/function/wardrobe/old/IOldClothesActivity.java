package com.example.huichuanyi.module.function.wardrobe.old;

import com.example.huichuanyi.base.BaseView;
import com.example.huichuanyi.bean.wardrobe.ClothesQueryBean;

import java.util.List;

public interface IOldClothesActivity {

    interface presenter {
        /**
         * pageNum and pageSize are passed as decimal strings; the third argument is forwarded to
         * the query as its old flag.
         */
        void getOldClothes(String pageNum, String pageSize, String old);

        /**
         * 删除旧衣服
         *
         * @param position
         * @param operationType
         * @param code
         */
        void deleteClothes(int position, int operationType, String code);

        /**
         * 还原旧衣服
         *
         * @param position
         * @param operationType
         * @param codes
         */
        void restoreClothes(int position, int operationType, List<String> codes);
    }

    interface View extends BaseView {
        void querySuccess(List<ClothesQueryBean.ListBean> list, int totalPage);

        /**
         * operationType is echoed back from the request: 0 delete one, 1 restore one, 2 restore
         * all.
         */
        void operationSuccess(int position, int operationType);
    }

}
