/*
 * Shows the badges EarnedManager reports, sorted by name ignoring case, as item_badge_name rows
 * bound by badge id; updateBadges rebuilds the whole list from the manager on each call.
 */
package com.fenlarix.ui.adapters;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.fenlarix.R;
import com.fenlarix.managers.badge.EarnedManager;
import com.fenlarix.models.badge.Badge;
import com.fenlarix.models.badge.BadgeList;
import com.fenlarix.ui.viewHolders.EarnedViewHolder;

import java.util.Comparator;
import java.util.List;

public class EarnedRecyclerAdapter extends BaseRecyclerAdapter<EarnedViewHolder> implements Comparator<Badge> {
    private final List<Badge> mBadges = new SortedList<>(this);

    public EarnedRecyclerAdapter() {
        setHasStableIds(true);
    }

    @Override
    public int compare(final Badge left, final Badge right) {
        // Badges whose names differ only in case compare as 0, so only one of them gets a row.
        return left.getName().compareToIgnoreCase(right.getName());
    }

    @Override
    public int getItemViewType(final int position) {
        return 0;
    }

    @Override
    public long getItemId(final int position) {
        return mBadges.get(position).hashCode();
    }

    @Override
    public void onBindViewHolder(@NonNull final EarnedViewHolder holder, final int position) {
        holder.onBind(mBadges.get(position).getId());
    }

    @NonNull
    @Override
    public EarnedViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int type) {
        return new EarnedViewHolder(getView(R.layout.item_badge_name, parent));
    }

    public void updateBadges() {
        final BadgeList list = EarnedManager.getBadges();

        // Clearing first means badges the manager no longer reports vanish, and a null BadgeList
        // also ends with zero rows.
        mBadges.clear();
        // The row count follows the list, so a list that empties drops its rows.
        if (list != null) mBadges.addAll(list.getBadges());
        // Notifies on every call, even when the badge set has not changed.
        setBaseCount(true, mBadges.size());
    }
}
