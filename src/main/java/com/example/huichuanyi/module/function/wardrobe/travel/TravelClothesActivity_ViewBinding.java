/*
 * Binds and clears the three view fields of TravelClothesActivity: refresh layout, grid and
 * empty-state view. The one-argument constructor searches the activity window's decor view, while
 * the other takes any root view. Each lookup fails at once if its id is missing or the view has
 * the wrong type, so all three fields are set before the activity uses them. unbind nulls its
 * target first and then the fields, so a second call throws IllegalStateException.
 */
package com.example.huichuanyi.module.function.wardrobe.travel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.huichuanyi.R;
import com.example.huichuanyi.wigdet.NoDataView;

public class TravelClothesActivity_ViewBinding implements Unbinder {
    private TravelClothesActivity target;

    @UiThread
    public TravelClothesActivity_ViewBinding(TravelClothesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TravelClothesActivity_ViewBinding(TravelClothesActivity target, View source) {
        this.target = target;

        target.srlTravel = Utils.findRequiredViewAsType(source, R.id.srl_travel_clothes, "field 'srlTravel'", SwipeRefreshLayout.class);
        target.rvTravel = Utils.findRequiredViewAsType(source, R.id.rv_travel_clothes, "field 'rvTravel'", RecyclerView.class);
        target.ndvNoData = Utils.findRequiredViewAsType(source, R.id.ndv_travel_clothes, "field 'ndvNoData'", NoDataView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TravelClothesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srlTravel = null;
        target.rvTravel = null;
        target.ndvNoData = null;
    }
}
