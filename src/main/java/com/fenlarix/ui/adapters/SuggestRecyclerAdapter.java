package com.fenlarix.ui.adapters;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.fenlarix.R;
import com.fenlarix.managers.group.SuggestManager;
import com.fenlarix.models.group.Group;
import com.fenlarix.ui.viewHolders.GroupViewHolder;

import java.util.Comparator;
import java.util.List;

/**
 * Suggested groups sorted by name, ignoring case; a tap on a row opens its GroupDialog.
 */
public class SuggestRecyclerAdapter extends BaseRecyclerAdapter<GroupViewHolder> implements Comparator<Group> {
    private static final int NUM_SUGGEST = 20;

    /**
     * Every group added is placed in the order given by compare().
     */
    private final List<Group> mGroups = new SortedList<>(this);
    private boolean mHasAsked;

    public SuggestRecyclerAdapter() {
        setHasStableIds(true);
    }

    @Override
    public int compare(final Group left, final Group right) {
        // Names that differ only in case compare as equal.
        return left.getName().compareToIgnoreCase(right.getName());
    }

    @Override
    public int getItemViewType(final int position) {
        // All rows are group rows; there is no progress or header row.
        return 0;
    }

    @Override
    public long getItemId(final int position) {
        // Ids are the groups' hash codes, so stable ids follow group identity.
        return mGroups.get(position).hashCode();
    }

    @Override
    public void onBindViewHolder(@NonNull final GroupViewHolder holder, final int position) {
        holder.onBind(mGroups.get(position).getId());
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int type) {
        return new GroupViewHolder(null, getView(R.layout.item_browse_group, parent));
    }

    public void updateGroups() {
        // Only the first call asks the server for the shortfall; later calls, made on each
        // success, take in what has arrived, so a server with fewer suggestions is not asked again.
        List<Group> groups = SuggestManager.getGroups(mHasAsked ? 0 : NUM_SUGGEST);
        mHasAsked = true;
        // The count is pushed only when addAll reports a change. An empty or unchanged result
        // leaves the rows as they are.
        if (mGroups.addAll(groups)) {
            setBaseCount(true, mGroups.size());
        }
    }
}
