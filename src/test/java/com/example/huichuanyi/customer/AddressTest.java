/*
 * Drives the address screens and checks both the screen text and what the backend stored. locate
 * goes from the manager screen to the query screen, types a key, and takes the first suggestion.
 * It then hands the query screen's result back to the manager through receiveResult, because the
 * two activities are built separately. Later tests rely on the earlier address that address()
 * saves: the new address is the backend's second entry and the list's second row.
 */
package com.example.huichuanyi.customer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.example.huichuanyi.R;
import com.example.huichuanyi.bean.common.MyAddressBean;
import com.example.huichuanyi.module.customer.address.info.AddressActivity;
import com.example.huichuanyi.module.customer.address.manager.AddressManagerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** AddressActivity (list), AddressManagerActivity (add, edit, delete) and QueryAddressActivity. */
public class AddressTest extends CustomerTestBase {

    /** Opens the search for the picked area, types the key and takes the first suggestion. */
    private static String locate(Activity manager, String key) throws Exception {
        click(manager, R.id.tv_addressM_location);
        Activity query = next(manager);
        // A key shorter than a full place name, so the suggestion list has to match partly.
        type(query, R.id.et_query_address, key);
        // Advances the main looper clock so the query delayed after typing actually runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // 输入停顿后才查询
        final RecyclerView rows = query.findViewById(R.id.rv_query_address);
        // Suggestions come from the backend on another thread, so this polls until rows exist.
        waitFor(() -> rows.getChildCount() > 0);
        // The query screen's text, including the first suggestion, is returned for the caller to
        // check.
        String first = texts(query);
        rows.getChildAt(0).performClick();
        // Delivers the query's result to the manager's onActivityResult, as the system would after
        // the row click.
        shadowOf(manager).receiveResult(query.getIntent(), Activity.RESULT_OK, shadowOf(query).getResultIntent());
        idle();
        return first;
    }

    @Test
    public void addsEditsAndDeletes() throws Exception {
        final String phone = login();
        // The existing address makes the new one index 1 on the backend.
        address();
        ActivityController<AddressActivity> list = Robolectric.buildActivity(AddressActivity.class,
                new Intent(app, AddressActivity.class).putExtra("isSelect", false)).setup();
        click(list.get(), R.id.tv_address_add);
        final Activity add = next(list.get());
        pick(add, R.id.tv_addressM_area, 0, 0, 1); // 北京市 北京市 海淀区
        String found = locate(add, "中关");
        assertTrue(found, found.contains("中关村大厦") && found.contains("北京市海淀区"));
        type(add, R.id.et_addressM_name, "李四");
        type(add, R.id.et_addressM_phone, "13800138001");
        type(add, R.id.et_addressM_detail, "5号楼");
        click(add, R.id.tv_addressM_save);
        waitFor(add::isFinishing);
        MyAddressBean saved = server.addresses(phone).get(1);
        // 110108 is the county code for 海淀区, the third wheel value picked above.
        assertEquals("110108", saved.getCountyCode());
        // A latitude above 39 shows the located point's coordinates were saved along with its
        // name.
        assertTrue(saved.getLocation().equals("中关村大厦") && saved.getLat() > 39);

        // Pausing and resuming makes the list reload from the backend.
        list.pause().resume();
        final RecyclerView rows = list.get().findViewById(R.id.rv_address);
        waitFor(() -> rows.getChildCount() == 2);
        // A row joins province, city, county, location and detail with commas.
        assertTrue(texts(list.get()).contains("北京市,北京市,海淀区,中关村大厦,5号楼"));
        rows.getChildAt(1).findViewById(R.id.iv_address_edit).performClick();
        final Activity edit = next(list.get());
        type(edit, R.id.et_addressM_name, "王五");
        click(edit, R.id.tv_addressM_save);
        waitFor(edit::isFinishing);
        saved = server.addresses(phone).get(1);
        assertTrue(saved.getReceiver().equals("王五") && saved.getLocation().equals("中关村大厦"));

        // Reuses the edit screen's intent to open a new manager for the same address, where the
        // delete button is pressed.
        final Activity delete = start(AddressManagerActivity.class, edit.getIntent());
        click(delete, R.id.tv_addressM_delete);
        waitFor(delete::isFinishing);
        assertEquals(1, server.addresses(phone).size());
    }

    @Test
    public void incompleteAddressesAreRefused() throws Exception {
        String phone = login();
        final AddressManagerActivity a = start(AddressManagerActivity.class);
        click(a, R.id.tv_addressM_save);
        assertEquals("请选择所在区域", toast());
        click(a, R.id.tv_addressM_location);
        // Searching for a location before an area is picked is refused too.
        assertEquals("请先选择所在区域", toast());
        pick(a, R.id.tv_addressM_area, 1, 0, 0); // 上海市 上海市 浦东新区
        locate(a, "世纪");
        click(a, R.id.tv_addressM_save);
        assertEquals("请填写收货人姓名", toast());
        type(a, R.id.et_addressM_name, "李四");
        type(a, R.id.et_addressM_phone, "1380013");
        click(a, R.id.tv_addressM_save);
        assertEquals("请填写收货人联系方式", toast());
        type(a, R.id.et_addressM_phone, "13800138001"); // 再换区域：查到的位置作废
        type(a, R.id.et_addressM_detail, "2号门");
        // Changing the county after locating discards the located place, so saving asks for it
        // again.
        pick(a, R.id.tv_addressM_area, 1, 0, 1);
        click(a, R.id.tv_addressM_save);
        assertEquals("请选择查询地址", toast());
        assertFalse(a.isFinishing());
        assertTrue(server.addresses(phone).isEmpty());
    }

    @Test
    public void pickingAnAddressHandsItBack() throws Exception {
        login();
        address();
        // Without isSelect, a row click returns the address to the caller instead of editing it.
        final AddressActivity a = start(AddressActivity.class, new Intent(app, AddressActivity.class));
        final RecyclerView rows = a.findViewById(R.id.rv_address);
        waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        assertTrue(a.isFinishing());
        Intent picked = shadowOf(a).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // 张三 and 朝阳区 come from address(), which uses county 110105.
        assertEquals("张三朝阳区", picked.getStringExtra("receiver") + picked.getStringExtra("countyName"));
    }
}
