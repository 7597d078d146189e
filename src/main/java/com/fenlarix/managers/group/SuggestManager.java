/*
 * Supplies suggested groups: getGroups returns the cached list at once and, when it holds fewer
 * than the requested count, asks the suggest API for the shortfall. A successful response is
 * appended to the cache, and each subscriber is told through onSuggestSuccess that the list has
 * grown.
 */
package com.fenlarix.managers.group;

import android.support.annotation.NonNull;

import com.fenlarix.api.endpoints.group.SuggestApi;
import com.fenlarix.common.Network;
import com.fenlarix.managers.BaseManager;
import com.fenlarix.models.group.Group;
import com.fenlarix.models.group.GroupList;
import com.fenlarix.subscribers.group.SuggestSubscriber;

import java.util.List;

public final class SuggestManager extends BaseManager<SuggestSubscriber> {

    private final SuggestApi mApi = Network.instance.getRetrofit().create(SuggestApi.class);
    private final SuggestCache mCache = new SuggestCache();

    private final BaseCallback<GroupList> mListCallback = new BaseCallback<GroupList>() {
        @Override
        public void onSuccess(GroupList response) {
            // Groups are appended rather than merged by id, so the list grows by the full size of
            // the response.
            mCache.addGroups(response.getGroups());

            for (SuggestSubscriber subscriber : lock()) {
                subscriber.onSuggestSuccess();
            }
            unlock();
        }
    };

    private SuggestManager() {}

    public static void clearGroups() {
        Holder.INSTANCE.mCache.clearGroups();
    }

    @NonNull
    public static List<Group> getGroups(int count) {
        SuggestManager manager = Holder.INSTANCE;

        // For example, a count of 10 with 4 cached asks for 6 more, while a count at or below the
        // cached size requests nothing.
        int size = count - manager.mCache.size();
        if (size > 0) {
            manager.request(manager.mListCallback, manager.mApi.getSuggested(size));
        }

        return manager.mCache.getGroups();
    }

    public static void subscribe(SuggestSubscriber subscriber) {
        Holder.INSTANCE.add(subscriber);
    }

    public static void unsubscribe(SuggestSubscriber subscriber) {
        Holder.INSTANCE.remove(subscriber);
    }

    private static final class Holder {

        private static final SuggestManager INSTANCE = new SuggestManager();

    }

}
