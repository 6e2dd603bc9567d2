/*
 * Drives the wardrobe screens that change one piece of clothing. From a classify list, the edit
 * screen relabels, moves or idles a piece, and the list reloads to follow. The label popup shows
 * the piece on screen, and a piece whose classification is missing from the stored labels can
 * still be saved. 旧衣回收 deletes or restores idle pieces, one by one or all loaded at once. 出行衣橱
 * moves pieces home or idles them. Every check reads the backend's state for the phone that
 * openWardrobe returns, through held().
 */
package com.example.huichuanyi.wardrobe;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.example.huichuanyi.R;
import com.example.huichuanyi.bean.wardrobe.ClothesQueryBean.ListBean;
import com.example.huichuanyi.module.function.wardrobe.family.classify.ClassifyTypeActivity;
import com.example.huichuanyi.module.function.wardrobe.family.edit.EditClothesActivity;
import com.example.huichuanyi.module.function.wardrobe.old.OldClothesActivity;
import com.example.huichuanyi.module.function.wardrobe.travel.TravelClothesActivity;
import com.example.huichuanyi.util.JsonUtils;
import com.example.huichuanyi.util.sp.SpManager;

import org.junit.Test;

import java.io.Serializable;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4-6: edit, move and idle a piece (the list that opened it follows), 旧衣回收, 出行衣橱. */
public class ClothesEditingTest extends WardrobeTestBase {

    /**
     * Set at the start of each test from openWardrobe; held() reads this user's clothes on the
     * backend.
     */
    private String phone;

    /**
     * Returns null once a piece is deleted from the backend, which the delete check relies on.
     */
    private ListBean held(String code) {
        for (ListBean b : server.clothes(phone)) if (b.getCode().equals(code)) return b;
        return null;
    }

    /**
     * Codes come from the adapter's data rather than the views, so a piece is followed by its code
     * across reloads.
     */
    private static String code(RecyclerView list, int position) {
        return ((ListBean) data(list).get(position)).getCode();
    }

    @Test
    public void updatesMovesAndIdlesAPieceOfTheClassifyList() throws Exception {
        phone = openWardrobe();
        // Four identical pieces, labelled BUSINESS/1/101/SPRING, shown as 商务 上衣 T恤 春.
        stored(4, "BUSINESS", "1", "101", "SPRING");
        ClassifyTypeActivity tops = tops();
        RecyclerView list = tops.findViewById(R.id.rv_classify_type);
        waitFor(() -> data(list).size() == 4);
        // The code is read before tapping, so the later checks follow this piece by code, not by
        // position.
        String edited = code(list, 1);
        tap(list, row(list, 1));
        Activity edit = opened(tops);
        assertEquals("商务\n上衣\nT恤\n春", texts(edit.findViewById(R.id.ll_edit)).trim());

        click(edit, R.id.tv_edit_edit); // 编辑标签
        View labels = popup();
        row(labels.findViewById(R.id.rv_clothes_occasion), 1).performClick(); // 休闲
        row(labels.findViewById(R.id.rv_clothes_season), 2).performClick(); // 秋
        ((EditText) labels.findViewById(R.id.et_clothes_price)).setText("199");
        labels.findViewById(R.id.iv_label_pop_sure).performClick();
        waitFor(() -> "修改成功".equals(toast()));
        assertEquals("休闲\n上衣\nT恤\n秋", texts(edit.findViewById(R.id.ll_edit)).trim());
        // Joined, the stored piece reads LEISURE AUTUMN 199.0, from the chips tapped and the price
        // typed.
        assertEquals("LEISURE AUTUMN 199.0", held(edited).getOccasionCode() + " " + held(edited).getSeasonCode() + " " + held(edited).getPrice());
        waitFor(() -> "AUTUMN".equals(((ListBean) data(list).get(1)).getSeasonCode())); // the list reloaded

        // The move goes to 出行衣橱, so this classify list of the family wardrobe drops from 4 to 3.
        assertEquals("出行衣橱", move(edit));
        waitFor(() -> data(list).size() == 3);
        assertEquals("TRAVEL", held(edited).getWardrobeCode());

        String idled = code(list, 1); // the pager now shows the next piece
        // The first delete is cancelled, so the piece must stay not idle on the backend.
        click(edit, R.id.iv_edit_delete);
        inDialog(R.id.dialog_hint_no); // 取消 keeps it
        assertFalse(held(idled).isOld());
        click(edit, R.id.iv_edit_delete);
        inDialog(R.id.dialog_hint_yes);
        // Confirming idles the piece, and the list drops it: 3 to 2.
        waitFor(() -> data(list).size() == 2);
        assertTrue(held(idled).isOld());
        // Neither remaining row is the idled piece.
        assertFalse(code(list, 0).equals(idled) || code(list, 1).equals(idled));
    }

    @Test
    public void theLabelPopupShowsThePieceOnScreenAndStylesOfItsClassification() throws Exception {
        phone = openWardrobe();
        stored(2, "BUSINESS", "1", "101", "SPRING");
        ClassifyTypeActivity tops = tops();
        RecyclerView list = tops.findViewById(R.id.rv_classify_type);
        waitFor(() -> data(list).size() == 2);
        tap(list, row(list, 0));
        Activity edit = opened(tops);
        click(edit, R.id.tv_edit_edit);
        View labels = popup();
        EditText location = labels.findViewById(R.id.et_clothes_location);
        location.setText("衣柜上层");
        labels.findViewById(R.id.iv_label_pop_sure).performClick();
        waitFor(() -> "修改成功".equals(toast()));

        ((ViewPager) edit.findViewById(R.id.vp_edit)).setCurrentItem(1, false); // the next piece has no place
        idle();
        click(edit, R.id.tv_edit_edit);
        // The same popup is reused for the next piece and shows that piece's empty place, not the
        // text typed for the first one.
        assertEquals("", location.getText().toString());
        RecyclerView styles = labels.findViewById(R.id.rv_clothes_style);
        row(labels.findViewById(R.id.rv_clothes_classification), 1).performClick(); // 裤子: T恤 is no style of it
        // After switching to 裤子, the first style row has the plain background, so the style T恤 is
        // not kept as chosen.
        assertEquals(R.drawable.et_black_bg, shadowOf(row(styles, 0).getBackground()).getCreatedFromResId()); // 牛仔裤 not chosen
    }

    @Test
    public void aPieceOfAClassificationTheStoredLabelsLackOpensItsLabels() throws Exception {
        phone = openWardrobe();
        stored(1, "BUSINESS", "8", "801", ""); // 套装
        // Only the first seven classifications are kept in the stored labels, so 8 (套装) is
        // missing. The popup must still open, and saving must still succeed.
        SpManager.saveClassificationLabel(app, JsonUtils.createJsonString(SpManager.getClassificationLabel(app).subList(0, 7))); // stored before 套装 came
        Activity edit = start(EditClothesActivity.class, new Intent(app, EditClothesActivity.class).putExtra("fromType", "1")
                .putExtra("data", (Serializable) server.clothes(phone)).putExtra("position", 0));
        click(edit, R.id.tv_edit_edit);
        popup().findViewById(R.id.iv_label_pop_sure).performClick();
        waitFor(() -> "修改成功".equals(toast()));
    }

    @Test
    public void oldClothesAreDeletedOrRestoredToTheFamilyWardrobe() throws Exception {
        phone = openWardrobe();
        stored(4, "BUSINESS", "1", "101", "SPRING");
        // Every piece is idled through the backend before the old clothes screen opens.
        for (ListBean b : server.clothes(phone)) idled(b.getCode());
        OldClothesActivity old = start(OldClothesActivity.class);
        RecyclerView list = old.findViewById(R.id.rv_old_clothes);
        waitFor(() -> data(list).size() == 4);

        String deleted = code(list, 1);
        tap(list, row(list, 1).findViewById(R.id.iv_old_delete));
        inDialog(R.id.dialog_hint_yes);
        waitFor(() -> data(list).size() == 3);
        // Deleting an idle piece removes it from the backend altogether.
        assertNull(held(deleted));

        String restored = code(list, 0);
        tap(list, row(list, 0).findViewById(R.id.iv_old_restore));
        inDialog(R.id.dialog_hint_yes);
        waitFor(() -> data(list).size() == 2);
        // Restoring clears the piece's old flag.
        assertFalse(held(restored).isOld());

        click(old, R.id.tv_base_menu); // 一键还原
        inDialog(R.id.dialog_hint_yes);
        waitFor(() -> data(list).isEmpty());
        assertTrue(texts(old).contains("暂无旧衣服饰"));
        // 4 stored − 1 deleted = 3, none of them still old.
        assertEquals(3, server.clothes(phone).size());
        for (ListBean b : server.clothes(phone)) assertFalse(b.isOld());
    }

    @Test
    public void restoringAllLeavesThePiecesOfPagesNotLoadedInTheList() throws Exception {
        phone = openWardrobe();
        // Thirteen idle pieces fill page 1 with 12 and leave the 13th for page 2.
        stored(13, "BUSINESS", "1", "101", "SPRING");
        for (ListBean b : server.clothes(phone)) idled(b.getCode());
        OldClothesActivity old = start(OldClothesActivity.class);
        RecyclerView list = old.findViewById(R.id.rv_old_clothes);
        waitFor(() -> data(list).size() == 12); // page 1
        click(old, R.id.tv_base_menu); // 一键还原 restores the 12 shown
        inDialog(R.id.dialog_hint_yes);
        // Restoring all only covers the 12 loaded. The reload then shows the 13th, so the empty
        // hint stays hidden.
        waitFor(() -> data(list).size() == 1); // the 13th is still idle
        assertFalse(texts(old).contains("暂无旧衣服饰"));
    }

    @Test
    public void travelClothesAreMovedBackHomeOrIdled() throws Exception {
        phone = openWardrobe();
        stored(2, "LEISURE", "4", "401", "SUMMER"); // 鞋子 运动鞋
        // Each piece is moved to TRAVEL through the API, and blockingFirst waits for every move
        // before the screen opens.
        for (ListBean b : server.clothes(phone)) api().moveWardrobeClothes(json("{'wardrobeCode':'TRAVEL','code':'" + b.getCode() + "'}")).blockingFirst();
        TravelClothesActivity travel = start(TravelClothesActivity.class);
        RecyclerView list = travel.findViewById(R.id.rv_travel_clothes);
        waitFor(() -> data(list).size() == 2);
        String home = code(list, 0);
        tap(list, row(list, 0));
        Activity edit = opened(travel);
        // Moving from the travel list sends the piece home to FAMILY, and the list drops it.
        assertEquals("家庭衣橱", move(edit));
        waitFor(() -> data(list).size() == 1);
        assertEquals("FAMILY", held(home).getWardrobeCode());

        String last = code(list, 0);
        click(edit, R.id.iv_edit_delete);
        inDialog(R.id.dialog_hint_yes);
        waitFor(() -> data(list).isEmpty());
        assertTrue(held(last).isOld());
        assertTrue(texts(travel).contains("快去家庭衣橱中选择服饰吧"));
        assertTrue(edit.isFinishing()); // nothing left to edit
    }
}
