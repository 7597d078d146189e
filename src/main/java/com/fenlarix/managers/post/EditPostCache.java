/*
 * Saves and restores an EditPost in an Android Bundle by wrapping it with Parceler under a fixed
 * key.
 */
package com.fenlarix.managers.post;

import android.os.Bundle;

import com.fenlarix.models.post.EditPost;

import org.parceler.Parcels;

final class EditPostCache {
    private final static String POST_KEY;

    static {
        // The key resolves to "EditPostCachePost", so it does not collide with the new-post cache
        // when both write to one Bundle.
        POST_KEY = EditPostCache.class.getSimpleName() + "Post";
    }

    EditPost restore(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            return Parcels.unwrap(savedInstanceState.getParcelable(POST_KEY));
        } else {
            return null;
        }
    }

    void save(Bundle outState, EditPost post) {
        if (outState != null) {
            outState.putParcelable(POST_KEY, Parcels.wrap(post));
        }
    }
}
