package com.fenlarix.ui.adapters;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.fenlarix.R;
import com.fenlarix.models.post.Post;
import com.fenlarix.ui.viewHolders.BaseViewHolder;
import com.fenlarix.ui.viewHolders.PostViewHolder;
import com.fenlarix.ui.viewHolders.ProgressViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's posts in the order a post view model delivers them, with a trailing progress row
 * while more pages exist; gives context to {@link PostViewHolder}
 */
public class PostRecyclerAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    private static final int PROGRESS_VIEW_TYPE = 0;
    private static final int POST_VIEW_TYPE = 1;

    private final List<Post> mPosts = new ArrayList<>();

    public PostRecyclerAdapter() {
        setHasStableIds(true);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the posts belong to the trailing progress row.
        return (position < mPosts.size()) ? POST_VIEW_TYPE : PROGRESS_VIEW_TYPE;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the posts' hash codes; the progress row always has id 0.
        return (position < mPosts.size()) ? mPosts.get(position).hashCode() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Matched by exact class, so only a PostViewHolder itself receives a post. Every other
        // holder is bound with no arguments.
        if (holder.getClass() == PostViewHolder.class) {
            ((PostViewHolder) holder).onBind(mPosts.get(position));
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
            case POST_VIEW_TYPE:
                return new PostViewHolder(getView(R.layout.item_post_topic, parent));
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Copies the posts, so a view model clearing its list for a refresh doesn't change the rows on
     * screen before the new list arrives.
     */
    public void updatePosts(List<Post> posts, boolean hasNext) {
        mPosts.clear();
        mPosts.addAll(posts);

        // The row count comes from the copy, then hasNext decides whether the progress row
        // follows.
        setBaseCount(false, mPosts.size());
        setLoadOffset(hasNext);
    }
}
