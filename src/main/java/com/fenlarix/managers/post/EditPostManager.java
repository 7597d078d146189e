/*
 * Loads a post for editing from the API and broadcasts it to every registered subscriber, and
 * passes Bundle save and restore through to its cache so an edit survives activity recreation.
 * Everything runs on one lazily created instance, and a single callback object is shared by every
 * request it sends.
 */
package com.fenlarix.managers.post;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fenlarix.api.endpoints.post.EditPostApi;
import com.fenlarix.common.Network;
import com.fenlarix.managers.BaseManager;
import com.fenlarix.models.post.EditPost;
import com.fenlarix.subscribers.post.EditPostSubscriber;

public final class EditPostManager extends BaseManager<EditPostSubscriber> {
    private final EditPostApi mApi;
    private final EditPostCache mCache;
    private final BaseCallback<EditPost> mPostCallback;

    {
        mApi = Network.instance.getRetrofit().create(EditPostApi.class);
        mCache = new EditPostCache();
        // Because this one callback serves all requests, subscribers learn the post but not which
        // request produced it; only success is overridden, so failures get BaseCallback's handling
        // and reach no subscriber here.
        mPostCallback = new BaseCallback<EditPost>() {
            @Override
            public void onSuccess(EditPost post) {
                for (EditPostSubscriber subscriber : lock()) {
                    subscriber.onUpdate(post);
                }
                unlock();
            }
        };
    }

    private EditPostManager() {
    }

    private static final class Holder {
        private static final EditPostManager INSTANCE;

        static {
            INSTANCE = new EditPostManager();
        }
    }

    public static void requestPost(String id) {
        // A null id sends nothing, so no subscriber is told anything.
        if (id != null) {
            Holder.INSTANCE.request(Holder.INSTANCE.mPostCallback, Holder.INSTANCE.mApi.getPost(id));
        }
    }

    /**
     * Returns null when the bundle is null, so callers need another source for the post in that
     * case.
     */
    @Nullable
    public static EditPost restore(Bundle savedInstanceState) {
        return Holder.INSTANCE.mCache.restore(savedInstanceState);
    }

    public static void save(Bundle outState, EditPost post) {
        Holder.INSTANCE.mCache.save(outState, post);
    }

    public static void subscribe(EditPostSubscriber subscriber) {
        Holder.INSTANCE.add(subscriber);
    }

    public static void unsubscribe(EditPostSubscriber subscriber) {
        Holder.INSTANCE.remove(subscriber);
    }
}
