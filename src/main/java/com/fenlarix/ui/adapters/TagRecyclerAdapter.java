package com.fenlarix.ui.adapters;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.fenlarix.R;
import com.fenlarix.models.enums.Type;
import com.fenlarix.models.post.Tag;
import com.fenlarix.ui.viewHolders.BaseViewHolder;
import com.fenlarix.ui.viewHolders.HeaderViewHolder;
import com.fenlarix.ui.viewHolders.ProgressViewHolder;
import com.fenlarix.ui.viewHolders.TagViewHolder;

import java.util.List;

/**
 * An adapter displaying the {@link Tag} search results of the tag dialog, grouped under header
 * rows (tags of type UNKNOWN whose id is the header text), with a loading row while a search runs;
 * gives context to {@link TagViewHolder}, {@link HeaderViewHolder}
 */
public class TagRecyclerAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    private static final int HEADER_VIEW_TYPE = 0;
    private static final int PROGRESS_VIEW_TYPE = 1;
    private static final int TAG_VIEW_TYPE = 2;

    private final TagListener mTagListener;
    /**
     * Null until the first result arrives, and again after updateTags(null).
     */
    private List<Tag> mTags;

    public TagRecyclerAdapter(@NonNull TagListener tagListener) {
        this.mTagListener = tagListener;

        setHasStableIds(true);
    }

    @Override
    public int getItemViewType(int position) {
        // Inside the list, type UNKNOWN marks a header; anything past the list is the loading row.
        if (position < getBaseCount()) {
            return (mTags.get(position).getType() == Type.UNKNOWN) ? HEADER_VIEW_TYPE : TAG_VIEW_TYPE;
        }

        return PROGRESS_VIEW_TYPE;
    }

    @Override
    public long getItemId(int position) {
        if (position < getBaseCount()) {
            return mTags.get(position).hashCode();
        }

        // The loading row reuses its view type as its id, which stays fixed.
        return PROGRESS_VIEW_TYPE;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The progress holder is not bound.
        if (holder.getClass() == HeaderViewHolder.class) {
            ((HeaderViewHolder) holder).onBind(mTags.get(position).getId());
        } else if (holder.getClass() == TagViewHolder.class) {
            ((TagViewHolder) holder).onBind(mTags.get(position));
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEADER_VIEW_TYPE:
                return new HeaderViewHolder(getView(R.layout.item_post_header, parent));
            case PROGRESS_VIEW_TYPE:
                return new ProgressViewHolder(getView(R.layout.item_search_progress, parent));
            case TAG_VIEW_TYPE:
                return new TagViewHolder(mTagListener, getView(R.layout.item_post_tag, parent));
        }

        // Only the three view types above exist.
        throw new IllegalStateException();
    }

    /**
     * Updates the adapter to display fetched tags, or none for null, ends the loading row and
     * updates the {@link android.support.v7.widget.RecyclerView RecyclerView}
     * to reflect the changes
     */
    public void updateTags(List<Tag> tags) {
        // The list is kept by reference, not copied.
        mTags = tags;

        // Counts the new list; null gives zero rows.
        setBaseCount(false, getBaseCount());
        // Any result, including none, ends the loading row.
        setLoadOffset(false);
    }

    private int getBaseCount() {
        // A null list counts as no tags.
        return (mTags != null) ? mTags.size() : 0;
    }

    /**
     * The tag dialog implements this, and each TagViewHolder gets it to report the tapped tag.
     */
    public interface TagListener {
        void addTag(Tag tag);
    }
}
