/*
 * Extends the topic card with a label button that names the topic's group or, when there is no
 * group id, its vendor. onUpdate(Topic) moves the GroupManager or VendorManager subscription to
 * the new topic and pushes the cached group or vendor through the matching onUpdate, which shows
 * the button only once a name is known. Clicking the button opens a group or vendor dialog, using
 * the same preference for the group. onRecycle drops both subscriptions and hides the button
 * before the parent recycles.
 */
package com.fenlarix.ui.viewHolders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlarix.R;
import com.fenlarix.managers.group.GroupManager;
import com.fenlarix.managers.vendor.VendorManager;
import com.fenlarix.models.group.Group;
import com.fenlarix.models.topic.Topic;
import com.fenlarix.models.vendor.Vendor;
import com.fenlarix.subscribers.group.GroupSubscriber;
import com.fenlarix.subscribers.vendor.VendorSubscriber;
import com.fenlarix.ui.dialogs.GroupDialog;
import com.fenlarix.ui.dialogs.VendorDialog;
import com.fenlarix.utils.Utils;

public class TopicCardHolder extends TopicViewHolder implements GroupSubscriber, VendorSubscriber {

    // Topic data
    private Topic mTopic;

    // Butterknife
    @BindView(R.id.btn_group) TextView mTagButton;

    @OnClick(R.id.btn_group)
    void selectLabel() {
        // Does nothing before the first topic; a group id wins over a vendor id, in the same order
        // used when subscribing.
        if (mTopic != null) {

            // Show group or vendor dialog
            if (!Utils.isEmpty(mTopic.getGroupId())) {
                new GroupDialog(getActivity(), mTopic.getGroupId()).show();

            } else if (!Utils.isEmpty(mTopic.getVendorId())) {
                new VendorDialog(getActivity(), mTopic.getVendorId()).show();
            }
        }
    }

    public TopicCardHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onRecycle() {
        // Both ids are unsubscribed, since either one may be the one that was subscribed.
        if (mTopic != null) {
            GroupManager.unsubscribe(mTopic.getGroupId(), this);
            VendorManager.unsubscribe(mTopic.getVendorId(), this);
        }
        mTagButton.setVisibility(View.GONE);

        super.onRecycle();
    }

    @Override
    public void onUpdate(final Group group) {
        if (group != null) {
            mTagButton.setText(group.getName());
            mTagButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUpdate(final Topic topic) {
        // The parent handles the topic first, even when it is null; this class then ignores a null
        // topic.
        super.onUpdate(topic);
        if (topic == null) {
            return;
        }

        // The previous topic's subscriptions are dropped before mTopic is replaced, because their
        // ids are read from it.
        if (mTopic != null) {
            GroupManager.unsubscribe(mTopic.getGroupId(), this);
            VendorManager.unsubscribe(mTopic.getVendorId(), this);
        }

        mTopic = topic;
        // The button stays hidden until this topic's group or vendor labels it.
        mTagButton.setVisibility(View.GONE);
        // A topic with a group id never subscribes to its vendor; the cached value may be null,
        // and onUpdate then leaves the button hidden.
        if (!Utils.isEmpty(mTopic.getGroupId())) {
            GroupManager.subscribe(mTopic.getGroupId(), this);
            onUpdate(GroupManager.getGroup(mTopic.getGroupId()));

        } else if (!Utils.isEmpty(mTopic.getVendorId())) {
            VendorManager.subscribe(mTopic.getVendorId(), this);
            onUpdate(VendorManager.getVendor(mTopic.getVendorId()));

        } else {
            mTagButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUpdate(final Vendor vendor) {
        super.onUpdate(vendor);
        // Only a vendor whose id equals the topic's vendor id may label the button; the parent
        // call above runs either way.
        if (mTopic != null && vendor != null && mTopic.getVendorId().equals(vendor.getId())) {
            mTagButton.setText(vendor.getDisplayName());
            mTagButton.setVisibility(View.VISIBLE);
        }
    }
}
