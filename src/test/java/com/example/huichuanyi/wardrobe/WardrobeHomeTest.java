/*
 * Checks the wardrobe home screen. After openWardrobe, the stored classification labels can be
 * read back with their nested styles, and each of the six icons on MyWardrobeActivity starts its
 * own screen. The icons and parts arrays are paired by index, so adding a tile needs an entry at
 * the same position in both.
 */
package com.example.huichuanyi.wardrobe;

import com.example.huichuanyi.R;
import com.example.huichuanyi.module.function.wardrobe.collocation.CollocationActivity;
import com.example.huichuanyi.module.function.wardrobe.family.fragment.FamilyActivity;
import com.example.huichuanyi.module.function.wardrobe.home.MyWardrobeActivity;
import com.example.huichuanyi.module.function.wardrobe.old.OldClothesActivity;
import com.example.huichuanyi.module.function.wardrobe.statistics.ClothingStatisticsActivity;
import com.example.huichuanyi.module.function.wardrobe.travel.TravelClothesActivity;
import com.example.huichuanyi.module.function.wardrobe.up.UpClothesActivity;
import com.example.huichuanyi.util.sp.SpManager;

import org.junit.Test;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: 我的衣橱 stores the four label lists and opens each part of the wardrobe. */
public class WardrobeHomeTest extends WardrobeTestBase {

    @Test
    public void storesTheLabelListsAndOpensEachPart() throws Exception {
        openWardrobe();
        // Reads the second classification's first style from SpManager. This checks that the
        // nested style lists were stored, not only the list sizes that openWardrobe waits on.
        assertEquals("牛仔裤", SpManager.getClassificationLabel(app).get(1).getClothStyles().get(0).getName());

        MyWardrobeActivity home = start(MyWardrobeActivity.class);
        int[] icons = {R.id.iv_wardrobe_family, R.id.iv_wardrobe_up, R.id.iv_wardrobe_travel,
                R.id.iv_wardrobe_matching, R.id.iv_wardrobe_statistics, R.id.iv_wardrobe_manager};
        Class<?>[] parts = {FamilyActivity.class, UpClothesActivity.class, TravelClothesActivity.class,
                CollocationActivity.class, ClothingStatisticsActivity.class, OldClothesActivity.class};
        // The home screen stays in front because the started screens are only recorded, not run.
        // Each click is therefore checked against its own queued Intent.
        for (int i = 0; i < icons.length; i++) {
            click(home, icons[i]);
            // getNextStartedActivity removes the Intent it returns, so a click that starts nothing
            // fails here rather than reusing the previous icon's Intent.
            assertEquals(parts[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
