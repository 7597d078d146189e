package com.fenlarix.ui.viewHolders;

import android.view.View;

import com.fenlarix.managers.blog.ArticleManager;
import com.fenlarix.models.feed.Item;
import com.fenlarix.utils.Utils;

/**
 * Featured external link; the article's uri comes from ArticleManager and opens inside or outside
 * the app through Utils.openUri.
 */
public class ArticleFeaturedHolder extends BaseFeaturedHolder {

    private String mArticleId;
    private String mTitle;

    public ArticleFeaturedHolder(View view) {
        super(view);
    }

    @Override
    void onClick() {
        // An article that is not cached gives a null uri, and openUri then does nothing.
        Utils.openUri(getActivity(), mTitle, ArticleManager.getUri(mArticleId));
    }

    /**
     * Both values are replaced on each bind, so a reused holder opens the current article with its
     * own title.
     */
    @Override
    public void onBind(Item item) {
        super.onBind(item);
        mArticleId = item.getObjectId();
        mTitle = item.getTitle();
    }
}
