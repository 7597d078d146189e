/*
 * Lists a fixed set of interests for a new user, one row per entry of ELEMENTS in array order.
 * Each holder is built with the same NewUser object passed to the constructor.
 */
package com.fenlarix.ui.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenlarix.R;
import com.fenlarix.models.enums.Interest;
import com.fenlarix.models.user.NewUser;
import com.fenlarix.ui.viewHolders.InterestViewHolder;

/**
 * An adapter displaying {@link Interest} elements in a
 * {@link android.support.v7.widget.RecyclerView.Adapter RecyclerView.Adapter};
 * gives context to {@link InterestViewHolder}
 */
public class JoinRecyclerAdapter extends RecyclerView.Adapter<InterestViewHolder> {
    private final NewUser mUser;

    public JoinRecyclerAdapter(@NonNull NewUser user) {
        this.mUser = user;

        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // The position can serve as a stable id because ELEMENTS is a static array that this
        // adapter never changes, so each position always shows the same interest.
        return position;
    }

    @Override
    public int getItemCount() {
        // The row count is the array length, 15, no matter what the user has chosen.
        return ELEMENTS.length;
    }

    @Override
    public void onBindViewHolder(@NonNull InterestViewHolder holder, int position) {
        holder.onBind(ELEMENTS[position]);
    }

    @Override
    @NonNull
    public InterestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_join_interest, parent, false);

        return new InterestViewHolder(mUser, view);
    }

    /**
     * The order of this array is the order of the rows on screen; moving an entry moves its row
     * and changes which id it gets.
     */
    private static final Interest[] ELEMENTS = {
            Interest.CLOUD,
            Interest.MOBILE,
            Interest.STORAGE,
            Interest.DATABASES,
            Interest.NETWORKING,
            Interest.VIRTUALIZATION,
            Interest.EMAIL,
            Interest.PROGRAMMING,
            Interest.WINDOWS,
            Interest.HARDWARE,
            Interest.SECURITY,
            Interest.TELEPHONY,
            Interest.LINUX,
            Interest.SOFTWARE,
            Interest.DEV_OPS
    };
}
