/*
 * Stores blog entries by id in a concurrent map; null entries are skipped, a repeated id replaces
 * the older entry, and a null id returns null.
 */
package com.fenlarix.managers.blog;

import com.fenlarix.models.blog.BlogEntry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class BlogEntryCache {

    private final Map<String, BlogEntry> mBlogEntries = new ConcurrentHashMap<>();

    void addBlogEntry(BlogEntry entry) {
        if (entry != null) {
            mBlogEntries.put( entry.getId(), entry );
        }
    }

    BlogEntry getBlogEntry(String id) {
        return id != null ? mBlogEntries.get( id ) : null;
    }

}
