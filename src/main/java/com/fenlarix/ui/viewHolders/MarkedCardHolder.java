/*
 * Renders a feed card about an action on a topic, such as an answer, a best answer, a helpful post
 * or a spicy vote, and opens that topic when its title is tapped. onBind moves the TopicManager
 * subscription to the action's object id and draws any topic already held. onUpdate fills in the
 * title as topics arrive, and onRecycle drops the subscription. The header is built per verb from
 * string resources.
 */
package com.fenlarix.ui.viewHolders;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlarix.R;
import com.fenlarix.managers.topic.TopicManager;
import com.fenlarix.models.enums.Verb;
import com.fenlarix.models.feed.Action;
import com.fenlarix.models.topic.Topic;
import com.fenlarix.subscribers.topic.TopicSubscriber;
import com.fenlarix.ui.hybrids.TopicHybrid;
import com.fenlarix.utils.Utils;

public class MarkedCardHolder extends BaseCardHolder implements TopicSubscriber {
    public MarkedCardHolder(View itemView) {
        super(itemView);
    }

    @OnClick(R.id.txt_title)
    void selectTopic() {
        // The screen title comes from the text currently shown, so it is empty before the topic
        // arrives. The URI is built from the stored topic id.
        Intent intent = new Intent(getActivity(), TopicHybrid.class).putExtra(Utils.EXTRA_TITLE, mTitleText.getText()
                                                                                                 .toString())
                                                                    .putExtra(Utils.EXTRA_URI, TopicManager.getUri(false, mTopicId));
        getActivity().startActivity(intent);
    }

    @Override
    CharSequence getHeaderText(Verb verb) {
        String prefix;
        String suffix;
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        SpannableStringBuilder builder;
        // Each verb picks a bold noun and a plain prefix. Best answer and helpful post also add a
        // plain suffix. Any other verb yields an empty header.
        switch (verb) {
            case ANSWER_QUESTION:
                builder = new SpannableStringBuilder(getString(R.string.feed_question));
                prefix = getString(R.string.feed_answered);
                suffix = "";
                break;

            case BEST_ANSWER:
                builder = new SpannableStringBuilder(getString(R.string.feed_best_answer));
                prefix = getString(R.string.feed_provided);
                suffix = getString(R.string.feed_for);
                break;

            case HELPFUL_POST:
                builder = new SpannableStringBuilder(getString(R.string.feed_helpful_post));
                prefix = getString(R.string.feed_provided);
                suffix = getString(R.string.feed_for);
                break;

            case VOTE_SPICY:
                builder = new SpannableStringBuilder(getString(R.string.feed_topic));
                prefix = getString(R.string.feed_spiced);
                suffix = "";
                break;

            default:
                builder = new SpannableStringBuilder();
                prefix = "";
                suffix = "";
                break;
        }

        // The span covers only the noun. Its exclusive start keeps the inserted prefix outside it
        // and its exclusive end keeps the appended suffix outside it, so the result reads prefix,
        // bold noun, suffix.
        builder.setSpan(boldSpan, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder.insert(0, prefix)
                      .append(suffix);
    }

    @Override
    public void onBind(Action action) {
        super.onBind(action);
        // The subscription for the old id is removed before mTopicId is replaced, so this holder
        // stops listening to the previous row's topic.
        TopicManager.unsubscribe(mTopicId, this);
        mTopicId = action.getObjectId();
        // The previous row's title goes, so neither it nor a tap carries it to this topic.
        mTitleText.setText(null);
        TopicManager.subscribe(mTopicId, this);
        onUpdate(TopicManager.getTopic(mTopicId));
    }

    @Override
    public void onRecycle() {
        TopicManager.unsubscribe(mTopicId, this);
        super.onRecycle();
    }

    @Override
    public void onUpdate(Topic topic) {
        // When no topic is available, the title is left as onBind cleared it.
        if (topic == null)
            return;

        mTitleText.setText(topic.getTitle());
    }

    @BindView(R.id.txt_title)
    TextView mTitleText;

    private String mTopicId;
}
