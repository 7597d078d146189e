/*
 * Looks up four views of a search row, stores them in GroupSearchHolder and sends row clicks to
 * selectGroup. unbind nulls the same four fields, removes the click listener, then clears the
 * parent binding; a second call throws.
 */
package com.fenlarix.ui.viewHolders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

public class GroupSearchHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  private GroupSearchHolder target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View itemGroupView;

  @UiThread
  public GroupSearchHolder_ViewBinding(final GroupSearchHolder target, View source) {
    super(target, source.getContext());
    this.target = target;

    // Each required lookup throws if its id is missing or of another type, so all four views must
    // be in the layout.
    target.mGroupImage = Utils.findRequiredViewAsType(source, R.id.img_group, "field 'mGroupImage'", ImageView.class);
    target.mFollowIcon = Utils.findRequiredViewAsType(source, R.id.img_follow, "field 'mFollowIcon'", ImageView.class);
    target.mFollowers = Utils.findRequiredViewAsType(source, R.id.txt_followers, "field 'mFollowers'", TextView.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mNameText'", TextView.class);
    itemGroupView = Utils.findRequiredView(source, R.id.item_group, "method 'selectGroup'");
    // The debouncing listener is meant to skip rapid repeat clicks, so one tap shows one dialog.
    itemGroupView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectGroup();
      }
    });
  }

  @Override
  public void unbind() {
    GroupSearchHolder target = this.target;
    // Nulling target on the first call is what makes a repeat unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupImage = null;
    target.mFollowIcon = null;
    target.mFollowers = null;
    target.mNameText = null;

    // Removing the listener drops its reference to the holder.
    itemGroupView.setOnClickListener(null);
    itemGroupView = null;

    super.unbind();
  }
}
