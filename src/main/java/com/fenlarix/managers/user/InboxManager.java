package com.fenlarix.managers.user;

import com.fenlarix.api.endpoints.user.InboxApi;
import com.fenlarix.common.Network;
import com.fenlarix.managers.BaseManager;
import com.fenlarix.models.user.Inbox;
import com.fenlarix.subscribers.user.InboxSubscriber;

import java.util.Collection;

/**
 * Clearing and fetching share one callback, so subscribers get an Inbox in onUpdate for either
 * request.
 */
public final class InboxManager extends BaseManager<InboxSubscriber> {

    private final InboxApi mApi = Network.instance.getRetrofit().create(InboxApi.class); /* inbox endpoints */

    private InboxManager() { /* only one instance */ }

    /**
     * request clearing the inbox of notifications
     */
    public static void requestClear() {
        final InboxManager instance = Holder.INSTANCE;
        instance.request(instance.mInboxCallback, instance.mApi.postClear());
    }

    /**
     * request inbox update of notifications
     */
    public static void requestNotifications() {
        final InboxManager instance = Holder.INSTANCE;
        instance.request(instance.mInboxCallback, instance.mApi.getNotifications());
    }

    /**
     * register a subscriber to the event handler for inbox object
     *
     * @param subscriber inbox subscriber
     */
    public static void subscribe(final InboxSubscriber subscriber) {
        Holder.INSTANCE.add(subscriber);
    }

    /**
     * unregister a subscriber to the event handler for inbox object
     *
     * @param subscriber inbox subscriber
     */
    public static void unsubscribe(final InboxSubscriber subscriber) {
        Holder.INSTANCE.remove(subscriber);
    }

    /**
     * only ever construct one instance, save resources
     */
    private static final class Holder {
        /* single instance */
        private static final InboxManager INSTANCE = new InboxManager();
    }

    /**
     * Only onSuccess is overridden here; failures get no inbox-specific handling in this class.
     */
    private final BaseCallback<Inbox> mInboxCallback = new BaseCallback<Inbox>() {
        @Override
        public void onSuccess(final Inbox payload) {
            final Collection<InboxSubscriber> subscribers = lock();
            for (final InboxSubscriber subscriber : subscribers) {
                subscriber.onUpdate(payload);
            }
            unlock();
        }
    };
}
