// 替身：PictureSelector（com.luck.picture.lib）：由 Activity 或 Fragment 发起选图，
// obtainMultipleResult 从返回的 Intent（getClipData / getData）读出选中的文件。
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class PictureSelector {

    // 把 content:// 结果复制成本地文件时要用的应用 Context
    private static Context sAppContext;

    private final Activity mActivity;
    private final Fragment mFragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.mActivity = activity;
        this.mFragment = fragment;
        if (activity != null) sAppContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    /**
     * The mimeType argument is ignored here; in PictureSelector it sets which kinds of media the
     * gallery lists.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this);
    }

    Activity getActivity() {
        return mActivity;
    }

    Fragment getFragment() {
        return mFragment;
    }

    /**
     * 选中的文件：file:// 或不带 scheme 的地址直接取路径；content:// 地址的内容复制到缓存目录后取副本路径。
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // PictureSelector reads the selection list that its own picker stores as an extra in the
        // result Intent; this stub reads the Intent's ClipData and data URIs instead, so no such
        // extra is needed.
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) return result;
        LinkedHashSet<Uri> uris = new LinkedHashSet<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (uri != null) uris.add(uri);
            }
        }
        if (data.getData() != null) uris.add(data.getData());
        for (Uri uri : uris) {
            String path = toLocalPath(uri);
            if (path != null) result.add(new LocalMedia(path));
        }
        return result;
    }

    private static String toLocalPath(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null) return uri.toString();
        if ("file".equals(scheme)) return uri.getPath();
        if (!"content".equals(scheme) || sAppContext == null) return null;
        File dir = PictureFileUtils.getCacheDir(sAppContext);
        if (!dir.exists() && !dir.mkdirs()) return null;
        File out = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + ".jpg");
        try (InputStream in = sAppContext.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            out.delete();
            return null;
        }
    }
}
