/*
 * Persists the Icepick-annotated state of any object outside the Android saved-state bundle.
 * saveInstanceState() moves the state into a memory map and into SharedPreferences under a random
 * UUID, and leaves only that UUID in the bundle. restoreInstanceState() finds the UUID again,
 * loads the state from memory, or from disk as a Base64-encoded Parcel, and applies it. init()
 * must run before any disk access. If the first restore in the process gets no saved state, all
 * stored entries are wiped.
 */
package com.fenlarix.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Base64;

import icepick.Icepick;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public final class StateProvider {

    private final Map<String, Bundle> mBundleMap = new HashMap<>();
    /**
     * Weak keys let saved objects be collected, and each live object keeps one UUID across
     * repeated saves.
     */
    private final Map<Object, String> mUuidMap = new WeakHashMap<>();
    private SharedPreferences mDisk;
    /**
     * True until the first restoreInstanceState() call in this process.
     */
    private boolean mIsFirst = true;

    @SuppressWarnings("ConstantConditions")
    public static void init(Context context) {
        // Only the first context is used; the preferences file is named after this class.
        if (Holder.INSTANCE.mDisk == null) {
            Holder.INSTANCE.mDisk = context.getSharedPreferences(StateProvider.class.getName(), Context.MODE_PRIVATE);
        }
    }

    public static void restoreInstanceState(Bundle savedInstanceState, Object object) {
        if (savedInstanceState != null) {
            String uuid;
            if (Holder.INSTANCE.mUuidMap.containsKey(object)) {
                uuid = Holder.INSTANCE.mUuidMap.get(object);
            } else {
                // The key depends only on the class, so an instance of this class would be looked
                // up under "UUID_com.fenlarix.managers.StateProvider".
                uuid = savedInstanceState.getString(Holder.INSTANCE.getUuidKey(object));
                // A null UUID is cached too, so later restores for this object skip the bundle
                // lookup.
                Holder.INSTANCE.mUuidMap.put(object, uuid);
            }
            if (uuid != null) {
                final Bundle bundle;
                // Disk is read only when this process has not itself saved state under that UUID.
                if (Holder.INSTANCE.mBundleMap.containsKey(uuid)) {
                    bundle = Holder.INSTANCE.mBundleMap.get(uuid);
                } else {
                    bundle = Holder.INSTANCE.readBundle(uuid);
                }
                if (bundle != null) {
                    Icepick.restoreInstanceState(object, bundle);
                    // Merges the stored keys back so that callers reading the bundle see what save
                    // moved out of it.
                    savedInstanceState.putAll(bundle);
                }
            }
        } else if (Holder.INSTANCE.mIsFirst) {
            // Fresh start: drop any state persisted earlier
            Holder.INSTANCE.mDisk.edit().clear().apply();
        }
        // Cleared after any restore, so the disk can be wiped only on the first restore.
        Holder.INSTANCE.mIsFirst = false;
    }

    public static void saveInstanceState(Bundle savedInstanceState, Object object) {
        String uuid = Holder.INSTANCE.mUuidMap.get(object);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            Holder.INSTANCE.mUuidMap.put(object, uuid);
        }
        // Copies the incoming entries first so they are persisted together with the Icepick
        // fields.
        final Bundle bundle = new Bundle(savedInstanceState);
        Icepick.saveInstanceState(object, bundle);
        // After clearing, the system bundle holds only the UUID key.
        savedInstanceState.clear();
        savedInstanceState.putString(Holder.INSTANCE.getUuidKey(object), uuid);
        // When there is nothing to store, the memory map and the disk are left as they were.
        if (!bundle.isEmpty()) {
            Holder.INSTANCE.mBundleMap.put(uuid, bundle);
            Holder.INSTANCE.writeBundle(bundle, uuid);
        }
    }

    private String getBundleKey(String uuid) {
        return "Bundle_" + uuid;
    }

    private String getUuidKey(Object object) {
        return "UUID_" + object.getClass().getName();
    }

    private Bundle readBundle(String uuid) {
        final String encoded = mDisk.getString(getBundleKey(uuid), null);
        final Bundle bundle;
        if (encoded != null) {
            final byte[] array = Base64.decode(encoded, Base64.DEFAULT);
            final Parcel parcel = Parcel.obtain();
            parcel.unmarshall(array, 0, array.length);
            // unmarshall leaves the position at the end of the data, so it is rewound before
            // reading.
            parcel.setDataPosition(0);
            bundle = parcel.readBundle(getClass().getClassLoader());
            parcel.recycle();
        } else {
            bundle = null;
        }
        return bundle;
    }

    private void writeBundle(Bundle bundle, String uuid) {
        final Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        final String encoded = Base64.encodeToString(parcel.marshall(), Base64.DEFAULT);
        mDisk.edit().putString(getBundleKey(uuid), encoded).apply();
        parcel.recycle();
    }

    private StateProvider() {
    }

    /**
     * Holder delays creating the single instance until first use, and JVM class initialisation
     * runs that creation only once.
     */
    private static final class Holder {

        private static final StateProvider INSTANCE = new StateProvider();
    }
}
