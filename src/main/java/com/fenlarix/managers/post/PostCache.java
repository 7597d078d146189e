/*
 * Stores posts in memory keyed by id, in a concurrent map so different threads can add, clear and
 * read them.
 */
package com.fenlarix.managers.post;

import com.fenlarix.models.post.Post;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class PostCache {
    private final Map<String, Post> mPosts;

    {
        mPosts = new ConcurrentHashMap<>();
    }

    void addPost(Post post) {
        if (post != null) {
            mPosts.put(post.getId(), post);
        }
    }

    void clearPosts() {
        mPosts.clear();
    }

    Post getPost(String id) {
        if (id != null) {
            // Guarded by the null check above because ConcurrentHashMap throws on a null key.
            return mPosts.get(id);
        } else {
            return null;
        }
    }
}
