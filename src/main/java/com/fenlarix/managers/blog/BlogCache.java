/*
 * Stores blogs by id in a concurrent map; null blogs are skipped, a repeated id replaces the older
 * blog, and a null id returns null.
 */
package com.fenlarix.managers.blog;

import com.fenlarix.models.blog.Blog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class BlogCache {

    private final Map<String, Blog> mBlogs = new ConcurrentHashMap<>();

    void addBlog(Blog blog) {
        if (blog != null) {
            mBlogs.put( blog.getId(), blog );
        }
    }

    Blog getBlog(String id) {
        return id != null ? mBlogs.get( id ) : null;
    }

}
