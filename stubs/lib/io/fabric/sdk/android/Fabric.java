// Stand-in for Fabric (not served on Maven Central): keeps the kits it is given; nothing is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public final class Fabric {

    private static Fabric sInstance;

    private final List<Kit> mKits;

    /**
     * Kits passed in a later call replace the earlier ones, with the new context.
     */
    public static synchronized Fabric with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            kit.mContext = context.getApplicationContext();
        }
        // Fabric itself keeps its first instance and ignores later calls.
        sInstance = new Fabric(Arrays.asList(kits));
        return sInstance;
    }

    /**
     * The kit of this class given to the last with call, or null.
     */
    public static synchronized <T extends Kit> T getKit(Class<T> cls) {
        if (sInstance != null) {
            for (Kit kit : sInstance.mKits) {
                if (cls.isInstance(kit)) {
                    return cls.cast(kit);
                }
            }
        }
        return null;
    }

    private Fabric(List<Kit> kits) {
        mKits = kits;
    }
}
