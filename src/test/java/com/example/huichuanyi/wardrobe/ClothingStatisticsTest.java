/*
 * Checks the statistics screen, which has one tab by classification and one by occasion. Each tab
 * shows a row of name, count and bar progress. Progress is a piece's share of all counted clothes,
 * and idle pieces are not counted. An empty wardrobe gives zero bars rather than a division by
 * zero. A recreated screen counts as before. tab() waits until a tab's list has its fixed number
 * of rows before any row is read.
 */
package com.example.huichuanyi.wardrobe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.huichuanyi.R;
import com.example.huichuanyi.bean.wardrobe.ClothesQueryBean;
import com.example.huichuanyi.module.function.wardrobe.statistics.ClothingStatisticsActivity;
import com.example.huichuanyi.wigdet.HistogramView;

import org.junit.Test;

import static org.junit.Assert.*;

/** Job 7: the statistics tabs count the stored clothes by classification and by occasion, as bars. */
public class ClothingStatisticsTest extends WardrobeTestBase {

    /** "name count progress" of a row of one tab's list. */
    private static String bar(RecyclerView list, int position) {
        View row = row(list, position);
        return ((TextView) row.findViewById(R.id.tv_statistics_name)).getText() + " "
                + ((TextView) row.findViewById(R.id.tv_statistics_count)).getText() + " "
                + ((HistogramView) row.findViewById(R.id.hv_statistics)).getProgress();
    }

    /**
     * The classification tab always has 8 rows and the occasion tab 3, whatever is stored, so
     * waiting on the row count works even when empty.
     */
    private RecyclerView tab(ClothingStatisticsActivity a, int position, int rows) throws Exception {
        RecyclerView list = page(a.getSupportFragmentManager(), R.id.vp_statistics, position, R.id.rv_statistics_sort);
        waitFor(() -> data(list).size() == rows);
        return list;
    }

    @Test
    public void countsTheClothesByClassificationAndByOccasion() throws Exception {
        String phone = openWardrobe();
        RecyclerView empty = tab(start(ClothingStatisticsActivity.class), 0, 8);
        assertEquals("上衣 0件 0.0", bar(empty, 0)); // nothing stored: empty bars, no division by 0

        stored(3, "BUSINESS", "1", "101", "");
        stored(1, "SOCIAL", "2", "201", "");
        stored(1, "LEISURE", "3", "301", "");
        for (ClothesQueryBean.ListBean b : server.clothes(phone)) if (b.getStyleCode().equals("301")) idled(b.getCode());
        ClothingStatisticsActivity stats = start(ClothingStatisticsActivity.class);
        RecyclerView byClass = tab(stats, 0, 8);
        // Counted pieces are 3 tops and 1 trousers, with the idled skirt left out, so the total is
        // 4: 3/4 = 0.75 and 1/4 = 0.25.
        assertEquals("上衣 3件 0.75|裤子 1件 0.25|裙子 0件 0.0", bar(byClass, 0) + "|" + bar(byClass, 1) + "|" + bar(byClass, 2));
        clickText(stats, "按场合"); // the idle skirt (休闲) is not counted either
        RecyclerView byOccasion = tab(stats, 1, 3);
        // The only 休闲 piece is the idle skirt, so its bar is 0. The shares are 3/4 for 商务 and 1/4
        // for 社交.
        assertEquals("商务 3件 0.75|休闲 0件 0.0|社交 1件 0.25", bar(byOccasion, 0) + "|" + bar(byOccasion, 1) + "|" + bar(byOccasion, 2));
    }

    @Test
    public void aRecreatedScreenCountsAsBefore() throws Exception {
        openWardrobe();
        stored(1, "SOCIAL", "2", "201", "");
        // With one piece in all, its bar is 1/1 = 1.0 on both tabs after the screen is recreated.
        ClothingStatisticsActivity stats = recreate(start(ClothingStatisticsActivity.class)); // a rotation
        assertEquals("裤子 1件 1.0", bar(tab(stats, 0, 8), 1));
        assertEquals("社交 1件 1.0", bar(tab(stats, 1, 3), 2));
    }
}
