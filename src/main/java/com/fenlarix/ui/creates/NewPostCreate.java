/*
 * Screen for writing a reply in a topic, optionally quoting a post. onCreate restores the draft
 * and reads a post id and a topic id from the intent, then subscribes to whichever is known. The
 * onUpdate overloads fill in each other: a post supplies its author, quote text and, if missing,
 * the topic id, while a topic supplies the title and, if missing, the post id. sendNewPost drops
 * the quote unless its panel is showing, then posts the draft to the topic.
 */
package com.fenlarix.ui.creates;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlarix.R;
import com.fenlarix.managers.post.NewPostManager;
import com.fenlarix.managers.post.PostManager;
import com.fenlarix.managers.topic.TopicManager;
import com.fenlarix.managers.user.UserManager;
import com.fenlarix.models.post.NewPost;
import com.fenlarix.models.post.Post;
import com.fenlarix.models.topic.Topic;
import com.fenlarix.models.user.User;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.subscribers.post.PostSubscriber;
import com.fenlarix.subscribers.topic.TopicSubscriber;
import com.fenlarix.subscribers.user.UserSubscriber;

import com.fenlarix.utils.Utils;
import icepick.State;

public class NewPostCreate extends BaseCreate implements PostSubscriber, TopicSubscriber, UserSubscriber {

    /**
     * Measures the quote after layout: more than three lines collapses it with the expand button
     * shown, otherwise the button is hidden.
     */
    private final Runnable mExpandRunnable = new Runnable() {
        @Override
        public void run() {
            if (mQuoteText.getLineCount() > 3) {
                mExpandButton.setSelected(false);
                mExpandButton.setText(R.string.post_expand);
                mExpandButton.setVisibility(View.VISIBLE);
                mQuoteGroup.setVisibility(View.VISIBLE);
                mQuoteText.setMaxLines(3);
            } else {
                mExpandButton.setVisibility(View.GONE);
                mQuoteGroup.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * True while the quote panel is turned on; saved across recreation by NewPostCreate$$Icepick.
     */
    @State
    boolean mHasQuote;

    @BindView(R.id.btn_expand)
    TextView mExpandButton;
    @BindView(R.id.txt_quote)
    TextView mQuoteText;
    @BindView(R.id.grp_quote)
    View mQuoteGroup;

    /**
     * Author of the quoted post, kept so onDestroy can unsubscribe from that user.
     */
    private String mUserId;
    /**
     * Both ids start from the intent; whichever is null gets filled in by the other's onUpdate.
     */
    private String mPostId;
    private NewPost mNewPost;
    private String mTopicId;

    @NonNull
    @Override
    NewPost getNewPost() {
        return mNewPost;
    }

    @OnClick(R.id.btn_expand)
    void selectExpand() {
        if (mExpandButton.isSelected()) {
            mExpandButton.setText(R.string.post_expand);
            mExpandButton.setSelected(false);
            mQuoteText.setMaxLines(3);
        } else {
            mExpandButton.setText(R.string.post_collapse);
            mExpandButton.setSelected(true);
            mQuoteText.setMaxLines(Integer.MAX_VALUE);
        }
    }

    @OnClick(R.id.btn_quote)
    void selectQuote() {
        // A GONE group means the quote is off, so this click turns it on; an INVISIBLE group
        // counts as on and is turned off.
        mHasQuote = mQuoteGroup.getVisibility() == View.GONE;

        if (mHasQuote) {
            mQuoteButton.setSelected(true);
            mQuoteGroup.setVisibility(View.INVISIBLE);
            mQuoteText.setMaxLines(Integer.MAX_VALUE);
            mQuoteText.post(mExpandRunnable);

            // Only turning the quote on is tracked.
            AnalyticsRepo.with(this).trackEvent("Editor", "Add Quote");
        } else {
            mQuoteButton.setSelected(false);
            mQuoteGroup.setVisibility(View.GONE);
        }
    }

    @Override
    void sendNewPost() {
        super.sendNewPost();

        mNewPost.setText(mBodyText.getText());

        // A group that is GONE or still INVISIBLE sends the reply without byline or quote.
        if (mQuoteGroup.getVisibility() != View.VISIBLE) {
            mNewPost.setByline(null);
            mNewPost.setRawQuote(null);
        }

        NewPostManager.subscribe(this);
        NewPostManager.postPost(mNewPost, mTopicId);

        AnalyticsRepo.with(this).trackEvent("Editor", "New Post");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.create_new_post);

        // The draft is used without a null check here, so restore must return a post even with no
        // saved state.
        mNewPost = NewPostManager.restore(savedInstanceState);
        mPostId = getIntent().getStringExtra(Utils.EXTRA_POST);
        mTopicId = getIntent().getStringExtra(Utils.EXTRA_TOPIC);

        getFlexAdapter().addTags(mNewPost.getTags());
        getImageAdapter().updateImages(mNewPost.getImages());

        // Reopens the quote panel when the flag is already true at this point.
        if (mHasQuote) {
            selectQuote();
        }

        if (mPostId != null) {
            PostManager.subscribe(mPostId, this);
            // Cached values are pushed in at once; a null result is ignored and later updates come
            // through the subscription.
            onUpdate(PostManager.getPost(mPostId));
        }

        if (mTopicId != null) {
            TopicManager.subscribe(mTopicId, this);
            onUpdate(TopicManager.getTopic(mTopicId));
        }
    }

    @Override
    protected void onDestroy() {
        NewPostManager.unsubscribe(this);
        PostManager.unsubscribe(mPostId, this);
        TopicManager.unsubscribe(mTopicId, this);
        // Ids that were never learned are passed through as null.
        UserManager.unsubscribe(mUserId, this);

        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        NewPostManager.save(savedInstanceState, mNewPost);

        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        AnalyticsRepo.with(this).trackScreen("New Post");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sending is blocked until a topic id is known, from the intent or from the quoted post.
        if (item.getItemId() == R.id.action_send && mTopicId == null) {
            new AlertDialog.Builder(this, R.style.DialogStyle)
                    .setMessage(R.string.error_upload)
                    .setPositiveButton(R.string.option_ok, null)
                    .show();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onUpdate(final Post post) {
        if (post != null) {
            mUserId = post.creatorId;
            // The raw text is what is sent as the quote; the rendered text is what the panel
            // shows.
            mNewPost.setRawQuote(post.rawText);
            mQuoteText.setText(post.text);
            UserManager.subscribe(mUserId, this);
            onUpdate(UserManager.getUser(mUserId));

            // Example: an intent with only a post id sets the topic id here; the topic update then
            // sets the title and skips fetching a post, since mPostId is already set.
            if (mTopicId == null) {
                mTopicId = post.topicId;
                TopicManager.subscribe(mTopicId, this);
                onUpdate(TopicManager.getTopic(mTopicId));
            }
        }
    }

    @Override
    public void onUpdate(final Topic topic) {
        if (topic != null) {
            setTitle(getString(R.string.post_reply, topic.getTitle()));

            // Likewise, an intent with only a topic id takes the post to quote from the topic.
            if (mPostId == null) {
                mPostId = topic.getPostId();
                PostManager.subscribe(mPostId, NewPostCreate.this);
                onUpdate(PostManager.getPost(mPostId));
            }
        }
    }

    @Override
    public void onUpdate(final User user) {
        if (user != null) {
            // The panel shows the bolded author line, a blank line, then the quote, while the
            // byline stored in the draft is the plain name.
            String name = getString(R.string.post_author, user.getDisplayName());
            SpannableStringBuilder builder = new SpannableStringBuilder(name);
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append("\n\n").append(mQuoteText.getText());
            mNewPost.setByline(name);
            mQuoteText.setText(builder);
            // Unsubscribing after the first user stops the author line being prepended again on
            // later user updates.
            UserManager.unsubscribe(mUserId, this);
        }
    }
}
