/*
 * Opens the topic screen for a featured feed item. onBind keeps the item's object id and title
 * after the base binding. onClick starts TopicHybrid with that title and the uri TopicManager
 * builds from the id.
 */
package com.fenlarix.ui.viewHolders;

import android.content.Intent;
import android.view.View;

import com.fenlarix.managers.topic.TopicManager;
import com.fenlarix.models.feed.Item;
import com.fenlarix.ui.hybrids.TopicHybrid;
import com.fenlarix.utils.Utils;

/**
 * Featured topic that opens the topic screen, taking its title from the feed item.
 */
public class TopicFeaturedHolder extends BaseFeaturedHolder {

    private String mTopicId;
    private String mTitle;

    public TopicFeaturedHolder(View view) {
        super(view);
    }

    @Override
    void onClick() {
        Intent intent = new Intent(getActivity(), TopicHybrid.class)
                .putExtra(Utils.EXTRA_TITLE, mTitle)
                .putExtra(Utils.EXTRA_URI, TopicManager.getUri(false, mTopicId));
        // The id and title are those of the last onBind. Before any bind, both extras carry what
        // the null fields give.
        getActivity().startActivity(intent);
    }

    @Override
    public void onBind(Item item) {
        super.onBind(item);
        mTopicId = item.getObjectId();
        mTitle = item.getTitle();
    }
}
