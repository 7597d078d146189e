/*
 * JavaScript bridge that web pages reach as "Android". Pages call hasMessage to test whether a
 * message id is supported, then postMessage with that id and a content string. postMessage opens
 * the matching dialog or image view on the activity's UI thread. Unknown ids are ignored.
 */
package com.fenlarix.ui.hybrids;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.webkit.JavascriptInterface;

import com.fenlarix.ui.dialogs.FlagDialog;
import com.fenlarix.ui.dialogs.GroupDialog;
import com.fenlarix.ui.dialogs.JoinDialog;
import com.fenlarix.ui.dialogs.UserDialog;
import com.fenlarix.utils.Utils;

/**
 * Javascript bridge class that the {@link InternalHybrid} webview uses
 */
class HybridInject {

    /**
     * Message ids a page may send; hasMessage and postMessage accept exactly these five.
     */
    private static final String SHOW_FLAG = "flagPost";
    private static final String SHOW_GROUP = "groupId";
    private static final String SHOW_IMAGE = "viewImage";
    private static final String SHOW_LOGIN = "showLogin";
    private static final String SHOW_USER = "userIdV2";

    /**
     * Used both to create the dialogs and to run work on its UI thread.
     */
    private final Activity mActivity;

    HybridInject(Activity activity) {
        mActivity = activity;
    }

    @JavascriptInterface
    @CallSuper
    public boolean hasMessage(@NonNull String messageId) {
        // Lets page scripts check for support before posting, so an unknown id answers false
        // instead of being silently dropped.
        switch (messageId) {
            case SHOW_FLAG:
            case SHOW_GROUP:
            case SHOW_IMAGE:
            case SHOW_LOGIN:
            case SHOW_USER:
                return true;
            default:
                return false;
        }
    }

    @JavascriptInterface
    @CallSuper
    public void postMessage(@NonNull String messageID, @Nullable String content) {
        switch (messageID) {
            case SHOW_FLAG:
                // JavascriptInterface methods are called off the main thread, so each dialog is
                // created through runOnUiThread.
                mActivity.runOnUiThread(() -> new FlagDialog(mActivity, content).show());
                break;
            case SHOW_GROUP:
                mActivity.runOnUiThread(() -> new GroupDialog(mActivity, content).show());
                break;
            case SHOW_IMAGE:
                mActivity.runOnUiThread(() -> Utils.openUri(mActivity, null, Uri.parse(content)));
                break;
            case SHOW_LOGIN:
                // The login id ignores content and always shows the join dialog.
                mActivity.runOnUiThread(() -> new JoinDialog(mActivity).show());
                break;
            case SHOW_USER:
                mActivity.runOnUiThread(() -> new UserDialog(mActivity, content).show());
                break;
        }
    }
}
