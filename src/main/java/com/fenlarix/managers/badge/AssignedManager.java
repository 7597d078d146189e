/*
 * Static front for one lazily created AssignedCache: addAssigned stores a model by id, and
 * getAssigned returns it, or null when it is absent or the id is null. The subscriber and network
 * features of the base class are not used here.
 */
package com.fenlarix.managers.badge;

import android.support.annotation.Nullable;

import com.fenlarix.managers.BaseManager;
import com.fenlarix.models.badge.Assigned;

public class AssignedManager extends BaseManager {

    private final AssignedCache mCache = new AssignedCache();

    public static void addAssigned(Assigned assigned) {
        Holder.INSTANCE.mCache.addAssigned(assigned);
    }

    @Nullable
    public static Assigned getAssigned(String id) {
        return Holder.INSTANCE.mCache.getAssigned(id);
    }

    private AssignedManager() {
    }

    private static final class Holder {

        private static final AssignedManager INSTANCE = new AssignedManager();
    }
}
