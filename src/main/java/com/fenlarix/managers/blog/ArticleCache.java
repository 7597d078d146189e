/*
 * Stores articles by id in a concurrent map; null articles are skipped, a repeated id replaces the
 * older article, and a null id returns null.
 */
package com.fenlarix.managers.blog;

import com.fenlarix.models.blog.Article;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class ArticleCache {

    private final Map<String, Article> mArticles = new ConcurrentHashMap<>();

    void addArticle(Article article) {
        if (article != null) {
            mArticles.put( article.getId(), article );
        }
    }

    Article getArticle(String id) {
        return id != null ? mArticles.get( id ) : null;
    }

}
