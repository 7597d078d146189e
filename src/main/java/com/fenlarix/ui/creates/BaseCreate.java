package com.fenlarix.ui.creates;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlarix.R;
import com.fenlarix.models.image.PostImage;
import com.fenlarix.models.post.NewPost;
import com.fenlarix.models.post.Tag;
import com.fenlarix.subscribers.topic.CreateSubscriber;
import com.fenlarix.ui.activities.BaseActivity;
import com.fenlarix.ui.adapters.FlexRecyclerAdapter;
import com.fenlarix.ui.adapters.ImageRecyclerAdapter;
import com.fenlarix.ui.dialogs.CodeDialog;
import com.fenlarix.ui.dialogs.LinkDialog;
import com.fenlarix.ui.dialogs.ProgressDialog;
import com.fenlarix.ui.dialogs.TagDialog;
import com.fenlarix.utils.Utils;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.theartofdev.edmodo.cropper.CropImage;

/**
 * Shared editor of the create screens: the body with its Bold/Italic selection menu, the tag
 * chips, the uploading images, the code block, the link/image/tag/code bar buttons and the send
 * action. Subclasses supply the post being written and do the sending after super.sendNewPost().
 */
public abstract class BaseCreate extends BaseActivity implements CreateSubscriber,
        FlexRecyclerAdapter.FlexListener, ImageRecyclerAdapter.ImageListener {

    @BindView(R.id.txt_body)
    EditText mBodyText;
    @BindView(R.id.btn_quote)
    View mQuoteButton;
    @BindView(R.id.view_scroll)
    View mScrollView;
    @BindView(R.id.grp_code)
    View mCodeGroup;
    @BindView(R.id.txt_code)
    TextView mCodeText;
    @BindView(R.id.view_flex)
    RecyclerView mFlexView;
    @BindView(R.id.view_image)
    RecyclerView mImageView;

    private FlexRecyclerAdapter mFlexAdapter;
    private ImageRecyclerAdapter mImageAdapter;
    /**
     * Null whenever no send is in progress.
     */
    private ProgressDialog mProgressDialog;

    /** The picked image, kept while the storage permission is asked for. */
    private Uri mUri;

    /**
     * The post the editor writes into; tags, images and code are added to it directly.
     */
    @NonNull
    abstract NewPost getNewPost();

    /**
     * Hides the keyboard and blocks the screen until onCreateSuccess or onCreateFailure.
     */
    void sendNewPost() {
        // The keyboard is hidden before the blocking dialog appears.
        Utils.setKeyboard(false, this, mBodyText);

        // A new dialog for each send; dismissProgress closes it and drops the reference.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.show();
    }

    FlexRecyclerAdapter getFlexAdapter() {
        return mFlexAdapter;
    }

    ImageRecyclerAdapter getImageAdapter() {
        return mImageAdapter;
    }

    @OnClick({R.id.btn_code, R.id.grp_code})
    void selectCode() {
        // Every dismissal refreshes the code block, whether the code was set, changed or cleared.
        new CodeDialog(this, getNewPost())
                .addOnDismissListener(dialog -> updateCode())
                .show();
    }

    @OnClick(R.id.btn_image)
    void selectImage() {
        // The pick comes back in onActivityResult under REQUEST_CHOOSER.
        startActivityForResult(CropImage.getPickImageChooserIntent(this, getString(R.string.option_source), false, true),
                Utils.REQUEST_CHOOSER);
    }

    @OnClick(R.id.btn_link)
    void selectLink() {
        // The dialog works directly on the body field.
        new LinkDialog(this, mBodyText).show();
    }

    @OnClick(R.id.btn_tag)
    void selectTag() {
        // The dialog is given both the chip adapter and the post.
        new TagDialog(this, mFlexAdapter, getNewPost()).show();
    }

    /**
     * The image row starts its upload as soon as it is bound.
     */
    private void addImage(Uri uri) {
        // The post's list is the source, so the adapter is handed the whole list after each
        // change.
        getNewPost().getImages().add(new PostImage(uri));
        mImageAdapter.updateImages(getNewPost().getImages());
    }

    /**
     * Shows the post's code in monospace, or hides the block when the post has none (a null
     * syntax, as CodeDialog leaves it after clearing).
     */
    private void updateCode() {
        final NewPost post = getNewPost();

        if (post.getSyntax() != null) {
            // The monospace span covers the whole code text.
            SpannableString code = new SpannableString(post.getRawCode());
            code.setSpan(new TypefaceSpan("monospace"), 0, code.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mCodeText.setText(code);
            mCodeGroup.setVisibility(View.VISIBLE);
        } else {
            mCodeGroup.setVisibility(View.GONE);
        }
    }

    private void dismissProgress() {
        // Also runs when no dialog was shown or it was already closed.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // Dropped so a later onDestroy does not touch a finished dialog.
        mProgressDialog = null;
    }

    /**
     * Wires the editor views right after binding, so subclasses can use the adapters as soon as
     * their own setContentView returns.
     */
    @Override
    public void setContentView(@LayoutRes int layoutId) {
        // The editor views are used below, so they must already be bound when super returns.
        super.setContentView(layoutId);

        mFlexAdapter = new FlexRecyclerAdapter(this);
        mImageAdapter = new ImageRecyclerAdapter(this);

        mFlexView.setAdapter(mFlexAdapter);
        mFlexView.setLayoutManager(new FlexboxLayoutManager(this));
        // The chips scroll with the page rather than on their own.
        mFlexView.setNestedScrollingEnabled(false);

        mImageView.setAdapter(mImageAdapter);
        mImageView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // The body's selection menu comes from CreateCallback.
        mBodyText.setCustomSelectionActionModeCallback(new CreateCallback(mBodyText));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // A restored post brings its code back; an edited post still loading has none yet.
        if (getNewPost() != null) {
            updateCode();
        }
    }

    @Override
    protected void onActivityResult(int request, int result, Intent intent) {
        super.onActivityResult(request, result, intent);

        if (request == Utils.REQUEST_CHOOSER && result == RESULT_OK) {
            // Kept in a field because, when permission must be asked for, the image is added in a
            // later callback.
            mUri = CropImage.getPickImageResultUri(this, intent);

            if (CropImage.isReadExternalStoragePermissionsRequired(this, mUri)) {
                // Asked under the same REQUEST_CHOOSER code, so onRequestPermissionsResult can
                // match it to the kept image.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, Utils.REQUEST_CHOOSER);
            } else {
                addImage(mUri);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int request, @NonNull String[] permissions, @NonNull int[] results) {
        super.onRequestPermissionsResult(request, permissions, results);

        if (request == Utils.REQUEST_CHOOSER) {
            // An empty results array, as from a cancelled request, counts as a denial.
            if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
                addImage(mUri);
            } else {
                Utils.makeSnackbar(R.color.red, Snackbar.LENGTH_LONG, R.string.error_permission, mScrollView);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before the activity goes, so no window outlives it.
        dismissProgress();

        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_create, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_send) {
            // Subclasses override sendNewPost, call super first, then do the sending.
            sendNewPost();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The post was sent: the caller is told with RESULT_OK and the editor closes.
     */
    @Override
    public void onCreateSuccess(String id) {
        dismissProgress();
        // RESULT_OK tells the caller a post was made before the editor closes.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The message is the server's error detail, or a generic one; the post stays for another try.
     */
    @Override
    public void onCreateFailure(String message) {
        dismissProgress();
        // The post is left as it is for another try; OK only closes the alert.
        new AlertDialog.Builder(this, R.style.DialogStyle)
                .setMessage(message)
                .setPositiveButton(R.string.option_ok, null)
                .show();
    }

    @Override
    public void removeImage(PostImage image) {
        // The post's list is changed first, then the adapter gets the whole list.
        getNewPost().getImages().remove(image);
        mImageAdapter.updateImages(getNewPost().getImages());
    }

    @Override
    public void removeTag(Tag tag) {
        // Removed from the chips and from the post together, so the two stay in step.
        mFlexAdapter.removeTag(tag);
        getNewPost().getTags().remove(tag);
    }
}
