/*
 * Shows a group's name, follower count, description and follow state, and lets the user follow or
 * unfollow the group or open its feed. onCreate subscribes to GroupManager for this group id and
 * renders the cached group at once. Later changes arrive through onUpdate until onStop
 * unsubscribes. mGroup holds the last group received.
 */
package com.fenlarix.ui.dialogs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlarix.R;
import com.fenlarix.managers.group.GroupManager;
import com.fenlarix.managers.profile.ProfileManager;
import com.fenlarix.models.group.Group;
import com.fenlarix.parsers.NumberParser;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.subscribers.group.GroupSubscriber;
import com.fenlarix.ui.activities.GroupActivity;
import com.fenlarix.utils.Utils;

/**
 * Dialog with group details
 */
public class GroupDialog extends BaseDialog implements GroupSubscriber {

    @BindView(R.id.txt_detail) TextView mDetailText;
    @BindView(R.id.btn_follow) TextView mFollowButton;
    @BindView(R.id.txt_followers) TextView mFollowers;
    @BindView(R.id.txt_name) TextView mNameText;
    private final String mGroupId;
    private Group mGroup;

    //region Binds

    @OnClick(R.id.btn_dismiss) void selectDismiss() {
        dismiss();
    }

    @OnClick(R.id.btn_feed) void selectFeed() {
        Intent intent = new Intent(getContext(), GroupActivity.class);
        getContext().startActivity(intent.putExtra(Utils.EXTRA_GROUP, mGroupId));
        dismiss();
    }

    @OnClick(R.id.btn_follow) void selectFollow() {
        // Taps that come before any group data has arrived are ignored.
        if (mGroup == null) return;

        if (ProfileManager.isLoggedIn()) {

            // Requests the opposite of the current follow state. The analytics label below reads
            // isFollowed after this call returns.
            GroupManager.postFollow(!mGroup.isFollowed(), mGroupId);
            Utils.vibrate(getContext());
            AnalyticsRepo.with(getContext()).trackEvent("Group", mGroup.isFollowed() ? "Unfollow" : "Follow", "click", Utils.safeParse(mGroupId));

        } else {
            // Users who are not logged in get JoinDialog instead, and this dialog closes.
            new JoinDialog(getContext()).show();
            dismiss();
        }
    }

    //endregion

    @Override protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_group);

        mDetailText.setMovementMethod(ScrollingMovementMethod.getInstance());
        GroupManager.subscribe(mGroupId, this);
        // If getGroup returns null, onUpdate returns early, and the views keep their layout
        // defaults until the subscription delivers a group.
        onUpdate(GroupManager.getGroup(mGroupId));
        AnalyticsRepo.with(getContext()).trackEvent("Group", "Modal", "click", Utils.safeParse(mGroupId));
    }

    @Override protected void onStop() {
        GroupManager.unsubscribe(mGroupId, this);
        super.onStop();
    }

    public GroupDialog(Context context, String groupId) {
        super(context);

        mGroupId = groupId;
    }

    @Override public void onUpdate(Group group) {
        if (group == null) return;
        mGroup = group;

        // The member count selects the plural form, and NumberParser's text fills it in. In
        // English, 1 member selects the one form, while 1500 selects the other form with
        // NumberParser.parse(1500) as its argument.
        String followers = getContext().getResources().getQuantityString(R.plurals.group_follow, mGroup.getMembers(), NumberParser.parse(mGroup.getMembers()));
        mFollowers.setText(followers);

        mNameText.setText(mGroup.getName());
        if (mGroup.isFollowed()) {
            mFollowButton.setSelected(true);
            mFollowButton.setText(R.string.option_unfollow);
        } else {
            mFollowButton.setSelected(false);
            mFollowButton.setText(R.string.option_follow);
        }

        // An empty description leaves the detail view's visibility as the layout or an earlier
        // update left it.
        if (!Utils.isEmpty(mGroup.getDescription())) {

            mDetailText.setText(mGroup.getDescription());
            mDetailText.setVisibility(View.VISIBLE);
        }
    }
}
