/*
 * Looks up FollowViewHolder's views in the row layout, stores them in its fields and sends clicks
 * on the whole row to selectGroup. unbind undoes each step and can succeed only once per binding.
 */
package com.fenlarix.ui.viewHolders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

public class FollowViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  private FollowViewHolder target;

  private View itemFollowView;

  @UiThread
  public FollowViewHolder_ViewBinding(final FollowViewHolder target, View source) {
    super(target, source.getContext());
    this.target = target;

    // Required lookups throw when the id is absent or the view has another type, so a wrong layout
    // fails here rather than at first use.
    target.mGroupImage = Utils.findRequiredViewAsType(source, R.id.img_group, "field 'mGroupImage'", ImageView.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mNameText'", TextView.class);
    itemFollowView = Utils.findRequiredView(source, R.id.item_follow, "method 'selectGroup'");
    // ButterKnife's debouncing listener is meant to drop rapid repeat clicks, so a double tap does
    // not open two screens.
    itemFollowView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectGroup();
      }
    });
  }

  @Override
  public void unbind() {
    FollowViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupImage = null;
    target.mNameText = null;

    itemFollowView.setOnClickListener(null);
    itemFollowView = null;

    // The parent's bindings are cleared after this class's own.
    super.unbind();
  }
}
