/*
 * Screen for editing an existing post. onCreate takes the post from saved state through
 * EditPostManager; if none is held, it fetches it by the intent's id and keeps the bar buttons and
 * body disabled until onUpdate delivers it. onUpdate and onRestoreInstanceState both fill the
 * views through updateViews and reopen the quote panel when needed. sendNewPost copies the edited
 * body and title into the post and patches it through NewPostManager, with this activity
 * subscribed for the result.
 */
package com.fenlarix.ui.creates;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlarix.R;
import com.fenlarix.managers.post.EditPostManager;
import com.fenlarix.managers.post.NewPostManager;
import com.fenlarix.models.post.EditPost;
import com.fenlarix.models.post.NewPost;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.subscribers.post.EditPostSubscriber;
import com.fenlarix.ui.views.ProgressView;
import com.fenlarix.utils.Utils;

import icepick.State;

public class EditPostCreate extends BaseCreate implements EditPostSubscriber {

    /**
     * Applies its Boolean to setEnabled on each view; used to lock and unlock the editor around
     * loading.
     */
    private final static ButterKnife.Setter<View, Boolean> ENABLE = (view, visible, i) -> view.setEnabled(visible);

    /**
     * Runs after the quote text is laid out, so getLineCount reflects the whole quote. For
     * example, five lines collapse to three with the expand button shown, while two lines hide the
     * button; both branches then make the group visible.
     */
    private final Runnable mExpandRunnable = new Runnable() {
        @Override
        public void run() {
            if (mQuoteText.getLineCount() > 3) {
                mExpandButton.setSelected(false);
                mExpandButton.setText(R.string.post_expand);
                mExpandButton.setVisibility(View.VISIBLE);
                mQuoteText.setMaxLines(3);
                mQuoteGroup.setVisibility(View.VISIBLE);
            } else {
                mExpandButton.setVisibility(View.GONE);
                mQuoteGroup.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * True while the quote panel is turned on; saved across recreation by EditPostCreate$$Icepick.
     */
    @State
    boolean mHasQuote;

    @BindView(R.id.view_progress)
    ProgressView mProgressView;
    @BindView(R.id.btn_expand)
    TextView mExpandButton;
    @BindView(R.id.txt_quote)
    TextView mQuoteText;
    @BindView(R.id.txt_title)
    TextView mTitleText;
    @BindView(R.id.grp_quote)
    View mQuoteGroup;
    /**
     * Order matters: index 0 is the quote button, which updateViews hides.
     */
    @BindViews({R.id.btn_quote, R.id.btn_image, R.id.btn_link, R.id.btn_tag})
    View[] mBarButtons;

    /**
     * Null until restored or delivered by onUpdate; onOptionsItemSelected blocks sending while it
     * is null.
     */
    private EditPost mEditPost;

    @NonNull
    @Override
    NewPost getNewPost() {
        return mEditPost;
    }

    @OnClick(R.id.btn_expand)
    void selectExpand() {
        // The button's selected state means expanded; each click flips between three lines and no
        // limit.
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
        // A GONE group means the quote is off, so this click turns it on; a group still INVISIBLE
        // from a previous click counts as on and is turned off.
        mHasQuote = mQuoteGroup.getVisibility() == View.GONE;

        if (mHasQuote) {
            mQuoteButton.setSelected(true);
            // INVISIBLE keeps the group in the layout so the quote is measured at full length
            // before the runnable decides how many lines to show.
            mQuoteGroup.setVisibility(View.INVISIBLE);
            mQuoteText.setMaxLines(Integer.MAX_VALUE);
            mQuoteText.post(mExpandRunnable);
        } else {
            mQuoteButton.setSelected(false);
            mQuoteGroup.setVisibility(View.GONE);
        }
    }

    @Override
    void sendNewPost() {
        super.sendNewPost();

        mEditPost.setText(mBodyText.getText());
        mEditPost.setTitle(mTitleText.getText().toString());

        // Subscribing before the patch call makes sure the result reaches this activity.
        NewPostManager.subscribe(this);
        NewPostManager.patchPost(mEditPost, mEditPost.getId());

        AnalyticsRepo.with(this).trackEvent("Editor", "Edit Post");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.create_edit_post);

        // A null result means no post is held yet, which sends the code down the fetch path below.
        mEditPost = EditPostManager.restore(savedInstanceState);
        mTitleText.setCustomSelectionActionModeCallback(Utils.getEmptyCallback());

        if (mEditPost == null) {
            if (Utils.isOnline(this)) {
                String postId = getIntent().getStringExtra(Utils.EXTRA_POST);
                mProgressView.start();
                EditPostManager.subscribe(this);
                EditPostManager.requestPost(postId);
            } else {
                // Offline, only an error is shown and the editor stays disabled; nothing here
                // retries.
                showError(-1, mScrollView);
            }

            // Stays disabled until onUpdate enables it with the loaded post.
            ButterKnife.apply(mBarButtons, ENABLE, false);
            ButterKnife.apply(mBodyText, ENABLE, false);
        }
    }

    private void updateViews() {
        int titleId = mEditPost.isRoot() ? R.string.post_topic : R.string.post_comment;

        mProgressView.stop();
        getImageAdapter().updateImages(mEditPost.getImages());
        setTitle(getString(titleId));

        // A root post starts a topic, so its title field is shown and the quote button is hidden.
        if (mEditPost.isRoot()) {
            mBarButtons[0].setVisibility(View.GONE);
            mTitleText.setVisibility(View.VISIBLE);
        }

        // Posts with no raw quote also hide the quote button.
        if (mEditPost.getRawQuote().isEmpty()) {
            mBarButtons[0].setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Both managers are released, whichever of them this activity actually subscribed to.
        EditPostManager.unsubscribe(this);
        NewPostManager.unsubscribe(this);

        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // A post still being fetched when the state was saved was requested again by onCreate,
        // and onUpdate fills the views when it arrives.
        if (mEditPost == null) {
            return;
        }
        getFlexAdapter().addTags(mEditPost.getTags());
        updateViews();

        // mHasQuote was restored as true and the group starts hidden, so selectQuote turns it back
        // on with the quote's text.
        if (mHasQuote) {
            mQuoteText.setText(mEditPost.getQuote());
            selectQuote();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        EditPostManager.save(savedInstanceState, mEditPost);

        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        AnalyticsRepo.with(this).trackScreen("Edit Post");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sending is consumed here with a dialog while the post is still missing, so the base send
        // logic never sees a null post.
        if (mEditPost == null && item.getItemId() == R.id.action_send) {
            new AlertDialog.Builder(this, R.style.DialogStyle)
                    .setMessage(R.string.error_upload)
                    .setPositiveButton(R.string.option_ok, null)
                    .show();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onUpdate(EditPost editPost) {
        // A null update is ignored; the progress view keeps running.
        if (editPost == null) {
            return;
        }

        mEditPost = editPost;

        // append adds the loaded text after whatever the fields already hold.
        mBodyText.append(mEditPost.getText());
        mTitleText.append(mEditPost.getTitle());

        ButterKnife.apply(mBarButtons, ENABLE, true);
        ButterKnife.apply(mBodyText, ENABLE, true);

        getFlexAdapter().addTags(mEditPost.getTags());
        updateViews();

        if (!mEditPost.getRawQuote().isEmpty()) {
            mQuoteText.setText(mEditPost.getQuote());
            selectQuote();
        }

        // A non-null syntax marks a code part, which is shown in the code group with a monospace
        // span over its whole length.
        if (mEditPost.getSyntax() != null) {
            SpannableString code = new SpannableString(mEditPost.getRawCode());

            code.setSpan(new TypefaceSpan("monospace"), 0, code.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mCodeGroup.setVisibility(View.VISIBLE);
            mCodeText.setText(code);
        }
    }
}
