/*
 * Keeps saved-topic markers per user, as a map from user id to a map from topic id to its Saved
 * record, plus the latest TopicList fetched for them. restore() and save() move every Saved record
 * between memory and the database through DBFlow. The Bundle overloads carry only the TopicList
 * across state saves.
 */
package com.fenlarix.managers.topic;

import android.os.Bundle;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.fenlarix.databases.Saved;
import com.fenlarix.models.topic.TopicList;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.parceler.Parcels;

final class SavedCache {
    private static final String TOPICS_KEY = SavedCache.class.getSimpleName() + "Topics";

    private final Map<String, Map<String, Saved>> mSaved;
    private TopicList mTopics;

    SavedCache() {
        super();
        mSaved = new HashMap<>();
    }

    boolean isSaved(final String id, final String userId) {
        final Map<String, Saved> map = mSaved.get(userId);
        return map != null && map.containsKey(id);
    }

    /**
     * A second marker with the same user id and topic id replaces the first in memory.
     */
    void addSaved(final Saved saved) {
        Map<String, Saved> map = mSaved.get(saved.getUserId());

        if(map == null) {
            map = new HashMap<>();
            mSaved.put(saved.getUserId(), map);
        }

        map.put(saved.getId(), saved);
    }

    Collection<Saved> getSaved(final String userId) {
        final Map<String, Saved> map = mSaved.get(userId);
        // The values view is live, so later add and remove calls show through it; an unknown user
        // gets an empty list.
        return (map != null)? map.values() : Collections.<Saved>emptyList();
    }

    void removeSaved(final String id, final String userId) {
        final Map<String, Saved> map = mSaved.get(userId);

        if(map != null) {
            // Removal also calls delete() on the removed record, and save() no longer reaches it
            // because it is gone from the map.
            final Saved saved = map.remove(id);

            if(saved != null) {
                saved.delete();
            }
        }
    }

    void addTopics(final TopicList topics) {
        mTopics = topics;
    }

    TopicList getTopics() {
        return mTopics;
    }

    void restore() {
        for(final Saved saved : SQLite.select().from(Saved.class).queryList()) {
            addSaved(saved);
        }
    }

    void save() {
        for(final Map<String, Saved> map : mSaved.values()) {
            for(final Saved saved : map.values()) {
                saved.save();
            }
        }
    }

    void restore(final Bundle state) {
        if(state != null) {
            mTopics = Parcels.unwrap(state.getParcelable(TOPICS_KEY));
        }
    }

    void save(final Bundle state) {
        if(state != null) {
            state.putParcelable(TOPICS_KEY, Parcels.wrap(mTopics));
        }
    }
}
