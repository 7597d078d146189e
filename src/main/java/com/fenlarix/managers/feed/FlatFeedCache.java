/*
 * Holds the flat feed as one growing ActionFeed and, before each fetched page is appended, inserts
 * placeholder actions at positions counted from the start of the whole feed; the feed can be saved
 * to and restored from a Bundle.
 */
package com.fenlarix.managers.feed;

import android.os.Bundle;

import com.fenlarix.models.enums.Verb;
import com.fenlarix.models.feed.Action;
import com.fenlarix.models.feed.ActionFeed;

import java.util.List;

import org.parceler.Parcels;

public final class FlatFeedCache {

    private static final String FEED_KEY = FlatFeedCache.class.getSimpleName() + "Feed";

    private static final int JOIN_INTERVAL = 13;
    public static final int SUGGEST_INTERVAL = 31;

    private ActionFeed mFeed;

    void addFeed(boolean isError, boolean isLoggedIn, ActionFeed feed) {
        // Must run before concat, because processFeed reads the cached size as the new page's
        // offset.
        processFeed( isError, isLoggedIn, feed );
        if (mFeed != null) {
            mFeed.concat( feed );
        } else {
            mFeed = feed;
        }
    }

    // Inserts placeholder actions at fixed positions of the overall feed
    private void processFeed(boolean isError, boolean isLoggedIn, ActionFeed feed) {
        if (feed != null) {
            // With 20 actions cached, the new page's action at i = 6 sits at overall index 26, a
            // multiple of JOIN_INTERVAL.
            int size = (mFeed != null) ? mFeed.size() : 0;
            List<Action> actions = feed.getActions();
            // actions.size() is read on every pass, so the loop also walks over inserted actions
            // and they count toward later positions.
            for (int i = 0; i < actions.size(); i++) {
                int index = i + size;
                // Branch order matters: logged in, index 0 gets the challenge though 0 is also a
                // multiple of SUGGEST_INTERVAL; logged out, index 0 gets a join.
                if (index == 0 && isLoggedIn) {
                    insertAction( i, actions, Verb.INSERT_CHALLENGE );
                } else if (index == 1 && isError) {
                    insertAction( i, actions, Verb.INSERT_ERROR );
                } else if (index % JOIN_INTERVAL == 0 && !isLoggedIn) {
                    insertAction( i, actions, Verb.INSERT_JOIN );
                } else if (index % SUGGEST_INTERVAL == 0 && isLoggedIn) {
                    insertAction( i, actions, Verb.INSERT_SUGGEST );
                }
            }
        }
    }

    private void insertAction(int index, List<Action> actions, Verb verb) {
        // Nothing is inserted when the action at that slot already has this verb; the id joins the
        // verb with the position inside this page.
        if (verb != actions.get( index ).getVerb()) {
            String id = verb.toString() + index;
            actions.add( index, new Action( id, verb ) );
        }
    }

    void clearFeed() {
        mFeed = null;
    }

    ActionFeed getFeed() {
        return mFeed;
    }

    void restore(Bundle bundle) {
        if (bundle != null) {
            mFeed = Parcels.unwrap( bundle.getParcelable( FEED_KEY ) );
        }
    }

    void save(Bundle bundle) {
        if (bundle != null) {
            bundle.putParcelable( FEED_KEY, Parcels.wrap( getFeed() ) );
        }
    }

}
