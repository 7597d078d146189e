/*
 * Shows FanManager's users sorted by name, as item_user_name rows bound by user id; updateFans
 * rebuilds the list from the manager each time it is called.
 */
package com.fenlarix.ui.adapters;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.fenlarix.R;
import com.fenlarix.managers.user.FanManager;
import com.fenlarix.models.user.User;
import com.fenlarix.models.user.UserList;
import com.fenlarix.ui.viewHolders.UserViewHolder;

import java.util.Comparator;
import java.util.List;

public class FanRecyclerAdapter extends BaseRecyclerAdapter<UserViewHolder> implements Comparator<User> {
    private final List<User> mUsers = new SortedList<>(this);

    public FanRecyclerAdapter() {
        setHasStableIds(true);
    }

    @Override
    public int compare(final User left, final User right) {
        // Case-sensitive, unlike the adapters that ignore case: uppercase sorts before lowercase,
        // so "Zoe" comes before "amy", and "Bob" and "bob" get two rows; only names that are
        // exactly equal collapse into one.
        return left.getName().compareTo(right.getName());
    }

    @Override
    public int getItemViewType(final int position) {
        return 0;
    }

    @Override
    public long getItemId(final int position) {
        return mUsers.get(position).hashCode();
    }

    @Override
    public void onBindViewHolder(@NonNull final UserViewHolder holder, final int position) {
        holder.onBind(mUsers.get(position).getId());
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int type) {
        return new UserViewHolder(getView(R.layout.item_user_name, parent));
    }

    public void updateFans() {
        final UserList list = FanManager.getFans();

        // A null UserList leaves zero rows, and the view is refreshed even when the fans have not
        // changed.
        mUsers.clear();
        // The row count follows the list, so a list that empties drops its rows.
        if (list != null) mUsers.addAll(list.getUsers());
        setBaseCount(true, mUsers.size());
    }
}
