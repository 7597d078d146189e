package com.fenlarix.ui.adapters;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.fenlarix.R;
import com.fenlarix.models.group.Group;
import com.fenlarix.subscribers.group.GroupSubscriber;
import com.fenlarix.ui.viewHolders.GroupViewHolder;

import java.util.List;

/**
 * An adapter displaying a list of {@link Group}s selected by
 * a followed forum; gives context to {@link GroupViewHolder}
 */
public class ForumRecyclerAdapter extends BaseRecyclerAdapter<GroupViewHolder> {

    private final GroupSubscriber mSubscriber;
    /**
     * This stays null until updateGroups, and the count stays 0 until then.
     */
    private List<Group> mGroups;

    public ForumRecyclerAdapter(@NonNull GroupSubscriber subscriber) {
        setHasStableIds(true);

        this.mSubscriber = subscriber;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it follows the slot, not the group in it.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        holder.onBind(mGroups.get(position).getId());
    }

    @Override
    @NonNull
    public final GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupViewHolder(mSubscriber, getView(R.layout.item_forum_name, parent));
    }

    /**
     * Updates the adapter to display fetched groups and
     * updates the {@link android.support.v7.widget.RecyclerView RecyclerView}
     * to reflect the changes
     */
    public void updateGroups(List<Group> groups) {
        mGroups = groups;
        // A null list counts as empty. The list is kept by reference, not copied.
        setBaseCount(true, (mGroups != null) ? mGroups.size() : 0);
    }
}
