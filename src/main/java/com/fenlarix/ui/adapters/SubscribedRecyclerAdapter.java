package com.fenlarix.ui.adapters;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.fenlarix.R;
import com.fenlarix.managers.topic.SubscribedManager;
import com.fenlarix.models.topic.Subscribed;
import com.fenlarix.models.topic.Topic;
import com.fenlarix.ui.viewHolders.BaseViewHolder;
import com.fenlarix.ui.viewHolders.ProgressViewHolder;
import com.fenlarix.ui.viewHolders.SavedViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Subscribed topics in the order SubscribedManager delivers them, with a trailing progress row
 * while more pages exist; each topic row is a {@link SavedViewHolder} without swiping.
 */
public class SubscribedRecyclerAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    private static final int PROGRESS_VIEW_TYPE = 0;
    private static final int TOPIC_VIEW_TYPE = 1;

    private final List<Topic> mTopics = new ArrayList<>();

    public SubscribedRecyclerAdapter() {
        setHasStableIds(true);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the topics belong to the trailing progress row.
        return (position < mTopics.size()) ? TOPIC_VIEW_TYPE : PROGRESS_VIEW_TYPE;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the topics' hash codes; the progress row always has id 0.
        return (position < mTopics.size()) ? mTopics.get(position).hashCode() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Rows are bound by topic id, not by the Topic object.
        if (holder.getClass() == SavedViewHolder.class) {
            ((SavedViewHolder) holder).onBind(mTopics.get(position).getId());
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
                return new SavedViewHolder(getView(R.layout.item_saved_topic, parent));
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Copies the cached subscribed topics, so clearing the cache for a refresh doesn't change the
     * rows on screen before the new list arrives.
     */
    public void updateTopics() {
        final Subscribed subscribed = SubscribedManager.getSubscribed();

        mTopics.clear();
        // With nothing cached yet, or no topic list, the rows stay empty. Only the loading row can
        // show, when hasNext holds.
        if (subscribed != null && subscribed.getTopics() != null) {
            mTopics.addAll(subscribed.getTopics());
        }

        setBaseCount(false, mTopics.size());
        // The loading row follows SubscribedManager.hasNext(), read when this call runs.
        setLoadOffset(SubscribedManager.hasNext());
    }
}
