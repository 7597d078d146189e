/*
 * Base for the feed's view holders. It binds annotated fields at construction, keeps a weak link
 * to the hosting activity for navigation and string lookup, and animates card elevation on touch.
 * The empty onAttach, onBind and onRecycle hooks are there for subclasses to override.
 */
package com.fenlarix.ui.viewHolders;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.support.annotation.StringRes;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindDimen;
import butterknife.ButterKnife;

import com.fenlarix.R;
import com.fenlarix.utils.Utils;

import java.lang.ref.WeakReference;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

  /**
   * Held weakly, so a holder kept in a recycler pool does not keep the activity alive.
   */
  private final WeakReference<Activity> mActivity;
  private WeakReference<ObjectAnimator> mAnimator;
  @BindDimen(R.dimen.feed_z_normal) float mNormalZ;
  @BindDimen(R.dimen.feed_z_selected) float mSelectZ;

  BaseViewHolder(View view) {
    super(view);
    // ButterKnife.bind uses the binding class for the holder's runtime type, so subclass fields
    // are filled here, inside the super constructor.
    ButterKnife.bind(this, view);
    mActivity = new WeakReference<>(Utils.getActivity(view.getContext()));
  }

  public void onAttach() {

  }

  public void onBind() {

  }

  /**
   * Animates between the two elevations: select true goes from mNormalZ to mSelectZ, and false
   * goes back the other way.
   */
  final void elevateCard(boolean select, CardView cardView) {
    final float start = select ? mNormalZ : mSelectZ;
    final float end = select ? mSelectZ : mNormalZ;

    // Ending a running animation jumps it to its final value, so two animators never change the
    // elevation at once.
    if (mAnimator != null && mAnimator.get() != null) {
      if (mAnimator.get().isRunning()) {
        mAnimator.get().end();
      }
    }

    // When the card is already at the target, nothing starts; for example, a second DOWN while the
    // card is raised does nothing.
    if (cardView.getCardElevation() != end) {
      final ObjectAnimator animator = ObjectAnimator.ofFloat(cardView, "cardElevation", start, end)
          .setDuration(100);
      animator.start();
      // Kept only weakly; once the animation finishes and is collected, the check above finds
      // nothing to end.
      mAnimator = new WeakReference<ObjectAnimator>(animator);
    }
  }

  final Activity getActivity() {
    return mActivity.get();
  }

  final String getString(@StringRes int stringId) {
    return mActivity.get().getString(stringId);
  }

  final String getString(@StringRes int stringId, Object... arguments) {
    return mActivity.get().getString(stringId, arguments);
  }

  public void onRecycle() {

  }
}
