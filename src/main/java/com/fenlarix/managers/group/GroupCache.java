/*
 * Holds groups in a concurrent map keyed by id, along with a flag recording that the full list has
 * been requested. It can write the followed groups into a Bundle and read them back. Restoring
 * merges them by id into whatever is already cached and leaves the flag unset, so a later full
 * fetch still happens.
 */
package com.fenlarix.managers.group;

import android.os.Bundle;

import com.fenlarix.models.group.Group;
import com.fenlarix.models.group.GroupList;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.parceler.Parcels;

final class GroupCache {
    private static final String GROUPS_KEY = GroupCache.class.getSimpleName() + "Groups";

    private final Map<String, Group> mGroups = new ConcurrentHashMap<>();
    private boolean mHasAll;

    void addGroup(Group group) {
        if (group != null) {
            // ConcurrentHashMap rejects null keys, so a group must carry a non-null id; a repeated
            // id overwrites the older entry.
            mGroups.put(group.getId(), group);
        }
    }

    void clearGroups() {
        mHasAll = false;
        mGroups.clear();
    }

    Group getGroup(String key) {
        return key != null ? mGroups.get(key) : null;
    }

    Collection<Group> getGroups() {
        return mGroups.values();
    }

    boolean hasAll() {
        return mHasAll;
    }

    void setAll() {
        mHasAll = true;
    }

    void restore(Bundle state) {
        if (state != null) {
            GroupList list = Parcels.unwrap(state.getParcelable(GROUPS_KEY));
            if (list != null) {
                for (Group group : list.getGroups()) {
                    addGroup(group);
                }
            }
        }
    }

    void save(Bundle state) {
        if (state != null) {
            List<Group> groups = new LinkedList<>();
            for (Group group : getGroups()) {
                // Only followed groups survive a save; the rest have to be fetched again after a
                // restore.
                if (group.isFollowed()) {
                    groups.add(group);
                }
            }
            GroupList list = new GroupList(groups);
            state.putParcelable(GROUPS_KEY, Parcels.wrap(list));
        }
    }

}
