/*
 * Fills a UserViewHolder's avatar and name fields from required views. No click is bound here,
 * because the holder sets its own row click. unbind clears both fields once, then runs the base
 * unbind.
 */
package com.fenlarix.ui.viewHolders;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenlarix.R;

/**
 * Binds the avatar and name of a user row to a UserViewHolder.
 */
public class UserViewHolder_ViewBinding extends BaseViewHolder_ViewBinding {
  private UserViewHolder target;

  @UiThread
  public UserViewHolder_ViewBinding(UserViewHolder target, View source) {
    super(target, source.getContext());
    this.target = target;

    // Throws if img_user is missing or is not an ImageView.
    target.mAvatarImage = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'mAvatarImage'", ImageView.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mNameText'", TextView.class);
  }

  @Override
  public void unbind() {
    UserViewHolder target = this.target;
    // The first unbind nulls target, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarImage = null;
    target.mNameText = null;

    super.unbind();
  }
}
