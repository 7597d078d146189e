/*
 * Keeps suggested groups in a plain list in arrival order; getGroups hands out that list itself,
 * so callers see later additions and clears.
 */
package com.fenlarix.managers.group;

import com.fenlarix.models.group.Group;

import java.util.ArrayList;
import java.util.List;

final class SuggestCache {
    private final List<Group> mGroups = new ArrayList<>();

    void addGroups(List<Group> groups) {
        mGroups.addAll(groups);
    }

    void clearGroups() {
        mGroups.clear();
    }

    List<Group> getGroups() {
        return mGroups;
    }

    int size() {
        return mGroups.size();
    }

}
