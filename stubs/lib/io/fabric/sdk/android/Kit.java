// Stand-in for Fabric (not served on Maven Central): a kit that Fabric.with starts.
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {

    Context mContext;

    /**
     * The application context Fabric.with gave this kit; null before that.
     */
    public Context getContext() {
        return mContext;
    }
}
