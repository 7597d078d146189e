/*
 * Looks up three views of a group row, stores them in GroupViewHolder and sends row clicks to
 * selectGroup. unbind nulls those fields, removes the listener, then clears the parent binding; it
 * can succeed only once.
 */
package com.fenlarix.ui.viewHolders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

public class GroupViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  private GroupViewHolder target;

  /**
   * Kept so unbind can remove the listener from the same view.
   */
  private View itemGroupView;

  @UiThread
  public GroupViewHolder_ViewBinding(final GroupViewHolder target, View source) {
    super(target, source.getContext());
    this.target = target;

    // Required lookups throw when an id is missing or its view is of another type.
    target.mGroupImage = Utils.findRequiredViewAsType(source, R.id.img_group, "field 'mGroupImage'", ImageView.class);
    target.mFollowIcon = Utils.findRequiredViewAsType(source, R.id.img_follow, "field 'mFollowIcon'", ImageView.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mNameText'", TextView.class);
    itemGroupView = Utils.findRequiredView(source, R.id.item_group, "method 'selectGroup'");
    // The debouncing listener is meant to skip rapid repeat clicks, so the subscriber or dialog is
    // not triggered twice per tap.
    itemGroupView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectGroup();
      }
    });
  }

  @Override
  public void unbind() {
    GroupViewHolder target = this.target;
    // target is nulled below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupImage = null;
    target.mFollowIcon = null;
    target.mNameText = null;

    itemGroupView.setOnClickListener(null);
    itemGroupView = null;

    super.unbind();
  }
}
