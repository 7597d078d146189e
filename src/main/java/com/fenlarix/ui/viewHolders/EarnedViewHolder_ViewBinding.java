/*
 * Connects an EarnedViewHolder to its layout: it fills the badge image and name fields and sends
 * taps on the badge item to selectBadge. unbind clears the fields and the listener and then
 * releases the base binding. The target field doubles as the bound flag, so a second unbind
 * throws.
 */
package com.fenlarix.ui.viewHolders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

public class EarnedViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  private EarnedViewHolder target;

  /**
   * Held only so unbind can remove the click listener it installed.
   */
  private View itemBadgeView;

  @UiThread
  public EarnedViewHolder_ViewBinding(final EarnedViewHolder target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.mBadgeImage = Utils.findRequiredViewAsType(source, R.id.img_badge, "field 'mBadgeImage'", ImageView.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mNameText'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.item_badge, "method 'selectBadge'");
    itemBadgeView = view;
    // Debounced, so a quick double tap opens one dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectBadge();
      }
    });
  }

  @Override
  public void unbind() {
    EarnedViewHolder target = this.target;
    // Guards against a double unbind: target is nulled below, so a repeat call arrives here with
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBadgeImage = null;
    target.mNameText = null;

    // Removing the listener breaks the link from the view back to the holder through the anonymous
    // class.
    itemBadgeView.setOnClickListener(null);
    itemBadgeView = null;

    super.unbind();
  }
}
