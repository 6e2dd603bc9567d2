/*
 * Opens the ShareSDK one-key share panel for a local image, using the given name as title and
 * comment, with one share page address as title link and URL.
 */
package com.example.huichuanyi.util.share;

import android.content.Context;

import cn.sharesdk.onekeyshare.OnekeyShare;

public class Share {

    public static void sdCardShare(Context context, String path, String name) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(name);
        oks.setTitleUrl("http://files.sample-app.example/app/packages/share/share.html");
        // The text is the name with the page address appended directly, with no separator between
        // them.
        oks.setText(name+"http://files.sample-app.example/app/packages/share/share.html");
        oks.setUrl("http://files.sample-app.example/app/packages/share/share.html");
        oks.setComment(name);
        oks.setImagePath(path);
        oks.show(context);
    }
}
