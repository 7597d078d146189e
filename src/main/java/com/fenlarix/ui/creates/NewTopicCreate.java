/*
 * Runs the screen for writing a new forum topic, keeping a NewTopic draft in step with the form.
 * onCreate restores the draft, fills the question box, tags and images from it, and chooses a
 * forum. The forum comes from the intent's group id on a fresh start, or from the draft's saved
 * group otherwise. Each non-null Group that reaches onUpdate is stored on the draft and shown by
 * name and image. Sending copies the body and title into the draft, subscribes to NewTopicManager
 * and posts. onCreateSuccess returns the new topic's uri as the result, and onDestroy undoes the
 * subscriptions and the image load.
 */
package com.fenlarix.ui.creates;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.fenlarix.R;
import com.fenlarix.common.Network;
import com.fenlarix.managers.group.GroupManager;
import com.fenlarix.managers.topic.NewTopicManager;
import com.fenlarix.managers.topic.TopicManager;
import com.fenlarix.models.group.Group;
import com.fenlarix.models.post.NewPost;
import com.fenlarix.models.topic.NewTopic;
import com.fenlarix.repository.AnalyticsRepo;
import com.fenlarix.subscribers.group.GroupSubscriber;
import com.fenlarix.ui.dialogs.ForumDialog;
import com.fenlarix.utils.Utils;

public class NewTopicCreate extends BaseCreate implements
        GroupSubscriber {

    @BindView(R.id.img_forum)
    ImageView mForumImage;
    @BindView(R.id.txt_forum)
    TextView mForumText;
    @BindView(R.id.btn_question)
    CheckBox mQuestionBox;
    @BindView(R.id.txt_title)
    TextView mTitleText;

    /**
     * The draft every handler writes into. onCreate assigns it before any listener can fire, and
     * onSaveInstanceState saves it, so a recreated screen keeps the title state, tags, images and
     * chosen group.
     */
    private NewTopic mNewTopic;
    /**
     * Group id taken from the intent extra. It is null when none was passed, and it is handed to
     * GroupManager.unsubscribe as it stands.
     */
    private String mGroupId;

    @Override
    @NonNull
    NewPost getNewPost() {
        return mNewTopic;
    }

    @OnCheckedChanged(R.id.btn_question)
    void checkQuestion(boolean checked) {
        // onCreate's setChecked can also trigger this, but by then the draft is already restored,
        // so it only writes back the draft's own value.
        mNewTopic.setQuestion(checked);
    }

    @OnEditorAction(R.id.txt_title)
    boolean enterTitle() {
        selectForum();
        return true;
    }

    @OnClick(R.id.grp_forum)
    void selectForum() {
        // Focus moves to the body before the dialog opens, so the title field no longer holds it.
        mBodyText.requestFocus();
        new ForumDialog(this, this).show();
    }

    @Override
    void sendNewPost() {
        // The base class's send steps run first, and only then are the current body and title
        // copied into the draft.
        super.sendNewPost();
        mNewTopic.setText(mBodyText.getText());
        mNewTopic.setTitle(mTitleText.getText().toString());
        // Subscribing before postTopic means a success reported while posting still reaches
        // onCreateSuccess.
        NewTopicManager.subscribe(this);
        NewTopicManager.postTopic(mNewTopic);
        AnalyticsRepo.with(this).trackEvent("Editor", "New Topic");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_new_topic);
        mGroupId = getIntent().getStringExtra(Utils.EXTRA_GROUP);
        // savedInstanceState is null on a fresh start. The result is used without a null check on
        // the following lines, so restore must return a draft in both cases.
        mNewTopic = NewTopicManager.restore(savedInstanceState);
        mQuestionBox.setChecked(mNewTopic.isQuestion());
        // Quoting is hidden on this screen.
        mQuoteButton.setVisibility(View.GONE);
        mTitleText.setCustomSelectionActionModeCallback(Utils.getEmptyCallback());
        getFlexAdapter().addTags(mNewTopic.getTags());
        getImageAdapter().updateImages(mNewTopic.getImages());
        GroupManager.requestGroups();
        // The intent group is applied only on a fresh start. After recreation the draft's saved
        // group is shown instead, so a forum the user picked is not replaced by the intent's
        // group.
        if (mGroupId != null && savedInstanceState == null) {
            GroupManager.subscribe(mGroupId, this);
            // getGroup may not have the group yet. onUpdate ignores null, and the subscription
            // delivers the group once it arrives.
            onUpdate(GroupManager.getGroup(mGroupId));
        } else {
            onUpdate(mNewTopic.getGroup());
        }
    }

    @Override
    protected void onDestroy() {
        // mGroupId may be null here, and it may already have been unsubscribed in onUpdate.
        GroupManager.unsubscribe(mGroupId, this);
        NewTopicManager.unsubscribe(this);
        // Cancels any pending image load aimed at the forum image before the activity goes away.
        Network.with(this).getPicasso().cancelRequest(mForumImage);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The draft goes into the bundle before the super call, so restore in onCreate can read it
        // back.
        NewTopicManager.save(outState, mNewTopic);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsRepo.with(this).trackScreen("New Topic");
    }

    @Override
    public void onCreateSuccess(String id) {
        Uri uri = TopicManager.getUri(false, id);
        setResult(RESULT_OK, new Intent().putExtra(Utils.EXTRA_URI, uri));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sending is blocked with an error dialog until a forum is chosen. Every other item, and
        // send once a group is set, falls through to the base handling.
        if (mNewTopic.getGroup() == null && item.getItemId() == R.id.action_send) {
            new AlertDialog.Builder(this, R.style.DialogStyle)
                    .setMessage(R.string.error_group)
                    .setPositiveButton(R.string.option_ok, null).show();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onUpdate(Group group) {
        // A null group, such as one not loaded yet, leaves the current forum display and the
        // draft's group untouched.
        if (group != null) {
            // Another forum ends the intent group's updates, so they can't replace the pick.
            if (!group.getId().equals(mGroupId)) GroupManager.unsubscribe(mGroupId, this);
            mForumImage.setVisibility(View.VISIBLE);
            mForumText.setText(group.getName());
            mNewTopic.setGroup(group);
            // Loads the forum image into the view without the fade-in.
            Network.with(this).getPicasso().load(group.getImageUri()).noFade().into(mForumImage);
        }
    }
}
