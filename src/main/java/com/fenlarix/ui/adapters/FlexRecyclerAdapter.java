package com.fenlarix.ui.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlarix.R;
import com.fenlarix.models.post.Tag;
import com.fenlarix.ui.viewHolders.FlexViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter displaying a list of {@link Tag} elements in a
 * {@link android.support.v7.widget.RecyclerView.Adapter RecyclerView.Adapter};
 * gives context to {@link FlexViewHolder}
 */
public class FlexRecyclerAdapter extends RecyclerView.Adapter<FlexViewHolder> {

    private final List<Tag> mTags;
    private final FlexListener mFlexListener;

    public FlexRecyclerAdapter(@NonNull FlexListener flexListener) {
        mTags = new ArrayList<>();
        this.mFlexListener = flexListener;

        // Stable ids are each tag's hashCode, taken in getItemId.
        setHasStableIds(true);
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single view type, so every row inflates item_post_flex.
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return mTags.get(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return mTags.size();
    }

    /**
     * Adds a tag to be displayed to a list and
     * updates the {@link android.support.v7.widget.RecyclerView RecyclerView}
     * to reflect the changes
     *
     * @param tag
     *      an (existing) {@link Tag} object to be added
     *
     * @see #addTags(List)
     * @see #removeTag(Tag)
     */
    public void addTag(@NonNull Tag tag) {
        // There is no duplicate check, so the same tag can be added twice and then shows twice.
        mTags.add(tag);
        // The whole list is rebound rather than one inserted row.
        notifyDataSetChanged();
    }

    /**
     * @param tags
     *      a list of (existing) {@link Tag} objects to be added
     *
     * @see #addTag(Tag)
     */
    public void addTags(@NonNull List<Tag> tags) {
        mTags.addAll(tags);
        notifyDataSetChanged();
    }

    /**
     * Removes a tag from the list of tags to be displayed
     * and updates the {@link android.support.v7.widget.RecyclerView RecyclerView}
     * to reflect the changes
     *
     * @param tag
     *      an (existing) {@link Tag} object to be removed
     *
     * @see #addTag(Tag)
     * @see #addTags(List)
     */
    public void removeTag(@NonNull Tag tag) {
        // List.remove(Object) drops only the first tag equal by equals; an absent tag leaves the
        // list as is, but it is still rebound.
        mTags.remove(tag);
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public FlexViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_post_flex, parent, false);

        // Every holder shares the one listener so a row can report its tag for removal.
        return new FlexViewHolder(mFlexListener, view);
    }

    @Override
    public void onBindViewHolder(@NonNull FlexViewHolder holder, int position) {
        holder.onBind(mTags.get(position));
    }

    /**
     * The owner implements this and gives it to each FlexViewHolder to report which tag to remove.
     */
    public interface FlexListener {
        void removeTag(Tag tag);
    }
}
