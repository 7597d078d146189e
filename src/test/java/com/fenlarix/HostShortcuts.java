package com.fenlarix;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowShortcutManager;

import java.util.ArrayList;
import java.util.List;

/** Android hands out the dynamic shortcuts as a list the app may add to; Robolectric's is immutable. */
@Implements(ShortcutManager.class)
public class HostShortcuts extends ShadowShortcutManager {
    @Implementation
    @Override
    protected List<ShortcutInfo> getDynamicShortcuts() {
        // A new mutable copy on each call, so the app can add to it without throwing.
        return new ArrayList<>(super.getDynamicShortcuts());
    }
}
