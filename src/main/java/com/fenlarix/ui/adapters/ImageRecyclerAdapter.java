/*
 * Shows a post's images as cards that can be reordered by dragging in any direction. updateImages
 * takes the caller's list and passes its size to the base class. The nested DragHelper is attached
 * whenever the adapter is attached to a RecyclerView. While a card is dragged it swaps entries of
 * that same list in place and draws the card raised over another background, and clearView puts
 * both back when the drag ends. Every holder receives the same ImageListener.
 */
package com.fenlarix.ui.adapters;

import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import static android.support.v7.widget.helper.ItemTouchHelper.*;
import android.view.ViewGroup;

import com.fenlarix.R;
import com.fenlarix.models.image.PostImage;
import com.fenlarix.ui.viewHolders.ImageViewHolder;

import java.util.Collections;
import java.util.List;

/**
 * An adapter displaying a drag'n'drop manageable {@link PostImage} elements in a
 * {@link android.support.v7.widget.RecyclerView.Adapter RecyclerView.Adapter};
 * gives context to {@link ImageViewHolder}
 */
public class ImageRecyclerAdapter extends BaseRecyclerAdapter<ImageViewHolder> {

    private final ItemTouchHelper mDragHelper;
    private final ImageListener mImageListener;
    /**
     * Holds the very list object passed to updateImages, so reordering by drag changes the
     * caller's list too.
     */
    private List<PostImage> mImages;

    @SuppressWarnings("all")
    public ImageRecyclerAdapter(@NonNull ImageListener imageListener) {
        this.mImageListener = imageListener;
        // Built once per adapter and reattached to each RecyclerView in onAttachedToRecyclerView.
        mDragHelper = new ItemTouchHelper(new DragHelper());

        setHasStableIds(true);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids come from each image's hashCode rather than its position, so an image keeps its id
        // when a drag moves it.
        return mImages.get(position).hashCode();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mDragHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        holder.onBind(mImages.get(position));
    }

    @Override
    @NonNull
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder(mImageListener, getView(R.layout.item_post_image, parent));
    }

    /**
     * Updates the adapter to display fetched images and
     * updates the {@link android.support.v7.widget.RecyclerView RecyclerView}
     * to reflect the changes
     */
    public void updateImages(List<PostImage> images) {
        mImages = images;
        setBaseCount(true, (mImages != null) ? mImages.size() : 0);
    }

    final class DragHelper extends ItemTouchHelper.SimpleCallback {

        DragHelper() {
            // All four directions are allowed for dragging; the swipe flags are zero, so swiping
            // is turned off.
            super(UP | DOWN | START | END, 0);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Undoes everything onChildDraw set: background, card elevation and both translations.
            recyclerView.setBackgroundResource(R.drawable.bg_divider_top);
            ((ImageViewHolder) viewHolder).elevateCard(false);

            viewHolder.itemView.setTranslationX(0);
            viewHolder.itemView.setTranslationY(0);
        }

        /**
         * Elevates the dragged card while it is active and moves its view along with the drag
         */
        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // Background and elevation change only while the finger is down, but the translation
            // below is applied on every frame.
            if (isCurrentlyActive) {
                recyclerView.setBackgroundResource(R.drawable.bg_image);
                ((ImageViewHolder) viewHolder).elevateCard(true);
            }

            viewHolder.itemView.setTranslationX(dX);
            viewHolder.itemView.setTranslationY(dY);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            final int from = viewHolder.getAdapterPosition();
            final int to = target.getAdapterPosition();

            // Each move swaps two list entries, then tells the RecyclerView to animate the same
            // move. For example, dragging the first card over the second turns [A, B, C] into [B,
            // A, C].
            Collections.swap(mImages, from, to);
            notifyItemMoved(from, to);

            // Returning true accepts the move, so ItemTouchHelper keeps tracking the drag from the
            // new position.
            return true;
        }

        /**
         * Not applicable
         */
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }
    }

    public interface ImageListener {

        void removeImage(PostImage image);
    }
}
