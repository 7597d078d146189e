/*
 * Shows an image being attached to a post, with its upload state. onBind starts the upload when
 * the image has no remote URI yet: it subscribes to ImageManager, shows the overlay and progress
 * through selectRetry, which posts the image, and previews the local URI. Otherwise it goes
 * straight to onImageSuccess. ImageManager callbacks are not per image, so each handler acts only
 * when passed the very object bound here. Success fades the overlay, unsubscribes and loads the
 * remote URI; failure shows the retry text and a red snackbar.
 */
package com.fenlarix.ui.viewHolders;

import android.support.design.widget.Snackbar;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlarix.R;
import com.fenlarix.common.Network;
import com.fenlarix.managers.image.ImageManager;
import com.fenlarix.models.image.Image;
import com.fenlarix.models.image.PostImage;
import com.fenlarix.subscribers.image.ImageSubscriber;
import com.fenlarix.ui.adapters.ImageRecyclerAdapter;
import com.fenlarix.utils.Utils;

public class ImageViewHolder extends BaseViewHolder implements ImageSubscriber {

    @BindView(R.id.img_object) ImageView mObjectImage;
    @BindView(R.id.btn_overlay) View mOverlayView;
    @BindView(R.id.view_progress) ProgressBar mProgressBar;
    @BindView(R.id.txt_error) View mRetryText;
    @BindView(R.id.item_image) CardView mCardView;

    /**
     * Owns the image list; this holder only reports which image to remove.
     */
    private final ImageRecyclerAdapter.ImageListener mImageListener;

    /**
     * Compared by reference in the callbacks, so an equal but separate instance does not match.
     */
    private PostImage mImage;

    public ImageViewHolder(ImageRecyclerAdapter.ImageListener imageListener, View view) {
        super(view);
        mImageListener = imageListener;
    }

    @OnClick(R.id.btn_overlay)
    void selectImage() {
        Utils.openUri(getActivity(), null, mImage.getImageUri());
    }

    @OnClick(R.id.btn_dismiss)
    void selectDismiss() {
        mImageListener.removeImage(mImage);
    }

    @OnClick(R.id.txt_error)
    void selectRetry() {
        // Alpha is reset because a success fade on this reused view may have left it at 0.
        mOverlayView.setAlpha(1f);
        mOverlayView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
        mRetryText.setVisibility(View.GONE);
        // Each call posts the image again, and onBind uses this same method for the first attempt.
        ImageManager.postImage(getActivity(), mImage);
    }

    public void elevateCard(boolean elevate) {
        elevateCard(elevate, mCardView);
    }

    public void onBind(PostImage image) {
        mImage = image;
        if (mImage.getImageUri() == null) {
            // Subscribing before the post lets this holder receive the result however soon it
            // arrives.
            ImageManager.subscribe(this);
            selectRetry();
            // Previews the local file while uploading; replaced by the remote URI on success.
            Network.with(getActivity())
                    .getPicasso()
                    .load(mImage.getUri())
                    .noFade()
                    .into(mObjectImage);
        } else {
            onImageSuccess(mImage);
        }
    }

    @Override
    public void onImageFailure(Image image) {
        // Filters out results for other images being uploaded at the same time.
        if (mImage == image) {
            mProgressBar.setVisibility(View.GONE);
            mRetryText.setVisibility(View.VISIBLE);
            Utils.makeSnackbar(R.color.red, Snackbar.LENGTH_LONG, R.string.error_image, mObjectImage);
        }
    }

    @Override
    public void onImageSuccess(Image image) {
        if (mImage == image) {
            // The end action sets GONE only after the fade, so the overlay stays visible while
            // fading and takes no clicks afterwards.
            mOverlayView.animate().alpha(0f)
                    .withEndAction(() -> mOverlayView.setVisibility(View.GONE))
                    .withLayer();
            mProgressBar.setVisibility(View.GONE);
            // Success is final, so the subscription ends here; for an image already uploaded at
            // bind time this runs without an earlier subscribe.
            ImageManager.unsubscribe(this);
            Network.with(getActivity())
                    .getPicasso()
                    .load(mImage.getImageUri())
                    .noFade()
                    .noPlaceholder()
                    .into(mObjectImage);
        }
    }

    @Override
    public void onRecycle() {
        // Unsubscribing stops a late upload result from changing a row that now shows another
        // image.
        ImageManager.unsubscribe(this);
        Network.with(getActivity()).getPicasso().cancelRequest(mObjectImage);
    }


}
