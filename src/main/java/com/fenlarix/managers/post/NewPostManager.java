/*
 * Creates new posts and updates existing ones through the API, then tells subscribers either the
 * new post's id or a readable error message. postPost and patchPost share one callback, so
 * subscribers cannot tell which call a result belongs to. restore falls back to an empty NewPost,
 * so a screen can start a draft without a null check.
 */
package com.fenlarix.managers.post;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.fenlarix.api.endpoints.post.NewPostApi;
import com.fenlarix.common.Network;
import com.fenlarix.managers.BaseManager;
import com.fenlarix.models.post.EditPost;
import com.fenlarix.models.post.NewPost;
import com.fenlarix.models.post.Post;
import com.fenlarix.remote.DataBody;
import com.fenlarix.subscribers.topic.CreateSubscriber;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public final class NewPostManager extends BaseManager<CreateSubscriber> {
    private final BaseCallback<DataBody<Post>> mPostCallback;
    private final NewPostApi mApi;
    private final NewPostCache mCache;

    {
        mApi = Network.instance.getRetrofit().create(NewPostApi.class);
        mCache = new NewPostCache();
        mPostCallback = new BaseCallback<DataBody<Post>>() {
            @Override
            public void onFailure(int responseCode, ResponseBody errorBody) {
                // This default stays when there is no error body or it cannot be read as the
                // expected JSON.
                String message = "Unable to upload content";
                if (errorBody != null) {
                    try {
                        // Takes the first error's detail: a body {"errors":[{"detail":"Title is
                        // required"}]} gives "Title is required", while a missing or empty array
                        // or a non-JSON body throws and is swallowed. The body stream is read here
                        // once.
                        message = new JSONObject(errorBody.string())
                                .getJSONArray("errors")
                                .getJSONObject(0)
                                .getString("detail");
                    } catch (Exception e) {
                        // Invalid JSON Object
                    }
                }
                for (CreateSubscriber subscriber : lock()) {
                    subscriber.onCreateFailure(message);
                }
                unlock();
            }

            @Override
            public void onSuccess(DataBody<Post> body) {
                for (CreateSubscriber subscriber : lock()) {
                    // Subscribers receive only the created post's id from the data envelope, not
                    // the post itself.
                    subscriber.onCreateSuccess(body.data.getId());
                }
                unlock();
            }
        };
    }

    private NewPostManager() {
    }

    private static final class Holder {
        private static final NewPostManager INSTANCE;

        static {
            INSTANCE = new NewPostManager();
        }
    }

    public static void patchPost(EditPost post, String draftId) {
        // draftId is passed to the API as given, with no null check here.
        Holder.INSTANCE.request(Holder.INSTANCE.mPostCallback, Holder.INSTANCE.mApi.patchPost(post, draftId));
    }

    public static void postPost(NewPost post, String draftId) {
        Holder.INSTANCE.request(Holder.INSTANCE.mPostCallback, Holder.INSTANCE.mApi.postPost(post, draftId));
    }

    @NonNull
    public static NewPost restore(Bundle savedInstanceState) {
        final NewPost post = Holder.INSTANCE.mCache.restore(savedInstanceState);
        return (post != null ? post : new NewPost());
    }

    public static void save(Bundle outState, NewPost post) {
        Holder.INSTANCE.mCache.save(outState, post);
    }

    public static void subscribe(CreateSubscriber subscriber) {
        Holder.INSTANCE.add(subscriber);
    }

    public static void unsubscribe(CreateSubscriber subscriber) {
        Holder.INSTANCE.remove(subscriber);
    }
}
