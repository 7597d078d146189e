/*
 * Shows one badge as a name and an image and keeps them current by subscribing to BadgeManager
 * under the bound badge id. A tap opens a BadgeDialog for that id. onBind moves the subscription
 * from the old id to the new one before drawing, and onRecycle drops it and cancels any pending
 * image load.
 */
package com.fenlarix.ui.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlarix.R;
import com.fenlarix.common.Network;
import com.fenlarix.managers.badge.BadgeManager;
import com.fenlarix.models.badge.Badge;
import com.fenlarix.subscribers.badge.BadgeSubscriber;
import com.fenlarix.ui.dialogs.BadgeDialog;

public class EarnedViewHolder extends BaseViewHolder implements BadgeSubscriber {

  @BindView(R.id.img_badge) ImageView mBadgeImage;
  @BindView(R.id.txt_name) TextView mNameText;

  /**
   * Null until the first bind, and the key for both the subscription and the dialog.
   */
  private String mBadgeId;

  public EarnedViewHolder(View itemView) {
    super(itemView);
  }

  @OnClick(R.id.item_badge)
  void selectBadge() {
    new BadgeDialog(getActivity(), mBadgeId).show();
  }

  public void onBind(String badgeId) {
    // Unsubscribing with the previous id first stops a reused holder from getting updates for the
    // badge it showed before. On the first bind that id is still null.
    BadgeManager.unsubscribe(mBadgeId, this);

    mBadgeId = badgeId;

    BadgeManager.subscribe(mBadgeId, this);
    // Draws at once from what BadgeManager holds now instead of waiting for the next update.
    onUpdate(BadgeManager.getBadge(mBadgeId));
  }

  @Override
  public void onRecycle() {
    BadgeManager.unsubscribe(mBadgeId, this);
    // Cancels an in-flight Picasso load so it cannot land in the image after the holder shows
    // another badge.
    Network.with(getActivity()).getPicasso().cancelRequest(mBadgeImage);

    super.onRecycle();
  }

  @Override
  public void onUpdate(Badge badge) {
    // A null badge leaves the previous name and image on screen.
    if (badge != null) {
      mNameText.setText(badge.getName());
      Network.with(getActivity())
          .getPicasso()
          .load(badge.getImageUri()).into(mBadgeImage);
    }
  }
}
