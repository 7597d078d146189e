/*
 * Renders FeaturedFeedManager's current item feed as one card per item, with a progress row added
 * after the items while the manager reports more to load. Each item's object type picks a holder
 * class. Every card type asks for item_card_featured, which getView swaps for
 * item_compact_featured when the profile's compact setting is on. The feed is read only in
 * updateItems, so before its first call mFeed is null and there are no rows.
 */
package com.fenlarix.ui.adapters;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.fenlarix.R;
import com.fenlarix.managers.feed.FeaturedFeedManager;
import com.fenlarix.managers.profile.ProfileManager;
import com.fenlarix.models.feed.Item;
import com.fenlarix.models.feed.ItemFeed;
import com.fenlarix.ui.viewHolders.ArticleFeaturedHolder;
import com.fenlarix.ui.viewHolders.BaseFeaturedHolder;
import com.fenlarix.ui.viewHolders.BaseViewHolder;
import com.fenlarix.ui.viewHolders.BlogFeaturedHolder;
import com.fenlarix.ui.viewHolders.HowToFeaturedHolder;
import com.fenlarix.ui.viewHolders.ProgressViewHolder;
import com.fenlarix.ui.viewHolders.TopicFeaturedHolder;

public class FeaturedRecyclerAdapter extends BaseRecyclerAdapter<BaseViewHolder> {
    private static final int ARTICLE_VIEW_TYPE = 0;
    private static final int BLOG_VIEW_TYPE = 1;
    private static final int HOW_TO_VIEW_TYPE = 2;
    private static final int PROGRESS_VIEW_TYPE = 3;
    private static final int TOPIC_VIEW_TYPE = 4;

    /**
     * Positions below its item count are card rows; the position right after them is the progress
     * row.
     */
    private ItemFeed mFeed;

    public FeaturedRecyclerAdapter() {
        setHasStableIds(true);
    }

    @Override
    public int getItemViewType(final int position) {
        // Positions at or past the item count are the load row; e.g. with 5 items and more to
        // load, position 5 gets PROGRESS_VIEW_TYPE.
        if (position < getBaseCount()) {
            switch (mFeed.getItems().get(position).getObjectType()) {
                case BLOG_ENTRY:
                    return BLOG_VIEW_TYPE;
                case HOW_TO:
                    return HOW_TO_VIEW_TYPE;
                case LINK:
                    return ARTICLE_VIEW_TYPE;
                case TOPIC:
                    return TOPIC_VIEW_TYPE;
            }
        }

        // An object type not listed above also ends here and gets the progress layout.
        return PROGRESS_VIEW_TYPE;
    }

    @Override
    public long getItemId(final int position) {
        // Item rows use the item's hashCode as their stable id, and the progress row uses the
        // constant PROGRESS_VIEW_TYPE.
        return position < getBaseCount() ? mFeed.getItems().get(position).hashCode() : PROGRESS_VIEW_TYPE;
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, final int position) {
        // Featured holders get the item at their position; any other holder, such as the progress
        // row, gets the no-argument bind.
        if (holder instanceof BaseFeaturedHolder) {
            ((BaseFeaturedHolder) holder).onBind(mFeed.getItems().get(position));
        } else {
            holder.onBind();
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int type) {
        switch (type) {
            case ARTICLE_VIEW_TYPE:
                return new ArticleFeaturedHolder(getView(R.layout.item_card_featured, parent));
            case BLOG_VIEW_TYPE:
                return new BlogFeaturedHolder(getView(R.layout.item_card_featured, parent));
            case HOW_TO_VIEW_TYPE:
                return new HowToFeaturedHolder(getView(R.layout.item_card_featured, parent));
            case PROGRESS_VIEW_TYPE:
                return new ProgressViewHolder(getView(R.layout.item_progress_view, parent));
            case TOPIC_VIEW_TYPE:
                return new TopicFeaturedHolder(getView(R.layout.item_card_featured, parent));
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    View getView(@LayoutRes final int layoutRes, final ViewGroup parent) {
        // Only item_card_featured is swapped, and the setting is read when a row is inflated, so
        // holders created earlier keep their old layout.
        return super.getView(ProfileManager.getSettings().isCompact() && layoutRes == R.layout.item_card_featured
                ? R.layout.item_compact_featured : layoutRes, parent);
    }

    public void updateItems() {
        mFeed = FeaturedFeedManager.getFeed();
        // No notify here because the setLoadOffset call on the next line always notifies, covering
        // both changes in one refresh.
        setBaseCount(false, getBaseCount());
        setLoadOffset(FeaturedFeedManager.hasNext());
    }

    private int getBaseCount() {
        // Zero until updateItems has stored a feed.
        return mFeed != null ? mFeed.getItems().size() : 0;
    }
}
