/*
 * Connects BadgeDialog's image, detail and name fields to views found under a source view, and
 * routes the dismiss button to selectDismiss. The one-argument constructor uses the window's decor
 * view. unbind nulls the fields, detaches the click listener, and throws if called again.
 */
package com.fenlarix.ui.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlarix.R;

public class BadgeDialog_ViewBinding implements Unbinder {
  private BadgeDialog target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View dismissView;

  @UiThread
  public BadgeDialog_ViewBinding(BadgeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BadgeDialog_ViewBinding(final BadgeDialog target, View source) {
    this.target = target;

    target.mBadgeImage = Utils.findRequiredViewAsType(source, R.id.img_badge, "field 'mBadgeImage'", ImageView.class);
    target.mDetailText = Utils.findRequiredViewAsType(source, R.id.txt_detail, "field 'mDetailText'", TextView.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mNameText'", TextView.class);
    // This view is looked up only for its click handler and is not stored on the dialog.
    dismissView = Utils.findRequiredView(source, R.id.btn_dismiss, "method 'selectDismiss'");
    dismissView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDismiss();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BadgeDialog target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBadgeImage = null;
    target.mDetailText = null;
    target.mNameText = null;

    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}
