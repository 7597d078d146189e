/*
 * Shows saved topics newest first, and lets the user swipe a row away and undo it from a snackbar.
 * updateTopics reloads the list from SavedManager into a SortedList that uses this class's
 * compare. SwipeHelper removes a swiped topic from the list and from SavedManager at once. It
 * gathers the topics swiped while one snackbar is showing, and pressing undo adds all of them back
 * to both.
 */
package com.fenlarix.ui.adapters;

import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import static android.support.v7.widget.helper.ItemTouchHelper.*;
import android.view.View;
import android.view.ViewGroup;

import com.fenlarix.R;
import com.fenlarix.managers.topic.SavedManager;
import com.fenlarix.models.topic.Topic;
import com.fenlarix.models.topic.TopicList;
import com.fenlarix.ui.viewHolders.SavedViewHolder;

import java.lang.ref.WeakReference;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * An adapter displaying a swipe-to-dismiss manageable list of previously saved
 * {@link Topic} elements in a
 * {@link android.support.v7.widget.RecyclerView.Adapter RecyclerView.Adapter},
 * gives context to {@link SavedViewHolder}
 */
public class SavedRecyclerAdapter extends BaseRecyclerAdapter<SavedViewHolder> implements Comparator<Topic> {

    /**
     * A SortedList ordered by compare below, so the row order follows creation time and not the
     * order in which topics are added.
     */
    private final List<Topic> mTopics;

    public SavedRecyclerAdapter() {
        this.mTopics = new SortedList<>(this);

        setHasStableIds(true);
    }

    @Override
    public int compare(Topic left, Topic right) {
        // Negated so later topics come first. For example, if topic A was created before topic B,
        // compare(A, B) is positive and B is placed above A.
        return -left.getCreatedAt().compareTo(right.getCreatedAt());
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return mTopics.get(position).hashCode();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Each attach makes a new helper with its own swiped list and snackbar reference.
        final ItemTouchHelper.Callback callback = new SwipeHelper();
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);

        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull SavedViewHolder holder, int position) {
        holder.onBind(mTopics.get(position).getId());
    }

    @Override
    @NonNull
    public SavedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SavedViewHolder(getView(R.layout.item_saved_topic, parent));
    }

    /**
     * Updates the adapter to display all previously saved topics and
     * updates the {@link android.support.v7.widget.RecyclerView RecyclerView}
     * to reflect the changes (only considers new {@link #mTopics}
     * if previous operations were successful; ie. size > 0)
     */
    public void updateTopics() {
        final TopicList list = SavedManager.getTopics();
        // The list is emptied before the null check, so a null result leaves it empty, and the
        // row count follows it.
        mTopics.clear();

        if (list != null) {
            mTopics.addAll(list.getTopics());
        }
        // This runs on both paths, so an empty or unloaded list still updates the row count.
        setBaseCount(true, mTopics.size());
    }

    private final class SwipeHelper extends ItemTouchHelper.SimpleCallback implements View.OnClickListener {

        private final List<Topic> mSwiped;
        /**
         * Starts empty, so the first swipe always opens a new snackbar; a weak reference does not
         * keep a dismissed snackbar alive.
         */
        private WeakReference<Snackbar> mSnackbar;

        private SwipeHelper() {
            // Swiping works both ways horizontally; the drag flags are zero and onMove returns
            // false, so rows cannot be reordered.
            super(0, START | END);
            this.mSwiped = new LinkedList<>();
            this.mSnackbar = new WeakReference<>(null);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return false;
        }

        /**
         * Lets the {@link SavedViewHolder} draw the swipe itself instead of translating its view
         */
        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // Drawing is left to the holder, which gets the horizontal offset; the item view
            // itself is never translated here.
            if (viewHolder.getClass() == SavedViewHolder.class) {
                ((SavedViewHolder) viewHolder).onSwipe(dX);
            }
        }

        @Override
        public void onClick(View view) {
            // Undo restores every topic of the current batch, not only the last one swiped, and
            // saves each again.
            for (Topic topic : mSwiped) {
                mTopics.add(topic);
                SavedManager.addSaved(topic.getId());
            }

            setBaseCount(true, mTopics.size());
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            if (viewHolder.getClass() == SavedViewHolder.class) {
                Snackbar snackbar = mSnackbar.get();
                // The topic is taken out of the list by its adapter position before the snackbar
                // work, so the row count below already leaves it out.
                final Topic topic = mTopics.remove(viewHolder.getAdapterPosition());

                // A batch restarts only when no snackbar is visible. For example, swiping A, then
                // B while the snackbar still shows, leaves [A, B] here, so the text counts 2 and
                // undo restores both.
                if (snackbar == null || !snackbar.isShown()) {
                    mSwiped.clear();
                }

                mSwiped.add(topic);

                // The batch size serves both to pick the plural form and as the number shown in
                // the text.
                final String text = viewHolder.itemView.getResources().getQuantityString(R.plurals.row_deleted, mSwiped.size(), mSwiped.size());

                // A snackbar that is still visible just gets the new count; otherwise a new one is
                // made with an undo action that calls onClick above.
                if (snackbar != null && snackbar.isShown()) {
                    snackbar.setText(text);
                } else {
                    snackbar = Snackbar.make(viewHolder.itemView, text, Snackbar.LENGTH_LONG)
                            .setAction(R.string.option_undo, this);
                    mSnackbar = new WeakReference<>(snackbar);
                }

                snackbar.show();

                setBaseCount(true, mTopics.size());
                // The removal is saved right away; undo works by saving the topic again, not by
                // cancelling this call.
                SavedManager.removeSaved(topic.getId());
            }
        }
    }
}
