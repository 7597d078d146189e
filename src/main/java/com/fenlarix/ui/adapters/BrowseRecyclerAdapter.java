/*
 * Lists groups sorted by name ignoring case, one item_browse_group row per group, each bound by
 * the group's id.
 */
package com.fenlarix.ui.adapters;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.fenlarix.R;
import com.fenlarix.models.group.Group;
import com.fenlarix.ui.viewHolders.GroupViewHolder;

import java.util.Comparator;
import java.util.List;

public class BrowseRecyclerAdapter extends BaseRecyclerAdapter<GroupViewHolder> implements Comparator<Group> {
    /**
     * Ordered by this adapter's compare, so a group whose name matches an existing one ignoring
     * case is treated as a duplicate and not added.
     */
    private final List<Group> mGroups = new SortedList<>(this);

    public BrowseRecyclerAdapter() {
        setHasStableIds(true);
    }

    @Override
    public int compare(final Group left, final Group right) {
        return left.getName().compareToIgnoreCase(right.getName());
    }

    @Override
    public int getItemViewType(final int position) {
        return 0;
    }

    @Override
    public long getItemId(final int position) {
        // Stable ids come from the group's hashCode, so a row keeps its identity across refreshes
        // while that hash is unchanged.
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

    public void addGroup(final Group group) {
        // Refreshes the view only when the group was actually inserted.
        if (mGroups.add(group)) {
            setBaseCount(true, mGroups.size());
        }
    }
}
