/*
 * Shows a group's feed of actions as topic rows, with a progress row at any position past the end
 * of the feed. updateActions pulls the current feed for mGroupId from GroupFeedManager, then
 * passes its size and whether more pages exist to the base class. getItemViewType, getItemId and
 * onBindViewHolder all compare the position with the feed size, so they read mFeed only for
 * positions below that size. getView picks the compact topic layout when the profile settings ask
 * for it.
 */
package com.fenlarix.ui.adapters;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.fenlarix.R;
import com.fenlarix.managers.feed.GroupFeedManager;
import com.fenlarix.managers.profile.ProfileManager;
import com.fenlarix.models.feed.Action;
import com.fenlarix.models.feed.ActionFeed;
import com.fenlarix.ui.viewHolders.BaseViewHolder;
import com.fenlarix.ui.viewHolders.ProgressViewHolder;
import com.fenlarix.ui.viewHolders.TopicViewHolder;

/**
 * An adapter displaying a list of {@link Action} elements selected by
 * a {@link ActionFeed GroupFeed}; gives context to {@link TopicViewHolder}
 */
public class GroupRecyclerAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    private static final int PROGRESS_VIEW_TYPE = 0;
    private static final int TOPIC_VIEW_TYPE = 1;

    private final String mGroupId;
    /**
     * Stays null until the first updateActions call; getBaseCount reads null as zero, so until
     * then every position is a progress row.
     */
    private ActionFeed mFeed;

    public GroupRecyclerAdapter(String groupId) {
        this.mGroupId = groupId;

        setHasStableIds(true);
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with a feed of 3 actions, positions 0 to 2 are topic rows and position 3 is
        // the progress row.
        if (position < getBaseCount()) {
            return TOPIC_VIEW_TYPE;
        }

        return PROGRESS_VIEW_TYPE;
    }

    @Override
    public long getItemId(int position) {
        if (position < getBaseCount()) {
            return mFeed.getActions().get(position).hashCode();
        }

        // Only the progress row reaches this line, so it gets a fixed id.
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The check is on the exact class, so any holder that is not precisely a TopicViewHolder
        // binds with no data.
        if (holder.getClass() == TopicViewHolder.class) {
            ((TopicViewHolder) holder).onBind(mFeed.getActions().get(position));
        } else {
            holder.onBind();
        }
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case PROGRESS_VIEW_TYPE:
                return new ProgressViewHolder(getView(R.layout.item_progress_view, parent));
            case TOPIC_VIEW_TYPE:
                return new TopicViewHolder(getView(R.layout.item_group_topic, parent));
            default:
                // Only the two view types above are ever returned by getItemViewType.
                throw new IllegalStateException();
        }
    }

    /**
     * Swaps the topic layout for its compact variant when compact mode is enabled
     */
    @Override
    View getView(@LayoutRes int layoutRes, ViewGroup parent) {
        // Only the topic layout is swapped; the progress layout is the same in both modes. The
        // setting is read on each inflation, so a change affects only holders created afterward.
        return super.getView((ProfileManager.getSettings().isCompact())
                ? ((layoutRes == R.layout.item_group_topic) ? R.layout.item_compact_group : layoutRes)
                : layoutRes, parent);
    }

    /**
     * Updates the adapter to display fetched actions and
     * updates the {@link android.support.v7.widget.RecyclerView RecyclerView}
     * to reflect the changes
     */
    public void updateActions() {
        mFeed = GroupFeedManager.getFeed(mGroupId);

        // mFeed is assigned first so that getBaseCount already reports the new feed's size here.
        setBaseCount(false, getBaseCount());
        setLoadOffset(GroupFeedManager.hasNext(mGroupId));
    }

    private int getBaseCount() {
        return (mFeed != null) ? mFeed.size() : 0;
    }
}
