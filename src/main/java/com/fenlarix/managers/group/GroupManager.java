/*
 * Acts as the process-wide group store: it caches groups, fetches them through the group API and
 * tells subscribers about each one. A subscriber registers with no key to hear about every group,
 * or with a group id to hear about just that group. Adding a group stores it at once and posts a
 * message to the main looper, where handleMessage notifies the unkeyed subscribers and then those
 * keyed by the id. Search combines substring matching with an edit-distance comparator that also
 * sorts small result sets.
 */
package com.fenlarix.managers.group;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.fenlarix.api.endpoints.group.GroupApi;
import com.fenlarix.common.Network;
import com.fenlarix.managers.MapManager;
import com.fenlarix.managers.profile.ProfileManager;
import com.fenlarix.models.group.Group;
import com.fenlarix.models.group.GroupList;
import com.fenlarix.subscribers.group.GroupSubscriber;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A global in-memory cache to centralize group objects.
 * Note that this is a static singleton.
 */
public final class GroupManager extends MapManager<GroupSubscriber> implements Handler.Callback {

    private final GroupApi mApi = Network.instance.getRetrofit().create(GroupApi.class);
    private final GroupCache mCache = new GroupCache();
    private final Handler mHandler = new Handler(Looper.getMainLooper(), this);
    /**
     * Orders by name ignoring case; it is used for result lists of more than five groups.
     */
    private final Comparator<Group> mLexical = (group1, group2) -> {
        return group1.getName().compareToIgnoreCase(group2.getName());
    };

    private final BaseCallback<Group> mGroupCallback = new BaseCallback<Group>() {};

    private final BaseCallback<GroupList> mListCallback = new BaseCallback<GroupList>() {};

    private GroupManager() {}

    public static void addGroup(Group group) {
        if (group != null) {
            GroupManager manager = Holder.INSTANCE;
            manager.mCache.addGroup(group);
            // The message carries the group as obj with what 0, and handleMessage casts obj back
            // without checking what.
            Message.obtain(manager.mHandler, 0, group).sendToTarget();
        }
    }

    public static void clearGroups() {
        // Also resets the fetched-all flag, so the next requestGroups goes to the API again.
        Holder.INSTANCE.mCache.clearGroups();
    }

    @Nullable
    public static Group getGroup(String key) {
        Group group = Holder.INSTANCE.mCache.getGroup(key);
        // A miss returns null now and starts a fetch through mGroupCallback; every miss issues its
        // own request, even for the same key.
        if (group == null) {
            requestGroup(key);
        }
        return group;
    }

    @NonNull
    public static List<Group> filterGroups(String query) {
        List<Group> groups = new ArrayList<>();
        // A null query yields an empty list, while an empty query matches every group because
        // every name contains the empty string.
        if (query == null) {
            return groups;
        }
        query = query.toLowerCase();

        GroupManager manager = Holder.INSTANCE;
        Levenshtein levenshtein = new Levenshtein(query);

        for (Group group : manager.mCache.getGroups()) {
            String name = group.getName().toLowerCase();
            // Keeps names that contain the query or lie within one edit of it: query "cat" keeps
            // "cut" (one substitution) and "cast" (one insertion), but drops "cold" (distance 3).
            if (name.contains(query) || levenshtein.getDistance(name) < 2) {
                groups.add(group);
            }
        }

        // Larger result sets are ordered alphabetically, smaller ones by closeness to the query.
        Collections.sort(groups, groups.size() > 5 ? manager.mLexical : levenshtein);
        return groups;
    }

    public static void postFollow(boolean follow, String key) {
        if (key != null) {
            GroupManager manager = Holder.INSTANCE;
            // The flag picks the follow or the unfollow endpoint, and both replies go to
            // mGroupCallback; a null key sends nothing.
            if (follow) {
                manager.request(manager.mGroupCallback, manager.mApi.postFollow(key));
            }
            else {
                manager.request(manager.mGroupCallback, manager.mApi.postUnfollow(key));
            }
        }
    }

    public static void requestFollowed() {
        GroupManager manager = Holder.INSTANCE;
        // The followed list is looked up by the id ProfileManager reports at the time of the call.
        manager.request(manager.mListCallback, manager.mApi.getFollowed(ProfileManager.getId()));
    }

    private static void requestGroup(String key) {
        if (key != null) {
            GroupManager manager = Holder.INSTANCE;
            manager.request(manager.mGroupCallback, manager.mApi.getGroup(key));
        }
    }

    public static void requestGroups() {
        GroupManager manager = Holder.INSTANCE;
        // Once a full fetch has been started, later calls replay the cached groups to unkeyed
        // subscribers only and skip the API.
        if (manager.mCache.hasAll()) {
            for (Group group : manager.mCache.getGroups()) {
                manager.notifyGroup(null, group);
            }
        }
        else {
            // The flag is set before the request goes out, so a call made while the first fetch is
            // in flight replays the cache instead of fetching twice.
            manager.mCache.setAll();
            manager.request(manager.mListCallback, manager.mApi.getGroups());
        }
    }

    public static void restore(Bundle state) {
        GroupManager manager = Holder.INSTANCE;
        manager.mCache.restore(state);

        for (Group group : manager.mCache.getGroups()) {
            // hasNull() is checked before each group, and replay stops at the first false result.
            if (!manager.hasNull()) {
                break;
            }
            manager.notifyGroup(null, group);
        }
    }

    public static void save(Bundle state) {
        Holder.INSTANCE.mCache.save(state);
    }

    public static void subscribe(GroupSubscriber subscriber) {
        subscribe(null, subscriber);
    }

    public static void subscribe(String key, GroupSubscriber subscriber) {
        Holder.INSTANCE.add(key, subscriber);
    }

    public static void unsubscribe(GroupSubscriber subscriber) {
        unsubscribe(null, subscriber);
    }

    public static void unsubscribe(String key, GroupSubscriber subscriber) {
        Holder.INSTANCE.remove(key, subscriber);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only addGroup posts to this handler, and it never posts null, so obj is always a Group
        // here.
        Group group = (Group) msg.obj;
        notifyGroup(null, group);
        notifyGroup(group.getId(), group);
        return true;
    }

    private void notifyGroup(String key, Group group) {
        // lock(key) may yield null, in which case nobody is notified; unlock(key) runs either way,
        // so every lock is matched.
        Collection<GroupSubscriber> subscribers = lock(key);

        if (subscribers != null) {
            for (GroupSubscriber subscriber : subscribers) {
                subscriber.onUpdate(group);
            }
        }

        unlock(key);
    }

    /**
     * Orders groups by the edit distance of their lowercased names from the query, nearest first.
     * The subtraction in compare stays small because distances are never negative and are bounded
     * by the string lengths.
     */
    private final static class Levenshtein implements Comparator<Group> {

        private final String mQuery;

        private Levenshtein(String query) {
            mQuery = query;
        }

        @Override
        public int compare(Group group1, Group group2) {
            String name1 = group1.getName().toLowerCase();
            String name2 = group2.getName().toLowerCase();

            return getDistance(name1) - getDistance(name2);
        }

        // Edit distance between the query and the name, kept in a single column sized by the shorter string.
        private int getDistance(String name) {
            String str1 = mQuery;
            String str2 = name;

            int len1 = str1.length();
            int len2 = str2.length();

            // An empty side costs one insertion per character of the other: the query "" against
            // "chess" gives 5.
            if (len1 == 0) {
                return len2;
            }
            if (len2 == 0) {
                return len1;
            }

            // Swapping makes str1 the shorter string, so the column needs only its length plus one
            // cells; edit distance is symmetric, so the result is unchanged.
            if (len1 > len2) {
                String str3 = str1;
                str1 = str2;
                str2 = str3;

                int len3 = len1;
                len1 = len2;
                len2 = len3;
            }

            int[] column = new int[len1 + 1];
            for (int i = 0; i <= len1; i++) {
                column[i] = i;
            }

            int col, row;
            for (col = 1; col <= len2; col++) {
                // lastColumn holds the diagonal cell, which is the previous column one row up.
                // Before its update, column[row] is the cell to the left; column[row-1] has
                // already been updated and is the cell above.
                int lastColumn = column[0];
                char colChar = str2.charAt(col - 1);

                column[0] = col;

                for (row = 1; row <= len1; row++) {
                    int lastRow = column[row];

                    int delta = (str1.charAt(row - 1) == colChar) ? 0 : 1;
                    // Each cell takes the cheapest of insertion, deletion, or diagonal match or
                    // substitution. Tracing "cat" against "cut" gives the columns 1,0,1,2 then
                    // 2,1,1,2 then 3,2,2,1.
                    column[row] = Math.min(column[row - 1] + 1, column[row] + 1);
                    column[row] = Math.min(column[row], lastColumn + delta);
                    lastColumn = lastRow;
                }
            }

            // The last cell compares the whole of both strings, giving 1 for "cat" against "cut".
            return column[len1];
        }

    }

    private static final class Holder {

        private static final GroupManager INSTANCE = new GroupManager();

    }

}
