/*
 * Saved-topic row that follows one topic id through TopicManager. onBind switches the subscription
 * to the new id, clears the old content and renders the cached topic. Updates then arrive through
 * onUpdate, and onRecycle resets the swipe offset and unsubscribes. onSwipe slides the content and
 * shows the delete icon on the side it uncovers. Tapping the row opens TopicHybrid for the loaded
 * topic. The row draws a date, a question or solved marker, an unread count appended to the title,
 * and a marker for topics whose creator is the current profile.
 */
package com.fenlarix.ui.viewHolders;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.fenlarix.R;
import com.fenlarix.managers.profile.ProfileManager;
import com.fenlarix.managers.topic.TopicManager;
import com.fenlarix.models.topic.Topic;
import com.fenlarix.parsers.TimeParser;
import com.fenlarix.subscribers.topic.TopicSubscriber;
import com.fenlarix.ui.hybrids.TopicHybrid;
import com.fenlarix.utils.Utils;

public class SavedViewHolder extends BaseViewHolder implements TopicSubscriber {
    private Topic mTopic;
    private String mTopicId;

    /**
     * Index 0 is the left delete icon and index 1 the right, in the order listed.
     */
    @BindViews({ R.id.img_delete_left, R.id.img_delete_right }) View[] mDeleteIcons;
    @BindView(R.id.item_saved) View mContentView;
    @BindView(R.id.txt_title) TextView mTitleText;
    @BindView(R.id.txt_date) TextView mDateText;
    @BindView(R.id.txt_post) TextView mPostText;
    @BindView(R.id.txt_question) View mQuestionView;
    @BindView(R.id.txt_solved) View mSolvedView;

    @BindColor(R.color.colorPrimary) int mOrangeColor;

    private final ForegroundColorSpan mOrangeSpan = new ForegroundColorSpan(mOrangeColor);

    public SavedViewHolder(View itemView) {
        super(itemView);
    }

    @OnClick(R.id.item_saved)
    void selectTopic() {
        // Taps are ignored until a non-null topic has been delivered for the current id.
        if (mTopic != null) {
            Intent intent = new Intent(getActivity(), TopicHybrid.class)
                    .putExtra(Utils.EXTRA_TITLE, mTopic.getTitle())
                    .putExtra(Utils.EXTRA_URI, TopicManager.getUri(true, mTopicId));

            getActivity().startActivity(intent);
        }
    }

    public void onBind(String topicId) {
        // The subscription for the previous id is dropped first, so its updates cannot redraw this
        // row.
        TopicManager.unsubscribe(mTopicId, this);
        mTopicId = topicId;
        // The previous topic neither shows nor answers a tap on this row.
        mTopic = null;
        mTitleText.setText(null);
        TopicManager.subscribe(mTopicId, this);

        // The cached topic may be null. onUpdate then returns early and the row keeps the empty
        // title set above.
        onUpdate(TopicManager.getTopic(mTopicId));
    }

    @Override
    public void onRecycle() {
        // The offset is reset so a reused row does not show up still swiped.
        mContentView.setTranslationX(0);
        TopicManager.unsubscribe(mTopicId, this);
    }

    public void onSwipe(float offset) {
        mContentView.setTranslationX(offset);
        // A positive offset shows only the left icon, a negative one only the right, and zero
        // hides both.
        mDeleteIcons[0].setVisibility(offset > 0 ? View.VISIBLE : View.GONE);
        mDeleteIcons[1].setVisibility(offset < 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onUpdate(Topic topic) {
        if (topic == null) {
            // A null topic changes nothing, so the last drawn state stays.
            return;
        }

        mTopic = topic;

        mDateText.setText(getString(R.string.topic_date, TimeParser.agoLong(mTopic.getCreatedAt())));
        mTitleText.setText(mTopic.getTitle());

        //Question / Solved
        if (mTopic.needAnswer()) {
            mQuestionView.setVisibility(View.VISIBLE);
            mSolvedView.setVisibility(View.GONE);
        } else if (mTopic.isQuestion()) {
            mQuestionView.setVisibility(View.GONE);
            mSolvedView.setVisibility(View.VISIBLE);
        } else {
            mQuestionView.setVisibility(View.GONE);
            mSolvedView.setVisibility(View.GONE);
        }

        //Unread
        if (mTopic.getUnreads() > 0) {
            // For example, 3 unreads gives the suffix " (3)", and the span covers all 4
            // characters.
            SpannableString unreads = new SpannableString(" (" + mTopic.getUnreads() + ")");
            unreads.setSpan(mOrangeSpan, 0, unreads.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The title was just reset by setText, so each update appends the count once and never
            // repeats it.
            mTitleText.append(unreads);
            mTitleText.setTypeface(Utils.getSemiBoldFont(getActivity()));
        } else {
            mTitleText.setTypeface(Utils.getNormalFont(getActivity()));
        }

        //My Topic
        if (ProfileManager.getId().equals(mTopic.getCreatorId())) {
            mPostText.setVisibility(View.VISIBLE);
        } else {
            mPostText.setVisibility(View.GONE);
        }
    }
}
