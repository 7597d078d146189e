/*
 * Keeps blogs in one shared cache; anyone may add a blog, but reading one back is limited to this
 * package, where BlogEntryManager uses it to build entry URIs.
 */
package com.fenlarix.managers.blog;

import android.support.annotation.Nullable;

import com.fenlarix.models.blog.Blog;

public final class BlogManager {

    private final BlogCache mCache = new BlogCache();

    private BlogManager() {

    }

    public static void addBlog(Blog blog) {
        Holder.INSTANCE.mCache.addBlog( blog );
    }

    @Nullable
    static Blog getBlog(String id) {
        return Holder.INSTANCE.mCache.getBlog( id );
    }

    private static final class Holder {
        private static final BlogManager INSTANCE = new BlogManager();
    }

}
