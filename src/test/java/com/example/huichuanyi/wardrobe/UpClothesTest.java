/*
 * Drives the clothes-upload screen end to end. The pick helper answers the gallery request the
 * screen started, using cache files that hold the png bytes. The label helper taps chips in a
 * row's three radio groups. Each test then presses save and checks the toast and what the server
 * holds for the logged-in phone. The first test reaches the screen from FamilyActivity through
 * opened, so its Intent passes through a parcel, and it checks the stored codes, image bytes and
 * the refreshed occasion page. The second test covers backing out of the gallery, a missing label
 * and an emptied list.
 */
package com.example.huichuanyi.wardrobe;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.example.huichuanyi.R;
import com.example.huichuanyi.bean.wardrobe.ClothesQueryBean.ListBean;
import com.example.huichuanyi.module.function.wardrobe.family.fragment.FamilyActivity;
import com.example.huichuanyi.module.function.wardrobe.up.UpClothesActivity;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: 上传服饰 picks photos, uploads each file, takes the labels and saves the clothes. */
public class UpClothesTest extends WardrobeTestBase {

    /**
     * Every picked file is written with these same bytes, and the first test compares each stored
     * picUrl's content against them, which shows the upload carried the file unchanged.
     */
    private final byte[] png = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /** Answers the gallery the screen opened with these photo files (none: the user backs out). */
    private void pick(Activity up, String... names) throws Exception {
        // The screen must already have started an activity for result; if none is queued this
        // returns null and reading intent throws. The call also removes that request from the
        // shadow's queue.
        Intent gallery = shadowOf(up).getNextStartedActivityForResult().intent; // ACTION_GET_CONTENT
        // With no names, data stays null and the loop body never runs, so the result below is
        // RESULT_CANCELED with no data.
        Intent data = names.length == 0 ? null : new Intent();
        for (String name : names) {
            File f = new File(app.getCacheDir(), name);
            Files.write(f.toPath(), png);
            // The first file creates the ClipData with an empty label and later files are added as
            // items, so pick(up, "a.png", "b.png") delivers one ClipData of two file Uris in the
            // cache directory.
            if (data.getClipData() == null) data.setClipData(ClipData.newRawUri("", Uri.fromFile(f)));
            else data.getClipData().addItem(new ClipData.Item(Uri.fromFile(f)));
        }
        // The result is matched to the same Intent the screen started, so the screen receives it
        // under its own request code.
        shadowOf(up).receiveResult(gallery, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
    }

    /** Taps a row's occasion, classification and style chips (-1: none). */
    private static void label(RecyclerView rv, int row, int... chips) {
        // Index i of chips picks a child of groups[i], in the order occasion, classification,
        // style. For example, label(rv, 0, 0, 1, 0) taps child 0, then child 1, then child 0.
        // Callers must pass at least three values.
        int[] groups = {R.id.rg_upClothes_occasion, R.id.rg_upClothes_classification, R.id.rg_upClothes_style};
        for (int i = 0; i < 3; i++) {
            // A negative value skips that group. row scrolls to the row and looks up its holder
            // again on every pass.
            if (chips[i] >= 0) ((ViewGroup) row(rv, row).findViewById(groups[i])).getChildAt(chips[i]).performClick();
            idle();
        }
    }

    /**
     * Only row 1 gets the extra labels from the popup, so the two pieces are stored differently.
     */
    @Test
    public void uploadsTwoPhotosWithTheirLabelsFromTheFamilyWardrobe() throws Exception {
        // The returned phone is used later to read back what the server stored.
        String phone = openWardrobe();
        FamilyActivity family = start(FamilyActivity.class);
        click(family, R.id.tv_base_menu); // 上传服饰
        UpClothesActivity up = (UpClothesActivity) opened(family);
        pick(up, "a.png", "b.png");
        RecyclerView rv = up.findViewById(R.id.rv_up_clothes);
        waitFor(() -> data(rv).size() == 2);
        label(rv, 0, 0, 1, 0); // 商务 裤子 牛仔裤
        label(rv, 1, 1, 0, 3); // 休闲 上衣 外套
        // The popup is opened for row 1 alone, so season, material and price exist only on the 休闲
        // piece.
        row(rv, 1).findViewById(R.id.tv_upClothes_more).performClick(); // 更多标签
        idle();
        View more = popup();
        row(more.findViewById(R.id.rv_clothes_season), 3).performClick(); // 冬
        row(more.findViewById(R.id.rv_clothes_material), 4).performClick(); // 皮革
        ((EditText) more.findViewById(R.id.et_clothes_price)).setText("88");
        more.findViewById(R.id.iv_label_pop_sure).performClick();
        // After a successful save the screen is expected to finish, which the next line waits for.
        click(up, R.id.tv_up_sure);
        waitFor(up::isFinishing);
        assertEquals("服饰信息上传成功", toast());

        List<String> held = new ArrayList<>();
        for (ListBean b : server.clothes(phone)) {
            // Each piece becomes "occasion style season material price". Row 0 had no popup, so
            // its empty season and material codes leave three spaces, giving "BUSINESS 201   0.0".
            // The price "88" reads back as 88.0.
            held.add(b.getOccasionCode() + " " + b.getStyleCode() + " " + b.getSeasonCode() + " " + b.getMaterialCode() + " " + b.getPrice());
            assertArrayEquals(png, fetch(b.getPicUrl()));
        }
        // Sorting makes the comparison independent of the order the server returns the pieces in.
        Collections.sort(held);
        assertEquals("[BUSINESS 201   0.0, LEISURE 104 WINTER LEATHER 88.0]", held.toString());
        RecyclerView business = occasion(family, 0); // reloaded by action.refreshFamilyList
        // Only the piece labelled with occasion chip 0 belongs on this page, so it must show
        // exactly one item.
        waitFor(() -> data(business).size() == 1);
    }

    @Test
    public void refusesToSaveWithoutPhotosOrLabels() throws Exception {
        String phone = openWardrobe();
        UpClothesActivity up = start(UpClothesActivity.class);
        // Cancelling the first gallery request must finish the screen at once.
        pick(up); // backs out of the gallery
        assertTrue(up.isFinishing());

        // A second screen is started fresh, because the first one is finishing.
        up = start(UpClothesActivity.class);
        pick(up, "c.png");
        RecyclerView rv = up.findViewById(R.id.rv_up_clothes);
        waitFor(() -> data(rv).size() == 1);
        // The classification is left unset, so saving must be refused.
        label(rv, 0, 2, -1, 0); // 社交 and a style, no classification
        click(up, R.id.tv_up_sure);
        // This toast is expected while any row lacks a required label.
        assertEquals("请为每一件衣服选定标签", toast());
        // Deleting the only row empties the list, so the next save gets a different refusal.
        row(rv, 0).findViewById(R.id.iv_upClothes_delete).performClick();
        idle();
        click(up, R.id.tv_up_sure);
        assertEquals("请添加服饰后上传", toast());
        // Neither refused save may have reached the server.
        assertTrue(server.clothes(phone).isEmpty());
    }
}
