/*
 * Shows a group row with its name, picture and an icon when followed. What a click does depends on
 * the subscriber given to the constructor: with one, the click hands it the last group this row
 * painted, so it works as a selection callback; with none, a GroupDialog opens. onBind moves the
 * GroupManager subscription to the new id and paints the cached group, onUpdate records and
 * repaints, and onRecycle unsubscribes, cancels the image load and resets the placeholder.
 */
package com.fenlarix.ui.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlarix.R;
import com.fenlarix.common.Network;
import com.fenlarix.managers.group.GroupManager;
import com.fenlarix.models.group.Group;
import com.fenlarix.subscribers.group.GroupSubscriber;
import com.fenlarix.ui.dialogs.GroupDialog;

public class GroupViewHolder extends BaseViewHolder implements GroupSubscriber {

    @BindView(R.id.img_group) ImageView mGroupImage;
    @BindView(R.id.img_follow) ImageView mFollowIcon;
    @BindView(R.id.txt_name) TextView mNameText;

    private String mGroupId;
    /**
     * Optional; null selects the dialog path in selectGroup.
     */
    private final GroupSubscriber mSubscriber;
    /**
     * Last non-null group painted for the current id, cleared on each bind.
     */
    private Group mGroup;

    public GroupViewHolder(GroupSubscriber subscriber, View view) {
        super(view);
        mSubscriber = subscriber;
    }

    @OnClick(R.id.item_group)
    void selectGroup() {
        if (mSubscriber != null) {
            // If the group was never cached for this id, the subscriber receives null.
            mSubscriber.onUpdate(mGroup);
        } else {
            new GroupDialog(getActivity(), mGroupId).show();
        }
    }

    public void onBind(String groupId) {
        GroupManager.unsubscribe(mGroupId, this);
        mGroupId = groupId;
        // Cleared before the first paint so that a click cannot hand over the previous row's
        // group.
        mGroup = null;
        GroupManager.subscribe(mGroupId, this);
        onUpdate(GroupManager.getGroup(mGroupId));
    }

    @Override
    public void onRecycle() {
        GroupManager.unsubscribe(mGroupId, this);
        Network.with(getActivity()).getPicasso().cancelRequest(mGroupImage);
        // Resetting to the default icon stops a reused row from briefly showing the previous
        // group's picture.
        mGroupImage.setImageResource(R.drawable.ic_group_light);
    }

    @Override
    public void onUpdate(Group group) {
        // Null means not cached yet; mGroup stays as onBind left it.
        if (group == null) return;
        mGroup = group;
        mFollowIcon.setVisibility(mGroup.isFollowed() ? View.VISIBLE : View.INVISIBLE);
        mNameText.setText(mGroup.getName());
        Network.with(getActivity())
                .getPicasso()
                .load(mGroup.getImageUri())
                .error(R.drawable.ic_group_light)
                .noFade()
                .noPlaceholder()
                .into(mGroupImage);
    }
}
