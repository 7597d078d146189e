/*
 * Saves and restores a NewPost draft in an Android Bundle by wrapping it with Parceler under a
 * fixed key.
 */
package com.fenlarix.managers.post;

import android.os.Bundle;

import com.fenlarix.models.post.NewPost;

import org.parceler.Parcels;

final class NewPostCache {
    private final static String POST_KEY;

    static {
        // The key resolves to "NewPostCachePost", so it does not collide with the edit-post cache
        // when both write to one Bundle.
        POST_KEY = NewPostCache.class.getSimpleName() + "Post";
    }

    NewPost restore(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            return Parcels.unwrap(savedInstanceState.getParcelable(POST_KEY));
        } else {
            return null;
        }
    }

    void save(Bundle outState, NewPost post) {
        if (outState != null) {
            outState.putParcelable(POST_KEY, Parcels.wrap(post));
        }
    }
}
