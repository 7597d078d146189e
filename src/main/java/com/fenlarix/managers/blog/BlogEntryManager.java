/*
 * Keeps blog entries in one shared cache and builds an entry's web URI from the entry and the blog
 * it belongs to, which comes from BlogManager.
 */
package com.fenlarix.managers.blog;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.fenlarix.models.blog.Blog;
import com.fenlarix.models.blog.BlogEntry;
import com.fenlarix.utils.Paths;
import com.fenlarix.utils.Urls;

public final class BlogEntryManager {

    private final BlogEntryCache mCache = new BlogEntryCache();

    private BlogEntryManager() {

    }

    public static void addBlogEntry(BlogEntry entry) {
        Holder.INSTANCE.mCache.addBlogEntry( entry );
    }

    @Nullable
    public static BlogEntry getBlogEntry(String id) {
        return Holder.INSTANCE.mCache.getBlogEntry( id );
    }

    @Nullable
    public static Uri getUri(String id) {
        // The URI needs both objects, so it is null unless the entry and its blog were both added
        // beforehand.
        BlogEntry entry = getBlogEntry( id );
        if (entry != null) {
            Blog blog = BlogManager.getBlog( entry.getBlogId() );
            if (blog != null) {
                // Appends the blog name, then the entry id, to the community URL for Paths.BLOGS;
                // entry 42 in a blog named news ends in /news/42.
                return Urls.getCommunity( Paths.BLOGS ).buildUpon()
                        .appendPath( blog.getName() )
                        .appendPath( id )
                        .build();
            }
        }
        return null;
    }

    private static final class Holder {
        private static final BlogEntryManager INSTANCE = new BlogEntryManager();
    }

}
