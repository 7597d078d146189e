/*
 * Fills a feed card with three suggested groups, each shown by a GroupRow over one child row of
 * the content layout. onBind works out from the adapter position which slice of SuggestManager's
 * list belongs to this card, drops any old rows, subscribes for suggestion updates and tries to
 * fill the card at once. onSuggestSuccess fills the card only when the list reaches the end of
 * that slice. Each GroupRow subscribes to GroupManager for its group, keeps the name and follow
 * button current, and is unsubscribed when the card recycles it.
 */
package com.fenlarix.ui.viewHolders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlarix.R;
import com.fenlarix.managers.feed.FlatFeedCache;
import com.fenlarix.managers.group.GroupManager;
import com.fenlarix.managers.group.SuggestManager;
import com.fenlarix.models.group.Group;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.subscribers.group.GroupSubscriber;
import com.fenlarix.subscribers.group.SuggestSubscriber;
import com.fenlarix.ui.dialogs.GroupDialog;
import com.fenlarix.utils.Utils;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

public class SuggestCardHolder extends BaseViewHolder implements SuggestSubscriber {

    // Static
    private static final int NUM_SUGGEST = 3;

    // Suggest elements
    private final Queue<GroupRow> mGroupRows = new ArrayDeque<>(NUM_SUGGEST);
    /**
     * Index of this card's first group in SuggestManager's list, set in onBind.
     */
    private int mOffset;

    // Butterknife
    @BindView(R.id.view_content) LinearLayout mContentView;

    public SuggestCardHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBind() {
        // Integer arithmetic on SUGGEST_INTERVAL: with an interval of 10, the card at position 20
        // gets (20 - 10) / 10 * 3 = 3 and shows groups 3 to 5, while the card at position 10 shows
        // groups 0 to 2.
        mOffset = (getAdapterPosition() - FlatFeedCache.SUGGEST_INTERVAL) / FlatFeedCache.SUGGEST_INTERVAL * NUM_SUGGEST;

        // Initiate card
        onRecycle();
        // onRecycle has just unsubscribed, so a rebind never subscribes this card twice.
        SuggestManager.subscribe(this);
        // Fills the card right away when the suggestions are already loaded; otherwise the
        // subscription calls back later.
        onSuggestSuccess();
    }

    @Override
    public void onRecycle() {
        // Every row is polled out, so the queue ends empty and no row is left holding a group
        // subscription.
        while (!mGroupRows.isEmpty()) {
            mGroupRows.poll().onRecycle();
        }
        SuggestManager.unsubscribe(this);
    }

    @Override
    public void onSuggestSuccess() {
        // Asks for enough groups to cover this card's slice; the list may still be shorter, and in
        // that case the card is left as it is.
        final List<Group> groups = SuggestManager.getGroups(mOffset + NUM_SUGGEST);
        if (mOffset + NUM_SUGGEST <= groups.size()) {
            // Rows of an earlier success are recycled before the new ones take their views.
            while (!mGroupRows.isEmpty()) mGroupRows.poll().onRecycle();

            // Parse each row and initiate view holder; the first child is skipped
            for (int i = 0; i < NUM_SUGGEST; i++) {
                final Group group = groups.get(mOffset + i);
                // Child i + 1 pairs with group mOffset + i, so the content layout needs at least
                // four children.
                final View itemView = mContentView.getChildAt(i + 1);

                mGroupRows.add(new GroupRow(group, itemView));
            }
        }
    }

    /**
     * A row holder built directly over an existing child view, with its group set in the
     * constructor.
     */
    static final class GroupRow extends BaseViewHolder implements GroupSubscriber {

        // Group data
        private Group mGroup;

        // Butterknife
        @BindView(R.id.btn_follow) TextView mFollowButton;
        @BindView(R.id.txt_name) TextView   mNameText;

        @OnClick(R.id.btn_follow)
        void selectFollow() {
            // Requests the opposite of the current follow state; in this class the button changes
            // only when onUpdate is called.
            GroupManager.postFollow(!mGroup.isFollowed(), mGroup.getId());
            Utils.vibrate(getActivity());

            // Track
            AnalyticsRepo.with(getActivity()).trackEvent("Recommended Groups", mGroup.isFollowed() ? "Unfollow" : "Follow", "click", Utils.safeParse(mGroup.getId()));
        }

        @OnClick(R.id.item_suggest)
        void selectGroup() {
            new GroupDialog(getActivity(), mGroup.getId()).show();
        }

        private GroupRow(final Group group, final View itemView) {
            super(itemView);
            // Subscribes before the first onUpdate so that changes to the group reach this row
            // from the start.
            GroupManager.subscribe(group.getId(), this);
            onUpdate(group);
        }

        @Override
        public void onRecycle() {
            mNameText.setText(null);
            // Uses the group from the last onUpdate, which the constructor has always set.
            GroupManager.unsubscribe(mGroup.getId(), this);
        }

        @Override
        public void onUpdate(final Group group) {
            if (group != null) {
                this.mGroup = group;
                mNameText.setText(this.mGroup.getName());

                // The selected state and the label both follow isFollowed, so a followed group
                // shows the unfollow option.
                if (this.mGroup.isFollowed()) {
                    mFollowButton.setSelected(true);
                    mFollowButton.setText(R.string.option_unfollow);

                } else {
                    mFollowButton.setSelected(false);
                    mFollowButton.setText(R.string.option_follow);
                }
            }
        }
    }
}
