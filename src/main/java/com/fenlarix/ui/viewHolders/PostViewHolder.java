/*
 * Shows one post row and opens its topic. onBind stores the post and writes its title, relative
 * date and text. selectPost is reached through the binding's debounced row click and starts
 * TopicHybrid with the post title and the topic uri built from the post's topic id.
 */
package com.fenlarix.ui.viewHolders;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlarix.R;
import com.fenlarix.managers.topic.TopicManager;
import com.fenlarix.models.post.Post;
import com.fenlarix.parsers.TimeParser;
import com.fenlarix.ui.hybrids.TopicHybrid;
import com.fenlarix.utils.Utils;

/**
 * A row for one of the user's posts (title, date and text); a tap opens the post's topic.
 */
public class PostViewHolder extends BaseViewHolder {

    @BindView(R.id.txt_title) TextView mTitleText;
    @BindView(R.id.txt_date) TextView mDateText;
    @BindView(R.id.txt_post) TextView mPostText;

    private Post mPost;

    public PostViewHolder(View itemView) {
        super(itemView);
    }

    @OnClick(R.id.item_post)
    void selectPost() {
        // Ignores taps that come before the first onBind.
        if (mPost != null) {
            Intent intent = new Intent(getActivity(), TopicHybrid.class)
                    .putExtra(Utils.EXTRA_TITLE, mPost.title)
                    .putExtra(Utils.EXTRA_URI, TopicManager.getUri(false, mPost.topicId));

            getActivity().startActivity(intent);
        }
    }

    public void onBind(Post post) {
        mPost = post;

        mTitleText.setText(post.title);
        // topic_date is a format string whose argument is the long relative time.
        mDateText.setText(getString(R.string.topic_date, TimeParser.agoLong(post.createdAt)));
        mPostText.setText(post.text);
    }
}
