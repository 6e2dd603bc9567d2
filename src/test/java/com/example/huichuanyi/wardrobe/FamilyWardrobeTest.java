package com.example.huichuanyi.wardrobe;

import android.support.v7.widget.RecyclerView;

import com.example.huichuanyi.R;
import com.example.huichuanyi.module.function.wardrobe.family.classify.ClassifyTypeActivity;
import com.example.huichuanyi.module.function.wardrobe.family.fragment.FamilyActivity;

import org.junit.Test;

import static org.junit.Assert.*;

/** Job 3: the family wardrobe's 按分类 and 按场合 tabs, and the filtered, paged lists behind them. */
public class FamilyWardrobeTest extends WardrobeTestBase {

    @Test
    public void tabsListTheClothesByClassificationAndOccasionPageByPage() throws Exception {
        openWardrobe();
        stored(14, "BUSINESS", "1", "101", "SPRING"); // 上衣 T恤
        stored(2, "LEISURE", "1", "102", "SUMMER"); // 上衣 衬衫
        stored(1, "SOCIAL", "2", "201", ""); // 裤子 牛仔裤
        FamilyActivity family = start(FamilyActivity.class);
        RecyclerView grid = family.findViewById(R.id.rv_family_classify);
        assertEquals(7, data(grid).size()); // no sex set: the layout without 裙子
        row(grid, 0).performClick(); // 上衣
        ClassifyTypeActivity tops = (ClassifyTypeActivity) opened(family);
        assertTrue(texts(tops).startsWith("返回\n上衣"));
        RecyclerView list = tops.findViewById(R.id.rv_classify_type);
        // 16 tops with a page of 12 load only 12 at first.
        waitFor(() -> data(list).size() == 12); // page 1
        // Scrolling to the last loaded row asks for the next page.
        list.scrollToPosition(11);
        waitFor(() -> data(list).size() == 16); // page 2 joins at the end

        clickText(family, "按场合");
        int[] expected = {12, 2, 1}; // 商务 (page 1 of 14), 休闲, 社交
        for (int i = 0; i < 3; i++) {
            RecyclerView page = occasion(family, i);
            // The lambda needs an effectively final copy of the expected count.
            int n = expected[i];
            waitFor(() -> data(page).size() == n);
        }
        RecyclerView social = occasion(family, 2);
        // The 社交 tab is made current so its row is shown when it is tapped.
        clickText(family, "社交");
        tap(social, row(social, 0));
        assertEquals("出行衣橱", move(opened(family))); // its edit screen moves it away: the tab follows
        waitFor(() -> data(social).isEmpty());
        assertTrue(texts(social.getRootView()).contains("快去添加服饰吧"));
    }

    @Test
    public void filtersShowTheEmptyHintAndCanBeDroppedAgain() throws Exception {
        openWardrobe();
        stored(2, "BUSINESS", "1", "101", "SPRING"); // each one below is left out by one filter
        stored(1, "LEISURE", "1", "101", "SPRING");
        stored(1, "BUSINESS", "1", "102", "SPRING");
        stored(1, "BUSINESS", "1", "101", "SUMMER");
        ClassifyTypeActivity tops = tops();
        RecyclerView list = tops.findViewById(R.id.rv_classify_type);
        // All 5 pieces are tops, so with no filter all 5 are listed.
        waitFor(() -> data(list).size() == 5);

        RecyclerView material = tops.findViewById(R.id.rv_classifyT_material);
        row(material, 2).performClick(); // 丝: nothing is silk
        click(tops, R.id.tv_classifyT_sure);
        waitFor(() -> data(list).isEmpty());
        // The empty view replaces the list when no piece matches.
        assertTrue(tops.findViewById(R.id.ndv_classify_type).isShown());
        assertTrue(texts(tops).contains("快去添加服饰吧"));

        row(material, 2).performClick(); // tapping 丝 again drops it
        row(tops.findViewById(R.id.rv_classifyT_occasion), 0).performClick(); // 商务
        row(tops.findViewById(R.id.rv_classifyT_style), 0).performClick(); // T恤
        row(tops.findViewById(R.id.rv_classifyT_season), 0).performClick(); // 春
        click(tops, R.id.tv_classifyT_sure);
        // Only the 2 pieces that match all four filters remain.
        waitFor(() -> data(list).size() == 2);
        assertFalse(tops.findViewById(R.id.ndv_classify_type).isShown());

        click(tops, R.id.tv_classifyT_clear_label); // 清除 drops every filter
        click(tops, R.id.tv_classifyT_sure);
        waitFor(() -> data(list).size() == 5);
    }
}
