/*
 * Shows one followed group's name and picture in a list row and opens that group's screen when the
 * row is clicked. onBind moves this holder's GroupManager subscription from the previous group id
 * to the new one and paints whatever group the manager holds now, and later onUpdate callbacks
 * repaint the row. onRecycle drops the subscription and any pending image load so that a reused
 * row does not receive another group's data.
 */
package com.fenlarix.ui.viewHolders;

import android.content.Intent;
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
import com.fenlarix.ui.activities.GroupActivity;
import com.fenlarix.utils.Utils;

public class FollowViewHolder extends BaseViewHolder implements GroupSubscriber {

    @BindView(R.id.img_group) ImageView mGroupImage;
    @BindView(R.id.txt_name) TextView mNameText;

    /**
     * Id of the group now shown; it keys the subscription and is sent as the intent extra on
     * click.
     */
    private String mGroupId;

    public FollowViewHolder(View view) {
        super(view);
    }

    @OnClick(R.id.item_follow)
    void selectGroup() {
        Intent detailIntent = new Intent(getActivity(), GroupActivity.class);
        getActivity().startActivity(detailIntent.putExtra(Utils.EXTRA_GROUP, mGroupId));
    }

    public void onBind(String groupId) {
        // Unsubscribing under the old id first keeps a reused holder from getting updates for two
        // groups.
        GroupManager.unsubscribe(mGroupId, this);
        mGroupId = groupId;
        GroupManager.subscribe(mGroupId, this);
        // A null cached group leaves the row unchanged until a later onUpdate delivers one.
        onUpdate(GroupManager.getGroup(mGroupId));
    }

    @Override
    public void onRecycle() {
        GroupManager.unsubscribe(mGroupId, this);
        // Cancelling keeps a slow load for the previous group from landing in this reused
        // ImageView.
        Network.with(getActivity()).getPicasso().cancelRequest(mGroupImage);
        mGroupImage.setImageResource(R.drawable.ic_group_light);
    }

    @Override
    public void onUpdate(Group group) {
        if (group == null) return;
        mNameText.setText(group.getName());
        Network.with(getActivity())
                .getPicasso()
                .load(group.getImageUri())
                .error(R.drawable.ic_group_light)
                .noFade()
                .noPlaceholder()
                .into(mGroupImage);
    }
}
