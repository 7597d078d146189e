/*
 * Builds an Article from one JSON:API resource node, taking its id and the attributes.url link,
 * and registers it with ArticleManager before returning it. Only the static getter does the work;
 * ItemFeedDeserializer calls it for included LINK entries.
 */
package com.fenlarix.api.deserializers.blog;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.fasterxml.jackson.databind.JsonNode;
import com.fenlarix.api.deserializers.BaseDeserializer;
import com.fenlarix.managers.blog.ArticleManager;
import com.fenlarix.models.blog.Article;
import com.fenlarix.utils.Urls;

public class ArticleDeserializer extends BaseDeserializer<Article> {
    @Override
    protected Article deserialize(JsonNode root) {
        throw new UnsupportedOperationException();
    }

    @NonNull
    public static Article getArticle(JsonNode node) {
        String id = getString(node, "id");

        Uri url = Urls.parse(getString(node, "attributes", "url"));

        Article model = new Article(id, url);

        ArticleManager.addArticle(model);

        return model;
    }
}
