/*
 * Shows two cards for the current user's profile: a profile card at position 0 and a stat card at
 * position 1. The count is set once in the constructor and never changed here, and every holder
 * binds itself with no data from the adapter.
 */
package com.fenlarix.ui.adapters;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.fenlarix.R;
import com.fenlarix.ui.viewHolders.BaseViewHolder;
import com.fenlarix.ui.viewHolders.ProfileCardHolder;
import com.fenlarix.ui.viewHolders.StatCardHolder;

/**
 * An adapter displaying the current {@link com.fenlarix.models.user.User user's}
 * profile information;
 * gives context to {@link ProfileCardHolder}, {@link StatCardHolder}
 */
public class ProfileRecyclerAdapter extends BaseRecyclerAdapter<BaseViewHolder> {

    private static final int PROFILE_VIEW_TYPE = 0;
    private static final int STAT_VIEW_TYPE = 1;

    public ProfileRecyclerAdapter() {
        // A fixed count of two rows, one profile card and one stat card.
        setBaseCount(true, 2);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the profile card; any other position, here only 1, is the stat card.
        return (position == 0) ?
                PROFILE_VIEW_TYPE :
                STAT_VIEW_TYPE;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind();
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case PROFILE_VIEW_TYPE:
                return new ProfileCardHolder(getView(R.layout.item_profile_button, parent));
            case STAT_VIEW_TYPE:
                return new StatCardHolder(getView(R.layout.item_profile_stat, parent));
            default:
                // Only the two types returned by getItemViewType can reach this switch.
                throw new IllegalStateException();
        }
    }
}
