/*
 * Displays a featured feed item as a card with a title, an optional detail line and an image
 * loaded over the network. Touching the card raises its elevation. Releasing the touch calls the
 * subclass's onClick and then lowers the card again. onRecycle cancels the image load that onBind
 * started.
 */
package com.fenlarix.ui.viewHolders;

import android.graphics.Bitmap;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTouch;
import butterknife.Optional;

import com.fenlarix.R;
import com.fenlarix.common.Network;
import com.fenlarix.models.feed.Item;

public abstract class BaseFeaturedHolder extends BaseViewHolder {
  @BindView(R.id.item_featured) CardView mCardView;
  /**
   * Some layouts have no detail view, so this field can be null.
   */
  @Nullable @BindView(R.id.txt_detail) TextView mDetailText;
  @BindView(R.id.img_object) ImageView mObjectImage;
  @BindView(R.id.txt_title) TextView mTitleText;

  BaseFeaturedHolder(View view) {
    super(view);
  }

  @OnTouch(R.id.item_featured)
  @Optional
  boolean touchObject(MotionEvent motionEvent) {
    // Returning true on DOWN claims the gesture, so the later CANCEL or UP of that gesture reaches
    // this method.
    switch (motionEvent.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        elevateCard(true, mCardView);
        return true;
      case MotionEvent.ACTION_CANCEL:
        elevateCard(false, mCardView);
        return true;
      case MotionEvent.ACTION_UP:
        // onClick runs before the card is lowered, so navigation starts without waiting for the
        // animation.
        onClick();
        elevateCard(false, mCardView);
        return true;
      default:
        // Other actions, such as moves, are not consumed.
        return false;
    }
  }

  abstract void onClick();

  @CallSuper
  public void onBind(Item item) {
    mTitleText.setText(item.getTitle());

    if (mDetailText != null) {
      mDetailText.setText(item.getText());
    }

    // fit scales the image to the view's measured size, and the topic drawable is shown while
    // loading and if the load fails.
    Network.with(getActivity()).getPicasso()
        .load(item.getImageUri())
        .config(Bitmap.Config.ARGB_8888)
        .error(R.drawable.img_default_topic)
        .fit()
        .placeholder(R.drawable.img_default_topic)
        .into(mObjectImage);
  }

  @CallSuper
  @Override
  public void onRecycle() {
    // Cancelling stops an old item's image from landing in the view after it has been bound to
    // another item.
    Network.with(getActivity()).getPicasso().cancelRequest(mObjectImage);
  }
}
