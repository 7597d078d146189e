/*
 * Shows a button row at position 0 followed by groups sorted by name ignoring case. Every group
 * position is shifted by one: the group at list index i sits at row i + 1, and the base count is
 * always the group count plus one. The button row is bound with the number of groups, and each
 * group row with its group's id.
 */
package com.fenlarix.ui.adapters;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.fenlarix.R;
import com.fenlarix.models.group.Group;
import com.fenlarix.ui.viewHolders.BaseViewHolder;
import com.fenlarix.ui.viewHolders.ExploreViewHolder;
import com.fenlarix.ui.viewHolders.FollowViewHolder;

import java.util.Comparator;
import java.util.List;

public class ExploreRecyclerAdapter extends BaseRecyclerAdapter<BaseViewHolder> implements Comparator<Group> {
    private static final int EXPLORE_VIEW_TYPE = 0;
    private static final int FOLLOW_VIEW_TYPE = 1;

    private final List<Group> mGroups = new SortedList<>(this);

    public ExploreRecyclerAdapter() {
        // Counts the button row before any group is added, with no notify.
        setBaseCount(false, 1);
        setHasStableIds(true);
    }

    @Override
    public int compare(final Group left, final Group right) {
        return left.getName().compareToIgnoreCase(right.getName());
    }

    @Override
    public int getItemViewType(final int position) {
        return position == 0 ? EXPLORE_VIEW_TYPE : FOLLOW_VIEW_TYPE;
    }

    @Override
    public long getItemId(final int position) {
        // The button row takes id 0, and each group row takes the hashCode of the group at
        // position - 1.
        return position == 0 ? 0 : mGroups.get(position - 1).hashCode();
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, final int position) {
        // Dispatch compares exact classes, so a holder whose class is a subclass of either type
        // would receive no bind.
        if (holder.getClass() == FollowViewHolder.class) {
            ((FollowViewHolder) holder).onBind(mGroups.get(position - 1).getId());
        } else if (holder.getClass() == ExploreViewHolder.class) {
            ((ExploreViewHolder) holder).onBind(mGroups.size());
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int type) {
        switch (type) {
            case EXPLORE_VIEW_TYPE:
                return new ExploreViewHolder(getView(R.layout.item_explore_button, parent));
            case FOLLOW_VIEW_TYPE:
                return new FollowViewHolder(getView(R.layout.item_explore_group, parent));
            default:
                throw new IllegalStateException();
        }
    }

    public void addGroup(final Group group) {
        if (mGroups.add(group)) {
            // E.g. three groups give four rows, the button plus three groups.
            setBaseCount(true, mGroups.size() + 1);
        }
    }

    public void removeGroup(final Group group) {
        // Removal matches through compare, so a group whose name equals the given one ignoring
        // case is the one removed.
        if (mGroups.remove(group)) {
            setBaseCount(true, mGroups.size() + 1);
        }
    }
}
