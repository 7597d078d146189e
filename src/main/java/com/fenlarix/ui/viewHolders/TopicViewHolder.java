/*
 * Shows a card for an action whose object is a topic. onBind runs the base card binding, moves the
 * TopicManager subscription to the new topic id and calls onUpdate with whatever topic is cached.
 * onUpdate stores the topic and writes its title and text, but only when it matches the bound id.
 * Pressing the card raises it; releasing it starts TopicHybrid with the stored title and a uri
 * built from the id, then lowers the card. onRecycle drops the subscription before the base
 * recycle.
 */
package com.fenlarix.ui.viewHolders;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTouch;

import com.fenlarix.R;
import com.fenlarix.managers.topic.TopicManager;
import com.fenlarix.models.enums.Verb;
import com.fenlarix.models.feed.Action;
import com.fenlarix.models.topic.Topic;
import com.fenlarix.subscribers.topic.TopicSubscriber;
import com.fenlarix.ui.hybrids.TopicHybrid;
import com.fenlarix.utils.Utils;

/**
 * Card for an action whose object is a topic; it follows the topic through TopicManager and opens
 * it in TopicHybrid when the card is pressed.
 */
public class TopicViewHolder extends BaseCardHolder implements TopicSubscriber {

    @BindView(R.id.item_topic) CardView mCardView;
    @BindView(R.id.txt_detail) TextView mDetailText;
    @BindView(R.id.txt_title) TextView mTitleText;

    /**
     * Last matching topic received, used only for the title extra. onBind resets it to null so a
     * reused card cannot send the previous topic's title.
     */
    private Topic mTopic;
    /**
     * Bound topic id, used as both the subscription key and the filter in onUpdate.
     */
    private String mTopicId;

    public TopicViewHolder(View itemView) {
        super(itemView);
    }

    @OnTouch(R.id.item_topic)
    boolean touchTopic(MotionEvent event) {
        // Consuming ACTION_DOWN keeps the rest of the gesture coming here. Moves and other actions
        // return false.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                elevateCard(true, mCardView);
                return true;
            case MotionEvent.ACTION_CANCEL:
                elevateCard(false, mCardView);
                return true;
            case MotionEvent.ACTION_UP:
                // The title extra is null while the topic is not cached; the uri needs only the id.
                Intent intent = new Intent(getActivity(), TopicHybrid.class)
                        .putExtra(Utils.EXTRA_TITLE, mTopic != null ? mTopic.getTitle() : null)
                        .putExtra(Utils.EXTRA_URI, TopicManager.getUri(false, mTopicId));
                getActivity().startActivity(intent);
                elevateCard(false, mCardView);
                return true;
            default:
                return false;
        }
    }

    @Override
    CharSequence getHeaderText(Verb verb) {
        // The verb is ignored. Inserting the post prefix at 0 shifts the bold span with its text,
        // so only the topic word stays bold.
        SpannableStringBuilder topic = new SpannableStringBuilder(getString(R.string.feed_topic));
        topic.setSpan(new StyleSpan(Typeface.BOLD), 0, topic.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return topic.insert(0, getString(R.string.feed_post));
    }

    public void onBind(Action action) {
        super.onBind(action);
        // Unsubscribes the previous id before replacing it, or the recycled card would keep
        // hearing about the old topic.
        TopicManager.unsubscribe(mTopicId, this);
        mTopic = null;
        mTopicId = action.getObjectId();
        TopicManager.subscribe(mTopicId, this);
        // Fills the card now when the topic is cached. Otherwise the old title and text stay until
        // a notification arrives.
        onUpdate(TopicManager.getTopic(mTopicId));
    }

    @Override
    public void onRecycle() {
        // Drops the subscription so a recycled card is no longer updated for a topic it doesn't
        // show.
        TopicManager.unsubscribe(mTopicId, this);
        super.onRecycle();
    }

    @Override
    public void onUpdate(Topic topic) {
        // Only the bound topic changes the card; a null topic leaves the text unchanged.
        if (topic == null || !topic.getId().equals(mTopicId)) {
            return;
        }

        mTopic = topic;
        mTitleText.setText(topic.getTitle());
        mDetailText.setText(topic.getText());
    }
}
