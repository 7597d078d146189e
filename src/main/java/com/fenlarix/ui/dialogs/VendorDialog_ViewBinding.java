/*
 * Connects a VendorDialog to its layout. The constructor looks up five views by id into the
 * dialog's fields and wires three buttons to the dialog's selectFollow, selectDismiss and
 * selectFeed methods, and unbind undoes both. The target and the three clicked views are kept in
 * fields only so unbind can reach them. unbind may run at most once, after construction.
 */
package com.fenlarix.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

public class VendorDialog_ViewBinding implements Unbinder {

  /**** BINDING FIELDS ****/
  private VendorDialog target;

  /**** BINDING LISTENERS ****/
  private View followView;
  private View dismissView;
  private View feedView;

  /**** BINDING CONSTRUCTOR ****/
  @UiThread
  public VendorDialog_ViewBinding(VendorDialog target) {
    // Uses the dialog window's decor view as the search root, so the dialog's content must already
    // be set or the required-view lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VendorDialog_ViewBinding(@NonNull VendorDialog target, @NonNull View view) {
    this.target = target;

    // find views
    target.mAvatarImage = Utils.findRequiredViewAsType(view, R.id.img_vendor, "field 'mAvatarImage'", ImageView.class);
    target.mDetailText = Utils.findRequiredViewAsType(view, R.id.txt_detail, "field 'mDetailText'", TextView.class);
    // The follow button is found once and serves as both the mFollowButton field and the click
    // source. The description string names both uses for the error raised if the id is missing.
    View followButton = Utils.findRequiredView(view, R.id.btn_follow, "field 'mFollowButton' and method 'selectFollow'");
    target.mFollowButton = Utils.castView(followButton, R.id.btn_follow, "field 'mFollowButton'", TextView.class);
    followView = followButton;
    target.mFollowers = Utils.findRequiredViewAsType(view, R.id.txt_followers, "field 'mFollowers'", TextView.class);
    target.mNameText = Utils.findRequiredViewAsType(view, R.id.txt_name, "field 'mNameText'", TextView.class);

    // bind listeners
    followButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectFollow();
      }
    });
    View dismissButton = Utils.findRequiredView(view, R.id.btn_dismiss, "method 'selectDismiss'");
    dismissView = dismissButton;
    dismissButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectDismiss();
      }
    });
    View feedButton = Utils.findRequiredView(view, R.id.btn_feed, "method 'selectFeed'");
    feedView = feedButton;
    feedButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectFeed();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    VendorDialog target = this.target;
    // A null target means unbind already ran, so a second call fails instead of clearing the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // clear fields
    target.mAvatarImage = null;
    target.mDetailText = null;
    target.mFollowButton = null;
    target.mFollowers = null;
    target.mNameText = null;

    // unbind listeners
    followView.setOnClickListener(null);
    followView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
    feedView.setOnClickListener(null);
    feedView = null;
  }
}
