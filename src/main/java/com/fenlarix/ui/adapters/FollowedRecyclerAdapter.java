package com.fenlarix.ui.adapters;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.fenlarix.R;
import com.fenlarix.models.user.User;
import com.fenlarix.ui.viewHolders.UserViewHolder;

import java.util.Comparator;
import java.util.List;

/**
 * An adapter displaying a list of followed {@link User} objects sorted by
 * name, in an ascending order; gives context to {@link UserViewHolder}
 */
public class FollowedRecyclerAdapter extends BaseRecyclerAdapter<UserViewHolder> implements Comparator<User> {

    private final List<User> mUsers;

    public FollowedRecyclerAdapter() {
        // The SortedList orders by this adapter's compare, so it must be built with this before
        // any user is added.
        mUsers = new SortedList<>(this);

        setHasStableIds(true);
    }

    /**
     * Compares {@code left} & {@code right} {@link User} objects by
     * name, ignoring case, in an ascending order
     *
     * @see BaseRecyclerAdapter.SortedList
     *
     * @param left
     *      the "left" {@link User} to be compared
     * @param right
     *      the "right" {@link User} to be compared
     *
     * @return
     *      a negative integer, zero, or a positive integer as the name of {@code left} is
     *      lower than, equal to, or higher than the name of {@code right}
     */
    @Override
    public int compare(User left, User right) {
        // Both names must be non-null. Case is ignored, so "bob" sorts before "Carl" ('b' < 'c'),
        // while a plain compareTo would put "Carl" first.
        return left.getName().compareToIgnoreCase(right.getName());
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the user's hashCode.
        return mUsers.get(position).hashCode();
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        // The holder gets only the user's id, not the User object.
        holder.onBind(mUsers.get(position).getId());
    }

    @Override
    @NonNull
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserViewHolder(getView(R.layout.item_user_name, parent));
    }

    /**
     * Adds a {@link User} to be displayed to the underlying {@link #mUsers} list
     * and updates the {@link android.support.v7.widget.RecyclerView RecyclerView}
     * to reflect the changes
     *
     * @param user
     *      an (existing) {@link User} object to be added
     *
     * @see #removeUser(User)
     */
    public void addUser(@NonNull User user) {
        // The count is pushed only when add reports that the list changed.
        if (mUsers.add(user)) {
            setBaseCount(true, mUsers.size());
        }
    }

    /**
     * Removes a {@link User} from the underlying {@link #mUsers} list
     * and updates the {@link android.support.v7.widget.RecyclerView RecyclerView}
     * to reflect the changes
     *
     * @param user
     *      an (existing) {@link User} object to be removed
     *
     * @see #addUser(User)
     */
    public void removeUser(@NonNull User user) {
        // As with addUser, the count is pushed only when remove reports that a user was present.
        if (mUsers.remove(user)) {
            setBaseCount(true, mUsers.size());
        }
    }
}
