/*
 * Binds the activity's annotated view fields to views in its layout, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. The two-argument
 * constructor does the lookups, and unbind nulls every bound field.
 */
package com.example.huichuanyi.module.function.door.opening;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.huichuanyi.R;
import com.example.huichuanyi.wigdet.CharIndexView;
import com.example.huichuanyi.wigdet.NoDataView;

public class OpeningCitysActivity_ViewBinding implements Unbinder {
    private OpeningCitysActivity target;


    @UiThread
    public OpeningCitysActivity_ViewBinding(OpeningCitysActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpeningCitysActivity_ViewBinding(OpeningCitysActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType finds each view by id and casts it to the given class. The quoted
        // field name appears in the error raised when a view is missing or has the wrong type.
        target.rvOpening = Utils.findRequiredViewAsType(source, R.id.rv_opening_citys, "field 'rvOpening'", RecyclerView.class);
        target.civRight = Utils.findRequiredViewAsType(source, R.id.civ_opening_right, "field 'civRight'", CharIndexView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_opening_hint, "field 'tvHint'", TextView.class);
        target.ndvNoData = Utils.findRequiredViewAsType(source, R.id.ndv_opening_citys, "field 'ndvNoData'", NoDataView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OpeningCitysActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call before the fields
        // are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvOpening = null;
        target.civRight = null;
        target.tvHint = null;
        target.ndvNoData = null;
    }

}
