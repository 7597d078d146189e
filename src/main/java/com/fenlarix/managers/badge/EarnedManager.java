/*
 * Fetches the list of earned badges, caches it, and tells every subscriber whether the fetch
 * succeeded or failed. requestEarned() enqueues the call unless one with the same URL is already
 * pending. The callback stores the list before notifying, so getBadges() already returns it inside
 * onEarnedSuccess. save() and restore() forward to the cache so the list survives saved state.
 */
package com.fenlarix.managers.badge;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fenlarix.api.endpoints.badge.EarnedApi;
import com.fenlarix.common.Network;
import com.fenlarix.managers.BaseManager;
import com.fenlarix.models.badge.BadgeList;
import com.fenlarix.subscribers.badge.EarnedSubscriber;

import okhttp3.ResponseBody;

public final class EarnedManager extends BaseManager<EarnedSubscriber> {

    private final EarnedApi mApi = Network.instance.getRetrofit().create(EarnedApi.class);
    private final EarnedCache mCache = new EarnedCache();
    private final BaseCallback<BadgeList> mEarnedCallback = new BaseCallback<BadgeList>() {
        @Override
        public void onFailure(int code, ResponseBody body) {
            // Iterating between lock and unlock lets a subscriber unsubscribe inside its callback
            // without disturbing the loop.
            for (EarnedSubscriber subscriber : lock()) {
                // code is the HTTP status, or -1 when the call failed without a response.
                subscriber.onEarnedFailure(code);
            }
            unlock();
        }

        @Override
        public void onSuccess(BadgeList badges) {
            mCache.addBadges(badges);
            for (EarnedSubscriber subscriber : lock()) {
                subscriber.onEarnedSuccess();
            }
            unlock();
        }
    };

    @Nullable
    public static BadgeList getBadges() {
        return Holder.INSTANCE.mCache.getBadges();
    }

    public static void requestEarned() {
        Holder.INSTANCE.request(Holder.INSTANCE.mEarnedCallback, Holder.INSTANCE.mApi.getBadges());
    }

    public static void restore(Bundle savedInstanceState) {
        Holder.INSTANCE.mCache.restore(savedInstanceState);
    }

    public static void save(Bundle savedInstanceState) {
        Holder.INSTANCE.mCache.save(savedInstanceState);
    }

    public static void subscribe(EarnedSubscriber subscriber) {
        Holder.INSTANCE.add(subscriber);
    }

    public static void unsubscribe(EarnedSubscriber subscriber) {
        Holder.INSTANCE.remove(subscriber);
    }

    private EarnedManager() {
    }

    private static final class Holder {

        private static final EarnedManager INSTANCE = new EarnedManager();
    }
}
