/*
 * Shows a card for a new follower. onBind stores the acting user's id, sets the date and the fixed
 * detail text, subscribes to UserManager for that id and calls onUpdate at once with whatever
 * UserManager returns now. onUpdate runs then and on each later notification: it builds the byline
 * and loads the avatar with Picasso. The subscription is state that outlives a single row, so
 * onBind drops the previous one before switching id, and onRecycle drops it and resets the avatar.
 * A tap on the byline opens the user dialog, but only once an id is bound.
 */
package com.fenlarix.ui.viewHolders;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlarix.R;
import com.fenlarix.common.Network;
import com.fenlarix.managers.user.UserManager;
import com.fenlarix.models.feed.Action;
import com.fenlarix.models.user.User;
import com.fenlarix.parsers.TimeParser;
import com.fenlarix.subscribers.user.UserSubscriber;
import com.fenlarix.ui.dialogs.UserDialog;

/**
 * Card for an ADD_FRIEND action whose object is the current profile: the acting user is a new
 * follower, shown in the byline.
 */
public class AwardCardHolder extends BaseViewHolder implements UserSubscriber {

    @BindView(R.id.txt_date) TextView mDateText;
    @BindView(R.id.txt_detail) TextView mDetailText;
    @BindView(R.id.img_creator) ImageView mSubjectImage;
    @BindView(R.id.txt_verb) TextView mVerbText;

    /**
     * Id of the bound follower, null until the first onBind. It is both the subscription key and
     * the filter that onUpdate checks.
     */
    private String mUserId;

    public AwardCardHolder(View itemView) {
        super(itemView);
    }

    @OnClick(R.id.view_byline)
    void selectHeader() {
        if (mUserId != null) {
            new UserDialog(getActivity(), mUserId).show();
        }
    }

    public void onBind(Action action) {
        // Drops the previous follower's subscription, since the holder is reused across rows.
        UserManager.unsubscribe(mUserId, this);
        mUserId = action.getSubjectId();

        mDateText.setText(TimeParser.agoShort(action.getCreatedAt()));
        mDetailText.setText(R.string.feed_award);
        // Clears the byline until onUpdate has a user, so a reused row never shows the previous
        // follower's name.
        mVerbText.setText(null);

        UserManager.subscribe(mUserId, this);
        // A cached user fills the card at once. A null result is ignored by onUpdate, and the
        // byline stays empty until a later update arrives.
        onUpdate(UserManager.getUser(mUserId));
    }

    @Override
    public void onRecycle() {
        UserManager.unsubscribe(mUserId, this);

        // Cancelling the pending load keeps a late image for the old user from landing in the
        // reused view.
        Network.with(getActivity()).getPicasso().cancelRequest(mSubjectImage);
        mSubjectImage.setImageResource(R.drawable.img_default_user);
    }

    @Override
    public void onUpdate(User user) {
        // Updates for other users are ignored.
        if (user == null || !user.getId().equals(mUserId)) return;

        // "<name> followed you", with the name in the user's colour and "you" in bold.
        SpannableStringBuilder you = new SpannableStringBuilder(getString(R.string.feed_you));
        you.setSpan(new StyleSpan(Typeface.BOLD), 0, you.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Inserting the prefix at index 0 shifts the bold span along with its text, so only the
        // "you" part stays bold.
        you.insert(0, getString(R.string.feed_followed));

        SpannableStringBuilder nameText = new SpannableStringBuilder(user.getDisplayName());
        nameText.setSpan(user.getSpan(getActivity()), 0, nameText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The appended part keeps its own bold span. The name's exclusive span does not grow onto
        // the text added after it.
        mVerbText.setText(nameText.append(you));

        Network.with(getActivity()).getPicasso()
                .load(user.getImageUri())
                .error(R.drawable.img_default_user)
                .noFade()
                .noPlaceholder()
                .into(mSubjectImage);
    }
}
