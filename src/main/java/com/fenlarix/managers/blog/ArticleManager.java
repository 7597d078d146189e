/*
 * Wraps one shared article cache in static calls, so any code can add articles and later turn an
 * article id into its URI, or null when the id is null or unknown.
 */
package com.fenlarix.managers.blog;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.fenlarix.models.blog.Article;

public final class ArticleManager {

    private final ArticleCache mCache = new ArticleCache();

    private ArticleManager() {

    }

    public static void addArticle(Article article) {
        Holder.INSTANCE.mCache.addArticle( article );
    }

    @Nullable
    public static Uri getUri(String id) {
        Article article = Holder.INSTANCE.mCache.getArticle( id );
        return article != null ? article.getUri() : null;
    }

    /**
     * The single instance is created on first use, through class initialization of this holder.
     */
    private static final class Holder {
        private static final ArticleManager INSTANCE = new ArticleManager();
    }

}
