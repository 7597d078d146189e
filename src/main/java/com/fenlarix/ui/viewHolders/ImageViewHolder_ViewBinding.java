/*
 * Wires the image item's views into an ImageViewHolder and routes taps on the image, the error
 * text and the dismiss button to its selectImage, selectRetry and selectDismiss methods. The
 * constructor looks up each view by id, and fails with an IllegalStateException that quotes the
 * field or method description when a required view is absent. Each clicked view is kept so unbind
 * can later detach its listener. unbind may run only once per binding.
 */
package com.fenlarix.ui.viewHolders;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

public class ImageViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
    private ImageViewHolder target;

    @UiThread
    public ImageViewHolder_ViewBinding(ImageViewHolder target, View source) {
        super(target, source.getContext());
        this.target = target;
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'mCardView'", CardView.class);
        // The image view is found once and serves both as the holder's field and as the click
        // target; castView then checks that it really is an ImageView.
        View view = Utils.findRequiredView(source, R.id.img_object, "field 'mObjectImage' and method 'selectImage'");
        target.mObjectImage = Utils.castView(view, R.id.img_object, "field 'mObjectImage'", ImageView.class);
        this.objectImageView = view;
        // A debounced listener is used, so extra taps that arrive before the first tap has been
        // handled are ignored and do not call the holder's method again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.selectImage();
            }

        });
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.view_progress, "field 'mProgressBar'", ProgressBar.class);
        target.mOverlayView = Utils.findRequiredView(source, R.id.btn_overlay, "field 'mOverlayView'");
        view = Utils.findRequiredView(source, R.id.txt_error, "field 'mRetryText' and method 'selectRetry'");
        target.mRetryText = view;
        this.retryTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.selectRetry();
            }

        });
        // The dismiss view is held only here, not on the holder.
        view = Utils.findRequiredView(source, R.id.btn_dismiss, "method 'selectDismiss'");
        this.dismissView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.selectDismiss();
            }

        });
    }

    /**
     * Clearing this.target first is what makes a repeated call reach the exception. The holder's
     * view fields and the three listeners are then cleared, so the views no longer call back into
     * the holder, and the base binding unbinds last.
     */
    public void unbind() {
        ImageViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mCardView = null;
            target.mObjectImage = null;
            target.mProgressBar = null;
            target.mOverlayView = null;
            target.mRetryText = null;
            this.objectImageView.setOnClickListener(null);
            this.objectImageView = null;
            this.retryTextView.setOnClickListener(null);
            this.retryTextView = null;
            this.dismissView.setOnClickListener(null);
            this.dismissView = null;
            super.unbind();
        }
    }

    /**
     * These views have listeners attached and are kept only so unbind can remove those listeners.
     */
    private View objectImageView;
    private View retryTextView;
    private View dismissView;
}
