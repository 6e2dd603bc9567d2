/*
 * Contract for the add-collocation screen: the presenter uploads a file and saves its URL, and the
 * view is told of success with that URL or of an error.
 */
package com.example.huichuanyi.module.function.wardrobe.collocation.add;

import com.example.huichuanyi.base.BaseView;

import java.io.File;

public interface IAddCollocationActivity {
    interface Presenter{
        void bitmapToUrl(File file);
        void saveCollocation(String url);
    }
    interface View extends BaseView{
        void saveSuccess(String imageUrl);
        void saveError();
    }
}
