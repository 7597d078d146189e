/*
 * Builds a custom bottom bar showing an icon and a message, attached to the nearest suitable
 * ancestor of a given view. make() inflates and fills the layout, then wraps it with a Callback
 * that drives the in and out animations by scaling the content vertically.
 */
package com.fenlarix.ui.views;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.BaseTransientBottomBar;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlarix.R;

public class FeedbackSnackbar extends BaseTransientBottomBar<FeedbackSnackbar> {
    private FeedbackSnackbar(@NonNull ViewGroup parent, @NonNull View content, @NonNull ContentViewCallback contentCallback) {
        super(parent, content, contentCallback);
    }

    /**
     * Throws IllegalArgumentException when no CoordinatorLayout or FrameLayout ancestor exists,
     * including when view is null.
     */
    public static FeedbackSnackbar make(@DrawableRes int drawableResId, @StringRes int stringResId, @NonNull View view) {
        final ViewGroup wrapper = findParent(view);
        if (wrapper == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }

        final View inflated = LayoutInflater.from(wrapper.getContext())
                .inflate(R.layout.snackbar_feedback, wrapper, false);
        final ImageView imageView = inflated.findViewById(R.id.img_points);
        imageView.setImageResource(drawableResId);
        final TextView textView = inflated.findViewById(R.id.txt_points);
        textView.setText(stringResId);
        final FeedbackSnackbar snackbar = new FeedbackSnackbar(wrapper, inflated, new Callback(inflated));
        snackbar.getView().setBackgroundResource(R.color.blueButton);
        return snackbar.setDuration(LENGTH_LONG);
    }

    /**
     * Walks up from view toward the root. A CoordinatorLayout, or the FrameLayout with the content
     * id, is returned at once. Any other FrameLayout is remembered, and because each one found
     * overwrites the previous, the highest such FrameLayout is returned when the walk ends without
     * a match.
     */
    private static ViewGroup findParent(View view) {
        ViewGroup fallback = null;
        do {
            if (view instanceof CoordinatorLayout) {
                return (ViewGroup) view;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    return (ViewGroup) view;
                } else {
                    fallback = (ViewGroup) view;
                }
            }

            if (view != null) {
                final ViewParent parent = view.getParent();
                // Ends the walk when the parent is not a View, as at the view root.
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);

        return fallback;
    }

    /**
     * Scales the inflated content vertically: to full size when shown and to 0 when hidden, using
     * the delay and duration the base class passes in.
     */
    private static class Callback implements ContentViewCallback {
        private final View mView;

        private Callback(View view) {
            mView = view;
        }

        @Override
        public void animateContentIn(int delay, int duration) {
            mView.animate()
                .scaleY(1f)
                .setDuration(duration)
                .setStartDelay(delay);
        }

        @Override
        public void animateContentOut(int delay, int duration) {
            mView.animate()
                .scaleY(0f)
                .setDuration(duration)
                .setStartDelay(delay);
        }
    }
}
