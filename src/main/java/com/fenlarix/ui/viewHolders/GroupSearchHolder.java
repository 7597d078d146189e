/*
 * Shows a group found by search, with its name, picture, a follower count and an icon when the
 * user follows it; a click opens a GroupDialog for the group. onBind moves the GroupManager
 * subscription to the new id and paints the cached group, onUpdate repaints on later changes, and
 * onRecycle unsubscribes, cancels the image load and empties the picture.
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
import com.fenlarix.parsers.NumberParser;
import com.fenlarix.subscribers.group.GroupSubscriber;
import com.fenlarix.ui.dialogs.GroupDialog;

public class GroupSearchHolder extends BaseViewHolder implements GroupSubscriber {

    @BindView(R.id.img_group) ImageView mGroupImage;
    @BindView(R.id.img_follow) ImageView mFollowIcon;
    @BindView(R.id.txt_name) TextView mNameText;
    @BindView(R.id.txt_followers) TextView mFollowers;

    /**
     * Id of the group shown; used for the subscription and passed to the dialog.
     */
    private String mGroupId;

    public GroupSearchHolder(View view) {
        super(view);
    }

    @OnClick(R.id.item_group)
    void selectGroup() {
        new GroupDialog(getActivity(), mGroupId).show();
    }

    public void onBind(String groupId) {
        // Removes the old subscription before the id changes, so only the current group's updates
        // reach this row.
        GroupManager.unsubscribe(mGroupId, this);
        mGroupId = groupId;
        GroupManager.subscribe(mGroupId, this);
        onUpdate(GroupManager.getGroup(mGroupId));
    }

    @Override
    public void onRecycle() {
        GroupManager.unsubscribe(mGroupId, this);
        Network.with(getActivity()).getPicasso().cancelRequest(mGroupImage);
        // The picture stays empty until the next load completes, since that load sets no
        // placeholder or error image.
        mGroupImage.setImageDrawable(null);
    }

    @Override
    public void onUpdate(Group group) {
        if (group == null) return;
        // The raw member count picks the plural form and NumberParser's result fills the text; in
        // English a count of 1 selects the singular form.
        String followers = getActivity()
                .getResources()
                .getQuantityString(R.plurals.group_follow, group.getMembers(), NumberParser
                        .parse(group.getMembers()));
        mFollowers.setText(followers);
        // INVISIBLE keeps the icon's space, so the row does not shift when follow state changes.
        mFollowIcon.setVisibility(group.isFollowed() ? View.VISIBLE : View.INVISIBLE);
        mNameText.setText(group.getName());
        Network.with(getActivity())
                .getPicasso()
                .load(group.getImageUri())
                .noFade()
                .into(mGroupImage);
    }
}
