/*
 * Serves badges from a memory cache and tells the subscribers of each badge id when that badge
 * arrives. getBadge() returns the cached badge or null; on a miss it starts a Retrofit request,
 * unless one for the same URL is already pending. addBadge() caches a badge and posts it to the
 * main thread, where handleMessage() notifies the subscribers for that id between lock and unlock.
 */
package com.fenlarix.managers.badge;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;

import com.fenlarix.api.endpoints.badge.BadgeApi;
import com.fenlarix.common.Network;
import com.fenlarix.managers.MapManager;
import com.fenlarix.models.badge.Badge;
import com.fenlarix.subscribers.badge.BadgeSubscriber;

import java.util.Collection;

public final class BadgeManager extends MapManager<BadgeSubscriber> implements Handler.Callback {

    private final BadgeApi mApi = Network.instance.getRetrofit().create(BadgeApi.class);
    private final BadgeCache mCache = new BadgeCache();
    /**
     * Bound to the main looper, so subscribers are called on the main thread whatever thread calls
     * addBadge().
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper(), this);
    /**
     * Keeps the default no-op hooks; the base callback still clears the pending URL when the call
     * ends.
     */
    private final BaseCallback<Badge> mBadgeCallback = new BaseCallback<Badge>() {
    };

    public static void addBadge(Badge badge) {
        if (badge != null) {
            Holder.INSTANCE.mCache.addBadge(badge);
            // The what value 0 is not checked; handleMessage reads only obj.
            Message.obtain(Holder.INSTANCE.mHandler, 0, badge).sendToTarget();
        }
    }

    @Nullable
    public static Badge getBadge(String id) {
        final Badge badge = Holder.INSTANCE.mCache.getBadge(id);
        if (badge == null) {
            BadgeManager.requestBadge(id);
        }
        return badge;
    }

    private static void requestBadge(String id) {
        if (id != null) {
            Holder.INSTANCE.request(Holder.INSTANCE.mBadgeCallback, Holder.INSTANCE.mApi.getBadge(id));
        }
    }

    public static void subscribe(String id, BadgeSubscriber subscriber) {
        Holder.INSTANCE.add(id, subscriber);
    }

    public static void unsubscribe(String id, BadgeSubscriber subscriber) {
        Holder.INSTANCE.remove(id, subscriber);
    }

    @Override
    public boolean handleMessage(Message message) {
        final Badge badge = (Badge) message.obj;
        // lock returns null when nobody ever subscribed to this id, hence the check; unlock still
        // runs to reset the lock flag.
        final Collection<BadgeSubscriber> subscribers = lock(badge.getId());
        if (subscribers != null) {
            for (BadgeSubscriber subscriber : subscribers) {
                subscriber.onUpdate(badge);
            }
        }
        unlock(badge.getId());
        return true;
    }

    private BadgeManager() {
    }

    private static final class Holder {

        private static final BadgeManager INSTANCE = new BadgeManager();
    }
}
