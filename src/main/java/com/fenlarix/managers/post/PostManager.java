/*
 * Caches posts by id and pushes each added post to subscribers on the main thread, both to those
 * listening under a null id and to those registered for that post's id. addPost stores the post
 * and then posts a message to a main-looper Handler, whose handleMessage runs the two notify
 * passes. getPost answers from the cache and, on a miss, starts an API fetch and returns null. It
 * also extracts post ids from link text and builds a post's community URI.
 */
package com.fenlarix.managers.post;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;

import com.fenlarix.api.endpoints.post.PostApi;
import com.fenlarix.common.Network;
import com.fenlarix.managers.MapManager;
import com.fenlarix.models.post.Post;
import com.fenlarix.remote.DataBody;
import com.fenlarix.subscribers.post.PostSubscriber;
import com.fenlarix.utils.Paths;
import com.fenlarix.utils.Urls;

import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PostManager extends MapManager<PostSubscriber> implements Handler.Callback {
    private final BaseCallback<DataBody<Post>> mPostCallback;
    private final PostApi mApi;
    private final PostCache mCache;
    private final Handler mHandler;

    {
        mApi = Network.instance.getRetrofit().create(PostApi.class);
        mCache = new PostCache();
        // The instance itself is the Handler callback, so messages sent from any thread are
        // handled on the main thread.
        mHandler = new Handler(Looper.getMainLooper(), this);
        mPostCallback = new BaseCallback<DataBody<Post>>() {
        };
    }

    private PostManager() {
    }

    private static final class Holder {
        private static final PostManager INSTANCE;

        static {
            INSTANCE = new PostManager();
        }
    }

    public static void addPost(Post post) {
        if (post != null) {
            Holder.INSTANCE.mCache.addPost(post);
            // Cache first, then notify: a subscriber that reacts by calling getPost finds the post
            // already stored.
            Message.obtain(Holder.INSTANCE.mHandler, 0, post).sendToTarget();
        }
    }

    public static void clearPosts() {
        Holder.INSTANCE.mCache.clearPosts();
    }

    @Nullable
    public static String getId(String fragment) {
        // Finds "posts/" followed by digits anywhere in the text: "/community/posts/42/reply"
        // gives "42", while "posts/new" gives null because no digit follows. The pattern is
        // compiled again on each call.
        final Matcher matcher = Pattern.compile(".?+posts/(\\d+)").matcher(fragment);
        if (matcher.find()) {
            return matcher.group(1);
        } else {
            return null;
        }
    }

    @Nullable
    public static Post getPost(String id) {
        Post post = Holder.INSTANCE.mCache.getPost(id);
        if (post == null) {
            // A miss returns null now and starts a fetch; callers learn of the post later only
            // through their subscription.
            requestPost(id);
        }
        return post;
    }

    @Nullable
    public static Uri getUri(String id) {
        if (id != null) {
            return Urls.getCommunity(Paths.POSTS)
                    .buildUpon()
                    .appendPath(id)
                    .build();
        } else {
            return null;
        }
    }

    private static void requestPost(String id) {
        if (id != null) {
            Holder.INSTANCE.request(Holder.INSTANCE.mPostCallback, Holder.INSTANCE.mApi.getPost(id));
        }
    }

    public static void subscribe(String id, PostSubscriber subscriber) {
        Holder.INSTANCE.add(id, subscriber);
    }

    public static void unsubscribe(String id, PostSubscriber subscriber) {
        Holder.INSTANCE.remove(id, subscriber);
    }

    @Override
    public boolean handleMessage(Message message) {
        final Post post = (Post) message.obj;
        // Subscribers under the null id hear about every post, then those under this post's id
        // hear about this one.
        notifyPost(null, post);
        notifyPost(post.getId(), post);
        return true;
    }

    private void notifyPost(String id, Post post) {
        // lock may return null when nobody is registered for the id; unlock is still called so the
        // pair stays balanced.
        final Collection<PostSubscriber> subscribers = lock(id);
        if (subscribers != null) {
            for (PostSubscriber subscriber : subscribers) {
                subscriber.onUpdate(post);
            }
        }
        unlock(id);
    }
}
