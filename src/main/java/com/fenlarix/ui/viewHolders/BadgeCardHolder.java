/*
 * Shows a card for an earned badge. onBind first runs the base card binding, then moves the
 * BadgeManager subscription to the action's object id. It looks up the relation id in
 * AssignedManager for the link label and calls onUpdate with the cached badge. onUpdate fills the
 * name, description and image, but only for the bound badge, both then and on later notifications.
 * Pressing the card raises it and opens the badge dialog on release, while the link opens the
 * assigned badge's uri when one exists. onRecycle drops the subscription and clears the image
 * before the base recycle.
 */
package com.fenlarix.ui.viewHolders;

import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.fenlarix.R;
import com.fenlarix.common.Network;
import com.fenlarix.managers.badge.AssignedManager;
import com.fenlarix.managers.badge.BadgeManager;
import com.fenlarix.models.badge.Assigned;
import com.fenlarix.models.badge.Badge;
import com.fenlarix.models.enums.Verb;
import com.fenlarix.models.feed.Action;
import com.fenlarix.subscribers.badge.BadgeSubscriber;
import com.fenlarix.ui.dialogs.BadgeDialog;
import com.fenlarix.utils.Utils;

/**
 * Feed card for an earned badge: the action's object is the badge, and its relation, when it is a
 * cached assigned badge, gives the link to the badge's mission target.
 */
public class BadgeCardHolder extends BaseCardHolder implements BadgeSubscriber {

    @BindView(R.id.item_badge) CardView mCardView;
    @BindView(R.id.img_badge) ImageView mBadgeImage;
    @BindView(R.id.txt_detail) TextView mDetailText;
    @BindView(R.id.txt_link) TextView mLinkText;
    @BindView(R.id.txt_name) TextView mNameText;

    /**
     * Null when AssignedManager has nothing for the relation id. The link then shows the default
     * label and opens the badge dialog instead.
     */
    private Assigned mAssigned;
    private String mBadgeId;

    public BadgeCardHolder(View itemView) {
        super(itemView);
    }

    @OnTouch(R.id.item_badge)
    boolean touchBadge(MotionEvent event) {
        // Consuming ACTION_DOWN keeps the rest of the gesture coming to this handler. Other
        // actions, such as moves, return false.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                elevateCard(true, mCardView);
                return true;
            case MotionEvent.ACTION_CANCEL:
                elevateCard(false, mCardView);
                return true;
            case MotionEvent.ACTION_UP:
                // The dialog opens on release, then the card is lowered again. A cancelled gesture
                // only lowers it.
                new BadgeDialog(getActivity(), mBadgeId).show();
                elevateCard(false, mCardView);
                return true;
            default:
                return false;
        }
    }

    @OnClick(R.id.txt_link)
    void touchLink() {
        // The mission target opens when it is known; otherwise the link just shows the badge.
        if (mAssigned != null && mAssigned.getUri() != null) {
            Utils.openUri(getActivity(), mAssigned.getLabel(), mAssigned.getUri());
        } else {
            new BadgeDialog(getActivity(), mBadgeId).show();
        }
    }

    @Override
    CharSequence getHeaderText(Verb verb) {
        SpannableStringBuilder badge = new SpannableStringBuilder(getString(R.string.feed_badge));
        badge.setSpan(new StyleSpan(Typeface.BOLD), 0, badge.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The verb is not used. Inserting the earned prefix at 0 moves the bold span along with
        // its text, so only the badge word stays bold.
        return badge.insert(0, getString(R.string.feed_earned));
    }

    @Override
    public void onBind(Action action) {
        super.onBind(action);

        // Drops the previous badge's subscription before switching, since the holder is reused.
        BadgeManager.unsubscribe(mBadgeId, this);
        mBadgeId = action.getObjectId();

        mAssigned = AssignedManager.getAssigned(action.getRelationId());
        // A missing assignment, or one with an empty label, falls back to the generic link string.
        if (mAssigned != null && !Utils.isEmpty(mAssigned.getLabel())) {
            mLinkText.setText(mAssigned.getLabel());
        } else {
            mLinkText.setText(R.string.label_badge_link);
        }

        BadgeManager.subscribe(mBadgeId, this);
        // A cached badge fills the card now. Otherwise onUpdate ignores the null, and the card
        // waits for a notification.
        onUpdate(BadgeManager.getBadge(mBadgeId));
    }

    @Override
    public void onRecycle() {
        BadgeManager.unsubscribe(mBadgeId, this);

        Network.with(getActivity()).getPicasso().cancelRequest(mBadgeImage);
        // Clearing to null keeps a reused card from showing the previous badge's image until the
        // new one loads.
        mBadgeImage.setImageDrawable(null);

        super.onRecycle();
    }

    @Override
    public void onUpdate(Badge badge) {
        // Only the bound badge changes the card.
        if (badge != null && badge.getId().equals(mBadgeId)) {
            mNameText.setText(badge.getName());
            mDetailText.setText(badge.getDescription());

            Network.with(getActivity()).getPicasso()
                    .load(badge.getImageUri())
                    .into(mBadgeImage);
        }
    }
}
