/*
 * Checks the outfit diary. compose() picks a model and a jacket colour and taps save. Saving
 * uploads a picture and adds an outfit on the backend, then opens the share dialog. Sharing uses
 * that same uploaded picture, and closing the dialog finishes the compose screen. Back on the
 * diary, the list reloads newest first, and an outfit can be previewed and deleted. A save refused
 * for an expired token shows 保存失败 and keeps the screen open for a retry. A save tapped before a
 * model is chosen does nothing.
 */
package com.example.huichuanyi.wardrobe;

import android.support.v7.widget.RecyclerView;

import com.example.huichuanyi.R;
import com.example.huichuanyi.bean.wardrobe.CollocationBean;
import com.example.huichuanyi.module.function.wardrobe.collocation.CollocationActivity;
import com.example.huichuanyi.module.function.wardrobe.collocation.add.AddCollocationActivity;
import com.example.huichuanyi.util.sp.SpManager;
import com.example.huichuanyi.wigdet.ShareCollocationDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import cn.sharesdk.onekeyshare.OnekeyShare;

import static org.junit.Assert.*;

/** Job 8: compose an outfit, save it as an uploaded picture, share it, list it and delete it. */
public class CollocationTest extends WardrobeTestBase {

    /** Picks the female model, paints the jacket with colour 4 and taps 保存搭配. */
    private static void compose(AddCollocationActivity add) {
        // A model must be chosen first, or the save tap does nothing (see saveWaitsForAModel).
        click(add, R.id.btn_collocation_female);
        RecyclerView colours = add.findViewById(R.id.rv_collocation_jacket);
        tap(colours, row(colours, 3));
        click(add, R.id.tv_add_save);
    }

    @Test
    public void savesSharesListsAndDeletesAnOutfit() throws Exception {
        String phone = openWardrobe();
        // An earlier outfit is saved through the API, so the diary starts with one row.
        api().saveClothesCollocation(json("{'picUrl':'" + server.baseUrl() + "files/earlier.png'}")).blockingFirst();
        CollocationActivity diary = start(CollocationActivity.class);
        RecyclerView list = diary.findViewById(R.id.rv_collocation);
        waitFor(() -> data(list).size() == 1);
        click(diary, R.id.tv_collocation_add);
        AddCollocationActivity add = (AddCollocationActivity) opened(diary);
        compose(add);
        // The share dialog shows only after the save went through, so the backend already holds
        // both outfits here.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareCollocationDialog);
        List<CollocationBean> held = server.collocations(phone);
        assertEquals(2, held.size());
        inDialog(R.id.iv_share_do);
        File shared = new File((String) OnekeyShare.getLastShared().get("imagePath"));
        // The file handed to sharing has the same bytes as the picture the backend stored for the
        // new outfit, which is the last in its list.
        assertArrayEquals(Files.readAllBytes(shared.toPath()), fetch(held.get(1).getPicUrl())); // the uploaded picture
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        // Dismissing the share dialog finishes the compose screen.
        assertTrue(add.isFinishing());

        back(diary); // the list reloads, newest first
        waitFor(() -> data(list).size() == 2);
        // The backend lists oldest first and the diary newest first, so the new outfit,
        // held.get(1), is row 0.
        assertEquals(held.get(1).getCode(), ((CollocationBean) data(list).get(0)).getCode());
        row(list, 0).performClick(); // preview
        assertTrue(diary.findViewById(R.id.rl_collocation_preview).isShown());
        click(diary, R.id.iv_collocation_preview_delete);
        inDialog(R.id.dialog_hint_yes);
        waitFor(() -> data(list).size() == 1);
        // The earlier outfit is the one left on the backend.
        assertEquals(held.get(0).getCode(), server.collocations(phone).get(0).getCode());
        assertFalse(diary.findViewById(R.id.rl_collocation_preview).isShown());
    }

    @Test
    public void aFailedSaveSaysSoAndCanBeTriedAgain() throws Exception {
        String phone = openWardrobe();
        // The real token is kept, so it can be put back for the retry.
        String token = SpManager.getToken(app);
        AddCollocationActivity add = start(AddCollocationActivity.class);
        // The token is changed after the screen has started, so only the upload uses the refused
        // one.
        SpManager.saveToken(app, "expired"); // the upload is refused
        compose(add);
        waitFor(() -> "保存失败".equals(toast()));
        assertTrue(server.collocations(phone).isEmpty());
        // The screen stays open after the failure, so the same outfit can be saved again.
        assertFalse(add.isFinishing());

        SpManager.saveToken(app, token);
        click(add, R.id.tv_add_save);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareCollocationDialog);
        // Only the retry stored an outfit.
        assertEquals(1, server.collocations(phone).size());
    }

    @Test
    public void saveWaitsForAModel() throws Exception {
        String phone = openWardrobe();
        AddCollocationActivity add = start(AddCollocationActivity.class);
        click(add, R.id.tv_add_save); // no model chosen yet: nothing to save
        compose(add);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareCollocationDialog);
        assertEquals(1, server.collocations(phone).size());
    }
}
