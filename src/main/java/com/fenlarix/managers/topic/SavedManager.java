/*
 * Tracks which topics the current profile has saved and fetches those topics from the API as a
 * TopicList. Saved markers live in SavedCache keyed by ProfileManager.getId(), so each query sees
 * only the current user's markers. requestSaved sends all of their ids in one call, and the shared
 * callback stores the reply before telling SavedSubscriber listeners. restore() and save() sync
 * the markers with the database, while the Bundle versions keep the fetched list.
 */
package com.fenlarix.managers.topic;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fenlarix.api.endpoints.topic.SavedApi;
import com.fenlarix.common.Network;
import com.fenlarix.databases.Saved;
import com.fenlarix.managers.BaseManager;
import com.fenlarix.managers.profile.ProfileManager;
import com.fenlarix.models.topic.Topic;
import com.fenlarix.models.topic.TopicList;
import com.fenlarix.subscribers.topic.SavedSubscriber;

import okhttp3.ResponseBody;

public final class SavedManager extends BaseManager<SavedSubscriber> {
    private final BaseCallback<TopicList> mSavedCallback;
    private final SavedCache mCache;
    private final SavedApi mApi;

    private SavedManager() {
        super();
        // The callback is built before mCache is assigned. This works because it reads mCache only
        // when a reply arrives, after construction has finished.
        mSavedCallback = new BaseCallback<TopicList>() {
            @Override
            public void onFailure(final int status, final ResponseBody response) {
                for(final SavedSubscriber subscriber : lock()) {
                    subscriber.onSavedFailure(status);
                }

                unlock();
            }

            @Override
            public void onSuccess(final TopicList topics) {
                mCache.addTopics(topics);

                for(final SavedSubscriber subscriber : lock()) {
                    subscriber.onSavedSuccess();
                }

                unlock();
            }
        };

        mCache = new SavedCache();
        mApi = Network.instance.getRetrofit().create(SavedApi.class);
    }

    private static final class Holder {
        private static final SavedManager INSTANCE = new SavedManager();
    }

    public static void addSaved(final String id) {
        if(id != null) {
            // The marker is tagged with the current profile id, so it only shows up while that
            // user is active.
            final Saved saved = new Saved().setId(id).setUserId(ProfileManager.getId());
            Holder.INSTANCE.mCache.addSaved(saved);
        }
    }

    @Nullable
    public static TopicList getTopics() {
        return Holder.INSTANCE.mCache.getTopics();
    }

    /**
     * Adds up the unread counts of the last fetched topics; topics with 2, 0 and 5 unreads give 7.
     * With no fetched list it returns 0.
     */
    public static int getUnreads() {
        int unreads = 0;
        final TopicList topics = getTopics();

        if(topics != null) {
            for(final Topic topic : topics.getTopics()) {
                unreads += topic.getUnreads();
            }
        }

        return unreads;
    }

    public static boolean isEmpty() {
        return Holder.INSTANCE.mCache.getSaved(ProfileManager.getId()).isEmpty();
    }

    public static boolean isSaved(final String id) {
        return Holder.INSTANCE.mCache.isSaved(id, ProfileManager.getId());
    }

    public static void removeSaved(final String id) {
        if(id != null) {
            Holder.INSTANCE.mCache.removeSaved(id, ProfileManager.getId());
        }
    }

    public static void requestSaved() {
        // Joins the saved ids with commas and trims the trailing comma, so ids a and b become
        // "a,b".
        final StringBuilder ids = new StringBuilder();

        for(final Saved saved : Holder.INSTANCE.mCache.getSaved(ProfileManager.getId())) {
            ids.append(saved.getId());
            ids.append(',');
        }

        // With no saved ids, no request is made, so subscribers get no callback and the cached
        // TopicList stays as it was.
        if(ids.length() > 0) {
            ids.setLength(ids.length() - 1);
            Holder.INSTANCE.request(Holder.INSTANCE.mSavedCallback, Holder.INSTANCE.mApi.getSaved(ids.toString()));
        }
    }

    public static void restore() {
        Holder.INSTANCE.mCache.restore();
    }

    public static void save() {
        Holder.INSTANCE.mCache.save();
    }

    public static void restore(final Bundle state) {
        Holder.INSTANCE.mCache.restore(state);
    }

    public static void save(final Bundle state) {
        Holder.INSTANCE.mCache.save(state);
    }

    public static void subscribe(final SavedSubscriber subscriber) {
        Holder.INSTANCE.add(subscriber);
    }

    public static void unsubscribe(final SavedSubscriber subscriber) {
        Holder.INSTANCE.remove(subscriber);
    }
}
