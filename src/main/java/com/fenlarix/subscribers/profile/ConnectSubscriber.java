/*
 * Callback interface delivering an Android Bitmap through a single onUpdate method.
 */
package com.fenlarix.subscribers.profile;

import android.graphics.Bitmap;

import com.fenlarix.subscribers.BaseSubscriber;

public interface ConnectSubscriber extends BaseSubscriber {

    void onUpdate(Bitmap bitmap);

}
