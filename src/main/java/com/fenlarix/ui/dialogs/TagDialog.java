/*
 * A search dialog for picking tags for a post being edited, which mirrors every pick into the post
 * and into a parent adapter. Each edit of the search box cancels any pending search and schedules
 * a new one 500 ms later through the handler. TagManager delivers results to onUpdate, which drops
 * any that don't match the box's current text and then fills the result list by group. Picks and
 * removals change the flex list, the parent adapter, the post's tag list and its mod count
 * together. The dialog subscribes in onCreate and unsubscribes in onStop.
 */
package com.fenlarix.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.fenlarix.R;
import com.fenlarix.managers.post.TagManager;
import com.fenlarix.models.post.NewPost;
import com.fenlarix.models.post.Tag;
import com.fenlarix.models.post.TagList;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.subscribers.post.TagSubscriber;
import com.fenlarix.ui.adapters.FlexRecyclerAdapter;
import com.fenlarix.ui.adapters.TagRecyclerAdapter;
import com.fenlarix.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TagDialog extends BaseDialog implements FlexRecyclerAdapter.FlexListener,
        TagRecyclerAdapter.TagListener, TagSubscriber {

    @BindView(R.id.view_flex) RecyclerView mFlexView;
    @BindView(R.id.view_content) RecyclerView mListView;
    @BindView(R.id.txt_search) TextView mSearchText;
    private TagRecyclerAdapter mListAdapter;
    private FlexRecyclerAdapter mFlexAdapter;
    /**
     * Adapter owned by the caller. It gets the same add and remove calls as the dialog's own flex
     * list, so the editor stays in step.
     */
    private final FlexRecyclerAdapter mParentAdapter;
    /**
     * Set by addTag just before it empties the search box. The editSearch call that the emptying
     * triggers then skips clearing the results once.
     */
    private boolean mIgnoreClear;
    private final NewPost mNewPost;
    /**
     * Reads the box when it fires, not when it was posted, so it always searches the latest text.
     */
    private final Runnable mSearchRunnable = new Runnable() {

        @Override
        public void run() {
            TagManager.requestTags(mSearchText.getText().toString());
        }
    };
    private Handler mHandler;

    public TagDialog(final Context context, final FlexRecyclerAdapter parent,
            final NewPost post) {
        super(R.style.DialogStyle_Large, context);
        mParentAdapter = parent;
        mNewPost = post;
    }

    @OnTextChanged(value = R.id.txt_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void editSearch() {
        // Cancelling first means only the last edit in any 500 ms window sends a request. For
        // example, typing "a" then "b" quickly posts, removes and reposts, and gives one request
        // for "ab".
        mHandler.removeCallbacks(mSearchRunnable);

        if (mSearchText.length() > 0) {
            mListAdapter.setLoadOffset(true);
            mHandler.postDelayed(mSearchRunnable, 500);
        } else if (mIgnoreClear) {
            mIgnoreClear = false;
        } else {
            // The user cleared the box, so passing null empties the result list.
            mListAdapter.updateTags(null);
        }
    }

    @OnEditorAction(R.id.txt_search)
    boolean enterSearch() {
        Utils.setKeyboard(false, getContext(), mSearchText);
        // Returning true consumes the editor action, so the keyboard hides and nothing else
        // handles the key.
        return true;
    }

    @OnClick(R.id.btn_clear)
    void selectClear() {
        // The guard skips setting text on an already empty box, which would call editSearch again.
        if (mSearchText.length() > 0) {
            mSearchText.setText(null);
        }
    }

    @OnClick(R.id.btn_dismiss)
    void selectDismiss() {
        dismiss();
    }

    @Override
    protected void onCreate(final Bundle savedInstance) {
        super.onCreate(savedInstance);

        if (getWindow() != null) {
            // Clearing this flag lets the soft keyboard show for the dialog's text field.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            getWindow().setSoftInputMode(WindowManager.LayoutParams
                    .SOFT_INPUT_ADJUST_RESIZE);
        }

        setContentView(R.layout.dialog_tag);
        mFlexAdapter = new FlexRecyclerAdapter(this);
        // The handler is created here, so editSearch can only post searches after onCreate has
        // run.
        mHandler = new Handler();
        mListAdapter = new TagRecyclerAdapter(this);

        // Seeds the flex list with the tags the post already has.
        mFlexAdapter.addTags(mNewPost.getTags());
        mFlexView.setAdapter(mFlexAdapter);
        mFlexView.setLayoutManager(new FlexboxLayoutManager(getContext()));

        mListView.setAdapter(mListAdapter);
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));

        mSearchText.setCustomSelectionActionModeCallback(Utils.getEmptyCallback());
        // The count restarts at zero for this dialog. addTag adds one and removeTag subtracts one.
        mNewPost.setModCount(0);
        // Subscribing makes TagManager send search results to onUpdate.
        TagManager.subscribe(this);
        AnalyticsRepo.with(getContext())
                .trackEvent("Editor", "Tag Chooser");
    }

    @Override
    protected void onStart() {
        super.onStart();

        Utils.setKeyboard(true, getContext(), mSearchText);
    }

    @Override
    protected void onStop() {
        mListView.setAdapter(null);
        // Pairs with the subscribe call in onCreate, so results that arrive after the dialog stops
        // are not delivered.
        TagManager.unsubscribe(this);
        AnalyticsRepo.with(getContext()).trackEvent("Editor", "Add Tags");
        super.onStop();
    }

    @Override
    public void addTag(final Tag tag) {
        // Duplicates, judged by the list's contains, are ignored, so none of the four updates run
        // twice for a tag.
        if (!mNewPost.getTags().contains(tag)) {
            // The flag must be set before setText, because setText runs editSearch right away
            // through the text watcher.
            mIgnoreClear = true;
            mSearchText.setText("");
            mFlexAdapter.addTag(tag);
            mParentAdapter.addTag(tag);
            mNewPost.setModCount(mNewPost.getModCount() + 1);
            mNewPost.getTags().add(tag);
        }
    }

    @Override
    public void removeTag(final Tag tag) {
        // There is no membership check here, so each call lowers the count by one whatever the
        // list holds.
        mFlexAdapter.removeTag(tag);
        mParentAdapter.removeTag(tag);
        mNewPost.setModCount(mNewPost.getModCount() - 1);
        mNewPost.getTags().remove(tag);
    }

    @Override
    public void onUpdate(final String search, final TagList tags) {
        // Results for older text are dropped. If results for "ab" arrive after the box reads
        // "abc", nothing changes.
        if (!mSearchText.getText().toString().equals(search)) {
            return;
        }

        // Builds one flat list in the order users, products, vendors. Each non-empty group is led
        // by a header Tag made from a string resource, and an empty group adds no header.
        List<Tag> items = new ArrayList<>();

        if (!tags.getUsers().isEmpty()) {
            items.add(new Tag(getString(R.string.post_user)));
            items.addAll(tags.getUsers());
        }

        if (!tags.getProducts().isEmpty()) {
            items.add(new Tag(getString(R.string.post_product)));
            items.addAll(tags.getProducts());
        }

        if (!tags.getVendors().isEmpty()) {
            items.add(new Tag(getString(R.string.post_vendors)));
            items.addAll(tags.getVendors());
        }

        mListAdapter.updateTags(items);
    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        // Losing focus runs enterSearch, which hides the keyboard.
        if (!hasFocus) {
            enterSearch();
        }
    }

}
